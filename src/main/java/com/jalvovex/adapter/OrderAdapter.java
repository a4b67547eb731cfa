/*
 * Lists delivery orders in a RecyclerView, one item_order row per order. Each bind first resets
 * the row's time label and exception banner. It then maps the order status to a status chip and
 * picks which timestamp to show. Tapping a row tracks the click and opens the order detail screen
 * with the order id.
 */
package com.jalvovex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;
import com.jalvovex.activity.order.AllOrderNewActivity;
import com.jalvovex.bean.PostOrderResult;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.SizeUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    private Activity activity;
    /**
     * Held by reference, so setData() also clears the list the caller passed in.
     */
    private List<PostOrderResult.PostOrder> orders;

    public OrderAdapter(Activity activity, List<PostOrderResult.PostOrder> orders) {
        this.orders = orders;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Empties the list in place and redraws all rows. getItemCount then returns 0 until the list
     * is refilled and the adapter is notified again.
     */
    public void setData() {
        orders.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.setData(orders.get(position));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_exception;
        private LinearLayout ll_exception;
        private TextView tv_orderno, tv_status, tv_cabinet, tv_phone, tv_box, tv_tips, tv_time_desc, tv_datetime;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_orderno = itemView.findViewById(R.id.tv_orderno);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_cabinet = itemView.findViewById(R.id.tv_cabinet);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_box = itemView.findViewById(R.id.tv_box);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            tv_time_desc = itemView.findViewById(R.id.tv_time_desc);
            tv_datetime = itemView.findViewById(R.id.tv_datetime);
            ll_exception = itemView.findViewById(R.id.ll_exception);
            tv_exception = itemView.findViewById(R.id.tv_exception);
        }

        private void openOrderDetail(PostOrderResult.PostOrder item, View v) {
            FTAutoTrack.trackViewOnClick(v);
            // The id is sent as a string extra named id, so the detail screen receives text such
            // as "42" rather than a number.
            ActivityControUtils.startActivity(new Intent(activity, AllOrderNewActivity.class).putExtra("id", String.valueOf(item.getId())));
        }

        public void setData(PostOrderResult.PostOrder postOrder) {
            int status = postOrder.getOrderStatus();
            // Defaults are set first so a recycled holder does not keep the pickup or recycle
            // label, or the banner, from its previous order.
            tv_time_desc.setText("投递时间");
            ll_exception.setVisibility(View.GONE);
            // The banner shows only for a non-empty description. Null and empty both leave it
            // hidden.
            if (!TextUtils.isEmpty(postOrder.getExceptionDesc())) {
                ll_exception.setVisibility(View.VISIBLE);
                tv_exception.setText(postOrder.getExceptionDesc());
            }
            // Store time is the default timestamp. Statuses 1, 2, 4 and 5 replace it with the pick
            // time below.
            tv_datetime.setText(postOrder.getStoreTime());
            switch (status) {
                case -2: //问题件
                    tv_status.setText("问题件");
                    tv_status.setTextColor(tv_status.getResources().getColor(R.color.doing));
                    tv_status.setBackgroundResource(R.drawable.bg_status_doing);
                    break;
                case 0: //待取件
                    // Within status 0, the limit flag wins over the timeout flag. An order with
                    // both set to 1 shows as awaiting recycling, not as timed out.
                    if (postOrder.getIsLimit() == 1) {
                        tv_status.setText("待回收");
                        tv_status.setTextColor(tv_status.getResources().getColor(R.color.doing));
                        tv_status.setBackgroundResource(R.drawable.bg_status_doing);
                    } else if (postOrder.getIsTimeout() == 1) {
                        tv_status.setText("已超时");
                        tv_status.setTextColor(tv_status.getResources().getColor(R.color.todo));
                        tv_status.setBackgroundResource(R.drawable.bg_status_todo);
                    } else {
                        tv_status.setText("待取件");
                        tv_status.setTextColor(tv_status.getResources().getColor(R.color.todo));
                        tv_status.setBackgroundResource(R.drawable.bg_status_todo);
                    }
                    break;
                case 1://已取件
                // Statuses 1 and 4 share the picked-up display, and statuses 2 and 5 share the
                // recycled display.
                case 4:
                    tv_time_desc.setText("取件时间");
                    tv_datetime.setText(postOrder.getPickTime());
                    tv_status.setText("已取件");
                    tv_status.setTextColor(tv_status.getResources().getColor(R.color.done));
                    tv_status.setBackgroundResource(R.drawable.bg_status_done);
                    break;
                case 2:
                case 5: //已回收
                    tv_time_desc.setText("回收时间");
                    tv_datetime.setText(postOrder.getPickTime());
                    tv_status.setText("已回收");
                    tv_status.setTextColor(tv_status.getResources().getColor(R.color.done));
                    tv_status.setBackgroundResource(R.drawable.bg_status_done);
                    break;
                default:
                    // Any status not listed clears the chip text and background.
                    tv_status.setText("");
                    tv_status.setBackground(null);
                    break;
            }
            tv_orderno.setText(postOrder.getOrderNo());
            tv_cabinet.setText("[" + postOrder.getLockerNo() + "]" + postOrder.getLockerName());
            tv_phone.setText(postOrder.getUserPhone());
            // The box number is followed by the size text that SizeUtils gives for the order's
            // size code.
            tv_box.setText(postOrder.getBoxNo() + "号箱 " + SizeUtils.getSizeStr(postOrder.getSize()));
            // Set on each bind, so a click opens the order most recently bound to this holder.
            itemView.setOnClickListener(v -> openOrderDetail(postOrder, v));
        }
    }
}
