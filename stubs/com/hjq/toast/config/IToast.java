/*
 * Stand-in for the toast library's IToast, written from the app's calls and from ActivityToast in
 * the tree, which implements it; the library is not served by Maven Central. The settings a toast
 * carries, its show/cancel, and how the message TextView is found in a custom view.
 */
package com.hjq.toast.config;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public interface IToast {

    void show();

    void cancel();

    void setText(int resId);

    void setText(CharSequence text);

    void setDuration(int duration);

    int getDuration();

    void setView(View view);

    View getView();

    void setGravity(int gravity, int xOffset, int yOffset);

    int getGravity();

    int getXOffset();

    int getYOffset();

    void setMargin(float horizontalMargin, float verticalMargin);

    float getHorizontalMargin();

    float getVerticalMargin();

    /** The view itself when it is a TextView, else the one with id android.R.id.message, else the first TextView inside. */
    default TextView findMessageView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        View message = view.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
