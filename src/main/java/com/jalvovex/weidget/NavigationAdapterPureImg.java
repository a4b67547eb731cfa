/*
 * RecyclerView adapter for an image-only bottom navigation bar. It shows one icon per
 * NavigationItem and swaps between the selected and normal image depending on preSelected.
 * setItems carries badge state over from the previous list, can preload remote icons through
 * Glide, and then redraws everything. Each bound row's click goes through the private setSelected,
 * which moves the selection, rebinds the old and new rows and reports the change to the listener.
 * setItemSize has to run before binding for the enlarged icon size to take effect.
 */
package com.jalvovex.weidget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

import java.io.File;
import java.util.List;

public class NavigationAdapterPureImg extends RecyclerView.Adapter<NavigationAdapterPureImg.ItemViewHolder> implements Navigation {
    private int oldSelected = -1; // Tab中上一个选中的position
    private int preSelected = 0; // Tab中当前选中的position
    /**
     * dynamiceffect turns the click animation on or off. isselectEvent is a one-shot flag: a user
     * click sets it and setSelectedImage clears it, so the animation plays once per click rather
     * than on every rebind.
     */
    private boolean dynamiceffect = true;
    private boolean isselectEvent = false;
    private boolean isPreLoad = false;
    /**
     * Pixel sizes computed by setItemSize; while either stays 0, bound icons keep their inflated
     * layout size.
     */
    public int bigIconW = 0;
    public int bigIconH = 0;
    public int bigIconMarginTop = 0;
    private Context mContext;
    private List<NavigationItem> items;
    private OnTabSelectedListener listener; // 选中事件监听
    private AnimationProvider animationProvider; // 图片切换时动画
    public NavigationAdapterPureImg(Context context) {
        mContext = context;
    }

    /**
     * Copies badge flag and text by index from the current list onto the incoming one, so badges
     * survive a list replacement. It stops at the shorter list: with 5 old items and 3 new ones,
     * only indices 0 to 2 are copied. It must run before items is reassigned.
     */
    private void bindBadageData(List<NavigationItem> copyItems) {
        if (items == null || copyItems == null) return;
        for (int i = 0; i < items.size(); i++) {
            if (i > copyItems.size() - 1) break;
            copyItems.get(i).setBadageShow(items.get(i).isBadageShow());
            copyItems.get(i).setBadageText(items.get(i).getBadageText());
        }
    }

    /**
     * Does nothing without a provider; otherwise it starts whatever animation the provider returns
     * for this view.
     */
    private void clickAnim(View view) {
        if (animationProvider == null) return;
        animationProvider.getAinmation(view).start();
    }

