/*
 * Drives a scan screen: it runs the scan animation on scanView, opens the camera onto a
 * SurfaceView inflated from viewStub, and owns the CaptureActivityHandler that handles decoding.
 * The camera opens only once the surface exists, either at once when surfaceReady is set or later
 * from surfaceCreated, so initResumeScanView and initPauseScanView bracket each visible period.
 * Accelerometer and gyroscope readings keep deviceMoving current for callers of isDeviceMoving.
 * After a result, delayStopScan schedules a one-shot stop that restartScan re-arms, and
 * destroyScanView releases the delayed stop, TTS, sensors, handler and camera before dropping the
 * activity.
 */
package com.jalvovex.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.NewScanActivity;
import com.jalvovex.ocr.PredictorManager;
import com.jalvovex.ocr.scanner.camera.CameraManager;
import com.jalvovex.ocr.scanner.decode.CaptureActivityHandler;
import com.jalvovex.utils.PhoneUtils;
import com.jalvovex.ocr.scanner.view.ScanWechatView;

import java.io.IOException;
import java.util.Locale;

/**
 * initCamera registers this manager as the SurfaceHolder callback when the surface is not yet
 * ready; surfaceReady mirrors the surface lifecycle.
 */
public class QRCodeViewManager implements SurfaceHolder.Callback {

    public static final String TAG = "QRCodeViewManager";

    /**
     * Non-final because destroyScanView clears it; initCamera and openCamera check it for null,
     * finishing and destroyed before touching the camera.
     */
    public NewScanActivity activity;
    public final ScanWechatView scanView;
    public final ViewStub viewStub;
    public final TextToSpeech tts;
    public final CheckBox flashCheckBox;
    public SensorManager sensorManager;
    public SurfaceView surfaceView;
    /**
     * Created lazily by delayStopScan on the calling thread's Looper, and dropped together with
     * stopRunnable by cancelDelayStopScan.
     */
    public Handler delayHandler;
    public Runnable stopRunnable;
    /**
     * Created in openCamera after the driver opens. It is quit synchronously and nulled on pause
     * or destroy, so a later openCamera builds a new one.
     */
    public CaptureActivityHandler captureHandler;
    public Sensor accelerometer;
    public Sensor gyroscope;
    // 数据缓存
    public final float[] accelValues = new float[3];
    /**
     * Holds the last stored reading per sensor. The first event is compared against zeros, so any
     * starting reading with a magnitude over 1.5 counts as motion.
     */
    public final float[] gyroValues = new float[3];
    public boolean flashOn = false;
    /**
     * Processes at most one event per 100 ms across both sensors. A reading that differs from the
     * stored one by more than 1.5 (Euclidean) marks the device moving and stamps lastMotionTime.
     * Example: stored (0, 9.8, 0) and new (1.2, 9.8, 1.0) give sqrt(1.44 + 1) ≈ 1.56, which
     * exceeds 1.5.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            long now = System.currentTimeMillis();

            // Events inside the window are dropped before their values are stored, so the stored
            // vectors change only at the throttled rate.
            if (now - lastSensorTime < 100) return;

            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    float deltaA = calcDistance(accelValues, event.values);
                    if (deltaA > 1.5f) {
                        deviceMoving = true;
                        lastMotionTime = now;
                    }
                    // Stored after the comparison, so the next event measures the change since
                    // this one rather than since a fixed baseline.
                    System.arraycopy(event.values, 0, accelValues, 0, 3);
                    break;

                case Sensor.TYPE_GYROSCOPE:
                    float deltaG = calcDistance(gyroValues, event.values);
                    if (deltaG > 1.5f) {
                        deviceMoving = true;
                        lastMotionTime = now;
                    }
                    System.arraycopy(event.values, 0, gyroValues, 0, 3);
                    break;
            }

            // 超时后自动复位 “静止”
            if (now - lastMotionTime > 200) {
                // Clears once more than 200 ms pass without a large change, and only when an event
                // is processed. Example: with motion at t=0, the flag stays set at t=100 and t=200
                // and clears at t=300.
                deviceMoving = false;
            }

            // Updated for every processed event of either sensor, so both sensors share one
            // throttle window.
            lastSensorTime = now;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    // 状态控制
    public boolean stopScheduled = false;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it decides whether initCamera opens
     * the camera immediately or waits for the callback.
     */
    public boolean surfaceReady = false;
    /**
     * Set by initResumeScanView and cleared by initPauseScanView; camera setup posted from the
     * worker thread is skipped while it is false.
     */
    private boolean resumed = false;
    /**
     * Read by toSpeak as its gate and cleared by closeVoice before shutdown.
     */
    public volatile boolean ttsReady = false;  // TTS 是否已成功初始化
    public long lastSensorTime = 0;
    public long lastMotionTime = 0;
    public boolean deviceMoving = false;

