/*
 * Shows a dialog that cannot be cancelled and says the scan could not be read. Its single button
 * dismisses it and then calls OnRefreshCameraListener.refresh so the caller can restart scanning.
 */
package com.jalvovex.ocr.scanner.decode;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 扫描结果提示。
 */
public class DecodeManager {

    public interface OnRefreshCameraListener {
        void refresh();
    }

    /**
     * Tells that the code could not be read; confirming scans again through the listener.
     */
    public void showCouldNotReadQrCodeFromScanner(Context context, final OnRefreshCameraListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("未能识别，请对准面单重新扫描")
                .setPositiveButton("重新扫描", (dialog, which) -> {
                    dialog.dismiss();
                    // A null listener is allowed, and the dialog then only closes.
                    if (listener != null) {
                        listener.refresh();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
