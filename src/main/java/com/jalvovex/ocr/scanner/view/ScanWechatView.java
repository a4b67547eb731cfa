/*
 * Draws a scanner overlay: a translucent mask above and below the scan area, and inside it a
 * gradient band whose lower edge sweeps from the area's top to its bottom every two seconds,
 * looping forever. A linear 0-to-1 ValueAnimator writes its value into lineFraction and
 * invalidates the view, and onDraw turns that fraction into the band's position. startAnim,
 * pauseAnim and cancelAnim drive the animator, and detaching from the window cancels it.
 */
package com.jalvovex.ocr.scanner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 微信风格扫描框：取景区外半透明遮罩，取景区内一条渐变扫描线自上而下循环移动。
 * <p>
 * The scan area spans the view's full width and the middle half of its height; decoders crop the
 * camera frame to it through getScanRect.
 */
public class ScanWechatView extends View {
    /**
     * Black with alpha 0x66, about 40 percent opacity.
     */
    private static final int MASK_COLOR = 0x66000000;
    private static final int LINE_COLOR = Color.rgb(0x1A, 0xAD, 0x19);
    private static final long SCAN_DURATION_MS = 2000;

    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * The animator's current value: 0 puts the line at the area top and 1 at its bottom.
     */
    private float lineFraction;

    public ScanWechatView(Context context) {
        this(context, null);
    }

    public ScanWechatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(MASK_COLOR);
        animator.setDuration(SCAN_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            lineFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * 取景区，视图坐标；视图尚未布局时为空。
     */
    public Rect getScanRect() {
        int height = getHeight();
        // Example: a 1080 by 1600 view gives Rect(0, 400, 1080, 1200); before layout both sizes
        // are 0 and the rect is empty.
        return new Rect(0, height / 4, getWidth(), height * 3 / 4);
    }

    public void startAnim() {
        // A paused animation continues where it stopped instead of restarting, and a running one
        // is left alone, so repeated calls have no effect.
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pauseAnim() {
        animator.pause();
    }

    public void cancelAnim() {
        animator.cancel();
        // Resetting to 0 gives a zero-height band, so the redraw shows no line.
        lineFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getScanRect();
        // Nothing is drawn before layout, when the rect has no size.
        if (rect.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), maskPaint);
        // The line fades in from above: a band of the line colour, transparent at its top edge.
        float lineY = rect.top + rect.height() * lineFraction;
        // The band is a sixth of the area tall, clipped at the area top; e.g. an 800-pixel area
        // starting at 400 with fraction 0.1 gives lineY 480 and bandTop max(400, 346.7) = 400.
        float bandTop = Math.max(rect.top, lineY - rect.height() / 6f);
        // At fraction 0 the band has no height, so the gradient and the rect are skipped.
        if (lineY > bandTop) {
            // The shader is rebuilt every frame because its endpoints move with the line.
            linePaint.setShader(new LinearGradient(0, bandTop, 0, lineY,
                    Color.TRANSPARENT, LINE_COLOR, Shader.TileMode.CLAMP));
            canvas.drawRect(rect.left, bandTop, rect.right, lineY, linePaint);
        }
    }
}
