/*
 * Implements IToast for one Activity by keeping the toast's view, duration, gravity, offsets and
 * margins in fields and forwarding show and cancel to a ToastDelegate built from the activity and
 * this object. setView has to come before setText: it stores the view and the message TextView
 * found in it, and both setText overloads silently do nothing while the view or that text view is
 * null. setView also reports the view to FTAutoTrack before storing it.
 */
package com.hjq.toast;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.config.IToast;

import unnamed.ToastDelegate;

public final class ActivityToast implements IToast {

    public final ToastDelegate delegate;

    public View view;
    public TextView messageView;
    public int duration;

    public int gravity;
    public int xOffset;
    public int yOffset;

    public float horizontalMargin;
    public float verticalMargin;

    public ActivityToast(Activity activity) {
        delegate = new ToastDelegate(activity, this);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public void setText(int resId) {
        if (view == null) {
            return;
        }
        // The string lookup needs the view's Resources, which is why a missing view makes this a
        // no-op.
        setText(view.getResources().getString(resId));
    }

    @Override
    public void setText(CharSequence text) {
        if (messageView == null) {
            return;
        }
        messageView.setText(text);
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setView(View view) {
        // This runs before the null check, so a null view is reported too.
        FTAutoTrack.trackViewOnClick(ActivityToast.class, view);
        this.view = view;
        if (view == null) {
            // Clearing the text view keeps a later setText from writing into the previous layout.
            messageView = null;
            return;
        }
        messageView = findMessageView(view);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }

    @Override
    public int getDuration() {
        return duration;
    }
}
