package com.jalvovex.dialog.effects;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An entry animation for a dialog's view; subclasses add their animators to the set.
 */
public abstract class BaseEffects {
    private static final int DURATION = 700;
    protected long mDuration = DURATION;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(AnimatorSet animatorSet, View view);

    public void start(View view) {
        setupAnimation(mAnimatorSet, view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
