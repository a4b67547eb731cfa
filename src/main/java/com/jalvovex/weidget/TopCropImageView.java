/*
 * The image matrix is recomputed whenever the frame or the drawable changes, because either one
 * can change the scale.
 */
package com.jalvovex.weidget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Fills the view like centerCrop, but keeps the top of the image and crops from the bottom
 * (centred across).
 */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        this(context, null);
    }

    public TopCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX the view draws through the matrix that updateMatrix sets.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or without a drawable of known size, there is nothing to fit, and the
        // matrix is left as it was.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || width <= 0 || height <= 0) {
            return;
        }
        // The larger ratio makes the image cover both sides; e.g. a 100x100 image in a 300x200
        // view scales by 3 to 300x300, and with no vertical shift the lower 100 are cut off.
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(),
                (float) height / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2, 0);
        setImageMatrix(matrix);
    }
}
