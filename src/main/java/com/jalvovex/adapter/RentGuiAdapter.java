/*
 * Renders the compartments of one rental locker as small labelled tiles. The owning
 * RentListAdapter row creates this adapter once and passes each locker's LeaseInfoBean list
 * through setData. Each GuiViewHolder builds its label from the bean's type and sub number, then
 * picks the background and text color from its status. Drawables loaded in the constructor are
 * held by the adapter and read by its holders.
 */
package com.jalvovex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.R;
import com.jalvovex.bean.AllRentModel;

import java.util.List;

public class RentGuiAdapter extends RecyclerView.Adapter<RentGuiAdapter.GuiViewHolder> {

    /**
     * Replaced wholesale by setData. It is null until the first call, and getItemCount reports
     * that as zero rows.
     */
    private List<AllRentModel.ListBean.LeaseInfoBean> datas;
    private Activity activity;
    private Drawable bg_bkz;
    private Drawable bg_bgcolor;
    private Drawable bg_kz;
    private Drawable bg_yz;

    /**
     * Drawables are loaded once here rather than on every bind.
     */
    public RentGuiAdapter(Activity activity) {
        this.activity = activity;
        bg_bgcolor = ContextCompat.getDrawable(activity,R.drawable.bg_bgcolor_10dp);
        bg_kz = ContextCompat.getDrawable(activity,R.drawable.bg_status_kz);
        bg_yz = ContextCompat.getDrawable(activity,R.drawable.bg_status_yz);

    }

    @Override
    public int getItemCount() {
        return datas == null? 0 : datas.size();
    }

    public void setData(List<AllRentModel.ListBean.LeaseInfoBean> datas){
        // Keeps the given list reference and redraws every tile. Passing null empties the grid.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull GuiViewHolder holder, int position) {
        holder.setData(datas.get(position));
    }

    @NonNull
    @Override
    public GuiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_gui, parent, false);
        return new GuiViewHolder(view);
    }

    public class GuiViewHolder extends RecyclerView.ViewHolder{

        private  TextView tv_title;

        public GuiViewHolder(@NonNull View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }

        @SuppressLint("ResourceAsColor")
        public void setData(AllRentModel.ListBean.LeaseInfoBean bean){

            // Starts from grey text and bg_bgcolor, so a status outside 0 to 2 does not keep the
            // styling this recycled holder showed before.
            tv_title.setTextColor(ContextCompat.getColor(activity,R.color.c9999));
            tv_title.setBackground(bg_bgcolor);
            StringBuffer buffer = new StringBuffer();
            // Type 1 gives a fixed label. Type 2 gives a fixed prefix plus the sub number, e.g.
            // type 2 with subNo 3 yields 副柜3. Any other type leaves the text empty.
            switch (bean.getType()){
                case 1:
                    buffer.append("主柜");
                    break;
                case 2:
                    buffer.append("副柜");
                    buffer.append(String.valueOf(bean.getSubNo()));
                    break;
                default:
                    break;

            }

            // Statuses 0, 1 and 2 each replace the defaults with a freshly loaded drawable and a
            // matching color. Any other value keeps the defaults.
            switch (bean.getStatus()){
                case 0:
                    tv_title.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_middle_green_10dp));
                    tv_title.setTextColor(ContextCompat.getColor(activity,R.color.done));
                    break;
                case 1:
                    tv_title.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_middle_yellow_10dp));
                    tv_title.setTextColor(ContextCompat.getColor(activity,R.color.doing));
                    break;
                case 2:
                    tv_title.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_middle_gray_10dp));
                    tv_title.setTextColor(ContextCompat.getColor(activity,R.color.c9999));
                    break;


            }

            tv_title.setText(buffer.toString());

        }
    }
}
