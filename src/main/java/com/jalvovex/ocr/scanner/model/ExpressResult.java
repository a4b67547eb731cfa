/*
 * Holds the state of one waybill scan: the ScanResult being filled in, the captured bitmap, the
 * phone confidence, the image quality scores, and the complete and stopped flags. Recognition code
 * writes the order number through lockOrderNoIfEmpty, which accepts only the first non-empty value
 * and refuses once stopped is set. The emptiness checks feed isValid and isFullyRecognized. reset
 * puts every field back to its start value and clears the ScanResult contents, so the same object
 * can serve the next scan.
 */
package com.jalvovex.ocr.scanner.model;

import android.graphics.Bitmap;

import com.jalvovex.bean.ScanResult;

/**
 * 快递面单识别结果实体类
 */
public class ExpressResult {
    // OCR扫描结果对象
    public final ScanResult scanResult = new ScanResult();

    // 是否处理完成标志
    public boolean complete = false;

    // 是否被停止标志
    public volatile boolean stopped = false;

    // 扫描到的图片
    public Bitmap scanBitmap;

    // 手机号置信度
    public float confidencePhone = 0;

    // 图像锐度分数
    public double sharpnessScore = 0;

    // 图像模糊度分数
    public double blurScore = 0;

    /**
     * 获取扫描结果对象
     */
    public ScanResult getScanResult() {
        return scanResult;
    }
    /**
     * 获取扫描到的图片
     */
    public Bitmap getScanBitmap() {
        return scanBitmap;
    }

    public void setScanBitmap(Bitmap scanBitmap) {
        this.scanBitmap = scanBitmap;
    }

    /**
     * 是否至少识别到运单号或手机号
     */
    public boolean isValid() {
        // True when at least one of order number or mobile is present. For example, an order
        // number with an empty mobile gives true here but false from isFullyRecognized.
        return scanResult != null && (!isOrderNoEmpty() || !isMobileEmpty());
    }

    public float getConfidencePhone() {
        return confidencePhone;
    }

    public void setConfidencePhone(float confidencePhone) {
        this.confidencePhone = confidencePhone;
    }

    public double getSharpnessScore() {
        return sharpnessScore;
    }

    public double getBlurScore() {
        return blurScore;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setImageQualityScores(double sharpness, double blur) {
        this.sharpnessScore = sharpness;
        this.blurScore = blur;
    }

    /**
     * 检查手机号是否已识别
     */
    public boolean isMobileEmpty() {
        // Null and zero-length values both count as missing, so an empty mobile never makes
        // isValid true on its own.
        return scanResult == null || scanResult.mobile == null || scanResult.mobile.isEmpty();
    }

    /**
     * 检查运单号是否已识别
     */
    public boolean isOrderNoEmpty() {
        return scanResult == null || scanResult.orderNo == null || scanResult.orderNo.isEmpty();
    }

    /**
     * 检查收件人是否已识别
     */
    public boolean isFinalNameEmpty() {
        return scanResult == null || scanResult.finalName == null || scanResult.finalName.isEmpty();
    }

    /**
     * 检查是否完整识别
     */
    public boolean isFullyRecognized() {
        return scanResult != null && !isOrderNoEmpty() && !isMobileEmpty();
    }

    /**
     * 尝试锁定运单号（只能写入一次）。
     * 如果已有运单号，或扫描已停止，则返回 false。
     */
    public synchronized boolean lockOrderNoIfEmpty(String orderNo) {
        // Synchronized like reset, so a write cannot interleave with a reset. stopped is volatile,
        // so a stop set through setStopped on another thread is seen here.
        if (stopped) {
            return false;
        }
        if (orderNo == null || orderNo.isEmpty()) {
            return false;
        }
        if (scanResult == null) {
            return false;
        }
        // Write-once: a later call with a different number returns false and the first number
        // stays.
        if (!isOrderNoEmpty()) {
            return false;
        }
        scanResult.orderNo = orderNo;
        return true;
    }

    /**
     * 释放图片引用
     */
    public void recycle() {
        // Only drops the reference; the Bitmap itself is not recycled here.
        scanBitmap = null;
    }

    /**
     * 重置为初始状态
     */
    public synchronized void reset() {
        if (scanResult != null) {
            // scanResult is final, so its contents are cleared in place rather than replaced, and
            // callers already holding getScanResult() see the reset.
            scanResult.resetCommonData();
        }
        recycle();
        complete = false;
        stopped = false;
        confidencePhone = 0;
        sharpnessScore = 0;
        blurScore = 0;
    }
}
