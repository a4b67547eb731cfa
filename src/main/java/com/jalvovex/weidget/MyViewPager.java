/*
 * ViewPager with swipe paging disabled. scrollble starts false and no method here changes it, so
 * both touch hooks return false, and only code such as setCurrentItem changes pages.
 */
package com.jalvovex.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    // 是否可以进行滑动
    private boolean scrollble = false;

    public MyViewPager(@NonNull Context context) {
        this(context,null);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * 拦截滑动事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without calling super means the pager never takes gestures from its
        // children.
        if (!scrollble)
            return false;

        return super.onInterceptTouchEvent(event);
    }

    /**
     * 拦截触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollble)
            return false;

        return super.onTouchEvent(event);
    }
}
