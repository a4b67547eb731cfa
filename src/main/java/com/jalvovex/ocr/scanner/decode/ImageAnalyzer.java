/*
 * Scores camera-frame quality through a native routine and prepares luminance bytes for
 * recognition. The quality checks return sharpness and blur scores with a pass flag. One variant
 * uses fixed thresholds; the adaptive one lowers the sharpness bar after repeated failures and
 * restores it on the next pass. Separate helpers rotate, contrast-stretch, sharpen, crop and
 * Otsu-binarize Y-plane data, with RotatedData carrying width and height from one step to the
 * next. The adaptive threshold and failure count persist across calls on the same instance.
 */
package com.jalvovex.ocr.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.jalvovex.ocr.PlanarYUVLuminanceSourceNew;

import java.util.Arrays;

/**
 * Image analyzer for processing camera frames and detecting image quality.
 * Handles image rotation, sharpness evaluation, and preprocessing for OCR.
 *
 * <p>自适应模式：
 * <ul>
 *   <li>若连续 2 帧质量不达标，锐度阈值降为 900</li>
 *   <li>质量达标：立即恢复阈值为 1300</li>
 * </ul>
 *
 */
public class ImageAnalyzer {
    private static final String TAG = "ImageAnalyzer";

    /** 默认锐度阈值 */
    private static final float SHARPNESS_THRESHOLD = 1300.0f;
    /** 降级锐度阈值（连续 2 帧未达标时启用） */
    private static final float REDUCED_THRESHOLD = 900.0f;
    /** 模糊评分阈值：与锐度阈值配套判断整体清晰度 */
    private static final float BLUR_THRESHOLD = 0.9f;

    /** 动态锐度阈值，可由 adaptive 方法根据连续失败次数降级，达标后恢复为 SHARPNESS_THRESHOLD */
    private float dynamicSharpnessThreshold = SHARPNESS_THRESHOLD;
    /** 连续未达标帧计数，≥2 且阈值为 SHARPNESS_THRESHOLD 时降级为 REDUCED_THRESHOLD */
    private int consecutiveFailures = 0;

    static {
        // Runs when the class is initialized, before detectImageQuality can be called; if the
        // library cannot be loaded, first use of the class fails with an error.
        System.loadLibrary("Native");
    }

    public static class ImageQualityResult {
        public final double sharpnessScore;
        public final double blurScore;
        public final boolean qualityAcceptable; // Overall quality check

        /**
         * Constructor for ImageQualityResult.
         */
        public ImageQualityResult(double sharpnessScore, double blurScore, boolean qualityAcceptable) {
            this.sharpnessScore = sharpnessScore;
            this.blurScore = blurScore;
            this.qualityAcceptable = qualityAcceptable;
        }

        /**
         * Get the sharpness score.
         */
        public double getSharpnessScore() { return sharpnessScore; }
        /**
         * Get the blur score.
         */
        public double getBlurScore() { return blurScore; }
        /**
         * Check if quality is acceptable.
         */
        public boolean isQualityAcceptable() { return qualityAcceptable; }
    }

