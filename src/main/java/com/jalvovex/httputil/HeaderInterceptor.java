/*
 * Adds common headers from a CommonHeaderProvider to each request passing through this OkHttp
 * interceptor. It then proceeds and returns the response untouched. The provider is asked again on
 * every request, so its values may change between calls.
 */
package com.jalvovex.httputil;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description :添加公共请求header参数
 */
public class HeaderInterceptor implements Interceptor {

    public CommonHeaderProvider commonHeader;

    public HeaderInterceptor(CommonHeaderProvider commonHeader) {
        this.commonHeader = commonHeader;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder()
                .method(original.method(), original.body());
        // A null map adds nothing, and entries with null or empty values are skipped. addHeader
        // appends, so a name the request already carries ends up repeated.
        Map<String, String> headerMap = commonHeader.getHeader();
        if (headerMap != null) {
            for (String key : headerMap.keySet()) {
                if (!TextUtils.isEmpty(headerMap.get(key)))
                    requestBuilder.addHeader(key, headerMap.get(key));
            }
        }
        Request request = requestBuilder.build();
        Response proceed = chain.proceed(request);

        proceed.code();

        return proceed;
    }


    public interface CommonHeaderProvider {
        Map<String, String> getHeader();
    }
}
