/*
 * Runs a camera scanning screen that returns one code to its caller: either a locker number read
 * from a QR code, or a courier waybill number read from a one-dimensional barcode or typed in by
 * hand. The intent extra "type" picks the mode once, in onCreate. onStart then opens the camera
 * and starts recognition in that mode, and onStop closes the camera, so every return to the
 * foreground restarts scanning. Decoded text arrives through the view's delegate callback
 * onScanQRCodeSuccess. In QR mode that callback finishes with RESULT_OK and a "result" extra; in
 * barcode mode it puts the number in the text field, and the confirm button returns it under the
 * same key.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.CollectQRCodeView;

import com.ft.sdk.FTAutoTrack;
import com.ft.sdk.garble.utils.TrackLog;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.ActivityCollectScanBinding;

import org.greenrobot.eventbus.EventBus;

public class CollectScanActivity extends BaseActivity implements CollectQRCodeView.Delegate {
    private static final String TAG = CollectScanActivity.class.getSimpleName();
    private ActivityCollectScanBinding binding;
    /**
     * Scan mode: 1 scans QR codes for a locker number. beginScan and initViews treat any other
     * value as barcode mode, but onScanQRCodeSuccess acts only on 1 and 2. onCreate overwrites
     * this from the intent.
     */
    private int type = 1;

    //开始扫码
    private void beginScan() {
        // The preview must be running before the spot calls in startQRScan or startTiaoScan can
        // decode anything. onStart, the rescan button and the close button all restart scanning
        // through this method.
        binding.zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        if (type == 1) { //二维码
            startQRScan();
        } else {
            startTiaoScan();
        }
    }

    /**
     * Follows the checked state of ibFlash: checked turns the light on and unchecked turns it off.
     */
    private void toggleFlashlight(CompoundButton button, boolean checked) {
        FTAutoTrack.trackViewOnClick(button);
        if (checked) {
            binding.zxingview.openFlashlight(); // 打开闪光灯
        } else {
            binding.zxingview.closeFlashlight(); // 关闭闪光灯
        }
    }

    /**
     * Restarts camera and recognition, then empties the number field so that confirm cannot return
     * the previous read.
     */
    private void onScanAgainClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        beginScan();
        binding.etOrderno.setText("");

    }

    private void initListener() {
        //flashlight
        binding.ibFlash.setOnCheckedChangeListener((compoundButton, b) -> toggleFlashlight(compoundButton, b));

        //扫一扫
        binding.llScanAgain.setOnClickListener(view -> onScanAgainClick(view));
        binding.btnConfirm.setOnClickListener(view -> onConfirmClick(view));
        binding.close1.setOnClickListener(view -> onCloseClick(view));
        binding.llClose.setOnClickListener(view -> onBackClick(view));

    }

    private void initViews() {
        // The bottom bar is hidden in QR mode, where the scan callback finishes the screen
        // directly. It is shown in barcode mode, where the read number is confirmed by hand.
        if (type == 1) { //二维码
            binding.llBottom.setVisibility(View.GONE);
        } else {
            binding.llBottom.setVisibility(View.VISIBLE);
        }
    }

    private void onConfirmClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // The text is trimmed, so a field holding only spaces counts as empty and shows the toast
        // instead of returning. Otherwise the text goes back to the caller under "result", whether
        // it was scanned or typed.
        String orderNo = binding.etOrderno.getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.show("请先扫描或输入快递单号!");
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", orderNo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void onCloseClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        binding.etOrderno.setText("");
        beginScan();
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    //////////////////////////////扫描依赖////////////////////////////////////////
    private void startQRScan() {
        binding.titlebar.setText("请扫描柜子二维码");
        // QR mode uses a frame 220dp wide. Barcode mode below uses a wider, flatter frame of 280
        // by 90dp for one-dimensional codes.
        binding.zxingview.getScanBoxView().setRectWidth(BGAQRCodeUtil.dp2px(this, 220));
        binding.zxingview.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
        binding.zxingview.setType(BarcodeType.TWO_DIMENSION, null); // 只识别二维码
        binding.zxingview.startSpotAndShowRect();
    }


    private void startTiaoScan() {
        binding.titlebar.setText("请扫描快递单号");
        binding.zxingview.getScanBoxView().setRectWidth(BGAQRCodeUtil.dp2px(this, 280));
        binding.zxingview.getScanBoxView().setBarcodeRectHeight(BGAQRCodeUtil.dp2px(this, 90));
        binding.zxingview.changeToScanBarcodeStyle();
        binding.zxingview.setType(BarcodeType.ONE_DIMENSION, null);
        binding.zxingview.startSpotAndShowRect();
    }


    /**
     * 震动
     */
    private void vibrate() {
        // Gives a 200 ms buzz on every decode, before the content is checked, so an invalid QR
        // code still vibrates.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 亮度
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds the low-light hint to the frame's tip text at most once and strips it again when
        // light returns. Example: the tip "T" becomes "T" plus the hint while dark. In bright
        // light the substring up to the hint's index gives "T" back. The contains checks stop the
        // hint from being appended again when this callback fires repeatedly.
        String tipText = binding.zxingview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                binding.zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * 重点
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        TrackLog.i(TAG, "result:" + result);
        vibrate();
        if (type == 1) { //二维码
            // Keeps everything after the first "lockerNo=" and removes every "lockerNo=" in it.
            // Example: "x?lockerNo=A12&k=v" gives "A12&k=v". Text without the marker shows the
            // toast and resumes recognition without finishing.
            if (result.contains("lockerNo=")) {
                result = result.substring(result.indexOf("lockerNo=")).replaceAll("lockerNo=", "");
            } else {
                ToastUtils.show("二维码数据不正确！");
                binding.zxingview.startSpot(); // 开始识别
                binding.zxingview.showScanRect();
                return;
            }
            // If nothing follows the marker, the result is empty, so recognition resumes instead
            // of returning an empty locker number.
            if (!TextUtils.isEmpty(result)) {
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(RESULT_OK, intent);
                finish();
                binding.zxingview.stopSpot(); // 停止识别
                binding.zxingview.hiddenScanRect();
            } else {
                binding.zxingview.startSpot(); // 开始识别
                binding.zxingview.showScanRect();
            }
        } else if (type == 2) { //一维码
            // In barcode mode recognition stops, so later frames cannot overwrite the number
            // shown. The user then confirms it, or clears it and rescans with the rescan or close
            // button.
            binding.etOrderno.setText(result);
            binding.zxingview.stopSpot(); // 停止识别
            binding.zxingview.hiddenScanRect();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        TrackLog.e(TAG, "打开相机出错");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scanning starts here rather than in onCreate, so it runs again after onStop has closed
        // the camera.
        beginScan();
    }

    @Override
    public void onStop() {
        // Stops the camera before the base class's onStop runs.
        binding.zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(false);
        ImmersionBar.with(this).statusBarColor(R.color.theme_color).init();
        binding = ActivityCollectScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before initViews and before onStart calls beginScan. Without the extra, the
        // screen defaults to QR mode.
        type = getIntent().getIntExtra("type", 1);
        // Sends decode, ambient brightness and camera error callbacks to this activity.
        binding.zxingview.setDelegate(this);
        initViews();
        initListener();
    }

    @Override
    public void onDestroy() {
        if (binding.zxingview != null) {
            // Turns off the light before the scan view is destroyed.
            binding.zxingview.closeFlashlight();
            binding.zxingview.onDestroy(); // 销毁二维码扫描控件
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        FTAutoTrack.trackViewOnClick(getClass(), v);
        // Each scan-format case changes the frame style, limits the decoder to the chosen formats
        // and restarts spotting with the frame shown. The two decode_ cases choose between
        // decoding only inside the frame and decoding the whole preview.
        switch (v.getId()) {
            case R.id.start_spot:
                binding.zxingview.startSpot(); // 开始识别
                break;
            case R.id.stop_spot:
                binding.zxingview.stopSpot(); // 停止识别
                break;
            case R.id.start_spot_showrect:
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并且开始识别
                break;
            case R.id.stop_spot_hiddenrect:
                binding.zxingview.stopSpotAndHiddenRect(); // 停止识别，并且隐藏扫描框
                break;
            case R.id.show_scan_rect:
                binding.zxingview.showScanRect(); // 显示扫描框
                break;
            case R.id.hidden_scan_rect:
                binding.zxingview.hiddenScanRect(); // 隐藏扫描框
                break;
            case R.id.start_preview:
                binding.zxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
                break;
            case R.id.stop_preview:
                binding.zxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
                break;
            case R.id.open_flashlight:
                binding.zxingview.openFlashlight(); // 打开闪光灯
                break;
            case R.id.close_flashlight:
                binding.zxingview.closeFlashlight(); // 关闭闪光灯
                break;
            case R.id.scan_qr_code:
                binding.zxingview.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                binding.zxingview.setType(BarcodeType.ONLY_QR_CODE, null); // 只识别二维码
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.scan_code128:
                binding.zxingview.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                binding.zxingview.setType(BarcodeType.ONLY_CODE_128, null); // 只识别 CODE_128 条形码
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.scan_ean13:
                binding.zxingview.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                binding.zxingview.setType(BarcodeType.ONLY_EAN_13, null); // 只识别 EAN_13 条形码
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.scan_high_frequency:
                binding.zxingview.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                binding.zxingview.setType(BarcodeType.HIGH_FREQUENCY, null); // 只识别高频率格式
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.scan_one_dimension:
                binding.zxingview.changeToScanBarcodeStyle(); // 切换成扫描条码样式
                binding.zxingview.setType(BarcodeType.ONE_DIMENSION, null); // 只识别一维条形码
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.scan_two_dimension:
                binding.zxingview.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                binding.zxingview.setType(BarcodeType.TWO_DIMENSION, null); // 只识别二维码
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.scan_all:
                binding.zxingview.changeToScanQRCodeStyle(); // 切换成扫描二维码样式
                binding.zxingview.setType(BarcodeType.ALL, null); // 识别所有类型的码
                binding.zxingview.startSpotAndShowRect(); // 显示扫描框，并开始识别
                break;
            case R.id.decode_scan_box_area:
                binding.zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(true); // 仅识别扫描框中的码
                break;
            case R.id.decode_full_screen_area:
                binding.zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(false); // 识别整个屏幕中的码
                break;
            default:
                break;

        }
    }
}
