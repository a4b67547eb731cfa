/*
 * Shows a login screen that checks the account, password and agreement box, posts the credentials,
 * and on success stores the returned LoginResult, starts MyMqttService and opens MainActivity.
 * onCreate inflates the binding, pads the content below the status bar, colours part of two prompt
 * texts and then wires the listeners. initListener must run after the binding exists, because
 * every handler reaches its views through it. A privacy dialog appears until its acceptance is
 * saved under IS_READ_PRIVACY. Accepting also ticks the agreement box that login() requires, and
 * declining ends the app.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.FTSdk;
import com.hjq.toast.ToastUtils;
import com.jalvovex.HawkKey;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.databinding.ActivityLoginBinding;
import com.jalvovex.dialog.PrivacyPolicyDialog;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.ContactValues;
import com.jalvovex.utils.SmartPreferencesUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.orhanobut.hawk.Hawk;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class LoginActivity extends BaseActivity {


    /**
     * Created in onCreate. Every view access in this class goes through it, so nothing here may
     * run before setContentView.
     */
    private ActivityLoginBinding binding;
    private PrivacyPolicyDialog privacyPolicyDialog;

    /**
     * Colours only the tail of each prompt. Indices 7 to 11 of the 11-character reset prompt cover
     * its last four characters, and 5 to 9 of the 9-character register prompt cover its last four.
     * The end index is exclusive, so changing either text means recounting these bounds.
     */
    private void configForgetText() {
        
        SpannableStringBuilder forgetBuilder = new SpannableStringBuilder("忘记密码？点击重置密码"); 
        forgetBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3662FE")), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        binding.tvForgetPwd.setText(forgetBuilder);
        
        SpannableStringBuilder registerBuilder = new SpannableStringBuilder("没有账号？点击注册"); 
        registerBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3662FE")), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        binding.tvRegister.setText(registerBuilder);
    }

    /**
     * Checked shows the password as plain text and unchecked masks it again. The masked case sets
     * TYPE_CLASS_TEXT together with the password variation, while the visible case sets the
     * variation alone.
     */
    private void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        FTAutoTrack.trackViewOnClick(buttonView);
        if (isChecked) {
            binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void onLoginClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        login();
    }

    private void initListener() {
        
        binding.cbSee.setOnCheckedChangeListener((buttonView, isChecked) -> { togglePasswordVisibility(buttonView, isChecked); });
        binding.tvLogin.setOnClickListener(this::onLoginClick);
        binding.tvForgetPwd.setOnClickListener((v) -> { onForgetPwdClick(v); });
        binding.tvRegister.setOnClickListener((v) -> { onRegisterClick(v); });
        binding.textViewAgreement.setOnClickListener((v) -> { onAgreementClick(v); });
        binding.textViewPrivacy.setOnClickListener((v) -> { onPrivacyClick(v); });
        // Declining closes every activity in the task and then ends the process with System.exit,
        // so the app cannot be used without accepting. Accepting ticks the agreement box and saves
        // the flag, so later launches skip the dialog.
        privacyPolicyDialog = new PrivacyPolicyDialog(this, new PrivacyPolicyDialog.dialogClickInterface() {
            @Override
            public void cancel() {
                LoginActivity.this.finishAffinity();
                System.exit(0);
            }
            @Override
            public void ok() {
                LoginActivity.this.binding.checkBoxAgreement.setChecked(true);
                SmartPreferencesUtils.putBoolean(LoginActivity.this, ContactValues.Extra.IS_READ_PRIVACY, true);
            }
        });
        // The flag defaults to false, so a first launch always shows the dialog.
        if (!SmartPreferencesUtils.getBoolean(this, ContactValues.Extra.IS_READ_PRIVACY, false)) {
            privacyPolicyDialog.showDialog();
        }
    }

    
    private void onForgetPwdClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        startActivity(new Intent(this, RestPasswordActivity.class));
    }

    
    private void onRegisterClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        startActivity(new Intent(this, RegisterActivity.class));
        // Finishing here means returning from registration does not land on login. The
        // reset-password click, by contrast, leaves this screen on the back stack.
        finish();
    }

    
    private void onAgreementClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "http://files.example/logo/ServiceAgreement.html");
        startActivity(intent);
    }

    
    private void onPrivacyClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
        Intent intent1 = new Intent(this, WebViewActivity.class);
        intent1.putExtra("url", "http://files.example/logo/PrivacyPolicy.html");
        startActivity(intent1);
    }

    
    /**
     * Validates in order and stops at the first failure with a toast. It checks for an empty
     * account, then an empty password, then an unticked agreement box. Both fields are trimmed
     * first, so whitespace-only input counts as empty. The request is built only after all three
     * checks pass.
     */
    public void login(){
        String name = binding.etName.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();

        if (android.text.TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入账号");
            return;
        }
        if (android.text.TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (!binding.checkBoxAgreement.isChecked()) {
            ToastUtils.show("请先同意《用户协议》和《隐私政策》");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // With HawkKey.debug set, the request carries fixed credentials instead of the typed ones.
        // The checks above still demand non-empty input.
        if (HawkKey.debug) {
            map.put("mobile", "13800000000");
            map.put("password", "DEBUG_PASSWORD_PLACEHOLDER");
        } else {
            map.put("mobile", name);
            map.put("password", password);
        }
        // RxLife ties the subscription to this activity, so it is disposed when the activity is
        // destroyed.
        RxHttp.postBody(RxhttpApi.login)
                .setBody(map)
                .asResponse(LoginResult.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LoginResult>(this.getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The full result is saved under KEY_LOGIN and the mobile number under
                        // CURRENT_USER. Both are stored before the MQTT service and MainActivity
                        // are started. Finishing afterwards keeps Back from returning to the login
                        // screen.
                        Hawk.put(HawkKey.KEY_LOGIN, loginResult);
                        SmartPreferencesUtils.putString(LoginActivity.this, HawkKey.CURRENT_USER, loginResult.getMobile());
                        MyMqttService.startService(LoginActivity.this);
                        FTSdk.setEnableAccessAndroidID(true);
                        LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        LoginActivity.this.finish();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base error handling runs first, then the exception message is shown
                        // as a toast.
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        // 设置状态栏透明色（建议顶部布局预留状态栏高度）
        customHandleTransStatusBar(true);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        View mainView = binding.getRoot();
        setContentView(mainView);
        // The status bar was made transparent above, so the content is pushed down by the status
        // bar height to sit below it.
        binding.content.setPadding(0,getStatusBarHeight(this),0,0);
        configForgetText();
        initListener();

    }
}
