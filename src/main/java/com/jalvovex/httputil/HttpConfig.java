/*
 * Builds and caches Retrofit service proxies that all share one process-wide OkHttpClient. On a
 * cache miss, getApi creates a Retrofit instance with the given base URL, the shared Gson
 * converter and a synchronous RxJava3 call adapter. It gets the client through getClient. The
 * nested Builder gathers context, timeouts, SSL parameters and interceptors, but it takes effect
 * only on the first getClient call; later builders are ignored while the static client exists.
 */
package com.jalvovex.httputil;

import android.content.Context;

import androidx.annotation.RawRes;

import com.ft.sdk.FTAutoTrack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class HttpConfig {

    /**
     * Shared by every proxy from getApi; it stays null until the first getClient call builds it.
     */
    public static OkHttpClient client;
    /**
     * Keyed by the interface's class name only, so a later getApi for the same interface returns
     * the cached proxy, whatever baseUrl or builder it passes.
     */
    public static Map<String, Object> apis = new HashMap<>();
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Empties only the proxy cache; the shared client survives, so proxies created afterwards
     * still use it.
     */
    public static void clear(){
        apis.clear();
    }

    public static <T> T getApi(Class<T> t, String baseUrl, Builder builder){
        String name = t.getName();
        Object o = apis.get(name);
        if(o == null){
            Retrofit retrofit =  new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient(builder))
                    .addConverterFactory(CustomGsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build();
            o = retrofit.create(t);
            apis.put(name,o);
        }
        return (T) o;
    }

    /**
     * The builder is read only while no client exists. The second null check, inside the class
     * lock, lets just one thread build it.
     */
    public static OkHttpClient getClient(Builder builder){
        if(client == null){
            synchronized (HttpConfig.class) {
                if (client == null){
                    client = builder.build();
                }
            }
        }
        return client;
    }

    public static class Builder {

        public Context context;

        /**
         * Application interceptors, which build adds in list order. headerParams appends here, so
         * header injection runs at the point where it was registered.
         */
        public List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Network interceptors, which OkHttp runs per network exchange rather than per call; log()
         * registers here.
         */
        public List<Interceptor> networkInterceptors = new ArrayList<>();
        public HttpsUtils.SSLParams sslParams;

        public int connecttionTimeOut = 10;
        public int readTimeOut = 60;

        public Builder addInterceptor(Interceptor interceptor){
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor){
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * context must be set first or getCacheDir throws. The response cache is capped at 10 *
         * 1024 * 1024 = 10,485,760 bytes, in a retrofit folder under the cache dir. Timeouts are
         * in seconds.
         */
        public OkHttpClient build() {
            OkHttpClient.Builder newBuilder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .cache(new Cache(new File(context.getCacheDir(), "retrofit"), 10 * 1024 * 1024));

            newBuilder
                    .connectTimeout(connecttionTimeOut, TimeUnit.SECONDS)
                    .readTimeout(readTimeOut, TimeUnit.SECONDS);

            // Without custom certificates the platform's default trust and hostname checks apply
            if (sslParams != null) {
                //信任证书
                newBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                        //验证主机
                        .hostnameVerifier(HttpsUtils.getHostnameVerifier(myHosts));
            }

            for (int i = 0; i < interceptors.size(); i++) {
                newBuilder.addInterceptor(interceptors.get(i));
            }
            for (int i = 0; i < networkInterceptors.size(); i++) {
                newBuilder.addNetworkInterceptor(networkInterceptors.get(i));
            }

            // The client returned is whatever FTAutoTrack.trackOkHttpBuilder produces from the
            // configured builder.
            return FTAutoTrack.trackOkHttpBuilder(newBuilder);
        }

        /**
         * HostnameVerifier
         */
        public static final String[] myHosts = {

        };

        /**
         * Each call also switches L debug output off. Afterwards only error-level L logs print,
         * since printLog then passes only priorities above WARN.
         */
        public Builder context(Context context) {
            this.context = context;

            L.setDebuggable(false);
            return this;
        }


        /**
         * Reads context, so context(...) must be called before this overload.
         */
        public Builder sslCert(@RawRes int res, String pwd, String alias) {
            sslParams = HttpsUtils.getSslSocketFactory(context, res, pwd, alias);
            return this;
        }

        /**
         * 令牌证书设置
         */
        public Builder sslCert(InputStream bks , InputStream certificates, String password, String pk12Password, String alias) {
            sslParams = HttpsUtils.getSslSocketFactory(bks,certificates,password, pk12Password, alias);
            return this;
        }

        public Builder connecttionTimeOut(int second) {
            this.connecttionTimeOut = second;
            return this;
        }

        public Builder readTimeOut(int second) {
            this.readTimeOut = second;
            return this;
        }

        public Builder headerParams(HeaderInterceptor.CommonHeaderProvider commonHeaderProvider) {
            this.addInterceptor(new HeaderInterceptor(commonHeaderProvider));
            return this;
        }

        /**
         * Logs through HttpLogger as a network interceptor; log() defaults the level to BODY.
         */
        public Builder log(HttpLoggingInterceptor.Level level) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            httpLoggingInterceptor.setLevel(level);
            this.addNetworkInterceptor(httpLoggingInterceptor);
            return this;
        }

        public Builder log() {
            return log(HttpLoggingInterceptor.Level.BODY);
        }

        public Builder enableGzipSend(boolean enable) {
            return this;
        }

    }
}
