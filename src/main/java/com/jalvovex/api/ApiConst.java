/*
 * Declares the base address and the form-encoded login call; the relative path on the annotation
 * is combined with DOMIN, which ApiFactory passes as the base.
 */
package com.jalvovex.api;

import com.jalvovex.bean.LoginResult;
import com.jalvovex.httputil.ServerResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiConst {
    //base_url
    String DOMIN = "http://server.example/app/";

    //登录
    String login = DOMIN + "account/login";

    /**
     * Each map entry is sent as one form field, and the Observable emits the wrapped server reply.
     */
    @POST("account/login")
    @FormUrlEncoded
    Observable<ServerResponse<LoginResult>> login(@FieldMap Map<String, String> params);

}
