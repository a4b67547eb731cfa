/*
 * Creates one shared HTTP configuration on first use and hands out API interfaces built from it
 * against the ApiConst base address. getBuilder uses double-checked locking, so the builder is
 * made once, with the application context, logging and the token header provider.
 */
package com.jalvovex.api;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.jalvovex.httputil.HttpConfig;

public class ApiFactory {

    public static HttpConfig.Builder builder;

    public static HttpConfig.Builder getBuilder() {
        if (builder == null) {
            synchronized (ApiFactory.class) {
                if (builder == null) {
                    Context context = MyApplication.sAppContext;
                    try {
                        builder = new HttpConfig.Builder()
                                .context(context)
                                .log()
                                .headerParams(new HeaderProvider())
                        ;

                    } catch (Exception e) {
                        // On failure builder stays null, so the next getBuilder call tries to
                        // build it again.
                        e.printStackTrace();
                    }

                }
            }
        }
        return builder;
    }

    /**
     * api接口
     */
    public static ApiConst getApi() {
        return getApi(ApiConst.class);
    }

    public static <T> T getApi(Class<T> cls) {
        // Every interface shares the single builder, so all of them carry the same headers and
        // logging.
        return HttpConfig.getApi(cls, ApiConst.DOMIN, getBuilder());
    }
}
