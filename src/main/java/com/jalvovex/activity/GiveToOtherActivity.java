/*
 * Lets the user transfer part of their wallet balance to another account identified by mobile
 * number. getWallet fetches the balance on every resume and caches it in walletModel. toGiveMoney
 * checks the typed amount against that balance before posting the transfer. A successful transfer
 * refetches the balance and shows a dialog whose buttons both post RechargeEvent on EventBus.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.HawkKey;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.WalletModel;
import com.jalvovex.databinding.LayoutGiveToOtherBinding;
import com.jalvovex.dialog.TransferSuccessDialog;
import com.jalvovex.event.RechargeEvent;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class GiveToOtherActivity extends BaseActivity{
    public LayoutGiveToOtherBinding binding;
    /**
     * Null until the first wallet response arrives; toGiveMoney needs it for the balance check and
     * fetches it instead of submitting while it is null.
     */
    private WalletModel walletModel;

    private void onCloseClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }


    private void onConfirmClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toGiveMoney();
    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener((view) ->
                this.onCloseClicked(view));

        binding.btConfirm.setOnClickListener((view) ->
                this.onConfirmClicked(view));
    }


    /**
     * Refetches the balance so the label and cache show the new amount, then shows the success
     * dialog; closing it either way broadcasts RechargeEvent to its subscribers.
     */
    private void showSuccess(){
        getWallet();
        TransferSuccessDialog transferSuccessDialog=new TransferSuccessDialog(this, "转赠成功！", new TransferSuccessDialog.DiloagClick() {
            @Override
            public void cancle() {
                EventBus.getDefault().post(new RechargeEvent());
            }

            @Override
            public void ok() {
                EventBus.getDefault().post(new RechargeEvent());
            }
        });
        transferSuccessDialog.show();
    }

    /**
     * 提交
     */
    private void toGiveMoney() {
        // Checks run in order: amount present, phone present, phone shape, numeric amount, balance
        // loaded, amount within balance, amount positive; the first failure shows a toast and
        // returns without any request.
        String etMoney=binding.etMoney.getText().toString().trim();
        String phone=binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(etMoney)){
            ToastUtils.show("请输入转赠金额");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Only the leading "1" and a minimum length of 11 are checked, so a 10-digit entry
        // starting with 1 is rejected while longer entries pass.
        if (!phone.startsWith("1")||phone.length()<11){
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        double money;
        try {
            money=Double.parseDouble(etMoney);
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入正确的转赠金额");
            return;
        }
        // The balance isn't loaded yet, so this starts a fetch and drops the tap; the user must
        // press confirm again once it arrives.
        if (walletModel==null){
            getWallet();
            return;
        }
        // Example: balance 50 and entry "80" gives 50 < 80, so the toast shows the raw balance
        // value rather than the get2Point form used in the label.
        if (walletModel.getAmount()<money){
            ToastUtils.show("转赠金额不能大于"+walletModel.getAmount());
            return;
        }
        if (money<=0){
            ToastUtils.show("转赠金额不能小于0");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // When HawkKey.debug is set, the typed phone is ignored and a fixed recipient number is
        // sent instead.
        if (HawkKey.debug){
            params.put("reciprocalCourierMobile", "13000000000");
        }else{
            params.put("reciprocalCourierMobile",phone);
        }
        params.put("money", String.valueOf(money));
        params.put("remark", "");
        RxHttp.postBody(RxhttpApi.transferAccounts).setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()){
                    @Override
                    public void onSuccess(String s) {
                        showSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                });

    }

    /**
     * "#.00" drops a zero integer part, so 0.5 formats to ".50" and the prefix makes it "0.50",
     * while 3 becomes "3.00".
     */
    public String get2Point(double number) {
        DecimalFormat df = new DecimalFormat("#.00");
        String s = df.format(number);
        if (s.startsWith(".")){
            s="0"+s;
        }
        return s;
    }


    /**
     * Caches the wallet and writes the formatted balance, with a yuan sign, into tvMoney; on error
     * only the base observer runs and the cache keeps its last value.
     */
    public void getWallet(){
        HashMap<String, String> params = new HashMap<>();
        RxHttp.get(RxhttpApi.walletinfo)
                .addAll(params)
                .asResponse(WalletModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<WalletModel>(getSupportFragmentManager()){
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull WalletModel walletModel) {
                        GiveToOtherActivity.this.walletModel=walletModel;
                        binding.tvMoney.setText("￥"+get2Point(walletModel.getAmount()));

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);//自定义状态栏

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        // 初始化Binding
        binding = LayoutGiveToOtherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titlebar.setMidText("余额转赠");

        initListener();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the cached balance current after the user comes back from
        // another screen.
        getWallet();
    }



}
