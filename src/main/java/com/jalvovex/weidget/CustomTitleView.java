/*
 * Title bar that inflates its own layout of a centre title, a right text, a right icon and a left
 * close icon, then styles them from XML attributes. Builder-style setters return this for
 * chaining. The right icon takes priority over the right text when both are configured. onMeasure
 * fixes the height at 42dp whenever the parent offers an AT_MOST height.
 */
package com.jalvovex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.jalvovex.R;

public class CustomTitleView extends RelativeLayout {

    public TextView midTitle;// 中间的标题
    public TextView rightText;// 右侧文本

    public ImageView leftCloseIcon;
    public ImageView rightIcon;
    public RelativeLayout titleBar;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initViews must run before applyAttributes, which writes into the child views it finds.
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs);
    }

    /**
     * For example, 18dp at a density of 2 gives 36px.
     */
    public final float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);
        String midText = typedArray.getString(1); // 中间文字
        midTitle.setText(midText);

        // 中间标题可视
        boolean isMidVisible = typedArray.getBoolean(4, true);
        setVisible(midTitle, isMidVisible);

        // 中间文字大小
        float midSize = typedArray.getDimension(3, dpToPx(context, 18));
        // getDimension already returns pixels, so the size is applied as PX to avoid a second
        // scaling.
        midTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, midSize);

        // 中间文字颜色
        int midColor = typedArray.getColor(2, getResources().getColor(R.color.c3333));
        midTitle.setTextColor(midColor);

        String rightTextString = typedArray.getString(7);// 右侧文字
        rightText.setText(rightTextString);

        boolean isRightTextVisible = typedArray.getBoolean(10, false);// 右侧文字可见
        // Non-empty text makes the right text visible even when the attribute says false.
        if (!TextUtils.isEmpty(rightTextString)){// 右侧文字不为空时强制置为true
            isRightTextVisible = true;
        }
        int rightImgResId = typedArray.getResourceId(5, 0);// 右侧图标
        if (rightImgResId != 0) {
            rightIcon.setImageResource(rightImgResId);
        }

        // 图片存在将文字隐藏
        boolean isRightIconVisible = typedArray.getBoolean(6, false);
        // A given icon resource forces the icon visible. The text is then hidden: text "Save" plus
        // an icon shows only the icon.
        if (rightImgResId != 0) {
            isRightIconVisible = true;
        }
        setVisible(rightText, isRightTextVisible && !isRightIconVisible);
        setVisible(rightIcon, isRightIconVisible);


        // 设置右侧样式
        float rightSize = typedArray.getDimensionPixelSize(9, (int) dpToPx(
                context, 18));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);

        int rightColor = typedArray.getColor(8, getResources()
                .getColor(R.color.color_focused));
        rightText.setTextColor(rightColor);

        // -1 marks an unset colour. Opaque white is also -1, so a white value skips this call, and
        // the fallback below paints white only when no background exists.
        int barBackground = typedArray.getColor(0, -1);
        if (barBackground != -1) {
            setBackgroundColor(barBackground);
        }

        typedArray.recycle();

        // A background from the layout or from the attribute above is kept; otherwise the bar
        // turns white.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_toolbar, this, true);
        midTitle = view.findViewById(R.id.mid_title);
        rightText = view.findViewById(R.id.right_tv);
        rightIcon = view.findViewById(R.id.right_iv);
        leftCloseIcon = view.findViewById(R.id.left_close_iv);
        titleBar = view.findViewById(R.id.titleBar);
    }

    /**
     * Empty text leaves the current text and visibility untouched, so these helpers can show a
     * view but never hide it.
     */
    public final void setTextRes(TextView textView, @StringRes int textId) {
        CharSequence textStr = getResources().getText(textId);
        if (!TextUtils.isEmpty(textStr)) {
            textView.setText(textId);
            setVisible(textView, true);
        }
    }

    public final void setTextCharSequence(TextView textView, CharSequence textStr) {
        if (!TextUtils.isEmpty(textStr)) {
            textView.setText(textStr);
            setVisible(textView, true);
        }
    }

    public final void setVisible(View view, boolean isVisible) {
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /** -----------------------上侧是初始化操作---------------------------- */

    public CustomTitleView setLeftCloseImgClickListener(OnClickListener listener) {
        leftCloseIcon.setOnClickListener(listener);
        return this;
    }

    public CustomTitleView setLeftCloseImgVisibility(boolean isVisibile) {
        setVisible(leftCloseIcon, isVisibile);
        return this;
    }

    public CustomTitleView setMidText(@StringRes int id) {
        setTextRes(midTitle, id);
        return this;
    }

    public CustomTitleView setMidText(CharSequence text) {
        setTextCharSequence(midTitle, text);
        return this;
    }

    public CustomTitleView setMidTextColor(@ColorInt int color) {
        midTitle.setTextColor(color);
        return this;
    }

    public CustomTitleView setMidTextVisibility(boolean isVisibile) {
        setVisible(midTitle, isVisibile);
        return this;
    }

    public CustomTitleView setMiddleTextClickListener(OnClickListener listener) {
        midTitle.setOnClickListener(listener);
        return this;
    }

    public CustomTitleView setOnImageClickListener(OnClickListener listener){
        rightIcon.setOnClickListener(listener);
        return this;
    }

    public CustomTitleView setRightText(@StringRes int id) {
        setTextRes(rightText, id);
        return this;
    }

    public CustomTitleView setRightText(CharSequence text) {
        setTextCharSequence(rightText, text);
        return this;
    }

    public CustomTitleView setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public CustomTitleView setRightTextColor(@ColorInt int color) {
        rightText.setTextColor(color);
        return this;
    }

    public CustomTitleView setBarBackgroundColor(@ColorInt int color) {
        // Colours the inner titleBar, not this view, whose own background applyAttributes set.
        titleBar.setBackgroundColor(color);
        return this;
    }

    public CustomTitleView setRightTextVisibility(boolean isVisibile) {
        setVisible(rightText, isVisibile);
        return this;
    }

    public void setLeftBackColor(int color) {

        // Tints only the drawable the icon holds now; a drawable set later is not tinted.
        leftCloseIcon.getDrawable().setTint(color);
    }

    /**
     * Returns null only when the view is absent, otherwise the current text.
     */
    public String getMidText() {
        String mText = "";
        if (midTitle == null) {
            return null;
        }
        mText = midTitle.getText().toString();
        return mText;
    }

    public String getRightText() {
        String mText = "";
        if (rightText == null) {
            return null;
        }
        mText = rightText.getText().toString();
        return mText;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int newHtspc = heightMeasureSpec;

        // AT_MOST, as with wrap_content, becomes an exact 42dp, for example 126px at a density of
        // 3. EXACTLY and UNSPECIFIED pass through unchanged.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            newHtspc = MeasureSpec.makeMeasureSpec((int) dpToPx(getContext(), 42), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, newHtspc);
    }
}
