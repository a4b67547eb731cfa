/*
 * Shows parcel lockers as cards. Each card has a name, a number, a distance and four size cells
 * (large, middle, small, mini) whose colors show free counts and reserved sizes. What a click does
 * depends on the type given to the constructor. Type 1 first asks the server how many orders at
 * that locker await recycling, then either opens the recycle order list or hands the item to the
 * OnItemClickListener. Any other type opens ReservationBoxActivity with the item. Drawables and
 * colors are resolved once in the constructor and reused on every bind.
 */
package com.jalvovex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.HomeOrderlist;
import com.jalvovex.activity.delivery.CabinetList;
import com.jalvovex.activity.delivery.ReservationBoxActivity;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.ShadowLayout;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import rxhttp.RxHttp;

public class CabinetListAdapter extends RecyclerView.Adapter<CabinetListAdapter.OrderViewHolder> {
    private Activity activity;
    private List<CabinetMode> orders;
    /**
     * Selects the click path in onItemClicked: 1 means the recycle check, and any other value
     * means the reservation screen.
     */
    private int type;
    /**
     * Optional, and only the type-1 path uses it. If it is null, a zero-count response does
     * nothing.
     */
    private OnItemClickListener listener;
    /**
     * Cell backgrounds for the neutral, available and reserved styles. setData applies them in
     * that order, so a later style overrides an earlier one.
     */
    private Drawable bg_bgcolor, bg_blue, bg_yelou;
    /**
     * Text colors paired with those backgrounds: done for available, doing for reserved and c9999
     * for neutral.
     */
    private int done, doing, c9999;

    public interface OnItemClickListener {
        void onClick(CabinetMode currentMBean, int type);
    }

