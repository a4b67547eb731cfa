/*
 * Writes performance events as single info-level logcat lines under one tag, each in the form
 * event|session|timestamp|json. startSession stores the current time in the static sessionId and
 * logs a start event. The other methods take the session id as an argument and never read the
 * static field themselves. Each specific logger builds a small JSONObject of metrics and passes it
 * to logEvent, which stamps the time of logging.
 */
package com.jalvovex.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 性能埋点 Logger 类，统一输出 JSON 日志用于性能指标采集。
 * 
 * 日志格式：{eventName}|{session_id}|{timestamp}|{json_data}
 * Tag：OCR_PERF
 */
public class PerformanceLogger {
    
    private static final String TAG = "OCR_PERF";
    /**
     * Zero until startSession runs; it is static, so one session is shared by the whole process
     * and each startSession replaces it.
     */
    public static long sessionId = 0;
    
    /**
     * 启动新会话，生成会话 ID
     */
    public static long startSession() {
        // The id is a millisecond timestamp, so two sessions started in the same millisecond share
        // an id.
        sessionId = System.currentTimeMillis();
        logEvent("SESSION_START", sessionId, null);
        return sessionId;
    }
    
    /**
     * 获取当前会话 ID
     */
    public static long getCurrentSessionId() {
        return sessionId;
    }
    
    /**
     * 记录通用事件
     */
    public static void logEvent(String eventName, long sessionId, JSONObject data) {
        long timestamp = System.currentTimeMillis();
        String jsonData = data != null ? data.toString() : "{}";
        // A null data object becomes "{}"; e.g. logOcrStart(42) logs "OCR_START|42|<current
        // millis>|{}".
        String logMessage = String.format("%s|%d|%d|%s", eventName, sessionId, timestamp, jsonData);
        Log.i(TAG, logMessage);
    }
    
    /**
     * 记录图像质量检测事件
     */
    public static void logImageQuality(long sessionId, double sharpnessScore, double blurScore, 
                                      boolean accepted, long durationMs) {
        JSONObject data = new JSONObject();
        // Only the double values can throw, for NaN or infinity; a NaN sharpness score leaves the
        // later keys unset and the partial object is still logged.
        try {
            data.put("sharpness_score", sharpnessScore);
            data.put("blur_score", blurScore);
            data.put("accepted", accepted);
            data.put("duration_ms", durationMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent("IMAGE_QUALITY", sessionId, data);
    }
    
    /**
     * 记录 OCR 开始事件
     */
    public static void logOcrStart(long sessionId) {
        logEvent("OCR_START", sessionId, null);
    }
    
    /**
     * 记录 OCR 结束事件
     */
    public static void logOcrEnd(long sessionId, long durationMs, int resultCount, boolean success) {
        JSONObject data = new JSONObject();
        // put with long, int and boolean values does not throw for these fixed keys, so this catch
        // does not fire.
        try {
            data.put("duration_ms", durationMs);
            data.put("result_count", resultCount);
            data.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent("OCR_END", sessionId, data);
    }
    
    /**
     * 记录结果匹配事件
     */
    public static void logResultMatch(long sessionId, boolean phoneFound, boolean expressNoFound, 
                                     long durationMs) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone_found", phoneFound);
            data.put("express_no_found", expressNoFound);
            data.put("duration_ms", durationMs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent("RESULT_MATCH", sessionId, data);
    }
    
    /**
     * 记录扫描完成事件
     */
    public static void logScanComplete(long sessionId, long totalDurationMs, boolean success) {
        JSONObject data = new JSONObject();
        try {
            data.put("total_duration_ms", totalDurationMs);
            data.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent("SCAN_COMPLETE", sessionId, data);
    }
    
    /**
     * 记录扫描失败事件
     */
    public static void logScanFailure(long sessionId, String reason) {
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of throwing, so a null
            // reason logs as "{}".
            data.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logEvent("SCAN_FAILURE", sessionId, data);
    }
}
