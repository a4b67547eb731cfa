/*
 * Builds a 300 ms animation that scales a view from 80% to full size on both axes together, with
 * an overshoot that briefly passes full size.
 */
package com.jalvovex.weidget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class DefaultAnimationProvier implements AnimationProvider {
    @Override
    public Animator getAinmation(View v) {
        //动画
        ObjectAnimator animator  = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 1.0f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 1.0f);

        OvershootInterpolator interpolator = new OvershootInterpolator();
        AnimatorSet animatorSet = new AnimatorSet();
        // Set on the AnimatorSet, the interpolator applies to both child animators.
        animatorSet.setInterpolator(interpolator);
        animatorSet.playTogether(animator,animator1);
        animatorSet.setDuration(300);
        return animatorSet;
    }
}
