/*
 * Resets a forgotten password: the user enters a phone number, an SMS code and the new password
 * twice, and the form is posted to forgetPassword, which closes the screen on success. The
 * send-code button validates the phone, requests an SMS with smsNo "104" and starts the timer only
 * after the server accepts it. The login link just finishes this activity, returning to whichever
 * screen opened it.
 */
package com.jalvovex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.HawkKey;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityResetPasswordBinding;
import com.jalvovex.utils.TimeCountUtil;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class RestPasswordActivity extends BaseActivity {
    private ActivityResetPasswordBinding binding;
    private TimeCountUtil timeCountUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义状态栏
        customHandleTransStatusBar(true);
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Shifts the content down by the status bar height so the form sits below the status bar.
        binding.content.setPadding(0, BaseActivity.getStatusBarHeight(this), 0, 0);
        initViews();
        configText();
        initListener();
    }


    private void initViews() {
        // Given 60000 ms, 1000 ms and the code button; started in getSms only after a successful
        // send.
        timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, binding.btnCode);
    }

    private void configText() {
        String tips = "返回 密码登录";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3662FE"));
        // indexOf("密") is 3 and the length is 7, so the span covers "密码登录", the same range the
        // registration screen hardcodes.
        spannableStringBuilder.setSpan(foregroundColorSpan, tips.indexOf("密"), tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvPwdLogin.setText(spannableStringBuilder);
    }

    private void initListener() {
        binding.btnCode.setOnClickListener(view -> onSendCodeClick(view));
        binding.tvCommit.setOnClickListener(view -> onSubmitClick(view));
        binding.tvPwdLogin.setOnClickListener(view -> onBackToLoginClick(view));
    }

    private void onSendCodeClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (!phone.startsWith("1") || phone.length() < 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        getSms();
    }

    private void onBackToLoginClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Only finishes, unlike the registration screen, which also starts LoginActivity.
        finish();
    }

    private void onSubmitClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        changePassword();
    }

    /**
     * Validation stops at the first failure with one toast; the order is phone, code, password,
     * confirmation, then match.
     */
    private void changePassword() {
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etSms.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        String configPassword = binding.etRepassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Input must start with 1 and have at least 11 characters; the 10-character "1380000000"
        // fails.
        if (!phone.startsWith("1") || phone.length() < 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(configPassword)) {
            ToastUtils.show("请输入确认密码");
            return;
        }
        // Both passwords are trimmed before this case-sensitive comparison, so "abc " and "abc"
        // count as equal.
        if (!password.equals(configPassword)) {
            ToastUtils.show("两次密码不一致");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // When HawkKey.debug is true, a fixed number is sent here and in getSms, and the typed
        // phone is used only for validation.
        if (HawkKey.debug) {
            paramsMap.put("mobile", "13800000000");
        } else {
            paramsMap.put("mobile", phone);
        }
        paramsMap.put("verificationCode", code);
        paramsMap.put("password", password);
        RxHttp.postBody(RxhttpApi.forgetPassword)
                .setBody(paramsMap)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.show("操作成功");
                        // The screen closes only on success; on error it stays open with the
                        // server message shown.
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ApiUtil.doOnError(throwable);
                        ToastUtils.show(throwable.getMessage());
                    }
                });

    }

    private void getSms() {
        String phone = binding.etPhone.getText().toString().trim();
        Map<String, Object> paramsMap = new HashMap<>();

        if (HawkKey.debug) {
            paramsMap.put("mobile", "13800000000");
            paramsMap.put("smsNo", "104");
        } else {
            paramsMap.put("mobile", phone);
            paramsMap.put("smsNo", "104");
        }

        RxHttp.postBody(RxhttpApi.sendSms)
                .setBody(paramsMap)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.show("发送成功");
                        // Starting the timer only after success leaves it idle when the request
                        // fails.
                        timeCountUtil.start();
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
