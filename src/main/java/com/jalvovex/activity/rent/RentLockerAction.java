/*
 * Lets the user rent or renew sub-boxes of one locker. It lists the locker's leased and free
 * boxes, lets the user pick boxes and a term of 1, 2, 3 or 6 months, shows the running price and
 * posts the order. The locker comes in the "data" extra and an optional box number to preselect in
 * "subNo". onCreate registers for BackFinishEvent and builds the month row; every onResume fetches
 * locker details and the wallet balance, and init rebuilds the box list and adapter from the
 * response. Box clicks and month clicks both end in reComputeMoney, and confirming the dialog runs
 * AddRent with the current choice.
 */
package com.jalvovex.activity.rent;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.adapter.LockerRentActionAdapter;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.AllRentModel;
import com.jalvovex.bean.LeaseLockerInfoModel;
import com.jalvovex.bean.WalletModel;
import com.jalvovex.databinding.ActivityRentActionBinding;
import com.jalvovex.event.BackFinishEvent;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.DistanceUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.SpacesItemDecoration;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class RentLockerAction extends BaseActivity {
    private MyadapterTime myadapterTime;

    public static int selectSize = -1;
    public ActivityRentActionBinding binding;
    /**
     * Box rows shown in the list, leased boxes first and then free ones. The list is rebuilt from
     * scratch on each locker-info response.
     */
    private List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> boxs;
    private LockerRentActionAdapter adapter;
    public Handler handler = new Handler();
    private AllRentModel.ListBean lockerBean;
    /**
     * The latest server response. The price helpers read unit prices from it, so no total can be
     * computed before the first successful fetch.
     */
    private LeaseLockerInfoModel leaseLockerInfoModel;
    /**
     * Box number to preselect, taken from the "subNo" extra; -1 when the extra is absent.
     */
    private int subNo = -1;
    /**
     * Boxes selected as of the last reComputeMoney. It stays null until the first total is
     * computed, and onGoonClick treats that like an empty selection.
     */
    public List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> selectBox = null;
    /**
     * Term choices in months, in display order. selectIndex indexes this list, so its default of 0
     * means 1 month.
     */
    private List<Integer> monthList =new ArrayList<>(Arrays.asList(1, 2, 3, 6));
    private Integer selectIndex=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        // Registered here and unregistered in onDestroy, so a posted BackFinishEvent closes this
        // screen for as long as it exists.
        EventBus.getDefault().register(this);
        binding = ActivityRentActionBinding.inflate(getLayoutInflater());
        lockerBean = (AllRentModel.ListBean) getIntent().getSerializableExtra("data");
        subNo = getIntent().getIntExtra("subNo", -1);
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("副柜整租");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        // initViews creates the month adapter before any data arrives, so init and onMonthSelected
        // can always notify it.
        initViews();
        Calendar.getInstance().getTimeInMillis();
        initListener();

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
        // Runs on every resume, not only the first. Returning from another screen refetches the
        // balance and rebuilds the box list, which drops earlier box picks except the subNo match
        // and resets the term to the first entry.
        initData();
    }

    private void initData() {
        getLockerInfo();
        getWallet();
    }

    private void initListener() {
        binding.tvGoon.setOnClickListener(this::onGoonClick);
    }

    private void initViews() {
        binding.recyclerTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerTop.addItemDecoration(new SpacesItemDecoration(18, 0, 0, 0));
        setChose();
    }

    /**
     * The clicked position is not used. The total is recomputed from the selected flags of every
     * box in the adapter, then all rows are redrawn.
     */
    private void onItemSelected(int position) {
        reComputeMoney();
        adapter.notifyDataSetChanged();
    }

    private void onGoonClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        if (selectBox == null || selectBox.size() == 0) {
            ToastUtils.show("请先选择要租用的柜子！");
        } else {
            new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.tip_info)//设置标题的图片
                    .setTitle("提示")//设置对话框的标题
                    .setMessage("确定租用或续租？")//设置对话框的内容
                    //设置对话框的按钮
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which)->onConfirmRent(dialog, which))
                    .show();
        }
    }

    private void onConfirmRent(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        AddRent();
    }

    /**
     * Reads the selection again from the adapter rather than from selectBox, and sends only box
     * numbers. For example, boxes 3 and 7 selected with the second term chosen post lockerNo,
     * month 2 and subNos [3, 7].
     */
    private void AddRent() {
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> boxs1 = adapter.getBoxs();
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> collect1 = boxs1.stream().filter(bean -> bean.isSelected()).collect(Collectors.toList());
        List<Integer> collect2=collect1.stream().map(LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean::getSubNo).collect(Collectors.toList());
        // The progress dialog is closed in onError; on success the activity finishes.
        DialogTool.showProgressDialog(this, "加载中");
        Map<String,Object>map=new HashMap<>();
        map.put("lockerNo", lockerBean.getLockerNo());
        map.put("month", monthList.get(selectIndex));
        map.put("subNos", collect2);
        RxHttp.postBody(RxhttpApi.lease_locker)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String >(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String lockersListModel) {
                       ToastUtils.show("操作成功");
                       RentLockerAction.this.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        DialogTool.dismissProgressDialog();
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            int code = serverException.getErrno();
                            String errorMessage = serverException.getReturnMsg();
                            // Error code 402 opens InMoneyActivity. The message check below is
                            // separate, so the server message is still toasted after that screen
                            // is started.
                            if (code == 402) {
                                ActivityControUtils.startActivity(InMoneyActivity.class);
                            }
                            if (!TextUtils.isEmpty(e.getMessage())){
                                ToastUtils.show(errorMessage);
                            }

                        }
                    }
                });
    }

    /**
     * Adds one main-price box for the chosen term to the running total: unit main price times
     * months. For example, 10 at 3 months added to 0.0 gives 30.0.
     */
    private Double addMainPrice(Double newValue) {
        Double sumPrice = new Double(newValue + leaseLockerInfoModel.getLeaseDetails().getLeasePrice().getMainPrice() * monthList.get(selectIndex));
        return sumPrice;
    }

    /**
     * Same as addMainPrice but with the deputy unit price. For example, 5 at 3 months added to
     * 30.0 gives 45.0.
     */
    private Double addDeputyPrice(Double newValue) {
        Double sumPrice = new Double(newValue + leaseLockerInfoModel.getLeaseDetails().getLeasePrice().getDeputyPrice() * monthList.get(selectIndex));
        return sumPrice;
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    public void getLockerInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("lockerNo", lockerBean.getLockerNo());
        // Sends the device coordinates held in MyApplication along with the locker number.
        map.put("longitude", MyApplication.longitude);
        map.put("latitude", MyApplication.latitude);
        RxHttp.get(RxhttpApi.lease_locker_info)
                .addAll(map)
                .asResponse(LeaseLockerInfoModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LeaseLockerInfoModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(LeaseLockerInfoModel lockersListModel) {
                        // Drops the response when either value is null, leaving the previous list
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

    public void getWallet() {
        HashMap<String, Object> map = new HashMap<>();
        RxHttp.get(RxhttpApi.walletinfo)
                .addAll(map)
                .asResponse(WalletModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<WalletModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(WalletModel walletModel) {
                        // Shows the wallet's sumAmount after the "余额：¥" prefix.
                        binding.tvWallet.setText("余额：¥" + walletModel.getSumAmount());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fills the header texts, then flags leased boxes 1 and free boxes 0 before merging them into
     * one list, so the adapter can tell the two groups apart.
     */
    public void init() {
        binding.tvAddress.setText(leaseLockerInfoModel.getAddress());
        binding.tvYtostationcode.setText(leaseLockerInfoModel.getLockerNo());
        binding.tvDistance.setText(DistanceUtils.getDistance(leaseLockerInfoModel.getDistance()));
        boxs = new ArrayList<>();
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> leasebBeans = leaseLockerInfoModel.getLeaseDetails().getLease();
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> leisureBeans = leaseLockerInfoModel.getLeaseDetails().getLeisure();
        if (leasebBeans != null && leasebBeans.size() > 0) {
            leasebBeans.stream().forEach(bean -> bean.setFlag(1));
            boxs.addAll(leasebBeans);
        }
        if (leisureBeans != null && leisureBeans.size() > 0) {
            leisureBeans.stream().forEach(bean -> bean.setFlag(0));
            boxs.addAll(leisureBeans);
        }
        // Preselects the box the caller passed in subNo. Every other box keeps whatever selected
        // state came from the server object.
        boxs.forEach(bean->markSelectedIfMatch(bean));//传入了选择的柜子
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A new adapter replaces the old one on every response. reComputeMoney reads boxes through
        // this adapter, so it must be assigned before the call at the end.
        adapter = new LockerRentActionAdapter(this, boxs,leaseLockerInfoModel.getLeaseDetails().getLeasePrice());
        binding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(position->onItemSelected(position));
        // Resets the term to the first entry and redraws the month row so its highlight matches.
        selectIndex = 0;
        myadapterTime.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        reComputeMoney();
    }

    private void markSelectedIfMatch(LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean bean) {
        // A box is preselected only when its number equals subNo; the boxed number is compared as
        // an int.
        if (bean.getSubNo() == subNo) {
            bean.setSelected(true);
        }
    }

    /**
     * Collects the selected boxes into selectBox and totals them. AtomicReference is a mutable
     * holder the lambda can update. For example, at 3 months with main price 10 and deputy price
     * 5, one type-1 box and one other box take the total from 0.0 to 30.0 to 45.0, shown as
     * "￥45.0".
     */
    private void reComputeMoney() {
        List<LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean> boxs = adapter.getBoxs();
        selectBox = boxs.stream().filter(bean -> bean.isSelected()).collect(Collectors.toList());
        AtomicReference<Double> sumPrice = new AtomicReference<>(0.0);
        selectBox.forEach(bean -> accumulatePrice(sumPrice, bean));
        binding.tvMony.setText("￥"+sumPrice.get());
    }

    private void accumulatePrice(AtomicReference<Double> sumPrice, LeaseLockerInfoModel.LeaseDetailsBean.LeisureBean selectBean) {
        // Type 1 boxes are charged at the main price and any other type at the deputy price.
        if (selectBean.getType().equals(1)) {
            sumPrice.updateAndGet(this::addMainPrice);
        } else {
            sumPrice.updateAndGet(this::addDeputyPrice);
        }
    }




    /**
     * An inner, non-static class, so convert can read the activity's selectIndex and getColor. It
     * highlights the row whose position equals selectIndex.
     */
    public class MyadapterTime extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public MyadapterTime(int layoutResId, @Nullable List<Integer> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(BaseViewHolder holder, Integer item) {
            holder.setText(R.id.times, item + "个月");

            // Both branches set the background and text color because row views are reused.
            // Styling only the highlighted case would leave stale highlights on other rows.
            if (holder.getLayoutPosition() == selectIndex) {
                holder.setBackgroundRes(R.id.times,R.drawable.bg_theme_5dp);
                holder.setTextColor(R.id.times,getColor(R.color.theme_color));
            }else {
                holder.setBackgroundRes(R.id.times,R.drawable.bg_openlock_5dp);
                holder.setTextColor(R.id.times,getColor(R.color.c3333));
            }


        }
    }



    public void setChose() {
        // The adapter is given monthList itself, so its rows follow that list's order and
        // positions match selectIndex.
        myadapterTime = new MyadapterTime(R.layout.item_time, monthList);
        binding.recyclerTop.setAdapter(myadapterTime);
        myadapterTime.setOnItemClickListener(this::onMonthSelected);
    }

    private void onMonthSelected(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the box adapter, null until the first locker-info response, so the total
        // is recomputed only once boxes exist. The parameter named adapter is the month adapter.
        selectIndex = position;
        myadapterTime.notifyDataSetChanged();
        if (this.adapter != null) {
            reComputeMoney();
        }
    }
}
