/*
 * Counts down on a button. On each tick it keeps the button unclickable and shows the seconds
 * left; when the timer finishes it restores the label, clickability and color. Both steps are
 * skipped once the activity is finishing.
 */
package com.jalvovex.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.R;

public class TimeCountUtil extends CountDownTimer {
    public Button button;
    public AppCompatActivity activity;
    //构造方法接受四个参数：Activity、倒计时时间、间隔时间（单位都是毫秒），此处传进来Button的引用，为了方便对Button进行操作
    public TimeCountUtil(AppCompatActivity activity, long millisInFuture, long countDownInterval, Button button) {
        // CountDownTimer does nothing until the caller invokes start().
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()){
            button.setText("获取验证码");
            button.setClickable(true);//重新获得点击
            button.setTextColor(activity.getResources().getColor(R.color.c_999));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //参数是剩余时间，单位毫秒
        //设置Button显示内容
        if (!activity.isFinishing()){
            button.setClickable(false);
            // Integer division truncates, so 59999 ms left shows "59s后获取".
            button.setText(millisUntilFinished / 1000 + "s后获取");
            button.setTextColor(activity.getResources().getColor(R.color.color_focused));
        }
    }
}
