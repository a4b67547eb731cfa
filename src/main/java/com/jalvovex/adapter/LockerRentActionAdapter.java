/*
 * Binds a list of lease-able lockers to RecyclerView cards. Each card shows whether the locker is
 * the main or a sub cabinet, its monthly price from one shared LeasePrice, its box number range,
 * available and total counts per box size, and a days-to-expiry note. A click on a card records
 * the tap with FTAutoTrack, flips the bean's selected flag and reports the position to the
 * registered listener. The adapter does not rebind anything itself, so the new selected styling
 * appears only when that item is bound again.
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

/**
 * Each row is one LeisureBean from boxs. The row is rendered by OrderViewHolder.setData using the
 * adapter-wide leasePrice and activity.
 */
public class LockerRentActionAdapter extends RecyclerView.Adapter<LockerRentActionAdapter.OrderViewHolder> {
    /**
     * Kept by reference and exposed through getBoxs, so the caller can read the selected flags
     * that clicks toggle on these same bean objects.
     */
    private List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> boxs;
    /**
     * One price object serves every row. setData reads it on each bind, so a null value would
     * throw a NullPointerException there.
     */
    private LeaseLockerInfoModel.LeasePrice leasePrice;
    private Activity activity;
    private Drawable bg_bgcolor;
    private Drawable bg_blue;
    private Drawable bg_yelou;
    /**
     * The listener stays null until setOnItemClickListener is called. While it is null, clicks are
     * tracked but selection never changes.
     */
    private RentListAdapter.OnItemClickListener listener;

    public LockerRentActionAdapter(Activity activity, List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> boxs, LeaseLockerInfoModel.LeasePrice leasePrice) {
        this.boxs = boxs;
        this.leasePrice = leasePrice;
        this.activity = activity;
        bg_bgcolor = ContextCompat.getDrawable(activity, R.drawable.bg_bgcolor_10dp);
        bg_blue = ContextCompat.getDrawable(activity, R.drawable.bg_status_done);
        bg_yelou = ContextCompat.getDrawable(activity, R.drawable.bg_status_doing);
    }

    public List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> getBoxs() {
        return boxs;
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return boxs == null ? 0 : boxs.size();
    }

    public void setOnItemClickListener(RentListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public LockerRentActionAdapter.OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // still passed so the layout params of the item's root are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locker_rent_action, parent, false);
        return new LockerRentActionAdapter.OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LockerRentActionAdapter.OrderViewHolder holder, int position) {
        // setData gets both the bean and its position. It also reads boxs again at that position,
        // which yields the same bean for the click handler.
        holder.setData(this.boxs.get(position), position);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_parent;
        private ShadowLayout ll_father;
        private TextView tv_big;
        private TextView tv_price;
        private TextView tv_mind;
        private TextView tv_saml;
        private TextView tv_min;
        private ImageView iv_flag;
        private TextView tv_box_title;
        private TextView tv_box_desc;
        private TextView tv_big_num;
        private TextView tv_mind_num;
        private TextView tv_saml_num;
        private TextView tv_min_num;
        private LinearLayout ll_big;
        private LinearLayout ll_mind;
        private LinearLayout ll_saml;
        private LinearLayout ll_min;
        private TextView tv_enddate;
        private TextView tv_num_desc;

        /**
         * All child views are looked up once here, so each bind only assigns text, colors and
         * backgrounds.
         */
        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            ll_father = itemView.findViewById(R.id.ll_father);
            tv_big = itemView.findViewById(R.id.tv_big);
            tv_price = itemView.findViewById(R.id.tv_price);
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
            tv_enddate = itemView.findViewById(R.id.tv_enddate);
            tv_num_desc = itemView.findViewById(R.id.tv_num_desc);

        }


        /**
         * Tracking runs before the listener check, so every tap is recorded. The toggle and the
         * callback happen only when a listener exists. The position is the one captured at bind
         * time, not a fresh adapter position.
         */
        private void onBoxClick(LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean leisureBean, int postion, View view) {
            FTAutoTrack.trackViewOnClick(view);
            if (null != listener) {
                leisureBean.setSelected(!leisureBean.isSelected());
                listener.onClick(postion);
            }
        }


