/*
 * Shows the registration-complete screen with a white status bar; its only exit is the button that
 * opens MainActivity and finishes this screen, because the back key is consumed.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityRegisterSuccessBinding;

public class RegisterSuccessActivity extends BaseActivity {
    private ActivityRegisterSuccessBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义状态栏
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityRegisterSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        initListener();
    }

    private void initViews() {
    }

    private void onHomeClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toHomme();
    }

    private void initListener() {
        binding.tvCommit.setOnClickListener(view -> onHomeClick(view));
    }

    private void toHomme() {
        startActivity(new Intent(RegisterSuccessActivity.this, MainActivity.class));
        // Finishing keeps this screen out of the back stack once the main screen is open.
        finish();
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true swallows back without finishing, so the user cannot return to the
            // registration flow.
            return true;
        }
        return false;
    }
}
