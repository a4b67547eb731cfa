/*
 * Builds zxing hint maps that limit decoding to chosen barcode formats, and decodes camera frames
 * or bitmaps for the scanner views. reader picks the hints for one reader; decodeFrame crops the
 * luminance plane to the scan box and decodeBitmap turns pixels into luminance. Both end in
 * decode, which tries two binarizers and resets the reader after each call. Every hint map is
 * unmodifiable and also turns on TRY_HARDER and a UTF-8 character set.
 */
package com.jalvovex.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.jalvovex.ocr.PlanarYUVLuminanceSourceNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.ScanBoxView;

/**
 * 各类码的识别提示（识别哪些格式），供读码器 setHints 使用；以及扫码控件的解码。
 */
public class QRCodeDecoder {
    /** 一维条码：快递单号 */
    public static final Map<DecodeHintType, Object> ONE_DIMENSION_HINT_MAP = hints(
            BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION);

    /**
     * The hints for a scanner view's BarcodeType.
     */
    private static Map<DecodeHintType, Object> hintsFor(BarcodeType type) {
        switch (type) {
            case ONE_DIMENSION:
                // Returns the shared constant; the other cases build a new map on every call.
                return ONE_DIMENSION_HINT_MAP;
            case TWO_DIMENSION:
                return hints(BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE,
                        BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE);
            case ONLY_QR_CODE:
                return hints(BarcodeFormat.QR_CODE);
            case ONLY_CODE_128:
                return hints(BarcodeFormat.CODE_128);
            case ONLY_EAN_13:
                return hints(BarcodeFormat.EAN_13);
            case HIGH_FREQUENCY:
                return hints(BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128);
            default:
                // Any other type allows every BarcodeFormat value.
                return hints(BarcodeFormat.values());
        }
    }

    /**
     * A scanner view's reader: the view's hint map if it gave one, else its BarcodeType's.
     */
    static NewMultiFormatReader reader(BarcodeType type, Map<DecodeHintType, Object> hintMap) {
        NewMultiFormatReader reader = new NewMultiFormatReader();
        // A caller's hint map replaces the type's formats entirely; the two are not merged.
        reader.setHints(hintMap != null ? hintMap : hintsFor(type));
        return reader;
    }

    /**
     * Decodes an upright luminance plane, only the scan box when the box asks for that.
     */
    static String decodeFrame(NewMultiFormatReader reader, ScanBoxView box, byte[] data, int width, int height) {
        Rect rect = box.getScanBoxAreaRect(width, height);
        // With no box rect the whole frame is decoded.
        if (rect == null) {
            rect = new Rect(0, 0, width, height);
        }
        return decode(reader, new PlanarYUVLuminanceSourceNew(data, width, height,
                rect.left, rect.top, rect.width(), rect.height(), false));
    }

    static String decodeBitmap(NewMultiFormatReader reader, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, so a 1000 by 1000 bitmap needs a 4 MB array.
        int[] pixels = new int[width * height];
        // A stride equal to the width packs the rows with no gaps.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(reader, new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * The text of the code found, or null: the hybrid binarizer first, the global histogram one
     * when it finds nothing.
     */
    private static String decode(NewMultiFormatReader reader, LuminanceSource source) {
        try {
            // HybridBinarizer thresholds block by block, which copes with uneven lighting across
            // the frame.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            try {
                // The same source is binarized again with a single threshold for the whole image
                // before giving up.
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
            } catch (NotFoundException notFound) {
                // Null means neither binarizer found a code of the hinted formats.
                return null;
            }
        } finally {
            // Runs after success and failure alike, clearing the state the reader keeps between
            // decodes.
            reader.reset();
        }
    }

    private static Map<DecodeHintType, Object> hints(BarcodeFormat... formats) {
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        // The formats are copied into an ArrayList, so the map holds its own list.
        map.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(Arrays.asList(formats)));
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Callers get a read-only view, and put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }
}
