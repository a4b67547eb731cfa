/*
 * Lists freshly opened locker boxes, each with a cancel button that counts down the seconds left
 * in a 30-second window after the box was opened. addItem skips duplicate ids, works out the
 * remaining seconds from the order's open time and the caller's current time, and starts a
 * per-order CountDownTimer kept in countDownMap. Every tick writes the new seconds into the order
 * and redraws the list, and on finish the timer removes its own row through removeItem. Timers
 * keep running until they finish or until removeItem or clearAll cancels them.
 */
package com.jalvovex.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.R;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.utils.TimeDifferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxCountdownAdapter extends RecyclerView.Adapter<BoxCountdownAdapter.ViewHolder> {
    private Context context;
    private List<OrderNewModel> dataList;
    private OnCancelClickListener cancelClickListener;
    /**
     * Keyed by String.valueOf of the order id, the same key that removeItem and onFinish use to
     * find a timer.
     */
    private Map<String, CountDownTimer> countDownMap;

    public BoxCountdownAdapter(Context context, OnCancelClickListener listener) {
        this.context = context;
        this.dataList = new ArrayList<>();
        this.cancelClickListener = listener;
        this.countDownMap = new HashMap<>();
    }

    public void addItem(OrderNewModel item, long currentTime) {
        if (item == null) return;

        // 防重复添加
        for (OrderNewModel existingItem : dataList) {
            if (existingItem.getId().equals(item.getId())) {
                return; // 已存在，不重复添加
            }
        }

        dataList.add(item);
        long timeDifference = TimeDifferenceUtil.getTimeDifferenceInSeconds(item.getStoreOpenBoxTime(), currentTime);
        // Example: a box opened 12 s before currentTime gets 18 s and an 18000 ms timer. At 30 s
        // or more no timer starts, so that row stays until removeItem or clearAll removes it.
        if (timeDifference < 30) {
            item.setSecond(30 - timeDifference);
            startCountdown(item);
        }
        notifyDataSetChanged();
    }

    //停止对应的倒计时并移除该条目
    public void removeItem(String orderId) {
        if (orderId == null) return;

        // 取消定时器
        CountDownTimer timer = countDownMap.get(orderId);
        if (timer != null) {
            timer.cancel();
            countDownMap.remove(orderId);
        }


        // 从列表中删除
        int index = -1;
        for (int i = 0; i < dataList.size(); i++) {
            // orderId must be a numeric string here, or parsing throws.
            if (Long.parseLong(orderId) == dataList.get(i).getId()) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            dataList.remove(index);
            notifyDataSetChanged();
        }
    }


    private void startCountdown(OrderNewModel model) {
        CountDownTimer timer = new CountDownTimer(model.getSecond() * 1000, 1000) {
            public void onTick(long leftTimeInMilliseconds) {
                // Integer division truncates, so 17999 ms left shows as 17 s.
                long second = leftTimeInMilliseconds / 1000;
                model.setSecond(second);
                notifyDataSetChanged();
            }

            public void onFinish() {
                removeItem(String.valueOf(model.getId()));
            }
        };
        // Registered before start so that cancellation by id can always find it.
        countDownMap.put(String.valueOf(model.getId()), timer);
        timer.start();
    }


    public void clearAll() {
        for (CountDownTimer timer : countDownMap.values()) {
            timer.cancel();
        }
        countDownMap.clear();
        dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BoxCountdownAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_box_countdown, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BoxCountdownAdapter.ViewHolder holder, int position) {
        //取消订单的点击事件
        final OrderNewModel model = dataList.get(position);
        holder.tvBoxNum.setText(model.getBoxNo() + "号");
        holder.tvPhone.setText(model.getUserPhone());
        // Shows the seconds last written by the timer; each tick rebinds every row.
        holder.tvCancelOrder.setText("取消（" + model.getSecond() + "秒）");
        holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener == null) return;
                // Always reports the order id with isBoxNo set to true.
                cancelClickListener.onCancelClick(String.valueOf(model.getId()), true);
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBoxNum, tvPhone, tvCancelOrder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBoxNum = itemView.findViewById(R.id.tv_item_box_num);
            tvPhone = itemView.findViewById(R.id.tv_item_phone);
            tvCancelOrder = itemView.findViewById(R.id.tv_item_cancel_order);
        }
    }

    public interface OnCancelClickListener {
        void onCancelClick(String orderId, boolean isBoxNo);
    }
}
