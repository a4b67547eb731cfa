/*
 * Stand-in for the BGA QRCode library's scan box overlay, written from the app's calls; the library
 * is not served by Maven Central. Dims the preview outside the box, draws the box with corner marks
 * and a moving scan line, and shows the tip text below it. A square box for QR codes, a wide short
 * one for barcodes. getScanBoxAreaRect maps the box onto upright preview data when only the box
 * area is to be decoded.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private final int cornerLength;
    private final int cornerSize;
    private int rectWidth;
    private int barcodeRectHeight;
    private boolean isBarcode;
    private boolean onlyDecodeScanBoxArea;
    private String tipText = "将码放入框内，即可自动扫描";
    private float scanLineFraction;

    public ScanBoxView(Context context) {
        super(context);
        rectWidth = BGAQRCodeUtil.dp2px(context, 200);
        barcodeRectHeight = BGAQRCodeUtil.dp2px(context, 140);
        cornerLength = BGAQRCodeUtil.dp2px(context, 20);
        cornerSize = BGAQRCodeUtil.dp2px(context, 3);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextSize(BGAQRCodeUtil.dp2px(context, 14));
    }

    public void setRectWidth(int rectWidth) {
        this.rectWidth = rectWidth;
        invalidate();
    }

    public void setBarcodeRectHeight(int barcodeRectHeight) {
        this.barcodeRectHeight = barcodeRectHeight;
        invalidate();
    }

    public void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
        invalidate();
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        this.onlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public boolean isOnlyDecodeScanBoxArea() {
        return onlyDecodeScanBoxArea;
    }

    /** The box in view coordinates, centred a little above the middle. */
    public Rect getFramingRect() {
        int width = Math.min(rectWidth, getWidth());
        int height = Math.min(isBarcode ? barcodeRectHeight : rectWidth, getHeight());
        int left = (getWidth() - width) / 2;
        int top = Math.max(0, (getHeight() - height) * 2 / 5);
        box.set(left, top, left + width, top + height);
        return box;
    }

    /**
     * The box in the coordinates of an upright preview frame of the given size, or null when the
     * whole frame is to be decoded.
     */
    public Rect getScanBoxAreaRect(int previewWidth, int previewHeight) {
        if (!onlyDecodeScanBoxArea || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Rect frame = new Rect(getFramingRect());
        float sx = previewWidth / (float) getWidth();
        float sy = previewHeight / (float) getHeight();
        return new Rect((int) (frame.left * sx), (int) (frame.top * sy), (int) (frame.right * sx), (int) (frame.bottom * sy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);

        paint.setColor(0x99FFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRect(frame, paint);

        paint.setColor(0xFF1E90FF);
        paint.setStyle(Paint.Style.FILL);
        drawCorner(canvas, frame.left, frame.top, 1, 1);
        drawCorner(canvas, frame.right, frame.top, -1, 1);
        drawCorner(canvas, frame.left, frame.bottom, 1, -1);
        drawCorner(canvas, frame.right, frame.bottom, -1, -1);

        float lineY = frame.top + cornerSize + (frame.height() - 3 * cornerSize) * scanLineFraction;
        canvas.drawRect(frame.left + cornerSize, lineY, frame.right - cornerSize, lineY + cornerSize / 2f, paint);
        scanLineFraction = (scanLineFraction + 0.015f) % 1f;

        if (tipText != null && !tipText.isEmpty()) {
            StaticLayout tip = new StaticLayout(tipText, tipPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(0, frame.bottom + cornerLength);
            tip.draw(canvas);
            canvas.restore();
        }
        postInvalidateDelayed(16);
    }

    private void drawCorner(Canvas canvas, int x, int y, int dx, int dy) {
        canvas.drawRect(Math.min(x, x + dx * cornerLength), Math.min(y, y + dy * cornerSize),
                Math.max(x, x + dx * cornerLength), Math.max(y, y + dy * cornerSize), paint);
        canvas.drawRect(Math.min(x, x + dx * cornerSize), Math.min(y, y + dy * cornerLength),
                Math.max(x, x + dx * cornerSize), Math.max(y, y + dy * cornerLength), paint);
    }
}
