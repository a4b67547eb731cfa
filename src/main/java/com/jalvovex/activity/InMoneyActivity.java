/*
 * Recharges the user's account. On create it requests the payment method and the list of recharge
 * packages, then shows the packages in a list where one can be selected; the first is preselected,
 * and rechargeItemId tracks the chosen package's id. When the method is "ALLIN", pressing pay
 * opens a WeChat mini program with that id and the login token. Otherwise it asks the server for
 * payment parameters and hands them to WXPay. WXPay reports back through the OnWxPayResultListener
 * callbacks, and on success the screen posts RechargeEvent and closes.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.PriceModel;
import com.jalvovex.databinding.LayoutInmoneyactivityBinding;
import com.jalvovex.event.RechargeEvent;
import com.jalvovex.utils.LogUtil;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.wxapi.WXPay;
import com.jalvovex.wxapi.WXPayData;
import com.orhanobut.hawk.Hawk;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class InMoneyActivity extends BaseActivity implements WXPay.OnWxPayResultListener {
    public LayoutInmoneyactivityBinding binding;
    private WXPay wXPayUtils;
    /**
     * Id of the selected package, sent by both payment paths; it stays "" until initData loads at
     * least one package.
     */
    private String rechargeItemId = "";
    /**
     * Null until the payment-method request succeeds, so a tap before then, or after that request
     * failed, takes the AddMoney path.
     */
    private String appPayMethod;

    /**
     * Hides the bonus panel first and shows it only for positive free tickets or a positive gift
     * amount. If both are positive, the gift block runs last and overwrites title, count and
     * description: 2 tickets with gift 5 show "￥" and "5".
     */
    private void dealWelfare(PriceModel.DataBean dataBean){
        binding.conFl.setVisibility(View.GONE);
        // The ticket count is a nullable wrapper, so it is checked for null before the comparison.
        if (dataBean.getFreeTicket() != null && dataBean.getFreeTicket() > 0) {
            binding.conFl.setVisibility(View.VISIBLE);
            binding.tvFlTitle.setText("免费券");
            binding.tvNum.setText(dataBean.getFreeTicket() + "张");
            binding.tvFlDesc.setText("实得￥" + dataBean.getRechargeAmount() + "+免费券" + dataBean.getFreeTicket() + "张");
        }
        if (dataBean.getGaveAmount() > 0) {
            binding.tvFlTitle.setText("￥");
            binding.tvNum.setText(dataBean.getGaveAmount() + "");
            binding.conFl.setVisibility(View.VISIBLE);
            binding.tvFlDesc.setText("实得￥" + dataBean.getRechargeAmount() + "+" + dataBean.getGaveAmount());
        }
    }

    private void onPriceItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag so exactly one package is marked; notifyDataSetChanged then redraws
        // each item with its selected or unselected style.
        for (PriceModel.DataBean bean : list) {
            bean.isSelect = false;
        }
        list.get(position).isSelect = true;
        dealWelfare(list.get(position));
        rechargeItemId = String.valueOf(list.get(position).getId());
        myadapter.notifyDataSetChanged();
        binding.tvWallet.setText(MyApplication.money + list.get(position).getRechargeAmount());
    }

    private void onCloseClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onPayClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        if (appPayMethod != null) {
            if (appPayMethod.equals("ALLIN")) {//微信小程序支付
                toWxMaApp();
            } else {// 微信开放平台
                AddMoney();
            }
        } else {
            AddMoney();
        }
    }

    /**
     * 拉取微信小程序
     */
    private void toWxMaApp() {
        // A new API instance is made on each tap, keyed by the app's WeChat id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, MyApplication.WXAPP_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
//        小程序原始 ID
        req.userName = MyApplication.WxMaAppID;
//        拉起小程序页面的可带参路径
        LoginResult loginResult = Hawk.get(HawkKey.KEY_LOGIN);
        // The path carries the package id and the stored login token as query parameters, so a
        // login result must already be stored in Hawk.
        req.path = "pages/recharge/index?rechargeItemId=" + rechargeItemId+"&appToken="+loginResult.getToken();
//        指定正式版或体验版打开。
//        正式版 MINIPROGRAM_TYPE_RELEASE = 0
//        体验版 MINIPROGRAM_TYPE_TRIAL = 1
//        开发版 MINIPROGRAM_TYPE_PREVIEW = 2
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    public void AddMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("rechargeItemId", rechargeItemId);

        RxHttp.postBody(RxhttpApi.rechargeapp)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String s) {
                        // Parses the response as WXPayData and turns it into a WeChat pay request;
                        // the outcome comes later through payWxCancel, payWxFailed or
                        // payWxSuccess.
                        wXPayUtils.genPayReq(JSON.parseObject(s, WXPayData.class));
                        LogUtil.i(JSON.parseObject(s, WXPayData.class).toString());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private List<PriceModel.DataBean> list;
    private Myadapter myadapter;

    public void getMoneyList() {
        HashMap<String, String> params = new HashMap<>();
        RxHttp.get(RxhttpApi.discountinfo)
                .addAll(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull String data) {
                        initData(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Requests the app's payment method and stores the returned string in appPayMethod; errors
     * reach only the base observer.
     */
    public void getWallet() {
        HashMap<String, String> params = new HashMap<>();
        RxHttp.get(RxhttpApi.appPayMethod)
                .addAll(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(@NonNull String data) {
                        appPayMethod = data;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void initData(String data) {
        // Makes a fresh list on each call; a null or empty parse returns before the adapter is
        // built, leaving no items and rechargeItemId unchanged.
        list = new ArrayList<>();

        List<PriceModel.DataBean> beans = JSON.parseArray(data, PriceModel.DataBean.class);
        if (beans == null || beans.isEmpty()) return;
        this.list.addAll(beans);
        // Preselecting the first package means paying without a tap uses its id, and the wallet
        // and bonus labels start filled in.
        this.list.get(0).isSelect = true;
        rechargeItemId = String.valueOf(this.list.get(0).getId());
        binding.tvWallet.setText(MyApplication.money + this.list.get(0).getRechargeAmount());
        dealWelfare(this.list.get(0));

        // The adapter wraps this same list, so the flag changes made in onPriceItemClicked appear
        // after notifyDataSetChanged.
        myadapter = new Myadapter(R.layout.item_inmoney, list);
        binding.recycler.setAdapter(myadapter);
        myadapter.setOnItemClickListener((adapter, view, position) ->
                this.onPriceItemClicked(adapter, view, position));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the binding exists; this works because its success callback only sets
        // appPayMethod.
        getWallet();
        customHandleTransStatusBar(true);//自定义状态栏

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        // 初始化Binding
        binding = LayoutInmoneyactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titlebar.setMidText("账户充值");

        binding.titlebar.setLeftCloseImgClickListener((view) ->
                this.onCloseClicked(view));

        binding.conFl.setVisibility(View.GONE);
        binding.tvGoon.setOnClickListener((view) ->
                this.onPayClicked(view));

        // Requested after setContentView because initData writes into binding views.
        getMoneyList();
        // AddMoney's success callback calls genPayReq on this instance, and this activity receives
        // the pay results as listener.
        wXPayUtils = new WXPay(this);
        wXPayUtils.setOnWxPayResultListener(this);
    }

    @Override
    public void payWxCancel() {
        ToastUtils.show("充值取消");
    }

    @Override
    public void payWxFailed() {
        ToastUtils.show("充值失败");
    }

    @Override
    public void payWxSuccess() {
        ToastUtils.show("充值成功");
        //发送事件
        EventBus.getDefault().post(new RechargeEvent());
        // Closes only after posting, so RechargeEvent subscribers are told about the recharge.
        finish();
    }


    /**
     * An inner class, so convert can call the activity's getColor. Selected packages get the first
     * background and icon and white text; the others get the second set and the theme color.
     */
    public class Myadapter extends BaseQuickAdapter<PriceModel.DataBean, BaseViewHolder> {

        public Myadapter(int layoutResId, @Nullable List<PriceModel.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, PriceModel.DataBean item) {
            holder.setText(R.id.tv_money, "¥" + item.getRechargeAmount());
            holder.setBackgroundRes(R.id.con_father, item.isSelect ? R.mipmap.pic_inmoey1 : R.mipmap.pic_inmoey2);
            holder.setImageResource(R.id.iv1, item.isSelect ? R.mipmap.pic_inmoeym1 : R.mipmap.pic_inmoeym2);
            holder.setTextColor(R.id.tv_money, getColor(item.isSelect ? R.color.white : R.color.theme_color));
            holder.setTextColor(R.id.tv_shoujia, getColor(item.isSelect ? R.color.white : R.color.theme_color));
        }
    }

}
