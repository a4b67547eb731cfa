package com.jalvovex.bean;

import java.util.List;

/**
 * One node of the three-level area list: a province holds its cities in areaCodeVos, and a city
 * holds its districts there. A district's list is null or empty.
 */
public class TCityBean {
    public String code;
    public String name;
    public List<TCityBean> areaCodeVos;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<TCityBean> getAreaCodeVos() {
        return areaCodeVos;
    }
}
