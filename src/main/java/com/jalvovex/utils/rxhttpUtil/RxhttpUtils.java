/*
 * Shared RxJava and HTTP setup: genTransformer runs a request on the io scheduler and delivers
 * results on the Android main thread, and getBuilder starts an HttpConfig tied to the application
 * context.
 */
package com.jalvovex.utils.rxhttpUtil;

import com.jalvovex.MyApplication;
import com.jalvovex.httputil.HttpConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxhttpUtils {
    public static <T> ObservableTransformer<T, T> genTransformer() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static HttpConfig.Builder getBuilder() {
        return new HttpConfig.Builder().context(MyApplication.getInstance());
    }
}
