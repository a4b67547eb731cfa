/*
 * Caches one OSS upload credential in the static fields MyApplication.ossAccessModel and ossTime
 * and serves it for ten minutes after it was fetched. obtain answers synchronously from the cache
 * while it is fresh and otherwise calls refresh. refresh requests a new credential over RxHttp and
 * stores it with the current time before calling back. preload fills the cache with no callback.
 */
package com.jalvovex.utils;

import com.jalvovex.MyApplication;
import com.jalvovex.bean.OssAccessModel;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;

import rxhttp.RxHttp;

/**
 * OSS（对象存储）凭证获取与缓存助手类。
 * <p>
 * 上传需要先从服务端获取临时凭证，
 * 本类做了 10 分钟缓存，避免频繁请求服务端。
 */
public final class OssTokenHelper {

    /** 凭证缓存有效期：10 分钟，超过后自动重新获取 */
    private static final long TOKEN_VALIDITY_MS = 10 * 60 * 1000L;

    /** Token 获取结果回调接口 */
    public interface Callback {
        /**
         * @param token 成功时返回凭证对象，失败时返回 null
         */
        void onToken(OssAccessModel token);
    }

    /**
     * 预加载 OSS 凭证，提前获取。
     * 如果缓存仍有效则直接返回，不会重复请求。
     */
    public static void preload() {
        if (isCacheValid()) return;
        refresh(null);
    }

    /**
     * 获取 OSS 凭证：有缓存则直接回调，过期则从服务端重新获取。
     *
     * @param callback 凭证获取结果回调
     */
    public static void obtain(Callback callback) {
        if (isCacheValid()) {
            callback.onToken(MyApplication.ossAccessModel);
            return;
        }
        refresh(callback);
    }

    /** 判断当前缓存的凭证是否在有效期内 */
    public static boolean isCacheValid() {
        // Inclusive bound: 600,000 ms after the fetch the credential is still valid, at 600,001 ms
        // it is not.
        return MyApplication.ossAccessModel != null
            && (System.currentTimeMillis() - MyApplication.ossTime) <= TOKEN_VALIDITY_MS;
    }

    /** 从服务端请求 OSS 凭证，成功后更新缓存，失败时回调 null */
    public static void refresh(Callback callback) {
        // Calls made while the cache is stale each start their own request, and the last response
        // to arrive overwrites the cache.
        RxHttp.get(RxhttpApi.ossFileUploadToken)
                .asResponse(OssAccessModel.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(
                        t -> {
                            MyApplication.ossAccessModel = t;
                            MyApplication.ossTime = System.currentTimeMillis();
                            if (callback != null) callback.onToken(t);
                        },
                        throwable -> {
                            // A failed request leaves any older cached credential untouched; the
                            // caller gets null and must handle it.
                            if (callback != null) callback.onToken(null);
                        }
                );
    }
}
