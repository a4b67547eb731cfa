package com.jalvovex.api;

import com.jalvovex.httputil.HeaderInterceptor;

import java.util.HashMap;
import java.util.Map;

public class HeaderProvider implements HeaderInterceptor.CommonHeaderProvider {

    @Override
    public Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        return headers;
    }
}
