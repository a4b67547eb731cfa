package com.jalvovex.weidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the user's picture on the user info screen; the code sets nothing on it beyond
 * what the layout gives, so it adds nothing to the plain image view.
 */
public class SuperImageView extends AppCompatImageView {

    public SuperImageView(Context context) {
        super(context);
    }

    public SuperImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