    /**
     * Loads only when the path exists; if it does not, the ImageView is left unchanged.
     * NavigationTarget is used instead of a plain into(view) so animated drawables are started.
     */
    private void loadIconFromFile(ImageView testImageView, String fileSelected) {
        File file = new File(fileSelected);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Glide.with(mContext).load(uri).into(new NavigationTarget(testImageView));
        }
    }

    private void loadLocalIcon(ImageView view, int iconId) {
        view.setImageResource(iconId);
    }

    /**
     * Warms the Glide cache with the image each tab would need after a selection change: the
     * normal URL for the selected tab and the selected URL for every other tab. A preSelected of
     * -1 is treated as index 0.
     */
    private void preLoadData() {
        if (!isPreLoad) return;
        if (items == null) return;
        int preindex = preSelected == -1 ? 0 : preSelected;
        for (int i = 0; i < items.size(); i++) {
            if (i == preindex && !TextUtils.isEmpty(items.get(i).getIcon_normal_url()))
                Glide.with(mContext).load(items.get(i).getIcon_normal_url()).preload();
            if (i != preindex && !TextUtils.isEmpty(items.get(i).getIcon_selected_url()))
                Glide.with(mContext).load(items.get(i).getIcon_selected_url()).preload();
        }
    }

    /**
     * A local file path, when non-empty, takes precedence over the resource id.
     */
    private void setSelectedImage(ImageView imageView, NavigationItem item) {
        if (dynamiceffect && isselectEvent) {
            isselectEvent = false;
            clickAnim(imageView);
        }
        if (!TextUtils.isEmpty(item.getFile_selected())) {
            loadIconFromFile(imageView, item.getFile_selected());
        } else {
            loadLocalIcon(imageView, item.getIcon_selected_res());
        }
    }

    private void setUnSelectImage(ImageView imageView, NavigationItem item) {
        if (!TextUtils.isEmpty(item.getFile_normal())) {
            loadIconFromFile(imageView, item.getFile_normal());
        } else {
            loadLocalIcon(imageView, item.getIcon_normal_res());
        }
    }

    /**
     * The result is truncated to int; for example, 24dp at density 2.0 gives 48px.
     */
    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public AnimationProvider getAnimationProvider() {
        return animationProvider;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, which also keeps onBindViewHolder from being called
        // before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getPreSelected() {
        return preSelected;
    }

    @Override
    public void hideBadage(int index) {
        // Out-of-range or missing indices are ignored silently. The text is reset to an empty
        // string, not null.
        if (items == null) {
            return;
        }
        if (index > items.size() - 1 || index < 0) {
            return;
        }
        items.get(index).setBadageShow(false);
        items.get(index).setBadageText("");
        notifyItemChanged(index);
    }

    @Override
    public boolean isBadageShow(int position) {
        if (items == null) {
            return false;
        }
        if (position > items.size() - 1 || position < 0) {
            return false;
        }
        return items.get(position).isBadageShow();
    }

    @Override
    public void setAnimationProvider(AnimationProvider provider) {
        this.animationProvider = provider;
    }

    /**
     * No-op: items here are drawn as an icon only, so there is no text colour to apply.
     */
    @Override
    public void setColorWithText(boolean colorWithText) {
    }

    @Override
    public void setDynamiceffect(boolean dynamiceffect) {
        this.dynamiceffect = dynamiceffect;
    }

    @Override
    public void setFirstSelectedPosition(int position) {
        // Only works after setItems, because the range check needs the list. It neither rebinds
        // rows nor calls the listener.
        if (items == null) {
            return;
        }
        if (position > items.size() - 1 || position < 0) {
            return;
        }
        preSelected = position;
    }

    @Override
    public void setItems(List<NavigationItem> items) {
        setItems(items, true);
    }

    @Override
    public void setItems(List<NavigationItem> items, boolean isPreLoad) {
        // bindBadageData reads the old list, so it must come before this.items is replaced;
        // preLoadData then works on the new list.
        this.isPreLoad = isPreLoad;
        bindBadageData(items);
        this.items = items;
        preLoadData();
        notifyDataSetChanged();
    }

    @Override
    public void setSelected(int position) {
        // Programmatic selection with first = true: onTabSelected fires even for the current tab,
        // and onTabReselected never fires. The position is not range-checked.
        setSelected(position, true, false);
    }

    @Override
    public void setItemSize(int width, int height) {
        // Width and height are divided by 3 with integer division before the dp conversion. The
        // top margin is the bar height minus the icon height, so it is negative when the icon is
        // taller than the bar. For example, 150 x 180 gives 50dp x 60dp, which is 100px x 120px at
        // density 2; if the bar were 112px, the margin would be -8.
        int MaxW = (int) mContext.getResources().getDimension(R.dimen.bottom_navigation_height);
        bigIconW = UnitTransform.dp2px(mContext, width / 3);
        bigIconH = UnitTransform.dp2px(mContext, height / 3);
        bigIconMarginTop = MaxW - bigIconH;

    }

    @Override
    public void setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    // 显示带文字的角标
    @Override
    public void showBadage(int position, String num) {
        if (items == null) {
            return;
        }
        if (position > items.size() - 1 || position < 0) {
            return;
        }
        items.get(position).setBadageShow(true);
        items.get(position).setBadageText(num);
        notifyItemChanged(position);
    }

    @Override
    public void showBadage(int position) {
        // Shows a badge with empty text; out-of-range positions are ignored.
        if (items == null) {
            return;
        }
        if (position > items.size() - 1 || position < 0) {
            return;
        }
        items.get(position).setBadageShow(true);
        items.get(position).setBadageText("");
        notifyItemChanged(position);
    }

    /**
     * Without a listener nothing happens, not even a change of selection. Both rows are rebound
     * before the callbacks run. With first (programmatic), onTabSelected always fires, plus
     * onTabUnselected for the old tab if it differs. On a click, the same tab gives
     * onTabReselected; a different tab gives onTabSelected and then onTabUnselected for the old
     * one.
     */
    private void setSelected(int position, boolean first, boolean iseventsend) {
        if (listener != null) {
            oldSelected = preSelected;
            preSelected = position;
            notifyItemChanged(oldSelected);
            notifyItemChanged(position);
            isselectEvent = iseventsend;
            if (first) {
                listener.onTabSelected(preSelected);
                if (oldSelected != preSelected) {
                    listener.onTabUnselected(oldSelected);
                }
            } else {
                if (oldSelected == preSelected) {
                    listener.onTabReselected(preSelected);
                } else {
                    listener.onTabSelected(preSelected);
                    if (oldSelected != -1) {
                        listener.onTabUnselected(oldSelected);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // items is non-null here, because getItemCount returns 0 while it is null.
        NavigationItem navigationItem = items.get(position);
        ((ItemViewHolder) holder).setData(position, navigationItem);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottomnavigation_item_pureimg, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * An inner class, so it can read the adapter's selection and size fields and call its private
     * setSelected.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView over_icon;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            over_icon = itemView.findViewById(R.id.over_icon);

        }

        /**
         * The click listener is recreated on every bind and captures the position at bind time.
         * FTAutoTrack records the click before selection runs, and the click path passes
         * iseventsend = true to trigger the animation.
         */
        public void setData(int position, NavigationItem item) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FTAutoTrack.trackViewOnClick(v);
                    setSelected(position, false, true);
                }
            });

            if (preSelected == position) {
                setSelectedImage(over_icon, item);
            } else {
                setUnSelectImage(over_icon, item);
            }

            if (bigIconH > 0 && bigIconW > 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) over_icon.getLayoutParams();
                // Layout params are reassigned only when something differs, which avoids a
                // relayout on every bind. The top margin is applied only when negative, so a
                // non-negative value leaves the inflated margin in place.
                if (layoutParams.height != bigIconH || layoutParams.width != bigIconW || layoutParams.topMargin != bigIconMarginTop) {
                    layoutParams.height = bigIconH;
                    layoutParams.width = bigIconW;
                    if (bigIconMarginTop < 0)
                        layoutParams.topMargin = bigIconMarginTop;
                    over_icon.setLayoutParams(layoutParams);
                }

            }

        }

    }

}
