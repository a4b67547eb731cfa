/*
 * Plain success screen that inflates its layout, tints the status bar and title bar, and closes on
 * the back button.
 */
package com.jalvovex.activity.delivery;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityGeneralorderokBinding;

public class ReserveOrderOk extends BaseActivity {
    public ActivityGeneralorderokBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityGeneralorderokBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title bar uses the theme colour while the status bar above it stays white.
        binding.titlebar.setBarBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
    }

    /**
     * Logs the click for tracking before running the normal back behaviour.
     */
    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

}