        /**
         * Every color passed to setTextColor is first resolved through ContextCompat.getColor, so
         * the values are color ints, not resource ids.
         */
        @SuppressLint("ResourceAsColor")
        public void setData(LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean leisureBeanMy, int postion) {
            LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean leisureBean = boxs.get(postion);
            // The click handler is replaced on every bind, so a recycled holder acts on its
            // current item and position, not on a previous one.
            ll_father.setOnClickListener(view -> onBoxClick(leisureBean, postion, view));

            // The text is cleared first because holders are reused. A card whose flag is not 1
            // then hides the view and carries no stale date.
            tv_enddate.setText("");
            if (leisureBeanMy.getFlag().equals(1)) {
                tv_enddate.setVisibility(View.VISIBLE);
                // For example, a validPeriod of 5 shows "5天后到期".
                tv_enddate.setText(leisureBeanMy.getValidPeriod() + "天后到期");
            } else {
                tv_enddate.setVisibility(View.GONE);
            }

            // Both branches set the same icon, the same four section backgrounds and the same
            // thirteen text colors. A recycled holder therefore never keeps colors from the other
            // state.
            if (leisureBeanMy.isSelected()) {
                iv_flag.setImageResource(R.mipmap.rent_checked);
                cl_parent.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_theme_10dp));
                ll_big.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_bgcolor_10dp));
                ll_mind.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_bgcolor_10dp));
                ll_saml.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_bgcolor_10dp));
                ll_min.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_bgcolor_10dp));
                tv_box_title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_box_desc.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_price.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_num_desc.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_enddate.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_big.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_big_num.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_min.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_min_num.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_saml.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_saml_num.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_mind.setTextColor(ContextCompat.getColor(activity, R.color.white));
                tv_mind_num.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                iv_flag.setImageResource(R.mipmap.rent_normal);
                cl_parent.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_content));
                ll_big.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                ll_mind.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                ll_saml.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                ll_min.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp));
                tv_enddate.setTextColor(ContextCompat.getColor(activity, R.color.c6666));
                tv_box_title.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
                tv_box_desc.setTextColor(ContextCompat.getColor(activity, R.color.c6666));
                tv_price.setTextColor(ContextCompat.getColor(activity, R.color.todo));
                tv_num_desc.setTextColor(ContextCompat.getColor(activity, R.color.c9999));
                tv_big.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_big_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_min.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_min_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_saml.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_saml_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_mind.setTextColor(ContextCompat.getColor(activity, R.color.done));
                tv_mind_num.setTextColor(ContextCompat.getColor(activity, R.color.done));
            }
            // Type 1 marks the main cabinet, priced with mainPrice. Any other type is shown as a
            // sub cabinet numbered by subNo and priced with deputyPrice. For example, a mainPrice
            // of 30 gives "￥30元/月".
            if (leisureBeanMy.getType().equals(1)) {
                tv_box_title.setText("主柜");
                tv_price.setText("￥" + leasePrice.getMainPrice() + "元/月");
            } else {
                tv_box_title.setText("副柜" + leisureBeanMy.getSubNo());
                tv_price.setText("￥" + leasePrice.getDeputyPrice() + "元/月");
            }

            LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean.BoxNoScopeBean boxNoScope = leisureBeanMy.getBoxNoScope();
            // A scope of 1 to 24 gives "[1 - 24号箱格]".
            tv_box_desc.setText("[" + boxNoScope.getMinBoxNo() + " - " + boxNoScope.getMaxBoxNo() + "号箱格]");

            LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean.BoxInfoBean boxInfo = leisureBeanMy.getBoxInfo();
            // Each count reads available over total, for example "3/10". With no boxInfo, the
            // counts are cleared.
            if(null != boxInfo) {
                tv_big_num.setText(boxInfo.getLargeboxAvailableSum() + "/" + boxInfo.getLargeboxSum());
                tv_mind_num.setText(boxInfo.getMiddleboxAvailableSum() + "/" + boxInfo.getMiddleboxSum());
                tv_saml_num.setText(boxInfo.getSmallboxAvailableSum() + "/" + boxInfo.getSmallboxSum());
                tv_min_num.setText(boxInfo.getMiniboxAvailableSum() + "/" + boxInfo.getMiniboxSum());
            } else {
                tv_big_num.setText("");
                tv_mind_num.setText("");
                tv_saml_num.setText("");
                tv_min_num.setText("");
            }
            // A boxSum of 40 and leisureBox of 12 give "合计箱格：40   可用：12个".
            tv_num_desc.setText("合计箱格：" + leisureBeanMy.getBoxSum() + "   可用：" + leisureBeanMy.getLeisureBox() + "个");
        }
    }

    /**
     * Declares a position callback. setOnItemClickListener takes
     * RentListAdapter.OnItemClickListener, not this nested type.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
