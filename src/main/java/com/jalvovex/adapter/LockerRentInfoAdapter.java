/*
 * Shows a locker's lease rows in a RecyclerView as two kinds of row: group headings and cabinet
 * rows. Each item's own view type decides its kind: 0 means a cabinet row and any other value
 * means a heading. getItemViewType, onCreateViewHolder and onBindViewHolder all read that same
 * value, so the inflated layout and the holder cast agree. Cabinet rows color their four box-size
 * cells by the item's flag, then gray out any size with no free boxes, and pass taps to the
 * listener set through setOnItemClickListener. Heading rows show whether the group is rented or
 * rentable, along with an item count.
 */
package com.jalvovex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;
import com.jalvovex.bean.LeaseLockerInfoModel;
import com.jalvovex.weidget.ShadowLayout;

import java.util.List;

public class LockerRentInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Drawable bg_bgcolor;
    private Drawable bg_blue;
    private Drawable bg_yelou;
    /**
     * Held by reference. Headings and cabinet rows share this one list and one item type, and rows
     * appear in list order.
     */
    private List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> orders;
    /**
     * Gets the row position when a cabinet row is tapped. It may stay null, and then taps are only
     * tracked.
     */
    private RentListAdapter.OnItemClickListener listener;

    public LockerRentInfoAdapter(Activity activity, List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> orders) {
        this.orders = orders;
        this.activity = activity;
        this.bg_bgcolor = ContextCompat.getDrawable(activity, R.drawable.bg_bgcolor_10dp);
        this.bg_blue = ContextCompat.getDrawable(activity, R.drawable.bg_status_done);
        this.bg_yelou = ContextCompat.getDrawable(activity, R.drawable.bg_status_doing);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so the other methods, which index orders directly, are never
        // reached with a null list.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than 0 is treated as a heading row by onCreateViewHolder and
        // onBindViewHolder.
        return orders.get(position).getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder was built from getItemViewType(), and this branch reads the same value, so
        // each cast matches the holder that onCreateViewHolder() made for the row.
        if (orders.get(position).getItemViewType() == 0) {
            ((OrderViewHolder) holder).setData(orders.get(position), position);
        } else {
            ((GroupTileViewHolder) holder).setData(orders.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the cabinet layout. Every other type, not just 1, gets the heading
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locker_rent_info, parent, false);
            return new OrderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locker_rent_title, parent, false);
            return new GroupTileViewHolder(view);
        }
    }

    /**
     * Replaces any earlier listener. Rows already bound use the new one on their next tap, because
     * onItemClick reads the field when the tap happens.
     */
    public void setOnItemClickListener(RentListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Holder for a cabinet row: the title and box range, four size cells (big, mind, saml, min)
     * each with a label and an available/total count, the action button and the expiry line.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ShadowLayout ll_father;
        private ImageView iv_address;
        private TextView tv_box_title, tv_box_desc, tv_mind, tv_min, tv_saml, tv_big, tv_mind_num, tv_min_num, tv_saml_num, tv_big_num, tv_enddate, tv_action, tv_num_desc;
        private ImageView iv_flag;
        private LinearLayout ll_mind, ll_min, ll_saml, ll_big;
        private ConstraintLayout cl_parent;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_father = itemView.findViewById(R.id.ll_father);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            tv_big = itemView.findViewById(R.id.tv_big);
            tv_action = itemView.findViewById(R.id.tv_action);
            tv_mind = itemView.findViewById(R.id.tv_mind);
            tv_saml = itemView.findViewById(R.id.tv_saml);
            tv_min = itemView.findViewById(R.id.tv_min);
            iv_flag = itemView.findViewById(R.id.iv_flag);
            tv_box_title = itemView.findViewById(R.id.tv_box_title);
            tv_box_desc = itemView.findViewById(R.id.tv_box_desc);
            tv_big_num = itemView.findViewById(R.id.tv_big_num);
            tv_mind_num = itemView.findViewById(R.id.tv_mind_num);
            tv_saml_num = itemView.findViewById(R.id.tv_saml_num);
            tv_min_num = itemView.findViewById(R.id.tv_min_num);
            ll_big = itemView.findViewById(R.id.ll_big);
            ll_mind = itemView.findViewById(R.id.ll_mind);
            ll_saml = itemView.findViewById(R.id.ll_saml);
            ll_min = itemView.findViewById(R.id.ll_min);
            tv_num_desc = itemView.findViewById(R.id.tv_num_desc);
            tv_enddate = itemView.findViewById(R.id.tv_enddate);
        }

        /**
         * Records the click with the FT SDK auto-tracker before calling the listener, so taps are
         * tracked even when no listener is set.
         */
        private void onItemClick(int position, View v) {
            FTAutoTrack.trackViewOnClick(v);
            if (listener != null) {
                listener.onClick(position);
            }
        }

        @SuppressLint("ResourceAsColor")
        public void setData(LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean leisureBean, int position) {
            // The lambda captures the position passed at bind time. The listener is replaced on
            // each bind, so a recycled view reports the row it was last bound to.
            ll_father.setOnClickListener(v -> onItemClick(position, v));
            // Every cell is first reset to gray so a recycled holder keeps no colors from its
            // previous row. The flag branch below then overwrites these colors, and the zero-count
            // checks later gray single cells again.
            ll_big.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
            ll_mind.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
            ll_saml.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
            ll_min.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
            tv_big.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_big_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_min.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_min_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_saml.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_saml_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_mind.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            tv_mind_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
            //状态
            if (leisureBean.getFlag().equals(1)) {
                //待续租
                iv_flag.setVisibility(View.VISIBLE);
                // In the flag-1 branch the expiry line and flag icon show, the button offers
                // renewal, and the cells turn yellow with the doing color. getFlag() must not be
                // null, since equals is called on it.
                tv_enddate.setVisibility(View.VISIBLE);
                tv_action.setText("续租");
                tv_action.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_action.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_btn_xz));
                // validPeriod is the number of days left; for example, 3 gives a label saying the
                // lease expires in 3 days.
                tv_enddate.setText(leisureBean.getValidPeriod() + "天后到期");
                ll_big.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_yellow_10dp));
                ll_mind.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_yellow_10dp));
                ll_saml.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_yellow_10dp));
                ll_min.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_yellow_10dp));
                tv_big.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_big_num.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_min.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_min_num.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_saml.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_saml_num.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_mind.setTextColor(ContextCompat.getColor(activity, R.color.doing));
                tv_mind_num.setTextColor(ContextCompat.getColor(activity, R.color.doing));
            } else {
                //待整租
                tv_enddate.setVisibility(View.INVISIBLE);
                // Any other flag, including 0, uses INVISIBLE for the expiry line and icon.
                // INVISIBLE keeps their space in the layout, unlike GONE. The button offers a
                // whole rent and the cells turn green with the done color.
                iv_flag.setVisibility(View.INVISIBLE);
                tv_action.setText("去整租");
                tv_action.setTextColor(ContextCompat.getColor(activity, R.color.theme_color));
                tv_action.setBackground(ContextCompat.getDrawable(activity, R.drawable.item_btn_zz));

                ll_big.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                ll_mind.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                ll_saml.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                ll_min.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                tv_big.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_big_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_min.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_min_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_saml.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_saml_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_mind.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_mind_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
            }
            //标题

            if (leisureBean.getType().equals(1)) {
                // Type 1 titles the main cabinet. Any other type titles a sub cabinet followed by
                // its sub number, so sub number 2 appends 2.
                tv_box_title.setText("主柜");
            } else {
                tv_box_title.setText("副柜" + leisureBean.getSubNo());
            }
            LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean.BoxNoScopeBean boxNoScopeBean = leisureBean.getBoxNoScope();
            // The box scope is read without a null check, so every cabinet item needs one. For
            // example, min 1 and max 24 render as [1 - 24] followed by the box-cell suffix.
            tv_box_desc.setText("[" + boxNoScopeBean.getMinBoxNo() + " - " + boxNoScopeBean.getMaxBoxNo() + "号箱格]");

            //柜格信息
            LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean.BoxInfoBean boxInfoBean = leisureBean.getBoxInfo();
            // With no box info, the counts are cleared and no zero graying is applied, so the
            // cells keep the flag colors.
            if (boxInfoBean != null) {
                // Each count reads available over total; for example, 3 free out of 10 large boxes
                // shows 3/10.
                tv_big_num.setText(boxInfoBean.getLargeboxAvailableSum() + "/" + boxInfoBean.getLargeboxSum());
                tv_mind_num.setText(boxInfoBean.getMiddleboxAvailableSum() + "/" + boxInfoBean.getMiddleboxSum());
                tv_saml_num.setText(boxInfoBean.getSmallboxAvailableSum() + "/" + boxInfoBean.getSmallboxSum());
                tv_min_num.setText(boxInfoBean.getMiniboxAvailableSum() + "/" + boxInfoBean.getMiniboxSum());

                // This runs after the flag colors, so a size with zero available boxes goes gray
                // even in a yellow or green row, while a non-zero count keeps the flag color. The
                // available sums must not be null.
                if (boxInfoBean.getLargeboxAvailableSum().equals(0)) {
                    ll_big.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
                    tv_big.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                    tv_big_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                }

                if (boxInfoBean.getMiddleboxAvailableSum().equals(0)) {
                    ll_mind.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
                    tv_mind.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                    tv_mind_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                }

                if (boxInfoBean.getSmallboxAvailableSum().equals(0)) {
                    ll_saml.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
                    tv_saml.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                    tv_saml_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                }

                if (boxInfoBean.getMiniboxAvailableSum().equals(0)) {
                    ll_min.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_gray_10dp));
                    tv_min.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                    tv_min_num.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                }

            } else {
                tv_big_num.setText("");
                tv_mind_num.setText("");
                tv_saml_num.setText("");
                tv_min_num.setText("");
            }

            // The row totals come from the item itself rather than from the four counts, so they
            // still show when box info is null.
            tv_num_desc.setText("合计箱格：" + leisureBean.getBoxSum() + "   可用：" + leisureBean.getLeisureBox() + "个");
        }
    }

    /**
     * Holder for a heading row that splits the list into rented and rentable groups.
     */
    public class GroupTileViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_group_title;

        public GroupTileViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_group_title = itemView.findViewById(R.id.tv_group_title);
        }

        @SuppressLint("ResourceAsColor")
        public void setData(LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean bean, int position) {
            // Group type 1 gives the rented heading and anything else the rentable one.
            // itemTypeNum fills the brackets, so 5 shows as 【5】.
            if (bean.getGroupType() == 1) {
                tv_group_title.setText("已租用 【" + bean.getItemTypeNum() + "】");
            } else {
                tv_group_title.setText("可租用 【" + bean.getItemTypeNum() + "】");
            }
        }
    }
}
