/*
 * RecyclerView adapter that draws each NavigationItem as a tab with an icon, a name and an
 * optional badge, and tracks which tab is selected. preSelected holds the current tab and
 * oldSelected the previous one. A selection change notifies both rows, and binding picks the
 * selected or normal icon and colour by comparing the row with preSelected. Icons load from a URL
 * through Glide when one is given, otherwise from a resource id, optionally tinted with the name
 * colour. A tap sets a one-shot flag so that the next bind of the selected row can play the
 * animation.
 */
package com.jalvovex.weidget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ItemViewHolder> implements Navigation {
    private Context                mContext;
    private List<NavigationItem>   items;
    private OnTabSelectedListener  listener;
    private AnimationProvider      animationProvider;
    /**
     * -1 means no earlier selection; the click path then skips onTabUnselected.
     */
    private int                    oldSelected = -1;
    private int                    preSelected = 0;
    /**
     * A value of -1 keeps the icon height and text size from the item layout, and 0 keeps the
     * margin.
     */
    private float icon_h = -1;
    private float tx_size = -1;
    private float tx_maginTop = 0;
    private boolean dynamiceffect = false;
    /**
     * Set by a tap and cleared by the first selected-row bind that plays the animation.
     */
    private boolean isselectEvent = false;
    private boolean colorWithText = false;
    private boolean isPreLoad = false;

    public NavigationAdapter(Context context) {
        this.mContext = context;
    }

    public NavigationAdapter(Context context,float icon_h,float tx_size,float tx_maginTop) {
        this.mContext = context;
        this.icon_h = icon_h;
        this.tx_size = tx_size;
        this.tx_maginTop = tx_maginTop;
    }

    @Override
    public void setItems(@NonNull List<NavigationItem> items) {
        setItems(items,true);
    }

    @Override
    public void setItems(@NonNull List<NavigationItem> items,boolean ispreload) {
        isPreLoad = ispreload;
        bindBadageData(items);
        this.items = items;
        preLoadData();
        notifyDataSetChanged();
    }

    private  void bindBadageData(List<NavigationItem> items){
        // Does nothing on the first call, while no old list exists yet.
        if(this.items ==null || items == null)return;

        for(int i = 0;i < this.items.size();i++){
            // Copies only the overlapping positions: old 5 and new 3 copies positions 0 to 2.
            if(i >  items.size() -1)break;
            items.get(i).setBadageShow(this.items.get(i).isBadageShow());
            items.get(i).setBadageText(this.items.get(i).getBadageText());
        }
    }

    @Override
    public void setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(int position) {
        // Programmatic path with bua=true and no animation flag.
        setSelected(position,true,false);
    }



    @Override
    public void setFirstSelectedPosition(int position) {
        if(items ==null)return;

        if(position >  items.size() -1 || position < 0)return;

        // Sets the index without notifying rows or the listener; it shows at the next bind, for
        // example after initialise attaches the adapter.
        preSelected = position;
    }

    @Override
    public void setAnimationProvider(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    @Override
    public AnimationProvider getAnimationProvider() {
        return animationProvider;
    }

    @Override
    public void setDynamiceffect(boolean dynamiceffect) {
        this.dynamiceffect = dynamiceffect;
    }

    @Override
    public void setColorWithText(boolean isWithText) {
        this.colorWithText = isWithText;
    }

    @Override
    public void setItemSize(int icon_w,int icon_h) {
    }

    /**
     * 显示Badage
     */
    @Override
    public void showBadage(int position){
        if(items ==null)return;

        if(position >  items.size() -1 || position < 0)return;

        items.get(position).setBadageShow(true);
        // The badge stays visible with empty text.
        items.get(position).setBadageText("");
        notifyItemChanged(position);
    }

    /**
     * 显示Badage
     */
    @Override
    public void showBadage(int position,String text){
        if(items ==null)return;

        if(position >  items.size() -1 || position < 0)return;

        items.get(position).setBadageShow(true);
        items.get(position).setBadageText(text);
        notifyItemChanged(position);
    }

    /**
     * 是否有Badage
     */
    @Override
    public boolean isBadageShow(int position){
        if(items ==null)return false;

        if(position >  items.size() -1 || position < 0)return false;

        return items.get(position).isBadageShow();
    }

    /**
     * 隐藏Badage
     */
    @Override
    public void hideBadage(int position){
        if(items ==null)return;

        if(position >  items.size() -1 || position < 0)return;

        items.get(position).setBadageShow(false);
        items.get(position).setBadageText("");

        notifyItemChanged(position);
    }

    /**
     * 获取最后选中
     */
    @Override
    public int getPreSelected() {
        return preSelected;
    }

    /**
     * Without a listener nothing changes, not even the highlight. With bua=true, onTabSelected
     * always fires and onTabUnselected fires when the tab differs. With bua=false, from a tap, the
     * same tab gets onTabReselected; otherwise onTabSelected, then onTabUnselected unless the old
     * value is -1. Tapping tab 2 while tab 0 is selected rebinds rows 0 and 2, then calls
     * onTabSelected(2) and onTabUnselected(0). The position is not range-checked here.
     */
    private void setSelected(int position,boolean bua,boolean isEvent) {
        if (listener != null) {
            oldSelected = preSelected;
            preSelected = position;
            notifyItemChanged(oldSelected);
            notifyItemChanged(preSelected);
            // notifyItemChanged only schedules a rebind, so this flag is already set when the rows
            // bind.
            isselectEvent = isEvent;
            if (bua) {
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

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The RecyclerView attaches the view itself, so attachToRoot is false.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottomnavigation_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemviewHolder, int position) {
        itemviewHolder.setData(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView  iconname;
        private TextView  badageView;

        public ItemViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.navigation_item_icon);
            iconname = view.findViewById(R.id.navigation_item_name);
            badageView = view.findViewById(R.id.navigation_item_badage);

            if (icon_h != -1){
                icon.getLayoutParams().height = (int) icon_h;
            }

            if (tx_size != -1){
                iconname.setTextSize(TypedValue.COMPLEX_UNIT_PX, tx_size);
            }

            if (tx_maginTop != 0){
                // Requires the name's parent to supply margin layout params.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconname.getLayoutParams();
                params.topMargin = (int) tx_maginTop;
            }
        }

        public void setData(final int position, NavigationItem item) {
            // Each bind installs a new listener for the bound position. The click is reported to
            // FTAutoTrack before the selection runs.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FTAutoTrack.trackViewOnClick(v);
                    NavigationAdapter.this.setSelected(position,false,true);
                }
            });

            if(item.isBadageShow()){
                badageView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(item.getBadageText())){
                    badageView.setText(item.getBadageText());
                }else{
                    badageView.setText("");
                }
            }else{
                badageView.setVisibility(View.GONE);
            }
            iconname.setText(item.getName());
            if (preSelected == position) {
                setSelectedImage(icon, item);
                // Colour strings must parse with Color.parseColor, as in "#RRGGBB"; anything else
                // throws IllegalArgumentException.
                iconname.setTextColor(Color.parseColor(item.getName_selected_color()));
            } else {
                setUnSelectImage(icon, item);
                iconname.setTextColor(Color.parseColor(item.getName_normal_color()));
            }
        }

    }

    private void setSelectedImage(ImageView imageView, NavigationItem item) {
        // The animation plays only when the dynamic effect is on and a tap set the flag; clearing
        // the flag limits it to one bind per tap.
        if(dynamiceffect && isselectEvent){
            isselectEvent = false;
            clickAnim(imageView);
        }

        // A non-empty URL takes priority over the resource id.
        if (TextUtils.isEmpty(item.getIcon_selected_url())) {
            if(colorWithText){
                loadLocalIcon(imageView, item.getIcon_selected_res(),item.getName_selected_color());
            }else{
                loadLocalIcon(imageView, item.getIcon_selected_res());
            }
        } else {
            loadIcon(imageView, item.getIcon_selected_url());
        }
    }

    private void setUnSelectImage(ImageView imageView, NavigationItem item) {
        if (TextUtils.isEmpty(item.getIcon_normal_url())) {
            if(colorWithText){
                loadLocalIcon(imageView, item.getIcon_normal_res(),item.getName_normal_color());
            }else{
                loadLocalIcon(imageView, item.getIcon_normal_res());
            }
        } else {
            loadIcon(imageView, item.getIcon_normal_url());
        }
    }

    private void clickAnim(View view){

        if(animationProvider != null){
            Animator animator = animationProvider.getAinmation(view);
            animator.start();
        }
    }

    //以下是默认的网络图片地址和资源id的加载处理
    private void loadIcon(ImageView imageView, String url) {
        Glide.with(mContext)
                .load(url)
                .into(new NavigationTarget(imageView));
    }

    private void loadLocalIcon(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    private void loadLocalIcon(ImageView imageView, int resId,String color) {
        // The name colour string tints the drawable before it is shown.
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        DrawableCompat.setTint(drawable,Color.parseColor(color));
        imageView.setImageDrawable(drawable);
    }

    private void preLoadData() {
        // When items change, warms Glide's cache with each image a switch would need. The selected
        // tab gets its normal URL and every other tab its selected URL. With 3 tabs and tab 1
        // selected, that means the normal URL of tab 1 and the selected URLs of tabs 0 and 2.
        if(isPreLoad) {
            if (this.items == null) {
                return;
            }

            int index = preSelected;
            // -1 is treated as tab 0.
            if (index == -1){
                index = 0;
            }

            for (int i = 0; i < this.items.size(); i++) {
                if (i == index) {
                    if (!TextUtils.isEmpty(this.items.get(i).getIcon_normal_url())) {
                        Glide.with(mContext).load(this.items.get(i).getIcon_normal_url()).preload();
                    }
                }

                if (i != index) {
                    if (!TextUtils.isEmpty(this.items.get(i).getIcon_selected_url())) {
                        Glide.with(mContext).load(this.items.get(i).getIcon_selected_url()).preload();
                    }
                }
            }
        }
    }
}
