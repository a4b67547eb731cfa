/*
 * Runs the courier's scan-and-deliver screen for one locker. ScanResult events supply the order
 * number, phone and name, and each new order number triggers an order query. The query's TipsModel
 * sets the company, privacy and interception handling. The recipient phone is then settled from
 * recognition, the query or the local resident database. Confirming builds a ScanInputMessage and
 * creates the order through DeliverV2Flow or createOrder; the box-open result comes from an MQTT
 * OpenResultEvent or from polling, whichever claims isFeedBack first. Volatile flags keep these
 * asynchronous steps from overlapping, and restartScan clears all per-parcel state through
 * initOrderParams before the next scan.
 */
package com.jalvovex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.delivery.ReserveOrderMake;
import com.jalvovex.adapter.BoxCountdownAdapter;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.CompanyBean;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.OrderModel;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.bean.ScanInputMessage;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.bean.ScanStatusBean;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.bean.TipsModel;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;
import com.jalvovex.dao.DBPlotLastDateContorller;
import com.jalvovex.databinding.ActivityNewScanBinding;
import com.jalvovex.delivery.v2.DeliverV2Flow;
import com.jalvovex.dialog.InputDialog;
import com.jalvovex.dialog.InterceptTipDialog;
import com.jalvovex.dialog.NewPostDialog;
import com.jalvovex.dialog.OpenBoxWaitingDialog;
import com.jalvovex.dialog.TipsDialog;
import com.jalvovex.dialog.view.PhoneSelectDialogOk;
import com.jalvovex.httputil.InterceptResponse;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.load.DialogTool;
import com.jalvovex.manager.QRCodeViewManager;
import com.jalvovex.manager.SelectBoxManager;
import com.jalvovex.sync.PlotSyncManager;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.AppUtils;
import com.jalvovex.utils.OssBitmapUtils;
import com.jalvovex.utils.OssUtils;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.utils.PrivacyPhoneUtils;
import com.jalvovex.utils.ScanDataUtils;
import com.jalvovex.utils.diag.DiagLog;
import com.jalvovex.utils.diag.PerfTrace;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.ScanEditBox;
import com.jalvovex.weidget.SliderSwitch;
import com.orhanobut.hawk.Hawk;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class NewScanActivity extends BaseActivity {

    /**
     * Wait in milliseconds before initData requests the courier list, the box counts and the V2
     * config.
     */
    private static final int DELAY = 300;
    private static final long INCOMPLETE_RETRY_DELAY = 3000L;
    private static final int MAX_POLLING_COUNT = 10;
    /**
     * Counted from the moment an order query returns without a phone; see scheduleOcrWaitHint.
     */
    private static final long OCR_WAIT_TIMEOUT_MS = 2000L; // OCR 2s 未识别到手机号即显著提示
    private static final int POLLING_INTERVAL = 500;
    /**
     * Counted from queryPrivacyOrder; the timeout runnable acts only if the same query is still in
     * flight.
     */
    private static final long QUERY_TIMEOUT_MS = 3000L; // 查单 3s 超时
    private static final String TAG = "NewScanActivity";
    private static final int TOTAL_SCAN_COUNT = 21;
    private static final int VALID_SCAN_COUNT = 20;
    private static final int WARMUP_COUNT = 1;
    /**
     * Poll round counter for openboxResult. It is static, so every instance of this screen shares
     * it. initParams resets it to 0, and so does the start of each new poll series; polling gives
     * up once it passes 10.
     */
    private static int numbers = 0;
    private BoxCountdownAdapter boxCountdownAdapter;
    /**
     * Server id of the order whose box is being handled. createOrder, the V2 host callbacks and
     * cancelOpenBoxItem set it; polling, reopen, cancel and unbox requests send it. It is static
     * and volatile, so it outlives one instance and is read from several callbacks.
     */
    private static volatile String orderId = null;

    /**
     * Callbacks handed to DeliverV2Flow. When the V2 flow owns a delivery it reports back here.
     * These callbacks reuse the same orderId field, photo upload, unbox confirmation and fault
     * cancellation as the direct createOrder path.
     */
    private final DeliverV2Flow.Host v2Host = new DeliverV2Flow.Host() {
        @Override public FragmentActivity activity() { return NewScanActivity.this; }
        @Override public void onV2OrderCreated(String orderId) {
            NewScanActivity.orderId = orderId;
            uploadOrderPhotoAsync(orderId);   // 面单照片异步上传
        }
        @Override public void onV2AutoOpened(String orderId) {
            NewScanActivity.orderId = orderId; confirmUnbox();
        }
        @Override public void onV2ReportFault(String orderId) {
            NewScanActivity.orderId = orderId; cancelPost(1);
        }
        @Override public void onV2Finished(boolean opened, SizeNumer sn) {
            // A successful open resets the fail counter that enables the fault button in
            // openDialog. Box counts come from the flow's SizeNumer when it is given; otherwise
            // they are fetched again for the locker.
            if (opened) { hideNameRegisterCard(); openFailCount = 0; }
            if (sn != null) selectBoxManager.applyBoxNum(sn);
            else if (cabinetMode != null && cabinetMode.getLockerNo() != null)
                selectBoxManager.getBoxNum(cabinetMode.getLockerNo());
            restartScan(); isDelivering = false;
        }
        @Override public void onV2BoxRemain(SizeNumer sn) { selectBoxManager.applyBoxNum(sn); } // ignores null
        @Override public void onV2ServerError(int code, String msg) {
            // Errno 402 from the V2 flow opens InMoneyActivity, the same reaction as the
            // createOrder error path.
            if (code == 402) ActivityControUtils.startActivity(new Intent(NewScanActivity.this, InMoneyActivity.class));
        }
        @Override public void playSuccessSound() {
            if (qrCodeManager != null) qrCodeManager.playVoice(R.raw.scan_ding);
        }
    };
    /**
     * Locker this screen works on, read from the launching Intent's "data" extra. The activity
     * finishes when the extra is absent, so most methods use it without a null check.
     */
    private CabinetMode cabinetMode;
    private NewPostDialog dialog;
    private Disposable disposable = null;
    private ActivityNewScanBinding binding;
    private SliderSwitch sliderSwitch;
    private ScanEditBox scanOrderNo;
    private ScanEditBox scanPhoneNo;
    private SelectBoxManager selectBoxManager;
    private QRCodeViewManager qrCodeManager;
    private DeliverV2Flow deliverV2;
    private OpenBoxWaitingDialog openBoxWaitingDialog;
    private ViewTreeObserver.OnGlobalLayoutListener nameCardImeListener;
    private int selectSize;
    /**
     * Company list from getCourierList, used to map names to numbers and numbers to names. It
     * stays empty until the first non-empty answer.
     */
    private List<CompanyBean> companyList = new ArrayList<>();
    /**
     * Last order created by createOrder. openDialog and both success reports read it, and the
     * waiting dialog treats null as "order not created yet".
     */
    private OrderNewModel oeOrderNewModel;
    private PhoneSelectDialogOk dialogOk;
    private String receivePhone = "", courierCode = "", orderNo;
    /**
     * Order number of the query in flight or last answered. processPrivaceQuery drops answers for
     * any other number, and the confirm button works only while the order box equals it.
     */
    private String preQueryOrderNo;
    /**
     * Records how courierSelectPhone was chosen: 0 after a reset, 1 when the recipient dialog is
     * opened by hand, 3 after a single local-database match. configOrderRequest maps these values,
     * and 2, to userPhoneType.
     */
    private byte isManualSelect = 0;
    /**
     * Recomputed on resume from whether an appointment extra was passed.
     */
    private String deliverType = "普通投递";
    private String courierSelectPhone;
    private String courierSelectName;
    /**
     * Query answer for preQueryOrderNo. While it is null, confirmation is blocked and every
     * incoming ScanResult with an order number starts a query.
     */
    private TipsModel tipsModel;
    private ScanResult scanResult;
    /**
     * True when the query marks the order as a privacy waybill. processPrivaceQuery sets it;
     * emptying either input box clears it, and so does a failed query.
     */
    private volatile boolean isPrivacy = false;
    private volatile boolean isAutoDelivery = false;
    private volatile boolean isShowAutoTips = false;
    /**
     * While true, ScanResult events are ignored. pauseScan sets it and initOrderParams clears it.
     */
    private volatile boolean isStopReceiveData = false;
    /**
     * True from queryPrivacyOrder until the answer is processed, the request fails or the 3 s
     * timeout fires. Order numbers that arrive in the meantime wait in pendingQueryOrderNo.
     */
    private volatile boolean isPrivacyQuerying = false;
    /**
     * Guards toPostAction against starting twice. Every validation failure clears it, as do an
     * order creation error, a successful report, onResume and initOrderParams.
     */
    private volatile boolean isDelivering = false;
    /**
     * When present, a confirmed delivery is handed to ReserveOrderMake instead of being created
     * here.
     */
    private LockerInfo.AppointmentBoxsModel appointmentBoxsModel;
    /**
     * Set by cancelOpenBox. It switches polling to type "103" and the waiting dialog to cancel
     * mode, and a successful open result then cancels the order instead of confirming it.
     */
    private volatile boolean isCancelDeliver = false;
    private TipsDialog tipsDialog;
    /**
     * Phone returned by the query for a privacy order; null for ordinary orders and after any
     * reset.
     */
    private String privacyPhone;
    /**
     * Mirrors the phone box focus so queryPrivacyOrder can choose a progress dialog that keeps the
     * keyboard up.
     */
    private volatile boolean isPhoneFocus = false;
    /**
     * Counts rapid clicks on the sync badge; syncBadgeLastClickMs holds the time of the previous
     * click.
     */
    private int syncBadgeClickCount = 0;
    private long syncBadgeLastClickMs = 0L;
    /**
     * True while a forced resync is running, so further badge bursts are ignored until
     * syncStateListener or an exception ends it.
     */
    private volatile boolean isForceSyncing = false;
    // 手动输入手机号标记
    private volatile boolean isManualPhoneEntry = false;
    // 用户是否处理过姓名登记卡片
    private boolean isNameCardInteracted = false;

    // 性能测试模式
    private boolean perfTestMode = false;
    private String lastRecognizedOrderNo = "";
    private String lastRecognizedPhone = "";

    private int scanCount = 0;

    // Auto-trigger handler for performance testing
    private Runnable autoTriggerRunnable = null;
    private Handler autoTriggerHandler = new Handler();
    private Runnable incompleteRetryRunnable = null;
    private long lastIncompleteResultTime = 0;
    private boolean hasScheduledNextScan = false;
    private Runnable queryTimeoutRunnable = null;  // 查单超时兜底（UI 线程）
    private Runnable ocrWaitRunnable = null;       // 识别等待提示（UI 线程）

    private final List<LocalUserNewV2> queryLocalUserNews = new ArrayList<>();
    /**
     * Claimed once per open attempt by whichever result source comes first. The MQTT handler
     * claims it with compareAndSet, openFinish and the waiting dialog set it, and polling stops
     * once it is true. createOrder, reopenBox and cancelOpenBox reset it before a new attempt.
     */
    private final AtomicBoolean isFeedBack = new AtomicBoolean(false);
    /**
     * Main-thread Handler shared by the poll delay, the query timeout and the OCR wait hint. Each
     * keeps its own Runnable field so it can be removed on its own.
     */
    private final Handler handler = new Handler();
    /**
     * Pending poll step posted by reQuery; cancelRequest removes it from the handler.
     */
    private Runnable runnable = null;

    /**
     * Once set, dealPrivacy does nothing more for this parcel; only initOrderParams clears it.
     */
    private volatile boolean isPhoneDecided = false;  // 当前单号是否已断定手机号
    private volatile boolean isLocalDbQuerying = false;  // 本地库查重进行中
    private boolean openResultFromMqtt = false;  // 开箱结果来源：MQTT 或轮询
    private int openFailCount = 0;  // 开箱失败次数，达 3 次启用故障上报按钮
    /**
     * Only the newest waiting number is kept; an earlier one is overwritten.
     */
    private String pendingQueryOrderNo = null; // 查单进行中再来的新单号
    /**
     * Both highlight fields are read by buildPhoneSpan whenever candidate rows are drawn or
     * redrawn.
     */
    private String currentApiLast4 = "";  // 查单返回的手机号后4位，用于候选号码高亮
    private String currentTrustedPre3 = "";  // 可信的手机号前3位，用于候选号码高亮
    private ScanInputMessage scanInputMessage;
    /**
     * Extra scan details that toPostAction saves and configOrderRequest serializes with Gson into
     * scanAdditionalInfo; initOrderParams replaces it with a fresh instance for each parcel.
     */
    private ScanStatusBean scanStatusBean = new ScanStatusBean();
    /**
     * Keyboard height seen by the name-card layout listener on its previous pass, so unchanged
     * layouts are skipped; it is back to 0 once the listener stops.
     */
    private int lastImeHeight = 0;

    /**
     * Merges each recognition result into this.scanResult on the main thread. Only non-empty
     * fields overwrite, so a later frame carrying just a name keeps the earlier phone. Results
     * without an order number are dropped, and nothing is taken while scanning is paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanResult scanResult) {
        if (isStopReceiveData) {
            return;
        }
        if (TextUtils.isEmpty(scanResult.orderNo)) {
            return;
        }
        boolean isFirstTime = false;
        if (this.scanResult == null) {
            this.scanResult = new ScanResult();
        }
        if (!TextUtils.isEmpty(scanResult.finalName)) {
            this.scanResult.finalName = scanResult.finalName;
        }
        if (!TextUtils.isEmpty(scanResult.mobile)) {
            this.scanResult.mobile = scanResult.mobile;
        }
        if (!TextUtils.isEmpty(scanResult.orderNo)) {
            // isFirstTime is true only for the first order number of a parcel, because
            // initOrderParams sets scanResult to null. Only then do the timing traces switch from
            // scanning to delivery.
            isFirstTime = TextUtils.isEmpty(this.scanResult.orderNo);
            this.scanResult.orderNo = scanResult.orderNo;
            scanOrderNo.setInputValue(this.scanResult.orderNo);
            if (isFirstTime) {
                PerfTrace.end("scan_to_orderno", "orderNo=" + mask(this.scanResult.orderNo));
                PerfTrace.begin("orderno_to_deliverable");
                PerfTrace.begin("deliver_total");
            }
            // A query starts when none has finished yet or the number has changed. Example: frames
            // read A, then B while A is still querying. B waits in pendingQueryOrderNo and is
            // queried after A's answer, provided A is not a privacy order.
            if (tipsModel == null || !Objects.equals(this.scanResult.orderNo, preQueryOrderNo)) {
                if (isPrivacyQuerying) {
                    pendingQueryOrderNo = this.scanResult.orderNo;
                } else {
                    queryPrivacyOrder(this.scanResult.orderNo);
                }
            }
        }
        // Once a query answer exists and no query is running, every new frame re-runs dealPrivacy,
        // so a phone recognized later can still settle the number.
        if (tipsModel != null && !isPrivacyQuerying) {
            dealPrivacy();
        }
    }
    /**
     * Clears orderImageUrl so the order is created without a photo; the photo follows through
     * uploadOrderPhotoAsync. DeliverV2Flow takes the delivery when start returns true; otherwise
     * the direct createOrder path runs.
     */
    private void AddOrder() {
        orderImageUrl = "";
        if (deliverV2 != null) {
            if (deliverV2.start(configOrderRequest(), isAutoDelivery, cabinetMode.getLockerNo()))
                return;
        }
        createOrder();
    }

    /**
     * Handles an open result pushed over MQTT. DeliverV2Flow sees it first and consumes it when it
     * belongs to a V2 delivery. Otherwise openResultFromMqtt marks the source for the timing
     * trace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenResultEvent event) {
        if (isFinishing() || isDestroyed()) return;
        if (event == null || event.orderId == null) return;
        if (deliverV2 != null && deliverV2.onMqttOpenResult(event))
            return;
        DiagLog.i("DELIVER", "收到MQTT开箱结果 eventOrderId=" + event.orderId
                + " isOpen=" + event.isOpen + " 当前orderId=" + orderId);
        if (!String.valueOf(event.orderId).equals(orderId)) return;
        openResultFromMqtt = true;
        // The get check and the compareAndSet let exactly one of MQTT and polling report the
        // result. A poll response arriving later finds isFeedBack true and only closes the waiting
        // dialog.
        if (isFeedBack.get()) {
            return;
        }
        if (!isFeedBack.compareAndSet(false, true)) {
            return;
        }
        // 仅处理当前订单的开箱结果
        if (String.valueOf(event.orderId).equals(orderId)) {
            // cancelRequest disposes the poll request and removes the pending poll step, so
            // polling stops once MQTT has answered.
            openFinish(event.isOpen);
            cancelRequest();
        }
    }

    /**
     * Rounded background for a candidate row: a tinted fill with a stronger border when selected,
     * a light neutral one otherwise. Sizes are converted from dp so they scale with screen
     * density.
     */
    private void applyRowBackground(LinearLayout row, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        if (selected) {
            drawable.setColor(Color.parseColor("#20D32F2F"));
            drawable.setStroke(dpToPx(1), Color.parseColor("#80D32F2F"));
        } else {
            drawable.setColor(Color.parseColor("#10000000"));
            drawable.setStroke(dpToPx(1), Color.parseColor("#18000000"));
        }
        drawable.setCornerRadius(dpToPx(6));
        row.setBackground(drawable);
    }

    /** 姓名着色：与识别到的姓名相同的字高亮显示 */
    private CharSequence buildNameSpan(String name, String matchedName, boolean selected) {
        // Returns an empty string for a null name. Each character of name that also occurs in
        // matchedName gets white text on blue, and '*' in matchedName is ignored. Example: name
        // "ABC" with matchedName "A*C" highlights A and C. Without matchedName only the base
        // colour is applied.
        if (name == null) {
            return "";
        }
        int baseColor = Color.parseColor(selected ? "#1A1A1A" : "#616161");
        if (matchedName != null && !matchedName.isEmpty()) {
            HashSet<Character> matchedChars = new HashSet<>();
            for (char c : matchedName.toCharArray()) {
                if (c != '*') {
                    matchedChars.add(c);
                }
            }
            int highlightColor = Color.parseColor("#1565C0");
            SpannableString spannable = new SpannableString(name);
            spannable.setSpan(new ForegroundColorSpan(baseColor), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < name.length(); i++) {
                if (matchedChars.contains(name.charAt(i))) {
                    spannable.setSpan(new BackgroundColorSpan(highlightColor), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(Color.WHITE), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannable;
        }
        SpannableString spannable = new SpannableString(name);
        spannable.setSpan(new ForegroundColorSpan(baseColor), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** 手机号着色：格式化号码（xxx xxxx xxxx）中可信的前3位与查单返回的后4位加底色 */
    private SpannableStringBuilder buildPhoneSpan(String text, String apiLast4, String trustedPre3) {
        // Expects formatPhone output with leading spaces, and start skips those spaces. For "  138
        // 0000 5678", start is 2 and digits has 11 characters. The last-four span then covers
        // indices 11 to 15 ("5678") and the first-three span covers 2 to 5. Text that does not
        // hold exactly 11 digits is returned unstyled.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start;
        for (start = 0; start < text.length() && text.charAt(start) == ' '; start++) {
        }
        String digits = text.substring(start).replace(" ", "");
        if (digits.length() != 11) {
            return builder;
        }
        int highlightColor = Color.parseColor("#FFF9C4");
        // The last four digits are highlighted whenever the query returned them; the first three
        // only when the number starts with the trusted prefix.
        if (!TextUtils.isEmpty(apiLast4)) {
            builder.setSpan(new BackgroundColorSpan(highlightColor), start + 9, start + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(trustedPre3) && digits.startsWith(trustedPre3)) {
            builder.setSpan(new BackgroundColorSpan(highlightColor), start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * A prefix from the query wins. Otherwise the recognized number lends its first three digits
     * only if it is a full, unmasked 11-character number whose last four equal the query's.
     * Example: apiLast4 "5678" and mobile "13800005678" give "138". Anything else yields an empty
     * string, which turns the prefix highlight off.
     */
    private String computeTrustedPre3(String apiPre3, String apiLast4, String mobile) {
        if (!TextUtils.isEmpty(apiPre3)) {
            return apiPre3;
        }
        // 识别到的完整号码后4位与查单结果一致时，其前3位可信
        if (!TextUtils.isEmpty(apiLast4) && mobile != null && mobile.length() == 11 && !mobile.startsWith("*")
                && mobile.substring(mobile.length() - 4).equals(apiLast4)) {
            return mobile.substring(0, 3);
        }
        return "";
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Splits an 11-character number 3-4-4, so "13800005678" becomes "138 0000 5678". Other lengths
     * are returned unchanged, and null becomes an empty string.
     */
    private String formatPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }
        return phone == null ? "" : phone;
    }

    /**
     * Keeps the first three and the last four of an 11-character number, e.g. "138****5678"; other
     * lengths pass through unchanged.
     */
    private String maskPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone == null ? "" : phone;
    }

    /**
     * Wrapper through which dealPrivacy picks, from the query's privacy data and the recognized
     * mobile, the number to match against the local database.
     */
    private String getBestMatchablePhone(TipsModel.PrivacyBean privacyBean, String mobile) {
        return PrivacyPhoneUtils.getBestMatchablePhone(privacyBean, mobile);
    }

    /**
     * The network requests are posted after DELAY, so they start after onCreate has returned.
     * initOrderParams runs at once, so the boxes start empty with "其他" selected as the company.
     */
    private void initData() {
        scanOrderNo.setSelectTitle("选择快递公司");
        new Handler().postDelayed(() -> {
            getCourierList();
            selectBoxManager.getBoxNum(cabinetMode.getLockerNo());
            if (deliverV2 != null) deliverV2.fetchConfig(cabinetMode.getLockerNo());
        }, DELAY);
        initOrderParams();
    }

    private void initDialog() {
        // Each callback receives stopScanning and only from NewPostDialog. The branches below map
        // them to finishing, cancelling, reopening or reporting a fault for the current order.
        dialog = new NewPostDialog(this, new NewPostDialog.DialogClick() {
            // OK: with stopScanning the delivery is reported as done. Without it, only cancels the
            // box open and any other combination reopens the box.
            @Override
            public void ok(boolean stopScanning, boolean only) {
                //关闭箱门
                if (stopScanning) {
                    sendSuccessAction();
                } else {
                    if (only) {
                        cancelOpenBox(false);
                    } else {
                        reopenBox();
                    }
                }
            }

            // Cancel: only cancels the whole order with boxFailure 0; otherwise just the box open
            // is cancelled through cancelOpenBox.
            @Override
            public void cancel(boolean stopScanning, boolean only) {
                //取消投递
                if (only) {
                    cancelPost(0);
                } else {
                    cancelOpenBox(false);
                }
            }

            // Again: with stopScanning the box is reopened. Without it, auto mode confirms the
            // unboxing and manual mode reports success.
            @Override
            public void again(boolean stopScanning, boolean only) {
                //重启柜门
                if (stopScanning) {
                    reopenBox();
                } else {
                    if (isAutoDelivery) {
                        confirmUnbox();
                    } else {
                        sendSuccessAction();
                    }
                }
            }

            // Upload: always cancels the order with boxFailure 1, whatever the flags.
            @Override
            public void upload(boolean stopScanning, boolean only) {
                //上传异常
                cancelPost(1);
            }
        });
        // Touching outside does not close the dialog, so the courier has to pick one of its
        // actions.
        dialog.setCanceledOnTouchOutside(false);
    }

    private void initTipDialog() {
        // Closing the auto-mode explanation marks it as seen, so later switches to auto mode
        // restart scanning directly instead of showing it again.
        tipsDialog = new TipsDialog(this, () -> {
            isShowAutoTips = true;
            restartScan();
        });
        tipsDialog.setTitle("极速模式说明");
        tipsDialog.setTvMsg(getString(R.string.scan_mode_barcode_tips));
        tipsDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Binds the widgets and builds the helpers that later methods use without checks, so it must
     * run before initListener and initData. deliverV2 is created here and is never set back to
     * null.
     */
    private void initView() {
        sliderSwitch = binding.sliderSwitch;
        scanOrderNo = binding.scanOrderNo;
        scanPhoneNo = binding.scanPhoneNo;
        // 扫描图标突出显示为可点击的查询入口
        scanPhoneNo.highlightLeftIconAsClickableSearch();
        scanOrderNo.highlightLeftIconAsClickableSearch();
        selectBoxManager = new SelectBoxManager(this, binding.boxRecycler, new HashSet<>());
        qrCodeManager = new QRCodeViewManager(this, binding.qrCodeViewFinder, binding.qrCodeViewStub, binding.ibFlash);
        boxCountdownAdapter = new BoxCountdownAdapter(this, this::cancelOpenBoxItem);
        deliverV2 = new DeliverV2Flow(v2Host);
        binding.rvBoxInfoList.setAdapter(boxCountdownAdapter);
        // The result and tip dialogs are built 300 ms later; openDialog creates the result dialog
        // on demand if it is still null.
        new Handler().postDelayed(() -> {
            initDialog();
            initTipDialog();
        }, 300);
    }

    /**
     * Removes the pending timeout and drops the reference, so the next scheduleQueryTimeout starts
     * clean; it is called on every query outcome.
     */
    private void cancelQueryTimeout() {
        if (queryTimeoutRunnable != null) {
            handler.removeCallbacks(queryTimeoutRunnable);
            queryTimeoutRunnable = null;
        }
    }

    /** 停掉识别等待计时 */
    private void cancelOcrWaitHint() {
        // Cancels the "ocr_wait" trace as well as the posted hint, so a hint scheduled for an
        // earlier order can never show later.
        PerfTrace.cancel("ocr_wait");
        if (ocrWaitRunnable != null) {
            handler.removeCallbacks(ocrWaitRunnable);
            ocrWaitRunnable = null;
        }
    }

    /**
     * Starts the order query for id. It records id as preQueryOrderNo, locks further queries with
     * isPrivacyQuerying, stops the OCR wait hint and arms the 3 s timeout. Answers go to
     * processPrivaceQuery. Failures and the timeout both unlock querying and clear
     * preQueryOrderNo, so the same number can be queried again.
     */
    private void queryPrivacyOrder(String id) {
        preQueryOrderNo = id;
        isPrivacyQuerying = true;
        // 进入查单，取消识别等待计时
        cancelOcrWaitHint();
        // 查单超时兜底：3s 未返回且仍处于同一次查询 → 解锁并降级（清标志，允许后续重试）
        scheduleQueryTimeout(id);
        HashMap<String, Object> param = new HashMap<>();
        // With the phone box focused, the progress dialog variant that keeps the keyboard open is
        // used.
        if (isPhoneFocus) {
            DialogTool.showProgressDialogKeepKeyboard(this, "加载中...");
        } else {
            DialogTool.showProgressDialog(this, "加载中...");
        }
        param.put("lockerNo", cabinetMode.getLockerNo());
        param.put("orderNo", id);
        // 有 V2 流程时由其提供查单结果，否则直接请求查单接口
        (deliverV2 != null
                ? deliverV2.prepareObservable(cabinetMode.getLockerNo(), id, receivePhone, selectSize)
                : RxHttp.get(RxhttpApi.order_tips).addAll(param).asResponse(TipsModel.class)
                .compose(RxhttpUtils.genTransformer()))
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<TipsModel>(getSupportFragmentManager()) {
                    // The timeout is removed before processing, so it cannot fire later and undo
                    // the state the answer sets.
                    @Override
                    public void onSuccess(TipsModel tipsInfo) {
                        cancelQueryTimeout();
                        DialogTool.dismissProgressDialog();
                        processPrivaceQuery(tipsInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After the base observer's handling, the privacy state is dropped because
                        // it belonged to the failed number.
                        super.onError(e);
                        // 失败降级：解锁、清标志，使后续轮次可重新触发查单
                        cancelQueryTimeout();
                        DialogTool.dismissProgressDialog();
                        isPrivacyQuerying = false;
                        preQueryOrderNo = null;
                        isPrivacy = false;
                        privacyPhone = null;
                        String msg = e instanceof ServerException ? ((ServerException) e).getReturnMsg() : null;
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        }
                        // 处理待查单号
                        if (pendingQueryOrderNo != null) {
                            queryPrivacyOrder(pendingQueryOrderNo);
                        }
                        // Cleared after the retry has been started; the retry's own query may fill
                        // it again.
                        pendingQueryOrderNo = null;
                    }
                });
    }

    private void initListener() {
        // Switching mode pauses scanning first, and the buttons are enabled only in manual mode.
        // The auto-mode explanation appears until it has been closed once. Otherwise scanning
        // restarts after 100 ms, which also resets the current parcel through restartScan.
        sliderSwitch.setOnCheckedChangeListener(auto -> {
            isAutoDelivery = auto;
            pauseScan();
            setBottomBtnEnable(!isAutoDelivery);
            if (isAutoDelivery && !isShowAutoTips) {
                tipsDialog.show();
            } else {
                new Handler().postDelayed(() -> {
                    restartScan();
                }, 100);
            }
            clearFocus();
        });
        scanOrderNo.setOnChangeListener(new ScanEditBox.onChangeListener() {
            @Override
            public void ImageClick() {
                // Opens CollectScanActivity with type 2 and request code 100; onActivityResult
                // restarts scanning and queries the number it returns.
                pauseScan();
                clearFocus();
                Intent intent = new Intent(NewScanActivity.this, CollectScanActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 100);
            }

            @Override
            public void InputChange(String text) {
                // Emptying the order box of a privacy order also forgets the privacy phone and the
                // queried number. The next number is then queried afresh, and the tips go back to
                // the ordinary message.
                orderNo = text;
                if (TextUtils.isEmpty(orderNo) && isPrivacy) {
                    isPrivacy = false;
                    privacyPhone = null;
                    preQueryOrderNo = null;
                    configTips();
                }
            }

            @Override
            public void ClearClick() {
                pauseScan();
            }

            @Override
            public void InputFocusChange(boolean hasFocus) {
                if (hasFocus) {
                    pauseScan();
                } else {
                    // Leaving the box with a number that has not been queried starts a query 100
                    // ms later, using orderNo as it stands at that moment.
                    if (!TextUtils.isEmpty(orderNo) && !orderNo.equals(preQueryOrderNo)) {
                        new Handler().postDelayed(() -> {
                            queryPrivacyOrder(orderNo);
                        }, 100);
                    }
                }
            }

            @Override
            public void SelectClick() {
                pauseScan();
                clearFocus();
            }

            @Override
            public void SelectChange(String text) {
                courierCode = changeCourierCode(text);
            }
        });

        scanPhoneNo.setOnChangeListenerNoSelect(new ScanEditBox.onChangeNoSelectListener() {
            @Override
            public void ClearClick() {
                pauseScan();
            }

            @Override
            public void InputChange(String text) {
                // Typing while the box has focus marks the phone as manually entered. That
                // switches configTips to its manual branch until initOrderParams clears the flag.
                receivePhone = text;
                // 手机号一有内容（含自动填充）→ 结束识别等待计时
                if (!TextUtils.isEmpty(receivePhone)) {
                    PerfTrace.end("ocr_wait", "result=hit");
                    cancelOcrWaitHint();
                }
                if (isPhoneFocus) {
                    isManualPhoneEntry = true;
                }
                // Clearing the phone of a privacy order drops its privacy status as well.
                if (TextUtils.isEmpty(receivePhone) && isPrivacy) {
                    isPrivacy = false;
                    privacyPhone = null;
                }
                configTips();
            }

            @Override
            public void ImageClick() {
                pauseScan();
                // isManualSelect 1 records that the recipient came from the hand-opened dialog;
                // configOrderRequest turns it into userPhoneType 5 when that phone is delivered.
                isManualSelect = 1;
                showPhoneSelectDialog(new ArrayList<>(), false);
                clearFocus();
            }

            @Override
            public void InputFocusChange(boolean hasFocus) {
                // The focus state is stored before the early return, so queryPrivacyOrder also
                // knows when focus is lost.
                isPhoneFocus = hasFocus;
                if (!hasFocus) {
                    return;
                }
                pauseScan();
                // Gaining focus switches the box to numeric input and queries any order number not
                // yet queried.
                scanPhoneNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (!TextUtils.isEmpty(orderNo) && !orderNo.equals(preQueryOrderNo)) {
                    queryPrivacyOrder(orderNo);
                }
            }
        });

        // Box size picked by the courier; toPostAction and configOrderRequest send it as size.
        selectBoxManager.setOnBoxSelectedListener(selectSize -> {
            this.selectSize = selectSize;
            clearFocus();
        });

        binding.scanConfirmBtn.setOnClickListener(v -> {
            clearFocus();
            // Confirm works only when no delivery is running, the order box holds the number last
            // sent to the query, and a query answer exists.
            if (isDelivering || orderNo == null || !orderNo.equals(preQueryOrderNo)) {
                return;
            }
            if (tipsModel == null) {
                return;
            }
            toPostAction();
        });

        binding.scanAgainBtn.setOnClickListener(v -> {
            restartScan();
            clearFocus();
        });

        binding.activityNewScan.setOnClickListener(v -> {
            clearFocus();
        });

        // The left icons are hidden after initView highlighted them; the recipient dialog is
        // reached through ivRecipientQuery instead.
        scanOrderNo.hideLeftIcon();
        scanPhoneNo.hideLeftIcon();
        // 收件人查询入口
        binding.ivRecipientQuery.setOnClickListener(v -> {
            pauseScan();
            isManualSelect = 1;
            showPhoneSelectDialog(new ArrayList<>(), false);
            clearFocus();
        });
        binding.ivBack.setOnClickListener(v -> finish());
        // dev 入口：点顶部小标签 → 清空当前柜子所属小区本地数据 + 重置同步状态
        binding.tvDevClearPlot.setOnClickListener(v -> devClearCurrentPlotData());
        // Five quick taps on the sync badge force a resync; see onSyncBadgeClick.
        binding.tvSyncStatus.setOnClickListener(v -> onSyncBadgeClick());
    }

    /**
     * dev 模式：清空「当前柜子所属小区」的本地数据（LocalUserNewV2 / V3、PlotLastDate），并重置同步状态。
     */
    private void devClearCurrentPlotData() {
        // The three database clears and the sync reset run on a plain background thread, and the
        // toasts go back through runOnUiThread. An exception stops the remaining steps and is
        // shown with its message.
        if (cabinetMode == null || cabinetMode.getResidentialId() == null) {
            ToastUtils.show("当前柜子无小区信息");
            return;
        }
        final Long plotId = cabinetMode.getResidentialId();
        new Thread(() -> {
            try {
                DBLocalUserNewV2Contorller.getInstance().clearPlotAll(plotId);
                DBLocalUserNewV3Contorller.getInstance().clearPlotAll(plotId);
                DBPlotLastDateContorller.getInstance().deleteByPlotId(plotId);
                PlotSyncManager.resetState(plotId);
                runOnUiThread(() -> ToastUtils.show("已清空小区 " + plotId + " 本地数据"));
            } catch (Exception e) {
                runOnUiThread(() -> ToastUtils.show("清空失败: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * header 同步状态徽章点击 handler：连点 5 次（2s 窗口内）→ 强制重新同步当前小区。
     */
    private void onSyncBadgeClick() {
        // Each click within 2000 ms of the previous one adds to the count, and a longer gap
        // restarts it at 1. Example: clicks at 0, 500, 1000, 1500 and 1900 ms reach 5, trigger
        // forceResyncCurrentPlot and set the count back to 0.
        long now = System.currentTimeMillis();
        if (now - syncBadgeLastClickMs > 2000) {
            syncBadgeClickCount = 0;
        }
        syncBadgeLastClickMs = now;
        syncBadgeClickCount++;
        if (syncBadgeClickCount >= 5) {
            syncBadgeClickCount = 0;
            forceResyncCurrentPlot();
        }
    }

    /**
     * 强制重新同步当前柜子所属小区：
     * <ol>
     *   <li>后台线程清空 V2 + V3 + PlotLastDate</li>
     *   <li>调 PlotSyncManager.resetState 重置同步状态</li>
     *   <li>调 PlotSyncManager.fetchIfNeeded 触发全量拉取</li>
     * </ol>
     * 进度通过 syncStateListener 渲染。
     */
    private void forceResyncCurrentPlot() {
        // isForceSyncing prevents overlapping resyncs. When the thread completes, the flag stays
        // set until syncStateListener sees SUCCESS, ERROR or EMPTY for this residence. An
        // exception here clears it at once.
        if (cabinetMode == null || cabinetMode.getResidentialId() == null) {
            return;
        }
        if (isForceSyncing) return;
        final Long plotId = cabinetMode.getResidentialId();
        isForceSyncing = true;
        ToastUtils.show("正在重新同步...");
        new Thread(() -> {
            try {
                DBLocalUserNewV2Contorller.getInstance().clearPlotAll(plotId);
                DBLocalUserNewV3Contorller.getInstance().clearPlotAll(plotId);
                DBPlotLastDateContorller.getInstance().deleteByPlotId(plotId);
                PlotSyncManager.resetState(plotId);
                PlotSyncManager.fetchIfNeeded(plotId);
            } catch (Exception e) {
                isForceSyncing = false;
                runOnUiThread(() -> ToastUtils.show("重新同步失败"));
            }
        }).start();
    }

    /**
     * Removes focus from both boxes and hides the keyboard through each box's root view.
     */
    private void clearFocus() {
        scanOrderNo.clearFocus();
        scanPhoneNo.clearFocus();
        AppUtils.hideKeyboard(scanOrderNo.getRootView(), this);
        AppUtils.hideKeyboard(scanPhoneNo.getRootView(), this);
    }

    /**
     * Maps a company name from the picker to its company number. An empty list gives an empty
     * string, and a name not in the list gives null.
     */
    private String changeCourierCode(String courierName) {
        if (companyList == null || companyList.isEmpty()) {
            return "";
        }
        return companyList.stream().filter(item -> courierName.equals(item.getCompanyName())).findFirst().map(CompanyBean::getCompanyNo).orElse(null);
    }

    /**
     * A null or empty answer keeps the previous list. Otherwise the list is replaced and its
     * names, in server order, become the picker options.
     */
    private void getCourierList() {
        RxHttp.get(RxhttpApi.companyNo).addAll(new HashMap<>())
                .asResponseList(CompanyBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<List<CompanyBean>>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(List<CompanyBean> companyBeans) {
                        if (companyBeans == null || companyBeans.isEmpty()) {
                            return;
                        }
                        companyList = companyBeans;
                        if (!companyList.isEmpty()) {
                            ArrayList<String> list = companyList.stream().map(CompanyBean::getCompanyName).collect(Collectors.toCollection(ArrayList::new));
                            scanOrderNo.setOptionsData(list);
                        }
                    }
                });
    }

    /**
     * Returns true only when the query carries an intercept of type 2 or 3, after pausing scanning
     * and showing the intercept dialog. The caller then skips phone handling until the dialog is
     * answered. Missing tips or intercept data give false.
     */
    private boolean dealIntercept(TipsModel tipsMessage) {
        if (tipsMessage == null) {
            return false;
        }
        if (tipsMessage.getIntercept() == null) {
            return false;
        }
        InterceptResponse intercept = tipsMessage.getIntercept();
        byte type = (byte) intercept.getType();
        // The intercept type is narrowed to a byte because showInterceptDialog and
        // recordInterception take it in that form.
        if (type == 3 || type == 2) {
            pauseScan();
            showInterceptDialog(intercept.getReturnMsg(), type);
            return true;
        }
        return false;
    }

    /**
     * Shows the hint matching the current phone state. Manual entry on an ordinary order takes the
     * first branch and returns. Otherwise a privacy order whose phone fails isPhoneNumber is case
     * 2, and any other state is case 1.
     */
    private void configTips() {
        // 手动输入手机号（非隐私单）：统一提示，按号码是否合法控制确认按钮与姓名登记卡
        if (isManualPhoneEntry && !isPrivacy) {
            // In the manual branch the confirm button follows the phone's validity. The name card
            // appears at most once per parcel, since dismissing or submitting it sets
            // isNameCardInteracted.
            boolean phoneValid = PhoneUtils.isPhoneNumber(receivePhone);
            scanPhoneNo.setInputHint("请输入手机号");
            scanPhoneNo.setInputHintColor(getColor(R.color.text_gray));
            binding.tvTipsInfo.setVisibility(View.INVISIBLE);
            setConfirmBtnEnable(phoneValid);
            binding.scanAgainBtn.setEnabled(true);
            binding.scanAgainBtn.setTextColor(getColor(R.color.theme_color));
            binding.scanAgainBtn.setBackgroundResource(R.drawable.bg_border_blue);
            // 手输完整手机号 → 显示姓名登记卡（只弹一次）；非法 → 隐藏
            if (phoneValid && !isNameCardInteracted) {
                showNameRegisterCard();
            } else if (!phoneValid) {
                hideNameRegisterCard();
            }
            return;
        }

        // Case 2 enables confirm because a privacy order can be delivered without a full number;
        // case 1 leaves the button as it was.
        int type = 1;// 1纯投递 2代发
        if (!PhoneUtils.isPhoneNumber(receivePhone) && isPrivacy) {
            type = 2;
        }
        if (type == 2) {
            setConfirmBtnEnable(true);
        }
        binding.tvTipsInfo.setTextColor(getColor(type == 1 ? R.color.phone_red : R.color.colorPrimary));
        binding.tvTipsInfo.setText(type == 1 ? "请认真核对用户手机号！" : "该隐私面单可由快递公司代发取件短信，请放心投递！");
        scanPhoneNo.setInputHint(type == 1 ? "输入或扫描手机号" : "隐私面单代发");
        scanPhoneNo.setInputHintColor(getColor(type == 1 ? R.color.text_gray : R.color.phone_red));
        binding.tvTipsInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Stops taking recognition results and pauses the camera scan. In auto mode the bottom buttons
     * are enabled while paused, and restartScan disables them again.
     */
    private void pauseScan() {
        isStopReceiveData = true;
        qrCodeManager.pauseScan();

        if (isAutoDelivery) {
            setBottomBtnEnable(true);
        }
    }

    /**
     * Type 3 shows only OK, which behaves like cancel: it logs eventType 2 and restarts scanning.
     * Type 2 offers both buttons. Its OK continues with dealPrivacy and logs eventType 1; its
     * cancel logs eventType 2 and restarts.
     */
    private void showInterceptDialog(String msg, byte type) {
        InterceptTipDialog interceptTipDialog = new InterceptTipDialog(NewScanActivity.this, msg, new InterceptTipDialog.DiloagClick() {
            @Override
            public void ok() {
                if (type == 3) {
                    //重新扫码
                    cancle();
                } else {
                    dealPrivacy();
                    recordInterception(preQueryOrderNo, cabinetMode.getLockerNo(), type, (byte) 1);
                }
            }

            @Override
            public void cancle() {
                //重新扫码
                recordInterception(preQueryOrderNo, cabinetMode.getLockerNo(), type, (byte) 2);
                restartScan();
            }
        });
        interceptTipDialog.setCanceledOnTouchOutside(false);
        if (type == 3) {
            interceptTipDialog.isShowCancel(false);
        }
        // The show is skipped once the activity is finishing.
        if (!isFinishing()) {
            interceptTipDialog.show();
        }
    }

    /**
     * Reports the courier's decision on an intercepted order. Success is only logged, and errors
     * are left to DefaultObserver.
     */
    private void recordInterception(String orderNo, String lockerNo, byte type, byte eventType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("lockerNo", lockerNo);
        params.put("type", type);
        params.put("eventType", eventType);
        RxHttp.postBody(RxhttpApi.recordInterception)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        Log.d(TAG, "记录成功！");
                    }
                });
    }

    /**
     * Applies a query answer. An answer naming an order other than preQueryOrderNo is stale and
     * dropped; an answer without an order number is accepted.
     */
    private void processPrivaceQuery(TipsModel tipsModel) {
        if (!TextUtils.isEmpty(tipsModel.getOrderNo())) {
            if (!Objects.equals(preQueryOrderNo, tipsModel.getOrderNo())) {
                return;
            }
        }
        this.tipsModel = tipsModel;
        // With a company number and a loaded company list, that number becomes courierCode and its
        // name is shown, falling back to "其他" when it is unknown. Otherwise courierCode is
        // emptied. The voice announcement follows KEY_VOICE_BROADCAST, which defaults to on.
        if (this.tipsModel.getCompanyNo() != null && companyList != null && !companyList.isEmpty()) {
            if (Hawk.get(HawkKey.KEY_VOICE_BROADCAST, true)) {
                qrCodeManager.playCompanyName(this.tipsModel.getCompanyNo());
            }
            courierCode = this.tipsModel.getCompanyNo();
            String orderName = companyList.stream().filter(item -> this.tipsModel.getCompanyNo().equals(item.getCompanyNo())).findFirst().map(CompanyBean::getCompanyName).orElse("其他");
            scanOrderNo.setSelectValue(orderName);
        } else {
            if (Hawk.get(HawkKey.KEY_VOICE_BROADCAST, true)) {
                qrCodeManager.playCompanyName("other");
            }
            courierCode = "";
            scanOrderNo.setSelectValue("其他");
        }
        // A privacy flag of 1 makes this a privacy order and takes the query's phone as
        // privacyPhone; in auto mode such an order enables the buttons.
        isPrivacy = this.tipsModel.getPrivacy() != null && this.tipsModel.getPrivacy().getPrivacy() == 1;
        privacyPhone = isPrivacy ? this.tipsModel.getPrivacy().getMobile() : null;
        if (isAutoDelivery && isPrivacy) {
            setBottomBtnEnable(true);
        }
        // Interception is checked before the query lock is released, and phone handling runs only
        // when no intercept dialog was shown. For type 2 the dialog's OK runs dealPrivacy later.
        boolean isRecorded = dealIntercept(this.tipsModel);
        isPrivacyQuerying = false;  // 查询完成，才允许开始下一轮查单
        if (!isRecorded) {
            dealPrivacy();
        }
        // 非隐私 + 仍无手机号 + 本轮未被拦截/断定 → 启动识别等待计时，2s 未自动识别则显著提示手输
        if (!isRecorded && !isPrivacy && TextUtils.isEmpty(receivePhone) && !isPhoneDecided) {
            scheduleOcrWaitHint();
        }
        // 处理待查单号
        if (!isPrivacy && pendingQueryOrderNo != null && !Objects.equals(pendingQueryOrderNo, preQueryOrderNo)) {
            queryPrivacyOrder(pendingQueryOrderNo);
        }
        pendingQueryOrderNo = null;
    }

    /**
     * 启动「未识别到手机号」提示计时。
     * OCR_WAIT_TIMEOUT_MS 后若 receivePhone 仍为空、未断定且仍是同一单号 → 显著变色文字提示，引导手输。
     */
    private void scheduleOcrWaitHint() {
        // expect captures the order number when the hint is scheduled. After 2 s the hint shows
        // only if the activity is alive and nothing has intervened: no privacy order, no delivery,
        // no decided phone and no paused scan. The phone must also still be empty and the order
        // unchanged.
        cancelOcrWaitHint();
        PerfTrace.begin("ocr_wait");
        final String expect = preQueryOrderNo;
        ocrWaitRunnable = () -> {
            // Clearing the reference first tells cancelOcrWaitHint that this runnable has already
            // run.
            ocrWaitRunnable = null;
            if (isFinishing() || isDestroyed() || isPrivacy || isDelivering || isPhoneDecided || isStopReceiveData) return;
            if (!TextUtils.isEmpty(receivePhone)) return;
            if (!Objects.equals(preQueryOrderNo, expect)) return;
            PerfTrace.end("ocr_wait", "result=timeout");
            binding.tvTipsInfo.setTextColor(getColor(R.color.phone_red));
            binding.tvTipsInfo.setText("未识别到手机号，可点击手机号框手动输入，或点右上角查询收件人");
            binding.tvTipsInfo.setVisibility(View.VISIBLE);
            // 显著提示：把手机号输入框提示变红
            scanPhoneNo.setInputHint("点击输入手机号");
            scanPhoneNo.setInputHintColor(getColor(R.color.phone_red));
        };
        handler.postDelayed(ocrWaitRunnable, OCR_WAIT_TIMEOUT_MS);
    }

    /** 启动查单超时兜底；过期未返回则降级（清标志+解 UI），允许后续重试（UI 线程，闭包校验单号） */
    private void scheduleQueryTimeout(String queryOrderNo) {
        // Any earlier timeout is removed first, so only the newest query is guarded. If it fires
        // while the same number is still querying, it hides the progress dialog and unlocks
        // querying. It also forgets that number and any waiting one, then tells the courier to
        // retry. A late answer carrying an order number is then dropped because preQueryOrderNo is
        // null.
        cancelQueryTimeout();
        queryTimeoutRunnable = () -> {
            queryTimeoutRunnable = null;
            if (!isPrivacyQuerying || !Objects.equals(preQueryOrderNo, queryOrderNo)) return;
            if (isFinishing() || isDestroyed()) return;
            DialogTool.dismissProgressDialog();
            isPrivacyQuerying = false;
            preQueryOrderNo = null;
            pendingQueryOrderNo = null;
            ToastUtils.show("查单超时，请检查网络；继续对准面单或点击手机号框重试");
        };
        handler.postDelayed(queryTimeoutRunnable, QUERY_TIMEOUT_MS);
    }

    /**
     * Settles the recipient phone from privacyPhone, the recognized mobile and the local database.
     * It does nothing once the phone is decided or while a database lookup runs. Every branch
     * except the asynchronous lookup ends by setting isPhoneDecided and trying
     * checkAndAutoDeliver.
     */
    private void dealPrivacy() {
        if (isPhoneDecided || isLocalDbQuerying) {
            // 已断定或正在异步查重
            return;
        }
        // With neither a recognition result nor a typed phone, only the query's phone is shown.
        // The phone stays undecided, so a later frame can still complete it.
        if (this.scanResult == null && TextUtils.isEmpty(receivePhone)) {
            // 无识别/输入的手机号：仅展示查单返回的手机号
            if (privacyPhone != null) {
                showResultPhone(privacyPhone, false, false);
            }
            return;
        }
        // phone is what PhoneUtils.matchPhone makes of the query phone and the recognized mobile;
        // it fills the box only when the courier has not typed a phone.
        String phone = PhoneUtils.matchPhone(privacyPhone, this.scanResult != null ? this.scanResult.mobile : null);
        if (TextUtils.isEmpty(receivePhone)) {
            showResultPhone(phone, false, false);
        }

        boolean existPhone = PhoneUtils.isPhoneNumber(phone);
        // Privacy order with a full number but no phone from the query: the number is looked up in
        // the local database in the background and shown only when a resident has it.
        if (existPhone && isPrivacy && TextUtils.isEmpty(privacyPhone)) {
            handleNoLastFourDigitsCase(phone);
        } else if (existPhone) {
            showResultPhone(phone, true, true);
            stopScan();
        } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(orderNo) && orderNo.equals(preQueryOrderNo)) {
            // 号码不完整：取可匹配的号码到本地库查重
            String mobile = this.scanResult != null ? this.scanResult.mobile : null;
            TipsModel.PrivacyBean privacyBean = tipsModel != null ? tipsModel.getPrivacy() : null;
            String bestMatchablePhone = getBestMatchablePhone(privacyBean, mobile);
            if (!TextUtils.isEmpty(bestMatchablePhone)) {
                String topThree = privacyBean != null && !TextUtils.isEmpty(privacyBean.getTopThree()) ? privacyBean.getTopThree() : "";
                String lastFour = privacyBean != null && !TextUtils.isEmpty(privacyBean.getLastFour()) ? privacyBean.getLastFour() : "";
                // The trusted prefix and the query's last four are kept in fields because
                // showMatchHintCard reads them when it draws and redraws rows.
                final String trustedPre3 = computeTrustedPre3(topThree, lastFour, mobile);
                currentApiLast4 = lastFour;
                currentTrustedPre3 = trustedPre3;
                final String userName = (scanResult != null ? scanResult.finalName : "");
                // The callback runs checkAndAutoDeliver unless it receives true;
                // handlePhoneMatchResult marks the phone decided itself. The early return skips
                // the shared isPhoneDecided step below, since the lookup has not finished yet.
                dealJudgeExistPhoneAsync(bestMatchablePhone, userName, trustedPre3, result -> {
                    if (result) {
                        return;
                    }
                    checkAndAutoDeliver();
                });
                return;
            }
            showResultPhone(phone, false, false);
        } else {
            showResultPhone(phone, false, false);
        }
        isPhoneDecided = true;  // 非异步分支同步断定完成
        checkAndAutoDeliver();
    }

    /** 后台线程按本地库查重，完成后回到 UI 线程处理结果；无小区信息时直接回调 true */
    private void dealJudgeExistPhoneAsync(String phone, String userName, String trustedPre3, BooleanCallback callback) {
        // Without residence data the callback gets true at once, so dealPrivacy stops and the
        // phone stays undecided. Otherwise isLocalDbQuerying blocks dealPrivacy until the result
        // is back on the UI thread. Results that arrive after the activity started finishing are
        // dropped.
        if (cabinetMode == null || cabinetMode.getResidentialId() == null) {
            callback.onResult(true);
            return;
        }
        final Long residentialId = cabinetMode.getResidentialId();
        isLocalDbQuerying = true;
        new Thread(() -> {
            List<LocalUserNewV2> matches = ScanDataUtils.processPhoneMatch(phone, residentialId, userName, trustedPre3);
            runOnUiThread(() -> {
                isLocalDbQuerying = false;
                if (!isFinishing() && !isDestroyed()) {
                    handlePhoneMatchResult(phone, matches, callback);
                }
            });
        }).start();
    }

    /**
     * Exactly one match fills the phone from the database and records it as the courier's choice
     * with isManualSelect 3. It also stops scanning and shows the match card. Zero or several
     * matches only show the given number without sound. Both paths decide the phone and let the
     * caller try auto delivery.
     */
    private void handlePhoneMatchResult(String phone, List<LocalUserNewV2> matches, BooleanCallback callback) {
        if (matches != null && matches.size() == 1) {
            stopScan();
            courierSelectPhone = matches.get(0).getUserMobile();
            courierSelectName = matches.get(0).getUserName();
            isManualSelect = 3;
            showResultPhone(matches.get(0).getUserMobile(), true, true);
            showMatchHintCard(matches);
            isPhoneDecided = true;
            callback.onResult(false);
        } else {
            showResultPhone(phone, false, false);
            isPhoneDecided = true;
            callback.onResult(false);
        }
    }

    /**
     * 隐私单且查单未返回手机号：在后台线程按完整号码查询本地库，命中则展示并播报。
     */
    private void handleNoLastFourDigitsCase(String phone) {
        // Without residence data nothing happens. A match shows the number with sound, no match
        // empties the phone box, and scanning stops in both cases.
        if (cabinetMode == null || cabinetMode.getResidentialId() == null) {
            return;
        }
        final Long residentialId = cabinetMode.getResidentialId();
        new Thread(() -> {
            LocalUserNewV2 matchedUser = ScanDataUtils.queryFullPhoneLocalUser(phone, residentialId);
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                String resultPhone = (matchedUser != null) ? phone : "";
                showResultPhone(resultPhone, matchedUser != null, matchedUser != null);
                stopScan();
            });
        }).start();
    }

    /**
     * 满足条件时自动投递：隐私单或手机号合法，且为自动投递模式。
     */
    private void checkAndAutoDeliver() {
        // In auto mode, a recognition result with neither mobile nor name never triggers delivery.
        // Otherwise a privacy order or a valid phone starts toPostAction once auto mode is on,
        // guarded by isDelivering.
        if (isAutoDelivery && scanResult != null && scanResult.mobile.isEmpty() && scanResult.finalName.isEmpty()) {
            return;
        }
        if (isPrivacy || PhoneUtils.isPhoneNumber(receivePhone)) {
            if (!isDelivering && isAutoDelivery) {
                toPostAction();
            }
        }
    }

    /**
     * Hides the candidate card and removes its rows, so the next showMatchHintCard starts empty.
     */
    private void hideMatchHintCard() {
        if (binding == null) {
            return;
        }
        binding.llMatchHintCard.setVisibility(View.GONE);
        ViewGroup chips = binding.llMatchNameChips;
        if (chips != null) {
            chips.removeAllViews();
        }
    }

    /** 本地库匹配候选卡：列出候选收件人，多人时可点选 */
    private void showMatchHintCard(List<LocalUserNewV2> list) {
        // Builds one row per candidate in code, with the first row selected. Rows tag their
        // children accent, tvName, tvPhone and tvTimes, so the click handler can find and restyle
        // each child by tag.
        if (binding == null || list == null || list.isEmpty()) {
            return;
        }
        binding.tvMatchNumber.setText(formatPhone(list.get(0).getUserMobile()));
        binding.llMatchWarning.setVisibility(View.GONE);
        binding.llMatchNameChips.removeAllViews();
        // One-element array so the click lambdas can change the selected index; it starts at 0 to
        // match the first row.
        final int[] selectedIndex = {0};
        final List<LinearLayout> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalUserNewV2 user = list.get(i);
            boolean selected = i == 0;
            int style = selected ? Typeface.BOLD : Typeface.NORMAL;
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dpToPx(8), dpToPx(7), dpToPx(8), dpToPx(7));
            applyRowBackground(row, selected);
            View accent = new View(this);
            accent.setTag("accent");
            LinearLayout.LayoutParams accentParams = new LinearLayout.LayoutParams(dpToPx(4), ViewGroup.LayoutParams.MATCH_PARENT);
            accentParams.setMarginEnd(dpToPx(8));
            accent.setLayoutParams(accentParams);
            accent.setBackgroundColor(selected ? Color.parseColor("#D32F2F") : Color.parseColor("#00000000"));
            row.addView(accent);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvName = new TextView(this);
            tvName.setTag("tvName");
            tvName.setText(buildNameSpan(user.getUserName(), user.getMatchedName(), selected));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 17.0F : 15.0F);
            tvName.setTypeface(null, style);
            tvName.setLetterSpacing(0.05F);
            line.addView(tvName);
            TextView tvPhone = new TextView(this);
            tvPhone.setTag("tvPhone");
            // Two leading spaces separate the number from the name; buildPhoneSpan skips them when
            // placing the highlights.
            tvPhone.setText(buildPhoneSpan("  " + formatPhone(user.getUserMobile()), currentApiLast4, currentTrustedPre3));
            tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            tvPhone.setTextColor(Color.parseColor(selected ? "#1A1A1A" : "#88888888"));
            tvPhone.setTypeface(null, Typeface.BOLD);
            line.addView(tvPhone);
            View spacer = new View(this);
            spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0F));
            line.addView(spacer);
            TextView tvTimes = new TextView(this);
            tvTimes.setTag("tvTimes");
            tvTimes.setText("次数 " + user.getTimes());
            tvTimes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            tvTimes.setTextColor(Color.parseColor(selected ? "#D32F2F" : "#AAAAAA"));
            tvTimes.setTypeface(null, style);
            line.addView(tvTimes);
            content.addView(line);
            row.addView(content);
            // Rows become clickable only with more than one candidate.
            if (list.size() > 1) {
                row.setClickable(true);
                row.setFocusable(true);
                final int index = i;
                // Clicking a row makes it the courier's choice and writes its number into
                // receivePhone and the phone box. Every row is then restyled, so exactly one stays
                // selected. Clicking the already selected row does nothing.
                row.setOnClickListener(v -> {
                    if (selectedIndex[0] == index) {
                        return;
                    }
                    selectedIndex[0] = index;
                    courierSelectPhone = user.getUserMobile();
                    courierSelectName = user.getUserName();
                    receivePhone = user.getUserMobile();
                    scanPhoneNo.setInputValue(user.getUserMobile());
                    binding.tvMatchNumber.setText(formatPhone(user.getUserMobile()));
                    for (int j = 0; j < rows.size(); j++) {
                        boolean rowSelected = j == index;
                        int rowStyle = rowSelected ? Typeface.BOLD : Typeface.NORMAL;
                        LinearLayout candidateRow = rows.get(j);
                        applyRowBackground(candidateRow, rowSelected);
                        LocalUserNewV2 rowUser = list.get(j);
                        View rowAccent = candidateRow.findViewWithTag("accent");
                        if (rowAccent != null) {
                            rowAccent.setBackgroundColor(rowSelected ? Color.parseColor("#D32F2F") : Color.parseColor("#00000000"));
                        }
                        TextView rowName = (TextView) candidateRow.findViewWithTag("tvName");
                        if (rowName != null) {
                            rowName.setText(buildNameSpan(rowUser.getUserName(), rowUser.getMatchedName(), rowSelected));
                            rowName.setTextSize(TypedValue.COMPLEX_UNIT_SP, rowSelected ? 17.0F : 15.0F);
                            rowName.setTypeface(null, rowStyle);
                        }
                        TextView rowPhone = (TextView) candidateRow.findViewWithTag("tvPhone");
                        if (rowPhone != null) {
                            rowPhone.setText(buildPhoneSpan("  " + formatPhone(rowUser.getUserMobile()), currentApiLast4, currentTrustedPre3));
                            rowPhone.setTextColor(Color.parseColor(rowSelected ? "#1A1A1A" : "#88888888"));
                        }
                        TextView rowTimes = (TextView) candidateRow.findViewWithTag("tvTimes");
                        if (rowTimes != null) {
                            rowTimes.setTextColor(Color.parseColor(rowSelected ? "#D32F2F" : "#AAAAAA"));
                            rowTimes.setTypeface(null, rowStyle);
                        }
                    }
                });
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                rowParams.topMargin = dpToPx(5);
            }
            row.setLayoutParams(rowParams);
            binding.llMatchNameChips.addView(row);
            rows.add(row);
        }
        ViewGroup.LayoutParams layoutParams = binding.svMatchCandidates.getLayoutParams();
        // Up to three rows, the list wraps its content; with four or more, the scroll view is
        // fixed at 165 dp and scrolls.
        if (list.size() > 3) {
            layoutParams.height = dpToPx(165);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        binding.svMatchCandidates.setLayoutParams(layoutParams);
        // The proxy button is offered only for privacy orders; the manual button always appears.
        binding.tvMatchBtnProxy.setVisibility(isPrivacy ? View.VISIBLE : View.GONE);
        binding.tvMatchNoProxy.setVisibility(View.GONE);
        binding.tvMatchBtnManual.setVisibility(View.VISIBLE);
        binding.tvMatchDismiss.setOnClickListener(v -> hideMatchHintCard());
        // 改用隐私面单代发：回到查单/识别得到的号码
        binding.tvMatchBtnProxy.setOnClickListener(v -> {
            // Drops the database choice and falls back to the query's phone, or to the recognized
            // mobile when the query gave none.
            hideMatchHintCard();
            courierSelectPhone = null;
            courierSelectName = null;
            isManualSelect = 0;
            String phone;
            if (!TextUtils.isEmpty(privacyPhone)) {
                phone = privacyPhone;
            } else {
                phone = scanResult != null && !TextUtils.isEmpty(scanResult.mobile) ? scanResult.mobile : "";
            }
            showResultPhone(phone, false, false);
            configTips();
        });
        // 改为手动输入手机号
        binding.tvMatchBtnManual.setOnClickListener(v -> {
            // Clears the choice and the phone, and marks manual entry so configTips uses its
            // manual branch. Confirm stays disabled until a valid number is typed, and the phone
            // box gets focus.
            hideMatchHintCard();
            courierSelectPhone = null;
            courierSelectName = null;
            isManualSelect = 0;
            isManualPhoneEntry = true;
            receivePhone = "";
            if (scanPhoneNo != null) {
                scanPhoneNo.setInputValue("");
                scanPhoneNo.setInputHint("请输入手机号");
                scanPhoneNo.setInputHintColor(getColor(R.color.text_gray));
            }
            if (binding != null) {
                binding.tvTipsInfo.setVisibility(View.INVISIBLE);
            }
            setConfirmBtnEnable(false);
            binding.scanAgainBtn.setEnabled(true);
            binding.scanAgainBtn.setTextColor(getColor(R.color.theme_color));
            binding.scanAgainBtn.setBackgroundResource(R.drawable.bg_border_blue);
            if (scanPhoneNo != null) {
                scanPhoneNo.requestFocus();
            }
        });
        binding.llMatchHintCard.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the match card with the name card, clears the name field and starts the keyboard
     * watcher. Dismissing or submitting counts as handled for this parcel.
     */
    private void showNameRegisterCard() {
        if (binding == null) {
            return;
        }
        hideMatchHintCard();
        binding.llNameRegisterCard.setVisibility(View.VISIBLE);
        binding.etNameRegister.setText("");
        startNameCardImeObserver();
        binding.tvNameCardDismiss.setOnClickListener(v -> {
            isNameCardInteracted = true;
            hideNameRegisterCard();
        });
        binding.tvNameCardSubmit.setOnClickListener(v -> {
            String name = binding.etNameRegister.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入收件人姓名");
                return;
            }
            // The phone is taken from receivePhone at submit time. Without a residence id nothing
            // is sent, but the card is still marked handled and hidden.
            String phone = receivePhone;
            Long residentialId = cabinetMode != null ? cabinetMode.getResidentialId() : null;
            String lockerNo = cabinetMode != null ? cabinetMode.getLockerNo() : null;
            if (residentialId == null) {
                ToastUtils.show("获取小区信息失败，无法登记");
                isNameCardInteracted = true;
                hideNameRegisterCard();
                return;
            }
            isNameCardInteracted = true;
            hideNameRegisterCard();
            submitCourierMobile(phone, name, residentialId, lockerNo);
        });
    }

    /**
     * Stops the keyboard watcher and removes any lift applied while the keyboard was open, so the
     * card returns to its layout position.
     */
    private void hideNameRegisterCard() {
        if (binding == null) {
            return;
        }
        stopNameCardImeObserver();
        binding.llNameRegisterCard.setTranslationY(0.0F);
        binding.llNameRegisterCard.setVisibility(View.GONE);
    }

    /** 软键盘弹出时把姓名登记卡移到键盘上方 */
    private void startNameCardImeObserver() {
        // Any earlier listener is removed first, so at most one is attached; the listener removes
        // itself once the card is hidden.
        stopNameCardImeObserver();
        View decorView = getWindow().getDecorView();
        nameCardImeListener = () -> {
            if (binding == null || binding.llNameRegisterCard.getVisibility() != View.VISIBLE) {
                stopNameCardImeObserver();
                return;
            }
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Keyboard height is the part of the decor view below the visible frame. Example: a
            // decor height of 2000 px and a frame bottom of 1200 px give 800 px.
            int imeHeight = decorView.getHeight() - rect.bottom;
            if (imeHeight == lastImeHeight) {
                return;
            }
            lastImeHeight = imeHeight;
            // Above 200 px with the name field focused, the card moves so its bottom sits 8 dp
            // above the keyboard. The target top is decor height minus keyboard height minus card
            // height minus 8 dp. The current translation is added because the screen location
            // already includes it. At 200 px or less the card slides back.
            if (imeHeight > 200 && binding.etNameRegister.isFocused()) {
                int[] location = new int[2];
                binding.llNameRegisterCard.getLocationOnScreen(location);
                int cardHeight = binding.llNameRegisterCard.getHeight();
                int targetTop = decorView.getHeight() - imeHeight - cardHeight - dpToPx(8);
                float translationY = binding.llNameRegisterCard.getTranslationY() + (targetTop - location[1]);
                binding.llNameRegisterCard.animate().translationY(translationY).setDuration(150L).start();
            } else if (imeHeight <= 200) {
                binding.llNameRegisterCard.animate().translationY(0.0F).setDuration(150L).start();
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(nameCardImeListener);
    }

    /**
     * The listener is removed only while the observer is alive. lastImeHeight is reset so the next
     * watcher reacts to its first layout.
     */
    private void stopNameCardImeObserver() {
        if (nameCardImeListener == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(nameCardImeListener);
        }
        nameCardImeListener = null;
        lastImeHeight = 0;
    }

    /**
     * Replaces any visible selector with a new one for this locker's residence. Picking a user
     * makes it the courier's choice and shows the phone, and auto mode starts delivery at once.
     * Names entered in the dialog go through submitCourierMobile.
     */
    private void showPhoneSelectDialog(List<LocalUserNewV2> list, boolean showMatched) {
        if (dialogOk != null && dialogOk.isShowing()) {
            dialogOk.dismissDialog();
        }
        dialogOk = new PhoneSelectDialogOk(this, new PhoneSelectDialogOk.DiloagClick() {
            @Override
            public void cancle() {
            }

            @Override
            public void ok(LocalUserNewV2 user) {
                if (user != null) {
                    courierSelectPhone = user.getUserMobile();
                    courierSelectName = user.getUserName();
                    showResultPhone(courierSelectPhone, true, true);
                    if (!isDelivering && isAutoDelivery) {
                        toPostAction();
                    }
                }
            }

            @Override
            public void onSubmitMobile(String phone, String name, Long residentialId, String lockerNo) {
                submitCourierMobile(phone, name, residentialId, lockerNo);
            }
        });
        dialogOk.showDialog();
        dialogOk.setPlotId(cabinetMode.getResidentialId());
        dialogOk.setLockerNo(cabinetMode.getLockerNo());
        dialogOk.setData(list, receivePhone, showMatched);
    }

    /**
     * Sends a phone and name pair for the residence; a null lockerNo is sent as an empty string.
     * Success shows the phone with sound and records it as the courier's choice; failure shows the
     * error message.
     */
    private void submitCourierMobile(String phone, String name, Long residentialId, String lockerNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userMobile", phone);
        params.put("userName", name);
        params.put("residentialId", residentialId);
        params.put("lockerNo", lockerNo == null ? "" : lockerNo);
        RxHttp.postBody(RxhttpApi.submitCourierMobile)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(msg -> {
                    ToastUtils.show("感谢帮助完善收件人信息");
                    showResultPhone(phone, true, true);
                    courierSelectPhone = phone;
                    courierSelectName = name;
                }, e -> ToastUtils.show("录入失败：" + e.getMessage()));
    }

    /**
     * Writes phone into the phone box and ends the OCR wait when phone is not empty. For a valid
     * number, isSound picks a tone on a background thread using ScanDataUtils.isKnownUser. Otherwise
     * daMao reads the number aloud. Both follow the voice setting.
     */
    private void showResultPhone(String phone, boolean isSound, boolean daMao) {
        if (!TextUtils.isEmpty(phone)) {
            // 手机号已呈现 → 结束识别等待计时
            PerfTrace.end("ocr_wait", "result=hit");
            cancelOcrWaitHint();
        }
        scanPhoneNo.setInputValue(phone);
        if (TextUtils.isEmpty(phone)) {
        } else if (PhoneUtils.isPhoneNumber(phone)) {
            if (isSound) {
                final String recipientPhone = this.receivePhone;
                new Thread(() -> {
                    boolean isKnownUser = ScanDataUtils.isKnownUser(recipientPhone);
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed() && Hawk.get(HawkKey.KEY_VOICE_BROADCAST, true)) {
                            qrCodeManager.playVoice(isKnownUser ? R.raw.scan_ding : R.raw.new_user);
                        }
                    });
                }).start();
            } else if (daMao && Hawk.get(HawkKey.KEY_VOICE_BROADCAST, true)) {
                qrCodeManager.toSpeak(phone);
            }

        }

        // Reached for privacy orders and in manual mode. The delayed stop's callback starts
        // delivery only in auto mode, and auto mode gets here only for privacy orders.
        if (isPrivacy || !isAutoDelivery) {
            qrCodeManager.delayStopScan(isAutoDelivery, () -> {
                if (!isDelivering && isAutoDelivery) {
                    toPostAction();
                }
            });
        }
    }

    /**
     * Pauses scanning and vibrates as feedback that the phone is settled.
     */
    private void stopScan() {
        pauseScan();
        qrCodeManager.vibrate();
    }

    /**
     * Single entry point for a delivery. isDelivering is set first, and every rejection below
     * clears it. The ScanInputMessage is checked in order: query answer present, phone not empty,
     * order number present. Then the phone must be valid or the order a privacy one, and the order
     * number must not contain the phone.
     */
    private void toPostAction() {
        if (isDelivering) {
            return;
        }
        isDelivering = true;

        // The V2 flow is told about the tap before any validation runs.
        if (deliverV2 != null) deliverV2.markV1Tap();

        if (!isStopReceiveData) {
            pauseScan();
        }
        if (cabinetMode != null) {
            ScanInputMessage scanInputMessage = new ScanInputMessage();
            scanInputMessage.setPrivacyUserPhone(privacyPhone);
            scanInputMessage.setLockerInfo(cabinetMode);
            scanInputMessage.setOrderNo(orderNo);
            String phoneToStore = receivePhone;
            // A privacy order without a phone stores "****", which passes the empty-phone check
            // below.
            if (TextUtils.isEmpty(phoneToStore) && isPrivacy) {
                phoneToStore = "****";
            }
            scanInputMessage.setPhone(phoneToStore);
            scanInputMessage.setSize(selectSize);
            if (scanResult != null) {
                scanInputMessage.setOrderNoScan(scanResult.orderNo);
                scanInputMessage.setUserName(scanResult.finalName);
                scanInputMessage.setOriginPhone(scanResult.mobile);
            }
            scanInputMessage.setTipsModel(tipsModel);
            scanInputMessage.setCourierSelectPhone(courierSelectPhone);
            scanInputMessage.setCourierSelectName(courierSelectName);
            // Waybill info is saved before validation, so it is saved even for an attempt that is
            // then rejected.
            if (scanStatusBean != null) {
                scanStatusBean.saveWaybillInfo();
            }
            if (scanInputMessage.getTipsModel() == null) {
                ToastUtils.show("未查询到单号，请重试！");
                isDelivering = false;
                return;
            }
            if (scanInputMessage.getPhone().isEmpty()) {
                ToastUtils.show("手机号不能为空！");
                isDelivering = false;
                return;
            }
            if (TextUtils.isEmpty(scanInputMessage.getOrderNo())) {
                ToastUtils.show("请先完善订单号！");
                isDelivering = false;
                return;
            }
            //取件码与手机号重复判断
            if ((scanInputMessage.getTipsModel().getPrivacy() != null && scanInputMessage.getTipsModel().getPrivacy().getPrivacy() == 1)
                    || PhoneUtils.isPhoneNumber(scanInputMessage.getPhone())) {
                // An order number that contains the phone is rejected, and the phone box is
                // cleared so the courier enters it again.
                if (ScanDataUtils.containsSubstring(scanInputMessage.getOrderNo(), scanInputMessage.getPhone())) {
                    scanPhoneNo.setInputValue("");
                    ToastUtils.show("单号中存在手机号，请修改！");
                    isDelivering = false;
                    return;
                }
            } else {
                ToastUtils.show("收件人手机号不正确！");
                isDelivering = false;
                return;
            }
            // An appointment delivery hands the message to ReserveOrderMake and closes this
            // screen. Other deliveries keep the message for configOrderRequest and continue with
            // OssfileUploadToken.
            if (appointmentBoxsModel != null) {
                scanInputMessage.setAppointmentBoxsModel(appointmentBoxsModel);
                ActivityControUtils.startActivity(new Intent(this, ReserveOrderMake.class).putExtra("data", scanInputMessage));
                finish();
            } else {
                this.scanInputMessage = scanInputMessage;
                OssfileUploadToken();
            }
        }
    }

    /**
     * Attaches an uploaded photo URL to an existing order; success and failure are only logged, so
     * the delivery never waits on it.
     */
    @SuppressLint("CheckResult")
    private void updateOrderPhotoOnServer(String targetOrderId, String photoUrl) {
        RxHttp.postForm(RxhttpApi.updateOrderPhoto)
                .add("id", targetOrderId)
                .add("orderPhoto", photoUrl)
                .asResponse(Object.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(result -> Log.d(TAG, "面单照片更新成功: orderId=" + targetOrderId),
                        e -> Log.e(TAG, "面单照片更新失败: " + e.getMessage()));
    }

    /**
     * Uploads the captured waybill photo for an order that already exists. The bitmap held by
     * MyApplication is used only if it is not recycled, an OSS token exists, and its order number
     * is empty or matches scanInputMessage. It is taken out of MyApplication before the thread
     * starts, so the next order cannot pick it up. Exceptions are logged and never reach the
     * delivery.
     */
    private void uploadOrderPhotoAsync(final String currentOrderId) {
        try {
            Bitmap uploadBitmap = MyApplication.getUploadBitmap();
            String uploadBitmapOrderNo = MyApplication.getUploadBitmapOrderNo();
            // 照片所属单号须与当前订单一致
            boolean orderMatched = TextUtils.isEmpty(uploadBitmapOrderNo) || uploadBitmapOrderNo.equals(scanInputMessage.getOrderNo());
            if (!orderMatched) {
                Log.w(TAG, "uploadBitmap 单号不匹配，跳过面单上传: bitmap=" + uploadBitmapOrderNo + " order=" + scanInputMessage.getOrderNo());
            }
            if (uploadBitmap != null && !uploadBitmap.isRecycled() && ossAccessModel != null && orderMatched) {
                // The object name is IMG_PRE, then a yyyy_MM_dd folder, then
                // orderNo_milliseconds.jpg, so repeated uploads for one order get distinct names.
                String fileName = RxhttpApi.IMG_PRE + new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + "/"
                        + scanInputMessage.getOrderNo() + "_" + System.currentTimeMillis() + ".jpg";
                MyApplication.setUploadBitmap(null);
                new Thread(() -> {
                    try {
                        PerfTrace.begin("photo_upload");
                        String compressedPath = OssBitmapUtils.compressImage(this, uploadBitmap, scanInputMessage.getOrderNo());
                        // The bitmap is recycled once compression has produced a file; that file
                        // is what gets uploaded.
                        if (!uploadBitmap.isRecycled()) uploadBitmap.recycle();
                        if (compressedPath != null) {
                            OssUtils.getInstance().uploadFileAsync(compressedPath, fileName, ossAccessModel, new OssUtils.QiNiuCallback() {
                                @Override
                                public void onError(String msg) {
                                    PerfTrace.end("photo_upload", "result=fail");
                                    Log.e(TAG, "面单照片上传失败(含1次重试): " + msg);
                                }

                                @Override
                                public void onSuccess(List<String> urls) {
                                    PerfTrace.end("photo_upload", "result=success");
                                    // Only the first returned URL is stored on the order.
                                    updateOrderPhotoOnServer(currentOrderId, urls.get(0));
                                }
                            });
                        }
                    } catch (Exception ex) {
                        PerfTrace.cancel("photo_upload");
                        Log.e(TAG, "后台压缩/上传面单照片异常: " + ex.getMessage());
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.e(TAG, "面单照片处理异常，不影响投递: " + e.getMessage());
        }
    }

    /**
     * Replaces the progress dialog with the box-waiting dialog, which is created once and reused.
     * Its action claims isFeedBack and stops polling, then cancels the order in cancel mode or
     * reports success. Before createOrder has stored an order, it only asks the courier to wait
     * and shows itself again.
     */
    private void showOpenBoxWaiting() {
        DialogTool.dismissProgressDialog();
        if (openBoxWaitingDialog == null) {
            openBoxWaitingDialog = new OpenBoxWaitingDialog(this,
                    () -> {
                        if (isCancelDeliver || oeOrderNewModel != null) {
                            isFeedBack.set(true);
                            cancelRequest();
                            if (isCancelDeliver) cancelPost(0);
                            else sendSuccessActionNoLoading();
                        } else {
                            ToastUtils.show("订单正在创建，请稍候再试");
                            showOpenBoxWaiting();
                        }
                    });
            openBoxWaitingDialog.setCanceledOnTouchOutside(false);
            openBoxWaitingDialog.setCancelable(false);
        }
        // The mode is refreshed on every call, since isCancelDeliver may have changed after the
        // dialog was built.
        openBoxWaitingDialog.setCancelMode(isCancelDeliver);
        if (!openBoxWaitingDialog.isShowing()) {
            openBoxWaitingDialog.show();
        }
    }

    private void dismissOpenBoxWaiting() {
        if (openBoxWaitingDialog != null && openBoxWaitingDialog.isShowing()) {
            openBoxWaitingDialog.dismiss();
        }
    }

    /**
     * Stops polling by disposing the in-flight poll request and removing the pending reQuery step;
     * the runnable field keeps its value until reQuery replaces it.
     */
    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Shows the result dialog for the current order, one at a time. A call with stopScanning false
     * counts as a failed open, and from the third failure the fault button is enabled. The count
     * resets on a successful report through the waiting dialog or a V2 open.
     */
    private void openDialog(boolean stopScanning) {
        if (oeOrderNewModel == null) {
            return;
        }
        if (dialog == null) {
            initDialog();
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dialog.isShowing()) {
            return;
        }
        if (!stopScanning) {
            openFailCount++;
        }
        dialog.setFaultButtonEnabled(openFailCount >= 3);
        dialog.showDialog(oeOrderNewModel.getBoxNo(), oeOrderNewModel.getOrderNo(), oeOrderNewModel.getUserPhone(), stopScanning, isCancelDeliver);
    }

    /**
     * One poll of the open result for orderId, asking with type "103" while cancelling and "101"
     * otherwise. "1" ends the attempt as a success and "2" as a failure. "0" schedules the next
     * poll 500 ms later, and any other answer ends polling without a result.
     */
    public void openboxResult() {
        if (isFinishing() || isDestroyed()) {
            // 页面已销毁，停止轮询
            return;
        }
        if (oeOrderNewModel == null) {
            return;
        }
        // numbers passes 10 after eleven reQuery waits of 500 ms, about 5.5 s, so at most 11
        // requests are made. The attempt then counts as failed unless a result has already
        // arrived.
        if (numbers > 10) {
            // 轮询超过 10 次：按开箱失败处理，弹出补救弹窗
            if (!isFeedBack.get()) {
                openFinish(false);
            }
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        param.put("type", isCancelDeliver ? "103" : "101");
        disposable = RxHttp.get(RxhttpApi.openboxresult)
                .addAll(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(s -> {
                    // A result that arrived in the meantime, from MQTT or the waiting dialog,
                    // wins; this response only closes the waiting dialog.
                    if (isFeedBack.get()) {
                        // 已收到开箱结果
                        dismissOpenBoxWaiting();
                        return;
                    }
                    DiagLog.i("DELIVER", "开箱轮询#" + numbers + " 返回=" + s + " orderId=" + orderId);
                    switch (s) {
                        case "1":
                        case "2":
                            openFinish(s.equals("1"));
                            break;
                        case "0":
                            reQuery();
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                    // A poll error ends polling without a result and only shows the message.
                    dismissOpenBoxWaiting();
                    ToastUtils.show(throwable.getMessage());
                });
    }

    /**
     * Replaces any pending step with one that increments numbers and polls again after 500 ms.
     */
    private void reQuery() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = () -> {
            numbers++;
            openboxResult();
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Stops current polling, shows the waiting dialog and asks for the box to open again. On
     * success the counter and the feedback flag are reset, and a fresh poll series starts.
     */
    private void reopenBox() {
        cancelRequest();
        showOpenBoxWaiting();
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        RxHttp.postBody(RxhttpApi.reloadOpenBox)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String msg) {
                        numbers = 0;
                        isFeedBack.set(false);
                        openboxResult();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                        dismissOpenBoxWaiting();
                    }
                });
    }

    /**
     * Resets every per-parcel field, input box, hint and card to the state of a fresh scan,
     * including isDelivering and isCancelDeliver. It also cancels the query timeout and the OCR
     * hint, and recycles the bitmap held by MyApplication.
     */
    private void initOrderParams() {
        isStopReceiveData = false;
        scanResult = null;
        tipsModel = null;
        isPrivacy = false;
        orderNo = null;
        preQueryOrderNo = null;
        receivePhone = "";
        privacyPhone = null;
        courierSelectPhone = null;
        courierSelectName = null;
        isManualSelect = 0;
        isManualPhoneEntry = false;
        isNameCardInteracted = false;
        currentApiLast4 = "";
        currentTrustedPre3 = "";
        isLocalDbQuerying = false;
        isPhoneDecided = false;
        hideNameRegisterCard();
        isDelivering = false;
        isCancelDeliver = false;
        if (scanOrderNo != null) {
            scanOrderNo.setInputValue("");
            scanOrderNo.setSelectValue("其他");
        }
        if (scanPhoneNo != null) {
            scanPhoneNo.setInputValue("");
            scanPhoneNo.setInputHint("输入或扫描手机号");
            scanPhoneNo.setInputHintColor(getColor(R.color.text_gray));
        }
        if (binding != null) {
            binding.tvTipsInfo.setText("");
            binding.tvTipsInfo.setVisibility(View.INVISIBLE);
            binding.tvOcrName.setText("");
            binding.tvOcrName.setVisibility(View.GONE);
            hideMatchHintCard();
        }
        isPrivacyQuerying = false;
        pendingQueryOrderNo = null;
        cancelQueryTimeout();
        cancelOcrWaitHint();
        scanStatusBean = new ScanStatusBean();
        MyApplication.getInstance().recycleBitmapInApplication();
    }

    /**
     * Reads the locker and the optional appointment from the current Intent and publishes the
     * locker as MyApplication.postSelectModel. It also resets the static poll counter and orderId,
     * which are shared across instances.
     */
    private void initParams() {
        cabinetMode = (CabinetMode) getIntent().getSerializableExtra("data");
        MyApplication.postSelectModel = cabinetMode;
        appointmentBoxsModel = (LockerInfo.AppointmentBoxsModel) getIntent().getSerializableExtra("appointment");

        isStopReceiveData = false;
        numbers = 0;
        orderId = null;
    }

    /**
     * Asks for a recipient name, and a non-empty name is saved in the background through
     * saveUserIfNotExists. answered makes afterDecision run exactly once, whether the courier
     * confirms, skips or dismisses.
     */
    private void maybePromptNameRegistration(String phone, Long residentialId, Runnable afterDecision) {
        final boolean[] answered = {false};
        InputDialog inputDialog = new InputDialog(this);
        inputDialog
                .setTitle("帮助登记收件人姓名")
                .setMessage("录入姓名后，下次投递相同手机号时系统可自动匹配，减少手动查找")
                .setHint("收件人姓名")
                .setConfirmText("确认登记")
                .setCancelText("跳过")
                .setOnConfirmListener(name -> {
                    if (!TextUtils.isEmpty(name)) {
                        new Thread(() -> ScanDataUtils.saveUserIfNotExists(phone, name, residentialId)).start();
                    }
                    answered[0] = true;
                    afterDecision.run();
                });
        // 任何方式关闭弹窗都保证 afterDecision 只执行一次
        inputDialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                afterDecision.run();
            }
        });
        inputDialog.show();
    }

    /**
     * True only for a privacy order whose query sets forceProxy to 1.
     */
    private boolean isForceProxy() {
        if (isPrivacy && tipsModel != null && tipsModel.getPrivacy() != null && tipsModel.getPrivacy().getForceProxy() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Hides the middle of an order number for logs; for example, "SF1234567890" becomes
     * "SF1***90". Empty or six-character-or-shorter values give just "***".
     */
    private static String mask(String s) {
        return (TextUtils.isEmpty(s) || s.length() <= 6) ? "***" : s.substring(0, 3) + "***" + s.substring(s.length() - 2);
    }

    /**
     * Registers with EventBus before checking the locker, and onDestroy always unregisters.
     * Without a locker the screen closes before any view or listener is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customHandleTransStatusBar(true);
        setContentView((binding = ActivityNewScanBinding.inflate(getLayoutInflater())).getRoot());

        EventBus.getDefault().register(this);
        initParams();
        if (cabinetMode == null) {
            finish();
            return;
        }
        initView();
        initListener();
        initData();
    }

    /**
     * Re-reads the locker from the new Intent and resets the static poll state while keeping the
     * current views; an Intent without a locker closes the screen.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initParams();
        if (cabinetMode == null) {
            finish();
        }
    }

    /**
     * Clears the countdown list, pauses the camera view and stops listening to sync changes;
     * onResume adds the listener back.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (boxCountdownAdapter != null) {
            boxCountdownAdapter.clearAll();
        }
        if (qrCodeManager != null) {
            qrCodeManager.initPauseScanView();
        }
        PlotSyncManager.removeListener(syncStateListener);
    }

    /**
     * Recomputes the delivery type, allows a new delivery and resumes the camera. It then redraws
     * the sync badge for this locker's residence, hiding it when there is none.
     */
    @Override
    public void onResume() {
        super.onResume();
        deliverType = appointmentBoxsModel != null ? "预约投递" : "普通投递";
        isDelivering = false;
        if (qrCodeManager != null) {
            qrCodeManager.initResumeScanView();
        }
        // 同步状态监听 + 立即刷新当前小区徽章
        PlotSyncManager.addListener(syncStateListener);
        if (cabinetMode != null && cabinetMode.getResidentialId() != null) {
            renderSyncState(PlotSyncManager.getState(cabinetMode.getResidentialId()));
        } else {
            binding.tvSyncStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 小区同步状态监听器：根据 state 更新 header 徽章。
     *   syncing 黄 / success 绿 / empty 灰 / error 红 / idle 隐藏
     */
    private final PlotSyncManager.OnSyncStateChangedListener syncStateListener = (residentialId, state) -> {
        // Ignores changes for other residences. During a forced resync, the first SUCCESS, ERROR
        // or EMPTY ends it with a toast; EMPTY is reported as a failure.
        if (cabinetMode == null || cabinetMode.getResidentialId() == null) return;
        if (cabinetMode.getResidentialId().longValue() != residentialId) return;
        renderSyncState(state);
        // 强制同步完成 → toast 反馈
        if (isForceSyncing && (state == PlotSyncManager.SyncState.SUCCESS
                || state == PlotSyncManager.SyncState.ERROR
                || state == PlotSyncManager.SyncState.EMPTY)) {
            isForceSyncing = false;
            String msg = state == PlotSyncManager.SyncState.SUCCESS
                    ? "更新成功"
                    : "更新失败，请稍后重试";
            ToastUtils.show(msg);
        }
    };

    /**
     * Null, IDLE or any unlisted state hides the badge. Otherwise a dot and a label are shown, and
     * only the dot, the first character, takes the state colour.
     */
    private void renderSyncState(PlotSyncManager.SyncState state) {
        if (state == null || state == PlotSyncManager.SyncState.IDLE) {
            binding.tvSyncStatus.setVisibility(View.GONE);
            return;
        }
        String text;
        int colorValue;
        switch (state) {
            case SYNCING:
                text = "●同步中";
                colorValue = 0xFFFFC107;  // 橙黄
                break;
            case SUCCESS:
                text = "●已同步";
                colorValue = 0xFF4CAF50;  // 绿
                break;
            case EMPTY:
                text = "●无数据";
                colorValue = 0xFFB0B0B0;  // 灰
                break;
            case ERROR:
                text = "●失败";
                colorValue = 0xFFFF5252;  // 红
                break;
            default:
                binding.tvSyncStatus.setVisibility(View.GONE);
                return;
        }
        // 只有第一个圆点使用状态颜色，文字保持默认
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(colorValue), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvSyncStatus.setText(spannable);
        binding.tvSyncStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Result of the order scanner opened with request code 100. Scanning restarts first, which
     * resets the parcel. Only then is the returned number written and queried, so the reset does
     * not wipe it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // 扫描单号回调：无论成功/失败都恢复扫码
            restartScan();
            if (resultCode == RESULT_OK) {
                String orderNo = data != null ? data.getStringExtra("result") : null;
                if (!TextUtils.isEmpty(orderNo)) {
                    scanStatusBean.setJumpToSpecialScanPage(true);
                    scanOrderNo.setInputValue(orderNo);
                    queryPrivacyOrder(orderNo);
                }
            }
        }
    }

    /**
     * Releases what the screen started: the EventBus subscription, camera, polling, V2 flow,
     * dialogs, countdown list and keyboard watcher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus 订阅移除
        EventBus.getDefault().unregister(this);

        if (qrCodeManager != null) {
            qrCodeManager.destroyScanView();
        }
        cancelRequest();
        if (deliverV2 != null) deliverV2.release();
        DialogTool.dismissProgressDialog();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialogOk != null) {
            dialogOk.dismissDialog();
            dialogOk = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
        if (boxCountdownAdapter != null) {
            boxCountdownAdapter.clearAll();
            boxCountdownAdapter = null;
        }
        stopNameCardImeObserver();
    }

    /**
     * BaseActivity hook; it starts order creation through AddOrder.
     */
    @Override
    public void onCallback() {
        super.onCallback();
        AddOrder();
    }

    /**
     * Creates the order from configOrderRequest. For lockers whose getOpenResult() is 1, it shows
     * the waiting dialog and polls for the open result. Other lockers skip polling and go to
     * confirmUnbox in auto mode or to the result dialog in manual mode.
     */
    @Override
    public void createOrder() {
        oeOrderNewModel = null;
        if (cabinetMode.getOpenResult() == 1) {
            showOpenBoxWaiting();
        } else {
            DialogTool.showProgressDialog(this, "投递中...");
        }
        DiagLog.i("DELIVER", "投递-建单发起 orderNo=" + (scanResult != null ? scanResult.orderNo : ""));
        PerfTrace.end("orderno_to_deliverable");
        HashMap<String, String> param = configOrderRequest();
        RxHttp.postBody(RxhttpApi.courierlockerorder)
                .setBody(param)
                .asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<OrderNewModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(OrderNewModel orderNewModel) {
                        oeOrderNewModel = orderNewModel;
                        // orderId is set here, before the photo upload and the polling that read
                        // it.
                        orderId = String.valueOf(oeOrderNewModel.getId());
                        if (deliverV2 != null)
                            deliverV2.markV1CreateResp();
                        DiagLog.i("DELIVER", "投递-建单成功 orderId=" + orderId
                                + " openResultMode=" + cabinetMode.getOpenResult() + " autoDeliver=" + isAutoDelivery);
                        PerfTrace.begin("openbox_wait");
                        // 异步上传面单照片
                        uploadOrderPhotoAsync(orderId);
                        if (cabinetMode.getOpenResult() == 1) {
                            numbers = 0;
                            isFeedBack.set(false);
                            openboxResult();
                        } else {
                            if (isAutoDelivery) {
                                DialogTool.dismissProgressDialog();
                                confirmUnbox();
                            } else {
                                DialogTool.dismissProgressDialog();
                                openDialog(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // isDelivering is cleared so the courier can retry; errno 402 additionally
                        // opens InMoneyActivity.
                        isDelivering = false;
                        if (cabinetMode.getOpenResult() == 1) {
                            dismissOpenBoxWaiting();
                        } else {
                            DialogTool.dismissProgressDialog();
                        }
                        DiagLog.e("DELIVER", "投递-建单失败 orderId=" + orderId
                                + " err=" + (e != null ? e.getMessage() : ""), e);
                        PerfTrace.cancel("openbox_wait");
                        PerfTrace.cancel("deliver_total");
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            int code = serverException.getErrno();
                            String msg = serverException.getReturnMsg();
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.show(msg);
                            }
                            if (code == 402) {
                                ActivityControUtils.startActivity(new Intent(NewScanActivity.this, InMoneyActivity.class));
                            }
                        }
                    }
                });
    }

    /**
     * Confirms the open for orderId; on success getOrderList refreshes the countdown list and
     * resets the screen for the next parcel.
     */
    private void confirmUnbox() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        RxHttp.postBody(RxhttpApi.confirmUnboxing)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String msg) {
                        getOrderList();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Builds the create-order form from scanInputMessage, so toPostAction must have stored the
     * message first. userPhoneType is 0 when the phone is not a valid number. It is 2, 4 or 5 when
     * the phone equals the courier's choice with isManualSelect 3, 2 or 1. It is 3 when the phone
     * differs from the recognized one or from a non-matching privacy phone, and 1 otherwise.
     */
    private HashMap<String, String> configOrderRequest() {
        HashMap<String, String> param = new HashMap<>();
        String phone = scanInputMessage.getPhone();
        TipsModel tipsModel = scanInputMessage.getTipsModel();
        // userPhoneType：手机号来源类型
        int userPhoneType;
        if (PhoneUtils.isPhoneNumber(phone)) {
            boolean isCourierSelected = phone.equals(scanInputMessage.getCourierSelectPhone());
            if (isCourierSelected && isManualSelect == 3) {
                userPhoneType = 2;
            } else if (isCourierSelected && isManualSelect == 2) {
                userPhoneType = 4;
            } else if (isCourierSelected && isManualSelect == 1) {
                userPhoneType = 5;
            } else if (!phone.equals(scanInputMessage.getOriginPhone())
                    || (isPrivacy && !TextUtils.isEmpty(privacyPhone) && !phone.equals(privacyPhone)
                    && !PhoneUtils.comparePhonesByFormat(privacyPhone, phone))) {
                // Example: recognition read 13800005678 and the courier typed 13900005678 without
                // choosing anyone, so the phone differs from origin and gives 3. Keeping the
                // recognized number on an ordinary order gives 1.
                userPhoneType = 3;
            } else {
                userPhoneType = 1;
            }
        } else {
            userPhoneType = 0;
        }
        param.put("lockerNo", cabinetMode.getLockerNo());
        param.put("orderNo", scanInputMessage.getOrderNo());
        param.put("orderNoScan", scanInputMessage.getOrderNoScan());
        param.put("userPhone", phone);
        param.put("privacyUserPhone", scanInputMessage.getPrivacyUserPhone());
        param.put("origUserPhone", scanInputMessage.getOriginPhone());
        param.put("userPhoneType", String.valueOf(userPhoneType));
        param.put("orderPhoto", orderImageUrl);
        param.put("userName", scanInputMessage.getUserName());
        param.put("size", String.valueOf(selectSize));
        param.put("expressCompany", courierCode);
        // privacyType comes from the query only when the phone was not a valid number; otherwise
        // "0" is sent.
        if (userPhoneType == 0 && tipsModel != null && tipsModel.getPrivacy() != null) {
            param.put("privacyType", String.valueOf(tipsModel.getPrivacy().getPrivacyType()));
        } else {
            param.put("privacyType", "0");
        }
        param.put("sendMode", isAutoDelivery ? "1" : "0");
        if (scanStatusBean != null) {
            param.put("scanAdditionalInfo", new Gson().toJson(scanStatusBean));
        }
        return param;
    }

    /**
     * Ends an open attempt: it records the traces with the result source, claims isFeedBack and
     * closes the waiting dialog. A successful open while cancelling cancels the order, and a
     * successful open in auto mode confirms it. Every other case goes to the result dialog.
     */
    private void openFinish(boolean isSucceed) {
        DiagLog.i("DELIVER", "开箱流程结束 orderId=" + orderId + " isOpen=" + isSucceed
                + " 轮询次数=" + numbers);
        String by = openResultFromMqtt ? "mqtt" : "poll";
        PerfTrace.end("openbox_wait", "result=" + (isSucceed ? "success" : "fail") + " by=" + by + " polls=" + numbers);
        PerfTrace.end("deliver_total", "result=" + (isSucceed ? "success" : "fail"));
        isFeedBack.set(true);
        dismissOpenBoxWaiting();
        if (isCancelDeliver && isSucceed) {
            cancelPost(0);
        } else if (isAutoDelivery && isSucceed) {
            confirmUnbox();
        } else {
            openDialog(isSucceed);
        }
    }

    /**
     * Marks the delivery as cancelling and asks the server to cancel the open. After success,
     * lockers whose getOpenResult() is 1 poll with type "103" for the result, and the rest cancel
     * the order at once.
     */
    public void cancelOpenBox(boolean stopScanning) {
        isCancelDeliver = true;
        if (stopScanning) {
            stopScan();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        RxHttp.postBody(RxhttpApi.cancel_order_openbox)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String msg) {
                        numbers = 0;
                        isFeedBack.set(false);
                        cancelRequest();
                        if (cabinetMode.getOpenResult() == 1) {
                            showOpenBoxWaiting();
                            openboxResult();
                        } else {
                            cancelPost(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    // 倒计时条目中的取消开柜回调
    public void cancelOpenBoxItem(String boxOrderId, boolean isScan) {
        // A countdown row cancels its own order by overwriting the shared orderId before
        // cancelOpenBox reads it.
        orderId = boxOrderId;
        cancelOpenBox(isScan);
    }

    // 取消提交单
    public void cancelPost(int boxFailure) {
        // Cancels orderId with openBox 0 and the given boxFailure, which is 1 from the fault
        // actions and 0 elsewhere. On success the countdown row is removed, box counts reload and
        // scanning restarts.
        Map<String, Object> param = new HashMap<>();
        param.put("id", orderId);
        param.put("openBox", 0);
        param.put("boxFailure", boxFailure);
        RxHttp.postBody(RxhttpApi.cancelorder)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String msg) {
                        if (boxCountdownAdapter != null) {
                            boxCountdownAdapter.removeItem(orderId);
                        }
                        selectBoxManager.getBoxNum(cabinetMode.getLockerNo());
                        restartScan();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Reports the current order as delivered, with the observer's loading handling. It then
     * restarts scanning, reloads box counts and allows the next delivery. The V2 timing report is
     * sent whenever the flow exists.
     */
    private void sendSuccessAction() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", oeOrderNewModel.getId());
        RxHttp.postBody(RxhttpApi.sendsuccess)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtils.show("投递成功！");
                        if (deliverV2 != null)
                            deliverV2.reportV1Perf(orderId, oeOrderNewModel.getOrderNo(), cabinetMode.getLockerNo(), isAutoDelivery, openResultFromMqtt);
                        hideNameRegisterCard();
                        Runnable update = () -> {
                            restartScan();
                            if (cabinetMode != null && cabinetMode.getLockerNo() != null) {
                                selectBoxManager.getBoxNum(cabinetMode.getLockerNo());
                            }
                            isDelivering = false;
                        };
                        update.run();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * 投递成功上报（不显示加载框），成功后重置开箱失败计数。
     */
    private void sendSuccessActionNoLoading() {
        // Called from the waiting dialog's action; apart from the observer and the counter reset,
        // the follow-up matches sendSuccessAction.
        Map<String, Object> param = new HashMap<>();
        param.put("id", oeOrderNewModel.getId());
        RxHttp.postBody(RxhttpApi.sendsuccess)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtils.show("投递成功！");
                        if (deliverV2 != null)
                            deliverV2.reportV1Perf(orderId, oeOrderNewModel.getOrderNo(), cabinetMode.getLockerNo(), isAutoDelivery, openResultFromMqtt);
                        openFailCount = 0;
                        hideNameRegisterCard();
                        Runnable update = () -> {
                            restartScan();
                            if (cabinetMode != null && cabinetMode.getLockerNo() != null) {
                                selectBoxManager.getBoxNum(cabinetMode.getLockerNo());
                            }
                            isDelivering = false;
                        };
                        update.run();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Loads up to 3 unfinished orders for the locker and adds each to the countdown list with the
     * server timestamp. Only a non-empty list resets the parcel and restarts the camera 1 s later.
     */
    private void getOrderList() {
        Map<String, Object> param = new HashMap<>();
        param.put("lockerNo", cabinetMode.getLockerNo());
        param.put("limit", 3);
        RxHttp.get(RxhttpApi.unfinishedOrdersV2)
                .addAll(param)
                .asResponse(OrderModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<OrderModel>() {
                    @Override
                    public void onSuccess(OrderModel orderModel) {
                        if (orderModel != null && orderModel.getList() != null && !orderModel.getList().isEmpty()) {
                            for (OrderNewModel item : orderModel.getList()) {
                                if (boxCountdownAdapter != null) {
                                    boxCountdownAdapter.addItem(item,
                                            orderModel.getTimestamp());
                                }
                            }
                            isDelivering = false;
                            selectBoxManager.getBoxNum(cabinetMode.getLockerNo());
                            initOrderParams();
                            if (isAutoDelivery) {
                                setBottomBtnEnable(false);
                            }
                            new Handler().postDelayed(() -> restartQrScan(), 1000);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    private void restartQrScan() {
                        qrCodeManager.restartScan();
                    }
                });
    }

    /**
     * Resets the parcel through initOrderParams, starts the scan-to-order trace, clears the MQTT
     * source mark and restarts the camera; in auto mode the buttons are disabled again.
     */
    private void restartScan() {
        initOrderParams();
        PerfTrace.begin("scan_to_orderno");
        openResultFromMqtt = false;
        qrCodeManager.restartScan();
        if (isAutoDelivery) {
            setBottomBtnEnable(false);
        }
    }


    /**
     * Enables or disables both bottom buttons together, with matching text and background colours.
     */
    private void setBottomBtnEnable(boolean isEnable) {
        setConfirmBtnEnable(isEnable);
        binding.scanAgainBtn.setEnabled(isEnable);
        binding.scanAgainBtn.setTextColor(getColor(isEnable ? R.color.theme_color : R.color.c9999));
        binding.scanAgainBtn.setBackgroundResource(isEnable ? R.drawable.bg_border_blue : R.color.white);
    }

    private void setConfirmBtnEnable(boolean isEnable) {
        binding.scanConfirmBtn.setEnabled(isEnable);
        binding.scanConfirmBtn.setTextColor(getColor(isEnable ? R.color.white : R.color.c9999));
        binding.scanConfirmBtn.setBackgroundResource(isEnable ? R.drawable.new_bg_blue_grad : R.color.cf5f5);
    }


    /**
     * Result of the local database lookup: dealPrivacy stops on true and tries auto delivery on
     * false.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
