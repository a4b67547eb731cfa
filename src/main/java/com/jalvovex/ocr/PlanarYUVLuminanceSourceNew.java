/*
 * Wraps a camera frame's Y plane for ZXing. The constructor checks that the crop rectangle lies
 * inside dataWidth x dataHeight and can mirror that rectangle in place. getRow, getMatrix and
 * renderCroppedGreyscaleBitmap then read bytes at (y + top) * dataWidth + left + x. The frame
 * array is kept rather than copied, so it must not change while the source is in use.
 */
package com.jalvovex.ocr;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * A luminance source over the Y (luminance) plane of a camera frame, cropped to a rectangle, which
 * can also render that crop as a greyscale bitmap for the OCR model.
 */
public final class PlanarYUVLuminanceSourceNew extends LuminanceSource {

    private final byte[] yuvData;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public PlanarYUVLuminanceSourceNew(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                                       int width, int height, boolean reverseHorizontal) {
        super(width, height);
        // Rejects a crop such as left 600 with width 100 on a 640-wide frame, since 700 > 640.
        if (left < 0 || top < 0 || left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        if (reverseHorizontal) {
            // Mirroring writes into the caller's yuvData, and only inside the crop.
            reverseHorizontal(width, height);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // With top 10, left 20 and dataWidth 640, row 3 starts at byte 13 * 640 + 20 = 8340.
        System.arraycopy(yuvData, (y + top) * dataWidth + left, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        if (width == dataWidth && height == dataHeight) {
            // When the crop is the whole frame, the bounds check forces left and top to 0, so the
            // frame array itself is returned without a copy.
            return yuvData;
        }
        byte[] matrix = new byte[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(yuvData, (y + top) * dataWidth + left, matrix, y * width, width);
        }
        return matrix;
    }

    /**
     * The cropped area as an ARGB bitmap whose red, green and blue all carry the luminance.
     */
    public Bitmap renderCroppedGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int inputOffset = (y + top) * dataWidth + left;
            for (int x = 0; x < width; x++) {
                int grey = yuvData[inputOffset + x] & 0xff;
                // Multiplying by 0x010101 repeats the byte into red, green and blue: grey 0x80
                // gives 0xFF808080.
                pixels[y * width + x] = 0xFF000000 | (grey * 0x00010101);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private void reverseHorizontal(int width, int height) {
        for (int y = 0, rowStart = top * dataWidth + left; y < height; y++, rowStart += dataWidth) {
            // For width 5 the loop swaps offsets 0 with 4 and 1 with 3, and the middle byte stays.
            int middle = rowStart + width / 2;
            for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < middle; x1++, x2--) {
                byte temp = yuvData[x1];
                yuvData[x1] = yuvData[x2];
                yuvData[x2] = temp;
            }
        }
    }
}
