package com.jalvovex.ocr;

import android.os.Environment;

/**
 * Helpers for the OCR settings.
 */
public class Utils {

    /**
     * The root of the shared external storage, where custom model files may be placed.
     */
    public static String getSDCardDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
