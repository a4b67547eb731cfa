/*
 * Personal settings screen that shows the user's name and phone number and links to logout, phone
 * change and password change. Listeners are wired once in onCreate, while the profile is fetched
 * again in every onResume, so values changed on the phone screen show when the user returns.
 * Logout goes through the application instance's exit.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.UserBean;
import com.jalvovex.databinding.LayoutUserinfoactivityBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import rxhttp.RxHttp;

public class UserInfoActivity extends BaseActivity {
    //退出登录
    //手机号及修改
    //密码及更改
    
    private void onBackClick(View v){
        FTAutoTrack.trackViewOnClick(v);
        onBackPressed();
    }
    
    private void initListener(){
        // The title bar's close icon acts as a back press.
        binding.titlebar.setLeftCloseImgClickListener(v->onBackClick(v));
        binding.btLogout.setOnClickListener(v->{
            FTAutoTrack.trackViewOnClick(v);
            MyApplication.getInstance().exit();
        });

        binding.llAlterPhone.setOnClickListener(v->{
            FTAutoTrack.trackViewOnClick(v);
            ActivityControUtils.startActivity(ChangePhoneActivity.class);
        });
        binding.llAlterPwd.setOnClickListener(v->{
            FTAutoTrack.trackViewOnClick(v);
            ActivityControUtils.startActivity(ChangePasswordActivity.class);
        });
    }


    /**
     * Fetches the profile and writes only the name and mobile number into the two labels; errors
     * go to the observer's default handling.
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

                        binding.tvNikname.setText(bean.getName());
                        binding.tvPhone.setText(bean.getMobile());

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Set in onCreate; getInfo's callback writes through it, so the request must not start before
     * onCreate.
     */
    public LayoutUserinfoactivityBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = LayoutUserinfoactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("个人设置");

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate keeps the labels current after returning from the
        // change screens.
        getInfo();
    }
}
