/*
 * Lets the user reserve boxes at one cabinet, which the caller passes in the intent. onResume
 * calls getMessage, which loads locker info and wallet balance. When locker info arrives, setChose
 * selects the first time level, and init builds one row per box size from that level. The plus and
 * minus buttons change each row's use_sum, and allPrice shows the running total; add posts the
 * picked counts. The reserved-box button opens a dialog of existing reservations, and picking one
 * checks for pending recycle orders before the scan screen opens.
 */
package com.jalvovex.activity.delivery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.HomeOrderlist;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.api.ApiUtil;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.bean.WalletModel;
import com.jalvovex.databinding.LayoutReservationboxactivityBinding;
import com.jalvovex.dialog.AppointSuccessDialog;
import com.jalvovex.dialog.view.DialogBoxYueOk;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.SpacesItemDecoration;
import com.rxjava.rxlife.RxLife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class ReservationBoxActivity extends BaseActivity {

    public LayoutReservationboxactivityBinding binding;
    private Myadapter myadapter;
    private MyadapterTime myadapterTime;
    /**
     * One row per box size, rebuilt by init from the selected time level; each row's use_sum is
     * the user's picked count and resets to 0 on every rebuild.
     */
    private List<Boxs> boxs;
    private CabinetMode cabinetMode;
    private List<LockerInfo.AppointmentInfoModel> appointmentInfo;//时间类型
    private LockerInfo.AppointmentInfoModel appointmentInfoModel;//选中的时间类型
    /**
     * Last successful locker info response; null until the first fetch returns, and read by
     * onOkBoxClick and dealAppointShow.
     */
    private LockerInfo lockerInfo = null;
    /**
     * Created lazily on first success and reused afterwards; onDestroy dismisses it.
     */
    private AppointSuccessDialog appointSuccessDialog;
    private DialogBoxYueOk dialogBoxYueOk;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = LayoutReservationboxactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("预约箱格");
        // Cabinet passed by the caller under key "data"; initViews and init skip their work when
        // it is null.
        cabinetMode = (CabinetMode) getIntent().getSerializableExtra("data");
        initViews();
        initListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from staying attached to a destroyed activity.
        if (appointSuccessDialog != null) {
            appointSuccessDialog.dismiss();
        }
    }


    //尝试操作预约箱格
    private void checkCanPost(LockerInfo.AppointmentBoxsModel appointmentBox) {
        Map<String, String> datas = new HashMap<>();
        datas.put("lockerNo", appointmentBox.getLockerNo());
        // The server answers with a count of orders awaiting recycle; RxLife ends the subscription
        // with this activity's lifecycle.
        RxHttp.get(RxhttpApi.countAwaitRecycle).addAll(datas).asResponse(Integer.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(this)).subscribe(new DefaultObserver<Integer>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(Integer integer) {
                // A null count does nothing, so neither screen opens.
                if (integer != null) {
                    // Any pending order blocks the scan screen; the user goes to the order list
                    // with type -10 instead.
                    if (integer > 0) {
                        ToastUtils.show("您有待收回订单！");
                        ActivityControUtils.startActivity(new Intent(ReservationBoxActivity.this, HomeOrderlist.class).putExtra("title", "待回收").putExtra("type", -10));
                    } else {
                        Intent intent = new Intent(ReservationBoxActivity.this, ScanActivity.class).putExtra("data", cabinetMode).putExtra("appointment", appointmentBox);
                        // CLEAR_TOP with SINGLE_TOP reuses a ScanActivity already in the stack and
                        // removes the activities above it, instead of stacking a second copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ActivityControUtils.startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                ApiUtil.doOnError(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void onBoxCountChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes boxs directly because the adapter was built on this same list.
        Boxs boxs1 = boxs.get(position);
        int boxsum = boxs1.getBoxSum();
        switch (view.getId()) {
            // Plus is capped at the available count: with boxSum 3 and use_sum 3, a tap gives 4,
            // which is clamped back to 3.
            case R.id.tv_add: {
                boxs1.use_sum += 1;
                if (boxs1.use_sum > boxsum) {
                    boxs1.use_sum = boxsum;
                }
                break;
            }
            // Minus never goes below 0.
            case R.id.tv_low: {
                boxs1.use_sum -= 1;
                if (boxs1.use_sum < 0) {
                    boxs1.use_sum = 0;
                }
                break;
            }
        }
        // The total is recomputed and every row is redrawn, so each row's highlight follows its
        // use_sum.
        allPrice();
        myadapter.notifyDataSetChanged();
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        this.onBackPressed();
    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener(view -> onBackClick(view));
        binding.tvGoon.setOnClickListener(view -> onGoOnClick(view));
        binding.tvOkBox.setOnClickListener(view -> onOkBoxClick(view));
    }

    private void initViews() {
        //默认不显示  没有预约箱格
        binding.ivcYuyue.setVisibility(View.GONE);
        binding.ivAddress.setImageResource(R.mipmap.pic_cabinet_item_adress1);
        // Time levels scroll horizontally, with an 18 spacing passed to the decoration.
        binding.recyclerTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerTop.addItemDecoration(new SpacesItemDecoration(18, 0, 0, 0));
        if (cabinetMode != null) {
            binding.tvAddress.setText(cabinetMode.getAddress());
            binding.tvYtostationcode.setText(cabinetMode.getLockerNo());
            binding.tvDistance.setText(cabinetMode.getDistance());
            // The badge shows only when the passed cabinet already has at least one reservation;
            // dealAppointShow later replaces this with the server's data.
            boolean haveappoint = cabinetMode.getAppointmentBoxs() != null && cabinetMode.getAppointmentBoxs().size() > 0;
            showYuYue(haveappoint);
        }
    }

    private void onGoOnClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        add();
    }

    private void onOkBoxClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Requires fetched locker info with a non-empty appointmentBoxsInfo list; the badge uses
        // the separate appointmentBoxs list instead.
        if (lockerInfo != null && !lockerInfo.getAppointmentBoxsInfo().isEmpty()) {
            // 显示待处理框
            dialogBoxYueOk = null;
            // A new dialog is built on each tap, so it is given the current lockerInfo and
            // cabinetMode.
            dialogBoxYueOk = new DialogBoxYueOk(this, new DialogBoxYueOk.DiloagClick() {
                @Override
                public void cancle() {
                    dialogBoxYueOk.dismissDialog();
                }

                // Picking a reservation in the dialog leads to checkCanPost, which chooses between
                // the order list and the scan screen.
                @Override
                public void ok(LockerInfo.AppointmentBoxsModel appointmentBox) {//选中一个预约箱格
                    //判断 是否有未处理的订单。。。
                    checkCanPost(appointmentBox);
                }
            });
            dialogBoxYueOk.setData(lockerInfo, cabinetMode);
            dialogBoxYueOk.showDialog();
        } else {
            ToastUtils.show("暂无预约的箱格");
        }
    }

    private void onTimeItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Single selection: every flag is cleared, then only the tapped entry is set.
        for (LockerInfo.AppointmentInfoModel model : appointmentInfo) {
            model.isSelect = false;
        }
        appointmentInfo.get(position).isSelect = true;
        myadapterTime.notifyDataSetChanged();
        appointmentInfoModel = appointmentInfo.get(position);
        // init rebuilds the rows with all counts at 0, so switching time levels discards earlier
        // picks, and allPrice then shows a zero total.
        init();
        allPrice();
    }

    private void showSuccessDialg() {
        if (appointSuccessDialog == null) {
            // Cancel restarts MainActivity; ok does nothing.
            appointSuccessDialog = new AppointSuccessDialog(this, "恭喜，预约成功！", new AppointSuccessDialog.DiloagClick() {
                @Override
                public void cancle() {
                    Intent intent = new Intent(ReservationBoxActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                    // this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                @Override
                public void ok() {
                }
            });
            // The user must press a button to leave the dialog.
            appointSuccessDialog.setCanceledOnTouchOutside(false);
        }
        appointSuccessDialog.show();
    }

    /**
     * 显示预约的状态
     *
     * @param flag 是否有预约箱格
     */
    private void showYuYue(boolean flag) {
        if (flag) {
            binding.ivcYuyue.setVisibility(View.VISIBLE);
            binding.ivAddress.setImageResource(R.mipmap.pic_cabinet_item_adress2);
        } else {
            binding.ivcYuyue.setVisibility(View.GONE);
            binding.ivAddress.setImageResource(R.mipmap.pic_cabinet_item_adress1);
        }
    }

    public void add() {
        // Only rows with use_sum above 0 are sent, each as its count and size code.
        List<Boxs> params = new ArrayList<>();
        // boxs stays null until the first locker info response has built the rows.
        if (boxs == null) {
            ToastUtils.show("至少选择一个箱格");
            return;
        }
        for (Boxs boxs1 : boxs) {
            if (boxs1.use_sum > 0) {
                // size is the code init assigns: 2, 3, 4 or 5 for large, middle, small and mini.
                params.add(new Boxs(boxs1.use_sum, boxs1.size));
            }
        }
        if (params.size() == 0) {
            ToastUtils.show("至少选择一个箱格");
            return;
        }
        Map<String, Object> datas = new HashMap<>();
        datas.put("lockerNo", cabinetMode.getLockerNo());
        // The request's time is the selected option's time level.
        datas.put("time", appointmentInfoModel.getTimeLevel());
        datas.put("boxs", params);
        RxHttp.postBody(RxhttpApi.appointment_box).setBody(datas).asResponse(String.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(this)).subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(String result) {
                // get2Point(0) formats to ".00", then the leading "0" makes "0.00"; unlike
                // allPrice, no MyApplication.money prefix is added.
                binding.tvMony.setText(get2Point(0));
                // The refresh reloads locker info, and the rebuilt rows start again at 0, so the
                // counts just sent are cleared.
                getMessage();
                showSuccessDialg();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Only ServerException gets a message or navigation; any other error shows nothing
                // beyond the base observer's handling.
                if (e instanceof ServerException) {
                    ServerException exception = (ServerException) e;
                    int errno = exception.getErrno();
                    String returnMsg = exception.getReturnMsg();
                    // The emptiness check uses getMessage, but the toast shows returnMsg.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.show(returnMsg);
                    }
                    // errno 402 also opens InMoneyActivity after the toast.
                    if (errno == 402) {
                        ActivityControUtils.startActivity(new Intent(ReservationBoxActivity.this, InMoneyActivity.class));
                    }
                }
            }
        });
    }

    public void allPrice() {
        double priceAll = 0;
        for (Boxs boxs1 : boxs) {
            // Example: two boxes at 3.5 plus one at 2 give 9.0, shown as MyApplication.money
            // followed by "9.00".
            priceAll += (boxs1.use_sum * boxs1.getPrice());
        }
        binding.tvMony.setText(MyApplication.money + get2Point(priceAll));
    }

    public void dealAppointShow() {
        // Unlike initViews, this uses the server's appointmentBoxs, so a refresh can hide or show
        // the badge.
        boolean haveappoint = lockerInfo != null && lockerInfo.getAppointmentBoxs() != null && lockerInfo.getAppointmentBoxs().size() > 0;
        showYuYue(haveappoint);
    }

    public String get2Point(double d) {
        // "#.00" always gives two decimals but drops a zero integer part, so 0.5 formats as ".50"
        // and becomes "0.50" below.
        DecimalFormat df = new DecimalFormat("#.00");
        String str = df.format(d);
        if (str.startsWith(".")) {
            str = "0" + str;
        }
        return str;
    }

    public void getLockerInfo() {
        Map<String, String> datas = new HashMap<>();
        datas.put("lockerNo", cabinetMode.getLockerNo());
        RxHttp.get(RxhttpApi.lockerinfo).addAll(datas).asResponse(LockerInfo.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(this)).subscribe(new DefaultObserver<LockerInfo>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(LockerInfo lockerInfo) {
                System.out.println(lockerInfo);
                ReservationBoxActivity.this.lockerInfo = lockerInfo;
                dealAppointShow();
                // Each response replaces appointmentInfo, and setChose reselects the first entry,
                // so every refresh drops the user's time choice and box counts.
                appointmentInfo = lockerInfo.getAppointmentInfo();
                setChose();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });

    }

    public void getMessage() {
        // The two requests run independently; neither waits for the other.
        getLockerInfo();
        getWallet();
    }

    public void getWallet() {
        HashMap<String, String> datas = new HashMap<String, String>();
        // The wallet request sends no parameters; the balance comes from the session.
        RxHttp.get(RxhttpApi.walletinfo).addAll(datas).asResponse(WalletModel.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(this)).subscribe(new DefaultObserver<WalletModel>(getSupportFragmentManager()) {
            @Override
            public void onSuccess(WalletModel walletModel) {
                binding.tvWallet.setText("余额：¥" + walletModel.getSumAmount());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
    }

    public void init() {
        if (cabinetMode != null) {
            // Rows go in a fixed order (large, middle, small, mini), each taking price and
            // availability from the selected time level, with the picked count starting at 0.
            boxs = new ArrayList<>();
            boxs.add(new Boxs(appointmentInfoModel.getLargeboxPrice(), appointmentInfoModel.getLargeboxSum(), 0, "大箱格", 2));
            boxs.add(new Boxs(appointmentInfoModel.getMiddleboxPrice(), appointmentInfoModel.getMiddleboxSum(), 0, "中箱格", 3));
            boxs.add(new Boxs(appointmentInfoModel.getSmallboxPrice(), appointmentInfoModel.getSmallboxSum(), 0, "小箱格", 4));
            boxs.add(new Boxs(appointmentInfoModel.getMiniboxPrice(), appointmentInfoModel.getMiniboxSum(), 0, "迷你箱格", 5));
            // A new adapter replaces the old one instead of updating it, so the click listener is
            // attached again.
            myadapter = new Myadapter(R.layout.item_reservation, boxs);
            binding.recycler.setAdapter(myadapter);
            myadapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onBoxCountChildClick(baseQuickAdapter, view, position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so data reloads after
        // returning from the scan or InMoneyActivity screens.
        getMessage();
    }

    public void setChose() {
        myadapterTime = new MyadapterTime(R.layout.item_time, appointmentInfo);
        binding.recyclerTop.setAdapter(myadapterTime);
        myadapterTime.setOnItemClickListener((baseQuickAdapter, view, position) -> onTimeItemClick(baseQuickAdapter, view, position));
        //默认第一个 选中
        appointmentInfoModel = appointmentInfo.get(0);
        appointmentInfo.get(0).isSelect = true;
        myadapterTime.notifyDataSetChanged();
        init();
    }

    public class MyadapterTime extends BaseQuickAdapter<LockerInfo.AppointmentInfoModel, BaseViewHolder> {
        public MyadapterTime(int layoutResId, @Nullable List<LockerInfo.AppointmentInfoModel> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(BaseViewHolder helper, LockerInfo.AppointmentInfoModel item) {
            // Each chip shows its time level followed by "小时".
            helper.setText(R.id.times, item.getTimeLevel() + "小时");
            // Background and text color switch together to mark the selected chip.
            helper.setBackgroundRes(R.id.times, item.isSelect ? R.drawable.bg_theme_5dp : R.drawable.bg_openlock_5dp);
            helper.setTextColor(R.id.times, item.isSelect ? getColor(R.color.theme_color) : getColor(R.color.c3333));
        }
    }

    public class Myadapter extends BaseQuickAdapter<Boxs, BaseViewHolder> {
        public Myadapter(int layoutResId, @Nullable List<Boxs> data) {
            super(layoutResId, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(BaseViewHolder baseViewHolder, Boxs boxs) {
            baseViewHolder.setText(R.id.tv_box_name, boxs.getBoxName()).setText(R.id.tv_sum, "可用：" + boxs.getBoxSum()).setText(R.id.tv_price, "¥" + boxs.getPrice() + "/个");
            LinearLayout viewById = baseViewHolder.getView(R.id.ll_father);
            // Rows with nothing available get the muted background; rows with some available
            // override it below, highlighted once at least one is picked.
            viewById.setBackground(ContextCompat.getDrawable(mContext, boxs.getBoxSum() == 0 ? R.drawable.bg_openlock_10dp : R.drawable.bg_white_content));
            if (boxs.getBoxSum() > 0) {
                // 选中可用
                viewById.setBackground(ContextCompat.getDrawable(mContext, boxs.use_sum > 0 ? R.drawable.bg_theme_10dp : R.drawable.bg_white_content));
                baseViewHolder.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext, boxs.use_sum > 0 ? R.color.white : R.color.c3333));
                baseViewHolder.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext, boxs.use_sum > 0 ? R.color.white : R.color.done));
                baseViewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, boxs.use_sum > 0 ? R.color.white : R.color.todo));
                baseViewHolder.setTextColor(R.id.tv_use, ContextCompat.getColor(mContext, boxs.use_sum > 0 ? R.color.white : R.color.c3333));
            }
            // Plus and minus taps are routed to the adapter's child click listener, which calls
            // onBoxCountChildClick.
            baseViewHolder.addOnClickListener(R.id.tv_low, R.id.tv_add);
            // The row's current count shows between the minus and plus buttons.
            baseViewHolder.setText(R.id.tv_use, String.valueOf(boxs.use_sum));
        }
    }
}