    /**
     * TTS starts initializing asynchronously first, then sensors register, the scan animation
     * starts and the flash listener attaches. The camera is not opened here but through
     * initResumeScanView.
     */
    public QRCodeViewManager(NewScanActivity activity,
                             ScanWechatView scanView,
                             ViewStub viewStub,
                             CheckBox flashCheckBox) {
        this.activity = activity;
        this.scanView = scanView;
        this.viewStub = viewStub;
        this.flashCheckBox = flashCheckBox;
        // TTS 初始化回调，确保初始化成功后再使用
        this.tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // ttsReady stays false, and toSpeak drops messages, until this callback reports
                // success and the Chinese locale is usable.
                if (status == TextToSpeech.SUCCESS) {
                    // 设置语言
                    int result = tts.setLanguage(Locale.CHINESE);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e(TAG, "TTS 不支持中文");
                        ttsReady = false;
                    } else {
                        // 设置音调
                        tts.setPitch(1.0f);
                        // 设置语速
                        tts.setSpeechRate(1.0f);
                        ttsReady = true;
                        Log.i(TAG, "TTS 初始化成功");
                    }
                } else {
                    Log.e(TAG, "TTS 初始化失败: status=" + status);
                    ttsReady = false;
                }
            }
        });

        initSensors();
        initScanView();
        initScanListener();
    }

    /**
     * Runs on delayHandler when the delayed stop fires. pauseScan also calls cancelDelayStopScan,
     * which clears stopRunnable, but another stop cannot be scheduled until restartScan resets
     * stopScheduled.
     */
    private void stopScanWithCallback(OnScanStopCallback callback) {
        pauseScan();
        if (callback != null) callback.onScanStop();
    }

    /**
     * 初始化摄像头和传感器
     */
    private void initCameraAndSensors() {
        // Posted to the UI thread once model loading finishes; a failure in either step is only
        // logged.
        if (!resumed) return;
        try {
            initCamera();           // 初始化相机
            startMotionDetection(); // 启动传感器检测
        } catch (Exception e) {
            Log.e(TAG, "摄像头初始化失败", e);
        }
    }

    /**
     * 初始化 PredictorManager 并在 UI 线程初始化相机
     *
     * @param pm 需要初始化的 PredictorManager 实例
     */
    private void initPredictorAndCamera(PredictorManager pm) {
        // Runs on the worker thread started by initResumeScanView, so the camera is opened only
        // after safeInitModelAndLabel returns. An exception from model loading skips camera setup
        // as well.
        try {
            pm.safeInitModelAndLabel();            // 耗时操作，子线程执行
            // Read into a local so the null check and runOnUiThread use the same reference even if
            // destroyScanView clears the field meanwhile.
            Activity currentActivity = activity;
            if (currentActivity != null) {
                currentActivity.runOnUiThread(this::initCameraAndSensors); // UI 线程初始化相机和传感器
            }
        } catch (Exception e) {
            Log.e(TAG, "PredictorManager 初始化出错", e);
        }
    }

    /**
     * A failed attempt to turn the flash on resets the checkbox to unchecked, which fires this
     * listener again with false. Turning it off is recorded whatever setFlashLight returns.
     */
    private void onFlashToggled(CompoundButton buttonView, boolean isChecked) {
        boolean success = CameraManager.get().setFlashLight(isChecked);
        if (isChecked && !success) {
            flashOn = false;
            buttonView.setChecked(false);
            ToastUtils.show("补光灯打开失败，请重试或检查相机权限");
            return;
        }
        flashOn = isChecked;
    }

    /**
     * 取消延时停止扫描
     */
    public void cancelDelayStopScan() {
        // Returns early when nothing is pending. Otherwise it removes the posted stop and drops
        // both handler and runnable, so delayStopScan will create a new Handler; stopScheduled is
        // left unchanged.
        if (stopRunnable == null) return;
        delayHandler.removeCallbacks(stopRunnable);
        stopRunnable = null;
        delayHandler = null;
    }

    /**
     * 取消扫描
     */
    public void cancelScan() {
        if (scanView == null) return;
        scanView.cancelAnim();
        scanView.setVisibility(View.INVISIBLE);
    }

    /**
     * 关闭语音播放
     */
    public void closeVoice() {
        if (tts == null) {
            return;
        }

        try {
            // Cleared first so toSpeak stops queueing. tts is final, so after shutdown speech
            // stays off for this instance.
            ttsReady = false;
            if (tts.isSpeaking()) {
                tts.stop();
            }
            tts.shutdown();
            Log.i(TAG, "TTS 资源已释放");
        } catch (Exception e) {
            Log.e(TAG, "关闭 TTS 时发生异常: " + e.getMessage());
        }
    }

    /**
     * 延时停止扫描
     */
    public void delayStopScan(boolean isValidResult, OnScanStopCallback callback) {
        // 已经调度过，直接返回
        if (stopRunnable != null || stopScheduled) return;
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        // stopScheduled stays true even after the stop runs or is cancelled, so only restartScan
        // allows another delayed stop.
        stopScheduled = true;
        // A valid result stops the scan after 2000 ms; otherwise the scan keeps running for 5000
        // ms.
        long delay = isValidResult ? 2000 : 5000;
        stopRunnable = () -> stopScanWithCallback(callback);
        delayHandler.postDelayed(stopRunnable, delay);
    }

    /**
     * 销毁扫描视图，释放所有相关资源
     */
    public void destroyScanView() {
        // Each risky stage has its own guard, so a failing step does not keep the camera driver
        // from closing. The decode handler is quit before closeDriver runs.
        try {
            Log.i(TAG, "开始销毁扫码视图");
            // 1. 取消延时操作
            cancelDelayStopScan();
            // 2. 取消动画
            cancelScan();
            // 3. 关闭TTS
            closeVoice();
            // 4. 停止传感器监听
            stopMotionDetection();
            // 5. 安全清理 CaptureActivityHandler
            if (captureHandler != null) {
                try {
                    captureHandler.quitSynchronously();
                } catch (Exception e) {
                    Log.w(TAG, "清理 CaptureActivityHandler 时发生异常", e);
                } finally {
                    // Nulled even when quitting throws, so the next openCamera creates a fresh
                    // handler.
                    captureHandler = null;
                }
            }
            // 6. 安全关闭相机
            try {
                CameraManager.get().closeDriver();
            } catch (Exception e) {
                Log.w(TAG, "关闭相机驱动时发生异常", e);
            }
            // 7. 清空引用
            activity = null;
            Log.i(TAG, "扫码视图销毁完成");
        } catch (Exception e) {
            Log.e(TAG, "销毁扫码视图时发生异常", e);
        }
    }

    /**
     * 获取扫描处理器
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * 获取扫描区域
     */
    public Rect getCropRect() {
        // Returns an empty Rect when there is no scan view.
        return scanView != null ? scanView.getScanRect() : new Rect();
    }

    /**
     * 处理解码结果，无结果时继续扫描
     */
    public void handleDecode(Object result) {
        // A non-null result leaves the animation as it is; only a null result restarts the scan
        // animation.
        if (result != null) {
            return;
        }
        startScan();
    }

    /**
     * 暂停扫描视图
     */
    public void initPauseScanView() {
        // Stops sensors, quits the decode handler and closes the camera driver. Unlike
        // destroyScanView, it keeps TTS, the activity reference and any pending delayed stop, so
        // initResumeScanView can bring the scan back.
        resumed = false;
        try {
            // 停止动作检测
            stopMotionDetection();
            // 安全地清理 CaptureActivityHandler
            if (captureHandler != null) {
                try {
                    captureHandler.quitSynchronously();
                } catch (Exception handlerException) {
                    Log.w(TAG, "停止 CaptureActivityHandler 时发生异常", handlerException);
                } finally {
                    captureHandler = null;
                }
            }
            // 移除 SurfaceHolder 回调
            if (surfaceView != null && !surfaceReady) {
                // Removed only while the surface is not ready; otherwise the registration stays so
                // that surfaceDestroyed still reaches this manager.
                try {
                    surfaceView.getHolder().removeCallback(this);
                } catch (Exception surfaceException) {
                    Log.w(TAG, "移除 SurfaceView 回调时发生异常", surfaceException);
                }
            }
            // 释放相机资源
            try {
                CameraManager.get().closeDriver();
            } catch (Exception handlerException) {
                Log.w(TAG, "关闭相机驱动时发生异常", handlerException);
            }
            Log.i(TAG, "扫码视图暂停完成");
        } catch (Exception e) {
            Log.e(TAG, "暂停扫码视图时发生异常", e);
        }
    }

    /**
     * 恢复扫描视图
     */
    public void initResumeScanView() {
        // When a PredictorManager exists, model loading runs on a new thread and camera setup is
        // posted back afterwards. Without one, or if anything here throws, the camera and sensors
        // are set up directly on the calling thread.
        resumed = true;
        try {
            CameraManager.init();
            PredictorManager pm = PredictorManager.getInstance();
            if (pm != null) {
                // 使用子线程初始化 Predictor
                new Thread(() -> initPredictorAndCamera(pm)).start();
            } else {
                initCamera();
                startMotionDetection();
            }
        } catch (Exception e) {
            Log.e(TAG, "恢复扫描视图时出错", e);
            // 最后备用方案，尝试最基本的初始化
            try {
                initCamera();
                startMotionDetection();
            } catch (Exception e2) {
                Log.e(TAG, "备用初始化方案失败", e2);
            }
        }
    }

    /**
     * 初始化扫码监听
     */
    public void initScanListener() {
        flashCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFlashToggled(buttonView, isChecked));
    }

    /**
     * 初始化扫描视图
     */
    public void initScanView() {
        startScan();
    }

    public boolean isDeviceMoving() {
        return deviceMoving;
    }

    /**
     * Euclidean distance over a.length components, so b must be at least as long as a. Example:
     * a=(0,0,0) and b=(1,2,2) give sqrt(1+4+4)=3.
     */
    public final float calcDistance(float[] a, float[] b) {
        float sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.pow(b[i] - a[i], 2);
        }
        return (float) Math.sqrt(sum);
    }

    /**
     * 暂停扫描动画（外部接口）
     */
    public void pauseScan() {
        // Besides hiding the animation, it drops any pending delayed stop and tells the decode
        // handler to stop scanning. The camera stays open, unlike with initPauseScanView.
        if (scanView == null) return;
        scanView.pauseAnim();
        scanView.setVisibility(View.INVISIBLE);
        cancelDelayStopScan();
        if (captureHandler != null) {
            captureHandler.stopScan();
        }
    }

    /**
     * 播放快递公司名称语音
     */
    public void playCompanyName(String company) {
        if (company == null) {
            Log.w(TAG, "快递公司名称为空，跳过播报");
            return;
        }

        try {
            // The company string is used as a raw resource name in the app package. getIdentifier
            // returns 0 when nothing matches, so unknown names are only logged.
            int resId = activity.getResources().getIdentifier(
                    company,
                    "raw",
                    activity.getPackageName()
            );

            if (resId != 0) {
                Log.i(TAG, "播报快递公司: " + company + ", resourceId: " + resId);
                MediaPlayManager.getInstance().ttsPlay(resId);
            } else {
                Log.w(TAG, "未找到快递公司音频资源: " + company);
            }
        } catch (Exception e) {
            Log.e(TAG, "播报快递公司名称时发生异常: " + e.getMessage());
        }
    }

    /**
     * 播放音频资源
     */
    public void playVoice(int resId) {
        // 0 is never a valid resource id, so it is rejected before reaching MediaPlayManager.
        if (resId == 0) {
            Log.w(TAG, "音频资源ID为0，跳过播放");
            return;
        }

        try {
            MediaPlayManager.getInstance().ttsPlay(resId);
        } catch (Exception e) {
            Log.e(TAG, "播放音频时发生异常: " + e.getMessage());
        }
    }

    /**
     * 初始化相机
     */
    public final void initCamera() {
        try {
            // 判空 Activity
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Log.w(TAG, "Activity 无效，跳过相机初始化");
                return;
            }

            // ViewStub.inflate works only once because the stub removes itself, so the inflated
            // SurfaceView is cached and reused on later calls.
            if (surfaceView == null) {
                try {
                    viewStub.setLayoutResource(R.layout.layout_surface_view);
                    surfaceView = (SurfaceView) viewStub.inflate();
                } catch (Exception inflateEx) {
                    Log.e(TAG, "创建 SurfaceView 失败", inflateEx);
                    return;
                }
            }

            if (surfaceView == null) {
                Log.e(TAG, "SurfaceView 仍为 null，无法继续");
                return;
            }

            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (surfaceHolder == null) {
                Log.e(TAG, "SurfaceHolder 为 null，无法继续");
                return;
            }

            // Surface 已就绪则直接打开相机，否则等待 surfaceCreated 回调
            if (surfaceReady) {
                openCamera(surfaceHolder);
            } else {
                // Defers openCamera to surfaceCreated. surfaceCreated returns early while
                // surfaceReady is true, so the camera is opened once per surface.
                surfaceHolder.addCallback(this);
            }
        } catch (Exception e) {
            Log.e(TAG, "初始化相机时发生异常", e);
        }
    }

    /**
     * 打开相机
     */
    public final void openCamera(SurfaceHolder holder) {
        // An IOException from openDriver is treated as no usable camera: a toast is shown and the
        // activity finishes. Other failures are only logged. The preview and handler are set up
        // only after the driver opens.
        try {
            // 检查 Activity 状态
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Log.w(TAG, "Activity 无效，跳过相机绑定");
                return;
            }

            if (holder == null) {
                Log.e(TAG, "SurfaceHolder 为 null，无法绑定相机");
                return;
            }

            if (!CameraManager.get().openDriver(holder)) {
                Log.w(TAG, "相机驱动打开失败");
                return;
            }

        } catch (IOException ex) {
            Log.e(TAG, "相机初始化 IO 异常", ex);
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, activity.getString(R.string.camera_not_found), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            return;
        } catch (Exception e) {
            Log.e(TAG, "相机初始化异常", e);
            return;
        }

        try {
            // 显示相机预览
            if (viewStub != null) {
                viewStub.setVisibility(View.VISIBLE);
            }

            // 初始化 Handler
            if (captureHandler == null) {
                // An existing handler is reused. Pause and destroy null it, so a reopened camera
                // gets a new one.
                captureHandler = new CaptureActivityHandler(this);
            }
        } catch (Exception handlerEx) {
            Log.e(TAG, "创建 CaptureActivityHandler 时发生异常", handlerEx);
            // 不退出，记录异常继续
        }
    }

    /**
     * 重新启动扫描
     */
    public void restartScan() {
        stopScheduled = false;            // 允许下次再次调度
        cancelDelayStopScan();            // 清理延时停止
        startScan();
        if (captureHandler != null) {
            // Decoding resumes after the animation restarts. Without a handler, when no camera is
            // open, only the animation restarts.
            captureHandler.restartPreviewAndDecode();
        }
    }

    /**
     * 初始化传感器
     */
    public final void initSensors() {
        // Either default sensor may be null on a device that lacks it; both are passed to
        // registerListener as they are.
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

            // 初始化完立刻开启监听
            startMotionDetection();
        }
    }

    /**
     * 开启动作检测
     */
    public void startMotionDetection() {
        if (sensorManager != null) {
            // Registers the same listener for both sensors at the normal rate; the listener's type
            // switch keeps their readings apart.
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 开始扫描动画（外部接口）
     */
    public void startScan() {
        if (scanView == null) return;
        scanView.startAnim();
        scanView.setVisibility(View.VISIBLE);
    }

    /**
     * 停止动作检测
     */
    public void stopMotionDetection() {
        if (sensorManager != null) {
            // Unregisters the listener from all sensors at once; deviceMoving keeps its last
            // value.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // no-op
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        try {
            // Repeat notifications are ignored while the surface is marked ready. After opening,
            // the flash is reapplied from flashOn and the checkbox is synced, which triggers
            // onFlashToggled only if its state actually changes.
            if (surfaceReady) return;
            surfaceReady = true;
            openCamera(surfaceHolder);
            // 确保补光按钮状态一致
            CameraManager.get().setFlashLight(flashOn);
            if (flashCheckBox != null) {
                flashCheckBox.setChecked(flashOn);
            }
        } catch (Exception e) {
            Log.e(TAG, "创建相机表面异常: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // Only the flag is cleared; the camera stays open until initPauseScanView or
        // destroyScanView closes it.
        surfaceReady = false;
    }

    /**
     * 扫描语音播报
     */
    public void toSpeak(String msg) {
        // 先检查是否是有效的手机号格式
        if (!PhoneUtils.isPhoneNumber(msg)) {
            Log.w(TAG, "手机号格式不正确，跳过播报");
            return;
        }

        // 检查 TTS 对象是否有效
        if (tts == null) {
            Log.w(TAG, "TTS 对象为 null，无法播报");
            return;
        }

        // 检查 TTS 是否已初始化成功
        if (!ttsReady) {
            Log.w(TAG, "TTS 未初始化完成，跳过播报");
            return;
        }

        try {
            // QUEUE_ADD appends behind any speech in progress, so numbers scanned in quick
            // succession are spoken in turn rather than cutting each other off.
            tts.speak(msg, TextToSpeech.QUEUE_ADD, null);
        } catch (Exception e) {
            Log.e(TAG, "播报手机号时发生异常: " + e.getMessage());
        }
    }

    /**
     * 扫描震动
     */
    public void vibrate() {
        activity.getBaseContext();
        // The 200 ms pulse is skipped when the system returns no Vibrator or the hardware has
        // none.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(200);
            }
        }
    }

    /**
     * Called by stopScanWithCallback after the delayed stop has paused the scan.
     */
    public interface OnScanStopCallback {
        void onScanStop();
    }
}
