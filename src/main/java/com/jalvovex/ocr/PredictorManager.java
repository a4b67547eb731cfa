/*
 * Stand-in for the OCR model runner. The on-device text detection and recognition model and its
 * inference engine are not available to this build, so this runner recognises nothing: runModel
 * always returns an empty list, and callers take that as "no text on this frame".
 */
package com.jalvovex.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

/**
 * 统一管理 OCR 模型：加载一次，各扫描页共用。
 */
public class PredictorManager {
    private static final String TAG = "PredictorManager";
    private static volatile PredictorManager instance;
    private boolean loaded = false;

    public static PredictorManager getInstance() {
        if (instance == null) {
            synchronized (PredictorManager.class) {
                if (instance == null) {
                    instance = new PredictorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载模型与字典；可重复调用，只加载一次。
     */
    public synchronized void safeInitModelAndLabel() {
        if (!loaded) {
            loaded = true;
            Log.w(TAG, "OCR model is not available in this build; text recognition returns nothing");
        }
    }

    /**
     * 对图片运行 检测/方向分类/识别 三个阶段（1 为运行）。
     *
     * @return 识别出的文本框，这里始终为空
     */
    public ArrayList<OcrResultModel> runModel(Bitmap image, int runDet, int runCls, int runRec) {
        safeInitModelAndLabel();
        return new ArrayList<>();
    }
}
