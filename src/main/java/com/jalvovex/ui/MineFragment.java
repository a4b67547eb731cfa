/*
 * Shows the signed-in user's profile page. onCreateView inflates the view binding and wires each
 * row to open its own screen. onResume fetches the user info every time the page becomes visible,
 * and onDestroyView drops the binding. The network callback can outlive the view, so it checks the
 * shared binding field before writing to it, while the trade id from the response is stored on
 * MyApplication either way.
 */
package com.jalvovex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.MyApplication;
import com.jalvovex.activity.CourierAckActivity;
import com.jalvovex.activity.UserInfoActivity;
import com.jalvovex.activity.UserInformationActivity;
import com.jalvovex.activity.VersionUpdateActivity;
import com.jalvovex.activity.WalletActivity;
import com.jalvovex.activity.order.AllOrderActivity;
import com.jalvovex.activity.order.AllRentActivity;
import com.jalvovex.activity.order.DeliveryRecordActivity;
import com.jalvovex.activity.systemsettings.SystemSettingsMainActivity;
import com.jalvovex.bean.UserBean;
import com.jalvovex.databinding.FragmentMineBinding;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class MineFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * that is why asynchronous callbacks must check it before use.
     */
    private FragmentMineBinding binding;

    /**
     * Target of the method reference for the express row; the "0" and "" arguments go to
     * AllOrderActivity.start as they are.
     */
    private void openAllOrders(View view) {
        FTAutoTrack.trackViewOnClick(view);
        AllOrderActivity.start(getActivity(), "0", "");
    }

    /**
     * Reads binding, so it must run after the inflate in onCreateView. Every row logs the click
     * with FTAutoTrack before navigating, and each listener keeps that call first.
     */
    private void initListener() {
        binding.rlRent.setOnClickListener(view -> {
            //租用管理
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(AllRentActivity.class);
        });
        //投递记录
        binding.rlPostHistory.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(DeliveryRecordActivity.class);
        });
        //全部订单
        binding.relExpress.setOnClickListener(this::openAllOrders);
        //个人信息
        binding.rlUser.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(UserInfoActivity.class);
        });
        //版本信息
        binding.rlVersion.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(VersionUpdateActivity.class);
        });
        //我的钱包
        binding.rlWallet.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(WalletActivity.class);
        });
        //我的资料
        binding.rlInformation.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(UserInformationActivity.class);
        });
        //快递员权益确认书
        binding.rlPostAck.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(CourierAckActivity.class);
        });
        //系统设置
        binding.rlSetting.setOnClickListener(view -> {
            FTAutoTrack.trackViewOnClick(view);
            ActivityControUtils.startActivity(SystemSettingsMainActivity.class);
        });

    }

    /**
     * Runs on every onResume, so coming back from any screen opened here, such as the user info
     * page, reloads the name and phone. The request sends an empty parameter map.
     */
    public void getInfo() {
        Map<String, Object> maps = new HashMap<>();
        RxHttp.get(RxhttpApi.userinfo)
                .addAll(maps)
                .asResponse(UserBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<UserBean>(getChildFragmentManager()) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        // Stored before the binding check, so the trade id is kept even when the
                        // view was destroyed while the request was in flight.
                        MyApplication.tradeId = bean.getTradeId();
                        if (binding == null) {
                            return;
                        }
                        binding.tvName.setText(bean.getName());
                        binding.tvPhone.setText(bean.getMobile());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment framework adds the returned view to the container
        // itself.
        binding = FragmentMineBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy, because the fragment can outlive its view, for example
        // while it is on the back stack.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        getInfo();
    }
}
