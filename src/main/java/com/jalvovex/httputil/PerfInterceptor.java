/*
 * Times each OkHttp call from just before the chain proceeds until a response or IOException comes
 * back, and reports it to PerfTrace only when it is slow or fails. getRequestName shortens the URL
 * to its last one or two path segments so that reports group by endpoint. The response or
 * exception is always passed on unchanged.
 */
package com.jalvovex.httputil;

import com.jalvovex.utils.diag.PerfTrace;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 性能监控拦截器（okhttp3）
 */
public class PerfInterceptor implements Interceptor {

    /**
     * Labels a request by its path: no segments gives the encoded path, one gives that segment,
     * and more give the last two joined by a slash, e.g. /api/v2/order/list becomes "order/list".
     * Any failure yields "unknown", so naming never breaks the call.
     */
    public final String getRequestName(Request request) {
        try {
            List<String> segments = request.url().pathSegments();
            int size = segments.size();

            if (size == 0) {
                return request.url().encodedPath();
            }

            if (size == 1) {
                return segments.get(0);
            }

            return segments.get(size - 2) + "/" + segments.get(size - 1);
        } catch (Throwable t) {
            return "unknown";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();

        try {
            Response response = chain.proceed(request);
            long spend = System.currentTimeMillis() - start;

            // 只记录慢请求或失败请求
            if (spend >= 800 || !response.isSuccessful()) {
                // Successful responses faster than 800 ms are skipped; a 200 after 950 ms or a 404
                // after 120 ms are both reported.
                PerfTrace.api(getRequestName(request), spend, response.code(), null);
            }
            return response;

        } catch (IOException e) {

            long spend = System.currentTimeMillis() - start;

            // A transport failure has no HTTP code, so 0 is reported with the exception class
            // name, and the exception is rethrown so the caller still sees it.
            PerfTrace.api(
                    getRequestName(request),
                    spend,
                    0,
                    "err=" + e.getClass().getSimpleName()
            );

            throw e;
        }
    }
}
