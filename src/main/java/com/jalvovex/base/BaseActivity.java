/*
 * Base activity for the app's screens, covering app update, OSS upload credentials and image
 * upload, phone calls, status bar styling and restoring pager fragments. getVersion fetches the
 * latest version with appType 2; when its code is above the installed one, dealUpdate starts a
 * DownloadManager download, forced when isMust is 1. OssfileUploadToken reuses credentials cached
 * in MyApplication while they are under ten minutes old, otherwise fetches new ones, and on
 * success ends in onCallback, which subclasses override. toUploadOssImgs uploads images and then
 * calls createOrder whether the upload fails or succeeds.
 */
package com.jalvovex.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.bean.OssAccessModel;
import com.jalvovex.bean.VersionModel;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.AppUtils;
import com.jalvovex.utils.OssUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import rxhttp.RxHttp;

public class BaseActivity extends RxAppCompatActivity implements View.OnClickListener, OnButtonClickListener {
    private DownloadManager manager;
    private final OnDownloadListenerAdapter listenerAdapter = new OnDownloadListenerAdapter() {
        @Override
        public void downloading(int max, int progress) {
            // Integer percent done; for example, progress 512 of max 2048 gives 25. The division
            // is done in double so it does not truncate to 0 before scaling.
            int curr = (int) ((double) progress / (double) max * 100.0);
            TrackLog.d("DOWNLOAD", "downloading: " + curr + "%");
        }

    };

    /**
     * Filled by OssfileUploadToken, from the cache or the server, before onCallback runs.
     */
    public OssAccessModel ossAccessModel = null;
    /**
     * Set to the first uploaded URL by toUploadOssImgs; it keeps its previous value when the
     * upload fails.
     */
    public String orderImageUrl = "";

    /**
     * The window's soft input mode, captured in onCreate and passed to
     * ImmersionBar.keyboardEnable.
     */
    private int softInputMode = 0;

    /**
     * The APK name carries the current millisecond time, so each download gets a fresh file name.
     * Every 'V' and 'v' is stripped from the version name, so "V1.2.3" becomes "1.2.3". Forced
     * upgrade is on only when isMust equals 1.
     */
    private void dealUpdate(VersionModel mode) {
        String url = mode.getUrl();
        String newVersion = "发现新版本" + mode.getVersion();
        String updateInfo = mode.getNotice();
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(mode.getIsMust() == 1)
                //设置对话框按钮的点击监听
                .setButtonClickListener(this)
                //设置下载过程的监听
                .setOnDownloadListener(listenerAdapter);

        manager = DownloadManager.getInstance(this);
        manager.setApkName("ParcelBox" + System.currentTimeMillis() + ".apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.lq_icon)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(mode.getCode())
                .setApkVersionName(mode.getVersion().replaceAll("V", "").replaceAll("v", ""))
                .setApkDescription(updateInfo);
        manager.download();

    }

    /**
     * Returns 0 for a null activity without calling ImmersionBar.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        return ImmersionBar.getStatusBarHeight(activity);
    }

    /***
     * 当前页面需要进行image相关操作（上传/获取）时，需重写该方法
     */
    public void onCallback() {

    }

    public void OssfileUploadToken() {
        boolean inerval = this.isTimeDifferenceWithinTenMinutes(System.currentTimeMillis(), MyApplication.ossTime);

        // The cache is used only if a model exists and ossTime lies at most ten minutes before
        // now. Otherwise a new token is fetched and cached together with the time it arrived.
        if (MyApplication.ossAccessModel != null && inerval) {
            this.ossAccessModel = MyApplication.ossAccessModel;
            onCallback();
        } else {
            // RxLife binds the request to this activity's lifecycle.
            RxHttp.get(RxhttpApi.ossFileUploadToken)
                    .asResponse(OssAccessModel.class)
                    .compose(RxhttpUtils.genTransformer())
                    .to(RxLife.to(this))
                    .subscribe(new DefaultObserver<OssAccessModel>(getSupportFragmentManager()) {
                        @Override
                        public void onSuccess(OssAccessModel model) {
                            ossAccessModel = model;

                            MyApplication.ossAccessModel = ossAccessModel;
                            MyApplication.ossTime = (System.currentTimeMillis());
                            onCallback();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure onCallback is not called, so the page gets no credentials
                            // from this attempt.
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Does nothing for an empty or null number. With CALL_PHONE already granted it dials at once;
     * otherwise RxPermissions asks first and dials only on a grant, else shows a toast.
     */
    @SuppressLint({"MissingPermission", "WrongConstant"})
    public void callPhone(RxAppCompatActivity activity, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            int status = PermissionChecker.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE);
            if (status == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            } else {
                String[] permissions = {Manifest.permission.CALL_PHONE};
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.request(permissions)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.show("请开启通话权限");
                            }
                        });
            }
        }
    }

    /**
     * @CN 状态栏状态的处理, 子类可复写该方法, 完成状态栏的处理
     * @US Custom processing of status bar
     */
    public void customHandleTransStatusBar() {
        // The no-argument form applies only ImmersionBar defaults.
        customHandleTransStatusBar(true, false, false, null);
    }


    /**
     * @CN 状态栏状态的处理, 子类可复写该方法, 完成状态栏的处理或者修改
     * @US Custom processing of status bar
     */
    public void customHandleTransStatusBar(boolean full) {
        // full selects dark status-bar text; no title bar view is given.
        customHandleTransStatusBar(false, full, false, null);
    }

    /**
     * @CN 状态栏状态的处理, 子类可复写该方法, 完成状态栏的处理或者修改
     * @US Custom processing of status bar
     */
    public void customHandleTransStatusBar(boolean full, View titleBar) {
        customHandleTransStatusBar(false, full, false, titleBar);
    }


    /**
     * When transParent is true only the ImmersionBar defaults apply, and full, transNavigation and
     * titleBar are ignored. Otherwise keyboard handling uses the saved softInputMode, full turns
     * on dark status-bar text, and the navigation bar is white and either made transparent or
     * given dark icons. A non-null titleBar is handed to ImmersionBar.
     */
    public void customHandleTransStatusBar(boolean transParent, boolean full, boolean transNavigation, View titleBar) {
        if (transParent) {
            ImmersionBar.with(this).init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this).keyboardEnable(true, softInputMode);

            immersionBar.statusBarDarkFont(full, 0.2f);


            immersionBar.navigationBarColorInt(Color.WHITE);
            if (transNavigation) {
                immersionBar.transparentNavigationBar();
            } else {
                immersionBar.navigationBarDarkIcon(true, 0.2f);
            }
            if (titleBar != null) {
                immersionBar.titleBar(titleBar);
            }
            immersionBar.init();
        }
    }

