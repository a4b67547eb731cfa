/*
 * Builds the settings screen: a title bar whose close icon goes back, a scan-optimization switch
 * stored in Hawk, two rows that open the agreement and privacy pages in WebViewActivity, and an
 * account-cancellation row. onCreate inflates the view binding before initView and initListener
 * run, because both read the binding's views. Each click handler first reports the view or dialog
 * button to FTAutoTrack and only then acts. Cancelling the account takes two steps: a confirmation
 * dialog, then a GET request whose success callback calls the application's exit and clears the
 * stored privacy-read flag.
 */
package com.jalvovex.activity.systemsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.WebViewActivity;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivitySystemSettingsMainBinding;
import com.jalvovex.utils.ContactValues;
import com.jalvovex.utils.DialogUtils;
import com.jalvovex.utils.SmartPreferencesUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.orhanobut.hawk.Hawk;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import rxhttp.RxHttp;

/**
 * 页面-设置
 */
public class SystemSettingsMainActivity extends BaseActivity {
    /**
     * Assigned in onCreate and null before that, so no view setup or listener wiring may run
     * earlier.
     */
    public ActivitySystemSettingsMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivitySystemSettingsMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initListener();
    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener(v -> {
            onBackClicked(v);
        });
        // This listener is registered after initView restores the saved state, so that restore
        // does not fire it and rewrite the value. Later toggles are stored at once.
        binding.swScanOptimization.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FTAutoTrack.trackViewOnClick(buttonView);
            Hawk.put(HawkKey.KEY_SCAN_OPTIMIZATION, isChecked);
        });

        binding.llLogout.setOnClickListener(v -> {
            onLogoutClicked(v);
        });
    }

    private void onBackClicked(View v) {
        FTAutoTrack.trackViewOnClick(v);
        onBackPressed();
    }

    private void onLogoutClicked(View v) {
        FTAutoTrack.trackViewOnClick(v);
        // Only the positive button leads to cancelAccount. The negative button just records the
        // dialog click, and no request is sent.
        DialogUtils.showAlert(
                this,
                "注销账号",
                "注销账号后将无法登录！是否继续操作？",
                "确定", (dialog, which) -> {
                    onLogoutConfirmed(dialog, which);
                },
                "取消", (dialog1, which1) -> {
                    FTAutoTrack.trackDialog(dialog1, which1);
                });
    }

    private void initView() {
        binding.titlebar.setMidText("设置");
        // ColorStateList uses the first state set that matches. A pressed or checked thumb gets
        // the first color, and the empty set matches every other state, so an unchecked, unpressed
        // switch gets the grey.
        ColorStateList thumbTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor("#0000FF"),
                        Color.parseColor("#0000FF"),
                        Color.parseColor("#CCCCCC"),
                }
        );
        binding.swScanOptimization.setThumbTintList(thumbTintList);

        // The state order is the same as the thumb list: a pressed or checked track gets the light
        // highlight, and any other state gets the grey fallback.
        ColorStateList trackTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor("#ADD8E6"),
                        Color.parseColor("#ADD8E6"),
                        Color.parseColor("#BBBBBB"),
                }
        );
        binding.swScanOptimization.setTrackTintList(trackTintList);
        // The default is true, so when nothing has been stored yet the switch starts on.
        Boolean isScanOptionGlobal = Hawk.get(HawkKey.KEY_SCAN_OPTIMIZATION, true);
        binding.swScanOptimization.setChecked(isScanOptionGlobal);

        binding.llAgreement.setOnClickListener(v -> {
            onAgreementClicked(v);
        });
        binding.llPrivacy.setOnClickListener(v -> {
            onPrivacyClicked(v);
        });
    }

    private void onAgreementClicked(View v) {
        FTAutoTrack.trackViewOnClick(v);
        // Both document rows pass their page address to WebViewActivity under the same "url" extra
        // key.
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = "http://files.example/logo/ServiceAgreement.html";
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void onPrivacyClicked(View v) {
        FTAutoTrack.trackViewOnClick(v);
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = "http://files.example/logo/PrivacyPolicy.html";
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        cancelAccount();
    }

    /**
     * 注销账号
     */
    private void cancelAccount() {
        // The request carries an empty parameter map. RxLife.to(this) binds the subscription to
        // this activity's lifecycle, so callbacks are not delivered after the activity is
        // destroyed.
        RxHttp.get(RxhttpApi.cancelAccount).addAll(new HashMap<>())
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String data) {
                        // The privacy-read flag is written after the exit call, using this
                        // activity as the context.
                        MyApplication.getInstance().exit();
                        SmartPreferencesUtils.putBoolean(SystemSettingsMainActivity.this, ContactValues.Extra.IS_READ_PRIVACY, false);
                    }

                    // A failure only goes to DefaultObserver's handling; no preference or local
                    // state is changed.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
