package com.jalvovex.wxapi;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-made payment order to WeChat. Where WeChat is not installed or does not take the
 * request, the payment is reported as failed; nothing counts as paid unless WeChat says so, through
 * WXPayEntryActivity.
 */
public class WXPay {

    private final IWXAPI api;
    /** Static: WXPayEntryActivity hands WeChat's answer to the screen that asked for the payment. */
    static OnWxPayResultListener listener;

    public WXPay(Context context) {
        api = WXAPIFactory.createWXAPI(context, MyApplication.WXAPP_ID);
        api.registerApp(MyApplication.WXAPP_ID);
    }

    public void setOnWxPayResultListener(OnWxPayResultListener listener) {
        WXPay.listener = listener;
    }

    public void genPayReq(WXPayData data) {
        boolean sent = false;
        if (data != null && api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = data.appId;
            req.partnerId = data.partnerId;
            req.prepayId = data.prepayId;
            req.nonceStr = data.nonceStr;
            req.timeStamp = data.timeStamp;
            req.packageValue = data.packageValue;
            req.sign = data.sign;
            sent = api.sendReq(req);
        }
        if (!sent && listener != null) {
            listener.payWxFailed();
        }
    }

    public interface OnWxPayResultListener {
        void payWxCancel();

        void payWxFailed();

        void payWxSuccess();
    }
}
