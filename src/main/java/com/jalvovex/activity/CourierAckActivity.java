/*
 * Lists one on/off switch per courier company and lets the user flip each one on the server.
 * onCreate requests the list once, and configAckList appends the rows and binds a new adapter to
 * them. Tapping a row records it as selectAckConfig and posts the opposite status together with
 * its tableField. Only a successful reply changes the row's local status and redraws the list, so
 * the switch images follow the server's answer. Status 1 means on; every other value is drawn as
 * off.
 */
package com.jalvovex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CourierAckConfig;
import com.jalvovex.databinding.LayoutAckActivityBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class CourierAckActivity extends BaseActivity {
    public LayoutAckActivityBinding binding;
    private Myadapter myadapter;
    /**
     * The row of the last tap. configNewAck reads its tableField and, on success, writes the new
     * status into it.
     */
    private CourierAckConfig selectAckConfig;
    private List<CourierAckConfig> list = new ArrayList<>();

    private void onAckItemClick(BaseQuickAdapter adapter, View view, int i) {
        CourierAckConfig config = list.get(i);
        selectAckConfig = config;
        // A status of 1 sends 0; a status of 0 or any other value sends 1.
        int newAck = selectAckConfig.getStatus() == 1 ? 0 : 1;
        configNewAck(newAck);
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    public void ackDetailList() {
        RxHttp.get(RxhttpApi.signSwitchGet)
                .asResponseList(CourierAckConfig.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<List<CourierAckConfig>>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(List<CourierAckConfig> list) {
                        configAckList(list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void configAckList(List<CourierAckConfig> list) {
        // Appends to list and does not replace it. A null or empty response still reaches the
        // adapter setup below and shows an empty list.
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }

        // The adapter is created here rather than in onCreate, so row clicks are wired only after
        // the request succeeds.
        myadapter = new Myadapter(R.layout.item_ack, this.list);
        binding.recycler.setAdapter(myadapter);
        myadapter.setOnItemClickListener((adapter, view, i) -> onAckItemClick(adapter, view, i));
        myadapter.notifyDataSetChanged();
    }

    public void configNewAck(int ack) {
        Map<String, Object> map = new HashMap<>();
        map.put("tableField", selectAckConfig.getTableField());
        map.put("status", ack);
        RxHttp.postBody(RxhttpApi.signSwitchSet)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String s) {
                        // The local status changes only after the server accepts it. On failure,
                        // the error message is shown as a toast and the switch keeps its old
                        // image.
                        selectAckConfig.setStatus(ack);
                        myadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = LayoutAckActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("物流签收");
        binding.titlebar.setLeftCloseImgClickListener(view -> onBackClick(view));
        ackDetailList();
    }

    public class Myadapter extends BaseQuickAdapter<CourierAckConfig, BaseViewHolder> {
        public Myadapter(int layoutResId, @Nullable List<CourierAckConfig> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CourierAckConfig item) {
            // Loads the logo only when the row has a logo URL.
            if (!TextUtils.isEmpty(item.getLogo())) {
                Glide.with(CourierAckActivity.this)
                        .load(item.getLogo())
                        .into((ImageView) helper.getView(R.id.iv_icon));
            }
            helper.setText(R.id.tv_company, item.getCompanyName() + "快递");
            // Shows switch_open only for status 1. The tv_closed label is visible for every other
            // status.
            helper.setImageResource(R.id.iv_switch, item.getStatus() == 1 ? R.mipmap.switch_open : R.mipmap.switch_off);
            helper.setVisible(R.id.tv_closed, item.getStatus() == 1 ? false : true);
        }
    }
}
