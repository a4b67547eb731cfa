/*
 * RxHttp parser, registered as Response, that reads the body into a ServerResponse typed by the
 * request and emits only its data field. Errno 0 returns the data. Errno 401 shows a toast, calls
 * exit on the application and throws TokenInvalidException. Any other code throws ServerException.
 */
package com.jalvovex.utils.rxhttpUtil;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.httputil.ServerResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.parse.TypeParser;
import rxhttp.wrapper.utils.Converter;

@Parser(name = "Response")
public class ResponseParser<T> extends TypeParser<T> {
    public ResponseParser() {
        super();
    }

    public ResponseParser(@NonNull Type type) {
        super(type);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public T onParse(@NonNull Response response) throws IOException {
        final ServerResponse<T> serverResponse = Converter
                .convert(response, ParameterizedTypeImpl.get(ServerResponse.class, types));
        T data = serverResponse.getData();
        // A null data becomes an empty string when the expected type accepts a String, because
        // RxJava 3 does not allow a null item to be emitted.
        if (data == null && types[0] instanceof Class<?>
                && ((Class<?>) types[0]).isAssignableFrom(String.class)) {
            // Example: for a String request, or for Object since Object accepts a String, a null
            // data field becomes ""; for a List request it stays null.
            data = (T) "";
        }

        switch (serverResponse.getErrno()) {
            case 0:
                //请求成功，直接返回data
                if (data == null) {
                    // Reached when errno is 0 but data is null for a type that cannot take ""; the
                    // IOException goes to the observer's onError.
                    throw new IOException("Response data is null for type " + types[0]);
                }
                return data;
            case 401:
                //出现登录状态失效，或token过期错误码，提示用户重新登录
                ToastUtils.show("登录状态已失效，请重新登录！");
                MyApplication.getInstance().exit();
                //抛出异常以结束Observable，不再继续往下分发事件
                throw new TokenInvalidException();

            default:
                throw new ServerException(serverResponse.getErrno(), serverResponse.getReturnMsg());
        }
    }

}
