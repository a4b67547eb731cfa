package com.jalvovex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.hjq.toast.ToastUtils;
import com.jalvovex.activity.LoginActivity;
import com.jalvovex.api.HeaderProvider;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.OssAccessModel;
import com.jalvovex.bean.WaybillBean;
import com.jalvovex.httputil.HeaderInterceptor;
import com.jalvovex.httputil.HttpConfig;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.TianUtils;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import rxhttp.RxHttp;

/**
 * The app's start: sets up Hawk, the diagnostic log (with its crash handler), the toast library and
 * the HTTP client (with the stored login's token as its header) once, and holds the state the
 * screens share. greenDAO is opened by AMapBaseActivity once storage access is granted (isDbInit).
 */
public class MyApplication extends Application {
    /** WeChat app id and mini-program id the app is registered under. */
    public static String WXAPP_ID = "";
    public static String WxMaAppID = "";

    @SuppressLint("StaticFieldLeak")
    public static Context sAppContext;
    private static MyApplication instance;

    public static String longitude = "";
    public static String latitude = "";
    public static String province = "";
    public static String city = "";
    /** Currency sign put before amounts. */
    public static String money = "¥";
    public static Integer tradeId;
    public static OssAccessModel ossAccessModel;
    public static long ossTime;
    public static long locationTime;
    public static CabinetMode postSelectModel;
    public static int needRecycleNum;

    /** Waybill photo kept from the scanner for upload with the next order. */
    private static Bitmap uploadBitmap;
    private static String uploadBitmapOrderNo;

    private boolean dbInit;
    private double sharpnessThresholdScore;
    private double blurThresholdScore;
    private float confidencePhone;
    private WaybillBean waybillBean;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sAppContext = this;
        TianUtils.init(this);
        com.jalvovex.utils.diag.CrashHandler.install(this);
        Hawk.init(this).build();
        ToastUtils.init(this);
        RxHttp.init(HttpConfig.getClient(RxhttpUtils.getBuilder()
                .addInterceptor(new HeaderInterceptor(new HeaderProvider()))));
    }

    /**
     * Logs out: the stored login is cleared, MQTT disconnected, every screen closed and the login
     * screen opened.
     */
    public void exit() {
        Hawk.delete(HawkKey.KEY_LOGIN);
        MyMqttService.disConnect(this);
        closeActivity();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Finishes every open activity. */
    public void closeActivity() {
        for (Activity activity : new ArrayList<>(TianUtils.sActivityList)) {
            activity.finish();
        }
    }

    public static Bitmap getUploadBitmap() {
        return uploadBitmap;
    }

    public static void setUploadBitmap(Bitmap bitmap) {
        uploadBitmap = bitmap;
    }

    public static String getUploadBitmapOrderNo() {
        return uploadBitmapOrderNo;
    }

    public void recycleBitmapInApplication() {
        if (uploadBitmap != null && !uploadBitmap.isRecycled()) {
            uploadBitmap.recycle();
        }
        uploadBitmap = null;
    }

    public boolean isDbInit() {
        return dbInit;
    }

    public void setDbInit(boolean dbInit) {
        this.dbInit = dbInit;
    }

    public double getSharpnessThresholdScore() {
        return sharpnessThresholdScore;
    }

    public void setSharpnessThresholdScore(double sharpnessThresholdScore) {
        this.sharpnessThresholdScore = sharpnessThresholdScore;
    }

    public double getBlurThresholdScore() {
        return blurThresholdScore;
    }

    public void setBlurThresholdScore(double blurThresholdScore) {
        this.blurThresholdScore = blurThresholdScore;
    }

    public float getConfidencePhone() {
        return confidencePhone;
    }

    public void setConfidencePhone(float confidencePhone) {
        this.confidencePhone = confidencePhone;
    }

    public WaybillBean getWaybillBean() {
        return waybillBean;
    }

    public void setWaybillBean(WaybillBean waybillBean) {
        this.waybillBean = waybillBean;
    }
}
