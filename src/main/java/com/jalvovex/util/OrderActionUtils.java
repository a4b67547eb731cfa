/*
 * Static helpers for order screens: a phone-number format check and its error message, plus two
 * null-safe tests on a PostOrder's status and privacy type. The error-message method reuses the
 * phone check, and both rely on isNullOrEmpty.
 */
package com.jalvovex.util;

import com.jalvovex.bean.PostOrderResult;

/**
 * 订单操作工具类 提供输入验证等通用逻辑
 */
public class OrderActionUtils {

    /**
     * 验证手机号
     *
     * @param phone 手机号
     * @return 验证结果(true: 通过, false: 不通过)
     */
    public static boolean validatePhoneNumber(String phone) {
        if (isNullOrEmpty(phone)) {
            return false;
        }

        // Accepts exactly eleven digits starting with 1; the input is trimmed first, so "
        // 13800000000 " passes.
        String regex = "^1[0-9]{10}$";
        return phone.trim().matches(regex);
    }

    /**
     * 获取手机号验证错误消息
     *
     * @param phone 手机号
     * @return 错误消息，如果验证通过则返回null
     */
    public static String getPhoneValidationError(String phone) {
        // The extra trim check makes a whitespace-only value report "empty" rather than "bad
        // format".
        if (isNullOrEmpty(phone) || phone.trim().isEmpty()) {
            return "手机号不能为空";
        }

        if (!validatePhoneNumber(phone)) {
            return "手机号格式不正确";
        }

        return null;
    }

    /**
     * 判断是否应该显示操作按钮
     *
     * @param record 取件记录
     * @return 是否显示按钮
     */
    public static boolean shouldShowActionButtons(PostOrderResult.PostOrder record) {
        // Only status 0 shows the buttons; a null record or null status counts as hidden.
        return record != null && record.getOrderStatus() != null && record.getOrderStatus() == 0;
    }

    /**
     * 判断是否是隐私号
     *
     * @param record 取件记录
     * @return 是否是隐私号
     */
    public static boolean isPrivacyNumber(PostOrderResult.PostOrder record) {
        // Any non-null privacy type other than 0 counts as a privacy number.
        return record != null && record.getPrivacyType() != null && record.getPrivacyType() != 0;
    }

    /**
     * 判断字符串是否为空
     *
     * @param str 字符串
     * @return 是否为空
     */
    public static boolean isNullOrEmpty(String str) {
        // Whitespace is not treated as empty here; callers that need that trim first.
        return str == null || str.length() == 0;
    }
}
