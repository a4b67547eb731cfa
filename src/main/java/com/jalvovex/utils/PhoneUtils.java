/*
 * Checks mobile numbers with regular expressions and compares a partly masked number with a full
 * one. checkPhonePattern sorts a string into the full layout or one of three masked layouts.
 * comparePhonesByFormat uses that layout to choose which visible digits to match. matchPhone keeps
 * the OCR number when it fits the masked number from the order query.
 */
package com.jalvovex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    public static final String PHONE_PATTERN = "^1\\d{10}$";
    //手机号码校验规则（11位）
    public static boolean checkMobile(String mobile) {
        // Accepts any 11 digits, without the leading 1 that PHONE_PATTERN requires.
        return Pattern.matches("\\d{11}", mobile);
    }


    public static boolean isPhoneNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(phoneNumber);
        // Because the pattern has both anchors, find succeeds only on the whole string, which
        // gives the same result as Pattern.matches.
        return matcher.find();
    }

    /**
     * 手机号格式：完整11位、前3后4（138****5678）、前3后3（138*****678）、仅后4位（*******5678），
     * 其余（含"转"分机号、位数不对）为 INVALID
     */
    public enum PhoneFormatType {
        COMPLETE,
        THREE_FOUR,
        THREE_THREE,
        LAST_FOUR,
        INVALID
    }

    public static PhoneFormatType checkPhonePattern(String phone) {
        if (phone == null) {
            return PhoneFormatType.INVALID;
        }
        if (Pattern.matches(PHONE_PATTERN, phone)) {
            return PhoneFormatType.COMPLETE;
        }
        if (Pattern.matches("^1\\d{2}\\*{4}\\d{4}$", phone)) {
            return PhoneFormatType.THREE_FOUR;
        }
        if (Pattern.matches("^1\\d{2}\\*{5}\\d{3}$", phone)) {
            return PhoneFormatType.THREE_THREE;
        }
        if (Pattern.matches("^\\*{7}\\d{4}$", phone)) {
            return PhoneFormatType.LAST_FOUR;
        }
        return PhoneFormatType.INVALID;
    }

    /**
     * 按 formatPhone 的格式比较 phone：只比较 formatPhone 中露出的数字。
     * 例如 "138****5678" 与 "13812345678" 一致，与 "13912345678" 不一致；INVALID 格式一律不一致。
     */
    public static boolean comparePhonesByFormat(String formatPhone, String phone) {
        // Requiring exactly 11 characters lines up the prefix and suffix checks below with the
        // masked positions.
        if (phone == null || phone.length() != 11) {
            return false;
        }
        switch (checkPhonePattern(formatPhone)) {
            case COMPLETE:
                return formatPhone.equals(phone);
            case THREE_FOUR:
                return phone.startsWith(formatPhone.substring(0, 3)) && phone.endsWith(formatPhone.substring(7));
            case THREE_THREE:
                // For "138*****678", substring(8) is "678", the last three digits.
                return phone.startsWith(formatPhone.substring(0, 3)) && phone.endsWith(formatPhone.substring(8));
            case LAST_FOUR:
                return phone.endsWith(formatPhone.substring(7));
            default:
                return false;
        }
    }

    /**
     * 合并查单返回的手机号与识别到的手机号：识别号码符合查单号码的格式时用识别号码（露出的位数不少于查单号码），
     * 否则用查单号码；无查单号码时用识别号码。两者都为空时返回 ""，不返回 null。
     */
    public static String matchPhone(String privacyPhone, String ocrPhone) {
        if (privacyPhone == null || privacyPhone.isEmpty()) {
            return ocrPhone == null ? "" : ocrPhone;
        }
        // A null or mismatched ocrPhone fails the comparison, so the number from the query is
        // kept.
        return comparePhonesByFormat(privacyPhone, ocrPhone) ? ocrPhone : privacyPhone;
    }
}
