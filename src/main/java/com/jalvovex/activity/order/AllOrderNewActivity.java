/*
 * Shows one locker order's details and runs its remote-open and recycle actions. onCreate reads
 * the order id from the intent, and every onResume reloads the order through getOrderInfo. Each
 * load repaints the header through configPages; the first successful load builds the three detail
 * pages, and later loads push the new order into them. A confirmed recycle posts the command, then
 * polls the open-box result once a second, while an EventBus OpenResultEvent may report the same
 * result first; isFeedBack makes whichever arrives first win, and number caps the polling. A
 * failed open offers a retry or a manual recycle-success call.
 */
package com.jalvovex.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.adapter.ViewPagerAdapter;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.databinding.LayoutAllordernewactivityBinding;
import com.jalvovex.dialog.RecycleOpenFailDialog;
import com.jalvovex.event.MessageEvent;
import com.jalvovex.load.DialogTool;
import com.jalvovex.ui.OrderNewsLefte;
import com.jalvovex.ui.OrderOperationRight;
import com.jalvovex.ui.OrderSMSCenter;
import com.jalvovex.utils.DialogUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class AllOrderNewActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; every view access below goes through it, so nothing may
     * touch views before onCreate has run.
     */
    public LayoutAllordernewactivityBinding binding;

    /**
     * Latest open-box result query started by openboxresult; onMessageEvent and onDestroy dispose
     * it so a pending poll response is dropped after a pushed result or once the screen closes.
     */
    public Disposable disposable = null;

    //订单ID
    private String id;
    //数据
    private OrderNewModel order;
    //handler
    public Handler handler = new Handler();
    //是否是第一次
    private boolean isFirst = true;


    /**
     * Built together in getFragments: index i of fragments must match index i of titles, because
     * the pager shows fragments and the indicator shows titles by the same position.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    private CommonNavigator commonNavigator;

    /**
     * Kept as fields so refreshFragments can hand a newly loaded order to each page without
     * rebuilding the pager; they stay null until the first successful order load.
     */
    private OrderNewsLefte orderNewsLefte = null;
    private OrderSMSCenter orderSMSCenter = null;
    private OrderOperationRight orderOperationRight = null;


    private boolean needRedirect = false;  //收到开箱结果后需刷新订单或提示失败
    private int  number = 0;  //查询开箱结果次数
    private boolean isFeedBack = false;  //是否已经有收到开箱反馈结果

    /**
     *  处理不同状态的获取订单后的逻辑
     *
     *
     * */
    private void configPages(){

        // Runs after every successful order load, so the order number, the locker text and the
        // status badge are rewritten from the current order each time.
        binding.tvOrderNumber.setText(order.getOrderNo());
        binding.tvAddress.setText("【" + order.getLockerNo() + "】"  + order.getLockerName());
        //订单状态: -2问题件,0待取件,1、4已完成,2、5已回收
        switch (Integer.valueOf(order.getOrderStatus())){
            // A status with no case here leaves the badge and bottom bar as they were; on the
            // first load that means the bar stays hidden, as set in onCreate.
            case 0:
                binding.colBootom.setVisibility(View.VISIBLE);
                // isLimit is checked before isTimeout, so an order with both flags at 1 shows 待回收,
                // not 已超时.
                if(order.getIsLimit() == 1){
                    binding.tvStatus.setText("待回收");
                    binding.tvStatus.setTextColor(binding.tvStatus.getResources().getColor(R.color.doing));
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_doing);
                }else{
                    if(order.getIsTimeout() == 1){
                        binding.tvStatus.setText("已超时");
                        binding.tvStatus.setTextColor(binding.tvStatus.getResources().getColor(R.color.todo));
                        binding.tvStatus.setBackgroundResource(R.drawable.bg_status_todo);
                    }else{
                        binding.tvStatus.setText("待取件");
                        binding.tvStatus.setTextColor(binding.tvStatus.getResources().getColor(R.color.todo));
                        binding.tvStatus.setBackgroundResource(R.drawable.bg_status_todo);
                    }
                }
                break;
            case 1:
            case 4:

                // Finished and recycled orders show the bottom bar only when a reopen is allowed;
                // dealReloadOpenBox decides.
                dealReloadOpenBox();

                binding.tvStatus.setText("已完成");
                binding.tvStatus.setTextColor(binding.tvStatus.getResources().getColor(R.color.done));
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_done);

                break;
            case -2:
                binding.colBootom.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("问题件");
                binding.tvStatus.setTextColor(binding.tvStatus.getResources().getColor(R.color.doing));
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_doing);
                break;
            case 2:
            case 5:
                dealReloadOpenBox();
                binding.tvStatus.setText("已回收");
                binding.tvStatus.setTextColor(binding.tvStatus.getResources().getColor(R.color.done));
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_done);
                break;
        }

    }


    /**
     * reloadOpenBox == 1 shows the bottom bar with only the reopen button, hiding the recycle,
     * call and SMS controls; any other value hides the whole bar.
     */
    private void dealReloadOpenBox(){

        if(order.getReloadOpenBox() == 1){
            binding.colBootom.setVisibility(View.VISIBLE);
            binding.btnOpenAgain.setVisibility(View.VISIBLE);
            binding.btReceveBag.setVisibility(View.GONE);
            binding.btCallPhone.setVisibility(View.GONE);
            binding.tvSendSms.setVisibility(View.GONE);
        }else{
            binding.colBootom.setVisibility(View.GONE);
            binding.btnOpenAgain.setVisibility(View.GONE);
        }
    }




    /**
     * Title-bar back arrow: records the click, then behaves like the system back key.
     */
    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        this.onBackPressed();
    }




    /**
     * Creates the three pages, each given the current order, so it must run after order is loaded;
     * initViewPager is only called from getOrderInfo's success path, which ensures this.
     */
    private void getFragments() {

        titles = new ArrayList<>();
        titles.add("订单详情");
        titles.add("短信记录");
        titles.add("操作记录");

        fragments = new ArrayList<>();
        orderNewsLefte = new OrderNewsLefte(order);
        orderSMSCenter = new OrderSMSCenter(order);
        orderOperationRight = new OrderOperationRight(order);
        fragments.add(orderNewsLefte);
        fragments.add(orderSMSCenter);
        fragments.add(orderOperationRight);

    }

    /**
     * 回收点击事件
     *
     * @param view
     */
    private void onRecycleClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toRecycleOrderAlert();
    }


    /**
     * Builds the tab strip over the pager. Adjust mode spreads the three titles across the width,
     * and ViewPagerHelper.bind forwards the pager's scroll and page changes to the indicator so
     * the line and title scaling follow swipes; tab clicks go the other way through selectPage.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns zero tabs instead of failing if the navigator asks before
                // titles exist.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 6));
                indicator.setColors(ContextCompat.getColor(AllOrderNewActivity.this, R.color.theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                titleView.setBackgroundColor(ContextCompat.getColor(AllOrderNewActivity.this, R.color.picture_color_transparent));
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(ContextCompat.getColor(AllOrderNewActivity.this, R.color.tab_select_color));
                // index is captured per title view, so each tab jumps to its own page.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }

            private void selectPage(int index, View view) {

                FTAutoTrack.trackViewOnClick(view);
                binding.viewpager.setCurrentItem(index);
            }
        });

        binding.magicindicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.magicindicator, binding.viewpager);
        binding.viewpager.setCurrentItem(0);
    }

    /**
     * Dials the number directly with ACTION_CALL; an empty or null number does nothing. When
     * CALL_PHONE is not granted (checkSelfPermission returns nonzero, PERMISSION_GRANTED being 0),
     * it requests the permission at runtime and dials only if the user grants it; a refusal shows
     * a toast asking to enable call permission.
     */
    @Override
    @SuppressLint({"MissingPermission", "WrongConstant"})
    public void callPhone(RxAppCompatActivity activity, String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (PermissionChecker.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
                String[] requests = {"android.permission.CALL_PHONE"};
                (new RxPermissions(activity)).request(requests).subscribe((granted) ->{
                    if (granted) {
                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.show("请开启通话权限");
                    }
                });
            } else {
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
                activity.startActivity(intent);
            }

        }
    }

    /**
     * 拨号
     * @param view
     */
    private void onCallPhoneClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Privacy-sheet orders whose phone contains the 隐私 marker are refused with a toast instead
        // of being dialed; a privacy order with a plain number, or any non-privacy order, is
        // dialed.
        if (order.getPrivacyType() != 0 && order.getUserPhone() != null && order.getUserPhone().contains("隐私")) {
            ToastUtils.show("该面单为隐私面单，不能直接拨打！");
        } else {
            callPhone(this, order.getUserPhone());
        }
    }


    private void onResendSmsClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toReSendSms();
    }

    /**
     * 开箱点击事件
     *
     * @param view
     */
    private void onOpenAgainClick(View view) {
        // The reopen button takes the direct path: commonAction gets isDirect true, so no polling
        // follows and only a pushed OpenResultEvent reports the outcome, as a toast.
        FTAutoTrack.trackViewOnClick(view);
        recycleOrder();
    }


    /**
     * Shown when polling gives up or the result reports a failed open. Cancel records the recycle
     * as successful through recycleSuccessAction; OK resends the recycle command through the same
     * polling path as the first attempt.
     */
    private void openFail() {
        new RecycleOpenFailDialog(AllOrderNewActivity.this, "回收失败，请重试！", new RecycleOpenFailDialog.DiloagClick() {
            @Override
            public void cancle() {
                recycleSuccessAction();
            }

            @Override
            public void ok() {
                // Restarting the recycle resets the poll count so the retry gets the full five
                // queries, and clears the handled result so the retry's result is handled.
                number = 0;
                isFeedBack = false;
                commonAction(RxhttpApi.recycleorder, false);
            }
        }).show();
    }



    /**
     * 处理开箱结果
     *
     * @param s
     * @throws Throwable
     */
    private void handleOpenBoxResult(String s) throws Throwable {
        // A pushed result has already decided the outcome, so a late poll response only closes the
        // progress dialog and schedules no further poll.
        if(isFeedBack){
            DialogTool.dismissProgressDialog();
            return;
        }
        switch (s) {
            // "0" schedules another poll after one second; "1" reloads the order so the page shows
            // its new state; "2" opens the retry-or-confirm dialog.
            case "0":
                reQuery();
                break;
            case "1":
                isFeedBack = true;
                // Resetting number ends this round, so a later recycle counts its polls from zero.
                number = 0;
                DialogTool.dismissProgressDialog();
                getOrderInfo();
                break;
            case "2":
                number = 0;
                isFeedBack = true;
                DialogTool.dismissProgressDialog();
                openFail();
                break;
        }
    }


    /**
     * Posted on the activity's handler so onDestroy can drop a pending poll with
     * removeCallbacksAndMessages.
     */
    private void reQuery(){
        handler.postDelayed(
                AllOrderNewActivity.this::retryOpenBoxResult, 1000);
    }

    private void recycleOrder(){
        commonAction(RxhttpApi.recycleorder, true);
    }

    /**
     * 回收成功直接手动调用后台结口
     * 并更新页面状态
     */
    private void recycleSuccessAction() {
        // Reports the recycle as done without a box open, then posts MessageEvent(2) on EventBus
        // and reloads this order so the new status shows.
        DialogTool.showProgressDialog(this, "加载中");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RxHttp.postBody(RxhttpApi.recycleSuccess)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String s) {

                        MessageEvent messageEvent = new MessageEvent(2);
                        EventBus.getDefault().post(messageEvent);
                        ToastUtils.show("回收成功！");
                        getOrderInfo();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    
    /**
     * Valid only after initViewPager has created the three pages; getOrderInfo calls it only once
     * isFirst is false.
     */
    private void refreshFragments(){
        orderNewsLefte.refreshData(order);
        orderSMSCenter.refreshData(order);
        orderOperationRight.refreshData(order);
        
    }

    /**
     * 再次尝试获取开箱反馈结果
     *
     */
    private void retryOpenBoxResult() {
        // Counts this poll before sending it; openboxresult gives up once the count passes 4.
        number ++ ;
        //继续查询开箱结果
        openboxresult();
    }

    private void toReSendSms() {
        // Only the confirm button sends the SMS; cancel just records the dialog click.
        DialogUtils.showAlert(this,
                "提示",
                "确定要重发短信吗？",
                "确定",
                (dialog, which) -> {
                    confirmResendSms(dialog, which);
                },
                "取消",
                (dialog, which) -> {
                    FTAutoTrack.trackDialog(dialog, which);
                });
    }

    

    /**
     * 开箱
     */
    private void toRecycleOrderAlert() {
        DialogUtils.showAlert(this,
                "提示",
                "该订单会远程开箱回收，是否确认回收？",
                "确定",

                (dialog, which) -> {
                    confirmRecycleOrder(dialog, which);
                },
                "取消",
                (dialog, which) -> {
                    FTAutoTrack.trackDialog(dialog, which);
                });
    }

    /**
     * 确定重新发送取货短信
     *
     * @param dialog
     * @param which
     */
    private void confirmResendSms(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        commonAction(RxhttpApi.reloadsendSms, false);
    }

    private void confirmRecycleOrder(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        // A fresh recycle clears the poll count and the handled flag left by any earlier round, so
        // this round's result is handled and polled up to five times.
        number = 0;
        isFeedBack = false;
        commonAction(RxhttpApi.recycleorder, false);
    }


    /**
     * Posts the order id to api and decides what follows. isDirect true only confirms the command
     * was sent. False sets needRedirect, so a pushed result reloads the order or shows the failure
     * dialog; it then starts result polling for recycleorder, or reloads the order for any other
     * api such as the SMS resend. isFeedBack is cleared here only for direct sends, while
     * non-direct callers clear it before calling.
     */
    public void commonAction(String api, boolean isDirect) {

        this.needRedirect = !isDirect;
        if(isDirect){
            this.isFeedBack = false;
        }

        // The observer used below shows no dialog of its own, so the progress dialog is handled
        // here and in the callbacks.
        DialogTool.showProgressDialog(this, "加载中");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RxHttp.postBody(api)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String s) {

                        if (isDirect) {
                            DialogTool.dismissProgressDialog();
                            ToastUtils.show("指令发送成功！");
                        } else {
                            if (api.equals(RxhttpApi.recycleorder)) {
                                // Swaps the loading text while the result is polled;
                                // handleOpenBoxResult, onMessageEvent or the poll cap in
                                // openboxresult closes it.
                                DialogTool.showProgressDialog(AllOrderNewActivity.this, "开箱中...");
                                openboxresult();
                            } else {
                                ToastUtils.show("短信发送成功！");
                                getOrderInfo();
                            }


                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        DialogTool.dismissProgressDialog();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    
    /**
     * 获取订单详情
     */
    public void getOrderInfo() {

        // Every successful load replaces order, repaints the header, and either builds the pages
        // (first time) or refreshes them. isFirst flips only in initViewPager, so after a failed
        // first load the pages are built by the next successful load, such as on the next
        // onResume.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RxHttp.get(RxhttpApi.orderinfo)
                .addAll(params)
                .asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<OrderNewModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(OrderNewModel orderModel) {
                        order = orderModel;

                        configPages();

                        if(isFirst){
                            initViewPager();
                        }else {
                            refreshFragments();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show("网络开小差了~~");
                    }
                });
    }

    
    public void initViewPager(){

        getFragments();

        //设置viewpaper
        binding.viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count (3), so all three pages stay attached and
        // refreshFragments always reaches live fragments.
        binding.viewpager.setOffscreenPageLimit(fragments.size());

        initMagicIndicator();

        // Cleared last so later loads refresh the pages instead of rebuilding them.
        isFirst = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        binding = LayoutAllordernewactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here and unregistered in onDestroy, so onMessageEvent receives open-box
        // results only while this screen exists.
        EventBus.getDefault().register(this);

        // 标题栏
        binding.titlebar.setMidText("详情");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);

        // HistoryOrderQueryActivity hands over the order itself under "history_order".
        OrderNewModel history = (OrderNewModel) getIntent().getSerializableExtra("history_order");
        // The history order's numeric id is turned into the same string form as the plain "id"
        // extra, and every request sends this id.
        id = history != null ? String.valueOf(history.getId()) : getIntent().getStringExtra("id");

        binding.btReceveBag.setOnClickListener(this::onRecycleClick);//回收
        binding.btCallPhone.setOnClickListener(this::onCallPhoneClick);
        binding.tvSendSms.setOnClickListener(this::onResendSmsClick);//重发短信
        binding.btnOpenAgain.setOnClickListener(this::onOpenAgainClick);

        // The bottom bar stays hidden until configPages shows it for a loaded order.
        binding.colBootom.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending one-second retry poll so it cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pushed open-box result, delivered on the main thread. It is ignored once a result has been
     * handled or when it belongs to another order; otherwise it wins over polling, and isFeedBack
     * makes later poll responses be dropped. After a direct reopen (needRedirect false) it only
     * shows an opened or failed toast; after a recycle it stops polling, then reloads the order or
     * shows the failure dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenResultEvent openResultEvent) {
        TrackLog.e("GeneralOrder","收到开箱结果："+openResultEvent.toString());
        if(isFeedBack){
            return;
        }

        // order is null until the first load succeeds, so any result arriving before then is
        // dropped.
        if(order == null || !openResultEvent.orderId.equals(order.getId())){//不是当前订单的开箱结果
            return;
        }

        isFeedBack = true;
        DialogTool.dismissProgressDialog();
        if(!needRedirect){
            if(openResultEvent.isOpen){
                ToastUtils.show("箱门已打开！");
            }else{
                ToastUtils.show("箱门打开失败！");
            }
            return;
        }

        number = 0;
        // Cancels the in-flight poll request; a retry already posted to handler can still send one
        // query, but handleOpenBoxResult drops its response because isFeedBack is set.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if(openResultEvent.isOpen){
            getOrderInfo();
        }else{
            openFail();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows fresh order state; the
        // first resume after onCreate does the initial load.
        getOrderInfo();
    }


    /**
     * Sends one open-box result query, or gives up. number counts the polls already made: for 0
     * through 4 a query is sent, so at most five go out about one second apart; when reQuery
     * raises it to 5, isFeedBack is set and the failure dialog opens.
     */
    public void openboxresult() {

        if (number > 4) {
            isFeedBack = true;
            DialogTool.dismissProgressDialog();
            openFail();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("type", "104");
            disposable = RxHttp.get(RxhttpApi.openboxresult)
                    .addAll(params)
                    .asResponse(String.class)
                    .compose(RxhttpUtils.genTransformer())
                    .to(RxLife.to(this))
                    .subscribe(
                            s -> {
                                handleOpenBoxResult(s);
                            },
                            throwable -> {
                                // A network or server error ends polling: the dialog closes and no
                                // retry is scheduled.
                                DialogTool.dismissProgressDialog();
                                ToastUtils.show(throwable.getMessage());
                            });
        }
    }


}