    /**
     * 获取版本信息
     */
    public void getVersion() {
        Map<String, Object> map = new HashMap<>();
        map.put("appType", "2");
        RxHttp.get(RxhttpApi.newversion)
                .addAll(map)
                .asResponse(VersionModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<VersionModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(VersionModel mode) {
                        // A null code means no update. For example, server code 12 against
                        // installed 11 starts dealUpdate, while equal codes do nothing.
                        if (mode.getCode() != null && mode.getCode() > AppUtils.getVersionCode(getPackageName())) {
                            dealUpdate(mode);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /***
     * OSS时间相差10分钟以内
     */
    public boolean isTimeDifferenceWithinTenMinutes(long time1, long time2) {
        // When time2 is equal to or later than time1 the result is false. Otherwise the gap limit
        // is 10 * 60 * 1000 = 600,000 ms inclusive: a gap of 600,000 ms counts, 600,001 ms does
        // not.
        if (time1 <= time2) {
            return false;
        }

        // 计算两个时间的差值（时间戳相减）
        long timeDifferenceInMillis = Math.abs(time1 - time2);

        // 十分钟的毫秒数，即10 * 60 * 1000
        long tenMinutesInMillis = 10 * 60 * 1000;

        // 判断是否在10分钟内
        return timeDifferenceInMillis <= tenMinutesInMillis;
    }

    /**
     * 云上传：账户认证，上传图片
     */
    public void toUploadOssImgs(OssAccessModel ossAccessModel, String imgPaths) {
        DialogTool.showProgressDialog(this, "加载中");
        OssUtils.getInstance()
                .init(ossAccessModel)
                .putImgs(imgPaths, new OssUtils.QiNiuCallback() {
                    @Override
                    public void onError(String errInfo) {
                        // Failure still goes on to createOrder, with orderImageUrl unchanged.
                        createOrder();
                        TrackLog.e("toUploadImgs =error", errInfo);
                    }

                    @Override
                    public void onSuccess(List<String> urls) {
                        TrackLog.e("imgs", urls.toString());
                        // Only the first URL in the returned list is kept.
                        orderImageUrl = urls.get(0);
                        createOrder();
                    }
                }, RxhttpApi.IMG_PRE, ossAccessModel);
    }

    /**
     * Empty hook run after every upload attempt; subclasses override it.
     */
    public void createOrder() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onButtonClick(int id) {
        TrackLog.e("TAG", String.valueOf(id));
    }

    @Override
    public void onClick(View v) {
        FTAutoTrack.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the window or its attributes are missing, softInputMode stays 0.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            softInputMode = getWindow().getAttributes().softInputMode;
        }
    }

    /**
     * The page that a FragmentPagerAdapter on this pager showed at this position before the screen
     * was recreated, so that the fields point at the attached page; else a new one from create.
     */
    protected <T extends Fragment> T restoredOrNew(ViewPager pager, int position, Class<T> type, Supplier<T> create) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so pager
        // id 42 at position 1 looks up "android:switcher:42:1".
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        // A missing fragment, or one of another class, falls back to create.get().
        return type.isInstance(restored) ? type.cast(restored) : create.get();
    }
}
