/*
 * Keeps the on/off switch and count threshold of the redelivery reminder in Hawk storage, and
 * builds the styled dialog text. shouldRemind reads both stored values on every call, so changes
 * made through setEnabled or setThreshold apply at the next check, with no cached state. Threshold
 * writes are clamped to 1..5, and reads fall back to the default when the stored value lies
 * outside that range.
 */
package com.jalvovex.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.jalvovex.HawkKey;
import com.orhanobut.hawk.Hawk;

/**
 * 重投提醒辅助类
 * <p>
 * 管理重投提醒功能的启用状态和触发阈值，
 * 并构建提醒弹窗的消息内容（含高亮/加粗/红色样式）。
 * </p>
 */
public class RedeliverRemindHelper {

    /** 默认阈值：成功重投1次后即提醒 */
    public static final int DEFAULT_THRESHOLD = 1;
    /** 默认启用状态 */
    public static final boolean DEFAULT_ENABLED = true;
    /** 阈值范围：1~5 */
    public static final int MIN_THRESHOLD = 1;
    /**
     * These bounds are enforced twice: by clamping in setThreshold and by the range check in
     * getThreshold.
     */
    public static final int MAX_THRESHOLD = 5;

    /**
     * 构建重投提醒弹窗的消息内容
     * <p>
     * 次数部分使用红色+加粗+1.3倍字号，例如：
     * <pre>
     * "当前单号已重投 N 次，是否要继续投递？"
     * </pre>
     * </p>
     *
     * @param redeliverCount 已重投成功次数
     * @return 格式化后的 CharSequence 消息内容
     */
    public static CharSequence buildRemindMessage(int redeliverCount) {
        String countText = "已重投 " + redeliverCount + " 次";
        String fullMsg = "当前单号" + countText + "，是否要继续投递？";

        SpannableString spannable = new SpannableString(fullMsg);

        // 找到"已重投 N 次"在 fullMsg 中的位置，进行加粗+放大+红色处理
        int countStart = "当前单号".length();
        int countEnd = countStart + countText.length();

        // 红色高亮
        spannable.setSpan(
                new ForegroundColorSpan(0xFFE8402A),
                countStart,
                countEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 加粗
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                countStart,
                countEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 放大（1.3倍当前字号）
        spannable.setSpan(
                new RelativeSizeSpan(1.3f),
                countStart,
                countEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * 设置提醒功能是否启用
     *
     * @param enabled true 启用，false 禁用
     */
    public static void setEnabled(boolean enabled) {
        Hawk.put(HawkKey.KEY_REDELIVER_REMIND_ENABLED, enabled);
    }

    /**
     * 获取提醒功能是否启用
     *
     * @return true 启用，false 禁用，默认 true
     */
    public static boolean isEnabled() {
        return Hawk.get(HawkKey.KEY_REDELIVER_REMIND_ENABLED, DEFAULT_ENABLED);
    }

    /**
     * 设置触发提醒的阈值
     * <p>
     * 阈值范围 1~5，超出范围将被自动限制。
     * 例如设为 3 表示重投成功 3 次后才提醒。
     * </p>
     *
     * @param threshold 触发阈值（1~5）
     */
    public static void setThreshold(int threshold) {
        // Example: 0 is stored as 1, 9 as 5, and 3 unchanged.
        int clamped = Math.max(MIN_THRESHOLD, Math.min(MAX_THRESHOLD, threshold));
        Hawk.put(HawkKey.KEY_REDELIVER_REMIND_THRESHOLD, clamped);
    }

    /**
     * 获取当前设置的阈值
     *
     * @return 触发阈值，默认 1，范围 1~5
     */
    public static int getThreshold() {
        int stored = Hawk.get(HawkKey.KEY_REDELIVER_REMIND_THRESHOLD, DEFAULT_THRESHOLD);
        // 防御性校验：确保存储的值在合法范围内
        if (stored < MIN_THRESHOLD || stored > MAX_THRESHOLD) {
            return DEFAULT_THRESHOLD;
        }
        return stored;
    }

    /**
     * 判断是否应该展示重投提醒弹窗
     * <p>
     * 条件：功能已启用 && 成功重投次数 >= 当前阈值。
     * </p>
     *
     * @param successCount 该单号的成功重投次数
     * @return true 需要提醒，false 不提醒
     */
    public static boolean shouldRemind(int successCount) {
        // With the default threshold of 1, any count of 1 or more reminds while the feature is
        // enabled. A count of 0 never reminds, because the threshold is always at least 1.
        return isEnabled() && successCount >= getThreshold();
    }
}
