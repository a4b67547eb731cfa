/*
 * Shows the installed app's version name, prefixed with "v", and starts a version check through
 * getVersion when the check row is tapped. The version label is set once in onCreate.
 */
package com.jalvovex.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.LayoutVersionupdateactivityBinding;

public class VersionUpdateActivity extends BaseActivity {

    private void onBackClick(View v){
        FTAutoTrack.trackViewOnClick(v);
        onBackPressed();
    }

    /**
     * Reads the version name of this app's own package with flags 0; on NameNotFoundException it
     * logs the stack trace and returns "", so the label shows just "v".
     */
    public String getVersionName() {
        PackageManager packageManager = this.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public LayoutVersionupdateactivityBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding =  LayoutVersionupdateactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("版本更新");
        binding.titlebar.setLeftCloseImgClickListener(v->onBackClick(v));
        // The version name is read once here and does not change while the screen is open.
        binding.tvVersiton.setText("v"+getVersionName());
        binding.llCheke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FTAutoTrack.trackViewOnClick(v);
                getVersion();
            }
        });

    }
}
