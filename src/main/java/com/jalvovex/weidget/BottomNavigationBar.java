/*
 * Bottom tab bar that inflates its own layout and fills a RecyclerView with a Navigation
 * implementation chosen at construction from a styled boolean. The plain adapter receives icon
 * height, text size and text margin; the pure variant receives only the context. Setup calls go in
 * order: setOrUpdateItems, then setFirstSelectPosition and a listener, then initialise, which
 * sizes the grid to the item count and attaches the adapter. The other setters forward to the
 * navigation object. The selected index is saved and restored across state changes.
 */
package com.jalvovex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jalvovex.R;

import java.util.List;

public class BottomNavigationBar extends FrameLayout {
    public RecyclerView recycler;
    public ImageView bgImage;
    public Navigation navigation;
    /**
     * Passed to ViewCompat.setElevation once, in initAttributes, so later changes to this field
     * have no effect on its own.
     */
    public float elevation = 13;//view的高度

    public BottomNavigationBar(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Defaults passed to getDimension are returned as given, in pixels, not dp; for example, an
     * unset icon height gives 30px. The attributes are read and recycled before any view work
     * starts.
     */
    public final void initAttributes(Context context, AttributeSet set) {
        TypedArray ta = context.obtainStyledAttributes(set, R.styleable.BottomNavigationBar);
        boolean isPure = ta.getBoolean(3, false);
        float icon_h = ta.getDimension(1, 30);
        float tx_size = ta.getDimension(4, 12);
        float tx_magintop = ta.getDimension(2, 2);
        ta.recycle();

        // Width fills the parent and height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns this view, so the lookups below search the bar's
        // own children.
        View view = inflater.inflate(R.layout.bottomnavigation_container, this, true);
        recycler = view.findViewById(R.id.recycler);
        bgImage = view.findViewById(R.id.bottom_navigation_bar_bg);
        if (isPure) {
            navigation = new NavigationAdapterPureImg(getContext());
        } else {
            navigation = new NavigationAdapter(getContext(),icon_h,tx_size,tx_magintop);
        }
        // In NavigationAdapter this animator only plays after setDynamiceffect(true) and a tap on
        // a tab.
        navigation.setAnimationProvider(new DefaultAnimationProvier());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A bounds outline gives the elevation shadow a rectangle the size of the bar; the
            // call exists only on API 21 and later.
            setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        ViewCompat.setElevation(this, elevation);
        // Lets child views draw past the bar's edges.
        setClipChildren(false);
    }

    /**
     * 设置recyclerview的布局管理器并加载数据
     */
    public void initialise() {
        // The cast requires every Navigation used here to also be a RecyclerView.Adapter. The span
        // count equals the item count, so all tabs share one row; for example, 4 items give 4
        // columns. With no items it falls back to 3, so items should be set first.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) navigation;
        int spancount = adapter.getItemCount() == 0 ? 3 : adapter.getItemCount();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spancount);
        recycler.setLayoutManager(gridLayoutManager);
        // Turning off change animations stops each notifyItemChanged from a selection cross-fading
        // the tab.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recycler.setAdapter(adapter);
    }

    /**
     * 设置默认选中位置
     */
    public BottomNavigationBar setFirstSelectPosition(int position) {
        // NavigationAdapter ignores this before items are set or when the position is out of
        // range.
        navigation.setFirstSelectedPosition(position);
        return this;
    }

    /**
     * 移除背景，如果想让自定义
     */
    public void clearBackground() {
        bgImage.setImageDrawable(null);
    }

    /**
     * 获取背景图片
     */
    public ImageView getBg() {
        return bgImage;
    }

    /**
     * 设置背景图片如果想自定义，请调用clearBackground()，
     * 然后使用getBg()提供的imageview
     */
    public BottomNavigationBar setOrUpdateBackground(Drawable drawable) {
        // Sets the background of the RecyclerView, not the ImageView returned by getBg().
        recycler.setBackground(drawable);
        return this;
    }

    /**
     * 设置recycler的背景颜色
     */
    public BottomNavigationBar setOrUpdateBackgroundColor(@ColorInt int color) {
        this.recycler.setBackgroundColor(color);
        return this;
    }

    /**
     * 项目切换时动画
     */
    public BottomNavigationBar setOrUpdateAnimation(AnimationProvider animationProvider) {
        navigation.setAnimationProvider(animationProvider);
        return this;
    }

    /**
     * 是否开启默认动画
     */
    public BottomNavigationBar setOrUpdateAnimation(boolean isAnimation) {
        navigation.setDynamiceffect(isAnimation);
        return this;
    }

    public void setItemSize(int icon_w, int icon_h) {
        // NavigationAdapter's implementation does nothing.
        if (navigation != null)
            navigation.setItemSize(icon_w, icon_h);
    }

    /**
     * 设置或者更新项目数据
     */
    public BottomNavigationBar setOrUpdateItems(@NonNull List<NavigationItem> items) {
        navigation.setItems(items);
        return this;
    }

    /**
     * 显示Badage
     */
    public void showBadage(int position) {
        navigation.showBadage(position);
    }

    /**
     * 判断是否有badage
     */
    public boolean isbadageShow(int position) {
        return navigation.isBadageShow(position);
    }

    /**
     * 隐藏Badage
     */
    public void hidgeBadage(int position) {
        navigation.hideBadage(position);
    }

    /**
     * 显示Badage
     */
    public void showBadage(int position, String content) {
        navigation.showBadage(position, content);
    }

    /**
     * 设置或者跟新事件点击事件
     */
    public BottomNavigationBar setOrUpdateOnTabSelectedListener(OnTabSelectedListener listener) {
        // In NavigationAdapter no tab changes selection at all until a listener is set.
        navigation.setTabSelectedListener(listener);
        return this;
    }

    public void setSelected(int position) {
        // In NavigationAdapter this fires onTabSelected even when the position is already
        // selected.
        navigation.setSelected(position);
    }

    public void setColorWithText(boolean isColor) {
        if (navigation != null)
            navigation.setColorWithText(isColor);
    }


    /**
     * Packs the parent state and the selected index into one Bundle, so that
     * onRestoreInstanceState can unwrap it.
     */
    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        int idx = 0;
        if (navigation != null) {
            idx = navigation.getPreSelected();
        }
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("superState", superState);
        bundle.putInt("current_item", idx);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            int idx = bundle.getInt("current_item");
            state = bundle.getParcelable("superState");
            if (navigation != null) {
                // Reselecting reruns the listener callbacks, so the host gets its selection back.
                navigation.setSelected(idx);
            }
        }
        // Non-Bundle states pass to the parent unchanged.
        super.onRestoreInstanceState(state);
    }
}
