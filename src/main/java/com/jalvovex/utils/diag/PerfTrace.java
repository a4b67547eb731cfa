/*
 * Measures wall-clock time between named checkpoints and writes it to DiagLog under the PERF tag.
 * begin stores the current millis in a shared static map. end removes that entry, computes the
 * difference and logs "stage=<key> cost=<ms>" plus an optional extra. cancel removes without
 * logging, and isRunning checks presence. api logs a duration measured elsewhere, in the same line
 * style, without touching the map. Before DiagLog.init every such line is dropped.
 */
package com.jalvovex.utils.diag;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 进程级整体耗时打点（诊断日志方案）。
 *
 * <p>使用约定：
 * <ul>
 *   <li>{@link #begin(String)} / {@link #end(String)} 成对调用。</li>
 *   <li>{@link #end(String)} 会立刻将耗时写入 {@link DiagLog}，TAG 统一为 {@code "PERF"}。</li>
 *   <li>不处理并发的同名 key（调用方自行保证唯一命名），如有冲突以最后一次 begin 为准。</li>
 * </ul>
 *
 * <p>此处所有方法均线程安全；O(1) 内部映射。
 */
public final class PerfTrace {

    /* ********************************************************** */
    /*  常用 stage 定义：调用方统一用这些常量保证前缀一致。       */
    /* ********************************************************** */

    /** 扫码 → 拿到 orderNo */
    public static final String SCAN_TO_ORDERNO = "scan_to_orderno";
    /** 拿到 orderNo → 可投递 */
    public static final String ORDERNO_TO_DELIVERABLE = "orderno_to_deliverable";
    /** 等待开箱 */
    public static final String OPENBOX_WAIT = "openbox_wait";
    /** 照片上传 */
    public static final String PHOTO_UPLOAD = "photo_upload";
    /** 完整投递流程 */
    public static final String DELIVER_TOTAL = "deliver_total";
    /** 等待 OCR 识别 */
    public static final String OCR_WAIT = "ocr_wait";

    /* ********************************************************** */
    /*  start / end                                               */
    /* ********************************************************** */

    /** 各 key 的起始时间。 */
    public static final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();

    /**
     * Null or empty keys are ignored. Calling begin again for a running key overwrites its start,
     * so the later begin wins.
     */
    public static void begin(String key) {
        if (TextUtils.isEmpty(key)) return;
        startTimes.put(key, System.currentTimeMillis());
    }

    /**
     * 结束 key 的计时并把耗时写入日志；未调用过 {@link #begin(String)} 则不记录。
     */
    public static void end(String key) {
        end(key, null);
    }

    /**
     * 带附加信息版本。{@code extra} 追加在日志尾部。
     */
    public static void end(String key, String extra) {
        if (TextUtils.isEmpty(key)) return;
        // remove reads and clears in one step. If two threads end the same key, only one gets the
        // start and logs; the other returns silently.
        Long start = startTimes.remove(key);
        if (start == null) return;
        // For example, begin at 1,000 ms and end at 1,350 ms with key photo_upload logs
        // "stage=photo_upload cost=350".
        long cost = System.currentTimeMillis() - start;
        StringBuilder sb = new StringBuilder();
        sb.append("stage=").append(key)
                .append(" cost=").append(cost);
        if (!TextUtils.isEmpty(extra)) {
            sb.append(" ").append(extra);
        }
        DiagLog.i("PERF", sb.toString());
    }

    /**
     * 记录一次接口耗时（便捷封装）。
     *
     * @param api      接口名
     * @param costMs   耗时（毫秒）
     * @param httpCode HTTP 状态码（业务码可用 extra 传入）
     * @param extra    可选附加（如 "biz=0"）
     */
    public static void api(String api, long costMs, int httpCode, String extra) {
        // For example, api("login", 420, 200, "biz=0") logs "api=login cost=420 http=200 biz=0". A
        // null api name is written as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("api=").append(api)
                .append(" cost=").append(costMs)
                .append(" http=").append(httpCode);
        if (!TextUtils.isEmpty(extra)) {
            sb.append(" ").append(extra);
        }
        DiagLog.i("PERF", sb.toString());
    }

    /** 取消一个 key 的计时（宿主销毁时可主动释放）。 */
    public static void cancel(String key) {
        // After cancel, a later end for this key finds nothing and records nothing.
        if (TextUtils.isEmpty(key)) return;
        startTimes.remove(key);
    }

    /** 当前 key 是否已 begin 且尚未 end。 */
    public static boolean isRunning(String key) {
        if (TextUtils.isEmpty(key)) return false;
        // True from begin until the matching end or cancel removes the entry.
        return startTimes.containsKey(key);
    }
}
