/*
 * Sends OkHttp log lines to L.d, which prints only while L is debuggable.
 */
package com.jalvovex.httputil;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        L.d("HttpLogInfo",message);
    }
}
