/*
 * Binds box-size entries into cards showing name, count, price and an optional whole-lease count.
 * The styling depends on the mode passed to setInit. In reservation mode, a card is highlighted
 * when it has boxes and its size is in selBoxSizes. Otherwise, sizes with boxes get an outline,
 * the one matching selectSize gets the filled variant, and sizes with no boxes are grayed.
 */
package com.jalvovex.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvovex.R;
import com.jalvovex.bean.Boxs;

import java.util.List;
import java.util.Set;

public class SelectBoxAdapter extends BaseQuickAdapter<Boxs,BaseViewHolder> {

    private static final String TAG = "SelectBoxAdapter";
    private boolean isReservation=false;// 用来设置是等待区还是预约派送
    /**
     * Kept by reference, so changes the caller makes to the set show on the next bind. It must be
     * non-null in reservation mode, since convert calls contains on it.
     */
    private Set<Integer> selBoxSizes;//存放按订单查询的时候选择的箱格大小
    /**
     * The default of -1 matches no size until setInit or setSelectSize sets one.
     */
    private int selectSize=-1;

    public SelectBoxAdapter(int layoutResId, @Nullable List<Boxs> data,Set<Integer> selBoxSizes) {
        super(layoutResId, data);
        this.selBoxSizes=selBoxSizes;
    }

    /**
     * Sets the mode and the selected size together, and should be called before rows are bound.
     */
    public void setInit(boolean isReservation,int selectSize){this.isReservation=isReservation;this.selectSize=selectSize;};

    @Override
    public void convert(BaseViewHolder helper, Boxs item) {
        // The lease line is made visible only here, and only for a positive count.
        if (item.getLeaseNum() > 0) {
            helper.setVisible(R.id.tv_lease_sum,true);
            helper.setText(R.id.tv_lease_sum, "整租：" + item.getLeaseNum());
        } else {
            helper.setVisible(R.id.tv_lease_sum,false);
        }
        restoreTextColor(helper, R.id.tv_box_name);
        restoreTextColor(helper, R.id.tv_sum);
        restoreTextColor(helper, R.id.tv_price);
        helper.setText(R.id.tv_box_name, item.getBoxName())
                .setText(R.id.tv_sum, item.getBoxSum() + "")
                .setText(R.id.tv_price, "¥" + item.getPrice());

        LinearLayout view = helper.getView(R.id.ll_father);

        //这里根据是否是等待区的查询还是预约派送的查询、有多种布局样式
        if(isReservation){
            if(item.getBoxSum()>0&&selBoxSizes.contains(item.getSize())){//如果箱格大于0且是预约的单子
                view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_middle_yellow_10dp));
                helper.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext,R.color.doing));
                helper.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext,R.color.doing));
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.doing));
            }else{
                view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_openlock_10dp));
            }
        }else{
            if(item.getBoxSum()>0){
                view.setBackground(ContextCompat.getDrawable(mContext,
                        item.getSize() == selectSize? R.drawable.bg_border_blue_radios_10_bg:R.drawable.bg_border_blue_radios_10));
            }else{
                // Reached only when the count is not positive, so the gray background is the one
                // chosen.
                view.setBackground(ContextCompat.getDrawable(mContext,
                        item.getBoxSum() > 0 ? R.drawable.bg_white_content : R.drawable.bg_middle_gray_10dp));
                helper.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext,R.color.c9999));
                helper.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext,R.color.c9999));
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext,R.color.c9999));
            }
        }
    }

    /**
     * Only stores the value; cards change once the adapter rebinds them.
     */
    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }

    /**
     * Keeps the layout's own text colours on the view the first time it is bound and puts them back later.
     */
    private void restoreTextColor(BaseViewHolder helper, int viewId) {
        TextView tv = helper.getView(viewId);
        Object def = tv.getTag(R.id.tv_sum);
        if (def == null) {
            tv.setTag(R.id.tv_sum, tv.getTextColors());
        } else {
            tv.setTextColor((ColorStateList) def);
        }
    }
}