    /**
     * The list is kept by reference, not copied, so a caller that changes it must notify the
     * adapter itself.
     */
    public CabinetListAdapter(Activity activity, List<CabinetMode> orders, int type) {
        this.orders = orders;
        this.type = type;
        this.activity = activity;
        bg_bgcolor = ContextCompat.getDrawable(activity, R.drawable.bg_bgcolor_10dp);
        bg_blue = ContextCompat.getDrawable(activity, R.drawable.bg_middle_green_10dp);
        bg_yelou = ContextCompat.getDrawable(activity, R.drawable.bg_middle_yellow_10dp);
        done = ContextCompat.getColor(activity, R.color.done);
        doing = ContextCompat.getColor(activity, R.color.doing);
        c9999 = ContextCompat.getColor(activity, R.color.c9999);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return orders == null ? 0 : orders.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.setData(orders.get(position));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cabinet, parent, false);
        return new OrderViewHolder(view);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_address, tv_ytostationcode, tv_distance;
        private ShadowLayout ll_father;
        private TextView tv_big, tv_mind, tv_saml, tv_min;
        private ImageView ivc_yuyue;
        private ImageView iv_address;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_ytostationcode = itemView.findViewById(R.id.tv_ytostationcode);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            ll_father = itemView.findViewById(R.id.ll_father);
            tv_big = itemView.findViewById(R.id.tv_big);
            tv_mind = itemView.findViewById(R.id.tv_mind);
            tv_saml = itemView.findViewById(R.id.tv_saml);
            tv_min = itemView.findViewById(R.id.tv_min);
            ivc_yuyue = itemView.findViewById(R.id.ivc_yuyue);
            iv_address = itemView.findViewById(R.id.iv_address);
        }

        /**
         * Runs inside a holder but reads the adapter's type, activity and listener.
         */
        private void onItemClicked(final CabinetMode currentMBean, View v) {
            FTAutoTrack.trackViewOnClick(v);
            if (type == 1) {
                getRecycleOrderNum(currentMBean);
            } else {
                // The item goes in as the "data" extra, so CabinetMode must be a type that
                // putExtra accepts.
                ActivityControUtils.startActivity(new Intent(activity, ReservationBoxActivity.class).putExtra("data", currentMBean));
            }
        }

        @SuppressLint("ResourceAsColor")
        public void setData(CabinetMode currentMBean) {
            List<Boxs> appointmentBoxs = currentMBean.getAppointmentBoxs();
            // The listener is replaced on every bind, so a recycled row acts on the item it now
            // shows and not the one it was created for.
            ll_father.setOnClickListener(v -> {
                onItemClicked(currentMBean, v);
            });

            // All four cells are first reset to the neutral style because holders are reused.
            // Without this reset, a cell highlighted for an earlier locker would keep its color.
            tv_big.setTextColor(c9999);
            tv_big.setBackground(bg_bgcolor);
            tv_mind.setTextColor(c9999);
            tv_mind.setBackground(bg_bgcolor);
            tv_saml.setTextColor(c9999);
            tv_saml.setBackground(bg_bgcolor);
            tv_min.setTextColor(c9999);
            tv_min.setBackground(bg_bgcolor);
            tv_address.setText(currentMBean.getLockerName());
            tv_ytostationcode.setText(currentMBean.getLockerNo());
            tv_distance.setText(currentMBean.getDistance());
            // Assumes getSizeNumer returns non-null. A null here would throw before any count is
            // shown.
            SizeNumer sizeNumer = currentMBean.getSizeNumer();
            tv_big.setText("大箱格\n" + sizeNumer.getLargeboxSum());
            tv_mind.setText("中箱格\n" + sizeNumer.getMiddleboxSum());
            tv_saml.setText("小箱格\n" + sizeNumer.getSmallboxSum());
            tv_min.setText("迷你箱格\n" + sizeNumer.getMiniboxSum());

            // A cell switches to the available style only when its count is above zero. A count of
            // zero keeps the neutral style.
            if (sizeNumer.getLargeboxSum() > 0) {
                tv_big.setTextColor(done);
                tv_big.setBackground(bg_blue);
            }
            if (sizeNumer.getMiddleboxSum() > 0) {
                tv_mind.setTextColor(done);
                tv_mind.setBackground(bg_blue);
            }
            if (sizeNumer.getSmallboxSum() > 0) {
                tv_saml.setTextColor(done);
                tv_saml.setBackground(bg_blue);
            }
            if (sizeNumer.getMiniboxSum() > 0) {
                tv_min.setTextColor(done);
                tv_min.setBackground(bg_blue);
            }

            // With no appointments, the reserved marker is hidden and the first address icon is
            // shown. Otherwise the second icon and the marker are shown.
            if (appointmentBoxs == null || appointmentBoxs.size() == 0) {
                ivc_yuyue.setVisibility(View.INVISIBLE);
                iv_address.setImageResource(R.mipmap.pic_cabinet_item_adress1);
            } else {
                iv_address.setImageResource(R.mipmap.pic_cabinet_item_adress2);
                ivc_yuyue.setVisibility(View.VISIBLE);
                // Box sizes go into a set, so repeated reservations of one size are checked once.
                // For example, sizes 2, 2 and 5 give {2, 5}, which marks the large and mini cells.
                Set<Integer> collect = appointmentBoxs.stream().
                        map(e -> e.getSize()).
                        collect(Collectors.toSet());
                // Codes 2 to 5 map to large, middle, small and mini. The reserved style is applied
                // last, so it overrides the available style even when that size has free boxes.
                // Any other code changes no cell.
                if (collect.contains(2)) {
                    tv_big.setBackground(bg_yelou);
                    tv_big.setTextColor(doing);
                }
                if (collect.contains(3)) {
                    tv_mind.setBackground(bg_yelou);
                    tv_mind.setTextColor(doing);
                }
                if (collect.contains(4)) {
                    tv_saml.setBackground(bg_yelou);
                    tv_saml.setTextColor(doing);
                }
                if (collect.contains(5)) {
                    tv_min.setBackground(bg_yelou);
                    tv_min.setTextColor(doing);
                }
            }
        }
    }

    /**
     * Asks the server how many orders at this locker await recycling. The activity is cast to
     * CabinetList for the lifecycle binding and the fragment manager, so this path requires the
     * adapter to be built with a CabinetList. Any other activity throws ClassCastException when a
     * type-1 row is clicked.
     */
    private void getRecycleOrderNum(final CabinetMode b) {
        // Read before the request, so the callback picks listener type 2 or 1 from the
        // appointments the item has at click time.
        List<Boxs> appointmentBoxs = b.getAppointmentBoxs();
        Map<String, Object> parameter = new HashMap();
        parameter.put("lockerNo", b.getLockerNo());
        RxHttp.get(RxhttpApi.countAwaitRecycle)
                .addAll(parameter)
                .asResponse(Integer.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(((CabinetList) activity)))
                .subscribe(new DefaultObserver<Integer>(((CabinetList) activity).getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(Integer data) {
                        // A null body leads to no action at all.
                        if (data != null) {
                            /**
                             * 获取该快递柜待回收列表订单数量
                             */
                            if (data > 0) {
                                ToastUtils.show("您有待收回订单！");
                                // Opens the order list for this locker, passing its number along
                                // with a title and a type of -10.
                                ActivityControUtils.startActivity(new Intent(activity, HomeOrderlist.class).
                                        putExtra("title", "待回收").
                                        putExtra("type", -10).
                                        putExtra("lockerNo", b.getLockerNo()));
                            } else {
                                // With no orders awaiting recycling, the listener gets type 2 when
                                // the locker has appointments and 1 when it has none. For example,
                                // a null or empty appointment list gives 1.
                                if (null != listener) {
                                    if (null != appointmentBoxs && appointmentBoxs.size() != 0) {
                                        listener.onClick(b, 2);
                                    } else {
                                        listener.onClick(b, 1);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // An error goes first to the observer's default handling, then to ApiUtil,
                        // and then its message is shown as a toast.
                        super.onError(t);
                        ApiUtil.doOnError(t);
                        ToastUtils.show(t.getMessage());
                    }
                });
    }
}
