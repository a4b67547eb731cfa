/*
 * Lets the logged-in courier set a new password. onCreate builds the view binding and wires the
 * title bar's close button and the submit button. onSubmitClick checks the two entries and then
 * posts the password to updateCourierPassword. The request is tied to this activity through
 * RxLife, so its result is dropped once the screen is destroyed. Success shows a toast and
 * finishes the screen; an error passes through the shared observer and ApiUtil, and its message is
 * shown as a toast.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityChangePasswordBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Sets a new password for the logged-in courier: the password is entered twice and sent to
 * updateCourierPassword. Success closes the screen.
 */
public class ChangePasswordActivity extends BaseActivity {
    private ActivityChangePasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        // The binding has to be inflated and set as content first, because every view used below,
        // including the titlebar and the submit button, is reached through it.
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("修改密码");
        // Closing from the title bar records the click with FTAutoTrack and then behaves the same
        // as the system back key.
        binding.titlebar.setLeftCloseImgClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            onBackPressed();
        });
        binding.tvCommit.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Checks run in this order, and only the first failing message is shown.
     */
    private void onSubmitClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Both entries are trimmed, so a password made only of spaces counts as empty, and
        // surrounding spaces are never sent.
        String password = binding.etPassword.getText().toString().trim();
        String configPassword = binding.etRepassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(configPassword)) {
            ToastUtils.show("请输入确认密码");
            return;
        }
        // The comparison uses the trimmed strings and is case-sensitive, so "Abc " and "Abc" match
        // but "abc" and "Abc" do not.
        if (!password.equals(configPassword)) {
            ToastUtils.show("两次密码不一致");
            return;
        }
        // The body holds only the new password; no courier id is sent with it.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("password", password);
        RxHttp.postBody(RxhttpApi.updateCourierPassword)
                .setBody(paramsMap)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.show("操作成功");
                        finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // super.onError runs first so that the shared observer's own error
                        // handling happens before ApiUtil and the toast.
                        super.onError(throwable);
                        ApiUtil.doOnError(throwable);
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
