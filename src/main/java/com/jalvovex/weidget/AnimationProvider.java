/*
 * Supplies the animator a navigation tab plays when it is selected.
 */
package com.jalvovex.weidget;

import android.animation.Animator;
import android.view.View;

/**
 * 项目切换时的动画
 **/
public interface AnimationProvider {
    Animator getAinmation(View view);
}
