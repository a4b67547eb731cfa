/*
 * Shows one locker's leased and free boxes as a grouped list and opens RentLockerAction for the
 * box the user taps. The locker comes in the "data" extra. Each onResume fetches its details, and
 * init builds one flat list in which a header row comes before each non-empty group. The activity
 * registers for BackFinishEvent and finishes when one arrives, unregistering in onDestroy.
 */
package com.jalvovex.activity.rent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.adapter.LockerRentInfoAdapter;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.AllRentModel;
import com.jalvovex.bean.LeaseLockerInfoModel;
import com.jalvovex.databinding.ActivityRentLockerInfoBinding;
import com.jalvovex.event.BackFinishEvent;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.DistanceUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class RentLockerInfoOrder extends BaseActivity {

    public static int selectSize = -1;
    public ActivityRentLockerInfoBinding binding;
    private List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> boxs;
    private LockerRentInfoAdapter adapter;
    public Handler handler = new Handler();
    private AllRentModel.ListBean lockerBean;
    private LeaseLockerInfoModel leaseLockerInfoModel;
    private String receivePhone="";
    private boolean isseleckt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        EventBus.getDefault().register(this);
        binding = ActivityRentLockerInfoBinding.inflate(getLayoutInflater());
        // The locker passed by the caller. getLockerInfo reads its number, and it is forwarded
        // as-is to RentLockerAction.
        lockerBean = (AllRentModel.ListBean) getIntent().getSerializableExtra("data");
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("副柜整租");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackFinishEvent messageEvent) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume rebuilds the list, so it reflects the server state each time
        // the screen comes back to the front.
        getLockerInfo();
    }

    private void initViews() {

    }

    /**
     * position indexes the same combined list given to the adapter, header rows included. The
     * tapped box's number and the locker go to RentLockerAction as "subNo" and "data", and that
     * screen starts with the box selected.
     */
    private void onBoxClick(int position) {
        LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean selectedBean = boxs.get(position);
        ActivityControUtils.startActivity(new Intent(this, RentLockerAction.class)
                .putExtra("data", lockerBean)
                .putExtra("subNo", selectedBean.getSubNo().intValue())
        );
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    public void getLockerInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("lockerNo", lockerBean.getLockerNo());
        map.put("longitude", MyApplication.longitude);
        // Sends the device coordinates held in MyApplication along with the locker number.
        map.put("latitude", MyApplication.latitude);
        RxHttp.get(RxhttpApi.lease_locker_info)
                .addAll(map)
                .asResponse(LeaseLockerInfoModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LeaseLockerInfoModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(LeaseLockerInfoModel lockersListModel) {
                        // Drops the response when either value is null, leaving any earlier list
                        // on screen.
                        if (lockerBean == null) {
                            return;
                        }
                        if (lockersListModel == null) {
                            return;
                        }
                        leaseLockerInfoModel = lockersListModel;
                        init();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void init() {
        binding.tvAddress.setText(leaseLockerInfoModel.getAddress());
        binding.tvYtostationcode.setText(leaseLockerInfoModel.getLockerNo());
        binding.tvDistance.setText(DistanceUtils.getDistance(leaseLockerInfoModel.getDistance()));
        boxs = new ArrayList<>();
        // bean1 and bean2 are header rows, not boxes: item view type 1, with group type 1 for
        // leased and 2 for free. Each carries its group's size in itemTypeNum.
        LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean bean1 = new LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean();
        bean1.setItemViewType(1);
        bean1.setGroupType(1);
        LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean bean2 = new LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean();
        bean2.setItemViewType(1);
        bean2.setGroupType(2);
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> leasebBeans = leaseLockerInfoModel.getLeaseDetails().getLease();
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> leisureBeans = leaseLockerInfoModel.getLeaseDetails().getLeisure();
        // A group and its header are added only when the group has boxes. For example, 2 leased
        // and 3 free boxes give seven rows: header(2), two leased boxes, header(3), three free
        // boxes. With no leased boxes the list starts at the free header.
        if (leasebBeans != null && leasebBeans.size() > 0) {
            bean1.setItemTypeNum(leasebBeans.size());
            boxs.add(bean1);
            // Leased boxes are flagged 1 and free boxes 0, the same scheme RentLockerAction uses.
            leasebBeans.stream().forEach(bean -> bean.setFlag(1));
            boxs.addAll(leasebBeans);
        }
        if (leisureBeans != null && leisureBeans.size() > 0) {
            bean2.setItemTypeNum(leisureBeans.size());
            boxs.add(bean2);
            leisureBeans.stream().forEach(bean -> bean.setFlag(0));
            boxs.addAll(leisureBeans);
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new adapter is built for each response, so the click listener is set again on every
        // rebuild.
        adapter = new LockerRentInfoAdapter(this,boxs);
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(position->onBoxClick(position));
    }
}
