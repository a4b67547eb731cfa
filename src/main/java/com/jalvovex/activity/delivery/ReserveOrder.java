/*
 * Shows the locker passed in through the intent and lists its reservable compartments by size,
 * each with a count and the hours and minutes left before it times out. Each resume fetches the
 * locker info. The result is stored in lockerInfo and copied into boxs, the list the adapter
 * draws. Tapping a row picks a compartment of that size, then asks the server how many recycle
 * orders are waiting. Any waiting order sends the user to the order list; none sends them to the
 * scan screen with the locker and the chosen compartment.
 */
package com.jalvovex.activity.delivery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.HomeOrderlist;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.databinding.ActivityGreserveorderBinding;
import com.jalvovex.dialog.view.DialogReserveCabinetChose;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.DateUtils;
import com.jalvovex.utils.SizeUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rxhttp.RxHttp;

/**
 * 预约柜子
 */
public class ReserveOrder extends BaseActivity {

    public ActivityGreserveorderBinding binding;
    /**
     * Null until the first locker-info request succeeds. Rows only exist after that, because boxs
     * is filled from this object.
     */
    private LockerInfo lockerInfo;
    private CabinetMode cabinetMode;//柜子信息
    /**
     * Set only when the tapped size has a matching compartment, and passed to the scan screen as
     * the "appointment" extra.
     */
    public LockerInfo.AppointmentBoxsModel appointmentBoxsModel = null;//选中的预约格口
    private DialogReserveCabinetChose dialogReserveCabinetChose;
    private Myadapter myadapter;
    /**
     * The adapter keeps this same list instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<LockerInfo.AppointmentBoxsInfo> boxs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivityGreserveorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("预约投递");
        // Read from the "data" extra; init checks it for null before filling the header fields.
        cabinetMode = (CabinetMode) getIntent().getSerializableExtra("data");
        init();
        initListener();
    }

    public void init() {
        if (cabinetMode != null) {
            binding.tvAddress.setText(cabinetMode.getAddress());
            binding.tvYtostationcode.setText(cabinetMode.getLockerNo());
            binding.tvDistance.setText(cabinetMode.getDistance());
        }
        // The list and adapter are built here, before onResume's first fetch, so setUpData always
        // has an adapter to notify.
        boxs = new ArrayList<>();
        myadapter = new Myadapter(R.layout.item_reserve_cabinet, boxs);
        binding.recycler.setAdapter(myadapter);
        myadapter.setOnItemClickListener(this::selectAppointmentBox);
    }

    /**
     * Finds every compartment in lockerInfo whose size equals the tapped row's size, sorts them by
     * id and takes the first. For example, size-2 compartments with ids 7 and 3 give id 3. If none
     * match, nothing is selected and no request is sent.
     */
    private void selectAppointmentBox(BaseQuickAdapter adapter, View view, int position) {
        LockerInfo.AppointmentBoxsInfo appointmentBoxsInfo = boxs.get(position);
        List<LockerInfo.AppointmentBoxsModel> appointmentBoxs = lockerInfo.getAppointmentBoxs().stream()
                .filter(tmp -> tmp.getSize() == appointmentBoxsInfo.getSize())
                .sorted(Comparator.comparing(LockerInfo.AppointmentBoxsModel::getId)).collect(Collectors.toList());
        if (!appointmentBoxs.isEmpty()) {
            appointmentBoxsModel = appointmentBoxs.get(0);
            // Whether to go on to scanning is decided by the server's count of waiting recycle
            // orders.
            getRecycleOrderNum(cabinetMode.getLockerNo());
        }
    }

    public class Myadapter extends BaseQuickAdapter<LockerInfo.AppointmentBoxsInfo, BaseViewHolder> {

        public Myadapter(int layoutResId, @Nullable List<LockerInfo.AppointmentBoxsInfo> data) {
            super(layoutResId, data);
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public void convert(BaseViewHolder helper, LockerInfo.AppointmentBoxsInfo item) {
            // The label is the size text, " *" and the count. The two numbers are the hours and
            // minutes from now until timeoutAt, read from the "hour" and "min" keys. A missing key
            // would print "null".
            String type = SizeUtils.getSizeStr(item.getSize());
            helper.setText(R.id.tv_boxnumber, type + " *" + item.getNum());
            Map<String, Long> hourAndMinute = DateUtils.getHourAndMinute(new Date(), item.getTimeoutAt());
            helper.setText(R.id.tv_num1, String.valueOf(hourAndMinute.get("hour")));
            helper.setText(R.id.tv_num2, String.valueOf(hourAndMinute.get("min")));
        }
    }

    private void getLockerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("lockerNo", cabinetMode.getLockerNo());
        // The request is tied to this activity's lifecycle through RxLife. Errors are left to
        // DefaultObserver, so the list keeps its last contents.
        RxHttp.get(RxhttpApi.lockerinfo)
                .addAll(params)
                .asResponse(LockerInfo.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LockerInfo>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(LockerInfo infos) {
                        lockerInfo = infos;
                        setUpData();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setUpData() {
        // Clearing first stops repeated resumes from adding the same rows twice. A null lockerInfo
        // leaves the list empty.
        boxs.clear();
        if (lockerInfo != null) {
            boxs.addAll(lockerInfo.getAppointmentBoxsInfo());
        }
        myadapter.notifyDataSetChanged();
    }

    private void getRecycleOrderNum(String lockerNo) {
        Map<String, String> params = new HashMap<>();
        params.put("lockerNo", lockerNo);
        RxHttp.get(RxhttpApi.countAwaitRecycle)
                .addAll(params)
                .asResponse(Integer.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<Integer>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(Integer num) {
                        // A null count ends here with no navigation.
                        if (num == null) {
                            return;
                        }
                        // A count of 1 or more blocks reserving and opens the order list for items
                        // waiting to be recycled.
                        if (num > 0) {
                            ToastUtils.show("您有待收回订单！");
                            ActivityControUtils.startActivity(new Intent(ReserveOrder.this, HomeOrderlist.class)
                                    .putExtra("title", "待回收")
                                    .putExtra("type", -10));
                        } else {
                            Intent intent = new Intent(ReserveOrder.this, ScanActivity.class)
                                    .putExtra("data", cabinetMode)
                                    .putExtra("appointment", appointmentBoxsModel);
                            // If a ScanActivity is already in the task, the activities above it
                            // are finished and that instance gets the intent instead of a new one
                            // being created.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ActivityControUtils.startActivity(intent);//跳转到扫描框页面
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After the base handling, the error goes to ApiUtil and its message is
                        // shown as a toast.
                        super.onError(e);
                        ApiUtil.doOnError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts and times when the user comes back from
        // the scan or order screens.
        getLockerInfo();
    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener(this::onCloseClick);
        binding.tvBox.setOnClickListener(this::showCabinetChoseDialog);
    }

    private void onCloseClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void showCabinetChoseDialog(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Until the locker info has loaded, the tap does nothing. After that, one dialog is
        // created once, reused, and given fresh size data each time it opens.
        if (lockerInfo == null) {
            return;
        }
        if (dialogReserveCabinetChose == null) {
            dialogReserveCabinetChose = new DialogReserveCabinetChose(ReserveOrder.this);
        }
        dialogReserveCabinetChose.setData(cabinetMode, lockerInfo.getSizeNumer());
        dialogReserveCabinetChose.showDialog();
    }
}
