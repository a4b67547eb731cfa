package com.jalvovex.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jay.phone_text_watcher.AsYouTypeFormatter;
import com.jay.phone_text_watcher.PhoneTextWatcher;
import com.jay.phone_text_watcher.TextChangeCallback;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.delivery.ReserveOrderMake;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.bean.ScanInputMessage;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.bean.TimeOutEvent;
import com.jalvovex.bean.TipsModel;
import com.jalvovex.bean.WaybillBean;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBLocalUserNewV3Contorller;
import com.jalvovex.databinding.ActivityScanBinding;
import com.jalvovex.dialog.InterceptTipDialog;
import com.jalvovex.dialog.PostOpenFailDialog;
import com.jalvovex.dialog.view.PhoneSelectDialogOk;
import com.jalvovex.httputil.InterceptResponse;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.load.DialogTool;
import com.jalvovex.ocr.PredictorManager;
import com.jalvovex.ocr.scanner.camera.CameraManager;
import com.jalvovex.ocr.scanner.decode.CaptureActivityHandler;
import com.jalvovex.ocr.scanner.decode.DecodeManager;
import com.jalvovex.ocr.scanner.decode.InactivityTimer;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.FTUtils;
import com.jalvovex.utils.MediaPlayManager;
import com.jalvovex.utils.NumberUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.orhanobut.hawk.Hawk;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * Implements SurfaceHolder.Callback so the camera opens only once a drawing surface exists; the
 * picture and shutter callbacks have empty bodies.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback, Camera.ShutterCallback {
    private static final String TAG = "getData";
    /**
     * Static, so the value outlives this activity instance; surfaceCreated reads it to switch the
     * flash back on and re-check the toggle when a new surface appears.
     */
    public static boolean openLight = false;

    /**
     * Warning icon placed beside the tip text by configTips type 1 and removed for the privacy
     * tip; loaded once in onCreate.
     */
    private Drawable leftDrawable;

    public PhoneTextWatcher phoneTextWatcherLine = null;//手机号输入框格式化监听
    public PhoneSelectDialogOk dialogOk = null; //手机号选择框
    private Disposable disposable = null;//订阅者
    /**
     * False while the recipient dialog is open, which mutes toPostAction's toasts. A recipient
     * choice or a cancel sets it true again.
     */
    private boolean isShowTips = true;

    /**
     * Label passed to FTUtils.startView and stopView; onResume sets it from whether an appointment
     * model came with the intent.
     */
    private String deliverType = "普通投递";

    /**
     * Box size from the "size" intent extra, -1 when absent; copied into the message and into the
     * "size" request parameter.
     */
    private int selectSize = -1;
    /**
     * Current recipient phone. The phone watcher callback and showResultPhone write it; it can
     * hold a masked form with '*', be "" after a clear, and be null after isOrderExistPhone or
     * when privacyPhone is null.
     */
    private String receivePhone = "";

    private TextToSpeech mTts;  // 语音合成对象
    /**
     * Applies Chinese locale and normal pitch and rate only when the engine reports SUCCESS;
     * otherwise the engine keeps its defaults.
     */
    private final TextToSpeech.OnInitListener mInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if(status==TextToSpeech.SUCCESS) {
                mTts.setLanguage(Locale.CHINESE);
                mTts.setPitch(1.0f);
                mTts.setSpeechRate(1.0f);
            }
        }
    };
    private ActivityScanBinding binding;

    /**
     * Locker taken from the "data" extra. queryPrivacyOrder, dealJudgeExistPhone,
     * queryFullNumberPhoneExist, showInterceptDialog and configOrderRequest dereference it
     * directly, so the activity depends on this extra being present.
     */
    private CabinetMode cabinetMode;

    /**
     * Set by dealPrivacy from the tips' privacy flag and by createInit; it relaxes the valid-phone
     * check in toPostAction and isValid and selects tip type 2.
     */
    private boolean isPrivacy = false;//判断是不是隐私面单
    private String originPhone = "";//原始手机号
    /**
     * Copied from each scan; in dealScanMobile it lets a full scanned number be accepted for a
     * privacy waybill that has no known last four digits.
     */
    private boolean last4NumAfterName = false;

    /**
     * Waybill number from the latest scan; the number actually sent with the order is preOrderNo,
     * which createInit takes from scanInputMessage.
     */
    private String orderNo = "";
    private String preOrderNo;
    /**
     * Non-null only when the intent carries "appointment"; it switches toPostAction to the
     * reservation hand-off and deliverType to the appointment label.
     */
    private LockerInfo.AppointmentBoxsModel appointmentBoxsModel;//预约模型

    /**
     * Latest scan with a waybill or phone; null before any scan and after restartPreview.
     * dealPrivacy and the timeout handler test its mobile to decide whether a phone has been
     * scanned yet.
     */
    private ScanResult scanResult = null;
    /**
     * Phone picked automatically by name matching in dealJudgeExistPhone; configOrderRequest
     * reports userPhoneType 2 when the final phone equals it.
     */
    private String matchPhone = "";//匹配的手机号

    /**
     * Snapshot built by toPostAction. createInit and configOrderRequest read it, so toPostAction
     * must have run before onCallback leads to an order.
     */
    private ScanInputMessage scanInputMessage;

    /**
     * Waybill number of the last tips query started. Equal numbers skip re-querying; errors,
     * rescans, intercept cancels and the clear button reset it so the same number can be queried
     * again.
     */
    private String preQueryOrderNo = null;
    /**
     * True while a tips request is in flight; queryPrivacyOrder drops any call made during that
     * time instead of queuing it.
     */
    private boolean isPrivacyQuerying = false;
    private String privacyPhone = null;//隐私电话
    private String last4Str = null;//隐私面单后四位
    private String pre3Str = null;//隐私面单前三位

    /**
     * Set when the courier picks a recipient in the selection dialog; configOrderRequest reports
     * userPhoneType 4 for it, and dealScanMobile, dealJudgeExistPhone and the clear actions reset
     * it.
     */
    private String courierSelectPhone = "";
    private String courierSelectName = "";

    /**
     * Count of result polls for the current opening attempt. openboxresult gives up once it
     * exceeds 4, so polls run with 0 through 4, five in all, about a second apart.
     */
    private int numbers = 0;//开箱结果查询重试次数
    /**
     * Set once a final opening outcome is handled; both the poll path and the OpenResultEvent path
     * check it, so whichever arrives first wins.
     */
    private boolean isFeedBack = false;//是否已收到开箱结果
    /**
     * Failure dialog created on the first failure and reused for later ones.
     */
    private PostOpenFailDialog dialog;
    /**
     * Order returned by createOrder; its id keys result polling, event matching, reopening,
     * cancelling and confirmUnboxing, all of which assume it is set.
     */
    private OrderNewModel oeOrderNewModel;


    /**
     * Created in initCamera after the driver opens and nulled in onPause; restartPreview and
     * stopPreview skip camera work while it is null.
     */
    private CaptureActivityHandler mCaptureActivityHandler;
    private final DecodeManager mDecodeManager = new DecodeManager();
    /**
     * Created in onCreate; onResume opens the camera only once it exists, and handleDecode reports
     * activity to it.
     */
    private InactivityTimer mInactivityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed; initCamera uses it to open now or to wait
     * for the surface callback.
     */
    private boolean mHasSurface;
    /**
     * A new Handler is made each time dealPrivacy schedules the 3-second wait; the field keeps the
     * latest so cancelTimeOutHandler can remove its pending task.
     */
    private Handler timeOutHandler;
    private TipsModel tipsModel;
    /**
     * Posting through EventBus means the timeout is handled by onEventMainThread on the main
     * thread, not inside this Runnable.
     */
    private final Runnable mTimeOutRunnable = () -> EventBus.getDefault().post(new TimeOutEvent());

    /**
     * Reused list handed to the selection dialog; cleared before each refill so earlier candidates
     * do not carry over.
     */
    private final List<LocalUserNewV2> queryLocalUserNews = new ArrayList<>();//查询到的收件人列表
    /**
     * Schedules the one-second re-polls; removeCallbacksAndMessages(null) on it cancels any
     * pending re-poll.
     */
    private final Handler handler =new Handler();
    /**
     * Inflated lazily from the ViewStub; a ViewStub can be inflated only once, which is why
     * initCamera checks for null first.
     */
    private SurfaceView mSurfaceView;

    /**
     * 取消定时器
     */
    private void cancelTimeOutHandler() {
        // Null until dealPrivacy first schedules the timeout.
        if (timeOutHandler != null) {
            timeOutHandler.removeCallbacks(mTimeOutRunnable);
        }
    }
    /**
     * Residential id of the locker; scopes local recipient and address lookups, and stays null
     * when no locker extra was given.
     */
    private Long plotId;

    /**
     * Sets up the screen in a fixed order: EventBus registration (undone in onDestroy), intent
     * extras, speech engine, phone watcher, listeners, then the inactivity timer that onResume
     * waits for before opening the camera.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 注册EventBus
        EventBus.getDefault().register(this);

        this.customHandleTransStatusBar(true);

        binding = ActivityScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The locker is also published on MyApplication.postSelectModel for other screens to read.
        cabinetMode = (CabinetMode) getIntent().getSerializableExtra("data");
        MyApplication.postSelectModel = cabinetMode;
        if (cabinetMode != null) {
            plotId = cabinetMode.getResidentialId();
        }
        leftDrawable = ContextCompat.getDrawable(ScanActivity.this, R.mipmap.exclamation);

        selectSize = getIntent().getIntExtra("size", -1);
        // When present, confirmation ends in ReserveOrderMake instead of an order created here.
        appointmentBoxsModel = (LockerInfo.AppointmentBoxsModel) getIntent().getSerializableExtra("appointment");
        // The engine starts asynchronously; toSpeek calls made before mInitListener runs use it
        // before its settings are applied.
        mTts = new TextToSpeech(this, mInitListener);
        initViews();
        initView();
        initListener();
        initData();
        //预配置oss临时密钥
        OssfileUploadToken();

    }

    /**
     * 初始化相机
     */
    private void initCamera() {
        // Inflates the SurfaceView only on the first call; later calls reuse it.
        if (mSurfaceView == null) {
            binding.qrCodeViewStub.setLayoutResource(R.layout.layout_surface_view);
            mSurfaceView = (SurfaceView) binding.qrCodeViewStub.inflate();
        }
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        // If the surface already exists, as when resuming with it kept, the camera opens now;
        // otherwise surfaceCreated opens it once the surface is ready.
        if (mHasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * 初始化相机
     *
     * @param surfaceHolder surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // An IOException shows a toast and finishes the activity; a RuntimeException is only
        // logged and leaves the handler null, so scanning stays off; a false result returns before
        // the viewfinder is shown.
        boolean isOpen;
        try {
            isOpen = CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Toast.makeText(this, getString(R.string.camera_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (!isOpen) {
            return;
        }
        binding.qrCodeViewFinder.setVisibility(View.VISIBLE);
        // The handler is created once per opening and reused until onPause nulls it.
        if (mCaptureActivityHandler == null) {
            mCaptureActivityHandler = new CaptureActivityHandler(this);
        }
    }

    private void initData() {
        mInactivityTimer = new InactivityTimer(this);
    }


    private void initListener() {
        binding.llScanAgain.setOnClickListener(view -> onScanAgainClick(view));
        binding.llClose.setOnClickListener(view -> onCloseClick(view));
        binding.btnSpeek.setOnClickListener(view -> onSpeakClick(view));
        // Mirrors the toggle into the static openLight so a later surface recreation restores the
        // same flash state.
        binding.ibFlash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FTAutoTrack.trackViewOnClick(buttonView);
            if (isChecked) {
                openLight = true;
                CameraManager.get().setFlashLight(true);
            } else {
                openLight = false;
                CameraManager.get().setFlashLight(false);
            }
        });
        binding.close1.setOnClickListener(view -> onClearOrderNoClick(view));
        binding.close2.setOnClickListener(view -> onClearPhoneClick(view));
        binding.btnConfirm.setOnClickListener(view -> onConfirmClick(view));



        // Leaving the waybill field queries tips for a new number, so typed numbers are checked
        // without pressing confirm.
        binding.etOrderno.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                dealOrderNoChange();
            }
        });

        binding.tvSelect.setOnClickListener(view -> onSelectPhoneClick(view));

    }

    private void initView() {
        mHasSurface = false;
    }

    /**
     * Also called by reAddTextChangedListener. Each call builds a fresh watcher and replaces the
     * field, so removeTextChangedListener always detaches the newest one.
     */
    private void initViews() {
        //手机号格式缩进
        phoneTextWatcherLine = new PhoneTextWatcher(AsYouTypeFormatter.SEPARATOR_LINE);
        binding.etPhone.addTextChangedListener(phoneTextWatcherLine);
        phoneTextWatcherLine.setTextChangedCallback(new TextChangeCallback() {
            @Override
            public void afterTextChanged(String number, boolean isComplete) {
                // The watcher passes its formatted number; it is stored before phoneChange
                // refreshes the tip.
                receivePhone = number;

                phoneChange();
            }
        });
    }

    /**
     * Runs after each formatted change of the phone field and ends by recomputing the tip line
     * through dealFinalTips.
     */
    private void phoneChange() {
        TrackLog.e("afterTextChanged", receivePhone);
        if (receivePhone.contains("*") && receivePhone.length() >= 4 && !NumberUtils.last4Pattern(receivePhone)) {
            NumberUtils.pre3Last4Pattern(receivePhone);
        }
        dealFinalTips();
    }

    /**
     * Decides the validity of receivePhone for toPostAction, dealFinalTips-related checks, isValid
     * and the userPhoneType and replaceSend values.
     */
    private boolean phoneIsValid() {
        return PhoneUtils.isPhoneNumber(receivePhone);
    }

    private void onScanAgainClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Cleared here as well because restartPreview clears it only when a capture handler
        // exists; either way the next scan of the same waybill queries its tips again.
        preQueryOrderNo = null;
        restartPreview();
    }

    private void onCloseClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        finish();
    }

    private void onSpeakClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toSpeek();
    }

    /**
     * Resets the waybill and every privacy field so the next number starts from scratch. tipsModel
     * is left as is, but with preQueryOrderNo null onConfirmClick queries again.
     */
    private void onClearOrderNoClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        binding.etOrderno.setText("");
        binding.etOrderno.requestFocus();
        isPrivacy = false;
        last4Str = null;
        pre3Str = null;
        binding.scanName.setText("");
        privacyPhone = null;
        courierSelectPhone = "";
        courierSelectName = "";

        binding.xtip.setText("");
        binding.xtip.setVisibility(View.INVISIBLE);

        binding.etPhone.setHint("输入或扫描手机号");
        binding.etPhone.setHintTextColor(getColor(R.color.text_gray));
        orderNo = "";
        preQueryOrderNo = null;
    }

    /**
     * Empties the phone and the privacy digits and drops any courier choice, then stops the
     * preview and scanning.
     */
    private void onClearPhoneClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        binding.etPhone.setText("");
        binding.etPhone.requestFocus();
        receivePhone = "";
        last4Str = null;
        binding.scanName.setText("");
        pre3Str = null;
        privacyPhone = null;

        courierSelectPhone = "";
        courierSelectName = "";

        stopPreview();
    }

    /**
     * With no tips, or tips for a different number, the click queries with confirm true, and
     * dealPrivacy then calls toPostAction; with tips for this number it posts at once. For
     * example, tips loaded for "A1" and the field still "A1" posts directly, while "A2" queries
     * first.
     */
    private void onConfirmClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        String orderNo = binding.etOrderno.getText().toString().trim();
        if (checkOrderNo(orderNo)) {
            // If tips are null while preQueryOrderNo already equals this number (a query still
            // pending or one that returned no model), queryPrivacyOrder skips too, so the click
            // has no effect.
            if (tipsModel == null || !orderNo.equals(preQueryOrderNo)) {
                queryPrivacyOrder(orderNo, true);
            } else {
                toPostAction();
            }
        }
    }

    /**
     * Stops scanning, queries tips for a changed waybill, then opens the dialog with an empty
     * candidate list and match false so the courier chooses or enters a recipient.
     */
    private void onSelectPhoneClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        stopPreview();
        dealOrderNoChange();
        showPhoneSelectDialog(new ArrayList<>(), false);
    }

    /**
     * 处理订单号变化
     */
    private void dealOrderNoChange() {
        // Empty numbers and the number already queried are skipped, so focus changes do not repeat
        // the same request.
        String currentOrderNo = binding.etOrderno.getText().toString().trim();
        if (!TextUtils.isEmpty(currentOrderNo.trim()) && !currentOrderNo.equals(preQueryOrderNo)) {
            queryPrivacyOrder(currentOrderNo, false);
        }
    }

    private boolean checkOrderNo(String orderNo) {
        // Only emptiness is checked; onConfirmClick passes a trimmed value.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.show("请先完善订单号！");
            return false;
        }
        return true;
    }

    private void vibrate() {
        //震动200毫秒
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback when a scan yields both waybill and phone.
        vibrator.vibrate(200);
    }

    private void playCompanyName(TipsModel tipsModel) {
        // Looks up a raw sound resource named by the tips' company number; getIdentifier returns 0
        // when none exists, which is only logged.
        int voiceId = getResources().getIdentifier(tipsModel.getCompanyNo(), "raw", getPackageName());
        if (voiceId != 0) {
            //播放快递公司
            MediaPlayManager.getInstance().ttsPlay(voiceId);
        } else {
            TrackLog.e("MediaPlayManager", "未知快递公司！");
        }
    }

    private void toSpeek() {
        // Only a number accepted by PhoneUtils is spoken, so masked privacy forms are not read
        // out.
        if (PhoneUtils.isPhoneNumber(receivePhone)) {

            // Queue mode 1 is TextToSpeech.QUEUE_ADD, so the number waits behind anything already
            // speaking.
            mTts.speak(receivePhone,1,null);
        }
    }

    /**
     * Back is consumed so the hardware key does not leave the screen; any other key returns false
     * without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Cancelling the timeout first keeps a pending TimeOutEvent from overwriting the phone after
     * confirmation; the preview is stopped only while the viewfinder is still shown.
     */
    private void toPostAction() {
        cancelTimeOutHandler();
        if (binding.qrCodeViewFinder.getVisibility() != View.INVISIBLE) {
            stopPreview();
        }

        String mCurrOrderNo = binding.etOrderno.getText().toString();
        if (TextUtils.isEmpty(mCurrOrderNo)) {
            // Toasts here are muted while the recipient dialog is open; validation still returns
            // early.
            if (isShowTips) {
                ToastUtils.show("请先完善订单号！");
            }
            return;
        }

        //这里添加手机号不为空的判断
        if (!isPrivacy && !PhoneUtils.isPhoneNumber(receivePhone)) {
            if (isShowTips) {
                ToastUtils.show("收件人手机号不正确！");
            }
            return;
        }
        // Blocks a phone that appears inside the waybill number and empties the phone field, e.g.
        // waybill "X12345678901Y" with phone "12345678901".
        if (isOrderExistPhone(mCurrOrderNo, receivePhone)) {
            if (isShowTips) {
                ToastUtils.show("单号中存在手机号，请修改！");
            }
            return;
        }
        // With no locker, validation passes but nothing is built or sent.
        if (cabinetMode != null) {
            ScanInputMessage scanInputMessage = new ScanInputMessage();
            scanInputMessage.setLockerInfo(cabinetMode);
            scanInputMessage.setOrderNo(mCurrOrderNo);
            scanInputMessage.setPhone(receivePhone);
            scanInputMessage.setSize(selectSize);
            //多个姓名用;;分隔
            scanInputMessage.setUserName(scanResult != null && !scanResult.nameArr.isEmpty() ? String.join(";;", scanResult.nameArr) : "");
            scanInputMessage.setTipsModel(this.tipsModel);
            scanInputMessage.setOriginPhone(this.originPhone);
            scanInputMessage.setMatchPhone(this.matchPhone);
            scanInputMessage.setCourierSelectPhone(this.courierSelectPhone);
            scanInputMessage.setCourierSelectName(this.courierSelectName);
            // The privacy user phone comes from the scan's virtual label, when the scan has one.
            if (scanResult != null && scanResult.virtual != null) {
                scanInputMessage.setPrivacyUserPhone(scanResult.virtual.getLabel());
            }

            // The appointment path hands the message to ReserveOrderMake and finishes; no order is
            // created here.
            if(appointmentBoxsModel !=null) {//说明是预约模型
                scanInputMessage.setAppointmentBoxsModel(appointmentBoxsModel);
                ActivityControUtils.startActivity(new Intent(ScanActivity.this, ReserveOrderMake.class).putExtra("data", scanInputMessage));
                this.finish();
                return;
            }

            // Stored for createInit and configOrderRequest, which run after onCallback, so later
            // edits to the form do not change the order.
            this.scanInputMessage = scanInputMessage;
            tipsModel = scanInputMessage.getTipsModel();

            OssfileUploadToken();
        }
    }

    /**
     * 处理对比条形码与手机号是否相同
     *
     * @param scanOrderNo
     * @param currentPhone
     * @return
     */
    public boolean isOrderExistPhone(String scanOrderNo, String currentPhone) {
        // Relies on containsSubstring, which returns false when either string is null or empty, so
        // an empty phone never triggers the block.
        if (containsSubstring(scanOrderNo, currentPhone)) {
            receivePhone = null;
            binding.etPhone.setText(null);
            return true;
        }
        return false;
    }

    /**
     * 判断长的string中是否包含短的string
     *
     * @param longString
     * @param shortString
     * @return
     */
    public boolean containsSubstring(String longString, String shortString) {
        if (longString == null || longString.isEmpty() || shortString == null || shortString.isEmpty()) {
            return false;
        } else {
            return longString.contains(shortString);
        }

    }

    /**
     * Continues the order flow through createInit whenever this override is invoked.
     */
    @Override
    public void onCallback() {
        createInit();
    }


    /**
     * Disposes the poll subscription, stops the inactivity timer, cancels the pending timeout and
     * unregisters from EventBus before super.onDestroy; the speech engine is released afterwards.
     */
    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (mInactivityTimer != null) {
            mInactivityTimer.shutdown();
        }
        cancelTimeOutHandler();
        EventBus.getDefault().unregister(this);

        super.onDestroy();
        closeVoice();
    }

    /**
     * Fires 3 seconds after dealPrivacy ran without a scanned phone. Only when no phone was
     * scanned meanwhile does it stop scanning and, if the server supplied a privacy phone, process
     * that phone as if it had been scanned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimeOutEvent timeOutEvent) {
        if (scanResult == null || TextUtils.isEmpty(scanResult.mobile)) {
            stopPreview();

            //根据隐私电话判断
            if (!TextUtils.isEmpty(privacyPhone)) {
                //处理扫码后的手机号
                dealScanMobile(privacyPhone);
            }
        }

    }


    /**
     * stop ends any current speech before shutdown releases the engine.
     */
    public void closeVoice() {
        if (mTts != null){
            mTts.stop();            // 停止播报
            mTts.shutdown();        // 释放引擎
        }
    }

    /**
     * Reached from the failure dialog's cancel button: it confirms the opening on the server and,
     * on success, returns the order to the caller with RESULT_OK just as openFinish does, without
     * the success toast.
     */
    private void confirmUnboxing(){
        Map<String, Object> map=new HashMap<>();
        map.put("id", oeOrderNewModel.getId());

        RxHttp.postBody(RxhttpApi.confirmUnboxing).setBody(map).asResponse(String.class)
                .compose(RxhttpUtils.genTransformer()).to(RxLife.to(ScanActivity.this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String result) {
                        Intent intent = new Intent();
                        intent.putExtra("data", oeOrderNewModel).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show(throwable.getMessage());
                    }

                });
    }

    /**
     * Scan area of the viewfinder, read by the decoding side to crop frames.
     */
    public Rect getCropRect() {
        return binding.qrCodeViewFinder.getScanRect();
    }

    /**
     * May return null before the camera opens or after onPause.
     */
    public Handler getCaptureActivityHandler() {
        return mCaptureActivityHandler;
    }

    /**
     * 处理扫码后数据
     *
     * @param scanResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanResult scanResult) {
        // The log line runs before the null check below.
        TrackLog.e("ScanResult","接收到："+scanResult.toString());
        if (scanResult != null) {

            // Events with neither a waybill nor a phone are ignored and leave the current form
            // untouched.
            if (TextUtils.isEmpty(scanResult.orderNo) && TextUtils.isEmpty(scanResult.mobile)) {
                return;
            }


            //处理姓名
            if (scanResult != null) {
                //去除姓名中的[1876]手机尾号
                scanResult.nameArr = scanResult.nameArr.stream().map(str -> str.replaceAll("\\[\\d{3,}]*", ""))
                        .collect(Collectors.toList());
                TrackLog.e("dealScanMobile", "nameArr = " + scanResult.nameArr);
                // The stream above removes "[" followed by three or more digits and any closing
                // "]", e.g. "Li[1876]" becomes "Li" while "Li[12]" is kept; several names are
                // shown comma-separated.
                if (!scanResult.nameArr.isEmpty()) {
                    if (scanResult.nameArr.size() == 1) {
                        binding.scanName.setText(scanResult.nameArr.get(0));
                    } else {
                        String nameStr = String.join(",", scanResult.nameArr);
                        binding.scanName.setText(nameStr);
                    }
                }

            }

            // Stored before any query starts so that dealPrivacy, running when the tips arrive,
            // can see whether this scan carried a phone.
            this.scanResult = scanResult;
            last4NumAfterName = scanResult.last4NumAfterName;

            // Waybill only: shown and queried with confirm false, and dealPrivacy then starts the
            // 3-second wait for a phone.
            if (!TextUtils.isEmpty(scanResult.orderNo) && TextUtils.isEmpty(scanResult.mobile)) {
                //只有单号
                //将订单号显示在输入框
                orderNo = scanResult.orderNo;
                binding.etOrderno.setText(orderNo);
                if (tipsModel == null || !orderNo.equals(preQueryOrderNo)) {
                    queryPrivacyOrder(orderNo, false);
                }
            } else if (TextUtils.isEmpty(scanResult.orderNo) && !TextUtils.isEmpty(scanResult.mobile)) {
                //只有手机号 不查询，直接展示手机号 并保存手机号
                originPhone = scanResult.mobile;
                // Phone only: shown without a tips query or speech, and kept as originPhone for
                // the userPhoneType check.
                showResultPhone(scanResult.mobile, false, false);
            } else if (!TextUtils.isEmpty(scanResult.orderNo) && !TextUtils.isEmpty(scanResult.mobile)) {
                // Both values: scanning stops and the pending timeout is cancelled, because the
                // phone is now known.
                stopPreview();
                vibrate();
                orderNo = scanResult.orderNo;

                originPhone = scanResult.mobile;

                //将订单号显示在输入框
                binding.etOrderno.setText(orderNo);

                //以防手机号通过扫码失败也会跳转页面
                cancelTimeOutHandler();
                // Tips already cached for this waybill go straight to phone handling; otherwise
                // the query's dealPrivacy calls dealScanMobile with this scan's phone.
                if (tipsModel == null || !orderNo.equals(preQueryOrderNo)) {
                    queryPrivacyOrder(orderNo, false);
                } else {
                    //处理扫码后的手机号
                    dealScanMobile(scanResult.mobile);
                }
            }

        }

    }

    /**
     * 显示收件人列表选择框
     *
     * @param localUserNewV2List
     * @param match              是否是正确匹配到的收件人
     */
    private void showPhoneSelectDialog(List<LocalUserNewV2> localUserNewV2List, boolean match) {
        // Muting toasts lets toPostAction stay quiet while the courier chooses; ok with a
        // recipient or cancel turns them back on.
        isShowTips = false;
        //查询每个手机号的最后一次地址
        if (localUserNewV2List != null) {
            // Writes each candidate's userAddress in place from DBLocalUserNewV3Contorller for
            // that mobile within plotId, so the passed objects are changed.
            for (int i = 0; i < localUserNewV2List.size(); i++) {
                String userAddress = DBLocalUserNewV3Contorller.getInstance().queryMaxTimesAddress(localUserNewV2List.get(i).getUserMobile(), plotId);
                localUserNewV2List.get(i).setUserAddress(userAddress);
            }
        }

        // Any earlier dialog is dismissed so only one selection dialog is open.
        if (dialogOk != null) {
            dialogOk.dismissDialog();
        }
        //弹框
        dialogOk = new PhoneSelectDialogOk(ScanActivity.this, new PhoneSelectDialogOk.DiloagClick() {
            @Override
            public void ok(LocalUserNewV2 localUserNewV2) {
                // A null selection is ignored and leaves toasts muted.
                if (localUserNewV2 != null) {
                    isShowTips = true;
                    receivePhone = localUserNewV2.getUserMobile();
                    //记录匹配的用户信息
                    matchPhone = "";
                    // The courier's pick clears matchPhone and is recorded as the courier choice,
                    // so configOrderRequest reports userPhoneType 4.
                    courierSelectPhone = receivePhone;
                    courierSelectName = localUserNewV2.getUserName();
                    showResultPhone(receivePhone, false, true);
                    dealFinalTips();
                }
            }

            @Override
            public void cancle() {
                isShowTips = true;
            }
        });

        // The data is set after showDialog, with the current receivePhone and the match flag.
        dialogOk.showDialog();
        dialogOk.setPlotId(plotId);
        dialogOk.setData(localUserNewV2List, receivePhone, match);
    }

    /**
     * @description 查询隐私面单
     */
    private void queryPrivacyOrder(String mCurrOrderNo, boolean confirm) {
        // While a query is in flight, or when the number equals the one last queried, the call
        // does nothing.
        if (!isPrivacyQuerying) {
            //如果订单号未跟之前的不同，则不查询。
            if (preQueryOrderNo == null || !preQueryOrderNo.equals(mCurrOrderNo)) {
                // The number is recorded before the request so repeat triggers for the same
                // waybill are skipped at once.
                this.preQueryOrderNo = mCurrOrderNo;
                isPrivacyQuerying = true;
                //先清空之前的隐私面单
                privacyPhone = null;
                pre3Str = null;
                last4Str = null;
                tipsModel = null;
                Map<String, String> map = new HashMap<>();
                DialogTool.showProgressDialog(this, "加载中...");
                // Request parameters are the locker number and the waybill number.
                map.put("lockerNo", cabinetMode.getLockerNo());
                map.put("orderNo", mCurrOrderNo);

                RxHttp.get(RxhttpApi.order_tips).addAll(map).asResponse(TipsModel.class)
                        .compose(RxhttpUtils.genTransformer()).to(RxLife.to(ScanActivity.this))
                        .subscribe(new DefaultNoDialogObserver<TipsModel>(getSupportFragmentManager()) {
                            @Override
                            public void onSuccess(TipsModel model) {
                                // A null model is stored but ends processing: no intercept,
                                // privacy or confirm step runs.
                                isPrivacyQuerying = false;
                                DialogTool.dismissProgressDialog();
                                tipsModel = model;
                                if (model != null) {
                                    dealIntercept(model, confirm);
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {
                                // On failure the number is forgotten so the same waybill can be
                                // queried again, privacy state is reset, and the phone field is
                                // rewritten from receivePhone.
                                super.onError(throwable);
                                DialogTool.dismissProgressDialog();
                                isPrivacyQuerying = false;
                                preQueryOrderNo = null;
                                isPrivacy = false;
                                last4Str = null;
                                pre3Str = null;
                                privacyPhone = null;
                                binding.etPhone.setText(receivePhone);
                                // The server's return message is shown only for ServerException
                                // and only when the exception message is non-empty.
                                if (throwable instanceof ServerException) {
                                    ServerException serverException = (ServerException) throwable;
                                    String displayMsg = serverException.getReturnMsg();
                                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                                        ToastUtils.show(displayMsg);
                                    }
                                }
                            }
                        });

            }
        }
    }

    /**
     * 处理拦截
     *
     * @param model
     * @param confirm
     */
    private void dealIntercept(TipsModel model, boolean confirm) {
        // Type 1 continues straight to dealPrivacy, types 2 and 3 ask the courier first, and any
        // other value stops without further handling; tips without an intercept continue as type
        // 1.
        byte type;
        if (model.getIntercept() != null) {
            InterceptResponse intercept = model.getIntercept();
            type = (byte) (intercept.getType());

            if (type == 1) {
                dealPrivacy(model, confirm);
            } else if (type == 2 || type == 3) {
                showInterceptDialog(intercept.getReturnMsg(),model,confirm,type);
            }
        }else{
            dealPrivacy(model, confirm);
        }
    }

    /**
     * 处理隐私面单的拦截
     *
     * @param model
     * @param confirm
     */
    private void dealPrivacy(TipsModel model, boolean confirm) {
        // Privacy flag 1 marks the waybill private, but the three privacy strings are copied only
        // when lastFour is non-empty; otherwise they stay as queryPrivacyOrder cleared them.
        if (model.getPrivacy() != null && model.getPrivacy().getPrivacy() == 1) {
            isPrivacy = true;
            if (!TextUtils.isEmpty(model.getPrivacy().getLastFour())) {
                pre3Str = model.getPrivacy().getTopThree();
                last4Str = model.getPrivacy().getLastFour();
                privacyPhone = model.getPrivacy().getMobile();
            }
        } else {
            isPrivacy = false;
            last4Str = null;
            pre3Str = null;
            privacyPhone = null;
        }

        // A phone from the scan takes priority; without one the server's privacy phone, possibly
        // null, fills the field.
        if (scanResult != null && !TextUtils.isEmpty(scanResult.mobile)) {
            cancelTimeOutHandler();
            dealScanMobile(scanResult.mobile);
        } else {
            receivePhone = privacyPhone;
            binding.etPhone.setText(receivePhone);
            dealFinalTips();
            // Only automatic queries start the 3-second wait; a confirm query posts right away
            // below instead.
            if (!confirm) {
                cancelTimeOutHandler();
                timeOutHandler = new Handler();
                timeOutHandler.postDelayed(mTimeOutRunnable, 3000);
            }
        }

        // Company audio and the scan-quality snapshot are produced for every waybill that reaches
        // this point, private or not.
        playCompanyName(model);
        saveWaybillInfo();
        if (confirm){
            toPostAction();
        }
    }

    /**
     * 处理拦截的提示框
     * @param msg
     * @param model
     * @param confirm
     * @param type
     */
    private void showInterceptDialog(String msg, TipsModel model, boolean confirm,byte type){
        // Touching outside does not close the dialog, and for type 3 the cancel button is hidden.
        InterceptTipDialog dialog = new InterceptTipDialog(ScanActivity.this, msg, new InterceptTipDialog.DiloagClick() {
            @Override
            public void cancle() {
                // Records event 0x02 before clearing preQueryOrderNo, because the record reads the
                // number at that moment; then restartPreview clears the form.
                recordInterception(preQueryOrderNo,cabinetMode.getLockerNo(),type, (byte) 0x02);
                preQueryOrderNo = null;
                restartPreview();
            }

            @Override
            public void ok() {
                // For type 3, ok acts as cancel, so the waybill is always dropped; type 2
                // continues with privacy handling and records event 0x01.
                if (type == 3){
                    cancle();
                }else{
                    dealPrivacy(model,confirm);
                    recordInterception(preQueryOrderNo,cabinetMode.getLockerNo(),type, (byte) 0x01);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        if (type == 3){
            dialog.isShowCancel(false);
        }
        dialog.show();
    }

    /**
     * 记录拦截
     * @param orderNo
     * @param lockerNo
     * @param interceptType
     * @param type
     */
    private void recordInterception(String orderNo,String lockerNo,byte interceptType,byte type){
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("lockerNo",lockerNo);
        map.put("type",interceptType);
        map.put("eventType",type);
        // Fire-and-forget: only success is logged.
        RxHttp.postBody(RxhttpApi.recordInterception).setBody(map).asResponse(String.class).compose(RxhttpUtils.genTransformer()).to(RxLife.to(ScanActivity.this)).subscribe(new DefaultObserver<String>() {
            @Override
            public void onSuccess(String result) {
                TrackLog.d("getData","记录成功！");
            }
        });
    }

    /**
     * Tip 2 appears only for a privacy waybill whose phone is not a valid full number; for example
     * a masked privacy phone shows tip 2, and once the courier types a full number the tip
     * switches to 1.
     */
    private void dealFinalTips(){
        if (PhoneUtils.isPhoneNumber(receivePhone)) {
            configTips(1);
        } else if (isPrivacy) {
            configTips(2);
        } else {
            configTips(1);
        }
        binding.xtip.setVisibility(View.VISIBLE);
    }

    /**
     * 设置提示
     *
     * @param type
     */
    private void configTips(int type) {
        // Type 1 shows the red check-the-phone warning with its icon; any other type shows the
        // privacy reassurance with no icon and a red hint in the phone field.
        if (type == 1) {
            binding.xtip.setTextColor(getResources().getColor(R.color.phone_red));
            binding.xtip.setCompoundDrawables(leftDrawable, null, null, null);
            binding.xtip.setText("请认真核对用户手机号！");

            binding.etPhone.setHint("输入或扫描手机号");
            binding.etPhone.setHintTextColor(getColor(R.color.text_gray));
        } else {
            binding.xtip.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.xtip.setCompoundDrawables(null, null, null, null);
            binding.xtip.setText("该隐私面单可由快递公司代发取件短信，请放心投递！");

            binding.etPhone.setHint("隐私面单代发");
            binding.etPhone.setHintTextColor(getColor(R.color.phone_red));
        }
    }

    /**
     * 处理扫码后的手机号
     */
    private void dealScanMobile(String mobile) {
        // Earlier match and courier choices are dropped so configOrderRequest classifies the new
        // phone from scratch.
        courierSelectPhone = "";
        courierSelectName = "";
        matchPhone = "";
        if (scanResult != null) {
            // originPhone is taken from the scan, not from the argument, so after a timeout it
            // holds the scanned value, which may be empty.
            originPhone = scanResult.mobile;

            //处理姓名
            //去除姓名中的[1876]手机尾号
            scanResult.nameArr = scanResult.nameArr.stream().map(str -> str.replaceAll("\\[\\d{3,}]*", ""))
                    .collect(Collectors.toList());
            // Repeats the name cleanup from onMessageEvent; running the regex again on cleaned
            // names changes nothing.
            TrackLog.e("dealScanMobile", "nameArr = " + scanResult.nameArr);
            if (!scanResult.nameArr.isEmpty()) {
                if (scanResult.nameArr.size() == 1) {
                    binding.scanName.setText(scanResult.nameArr.get(0));
                } else {
                    String nameStr = String.join(",", scanResult.nameArr);
                    binding.scanName.setText(nameStr);
                }
            }
        }
        //直接完整的手机号
        if (PhoneUtils.isPhoneNumber(mobile)) {
            //若是隐私面单，则用扫描到的手机号的后4位跟返回的后4位进行比对，若一致，则采用；若不一致，则查询本地是否存在相似的号码
            if(isPrivacy ){
                // Privacy with known last four: a full number ending in them is used, e.g. last
                // four "1234" with a scanned number ending "1234"; a mismatch falls back to
                // matching on the server's privacy phone.
                if (!TextUtils.isEmpty(last4Str)) {
                    if(mobile.endsWith(last4Str)){
                        //使用扫码手机号直接录单
                        showResultPhone(mobile, true,true);
                    }
                    else
                    {
                        //判断是否存在相似号码
                        dealJudgeExistPhone(privacyPhone);
                    }
                } else {
                    // Privacy without last four: the full number is used when the scan found
                    // digits after the name, otherwise it is looked up in local records.
                    if (last4NumAfterName) {
                        //使用扫码手机号直接录单
                        showResultPhone(mobile, true,true);
                    } else {
                        // Replaces or clears the field depending on whether local records hold
                        // this exact number.
                        queryFullNumberPhoneExist(mobile);
                    }
                }
            }
            else
            {
                //使用扫码手机号直接录单
                showResultPhone(mobile, true,true);
            }
        } else {
            // Not a full number: for a privacy waybill with known last four the server's phone is
            // shown and matched, unless only last four are known and the scan itself has that
            // pre3-last4 form.
            if (isPrivacy) {
                if (!TextUtils.isEmpty(last4Str)) {
                    if (!TextUtils.isEmpty(pre3Str)) {
                        showResultPhone(privacyPhone, false,false);
                        //判断是否存在相似手机号
                        dealJudgeExistPhone(privacyPhone);
                    } else {
                        //判断扫码是否为后4位手机号,若是则直接用扫码的后4位录单
                        if(mobile.endsWith(last4Str)&& NumberUtils.pre3Last4Pattern(mobile))
                        {
                            showResultPhone(mobile, false,false);
                            //判断是否存在相似手机号
                            dealJudgeExistPhone(mobile);
                        }else{
                            showResultPhone(privacyPhone, false,false);
                            //判断是否存在相似手机号
                            if(this.scanResult != null && !this.scanResult.nameArr.isEmpty()){
                                // Without scanned names this path only shows the privacy phone and
                                // skips local matching.
                                dealJudgeExistPhone(privacyPhone);
                            }
                        }
                    }
                } else {
                    // Privacy without last four, or a non-privacy waybill, matches on the scanned
                    // partial number.
                    dealJudgeExistPhone(mobile);
                }
            } else {
                dealJudgeExistPhone(mobile);
            }
        }
        // Runs after every branch, including ones that opened the selection dialog.
        dealFinalTips();
    }

    /**
     * 处理本地匹配手机号
     *
     * @param mobile
     */
    private void dealJudgeExistPhone(String mobile) {
        // Unless the locker asks for phone matching (flag 1), the phone is shown as given.
        if(cabinetMode.getMatchingUserMobile() != 1){
            //不需要匹配手机号,则直接使用返回的手机号
            showResultPhone(mobile, false,false);
            return;
        }

        StringBuffer sb = new StringBuffer(mobile);
        String reverseStr = sb.reverse().toString();
        // The phone is reversed and each run of '*' collapsed to a single '%', e.g. "138****1234"
        // becomes "4321****831" and then "4321%831", before going to queryLocalUser with plotId.
        reverseStr = reverseStr.replaceAll("(\\*)\\1*", "%");
        TrackLog.e("dealJudgeExistPhone", "reverseStr = " + reverseStr);

        List<LocalUserNewV2> localUserNews = DBLocalUserNewV2Contorller.getInstance().queryLocalUser(reverseStr, plotId);
        TrackLog.e("dealJudgeExistPhone", "localUserNews.size = " + localUserNews.size());

        // Reset before matching, so only a single-best name match below sets it.
        matchPhone = "";
        if (!localUserNews.isEmpty()) {
            Double nameRate = 0.0;
            if (scanResult != null && !scanResult.nameArr.isEmpty()) {
                TrackLog.e("dealJudgeExistPhone", "有姓名 = " + scanResult.nameArr);
                // Only the first scanned name is compared; the str2 variants are the names with
                // '*' removed.
                String scanFirstStr = scanResult.nameArr.get(0);
                String scanFirstSubStr = scanFirstStr.substring(0, 1);
                char[] scanFirstArrValues = scanFirstStr.toCharArray();
                int scanFirstLength = scanFirstStr.length();
                String scanFirstStr2 = scanResult.nameArr.get(0).replaceAll("\\*", "");
                int scanFirstLength2 = scanFirstStr2.length();
                char[] scanFirstArrValues2 = scanFirstStr2.toCharArray();

                List<LocalUserNewV2> filterList = new ArrayList<>();
                mozhi:
                for (LocalUserNewV2 local : localUserNews) {
                    if (!TextUtils.isEmpty(local.getUserName())) {
                        String str = local.getUserName();
                        char[] arrValues = str.toCharArray();
                        int width = str.length();
                        String str2 = local.getUserName().replaceAll("\\*", "");
                        char[] arr2Values = str2.toCharArray();
                        int width2 = str2.length();
                        boolean flag = false;
                        // A candidate is considered only if the first characters agree, or if
                        // either name starts with '*'.
                        if (scanFirstStr.startsWith("*") || str.startsWith("*")) {
                            flag = true;
                        } else {
                            String substr = str.substring(0, 1);
                            if (scanFirstSubStr.equals(substr)) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            continue;
                        }

                        // Identical names score 1.0.
                        if (scanFirstStr.equals(str)) {
                            nameRate = 1.0;
                            local.setNameRate(nameRate);
                            filterList.add(local);
                            continue;
                        }

                        int scansum = 0;

                        //一样字长
                        if (scanFirstLength == width && (!str.contains("*"))) {
                            // Same length with an unmasked local name: every scanned character
                            // must be '*' or equal; the score is the unmasked scanned length over
                            // the full length, e.g. "A*" against "AB" gives 1 / 2 = 0.5.
                            for (int i = 0; i < scanFirstArrValues.length; i++) {
                                if (scanFirstArrValues[i] == '*' || scanFirstArrValues[i] == arrValues[i]) {
                                    scansum++;
                                } else {
                                    break;
                                }
                            }
                            if (scansum == scanFirstArrValues.length) {
                                nameRate = scanFirstLength2 * 1.0 / width;
                                local.setNameRate(nameRate);
                                filterList.add(local);
                                continue;
                            }
                        }

                        // The mirror case, a masked local name against an unmasked scanned one,
                        // scores the unmasked local length over the length.
                        if (scanFirstLength == width && (!scanFirstStr.contains("*"))) {
                            scansum = 0;
                            for (int i = 0; i < arrValues.length; i++) {
                                if (arrValues[i] == '*' || arrValues[i] == scanFirstArrValues[i]) {
                                    scansum++;
                                } else {
                                    break;
                                }
                            }

                            if (scansum == arrValues.length) {
                                nameRate = width2 * 1.0 / scanFirstLength;
                                local.setNameRate(nameRate);
                                filterList.add(local);
                                continue;
                            }
                        }

                        //扫描的姓名更长
                        if (scanFirstLength2 > width2) {
                            // Otherwise the characters of the shorter unmasked name found in the
                            // longer are counted over the longer length, e.g. scan "ABC" and local
                            // "AB" give 2 / 3, about 0.67; scores of 0.3 or less are dropped.
                            int startIndex = 0;
                            for (char a : arr2Values) {
                                if (scanFirstStr2.contains(String.valueOf(a))) {
                                    startIndex++;
                                }
                            }
                            nameRate = startIndex * 1.0 / scanFirstLength2;
                            System.out.println("nameRate1 = " + nameRate);
                            if (nameRate > 0.3) {
                                local.setNameRate(nameRate);
                                filterList.add(local);
                            }
                        } else {
                            int startIndex = 0;
                            for (char a : scanFirstArrValues2) {
                                if (str2.contains(String.valueOf(a))) {
                                    startIndex++;
                                }
                            }
                            nameRate = startIndex * 1.0 / width2;
                            System.out.println("nameRate2 = " + nameRate);
                            if (nameRate > 0.3) {
                                local.setNameRate(nameRate);
                                filterList.add(local);
                            }
                        }
                    }
                }

                TrackLog.e("dealJudgeExistPhone", "filterList.size = " + filterList.size());
                TrackLog.e("filterList", filterList.toString());
                List<LocalUserNewV2> filterList2 = new ArrayList<>();
                int i = 0;
                // Candidates are sorted by score, highest first, and only those tied with the best
                // score are kept.
                if (!filterList.isEmpty()) {
                    //排序
                    Collections.sort(filterList, (o1, o2) -> o2.getNameRate().compareTo(o1.getNameRate()));
                    TrackLog.e("filterList2", filterList.toString());

                    //过滤重复
                    LocalUserNewV2 local = filterList.get(0);
                    List<LocalUserNewV2> filterList3 = filterList.stream().filter(f -> f.getNameRate().equals(local.getNameRate())).collect(Collectors.toList());
                    if (filterList3.size() == 1) {
                        filterList2.add(local);
                    } else {
                        // Within the tie, a candidate is dropped only when its mobile equals the
                        // one just before it in the list.
                        for (i = 0; i < filterList3.size(); i++) {
                            if (i == 0) {
                                filterList2.add(filterList3.get(i));
                            } else {
                                if (!filterList3.get(i).getUserMobile().equals(filterList3.get(i - 1).getUserMobile())) {
                                    filterList2.add(filterList3.get(i));
                                }
                            }
                        }
                    }

                }

                // A single best candidate replaces the phone and is recorded as matchPhone, so
                // configOrderRequest reports userPhoneType 2.
                if (filterList2.size() == 1) {
                    TrackLog.e("dealJudgeExistPhone", "leftList.size() = " + filterList2.size());
                    mobile = filterList2.get(0).getUserMobile();
                    queryLocalUserNews.clear();
                    //记录匹配的用户信息
                    matchPhone = mobile;
                    courierSelectPhone = "";
                    courierSelectName = "";
                } else if (filterList2.size() > 1) {
                    // Several equally good candidates open the dialog with match true; the phone
                    // field is left for the courier's choice.
                    TrackLog.e("dealJudgeExistPhone", "leftList.size() = " + filterList2.size());
                    //弹窗选择
                    queryLocalUserNews.clear();
                    queryLocalUserNews.addAll(filterList2);
                    showPhoneSelectDialog(queryLocalUserNews, true);
                    return;
                } else {
                    //判断是否为后3+后4号码,是的话则去重展示
                    if (NumberUtils.pre3Last4Pattern(mobile)) {
                        // With no name match, a pre3-last4 shaped number offers every local hit,
                        // one per mobile; otherwise the partial number is shown as scanned.
                        List<LocalUserNewV2> filterList3 = removeUniquRecordsNew(localUserNews);
                        queryLocalUserNews.clear();
                        queryLocalUserNews.addAll(filterList3);
                        showPhoneSelectDialog(queryLocalUserNews, true);
                        return;
                    }
                }


            } else {
                // Without names the name scoring is skipped and only the pre3-last4 check decides
                // whether to offer the dialog.
                TrackLog.e("dealJudgeExistPhone", "无姓名 = " + (scanResult != null ? scanResult.nameArr : null));
                //判断是否为后3+后4号码,是的话则去重展示
                if (NumberUtils.pre3Last4Pattern(mobile)) {
                    List<LocalUserNewV2> filterList3 = removeUniquRecordsNew(localUserNews);
                    queryLocalUserNews.clear();
                    queryLocalUserNews.addAll(filterList3);
                    showPhoneSelectDialog(queryLocalUserNews, true);
                    return;
                }
            }

            //展示手机号并播报
            showResultPhone(mobile, false,false);
        } else {
            //展示手机号并播报
            showResultPhone(mobile, false,false);
        }
    }

    /**
     * 按手机号去重，每个手机号保留次数最多的一条记录
     *
     * @param list
     * @return
     */
    private List<LocalUserNewV2> removeUniquRecordsNew(List<LocalUserNewV2> list) {
        // Null or empty input gives an empty list.
        List<LocalUserNewV2> distinctList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            // A TreeSet keyed by mobile keeps one entry per mobile, ordered by mobile.
            distinctList = list.stream()
                    .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(LocalUserNewV2::getUserMobile))),
                            ArrayList::new));
        }
        List<LocalUserNewV2> resultList = new ArrayList<>();
        if (!distinctList.isEmpty()) {
            for (LocalUserNewV2 local : distinctList) {
                // For each mobile the record with the most times is kept, e.g. [(m1, 2), (m1, 5),
                // (m2, 1)] gives [(m1, 5), (m2, 1)].
                resultList.add(list.stream().filter(item -> item.getUserMobile().equals(local.getUserMobile()))
                        .collect(Collectors.toList()).stream().max(Comparator.comparing(LocalUserNewV2::getTimes)).get());
            }
        }
        return resultList;
    }

    /**
     * 移除原来的文本改变监听器
     */
    private void removeTextChangedListener() {
        //移除
        if (phoneTextWatcherLine != null) {
            // Detaching lets the field be set in code without the watcher callback rewriting
            // receivePhone or refreshing the tip.
            binding.etPhone.removeTextChangedListener(phoneTextWatcherLine);
        }
    }

    /**
     * 重新添加文本改变监听器
     */
    private void reAddTextChangedListener() {
        initViews();
    }

    /**
     * 展示解析后的手机号,并查询本地输入表，进行播报
     *
     * @param mobile
     * @param needQueryLocal   是否需要查询本地输入表
     * @param matchPhoneNumber 是否匹配精准的手机号
     */
    private void showResultPhone(String mobile, boolean needQueryLocal, boolean matchPhoneNumber) {

        TrackLog.e("showResultPhone", mobile);
        // The field is set with the watcher detached and then reattached, so the value shown is
        // exactly the one stored.
        receivePhone = mobile;
        //移除
        removeTextChangedListener();

        binding.etPhone.setText(receivePhone);
        reAddTextChangedListener();

        // Empty or partial numbers are only shown; sound or speech follows only for a full number.
        if (!TextUtils.isEmpty(mobile) && PhoneUtils.isPhoneNumber(mobile)) {
            // An exact scan match plays the new-user or known-user sound, while a dialog pick is
            // spoken aloud; neither happens for automatic partial matches.
            if (needQueryLocal) {
                //查询本地是否存在，若不存在，则播报新用户，若存在，播报叮叮声
                queryLocalUserNew(receivePhone);
            } else {
                //播报手机号
                if (matchPhoneNumber) {
                    //语音播报手机号
                    toSpeek();
                }
            }
        }

    }

    /**
     * 查询收件人信息
     *
     * @param mobile
     */
    private void queryLocalUserNew(String mobile) {

        // A Handler on the calling thread's looper runs the lookup after the current work
        // finishes, on that same thread.
        Handler handler = new Handler();
        handler.post(() -> {
            // A known number plays the ding; an unknown one plays the new-user prompt.
            boolean inputResult = DBLocalUserNewV2Contorller.getInstance().queryLocalUserByRealPhone(mobile);
            if (!inputResult) {
                MediaPlayManager.getInstance().ttsPlay(R.raw.new_user);
            } else {
                MediaPlayManager.getInstance().ttsPlay(R.raw.scan_ding);
            }
        });

    }

    /**
     * 根据隐私号-全号匹配
     *
     * @param phoneNumber
     */
    private void queryFullNumberPhoneExist(String phoneNumber) {

        // Unless the locker asks for phone matching (flag 1), the number is shown as given.
        if(cabinetMode.getMatchingUserMobile() != 1){
            //不需要匹配手机号,则直接使用返回的手机号
            showResultPhone(phoneNumber, false,false);
            return;
        }

        List<LocalUserNewV2> localUserNews = DBLocalUserNewV2Contorller.getInstance().queryFullPhoneLocalUser(phoneNumber, plotId);

        // A local hit keeps the scanned number and stores the record with the most times; no hit
        // empties the field so the courier must enter the phone.
        if (!localUserNews.isEmpty()) {
            //查询次数最多的一条
            LocalUserNewV2 max = localUserNews.stream().max(Comparator.comparing(LocalUserNewV2::getTimes)).get();
            queryLocalUserNews.clear();
            queryLocalUserNews.add(max);
            showResultPhone(phoneNumber, false, false);
        } else {
            queryLocalUserNews.clear();
            //将之前的手机号清空
            receivePhone = "";
            removeTextChangedListener();
            binding.etPhone.setText(receivePhone);
            reAddTextChangedListener();
        }

    }

        /**
         * Does nothing until a capture handler exists, i.e. before the camera opens or after
         * onPause. preQueryOrderNo is cleared, so rescanning the same waybill queries its tips again.
         */
        public void restartPreview () {
            // Clears every per-parcel field and both input fields before decoding restarts, so a
            // new scan never mixes with the previous parcel.
            if (null != mCaptureActivityHandler) {
                try {
                    matchPhone = "";
                    binding.scanName.setText("");
                    isPrivacy = false;
                    last4Str = null;
                    pre3Str = null;
                    privacyPhone = null;
                    courierSelectPhone = "";
                    courierSelectName = "";
                    //清除提示
                    tipsModel = null;
                    preQueryOrderNo = null;

                    scanResult = null;
                    originPhone = "";
                    binding.etPhone.setText("");
                    binding.etOrderno.setText("");

                    binding.xtip.setText("");
                    binding.xtip.setVisibility(View.INVISIBLE);

                    binding.etPhone.setText("");
                    binding.etPhone.setHint("输入或扫描手机号");
                    binding.etPhone.setHintTextColor(getColor(R.color.text_gray));

                    // The viewfinder animation and visibility are restored before the handler
                    // resumes decoding; any exception is only logged.
                    binding.qrCodeViewFinder.startAnim();
                    binding.qrCodeViewFinder.setVisibility(View.VISIBLE);
                    mCaptureActivityHandler.restartPreviewAndDecode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Hides and pauses the viewfinder, which toPostAction checks to avoid stopping twice; the
         * capture handler is told to stop only when it exists.
         */
        public void stopPreview () {

            binding.qrCodeViewFinder.setVisibility(View.INVISIBLE);
            binding.qrCodeViewFinder.pauseAnim();

            if (null != mCaptureActivityHandler) {
                mCaptureActivityHandler.stopScan();
            }

            // Each stop refreshes the scan-quality snapshot that the order request sends.
            saveWaybillInfo();
        }

    private void saveWaybillInfo() {
        WaybillBean waybillBean=new WaybillBean();
        // Scores are floored to two decimals, e.g. 0.987 becomes floor(98.7) / 100 = 0.98.
        waybillBean.setUserPhoneScanScore((float) Math.floor(MyApplication.getInstance().getConfidencePhone() * 100f) / 100f);
        waybillBean.setBlurThresholdScore((float)Math.floor(MyApplication.getInstance().getBlurThresholdScore() *100.0)/100f);
        waybillBean.setSharpnessThresholdScore((float)Math.floor(MyApplication.getInstance().getSharpnessThresholdScore() *100.0)/100f);
        // Scan optimization defaults to true when the key has never been stored.
        waybillBean.setScanOptimization(Hawk.get(HawkKey.KEY_SCAN_OPTIMIZATION,true));

        // Stored on the application so configOrderRequest can serialize it into
        // "scanAdditionalInfo".
        MyApplication.getInstance().setWaybillBean(waybillBean);

    }

    public void handleDecode (Object result,int time){
        // Any decode result resets the inactivity timer; only a null result is acted on here, with
        // a notice whose callback restarts the preview.
        mInactivityTimer.onActivity();
        if (result == null) {

            mDecodeManager.showCouldNotReadQrCodeFromScanner(this, () -> {
                restartPreview();
            });

        }
    }

    @Override
    public void onPause () {
        super.onPause();
        FTUtils.stopView(deliverType);

        // Camera shutdown happens only when a capture handler exists; any exception during it
        // finishes the activity.
        if (null != mCaptureActivityHandler) {
            try {
                mCaptureActivityHandler.quitSynchronously();
                mCaptureActivityHandler = null;
                // The surface callback is removed only while no surface exists, which is when
                // initCamera registered it.
                if (mSurfaceView != null && !mHasSurface) {
                    mSurfaceView.getHolder().removeCallback(this);
                }
                CameraManager.get().closeDriver();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // deliverType is refreshed before tracking starts so the label matches the appointment
        // state.
        if(appointmentBoxsModel!=null) {
            deliverType = "预约投递";
        }else{
            deliverType = "普通投递";
        }
        FTUtils.startView("扫描页面",deliverType);

        // CameraManager and PredictorManager are initialized before opening the camera on each
        // resume.
        if (mInactivityTimer != null) {
            CameraManager.init();
            PredictorManager.getInstance();
            initCamera();
        }
        // When the surface survived the pause, the camera reopens above and this clears the form;
        // when the surface must be recreated, no handler exists yet and the form is kept.
        restartPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder,int format,int width,int height){

    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Guarded so a repeat callback does not open the camera twice; the flash and its toggle
        // are restored from openLight.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
            if (openLight){
                CameraManager.get().setFlashLight(true);
                binding.ibFlash.setChecked(true);
            }else{
                binding.ibFlash.setChecked(false);
            }
        }
    }

    /**
     * Only the flag is reset; the camera itself is closed in onPause.
     */
    @Override
    public void surfaceDestroyed (@NonNull SurfaceHolder holder){
        mHasSurface = false;

    }

    @Override
    public void onShutter () {

    }

    @Override
    public void onPictureTaken (byte[] data, Camera camera){

    }

    /**
     * Builds the parameters from the confirmed snapshot, posts the order, and on success begins
     * polling the box opening under a progress dialog.
     */
    @Override
    public void createOrder() {
        HashMap<String, String> params = configOrderRequest();

        RxHttp.postBody(RxhttpApi.courierlockerorder).setBody(params).asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer()).to(RxLife.to(ScanActivity.this))
                .subscribe(new DefaultNoDialogObserver<OrderNewModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(OrderNewModel orderModel) {
                        // Stored before polling because every later opening request uses its id.
                        oeOrderNewModel=orderModel;

                        DialogTool.showProgressDialog(ScanActivity.this, "开箱中...");

                        openboxresult();

                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        DialogTool.dismissProgressDialog();
                        // Failures show the server's message; errno 402 also opens
                        // InMoneyActivity.
                        if (throwable instanceof ServerException) {
                            ServerException serverException = (ServerException) throwable;
                            int errno = serverException.getErrno();
                            String displayMsg = serverException.getReturnMsg();
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                ToastUtils.show(displayMsg);
                            }
                            if (errno == 402) {
                                ActivityControUtils.startActivity(new Intent(ScanActivity.this, InMoneyActivity.class));
                            }

                        }
                    }
                });
    }

    /**
     * 查询开箱结果，超过重试次数则按开箱失败处理
     */
    public void openboxresult() {
        // After five polls without an outcome (numbers greater than 4), the opening counts as
        // failed and the failure dialog appears.
        if (numbers > 4) {
            isFeedBack = true;
            DialogTool.dismissProgressDialog();
            openFail();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", oeOrderNewModel.getId());
        // The fixed type "101" is sent with every poll.
        map.put("type", "101");
        // The subscription is kept so an OpenResultEvent or onDestroy can dispose an in-flight
        // poll; a network error dismisses the progress dialog without scheduling another poll.
        disposable = RxHttp.get(RxhttpApi.openboxresult).addAll(map).asResponse(String.class)
                .compose(RxhttpUtils.genTransformer()).to(RxLife.to(this))
                .subscribe(result -> handleOpenBoxResult(result), throwable -> {
                    DialogTool.dismissProgressDialog();
                    ToastUtils.show(throwable.getMessage());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenResultEvent event) {
        TrackLog.d("getData", "收到开箱结果: " + event.getOrderId());
        // Acts only on the first outcome, and only for the current order's id; the in-flight poll
        // is then disposed.
        if (!isFeedBack && oeOrderNewModel != null && event.orderId.equals(oeOrderNewModel.getId())) {
            DialogTool.dismissProgressDialog();
            isFeedBack = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            if (event.isOpen) {
                openFinish();
            } else {
                openFail();
            }
        }
    }

    private void handleOpenBoxResult(String result) throws Throwable {
        // A later poll that arrives after the event only closes the progress dialog.
        if (isFeedBack){
            TrackLog.e("openboxresult","mqtt已经反馈结果，不处理");
            DialogTool.dismissProgressDialog();
            return;
        }
        // "0" waits and polls again, "1" finishes, "2" fails; any other value does nothing and
        // leaves the progress dialog open.
        switch (result){
            case "0":
                reQuerys();
                break;
            case "1":
                openFinish();
                break;
            case "2":
                //开箱失败
                isFeedBack=true;
                DialogTool.dismissProgressDialog();
                openFail();
                break;
        }

    }

    private void reQuerys(){
        // The counter increases inside the delayed task, so it counts polls actually issued.
        handler.postDelayed(() -> {
            numbers++;
            openboxresult();
        },1000);
    }

    private void openFail(){
        // Created once; its three buttons confirm the opening anyway, retry it, or cancel the
        // order.
        if (dialog == null) {
            dialog = new PostOpenFailDialog(ScanActivity.this, "开箱失败，请重试！", new PostOpenFailDialog.DiloagClick() {
                @Override
                public void cancle() {
                    //直接放行
                    confirmUnboxing();
                }

                @Override
                public void ok() {
                    // Clearing isFeedBack lets the next poll or event outcome be acted on again.
                    isFeedBack=false;
                    reopenBox();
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

    private void openFinish(){
        isFeedBack=true;
        DialogTool.dismissProgressDialog();
        numbers=0;
        // Pending re-polls are removed so none fires after the result is returned.
        handler.removeCallbacksAndMessages(null);
        ToastUtils.show("投递成功!");
        Intent intent = new Intent();
        intent.putExtra("data", oeOrderNewModel).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Resets the poll counter and pending polls, asks the server to open the box again, then
     * restarts polling on success.
     */
    private void reopenBox(){
        numbers=0;
        handler.removeCallbacksAndMessages(null);
        DialogTool.showProgressDialog(this, "开箱中...");

        Map<String, Object> map = new HashMap<>();
        map.put("id", oeOrderNewModel.getId());
        RxHttp.postBody(RxhttpApi.reloadOpenBox).setBody(map).asResponse(String.class)
                .compose(RxhttpUtils.genTransformer()).to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String result) {
                        DialogTool.showProgressDialog(ScanActivity.this, "开箱中...");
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
     * On success the counter, pending polls and isFeedBack are reset so another attempt starts
     * fresh, and the activity stays open.
     */
    public void cancelPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", oeOrderNewModel.getId());

        RxHttp.postBody(RxhttpApi.cancelorder).setBody(map).asResponse(String.class)
                .compose(RxhttpUtils.genTransformer()).to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show("取消成功！");
                        numbers=0;
                        handler.removeCallbacksAndMessages(null);
                        isFeedBack=false;
                    }


                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show(throwable.getMessage());

                    }


                });

    }

    /**
     * Classifies where the phone came from: 0 invalid, 1 the scanned number consistent with the
     * privacy digits, 2 a name match, 4 a courier pick, 3 anything else.
     */
    private HashMap<String, String> configOrderRequest() {
        HashMap<String, String> params = new HashMap<>();
        int replaceSend = 0;
        int userPhoneType = 1;
        // replaceSend 1 marks a privacy waybill sent without a valid phone.
        if (isPrivacy && !phoneIsValid()) {
            replaceSend = 1;
        }
        if (phoneIsValid()) {
            // A scanned number counts as type 1 unless it conflicts with the privacy digits, e.g.
            // last four "1234" and top three "138" with scanned "13900001234" ends correctly but
            // starts "139", giving type 3.
            if (receivePhone.equals(scanInputMessage.getOriginPhone())) {
                //采用tipsModel中privacy的后4位比对
                if (tipsModel != null && tipsModel.getPrivacy() != null && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())) {
                    String last4Numb = tipsModel.getPrivacy().getLastFour();
                    String pre3Numb = tipsModel.getPrivacy().getTopThree();

                    if (scanInputMessage.getOriginPhone().endsWith(last4Numb)) {
                        //未拼接前3位
                        if (TextUtils.isEmpty(pre3Numb)) {
                            userPhoneType = 1;
                        } else {
                            if (scanInputMessage.getOriginPhone().startsWith(pre3Numb)) {
                                userPhoneType = 1;
                            } else {
                                userPhoneType = 3;
                            }
                        }
                    } else {
                        userPhoneType = 3;
                    }
                } else {
                    userPhoneType = 1;
                }
            } else if (receivePhone.equals(scanInputMessage.getMatchPhone())) {
                //匹配的手机号
                userPhoneType = 2;
            } else if (!TextUtils.isEmpty(scanInputMessage.getCourierSelectPhone()) && receivePhone.equals(scanInputMessage.getCourierSelectPhone())) {
                //快递员选择的手机号
                userPhoneType = 4;
            } else {
                userPhoneType = 3;
            }
        } else {
            userPhoneType = 0;
        }

        // The privacy mobile is sent as smsUserPhone only when the privacy block has last four
        // digits.
        if (tipsModel != null && tipsModel.getPrivacy() != null && !TextUtils.isEmpty(tipsModel.getPrivacy().getLastFour())) {
            params.put("smsUserPhone", tipsModel.getPrivacy().getMobile());
        }
        params.put("lockerNo", cabinetMode.getLockerNo());
        // The waybill sent is preOrderNo from the snapshot, not the current field.
        params.put("orderNo", preOrderNo);
        params.put("userPhone", receivePhone);
        params.put("userPhoneType", String.valueOf(userPhoneType));
        // orderPhoto takes whatever orderImageUrl holds at this point.
        params.put("orderPhoto", orderImageUrl);
        params.put("replaceSend", String.valueOf(replaceSend));
        params.put("privacyUserPhone", scanInputMessage.getPrivacyUserPhone());
        params.put("origUserPhone", scanInputMessage.getOriginPhone());
        params.put("userName", scanInputMessage.getUserName());
        params.put("size", String.valueOf(selectSize));
        if (tipsModel != null && tipsModel.getPrivacy() != null) {
            params.put("privacyType", String.valueOf(tipsModel.getPrivacy().getPrivacyType()));
        } else {
            params.put("privacyType", "0");
        }
        params.put("sendMode", "1");
        // The scan-quality snapshot is serialized with Gson into scanAdditionalInfo.
        params.put("scanAdditionalInfo", new Gson().toJson(MyApplication.getInstance().getWaybillBean()));

        return params;
    }

    /**
     * Repeats toPostAction's waybill and phone checks against the values createInit copied from
     * the snapshot.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(preOrderNo)) {
            ToastUtils.show("请先输入快递单号！");
            return false;
        }
        if (!isPrivacy && !phoneIsValid()) {
            ToastUtils.show("请认真核对用户手机号！");
            return false;
        }
        return true;
    }

    private void AddOrder() {
        if(!isValid()){
            return;
        }

        // Without an ossAccessModel the order is created at once; otherwise the photos are
        // uploaded first through toUploadOssImgs with the waybill number.
        if(ossAccessModel == null){
            createOrder();
        }else {
            toUploadOssImgs(ossAccessModel,preOrderNo);
        }
    }

    //判断是否需要输入手机号
    private void createInit() {
        // Nothing happens without tips. isPrivacy is recomputed from a privacy block when present,
        // and the phone and order come from the message built in toPostAction.
        if(tipsModel==null){
            return;
        }if (tipsModel != null && tipsModel.getPrivacy() != null) {
            // isPrivacy is recomputed only when the tips carry a privacy block; otherwise the
            // earlier value stays.
            isPrivacy = tipsModel.getPrivacy().getPrivacy() == 1;
        }
        // The phone and waybill are taken from the snapshot built at confirmation, overriding any
        // later edits to the form.
        receivePhone=scanInputMessage.getPhone();
        preOrderNo=scanInputMessage.getOrderNo();

        AddOrder();

    }

}
