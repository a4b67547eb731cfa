/*
 * Stand-in for the PhotoView library's PhotoView, written from the app's calls; the library is not
 * served by Maven Central. An ImageView whose picture can be pinched between the minimum and
 * maximum scale and dragged while zoomed; a double tap steps minimum -> medium -> maximum -> minimum
 * around the tapped point, and a single tap is a click.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private float scale = 1f;
    private float translateX;
    private float translateY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float next = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : minimumScale;
                zoomTo(next, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateX -= distanceX;
                translateY -= distanceY;
                clamp();
                return true;
            }
        });
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Scales about the focus point, keeping that point of the picture under it. */
    private void zoomTo(float target, float focusX, float focusY) {
        float clamped = Math.max(minimumScale, Math.min(maximumScale, target));
        translateX = focusX - (focusX - translateX) * clamped / scale;
        translateY = focusY - (focusY - translateY) * clamped / scale;
        scale = clamped;
        clamp();
    }

    /** Keeps a zoomed-in view covering its bounds and centres a zoomed-out one. */
    private void clamp() {
        if (scale < 1f) {
            translateX = getWidth() * (1 - scale) / 2;
            translateY = getHeight() * (1 - scale) / 2;
        } else {
            translateX = Math.min(0f, Math.max(getWidth() * (1 - scale), translateX));
            translateY = Math.min(0f, Math.max(getHeight() * (1 - scale), translateY));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restore();
    }
}
