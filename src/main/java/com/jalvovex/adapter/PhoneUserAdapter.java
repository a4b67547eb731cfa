/*
 * Shows a list of LocalUserNewV2 contacts in a RecyclerView, one item_phone_user row each, with
 * name, mobile and address. The adapter keeps the caller's list and the receivePhone string. Each
 * OrderViewHolder binds a row and highlights it when its mobile equals receivePhone. Taps go
 * through FTAutoTrack to the optional OnItemClickListener.
 */
package com.jalvovex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;
import com.jalvovex.bean.LocalUserNewV2;

import java.util.List;

public class PhoneUserAdapter extends RecyclerView.Adapter<PhoneUserAdapter.OrderViewHolder> {

    /**
     * The same list object the caller passed in. setData() clears it in place, so the caller sees
     * it emptied too.
     */
    private final List<LocalUserNewV2> orders;
    private final Context activity;
    /**
     * Mobile number of the row to highlight, compared with equals against each user's mobile.
     */
    private final String receivePhone;
    private OnItemClickListener listener;



    public PhoneUserAdapter(Context activity, List<LocalUserNewV2> orders, String receivePhone) {
        this.orders = orders;
        this.activity = activity;
        this.receivePhone = receivePhone;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return orders == null ? 0 : orders.size();
    }

    public void setData(){
        // Clears the shared list, then redraws. After this, getItemCount returns 0.
        orders.clear();
        notifyDataSetChanged();
    }




    public interface OnItemClickListener{
        void onClick(LocalUserNewV2 bean);
    }

    /**
     * Can be set or replaced at any time, because onItemClick reads the field on every tap.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.setData(orders.get(position));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_user, parent, false);
        return new OrderViewHolder(view);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder{

        private final RelativeLayout rl_root;
        private final TextView tv_address;
        private final TextView tv_phone;
        private final TextView tv_name;



        public OrderViewHolder(@NonNull View view) {
            super(view);
            rl_root = view.findViewById(R.id.rl_root);
            tv_address = view.findViewById(R.id.tv_address);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_name = view.findViewById(R.id.tv_name);
        }

        private void onItemClick(LocalUserNewV2 user,View v){
            FTAutoTrack.trackViewOnClick(v);
            // With no listener set, the tap is still tracked but nothing else happens.
            if (listener != null){
                listener.onClick(user);
            }
        }

        public void setData(LocalUserNewV2 user){

            tv_name.setText(user.getUserName());
            tv_phone.setText(user.getUserMobile());
            // A null or empty address shows a fixed placeholder text instead of a blank line.
            tv_address.setText(TextUtils.isEmpty(user.getUserAddress()) ? "暂无地址" : user.getUserAddress());

            // A new lambda on each bind captures this user, so a recycled holder reports the user
            // it currently shows.
            rl_root.setOnClickListener(v  ->{
                onItemClick(user,v);
            });

            // Both branches set the background and all three text colors. Holders are recycled, so
            // a row bound after a highlighted one would otherwise keep white text.
            if(user.getUserMobile().equals(receivePhone)){
                rl_root.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_phone_select));
                tv_phone.setTextColor(ContextCompat.getColor(activity,R.color.white));
                tv_name.setTextColor(ContextCompat.getColor(activity,R.color.white));
                tv_address.setTextColor(ContextCompat.getColor(activity,R.color.white));
            }else {
                rl_root.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_phone_unselect));
                tv_phone.setTextColor(ContextCompat.getColor(activity,R.color.phoneselect_black));
                tv_name.setTextColor(ContextCompat.getColor(activity,R.color.phoneselect_black));
                tv_address.setTextColor(ContextCompat.getColor(activity,R.color.phoneselect_address));

            }


        }
    }
}
