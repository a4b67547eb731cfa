/*
 * Picks the one phone string used for local matching by trying sources in a fixed order and
 * returning the first usable one, or null. The bean's own mobile wins if it has no "转" and
 * PhoneUtils does not rate it INVALID. Otherwise masked strings are built from the bean's topThree
 * and lastFour. The OCR phone is tried last, under the same two checks as the mobile.
 */
package com.jalvovex.utils;

import com.jalvovex.bean.TipsModel;

/**
 * 电子面单手机号处理工具类
 * <p>
 * 统一处理手机号获取逻辑。
 * 支持优先级：mobile > topThree + **** + lastFour > ******* + lastFour > ocrPhone
 * </p>
 */
public class PrivacyPhoneUtils {

    /**
     * 检查字符串是否为null或空字符串
     * @param str 待检查字符串
     * @return 为null或空字符串返回true，否则返回false
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 获取可用于本地匹配的手机号（11位或脱敏格式）
     * <p>优先级：</p>
     * <ul>
     *   <li>1. 如果mobile格式有效（非"转"号），使用mobile</li>
     *   <li>2. 如果有topThree + lastFour，拼接为脱敏格式</li>
     *   <li>3. 如果只有lastFour，拼接为 ******* + lastFour</li>
     *   <li>4. 如果ocrPhone格式有效（非"转"号），使用ocrPhone</li>
     * </ul>
     *
     * @param currentBean     TipsModel.PrivacyBean，可为null
     * @param ocrPhone        OCR识别的手机号
     * @return 可用于匹配的手机号，无法获取时返回null
     */
    public static String getBestMatchablePhone(TipsModel.PrivacyBean currentBean, String ocrPhone) {
        if (currentBean != null && !isNullOrEmpty(currentBean.getMobile())) {
            String mobile = currentBean.getMobile();
            if (!mobile.contains("转") && PhoneUtils.checkPhonePattern(mobile) != PhoneUtils.PhoneFormatType.INVALID) {
                return mobile;
            }
        }

        if (currentBean != null
                && !isNullOrEmpty(currentBean.getTopThree())
                && !isNullOrEmpty(currentBean.getLastFour())) {
            // Example: topThree "138" and lastFour "5678" give "138****5678", eleven characters.
            // With only lastFour, the next step yields "*******5678".
            return currentBean.getTopThree() + "****" + currentBean.getLastFour();
        }

        if (currentBean != null && !isNullOrEmpty(currentBean.getLastFour())) {
            return "*******" + currentBean.getLastFour();
        }

        if (!isNullOrEmpty(ocrPhone) && !ocrPhone.contains("转")
                && PhoneUtils.checkPhonePattern(ocrPhone) != PhoneUtils.PhoneFormatType.INVALID) {
            return ocrPhone;
        }

        return null;
    }
}
