/*
 * Turns ServerResponse envelopes into plain data streams and reports failures to the user.
 * genTransformer flatMaps each response through unpack, which emits the data when errno is 0 and
 * signals a ServerException otherwise. Work runs on the IO scheduler and results arrive on the
 * Android main thread. doOnError is the matching error handler: it toasts the server message for a
 * ServerException and a generic network error for anything else.
 */
package com.jalvovex.api;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.httputil.ServerResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.NoSuchElementException;

public class ApiUtil {

    public static void doOnError(Throwable e) {
        e.printStackTrace();
        // A NoSuchElementException is only logged, with no toast.
        if (e instanceof NoSuchElementException) {
            return;
        }

        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            int errorNo = exception.getErrno();
            String errorMsg = exception.getReturnMsg();
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.show(errorMsg);
            }
        } else {
            ToastUtils.show("网络请求异常!");
        }
    }

    public static <T> ObservableTransformer<ServerResponse<T>, T> genTransformer() {
        return upstream -> upstream.flatMap(ApiUtil::unpack)
                .doOnNext(object -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> unpack(ServerResponse<T> rsp) {
        return Observable.create(emitter -> {
            if (rsp.getErrno() != 0) {
                // Throwing inside create routes the exception to onError; for example, errno 5
                // becomes ServerException(5, returnMsg) and no data is emitted.
                throw new ServerException(rsp.getErrno(), rsp.getReturnMsg());
            } else {
                emitter.onNext(rsp.getData());
                emitter.onComplete();
            }
        });
    }

}
