/*
 * Read-only profile screen showing name, province-city and company. The title bar's "编辑" text
 * opens UpdateRegisterActivity. The profile is reloaded in every onResume, so after that screen
 * saves and finishes, the new values appear here without more wiring.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.UserBean;
import com.jalvovex.databinding.LayoutUserinformationactivityBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import rxhttp.RxHttp;

public class UserInformationActivity extends BaseActivity {


    private void onBackClick(View v){
        FTAutoTrack.trackViewOnClick(v);
        onBackPressed();
    }




    /**
     * Fetches the profile and fills the three labels; failures go to the observer's default error
     * handling and leave the labels unchanged.
     */
    public void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        RxHttp.get(RxhttpApi.userinfo)
                .addAll(params)
                .asResponse(UserBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<UserBean>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(UserBean bean) {

                        binding.tvName.setText(bean.getName());
                        // Uses the same "province-city" format as UpdateRegisterActivity's initial
                        // area label.
                        binding.tvArea.setText(bean.getProvince()+"-"+bean.getCity());
                        binding.tvCompany.setText(bean.getCompanyName());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Assigned in onCreate before onResume triggers getInfo, whose callback uses it.
     */
    public LayoutUserinformationactivityBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding =  LayoutUserinformationactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("身份信息");
        binding.titlebar.setLeftCloseImgClickListener(v->onBackClick(v));
        binding.titlebar.setRightText("编辑");
        // Tracks the tap, then opens the edit screen.
        binding.titlebar.setRightTextClickListener(v->{
            FTAutoTrack.trackViewOnClick(v);
            ActivityControUtils.startActivity(UpdateRegisterActivity.class);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }
}
