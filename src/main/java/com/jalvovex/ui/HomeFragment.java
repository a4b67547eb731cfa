/*
 * Drives the home screen: a banner carousel, counts of pending, recycle and problem orders,
 * account balance and free tickets, today's send and pickup numbers, an order search box and
 * shortcuts to other screens. onCreateView starts the banner request; every onResume sets the
 * listeners and refetches the home info and today's figures, and pull-to-refresh refetches the
 * home info and the banner. Each request is bound to the view lifecycle and writes its result
 * straight into the binding. Clicks go through the one onClick switch, except scanning, which
 * opens the scanner for a result that onActivityResult turns into an order search.
 */
package com.jalvovex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.CollectScanActivity;
import com.jalvovex.activity.HomeOrderlist;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.activity.delivery.CabinetList;
import com.jalvovex.activity.order.AllOrderActivity;
import com.jalvovex.activity.order.DeliveryRecordActivity;
import com.jalvovex.bean.HomeBanner;
import com.jalvovex.bean.MyDataInfo;
import com.jalvovex.bean.TodayOrderData;
import com.jalvovex.databinding.FragmentHomeBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * Request code passed to startActivityForResult in startScan and checked in onActivityResult.
     */
    public final static int SCAN_ORDER_NO = 100;
    private FragmentHomeBinding binding;
    /**
     * Final list handed to the banner adapter in useBanner and refilled in place by loadBanner.
     */
    private final List<HomeBanner> banners = new ArrayList<>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // The banner is fetched once per view creation here and again only on pull-to-refresh, not
        // on resume.
        loadBanner();//获取轮播图并配置
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the requests so the refresh listener and click handlers are set while data
        // is loading.
        init();//初始化
        loadMyDataInfo();//获取首页资料
        getTodayData();
    }

    //获取结果返回时
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner is handled; a cancel, another request code, or
        // an empty scan result does nothing.
        if (requestCode == SCAN_ORDER_NO && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("result");
            if (!TextUtils.isEmpty(scanResult)) {
                // A scanned code is searched the same way as text typed into the query box, with
                // status "-1".
                AllOrderActivity.start(getActivity(), "-1", scanResult);
            }
        }
    }

    //点击时触发
    @Override
    public void onClick(View view) {
        Intent intent;
        // Every click is reported to FTAutoTrack before it is routed.
        FTAutoTrack.trackViewOnClick(view);
        switch (view.getId()) {
            case R.id.rl_post:
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException here.
                MainActivity activity = (MainActivity) getActivity();
                activity.requestCodeQRCodePermissions();//请求扫码权限
                // Opens the cabinet list with type 1; the reservation shortcut below opens the
                // same screen with type 2.
                intent = (new Intent(getActivity(), CabinetList.class).putExtra("type",1));
                ActivityControUtils.startActivity(intent);
                break;
            case R.id.rl_wait://待取件
                // The three order-list shortcuts open HomeOrderlist with a title and types 0, -11
                // and -10.
                ActivityControUtils.startActivity(new Intent(getActivity(), HomeOrderlist.class).putExtra("title","待取件").putExtra("type",0));
                break;
            case R.id.rl_yiyang://问题件
                ActivityControUtils.startActivity(new Intent(getActivity(), HomeOrderlist.class).putExtra("title","问题件").putExtra("type",-11));
                break;
            case R.id.rl_bake://待回收
                ActivityControUtils.startActivity(new Intent(getActivity(), HomeOrderlist.class).putExtra("title","待回收").putExtra("type",-10));
                break;
            case R.id.rel_to_yuyue://去预约
                intent = (new Intent(getActivity(), CabinetList.class).putExtra("type", 2));
                ActivityControUtils.startActivity(intent);
                break;
            case R.id.btn_query://查询按钮
                String barNo = binding.etQuery.getText().toString();
                // Empty input shows a toast and returns before any navigation.
                if (TextUtils.isEmpty(barNo)) {
                    ToastUtils.show("请先输入查询内容");
                    return;
                }
                binding.etQuery.clearFocus();;//搜索框失去焦点
                AllOrderActivity.start(getActivity(), "-1", barNo);
                break;
            case R.id.tv_recharge:
                intent = new Intent(getActivity(), InMoneyActivity.class);
                ActivityControUtils.startActivity(intent);
                break;
            case R.id.rl_post_order:
                intent = new Intent(getActivity(), DeliveryRecordActivity.class);
                // The post-order shortcut opens delivery records with type 1, while both today
                // shortcuts below open it with type 0.
                ActivityControUtils.startActivity(intent.putExtra("type",1));
                break;
            case R.id.rl_today_post:
            case R.id.rl_today_fetch:
                intent = new Intent(getActivity(), DeliveryRecordActivity.class);
                ActivityControUtils.startActivity(intent.putExtra("type",0));
                break;
            case R.id.rl_all_order://全部订单
                // Opens all orders with status "0" and no search keyword.
                AllOrderActivity.start(getActivity(), "0",null);
                break;
        }

    }

    //init初始化
    private void init() {
        // Pull-to-refresh reloads the home info and the banner but not today's send and pickup
        // numbers.
        binding.smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMyDataInfo();//获取首页资料
                loadBanner();//获取轮播图并配置
            }
        });
        binding.rlPost.setOnClickListener(new View.OnClickListener() {
            //给VIew设置点击事件
            @Override
            public void onClick(View view) {

                FTAutoTrack.trackViewOnClick(view);
            }
        });
        binding.rlPost.setOnClickListener(this);
        binding.relToYuyue.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.rlAllOrder.setOnClickListener(this);
        binding.rlWait.setOnClickListener(this);
        binding.rlBake.setOnClickListener(this);
        binding.rlYiyang.setOnClickListener(this);
        binding.btnQuery.setOnClickListener(this);
        // setRawInputType requests a numeric keyboard while leaving how the text is displayed
        // unchanged.
        binding.etQuery.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        //扫码查询订单
        binding.llScan.setOnClickListener(view -> startScan(view));
        binding.rlPostOrder.setOnClickListener(this);
        binding.rlTodayPost.setOnClickListener(this);
        binding.rlTodayFetch.setOnClickListener(this);
    }

    /**
     * 进入扫码界面
     */
    private void startScan(View view) {
        FTAutoTrack.trackViewOnClick(view);
        Intent it = new Intent(getActivity(), CollectScanActivity.class);
        it.putExtra("type", 2);
        // Starting for a result sends the scanned code back to onActivityResult under
        // SCAN_ORDER_NO.
        startActivityForResult(it, SCAN_ORDER_NO);
    }
    /**
     * 获取轮播图列表
     */
    private void loadBanner() {
        // Hidden until a non-empty list arrives; on an empty list, null or failure it stays hidden
        // and the empty image is left as it was.
        binding.banner.setVisibility(View.GONE);//先隐藏轮播图
        RxHttp.get(RxhttpApi.bannerList)
                .asResponseList(HomeBanner.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(getViewLifecycleOwner()))
                .subscribe(new DefaultNoDialogObserver<List<HomeBanner>>() {
                    @Override
                    public void onSuccess(List<HomeBanner> result) {
                        if (result != null) {
                            if (result.size() > 0) {
                                binding.banner.setVisibility(View.VISIBLE);
                                binding.ivEmpty.setVisibility(View.GONE);
                                // Clearing before adding replaces the old banners, so a refresh
                                // does not duplicate them.
                                banners.clear();
                                banners.addAll(result);
                                useBanner();
                            }
                        }
                    }
                });
    }
    /**
     * 获取首页资料
     */
    private void loadMyDataInfo() {
        RxHttp.get(RxhttpApi.homeInfo)
                .asResponse(MyDataInfo.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(getViewLifecycleOwner()))   //感知生命周期
                .subscribe(new DefaultObserver<MyDataInfo>(getChildFragmentManager()) {
                    @Override
                    public void onSuccess(MyDataInfo result) {
                        // This request stops the pull-to-refresh indicator, since loadBanner never
                        // calls finishRefresh.
                        binding.smartrefresh.finishRefresh();
                        configMyInfo(result);//设置页面数据
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        binding.smartrefresh.finishRefresh();
                        binding.smartrefresh.finishLoadMore();
                    }
                });
    }
    /**
     * 设置首页信息
     */
    private void configMyInfo(MyDataInfo data) {
        // A null result changes nothing; otherwise getOrderInfo and getAccountInfo are read
        // without null checks.
        if (data != null) {
            // The awaiting-recycle count is also stored in a static field on MyApplication,
            // outside this fragment.
            MyApplication.needRecycleNum=data.getOrderInfo().getAwaitRecycle();
            binding.tvNoFetch.setText(String.valueOf(data.getOrderInfo().getNotFinish()));//待取件
            binding.tvRecycle.setText(String.valueOf(data.getOrderInfo().getAwaitRecycle()));//代回收
            binding.tvError.setText(String.valueOf(data.getOrderInfo().getException()));//问题件
            binding.tvTotalSum.setText(String.valueOf(data.getAccountInfo().getSumAmount()));//总余额
            binding.tvFreeNum.setText(String.valueOf(data.getAccountInfo().getFreeTicket()));//免费券
        }
    }
    /**
     * Fetches today's send and pickup counts on each resume; it never calls finishRefresh, so it
     * does not affect the refresh indicator.
     */
    private void getTodayData(){
        RxHttp.get(RxhttpApi.TODAY_ORDER_DATA)
                .asResponse(TodayOrderData.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(getViewLifecycleOwner()))   //感知生命周期
                .subscribe(new DefaultObserver<TodayOrderData>(getChildFragmentManager()) {
                    @Override
                    public void onSuccess(TodayOrderData result) {
                        // A null result keeps the numbers already shown.
                        if (result!=null){
                            binding.todayPost.setText(String.valueOf(result.getTodaySend()));//今日投递
                            binding.todayFetch.setText(String.valueOf(result.getTodayPick()));//今日取件
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Sets a new image adapter over the shared banners list, ties the carousel to this fragment's
     * lifecycle and adds a circle indicator; each image loads with 30-pixel rounded corners, full
     * disk caching and a placeholder while loading.
     */
    public void useBanner() {
        binding.banner.setAdapter(new BannerImageAdapter<HomeBanner>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBanner data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ads))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getActivity()));
    }


}
