package com.jalvovex.bean;

import java.util.List;

/**
 * A province row of the area picker, built from a TCityBean. getCity and getCityList return the
 * same list of cities; the picker shows getPickerViewText.
 */
public class JsonBean {
    public String code;
    public String name;
    public List<TCityBean> cityList;

    public String getCode() {
        return code;
    }

    public List<TCityBean> getCity() {
        return cityList;
    }

    public List<TCityBean> getCityList() {
        return cityList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<TCityBean> cityList) {
        this.cityList = cityList;
    }

    public String getPickerViewText() {
        return name;
    }
}
