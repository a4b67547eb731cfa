/*
 * Lists rental lockers, one item_rent card per AllRentModel.ListBean, showing address, locker
 * number, formatted distance and a nested grid of compartments. Each RentViewHolder builds its own
 * 4-column GridLayoutManager and RentGuiAdapter once, in its constructor. On every bind it hands
 * the bean's lease info to that inner adapter, so the grid is reused rather than recreated. Card
 * taps are tracked with FTAutoTrack and passed to the optional OnItemClickListener as a position,
 * and the caller looks the bean up in its own list.
 */
package com.jalvovex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;
import com.jalvovex.bean.AllRentModel;
import com.jalvovex.utils.DistanceUtils;
import com.jalvovex.weidget.ShadowLayout;

import java.util.List;

public class RentListAdapter extends RecyclerView.Adapter<RentListAdapter.RentViewHolder> {

    /**
     * The caller's list, kept by reference and never reassigned after construction.
     */
    private List<AllRentModel.ListBean> orders;
    private Activity activity;
    private Drawable bg_bgcolor;
    private Drawable bg_blue;
    private Drawable bg_yelou;
    private OnItemClickListener listener;



    public RentListAdapter(Activity activity, List<AllRentModel.ListBean> orders) {
        this.orders = orders;
        this.activity = activity;
        bg_bgcolor = ContextCompat.getDrawable(activity,R.drawable.bg_bgcolor_10dp);
        bg_blue = ContextCompat.getDrawable(activity,R.drawable.bg_status_done);
        bg_yelou = ContextCompat.getDrawable(activity,R.drawable.bg_status_doing);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }





    public interface OnItemClickListener{
        /**
         * Receives the position the holder was bound at, not the bean.
         */
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RentViewHolder holder, int position) {
        // Passes the position along so the click listener can report it.
        holder.setData(orders.get(position),position);
    }

    @NonNull
    @Override
    public RentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent, parent, false);
        return new RentViewHolder(view);
    }

    public class RentViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_address;
        private TextView tv_ytostationcode;
        private TextView tv_distance;
        private RecyclerView rv_gui;
        private ShadowLayout ll_father;
        private RentGuiAdapter guiAdapter = null;
        private ImageView ivc_yuyue;
        private ImageView iv_address;
        private GridLayoutManager gridLayoutManager;


        public RentViewHolder(@NonNull View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_ytostationcode = view.findViewById(R.id.tv_ytostationcode);
            tv_distance  = view.findViewById(R.id.tv_distance);
            ll_father = view.findViewById(R.id.ll_father);
            rv_gui = view.findViewById(R.id.rv_gui);
            ivc_yuyue = view.findViewById(R.id.ivc_yuyue);
            iv_address = view.findViewById(R.id.iv_address);

            // Created per holder so each card lays out compartments four per row. For example, six
            // compartments fill one row of four and one row of two.
            gridLayoutManager = new GridLayoutManager(activity,4);
            rv_gui.setLayoutManager(gridLayoutManager);

            guiAdapter = new RentGuiAdapter(activity);
            rv_gui.setAdapter(guiAdapter);
        }

                private void onItemClick(Integer position,View v){
            FTAutoTrack.trackViewOnClick(v);
            if (listener != null){
                listener.onClick(position);
            }
        }

        @SuppressLint("ResourceAsColor")
        public void setData(AllRentModel.ListBean bean,Integer position){

            // The lambda captures this bind's position. Rebinding the holder installs a new
            // lambda.
            ll_father.setOnClickListener(v ->{
                onItemClick(position,v);
            });
            tv_address.setText(bean.getAddress()+"");
            tv_ytostationcode.setText(bean.getLockerNo());
            tv_distance.setText(DistanceUtils.getDistance(bean.getDistance()));
            List<AllRentModel.ListBean.LeaseInfoBean> leaseInfo = bean.getLeaseInfo();
            // Reuses this holder's inner adapter, whose setData redraws the compartment grid for
            // the current locker.
            guiAdapter.setData(leaseInfo);
            // equals(1) boxes 1 to Integer, so only an isLease of exactly 1 gets the leased badge
            // and icon. Both branches set the icon because holders are recycled, and INVISIBLE
            // keeps the badge's space in the layout.
            if (bean.getIsLease().equals(1)) {
                ivc_yuyue.setVisibility(View.VISIBLE);
                iv_address.setImageResource(R.mipmap.pic_yz);
            } else {
                ivc_yuyue.setVisibility(View.INVISIBLE);
                iv_address.setImageResource(R.mipmap.pic_cabinet_item_adress1);
            }
        }



    }
}
