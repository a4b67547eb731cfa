/*
 * Stand-in for the tab title with colour and scale transition that the app imports from the
 * MagicIndicator package (no library class itself), written from the app's calls; nothing serves it
 * on Maven Central. The selected title has the selected colour at full size; the others have the
 * normal colour and are shrunk. Both blend while the pager moves.
 */
package net.lucode.hackware.magicindicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private static final float MIN_SCALE = 0.85f;
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(0f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        show(enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        show(1f - leavePercent);
    }

    /** selected: 0 for a plain title, 1 for the selected one. */
    private void show(float selected) {
        setTextColor((Integer) evaluator.evaluate(selected, normalColor, selectedColor));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * selected;
        setScaleX(scale);
        setScaleY(scale);
    }
}
