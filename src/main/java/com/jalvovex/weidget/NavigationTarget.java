/*
 * Glide target that keeps a handle on an animated drawable so it follows the request owner's
 * lifecycle. onResourceReady displays the drawable, and onStart/onStop resume or pause the
 * animation the target holds.
 */
package com.jalvovex.weidget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that shows the drawable in an ImageView and starts it if it is animatable.
 */
public class NavigationTarget extends SimpleTarget<Drawable> {
    public final ImageView view;
    @Nullable
    public Animatable animatable;

    public NavigationTarget(ImageView view) {
        this.view = view;
    }

    /**
     * A non-animatable or null drawable clears the handle, so a later onStart cannot restart a
     * drawable that is no longer shown.
     */
    public final void startAnimatable(@Nullable Drawable resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public final void showDrawable(@Nullable Drawable drawable) {
        view.setImageDrawable(drawable);
        startAnimatable(drawable);
    }

    /**
     * Called by Glide on lifecycle changes; it restarts only the animation stored by the last
     * showDrawable.
     */
    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        showDrawable(resource);
    }
}
