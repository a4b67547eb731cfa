package com.jalvovex.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Payment order created by the server (rechargeapp), with the fields WeChat's PayReq takes; the
 * server signs it. "package" is a Java keyword, so that field is read into packageValue.
 */
public class WXPayData {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    @JSONField(name = "package")
    public String packageValue;
    public String sign;

    @Override
    public String toString() {
        return "WXPayData{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId
                + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", packageValue=" + packageValue + "}";
    }
}
