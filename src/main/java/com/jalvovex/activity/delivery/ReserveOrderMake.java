/*
 * Screen for submitting a delivery into a reserved locker box. It fills its form from the
 * ScanInputMessage in the launching intent, checks the tracking number and recipient phone, posts
 * an appointment order, then waits for the box-open result. That result can arrive two ways: as an
 * OpenResultEvent on EventBus, or from a poll that calls openboxresult and reQuery once a second.
 * The shared isFeedBack flag lets only the first of the two act. On success it opens
 * GeneralOrderOk and finishes; on failure a dialog offers reopening the box, cancelling the order
 * or moving on.
 */
package com.jalvovex.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jay.phone_text_watcher.AsYouTypeFormatter;
import com.jay.phone_text_watcher.PhoneTextWatcher;
import com.jay.phone_text_watcher.TextChangeCallback;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.adapter.TipsAdapter;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.bean.OssAccessModel;
import com.jalvovex.bean.ScanInputMessage;
import com.jalvovex.bean.TipsModel;
import com.jalvovex.databinding.ActivityGeneralorderBinding;
import com.jalvovex.dialog.PostOpenFailDialog;
import com.jalvovex.event.BackFinishEvent;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.FTUtils;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.utils.SizeUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class ReserveOrderMake extends BaseActivity {

    /**
     * Runs the delayed polls posted by reQuery; onDestroy clears its queue so no poll runs after
     * the screen is gone.
     */
    public Handler handler = new Handler();
    /**
     * Filled by init from the reserved box and sent as "boxNo" by createOrder.
     */
    private String boxNo;
    private CabinetMode cabinetMode;
    public ActivityGeneralorderBinding binding;
    /**
     * Order returned by createOrder; openboxresult, cancelPost, reopenBox and the fail dialog all
     * read its id, so they may run only after an order was created.
     */
    private OrderNewModel oeOrderNewModel;
    /**
     * Latest poll request, kept so an EventBus result or onDestroy can cancel it.
     */
    public Disposable disposable = null;
    /**
     * Created on the first failure and reused for every later one.
     */
    public PostOpenFailDialog dialog = null;
    /**
     * True when the scanned sheet is a privacy sheet (privacy flag 1); it lets an order go out
     * without a valid phone.
     */
    private boolean isPrivacy = false;
    /**
     * Phone as passed by the watcher callback rather than the formatted field text; every phone
     * check and the request use it.
     */
    private String receivePhone = "";
    /**
     * Set once a final open result has been handled; both result paths check it so the outcome is
     * acted on at most once per open attempt.
     */
    private boolean isFeedBack = false;
    /**
     * Count of polls made for the current open attempt; reset on each new attempt, on a result and
     * on error.
     */
    private int number = 0;
    private String orderId = null;
    private LockerInfo.AppointmentBoxsModel appointmentBoxsModel;
    private ScanInputMessage scanInputMessage;
    private TipsModel tipsModel;
    private TipsAdapter tipsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityGeneralorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra may be absent, in which case the three models stay null and the null-guarded
        // setup steps skip their work.
        scanInputMessage = (ScanInputMessage) getIntent().getSerializableExtra("data");
        if (scanInputMessage != null) {
            tipsModel = scanInputMessage.getTipsModel();
            cabinetMode = scanInputMessage.getLockerInfo();
            appointmentBoxsModel = scanInputMessage.getAppointmentBoxsModel();
        }
        // The order matters: initViews prefills the phone, which fires dealTip while isPrivacy is
        // still false. judgePrivacy then sets the flag and redraws the tip when privacy data
        // exists.
        initViews();
        initListener();
        init();
        judgePrivacy();
        // An upload token is requested only when the application holds a bitmap to upload.
        if (MyApplication.getUploadBitmap() != null) {
            OssfileUploadToken();
        }
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onConfirmClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        AddOrder();
    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void initViews() {
        // Formats the phone as it is typed, and its callback keeps receivePhone and the tip text
        // in step with each edit.
        PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(AsYouTypeFormatter.SEPARATOR_LINE);
        binding.evPhone.addTextChangedListener(phoneTextWatcher);
        phoneTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(String originPhone, boolean isValidPhone) {
                receivePhone = originPhone;
                dealTip();
            }
        });
        binding.rlReserveInfo.setVisibility(View.VISIBLE);
        binding.llSelectbox.setVisibility(View.GONE);
        binding.tvConfirm.setVisibility(View.VISIBLE);
        binding.generalTab.setVisibility(View.GONE);
        // Setting the phone text here goes through the watcher, so receivePhone is filled from the
        // prefilled value too.
        if (cabinetMode != null) {
            binding.titlebar.setMidText(cabinetMode.getLockerName());
            binding.evOrderNo.setText(scanInputMessage.getOrderNo());
            binding.evPhone.setText(scanInputMessage.getPhone());
        }
        if (appointmentBoxsModel != null) {
            StringBuffer desc = new StringBuffer();
            int type = appointmentBoxsModel.getLockerType();
            // Locker type 1 reads as the main cabinet and any other value as a secondary one. For
            // example, type 1 with box "12" gives "主柜 12 箱 " followed by the size text.
            if (type == 1) {
                desc.append("主柜");
            } else {
                desc.append("副柜");
            }
            desc.append(" ").append(appointmentBoxsModel.getBoxNo() + " 箱").append(" ").append(SizeUtils.getSizeStr(appointmentBoxsModel.getSize()));
            binding.tvBoxDesc.setText(desc.toString());
        }
    }

    /**
     * The tracking number is always required, but the phone is required only on a non-privacy
     * sheet.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(binding.evOrderNo.getText().toString())) {
            ToastUtils.show("请先输入快递单号！");
            return false;
        }
        if (!isPrivacy && !phoneIsValid()) {
            ToastUtils.show("请认真核对用户手机号！");
            return false;
        }
        return true;
    }

    /**
     * Builds the appointment body. userPhoneType records where the entered phone came from: 0 when
     * it is not a valid number, 1 for the original phone, 2 for the matched phone, 4 for the
     * courier-selected phone and 3 for anything else.
     */
    private Map<String, Object> configOrderRequest() {
        Map<String, Object> paramsMap = new HashMap<>();
        Integer userPhoneType = 0;
        Integer replaceSend = 0;
        // On a privacy sheet with no valid phone, replaceSend becomes 1.
        if (isPrivacy && !phoneIsValid()) {
            replaceSend = 1;
        }
        if (phoneIsValid()) {
            if (receivePhone.equals(scanInputMessage.getOriginPhone())) {
                // When a privacy mask gives the last four digits, the original phone counts as 1
                // only if it ends with them and, when top three are given, also starts with them.
                // For example, original 13812345678 with last four 5678 and top three 139 gives 3.
                if (tipsModel != null && tipsModel.getPrivacy() != null && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())) {
                    String lastFour = tipsModel.getPrivacy().getLastFour();
                    String firstThree = tipsModel.getPrivacy().getTopThree();
                    if (scanInputMessage.getOriginPhone().endsWith(lastFour)) {
                        if (!TextUtils.isEmpty(firstThree) && !scanInputMessage.getOriginPhone().startsWith(firstThree)) {
                            userPhoneType = 3;
                        } else {
                            userPhoneType = 1;
                        }
                    } else {
                        userPhoneType = 3;
                    }
                } else {
                    userPhoneType = 1;
                }
            } else if (receivePhone.equals(scanInputMessage.getMatchPhone())) {
                userPhoneType = 2;
            } else if (!TextUtils.isEmpty(scanInputMessage.getCourierSelectPhone())) {
                if (receivePhone.equals(scanInputMessage.getCourierSelectPhone())) {
                    userPhoneType = 4;
                } else {
                    userPhoneType = 3;
                }
            } else {
                userPhoneType = 3;
            }
        }
        // The SMS phone is sent only when the privacy mask includes last-four digits.
        if (tipsModel != null && tipsModel.getPrivacy() != null && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())) {
            paramsMap.put("smsUserPhone", tipsModel.getPrivacy().getMobile());
        }
        // cabinetMode must be non-null here; createOrder returns early otherwise.
        paramsMap.put("lockerNo", cabinetMode.getLockerNo());
        paramsMap.put("orderNo", binding.evOrderNo.getText().toString());
        paramsMap.put("userPhone", receivePhone);
        paramsMap.put("userPhoneType", userPhoneType);
        paramsMap.put("orderPhoto", orderImageUrl);
        paramsMap.put("replaceSend", replaceSend);
        paramsMap.put("privacyUserPhone", scanInputMessage.getPrivacyUserPhone());
        paramsMap.put("origUserPhone", scanInputMessage.getOriginPhone());
        paramsMap.put("userName", scanInputMessage.getUserName());

        // Without privacy data, the privacy type is sent as "0".
        if (tipsModel != null && tipsModel.getPrivacy() != null) {
            paramsMap.put("privacyType", String.valueOf(tipsModel.getPrivacy().getPrivacyType()));
        } else {
            paramsMap.put("privacyType", "0");
        }
        return paramsMap;
    }

    /**
     * Only a privacy sheet with no valid phone gets the reassuring primary-colour note that the
     * courier company can send the pickup SMS. Every other case shows the red warning to check the
     * phone.
     */
    private void dealTip() {
        if (isPrivacy) {
            if (PhoneUtils.isPhoneNumber(receivePhone)) {
                binding.tvPrivacy.setTextColor(getResources().getColor(R.color.phone_red));
                binding.tvPrivacy.setText("请认真核对用户手机号！");
            } else {
                binding.tvPrivacy.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.tvPrivacy.setText("该隐私面单可由快递公司代发取件短信，请放心投递！");
            }
        } else {
            binding.tvPrivacy.setTextColor(getResources().getColor(R.color.phone_red));
            binding.tvPrivacy.setText("请认真核对用户手机号！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackFinishEvent backFinishEvent) {
        finish();
    }

    /**
     * EventBus path for the open result. It is ignored after a result was handled, or when it
     * belongs to another order. It cancels the in-flight poll, but a delayed reQuery already
     * posted can still run; handleOpenResult then only dismisses the progress dialog because
     * isFeedBack is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenResultEvent event) {
        TrackLog.e("GeneralOrder", "收到开箱结果：" + event.toString());
        if (!isFeedBack) {
            if (oeOrderNewModel != null && event.orderId.equals(oeOrderNewModel.getId())) {
                isFeedBack = true;
                number = 0;
                DialogTool.dismissProgressDialog();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                if (event.isOpen) {
                    orderId = String.valueOf(oeOrderNewModel.getId());
                    TrackLog.e("onMessageEvent", "开启GeneralOrderOk===1111");
                    ActivityControUtils.startActivity(new Intent(ReserveOrderMake.this, GeneralOrderOk.class).putExtra("id", orderId).putExtra("type", 1));
                    finish();
                } else {
                    openFail();
                }
            }
        }
    }

    private void judgePrivacy() {
        binding.llPhone.setVisibility(View.VISIBLE);
        binding.tvPrivacy.setVisibility(View.VISIBLE);
        if (tipsModel != null && tipsModel.getPrivacy() != null) {
            isPrivacy = tipsModel.getPrivacy().getPrivacy() == 1 ? true : false;
            dealTip();
        }
        if (tipsModel != null) {
            List<String> tips = tipsModel.getTips();
            if (tips != null && !tips.isEmpty()) {
                binding.rvTips.setVisibility(View.VISIBLE);
                tipsAdapter = new TipsAdapter(R.layout.item_tips, tips);
                binding.rvTips.setAdapter(tipsAdapter);
                tipsAdapter.notifyDataSetChanged();
            }
        } else {
            binding.rvTips.setVisibility(View.GONE);
        }
    }

    /**
     * 查询开箱结果，超过重试次数则视为开箱失败
     */
    public void openboxresult() {
        // Polls run while number is 0 to 4 because reQuery increments first. That gives five
        // queries a second apart; the call with number 5 gives up and shows the failure.
        if (number > 4) {
            isFeedBack = true;
            DialogTool.dismissProgressDialog();
            openFail();
        } else {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("id", oeOrderNewModel.getId());
            paramsMap.put("type", "101");
            // Kept in disposable so an EventBus result can cancel it; RxLife ties it to this
            // screen's lifecycle.
            disposable = RxHttp.get(RxhttpApi.openboxresult)
                    .addAll(paramsMap)
                    .asResponse(String.class)
                    .compose(RxhttpUtils.genTransformer())
                    .to(RxLife.to(this))
                    .subscribe(this::handleOpenResult, this::handleOpenError);
        }
    }


    /**
     * 取消投递
     */
    public void cancelPost() {
        // Resets the poll count so a later attempt starts fresh.
        number = 0;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", oeOrderNewModel.getId());
        RxHttp.postBody(RxhttpApi.cancelorder)
                .setBody(paramsMap)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String body) {
                        ToastUtils.show("取消成功！");
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Ends the poll loop because no reQuery follows. isFeedBack stays false, so a later EventBus
     * result can still act.
     */
    private void handleOpenError(Throwable throwable) throws Throwable {
        number = 0;
        DialogTool.dismissProgressDialog();
        ToastUtils.show(throwable.getMessage());
    }

    /**
     * Polled status: "0" means still pending and polls again after a second, "1" means opened and
     * "2" means failed. Any other value matches no case and schedules no further poll.
     */
    private void handleOpenResult(String jsonResponse) throws Throwable {
        if (isFeedBack) {
            DialogTool.dismissProgressDialog();
        } else {
            switch (jsonResponse) {
                case "0":
                    reQuery();
                    break;
                case "1":

                    DialogTool.dismissProgressDialog();
                    number = 0;
                    isFeedBack = true;
                    String id = String.valueOf(oeOrderNewModel.getId());
                    ActivityControUtils.startActivity(new Intent(ReserveOrderMake.this, GeneralOrderOk.class).putExtra("id", id).putExtra("type", 1));
                    finish();
                    break;
                case "2":
                    isFeedBack = true;
                    DialogTool.dismissProgressDialog();
                    openFail();
                    break;
            }
        }
    }

    /**
     * The dialog choices: ok reopens the box, cancle goes to GeneralOrderOk without finishing this
     * screen, and cancleOrder cancels the order on the server.
     */
    private void openFail() {
        if (dialog == null) {
            dialog = new PostOpenFailDialog(this, "开箱失败，请重试！", new PostOpenFailDialog.DiloagClick() {
                @Override
                public void ok() {
                    reopenBox();
                }

                @Override
                public void cancle() {
                    String id = String.valueOf(oeOrderNewModel.getId());
                    ActivityControUtils.startActivity(new Intent(ReserveOrderMake.this, GeneralOrderOk.class).putExtra("id", id).putExtra("type", 1));
                }

                @Override
                public void cancleOrder() {
                    cancelPost();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    //判断用户手机号是否正确
    private boolean phoneIsValid() {
        return PhoneUtils.isPhoneNumber(receivePhone);
    }

    /**
     * The count is raised inside the delayed task, before the query runs, so the limit check in
     * openboxresult sees the new value.
     */
    private void reQuery() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                number++;
                openboxresult();
            }
        }, 1000);
    }

    private void reopenBox() {
        // Gives the retry its full five polls, and takes the reopened box's result.
        number = 0;
        isFeedBack = false;
        DialogTool.showProgressDialog(ReserveOrderMake.this, "加载中...");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", oeOrderNewModel.getId());
        // On success the progress text switches and polling restarts for the same order id; on
        // error the dialog is dismissed and no polling starts.
        RxHttp.postBody(RxhttpApi.reloadOpenBox).setBody(paramsMap)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String body) {
                        DialogTool.showProgressDialog(ReserveOrderMake.this, "开箱中...");
                        openboxresult();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show(throwable.getMessage());
                        DialogTool.dismissProgressDialog();
                    }
                });
    }

    /**
     * Entry point for submitting the order. Without a cabinet it only dismisses any progress
     * dialog. Otherwise it adds boxNo to the built body, and on success it stores the order and
     * starts polling for the open result.
     */
    @Override
    public void createOrder() {
        if (cabinetMode == null) {
            DialogTool.dismissProgressDialog();
            return;
        }
        Map<String, Object> paramsMap = configOrderRequest();
        DialogTool.showProgressDialog(ReserveOrderMake.this, "加载中");
        paramsMap.put("boxNo", boxNo);
        RxHttp.postBody(RxhttpApi.appointmentorder)
                .setBody(paramsMap)
                .asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<OrderNewModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(OrderNewModel orderModel) {
                        //开柜
                        oeOrderNewModel = orderModel;
                        DialogTool.showProgressDialog(ReserveOrderMake.this, "开箱中...");
                        openboxresult();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show(throwable.getMessage());
                        DialogTool.dismissProgressDialog();
                    }
                });
    }

    /**
     * Fills the locker header and takes boxNo from the reserved box; it runs only when a cabinet
     * was passed in.
     */
    public void init() {
        if (cabinetMode != null) {
            binding.tvAddress.setText(cabinetMode.getAddress());
            binding.tvYtostationcode.setText(cabinetMode.getLockerNo());
            binding.tvDistance.setText(cabinetMode.getDistance());
            boxNo = appointmentBoxsModel.getBoxNo();
        }
    }


    /**
     * Clearing the handler stops queued polls, and disposing stops an in-flight one, so neither
     * touches the screen after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Pairs with startView in onResume so the page view is tracked only while the screen is
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        FTUtils.stopView();
    }


    @Override
    public void onResume() {
        super.onResume();
        FTUtils.startView("预约投递提交");
    }

    /**
     * Runs only after isValid passes. With no OSS access data the order is created at once;
     * otherwise toUploadOssImgs is called with the tracking number.
     */
    private void AddOrder() {
        if (!isValid()) {
            return;
        }
        if (ossAccessModel == null) {
            createOrder();
        } else {
            toUploadOssImgs(ossAccessModel, binding.evOrderNo.getText().toString());
        }
    }
}
