/*
 * Connects QRCodeView to zxing. setupReader builds a reader from the base view's barcode type or
 * hint map. processData and processBitmapData then decode a preview frame, cropped to the scan
 * box, or a bitmap with that reader, returning the text or null.
 */
package com.jalvovex.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * 扫码控件：相机预览帧交给 zxing 识别。
 */
public class ZXingView extends QRCodeView {
    private NewMultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupReader() {
        // A non-null mHintMap from the base class wins over mBarcodeType.
        reader = QRCodeDecoder.reader(mBarcodeType, mHintMap);
    }

    @Override
    protected String processData(byte[] data, int width, int height, boolean isRetry) {
        return QRCodeDecoder.decodeFrame(reader, mScanBoxView, data, width, height);
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        return QRCodeDecoder.decodeBitmap(reader, bitmap);
    }
}
