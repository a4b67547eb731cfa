/*
 * Drives a courier's delivery into a locker. The screen is filled from a ScanInputMessage intent
 * extra; the courier edits the recipient phone and order number, picks one of four box sizes, and
 * submits an order that opens a box. After the order is created, openboxresult polls the open
 * result once per second, while an OpenResultEvent from the EventBus can settle it first. The
 * isFeedBack flag makes whichever answer arrives first win, and later answers are ignored. Success
 * moves to GeneralOrderOk; failure shows PostOpenFailDialog, which can retry through reopenBox or
 * cancel through cancelPost.
 */
package com.jalvovex.activity.delivery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jay.phone_text_watcher.AsYouTypeFormatter;
import com.jay.phone_text_watcher.PhoneTextWatcher;
import com.jay.phone_text_watcher.TextChangeCallback;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.adapter.TipsAdapter;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.bean.ScanInputMessage;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.bean.TipsModel;
import com.jalvovex.bean.WalletModel;
import com.jalvovex.databinding.ActivityGeneralorderBinding;
import com.jalvovex.dialog.PostOpenFailDialog;
import com.jalvovex.event.BackFinishEvent;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.FTUtils;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.utils.SingleClick;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class GeneralOrder extends BaseActivity {
    /**
     * Used only for the one-second delay between open-result polls; onDestroy clears its queue so
     * no queued retry runs after the screen is gone.
     */
    public Handler handler = new Handler();
    /**
     * Holds the latest open-result poll so onDestroy and the EventBus handler can stop it; each
     * openboxresult request replaces it.
     */
    public Disposable disposable = null;
    private TipsAdapter tipsAdapter;
    public TipsModel tipsModel;
    /**
     * Order returned by createOrder. Its id drives polling, reopening, cancelling and event
     * matching, so all those paths rely on createOrder having succeeded first.
     */
    private OrderNewModel oeOrderNewModel;
    private Myadapter myadapter;
    private List<Boxs> boxs;
    private CabinetMode cabinetMode;
    private ScanInputMessage scanInputMessage;
    public ActivityGeneralorderBinding binding;
    private boolean isPrivacy = false;
    private String preOrderNo = "";  //预单号
    private String receivePhone = "";
    /**
     * Set true once an open outcome (success, failure or the poll cap) is handled, after which
     * poll answers and events are dropped; createOrder success and reopenBox set it back to false.
     */
    private boolean isFeedBack = false; //当前反馈：是否收到
    /**
     * Static, so the choice outlives this instance and is read directly by the inner adapter; -1
     * means no box chosen, otherwise it holds one of the size codes 2 to 5 built in init.
     */
    public static int selectSize = -1;
    /**
     * Set only when a poll reports result "1"; together with a non-empty orderId it makes onResume
     * re-fetch the order.
     */
    private boolean boxIsOpen = false;
    private String orderId = null;

    /**
     * Reset to 0 by the error, event, reopen, cancel and success paths; openboxresult gives up
     * once it exceeds 4.
     */
    private int number = 0; //已经请求次数
    /**
     * Created lazily by openFail and reused, so repeated failures show the same dialog instance.
     */
    private PostOpenFailDialog dialog = null;

    /**
     * Filled by getLockerInfo; until that response arrives, init treats the locker as not
     * leasable.
     */
    private LockerInfo lockerInfo = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        // Pairs with unregister in onDestroy; both @Subscribe handlers below depend on this
        // registration.
        EventBus.getDefault().register(this);
        binding = ActivityGeneralorderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("投递快件");


        binding.titlebar.setLeftCloseImgClickListener(v -> onBackClick(v));
        // initViews runs later and sets another click listener on tvGoon, which replaces this one
        // because a View keeps a single OnClickListener.
        binding.tvGoon.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            ActivityControUtils.startActivity(GeneralOrderOk.class);

        });

        // tipsModel, cabinetMode and scanInputMessage must be set before initViews and the
        // requests below read them. A size of 0 or -1 falls back to 4, the third box row; init
        // resets it to -1 if that row has no free boxes.
        scanInputMessage = (ScanInputMessage) getIntent().getSerializableExtra("data");
        if (scanInputMessage != null) {
            tipsModel = scanInputMessage.getTipsModel();
            cabinetMode = scanInputMessage.getLockerInfo();
            if (scanInputMessage.getSize() == 0 || scanInputMessage.getSize() == -1) {
                selectSize = 4;
            } else {
                selectSize = scanInputMessage.getSize();
            }
        }

        // judgePrivacy must run before judgeRealPhone because it sets isPrivacy. init runs now
        // with the scanned counts and again if getLockerInfo returns fresher ones.
        initViews();
        init();
        judgePrivacy();
        judgeRealPhone();
        getLockerInfo();
        getWallet();
        // The upload token is fetched ahead of submit only when an upload bitmap exists; AddOrder
        // then uploads instead of creating the order directly.
        if (MyApplication.getUploadBitmap() != null) {
            OssfileUploadToken();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued retryOpenResult runnables so polling cannot continue after destruction.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any BackFinishEvent posted on the bus closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackFinishEvent event) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        FTUtils.stopView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FTUtils.startView("普通投递提交");
        // On returning after a successful open, the order is re-checked and judgeNextAction routes
        // by its status.
        if (boxIsOpen && !TextUtils.isEmpty(orderId)) {
            getOrderInfo();
        }
    }

    /*===========================================各种请求==========================================*/

    /**
     * 获取订单信息接口--确定是否打开下一页
     */
    public void getOrderInfo() {
        // Fetches the order by orderId and passes it to judgeNextAction; errors get only the
        // default observer handling.
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        RxHttp.get(RxhttpApi.orderinfo)
                .addAll(param)
                .asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<OrderNewModel>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(OrderNewModel orderInfo) {
                        judgeNextAction(orderInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                    }
                });
    }

    public void getLockerInfo() {
        Map<String, Object> param = new HashMap<>();
        // Reads cabinetMode.getLockerNo() directly, so this relies on the intent having supplied
        // cabinetMode.
        param.put("lockerNo", cabinetMode.getLockerNo());
        RxHttp.get(RxhttpApi.lockerinfo)
                .addAll(param)
                .asResponse(LockerInfo.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<LockerInfo>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(LockerInfo info) {
                        // Stored even when size counts are missing, so the lease flag still
                        // applies the next time init runs.
                        lockerInfo = info;
                        // The box list is rebuilt only when counts come back, and the server's
                        // counts replace the scanned ones.
                        if (cabinetMode != null && info.getSizeNumer() != null) {
                            cabinetMode.setSizeNumer(info.getSizeNumer());
                            init();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 不同的状态跳转不同的界面
     *
     * @param orderInfo
     */
    private void judgeNextAction(OrderNewModel orderInfo) {
        // Status -1 opens GeneralOrderOk with the order id. Any other status returns to
        // ScanActivity with MyApplication.postSelectModel; CLEAR_TOP with SINGLE_TOP reuses an
        // existing ScanActivity and removes the screens above it.
        if (orderInfo.getOrderStatus() == -1) {
            ActivityControUtils.startActivity(new Intent(GeneralOrder.this, GeneralOrderOk.class)
                    .putExtra("id", orderId));
        } else {
            ActivityControUtils.startActivity(new Intent(GeneralOrder.this, ScanActivity.class)
                    .putExtra("data", MyApplication.postSelectModel).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    public void getWallet() {
        HashMap<String, Object> param = new HashMap<>();
        // Wallet balance and coupon count are shown for display only; the empty map adds no query
        // parameters.
        RxHttp.get(RxhttpApi.walletinfo)
                .addAll(param)
                .asResponse(WalletModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(GeneralOrder.this))
                .subscribe(new DefaultObserver<WalletModel>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(WalletModel walletModel) {

                        binding.tvWallet.setText("余额：¥" + walletModel.getSumAmount());
                        binding.tvCoupon.setText(walletModel.getFreeTicket() + "张");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void init() {
        // Each call rebuilds the four-row list and a new adapter from cabinetMode's SizeNumer, so
        // repeated calls leave one fresh list. Nothing happens until cabinetMode exists.
        if (cabinetMode == null) return;
        // The lease label is visible only when locker data has arrived with isLease 1; INVISIBLE
        // keeps its layout space.
        if (lockerInfo != null && lockerInfo.getIsLease() == 1) {  //能否租
            binding.tvJuan.setVisibility(View.VISIBLE);
        } else {
            binding.tvJuan.setVisibility(View.INVISIBLE);
        }

        binding.tvAddress.setText(cabinetMode.getAddress());
        binding.tvYtostationcode.setText(cabinetMode.getLockerNo());
        binding.tvDistance.setText(cabinetMode.getDistance());


        boxs = new ArrayList<>();

        // Each Boxs gets price, free count, lease count, label and a size code. Codes 2 to 5
        // follow row order, and this code is what selectSize, the highlight and the request use.
        SizeNumer numer = cabinetMode.getSizeNumer();
        boxs.add(new Boxs(numer.getLargeboxPrice(), numer.getLargeboxSum(), numer.getLeaseLargeboxSum(), "大箱格", 2));
        boxs.add(new Boxs(numer.getMiddleboxPrice(), numer.getMiddleboxSum(), numer.getLeaseMiddleboxSum(), "中箱格", 3));
        boxs.add(new Boxs(numer.getSmallboxPrice(), numer.getSmallboxSum(), numer.getLeaseSmallboxSum(), "小箱格", 4));
        boxs.add(new Boxs(numer.getMiniboxPrice(), numer.getMiniboxSum(), numer.getLeaseMiniboxSum(), "迷你箱格", 5));

        myadapter = new Myadapter(R.layout.item_makeorderbox, boxs);
        binding.recycler.setAdapter(myadapter);
        myadapter.setOnItemClickListener((adapter, view, position) -> {
            selectBox(adapter, view, position);
        });

        if (selectSize != -1) {  //设置某箱格的默认情况
            // Finds the row with the preselected size that still has a free box. Example: with
            // selectSize 4 and a small-box count of 0, the result is empty, so selectSize becomes
            // -1 and isValid will demand a pick.
            Optional<Boxs> first = boxs.stream().filter(item -> item.getSize() == selectSize).filter(item -> item.getBoxSum() > 0).collect(Collectors.toList()).stream().findFirst();

            if (first.isPresent()) {  //判断箱格是否还有货
                // A row with lease boxes shows a price of 0.0 instead of its unit price.
                if (first.get().getLeaseNum() != 0) {
                    binding.tvMony.setText(MyApplication.money + "0.0");
                } else {
                    binding.tvMony.setText(MyApplication.money + first.get().getPrice());
                }
            } else {
                selectSize = -1;
            }
        }
    }

    private void initViews() {
        // Formats input with separators as it is typed; each change stores the formatted text in
        // receivePhone and refreshes the privacy tip.
        PhoneTextWatcher phoneEditTextWatcher = new PhoneTextWatcher(AsYouTypeFormatter.SEPARATOR_LINE);
        binding.evPhone.addTextChangedListener(phoneEditTextWatcher);
        phoneEditTextWatcher.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(@Nullable String phone, boolean completed) {
                receivePhone = phone;
                dealTip();
            }
        });
        binding.rlReserveInfo.setVisibility(View.GONE);
        binding.llSelectbox.setVisibility(View.VISIBLE);
        binding.tvConfirm.setVisibility(View.GONE);
        binding.generalTab.setVisibility(View.VISIBLE);
        // receivePhone and preOrderNo are taken from the scan, and the title switches to the
        // locker name.
        if (scanInputMessage != null) {

            receivePhone = scanInputMessage.getPhone();
            binding.titlebar.setMidText(cabinetMode.getLockerName());

            preOrderNo = scanInputMessage.getOrderNo();
            binding.evOrderNo.setText(preOrderNo);
            binding.evPhone.setText(scanInputMessage.getPhone());
        }

        // Submit path: click tracking, double-click guard, then AddOrder.
        binding.tvGoon.setOnClickListener(v -> {
            onGoonClick(v);
        });
    }


    /**
     * 打开订单
     */
    @Override
    public void createOrder() {
        // The body is built before the loader appears. On success the loader switches to the
        // opening text and polling starts, leaving the dialog up until an outcome dismisses it.
        HashMap<String, String> param = configOrderRequest();
        DialogTool.showProgressDialog(GeneralOrder.this, "加载中...");

        RxHttp.postBody(RxhttpApi.courierlockerorder)
                .setBody(param)
                .asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(GeneralOrder.this))
                .subscribe(new DefaultNoDialogObserver<OrderNewModel>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(OrderNewModel orderModel) {
                        // Reset so poll answers and events for this fresh order are accepted.
                        isFeedBack = false;
                        oeOrderNewModel = orderModel;
                        DialogTool.showProgressDialog(GeneralOrder.this, "开箱中...");
                        openboxresult();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        DialogTool.dismissProgressDialog();
                        // Only ServerException carries errno and returnMsg; returnMsg is toasted
                        // when the exception has a message, and errno 402 also opens
                        // InMoneyActivity.
                        if (e instanceof ServerException) {
                            ServerException exception = (ServerException) e;
                            int errno = exception.getErrno();
                            String returnMsg = exception.getReturnMsg();
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.show(returnMsg);
                            }

                            if (errno == 402) {
                                ActivityControUtils.startActivity(new Intent(GeneralOrder.this, InMoneyActivity.class));
                            }
                        }
                    }
                });
    }


    private HashMap<String, String> configOrderRequest() {
        HashMap<String, String> map = new HashMap<>();
        // replaceSend is 1 only when privacy is on and the phone fails PhoneUtils validation.
        // userPhoneType is 0 for an invalid phone, 1 for the scanned original that agrees with any
        // privacy mask, 2 for the matched phone, 4 for the courier-selected phone, and 3
        // otherwise.
        Integer replaceSend = 0;
        Integer userPhoneType = 0;
        if (isPrivacy && !phoneIsValid()) {
            replaceSend = 1;
        }
        if (phoneIsValid()) {
            //真实
            if (receivePhone.equals(scanInputMessage.getOriginPhone())) {
                // With a mask, the original phone must end with lastFour and, if topThree is set,
                // start with it to count as 1. Example: lastFour "5678" and topThree "139" give 1
                // for "139xxxx5678" and 3 for "138xxxx5678"; with an empty topThree a matching
                // ending gives 1.
                if (tipsModel != null && tipsModel.getPrivacy() != null && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())) {
                    String lastFour = tipsModel.getPrivacy().getLastFour();
                    String topThree = tipsModel.getPrivacy().getTopThree();
                    if (scanInputMessage.getOriginPhone().endsWith(lastFour)) {
                        if (!TextUtils.isEmpty(topThree)) {
                            userPhoneType = scanInputMessage.getOriginPhone().startsWith(topThree) ? 1 : 3;
                        } else {
                            userPhoneType = 1;
                        }
                    } else {
                        userPhoneType = 3;
                    }
                } else {
                    userPhoneType = 1;
                }
            } else if (receivePhone.equals(scanInputMessage.getMatchPhone())) {  //匹配
                userPhoneType = 2;
            } else if (!TextUtils.isEmpty(scanInputMessage.getCourierSelectPhone()) && receivePhone.equals(scanInputMessage.getCourierSelectPhone())) {
                userPhoneType = 4;
            } else {  //手工编辑--错误手机号
                userPhoneType = 3;
            }
        } else {
            userPhoneType = 0;
        }
        // smsUserPhone is sent only when a non-empty lastFour exists, taking the privacy mobile.
        if (tipsModel != null && tipsModel.getPrivacy() != null && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())) {
            map.put("smsUserPhone", tipsModel.getPrivacy().getMobile());
        }

        map.put("lockerNo", cabinetMode.getLockerNo());
        // evOrderNo is read at submit time, so manual edits after the scan are what get sent.
        map.put("orderNo", binding.evOrderNo.getText().toString());
        map.put("userPhone", receivePhone);
        map.put("userPhoneType", String.valueOf(userPhoneType));
        map.put("orderPhoto", orderImageUrl);
        map.put("replaceSend", String.valueOf(replaceSend));
        map.put("privacyUserPhone", scanInputMessage.getPrivacyUserPhone());
        map.put("origUserPhone", scanInputMessage.getOriginPhone());
        map.put("userName", scanInputMessage.getUserName());
        // isValid has already rejected -1, so this is always a chosen size code.
        map.put("size", String.valueOf(selectSize));
        // Without privacy info the type defaults to "0".
        if (tipsModel != null && tipsModel.getPrivacy() != null) {
            map.put("privacyType", String.valueOf(tipsModel.getPrivacy().getPrivacyType()));

        } else {
            map.put("privacyType", "0");

        }
        return map;
    }


    /*============================================================================================*/

    public void openboxresult() {
        // The poll counts from number's current value. From a fresh 0, queries run with number 0
        // to 4, each "0" answer adding a one-second wait; the call at 5 sends nothing and is
        // treated as a failed open.
        if (number > 4) {
            isFeedBack = true;
            DialogTool.dismissProgressDialog();
            openFail();
            return;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("id", oeOrderNewModel.getId());
        param.put("type", "101");
        // The subscription is kept in disposable so the event handler and onDestroy can cancel a
        // request still in flight.
        disposable = RxHttp.get(RxhttpApi.openboxresult)
                .addAll(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(this::onOpenResult, this::onOpenError);
    }

    private void onOpenResult(String result) throws Throwable {
        // If an outcome was already handled, for example by an event while this request was in
        // flight, only the loader is dismissed.
        if (isFeedBack) {
            DialogTool.dismissProgressDialog();
            return;
        }
        switch (result) {
            case "0":  //反馈结果中
                reQuery();
                break;
            case "1":  //开箱成功
                // Records orderId and boxIsOpen, resets the counter, opens GeneralOrderOk and
                // finishes this screen.
                isFeedBack = true;
                boxIsOpen = true;
                DialogTool.dismissProgressDialog();
                number = 0;
                orderId = String.valueOf(oeOrderNewModel.getId());
                ActivityControUtils.startActivity(new Intent(this, GeneralOrderOk.class)
                        .putExtra("id", orderId));
                finish();
                break;
            case "2":  //开箱失败
                isFeedBack = true;
                DialogTool.dismissProgressDialog();
                openFail();
                break;
            // Unknown codes are only logged; polling neither repeats nor dismisses the loader.
            default:
                TrackLog.e("openboxresult", "default");
                break;
        }
    }


    private void openFail() {
        if (dialog == null) {
            // cancle opens GeneralOrderOk with the order id without finishing this screen,
            // cancleOrder cancels the order on the server, and ok clears isFeedBack and retries
            // the open.
            dialog = new PostOpenFailDialog(this, "开箱失败，请重试！", new PostOpenFailDialog.DiloagClick() {
                @Override
                public void cancle() {
                    String id = String.valueOf(oeOrderNewModel.getId());
                    ActivityControUtils.startActivity(new Intent(GeneralOrder.this, GeneralOrderOk.class)
                            .putExtra("id", id));
                }

                @Override
                public void cancleOrder() {
                    cancelPost();
                }

                @Override
                public void ok() {
                    isFeedBack = false;
                    reopenBox();
                }
            });
            // Touching outside cannot dismiss it, so the user must pick one of the three actions.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();

    }

    private void onOpenError(Throwable throwable) throws Throwable {
        // A failed poll request ends polling: the counter resets, the loader closes and the error
        // message is toasted.
        number = 0;
        DialogTool.dismissProgressDialog();
        ToastUtils.show(throwable.getMessage());
    }

    private void retryOpenResult() {
        // The count is incremented before each repeated query so that openboxresult's cap
        // eventually stops the loop.
        number = number + 1;
        openboxresult();
    }

    private void reQuery() {
        // Runs on the main-thread handler after 1000 ms; onDestroy removes it if still queued.
        handler.postDelayed(this::retryOpenResult, 1000);
    }

    private void reopenBox() {
        // Asks the server to open the same order's box again and, on success, restarts polling
        // from zero with isFeedBack cleared so new answers count.
        number = 0;
        isFeedBack = false;
        DialogTool.showProgressDialog(GeneralOrder.this, "开箱中...");

        Map<String, Object> param = new HashMap<>();
        param.put("id", oeOrderNewModel.getId());
        RxHttp.postBody(RxhttpApi.reloadOpenBox)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(GeneralOrder.this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(String value) {
                        DialogTool.showProgressDialog(GeneralOrder.this, "开箱中...");
                        openboxresult();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                        DialogTool.dismissProgressDialog();
                    }
                });
    }

    public void cancelPost() {
        // Cancels the current order by id and resets the counter; the screen stays open after the
        // success toast.
        number = 0;
        Map<String, Object> param = new HashMap<>();
        param.put("id", oeOrderNewModel.getId());
        RxHttp.postBody(RxhttpApi.cancelorder)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(GeneralOrder.this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(String value) {
                        ToastUtils.show("取消成功！");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /*============================================================================================*/


    private void selectBox(BaseQuickAdapter adapter, View view, int position) {
        // Rows with no free boxes ignore taps. Highlighting in convert compares sizes with
        // selectSize, so notifyDataSetChanged redraws every row against the new choice.
        if (boxs.get(position).getBoxSum() > 0) {
            selectSize = boxs.get(position).getSize();
            boxs.get(position).isSelect = true;
            myadapter.notifyDataSetChanged();

            // Same pricing rule as init: a row with lease boxes shows 0.0.
            if (boxs.get(position).getLeaseNum() > 0) {
                binding.tvMony.setText(MyApplication.money + "0.0");
            } else {
                binding.tvMony.setText(MyApplication.money + boxs.get(position).getPrice());
            }
        }
    }


    private void judgePrivacy() {
        // The phone row and tip are always shown; isPrivacy is true only when the privacy flag
        // equals 1.
        binding.llPhone.setVisibility(View.VISIBLE);
        binding.tvPrivacy.setVisibility(View.VISIBLE);
        if (tipsModel != null && tipsModel.getPrivacy() != null) {
            isPrivacy = tipsModel.getPrivacy().getPrivacy() == 1;
            dealTip();
        }

        // Tips appear only when the list is non-empty; with tipsModel present but no tips, rvTips
        // keeps whatever visibility the layout gives it.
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

    private void judgeRealPhone() {
        // On a privacy waybill with a mask, if the current phone is not a valid number, the masked
        // mobile is written into evPhone.
        if (isPrivacy) {
            if (tipsModel != null && tipsModel.getPrivacy() != null
                    && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())
                    && !PhoneUtils.isPhoneNumber(receivePhone)) {
                binding.evPhone.setText(tipsModel.getPrivacy().getMobile());
            }
        }
    }


    private void dealTip() {
        // The reassuring text in the primary colour appears only when privacy is on and the phone
        // is not a valid number; every other case shows the red warning.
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

    private boolean phoneIsValid() {
        return PhoneUtils.isPhoneNumber(receivePhone);
    }

    /**
     * 是否符合输入条件规范（参数是否合法）
     * 1.检验单号：不为空
     *
     * @return
     */
    private boolean isValid() {
        // The phone is required only when privacy is off, so a privacy waybill can be submitted
        // with a masked phone; a box must always be chosen.
        if (TextUtils.isEmpty(binding.evOrderNo.getText().toString())) {
            ToastUtils.show("请先输入快递单号！");
            return false;
        }

        /*正常手机号*/
        if (!isPrivacy && !phoneIsValid()) {
            ToastUtils.show("请认真核对用户手机号！");
            return false;
        }
        /*是否选择箱格*/
        if (selectSize == -1) {
            ToastUtils.show("请先选择箱格");
            return false;
        }
        return true;
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onGoonClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // isSingle returning true marks a repeated click within its window, which is ignored with
        // a toast.
        if (SingleClick.isSingle()) {
            ToastUtils.show("请勿重复操作！");  //单位时间内，防止多次点击
            return;
        }
        AddOrder();
    }

    private void AddOrder() {
        if (!isValid()) { //是否符合输入条件规范（参数是否合法）
            return;
        }

        // With ossAccessModel set, the photo upload runs first through toUploadOssImgs with the
        // order number; otherwise the order is created directly.
        if (ossAccessModel == null) {
            createOrder();
        } else {
            toUploadOssImgs(ossAccessModel, binding.evOrderNo.getText().toString());
        }
    }

    /**
     * Reads the outer static selectSize to decide which row is drawn as selected.
     */
    public class Myadapter extends BaseQuickAdapter<Boxs, BaseViewHolder> {
        public Myadapter(int layout, @Nullable List<Boxs> data) {
            super(layout, data);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void convert(BaseViewHolder helper, Boxs item) {
            // The lease label is white on the selected row and uses the done colour on others;
            // rows without lease boxes hide it.
            if (item.getLeaseNum() > 0) {
                helper.setVisible(R.id.tv_lease_sum, true);
                helper.setText(R.id.tv_lease_sum, "整租：" + item.getLeaseNum());

                helper.setTextColor(R.id.tv_lease_sum, ContextCompat.getColor(mContext, item.getSize() == selectSize ? R.color.white : R.color.done));
            } else {
                helper.setVisible(R.id.tv_lease_sum, false);
                helper.setTextColor(R.id.tv_lease_sum, ContextCompat.getColor(mContext, R.color.c3333));
                helper.setText(R.id.tv_lease_sum, "整租：0");
            }
            helper.setText(R.id.tv_box_name, item.getBoxName())
                    .setText(R.id.tv_sum, "可用：" + item.getBoxSum())
                    .setText(R.id.tv_price, "¥" + item.getPrice() + "/个");

            LinearLayout layout = helper.getView(R.id.ll_father);
            // The background is set by availability first; rows with free boxes then override it,
            // themed if selected and white otherwise, while sold-out rows keep bg_openlock and the
            // layout's text colours.
            layout.setBackground(ContextCompat.getDrawable(mContext, item.getBoxSum() == 0 ? R.drawable.bg_openlock_10dp : R.drawable.bg_white_content));
            if (item.getBoxSum() > 0) {
                layout.setBackground(ContextCompat.getDrawable(mContext, item.getSize() == selectSize ? R.drawable.bg_theme_10dp : R.drawable.bg_white_content));

                helper.setTextColor(R.id.tv_box_name, ContextCompat.getColor(mContext, item.getSize() == selectSize ? R.color.white : R.color.c3333));
                helper.setTextColor(R.id.tv_sum, ContextCompat.getColor(mContext, item.getSize() == selectSize ? R.color.white : R.color.done));
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, item.getSize() == selectSize ? R.color.white : R.color.todo));
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenResultEvent event) {
        TrackLog.e("GeneralOrder", "收到开箱结果：" + event.toString());
        // Ignored if an outcome was already handled, no order exists yet, or the event's orderId
        // differs from the current order's id.
        if (isFeedBack) return;
        if (oeOrderNewModel == null || !event.orderId.equals(oeOrderNewModel.getId()))
            return;
        isFeedBack = true;
        number = 0;
        DialogTool.dismissProgressDialog();
        // Disposing the in-flight poll keeps its answer from reaching onOpenResult after this
        // event has decided the outcome.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A successful open moves to GeneralOrderOk and finishes this screen; a failed one shows
        // the same dialog as a failed poll.
        if (event.isOpen) {
            orderId = String.valueOf(oeOrderNewModel.getId());
            ActivityControUtils.startActivity(new Intent(GeneralOrder.this, GeneralOrderOk.class)
                    .putExtra("id", orderId));
            finish();
        } else {
            openFail();
        }
    }

}
