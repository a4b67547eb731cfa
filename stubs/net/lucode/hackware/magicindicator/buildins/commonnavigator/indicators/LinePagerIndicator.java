/*
 * Stand-in for the MagicIndicator library's LinePagerIndicator, written from the app's calls; the
 * library is not served by Maven Central. A rounded line under the current title that slides and
 * changes colour with the pager. MODE_MATCH_EDGE spans the title, MODE_EXACTLY has a fixed width.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 20);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Distance of the line from the bottom edge. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** With several colours the line blends from one page's colour to the next. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleBounds.isEmpty()) {
            return;
        }
        Rect from = titleBounds.get(Math.min(position, titleBounds.size() - 1));
        Rect to = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        float fromLeft = mode == MODE_EXACTLY ? from.exactCenterX() - lineWidth / 2 : from.left;
        float fromRight = mode == MODE_EXACTLY ? from.exactCenterX() + lineWidth / 2 : from.right;
        float toLeft = mode == MODE_EXACTLY ? to.exactCenterX() - lineWidth / 2 : to.left;
        float toRight = mode == MODE_EXACTLY ? to.exactCenterX() + lineWidth / 2 : to.right;
        line.left = fromLeft + (toLeft - fromLeft) * positionOffset;
        line.right = fromRight + (toRight - fromRight) * positionOffset;
        line.bottom = getHeight() - yOffset;
        line.top = line.bottom - lineHeight;
        if (!colors.isEmpty()) {
            int fromColor = colors.get(position % colors.size());
            int toColor = colors.get((position + 1) % colors.size());
            paint.setColor((Integer) evaluator.evaluate(positionOffset, fromColor, toColor));
        }
        invalidate();
    }

    /** As tall as the titles it is drawn over: it asks for no height of its own. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), MeasureSpec.getMode(heightMeasureSpec)
                == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float height = line.height();
        line.bottom = h - yOffset;
        line.top = line.bottom - height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
