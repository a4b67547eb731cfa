/*
 * Hosts the zxing-android-embedded scanner. The layout's DecoratedBarcodeView is handed to a
 * CaptureManager, which reads its settings from the launching intent and saved state, starts
 * decoding and returns the result to the caller. Each lifecycle, state-saving and permission
 * callback is passed to the manager after the superclass call, so the camera follows the
 * activity's lifecycle.
 */
package com.jalvovex.scan;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.databinding.ZxingCaptureBinding;
import com.journeyapps.barcodescanner.CaptureManager;

/**
 * 扫码页（IntentIntegrator.setCaptureActivity）：DecoratedBarcodeView 取景识别，结果按 IntentIntegrator 的约定返回。
 */
public class CaptureActivity extends AppCompatActivity {
    private CaptureManager capture;
    private ZxingCaptureBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ZxingCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        capture = new CaptureManager(this, binding.zxingBarcodeScanner);
        // Must come before decode so that the intent's scan settings are in place when decoding
        // starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees key presses first; keys it does not consume fall through to the
        // activity's default handling.
        return binding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
