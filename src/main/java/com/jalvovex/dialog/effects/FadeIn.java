/*
 * Gives BaseEffects one alpha animator that takes the view from fully transparent (0) to opaque
 * (1) over mDuration.
 */
package com.jalvovex.dialog.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades the view in from transparent.
 */
public class FadeIn extends BaseEffects {
    @Override
    protected void setupAnimation(AnimatorSet animatorSet, View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration));
    }
}
