/*
 * Moves the courier's account to a new phone number in two steps that share one phone check.
 * onSendCodeClick asks sendSms to text a code to the number and, on success, starts a 60-second
 * countdown on the code button. onSubmitClick sends the number and the code to updateCourierPhone.
 * Both requests go through post, and they differ only in URL, body, success message and follow-up
 * action. After a successful change, MyApplication.exit clears the stored login and reopens the
 * login screen.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityChangePhoneBinding;
import com.jalvovex.utils.TimeCountUtil;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Changes the courier's phone number: an SMS code is sent to the new number, then the number and
 * code go to updateCourierPhone. Success logs out, so that the courier logs in under the new number.
 */
public class ChangePhoneActivity extends BaseActivity {
    private ActivityChangePhoneBinding binding;
    /**
     * Drives the countdown on btnCode. It is created in onCreate and started only after a send
     * succeeds.
     */
    private TimeCountUtil timeCountUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivityChangePhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("修改手机号");
        binding.titlebar.setLeftCloseImgClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            onBackPressed();
        });
        // 60000 ms in total with a tick every 1000 ms, which gives sixty one-second steps.
        timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, binding.btnCode);
        binding.btnCode.setOnClickListener(this::onSendCodeClick);
        binding.tvCommit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Same phone rule as the other screens: starts with "1" and has at least 11 characters.
     */
    private String checkedPhone() {
        // Shows a toast and returns null when the number fails, and both callers stop on null.
        // Only the first character and the length are checked, so "1380000000012" (13 characters)
        // passes and "13800000" (8 characters) fails.
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return null;
        }
        if (!phone.startsWith("1") || phone.length() < 11) {
            ToastUtils.show("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void onSendCodeClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("smsNo", "101");
        // The countdown starts only inside the success callback, so a failed send starts no
        // countdown.
        post(RxhttpApi.sendSms, paramsMap, "发送成功", () -> timeCountUtil.start());
    }

    private void onSubmitClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // The number is checked again at submit because the field can be edited after the code was
        // sent.
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = binding.etSms.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone);
        paramsMap.put("verificationCode", code);
        // exit finishes every open activity and clears the task, so this screen closes along with
        // the rest, and no finish() call is needed here.
        post(RxhttpApi.updateCourierPhone, paramsMap, "操作成功", () -> MyApplication.getInstance().exit());
    }

    /**
     * Shared request path for both buttons. It posts body to url and ties the call to this
     * activity through RxLife. On success it toasts doneMessage and then runs onDone. On error it
     * runs the observer's default handling, then ApiUtil.doOnError, then a toast of the message.
     */
    private void post(String url, Map<String, Object> body, String doneMessage, Runnable onDone) {
        RxHttp.postBody(url)
                .setBody(body)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.show(doneMessage);
                        onDone.run();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ApiUtil.doOnError(throwable);
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
