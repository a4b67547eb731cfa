/*
 * Shows a loading image for two seconds and then opens the main screen if login data is stored, or
 * the login screen if it is not. For a stored login with a mobile number, it also saves that
 * number as the current user and starts the MQTT service. The delayed step is removed when the
 * activity is destroyed.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvovex.HawkKey;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.SmartPreferencesUtils;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {
    private final int SPLASH_DISPLAY_LENGHT = 2000;
    private ImageView bg;
    private android.os.Handler handler;

    private void openNextScreen() {
        // Login data saved through Hawk; null means no one is logged in.
        LoginResult loginResult = Hawk.get(HawkKey.KEY_LOGIN);
        if (loginResult != null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // The user is saved and the service started only when the mobile number is non-empty.
            if (!TextUtils.isEmpty(loginResult.getMobile())){
                SmartPreferencesUtils.putString(this, HawkKey.CURRENT_USER, loginResult.getMobile());
                MyMqttService.startService(this);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

        }
        // Finishing the activity keeps the splash screen out of the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        setContentView(R.layout.item_splash);
        bg = findViewById(R.id.item_img);
        bg.setImageResource(R.mipmap.loading);
        //启动图展示2秒
        handler = new android.os.Handler();
        handler.postDelayed(this::openNextScreen, 2000);

    }

    @Override
    public void onDestroy() {
        // Removes the pending open, so leaving within the two seconds does not start another
        // screen from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
