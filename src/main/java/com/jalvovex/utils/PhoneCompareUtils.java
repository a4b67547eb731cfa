/*
 * Decides how a recipient phone number is shown by checking an API number and prefix against
 * OCR-read last four digits, and reports fixed character spans to highlight. decide first requires
 * both numbers and a matching suffix, then branches on the format that
 * PhoneUtils.checkPhonePattern returns for the API number. computePhoneHighlightRanges is
 * independent of decide and only reports which fixed spans apply. Neither method keeps state.
 */
package com.jalvovex.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号比较工具类。
 * <p>
 * 用于计算手机号高亮区间及选择展示所用的数据源。
 */
public final class PhoneCompareUtils {

    /**
     * 数据源选择结果
     */
    public enum Decision {
        /** 使用 OCR 数据原样展示 */
        USE_OCR_DIRECT,
        /** 使用 OCR 数据匹配展示 */
        USE_OCR_MATCH,
        /** 使用 API 数据匹配展示 */
        USE_API_MATCH
    }

    /**
     * 判断字符串是否为 null 或空
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 计算电话号码中需要高亮显示的区间列表。
     * <p>
     * 有 OCR 尾号时高亮后4位 [7, 11]，有 API 号码时高亮前3位 [0, 3]。
     */
    public static List<int[]> computePhoneHighlightRanges(String apiPhone, String ocrLastFour) {
        // Spans are half-open start/end index pairs. With both inputs present the result is [[7,
        // 11], [0, 3]], tail span first; with neither it is an empty list.
        List<int[]> ranges = new ArrayList<>();
        // OCR 尾部 4 位
        if (!isNullOrEmpty(ocrLastFour)) {
            ranges.add(new int[]{7, 11});
        }
        // 前 3 位
        if (!isNullOrEmpty(apiPhone)) {
            ranges.add(new int[]{0, 3});
        }
        return ranges;
    }

    /**
     * 判断应该使用哪个数据源进行展示。
     * <ul>
     *   <li>号码为空或尾号不一致 → API 匹配结果</li>
     *   <li>完整 11 位：无前3位或前3位一致 → OCR 原样，否则 API 匹配结果</li>
     *   <li>3-4 格式：无前3位 → OCR 匹配，否则 API 匹配结果</li>
     *   <li>其他格式 → API 匹配结果</li>
     * </ul>
     *
     * @param apiPhone      电话号码
     * @param apiTopThree   前3位
     * @param ocrLastFour   尾4位
     */
    public static Decision decide(String apiPhone, String apiTopThree,
                                  String ocrLastFour) {
        if (isNullOrEmpty(apiPhone) || isNullOrEmpty(ocrLastFour)) {
            return Decision.USE_API_MATCH;
        }

        // Example: "138****5678" with OCR tail "5678" passes this check, while a tail of "5679"
        // falls back to API matching.
        if (!apiPhone.endsWith(ocrLastFour)) {
            return Decision.USE_API_MATCH;
        }

        boolean hasTopThree = !isNullOrEmpty(apiTopThree);
        PhoneUtils.PhoneFormatType format = PhoneUtils.checkPhonePattern(apiPhone);

        switch (format) {
            case COMPLETE:
                if (hasTopThree) {
                    // Only the first three characters are compared, so a COMPLETE number whose
                    // prefix differs from apiTopThree is sent to API matching.
                    String apiTop3 = apiPhone.substring(0, 3);
                    return apiTop3.equals(apiTopThree)
                            ? Decision.USE_OCR_DIRECT
                            : Decision.USE_API_MATCH;
                }
                return Decision.USE_OCR_DIRECT;

            case THREE_FOUR:
                return hasTopThree
                        ? Decision.USE_API_MATCH
                        : Decision.USE_OCR_MATCH;

            default:
                return Decision.USE_API_MATCH;
        }
    }
}
