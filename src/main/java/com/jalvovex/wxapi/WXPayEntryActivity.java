package com.jalvovex.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jalvovex.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat returns to after a payment. The SDK reads its PayResp from the intent; the
 * answer goes to the listener of the screen that asked for the payment, then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, MyApplication.WXAPP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (WXPay.listener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WXPay.listener.payWxSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                WXPay.listener.payWxCancel();
            } else {
                WXPay.listener.payWxFailed();
            }
        }
        finish();
    }
}
