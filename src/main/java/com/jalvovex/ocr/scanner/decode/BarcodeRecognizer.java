/*
 * Decodes a luminance source with a multi-format reader limited to one-dimension hints. It tries a
 * global-histogram binarization first and a hybrid one only when the first finds nothing. Every
 * failure is logged and ends as a null result. isValidOrderNo checks decoded text separately, by
 * pattern, length and the absence of '*'.
 */
package com.jalvovex.ocr.scanner.decode;

import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.jalvovex.scan.NewMultiFormatReader;
import com.jalvovex.scan.QRCodeDecoder;
import com.jalvovex.utils.NumberUtils;

/**
 * barcode identification class
 */
public class BarcodeRecognizer {
    public NewMultiFormatReader reader;

    /**
     * set up new barcode recognizer object
     */
    public BarcodeRecognizer() {
        // The reader exists from construction onward, so recognizeBarcode needs no separate setup
        // call.
        setupReader();
    }

    /**
     * recognize a barcode
     * @param source LuminanceSource
     * @return returns the result of recognized
     */
    public Result recognizeBarcode(LuminanceSource source) {
        if (source == null) {
            return null;
        }

        Result result = null;

        // 第一阶段：GlobalHistogramBinarizer
        try {
            BinaryBitmap globalBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            result = reader.decodeWithState(globalBitmap);
        } catch (NotFoundException e) {
            Log.e("BarcodeRecognizer", "GlobalHistogramBinarizer recognition failed", e);
        } catch (Exception e) {
            Log.e("BarcodeRecognizer", "Unexpected error during barcode recognition", e);
        }

        // 第二阶段：HybridBinarizer 兜底
        if (result == null) {
            // Clears state left by the failed first pass before the same source is tried again.
            reader.reset();
            try {
                BinaryBitmap hybridBitmap = new BinaryBitmap(new HybridBinarizer(source));
                result = reader.decodeWithState(hybridBitmap);
                if (result != null) {
                    Log.d("BarcodeRecognizer", "HybridBinarizer recognized where GlobalHistogramBinarizer failed");
                }
            } catch (Exception e) {
                Log.e("BarcodeRecognizer", "HybridBinarizer recognition failed", e);
            }
        }

        return result;
    }

    /**
     * Validate if the recognized string is a valid order number
     * @param codeNum the recognized code string
     * @return true if valid order number
     */
    public boolean isValidOrderNo(String codeNum) {
        if (codeNum == null) {
            return false;
        }
        // All three conditions must hold. For example, a 13-character code that matches the
        // pattern but contains '*' is rejected, and an 11-character one fails on length.
        return NumberUtils.isMatchPattern(codeNum, NumberUtils.num_char_star_heng) 
                && codeNum.length() >= 12 
                && !codeNum.contains("*");
    }

    /**
     * Reset the reader state.
     */
    public void reset() {
        if (reader != null) {
            reader.reset();
        }
    }

    /**
     * Set up the underlying NewMultiFormatReader with one-dimension hints
     */
    public void setupReader() {
        reader = new NewMultiFormatReader();
        // Hints are set once here; setupReader replaces the whole reader, while reset keeps the
        // current one.
        reader.setHints(QRCodeDecoder.ONE_DIMENSION_HINT_MAP);
    }
}
