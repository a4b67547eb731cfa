/*
 * Base screen that owns an AMap location client and the permission flow around it. onCreate builds
 * the client with a continuous high-accuracy option; requestLocaionPermissions asks for location
 * permissions, skips repeats within 60 seconds, and either starts locating or sends the user to
 * location settings, and returning from there restarts locating. Each fix is written to Hawk and
 * to MyApplication statics, then announced as MessageEvent(1) on EventBus.
 * requestCodeQRCodePermissions gates camera and storage access, plus all-files access on Android R
 * and later, before opening the database and clearing tables after a version change.
 */
package com.jalvovex.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ft.sdk.FTAutoTrack;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;
import com.jalvovex.dao.DBPlotLastDateContorller;
import com.jalvovex.event.MessageEvent;
import com.jalvovex.utils.AppUtils;
import com.jalvovex.utils.CommonUtils;
import com.jalvovex.utils.GpsUtil;
import com.jalvovex.utils.LogUtil;
import com.jalvovex.utils.SmartPreferencesUtils;
import com.jalvovex.utils.TimeDifferenceUtil;
import com.jalvovex.utils.db.GreendaoUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class AMapBaseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private static final int REQUEST_CODE_LOCATION_PERMISSIONS = 2;


    /**
     * Null fixes and nonzero error codes are dropped, so the stored coordinates keep the last good
     * fix. The MyApplication fields are set before the event is posted, so subscribers read the
     * new values.
     */
    public AMapLocationListener mLocationListener = location -> {
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        Hawk.put(HawkKey.LATITUDE, String.valueOf(location.getLatitude()));
        Hawk.put(HawkKey.LONGITUDE, String.valueOf(location.getLongitude()));
        LogUtil.i(String.valueOf(location.getLongitude()));
        MyApplication.longitude = String.valueOf(location.getLongitude());
        MyApplication.latitude = String.valueOf(location.getLatitude());
        MyApplication.province = location.getProvince();
        MyApplication.city = location.getCity();
        EventBus.getDefault().post(new MessageEvent(1));
    };
    /**
     * Created in initLocation. It stays null if construction throws, and the try blocks in
     * startLocation and stopLocation then absorb the resulting exception.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * 初始化数据库connection
     */
    private void configGreenDao() {
        // 初始化本地数据库操作类
        try {
            // The path check has its own try, so a failure there still lets GreenDao initialise.
            CommonUtils.judgeSDDBPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            GreendaoUtils.getInstance().initGreenDao(this);
            // The flag is set only after initGreenDao returns, so a failed initialisation is
            // retried by isManager next time.
            MyApplication.getInstance().setDbInit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the current version code with the one stored under lastVersion, which defaults to
     * -2 when nothing is stored. For example, stored 5 and current 6 clears both tables on a
     * background thread and then stores 6. The new version is saved only after clearing, so an
     * interrupted clear runs again on the next call.
     */
    private void deleteLocalData() {
        int lastVersion = SmartPreferencesUtils.getInt(MyApplication.getInstance(), "lastVersion", -2);
        int versionCode = AppUtils.getVersionCode();
        if (versionCode > lastVersion) {
            new Thread(() -> {
                DBLocalUserNewV2Contorller.getInstance().clearAll();
                DBPlotLastDateContorller.getInstance().clearAll();
                SmartPreferencesUtils.putInt(MyApplication.getInstance(), "lastVersion", versionCode);
            }).start();
        }
    }

    private void destroyLocation() {
        // Both fields are nulled after destroy, so a second call does nothing.
        if (null != locationClient) {
            //销毁定位客户端
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(1800000);//设置定位间隔为30分钟
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // Called on the class rather than on mOption, so it does not travel with this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * Records the click with FTAutoTrack, then opens system location settings with request code
     * 887, which onActivityResult handles on return.
     */
    private void openLocationSettings(DialogInterface dialog1, int which) {
        FTAutoTrack.trackDialog(dialog1, which);
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(myIntent, 887);
        dialog1.dismiss();
    }

    private void initLocation() {
        // The privacy flags are set before the client is constructed. Construction sits inside the
        // try because it can throw, which leaves locationClient null.
        try {
            //隐私合规标记位设置为true
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //初始化AMapLocationClientOption对象
            locationOption = getDefaultOption();
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //设置定位监听
            locationClient.setLocationListener(mLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Android R and later, storage work needs all-files access; without it the system settings
     * page opens with request code 153 and nothing else runs now. With access, or below R, the
     * database is initialised at most once per isDbInit flag and stale tables are cleared.
     */
    private void isManager() {
        if (gtSdk30()) {
            //R及以上
            if (Environment.isExternalStorageManager()) {
                if (!MyApplication.getInstance().isDbInit()) {
                    configGreenDao();
                }
                deleteLocalData();
            } else {
                //申请MANAGE_APP_ALL_FILES_ACCESS_PERMISSION权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 153);
            }
        } else {
            //R以下
            if (!MyApplication.getInstance().isDbInit()) {
                configGreenDao();
            }
            deleteLocalData();
        }
    }

    private void stopLocation() {
        try {
            //停止定位
            locationClient.stopLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True on API level R (30) and above.
     */
    public boolean gtSdk30() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Locating restarts on return regardless of resultCode, so location may still be off at
        // this point.
        if (requestCode == 887) {
            //从定位设置页返回
            startLocation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is prepared here but not started; starting waits for
        // requestLocaionPermissions or the return from settings.
        initLocation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端
        destroyLocation();
    }


    @Override
    public void onPause() {
        // onResume only calls super, so locating stays stopped after a pause until a subclass asks
        // for it again.
        super.onPause();
        //停止定位
        stopLocation();
    }

    /**
     * 同意授权
     *
     * @param requestCode 请求码
     * @param perms       请求的权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 拒绝授权
     *
     * @param requestCode 请求码
     * @param perms       请求的权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //有权限没有通过，需要申请
        //如果是被拒绝的是定位的权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // A permanently denied permission stops here, and the request is not asked again.
            return;
        }
        // After a plain denial the matching request method runs again, so the system dialog comes
        // back.
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSIONS) {
            requestLocaionPermissions();
        }
        if (requestCode == REQUEST_CODE_QRCODE_PERMISSIONS) {
            requestCodeQRCodePermissions();
        }
    }

    //检测请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and re-invokes
        // the @AfterPermissionGranted method carrying the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //框架要求必须这么写
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Cancel only closes the dialog; the positive button goes through openLocationSettings.
     */
    public void openGPS() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.mipmap.tip_info)
                .setTitle("提示")
                .setMessage("请先开启定位")
                .setNegativeButton("取消", null)
                .setPositiveButton("打开",
                        (dialog1, which) -> openLocationSettings(dialog1, which)).show();
    }

    /**
     * After a grant EasyPermissions calls this again, which now takes the hasPermissions branch
     * into isManager.
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    public void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        //有了权限，你要干嘛呢
        if (EasyPermissions.hasPermissions(this, perms)) {
            isManager();
        } else {
            //没权限，申请权限，就是调起系统弹框
            EasyPermissions.requestPermissions(this, "为了正常使用，需要以下权限!", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_LOCATION_PERMISSIONS)
    public void requestLocaionPermissions() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        //有了权限，你要干嘛呢
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //申请权限，就是调起系统弹框
            EasyPermissions.requestPermissions(this, "请先打开定位权限", REQUEST_CODE_LOCATION_PERMISSIONS, perms);
        } else {

            // Repeats are skipped for 60 seconds; for example, a request 30 s ago returns at once,
            // while a locationTime of 0 means no earlier request.
            long locationTime = MyApplication.locationTime;
            if (locationTime > 0 && TimeDifferenceUtil.getTimeDifferenceInSeconds(locationTime) < 60) {
                //没必要多次请求
                return;
            }
            // The time is recorded before the GPS check, so a visit to the settings dialog also
            // starts the 60-second window.
            MyApplication.locationTime = (System.currentTimeMillis());

            //GPS是否打开
            if (GpsUtil.isOPen(MyApplication.getInstance())) {
                startLocation();
            } else {
                //去开开GPS
                openGPS();
            }
        }
    }

    /**
     * The stored option is applied again before starting because the client is reused after
     * stopLocation. If initLocation failed, the exception is caught here.
     */
    public void startLocation() {
        try {
            //重新设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
