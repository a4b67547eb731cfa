/*
 * Supplies the common request headers by reading the saved login result from Hawk on every call
 * and adding its token under "token"; with no stored login the map is empty.
 */
package com.jalvovex.api;

import com.jalvovex.HawkKey;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.httputil.HeaderInterceptor;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class HeaderProvider implements HeaderInterceptor.CommonHeaderProvider {

    @Override
    public Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        LoginResult login = Hawk.get(HawkKey.KEY_LOGIN);
        if (login != null) {
            headers.put("token", login.getToken());
        }
        return headers;
    }
}