    /**
     * Analyze the quality of a camera frame.
     *
     * @param bitmap The input bitmap to analyze
     * @return ImageQualityResult instance containing quality metrics, or null on error
     */
    public ImageQualityResult analyzeImageQuality(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            // The fixed thresholds are passed to native code, and the pass flag is then recomputed
            // here from the two returned scores.
            double[] res = detectImageQuality(bitmap, SHARPNESS_THRESHOLD, BLUR_THRESHOLD);
            // A result with fewer than two entries is treated like a failure and gives null.
            if (res.length < 2) return null;

            double sharpScore = res[0];
            double blurScore = res[1];
            // Both scores must pass: sharpness 1400 with blur 0.5 passes, while sharpness 1400
            // with blur 0.95 fails.
            boolean overallQuality = sharpScore >= SHARPNESS_THRESHOLD && blurScore <= BLUR_THRESHOLD;

            return new ImageQualityResult(sharpScore, blurScore, overallQuality);
        } catch (Exception e) {
            Log.e(TAG, "Native detectImageQuality failed", e);
            return null;
        }
    }

    /**
     * 自适应清晰度检测：根据连续未达标帧数自动调整锐度阈值。
     *
     * <p>降级策略：连续未达标 ≥2 帧，且当前阈值为 {@link #SHARPNESS_THRESHOLD} 时，
     * 锐度阈值降为 {@link #REDUCED_THRESHOLD}；模糊评分始终以 {@link #BLUR_THRESHOLD} 为判据。
     *
     * <p>恢复策略：任一帧质量达标，立即恢复为 {@link #SHARPNESS_THRESHOLD}。
     */
    public ImageQualityResult analyzeImageQualityAdaptive(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            // Uses the current dynamic threshold, so the same frame can pass here and still fail
            // analyzeImageQuality.
            double[] res = detectImageQuality(bitmap, dynamicSharpnessThreshold, BLUR_THRESHOLD);
            if (res.length < 2) return null;

            double sharpScore = res[0];
            double blurScore = res[1];
            boolean overallQuality = sharpScore >= dynamicSharpnessThreshold
                    && blurScore <= BLUR_THRESHOLD;

            // Adaptive threshold logic
            if (!overallQuality) {
                consecutiveFailures++;
                // Trace: two failures at 1300 lower the threshold to 900 and zero the count.
                // Further failures at 900 only raise the count, since the drop happens once until
                // a passing frame restores 1300.
                if (consecutiveFailures >= 2 && dynamicSharpnessThreshold == SHARPNESS_THRESHOLD) {
                    dynamicSharpnessThreshold = REDUCED_THRESHOLD;
                    consecutiveFailures = 0;
                }
            } else {
                consecutiveFailures = 0;
                if (dynamicSharpnessThreshold != SHARPNESS_THRESHOLD) {
                    dynamicSharpnessThreshold = SHARPNESS_THRESHOLD;
                }
            }

            return new ImageQualityResult(sharpScore, blurScore, overallQuality);
        } catch (Exception e) {
            Log.e(TAG, "Native detectImageQuality failed in adaptive mode", e);
            return null;
        }
    }

    /**
     * Expected to return the sharpness score at index 0 and the blur score at index 1; any further
     * entries are ignored by the callers here.
     */
    public native double[] detectImageQuality(Bitmap bitmap, double sharpThr, double blurThr);

    /**
     * Rotates the image data 90 degrees clockwise.
     *
     * @param data   Original Y-plane data
     * @param width  Original image width
     * @param height Original image height
     * @return RotatedData instance with rotated pixel buffer and dimensions
     */
    public RotatedData rotateData(byte[] data, int width, int height) {
        if (data == null) return null;
        
        // The output has the input's length, but only width*height bytes are written, so any
        // trailing bytes (such as NV21 chroma) stay zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) lands at row x, column height-1-y of a height-wide image.
                // For example, with width 4 and height 3, pixel (0,0) goes to index 2, the
                // top-right of the rotated 3x4 image.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped in the returned object.
        return new RotatedData(rotatedData, height, width);
    }

    /**
     * 对亮度通道进行统计直方图线性拉伸（就地修改）。
     *
     * <p>原理：统计图像中 5%–95% 分位的像素范围，将其线性映射到 0–255。
     * 分位范围小于 30 个灰度级时不做拉伸。
     */
    public void normalizeYChannel(RotatedData src) {
        byte[] data = src.getData();
        // Only the first width*height bytes are read and changed.
        int len = src.getWidth() * src.getHeight();

        // 统计灰度直方图
        int[] histogram = new int[256];
        for (int i = 0; i < len; i++) {
            histogram[data[i] & 0xFF]++;
        }

        // 统计 5%–95% 分位数，避免极端像素影响拉伸范围
        int lowThreshold = (int) (len * 0.05f);
        int highThreshold = (int) (len * 0.95f);
        int accumulate = 0;
        int minVal = 0;
        int maxVal = 255;
        boolean foundMin = false;

        for (int i = 0; i < 256; i++) {
            accumulate += histogram[i];
            // minVal is the first grey level whose running total reaches 5%, and maxVal the first
            // to reach 95%; if both are reached at the same level, the range is 0 and nothing
            // changes.
            if (!foundMin && accumulate >= lowThreshold) {
                minVal = i;
                foundMin = true;
            }
            if (accumulate >= highThreshold) {
                maxVal = i;
                break;
            }
        }

        int range = maxVal - minVal;
        // 动态范围过窄时跳过拉伸，避免人为放大噪点
        if (range < 30) {
            return;
        }

        // For example, minVal 50 and maxVal 200 give a scale of 1.7, so 50 maps to 0 and 125 to
        // 127, and values above 200 clamp to 255.
        float scale = 255.0f / range;
        for (int i = 0; i < len; i++) {
            int v = (int) ((((data[i] & 0xFF) - minVal) * scale));
            if (v < 0) v = 0;
            else if (v > 255) v = 255;
            data[i] = (byte) v;
        }
    }


    /**
     * 对亮度数据进行锐化增强，放大边缘梯度。
     *
     * <p>使用 5 点拉普拉斯锐化核，边界像素保持不变，返回新的 RotatedData。
     */
    public RotatedData sharpenForOCR(RotatedData src) {
        int w = src.getWidth();
        int h = src.getHeight();
        byte[] src_data = src.getData();
        byte[] dst = new byte[src_data.length];
        // Copying first keeps the one-pixel border unchanged, and reading neighbours from src_data
        // keeps earlier outputs from feeding into later ones.
        System.arraycopy(src_data, 0, dst, 0, dst.length);

        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int idx = y * w + x;
                int center = src_data[idx] & 0xFF;
                int top    = src_data[idx - w] & 0xFF;
                int bottom = src_data[idx + w] & 0xFF;
                int left   = src_data[idx - 1] & 0xFF;
                int right  = src_data[idx + 1] & 0xFF;

                // 5 点拉普拉斯锐化: output = 5*center - top - bottom - left - right，结果钳位到 0–255
                int val = 5 * center - top - bottom - left - right;
                if (val < 0) val = 0;
                else if (val > 255) val = 255;
                dst[idx] = (byte) val;
            }
        }
        return new RotatedData(dst, w, h);
    }


    /**
     * Crop the frame to a greyscale bitmap for recognition.
     *
     * @param data The NV21 byte data
     * @param screenWidth The X preview screen size
     * @param screenHeight The Y preview screen size
     * @param rect The frame rect cropping area
     * @return Cropped greyscale bitmap, or null on error
     */
    public Bitmap processImage(byte[] data, int screenWidth, int screenHeight, Rect rect) {
       // screenWidth and screenHeight describe the data buffer; rect supplies only the crop top
       // and the aspect ratio.
       if (rect == null || data == null) {
            return null;
        }

        try {
            // 目标ROI尺寸：保持帧宽度（全宽），高度按 rect 的宽高比例缩放
            int srcWidth = screenWidth;
            // The crop width is always the full frame width, and the height follows rect's aspect
            // ratio: a 600x200 rect on a 1080-wide frame gives 200*1080/600 = 360 rows from
            // column 0, rect.top. A zero-width rect throws inside the try and yields null.
            int srcHeight = rect.height() * screenWidth / rect.width();

            return new PlanarYUVLuminanceSourceNew(data, screenWidth, screenHeight, 
                0, rect.top, srcWidth, srcHeight, false).renderCroppedGreyscaleBitmap();
        } catch (Exception e) {
            Log.e(TAG, "Error processing image", e);
            return null;
        }
    }

    /**
     * Keeps a buffer together with its current dimensions, so rotated data carries its swapped
     * size.
     */
    public static class RotatedData {
        public final byte[] data;
        public final int width;
        public final int height;

        /**
         * Constructor for RotatedData.
         */
        public RotatedData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        /**
         * Get raw byte data.
         */
        public byte[] getData() { return data; }
        /**
         * Get image width.
         */
        public int getWidth() { return width; }
        /**
         * Get image height.
         */
        public int getHeight() { return height; }
    }

    /**
     * 基于 Otsu 自动阈值的二值化，供 ZXing 使用。
     *
     * <p>策略：
     * <ul>
     *   <li>用裁剪区域（rectFrameTop 起 rectFrameHeight 行）的灰度直方图计算 Otsu 阈值</li>
     *   <li>按该阈值对整帧（w*h 像素）硬二值化：深色(<thr)→0，背景(>=thr)→255</li>
     * </ul>
     *
     * @param src 原始灰度数据（亮度通道），不会被修改
     * @param w 图像宽度
     * @param h 图像高度
     * @param rectFrameTop 裁剪区域起始行
     * @param rectFrameHeight 裁剪区域高度
     * @return 二值化后的新数组
     */
    public byte[] binarizeForZXing(byte[] src, int w, int h,int rectFrameTop,int rectFrameHeight) {
        // Only the first w*h bytes are thresholded; any bytes beyond that stay as copied from src.
        int frameLen = w * h;
        // 拷贝一份作为输出，不修改原始 src
        byte[] dst = Arrays.copyOf(src, src.length);

        // 裁剪区域在图片中的位置
        int qrTop = rectFrameTop; // 区域顶部
        int qrHeight = rectFrameHeight; // 区域高度
        // The end row is clamped at h, so a region running past the bottom uses fewer rows.
        int qrLen = Math.min(qrTop + qrHeight, h); // 区域结束行
        
        //1. 统计裁剪区域的灰度直方图
        int[] qrHistogram = new int[256];
        for (int y = qrTop; y < qrLen; y++) {
            for (int x = 0; x < w; x++) {
                int idx = y * w + x;
                qrHistogram[src[idx] & 0xFF]++;
            }
        }
        // 2. 执行Otsu算法
        int qrThr = 128;
        float qrMaxVariance = 0f;
        // Counts the pixels in the clamped region; the Otsu weights and the logged percentage both
        // use it.
        int qrTotal = (qrLen - qrTop) * w;
        float qrSum = 0f, qrSumB = 0f;
        int qrWB = 0, qrWF = 0;
        
        for (int i = 0; i < 256; i++) qrSum += i * qrHistogram[i];
        
        // For each level i, the between-class variance weightB*weightF*(meanB-meanF)^2 is computed
        // and the highest is kept. If no split wins, for example in a single-level region, 128
        // remains.
        for (int i = 0; i < 256; i++) {
            qrWB += qrHistogram[i];
            if (qrWB == 0) continue;
            qrWF = qrTotal - qrWB;
            if (qrWF == 0) break;
            qrSumB += i * qrHistogram[i];
            float weightB = qrWB;
            float weightF = qrWF;
            float qrMeanB = qrSumB / weightB;
            float qrMeanF = (qrSum - qrSumB) / weightF;
            float qrVariance = weightB * weightF * (qrMeanB - qrMeanF) * (qrMeanB - qrMeanF);
            if (qrVariance > qrMaxVariance) {
                qrMaxVariance = qrVariance;
                qrThr = i;
            }
        }

        // 3. 按阈值对整帧二值化
        int darkCount = 0;
        for (int i = 0; i < frameLen; i++) {
            // Pixels equal to the threshold turn white: with a threshold of 90, 89 becomes 0 and
            // 90 becomes 255.
            if ((src[i] & 0xFF) < qrThr) {
                dst[i] = 0;
                darkCount++;
            } else {
                dst[i] = (byte) 0xFF;
            }
        }

        // Used only for logging; the returned array does not depend on this line.
        Log.d(TAG, String.format("binarize: threshold=%d  cropBlack=%.1f%%  size=%dx%d  crop=[%d+%d]",
                qrThr,
                darkCount * 100f / qrTotal,
                w, h, qrTop, qrHeight));
        return dst;
    }
}
