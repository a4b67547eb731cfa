/*
 * Precompiled regular expressions for masked phone numbers, digit strings and similar text, plus
 * helpers that test a string against them. Every helper uses matches(), so the pattern must cover
 * the whole input, not just part of it.
 */
package com.jalvovex.utils;

import java.util.regex.Pattern;

public class NumberUtils {
    /**
     * phonePattern and maskedPhonePattern are the same expression, so both pre3Last4 helpers give
     * the same answer. For example, "138****8936" matches and "138-8936" does not.
     */
    public static Pattern phonePattern = Pattern.compile("^1[0-9]{2,}(\\*){1,}[0-9]{4,}$");
    /**
     * Optional minus sign, digits, then an optional fraction with at least one digit. "-3.5" and
     * "12" match, while ".5", "3." and "+1" do not.
     */
    public static Pattern decimalPattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
    /**
     * The whole string must be made of *, _ and digits, ending in at least four digits. "****8936"
     * and "8936" match, "ab8936" does not.
     */
    public static Pattern last4DigitsPattern = Pattern.compile("[*_0-9]{0,}\\d{4,}$");
    public static Pattern maskedPhonePattern = Pattern.compile("^1[0-9]{2,}(\\*){1,}[0-9]{4,}$");
    public static Pattern num_char_star_heng = Pattern.compile("^[-*,A-Z0-9]*$");
    public static Pattern only_num_star = Pattern.compile("^[*,0-9]*$");
    public static Pattern only_number = Pattern.compile("^[0-9]*$");
    public static Pattern pre_one_star_last3 = Pattern.compile("^[1*][0-9,*]{1,}[0-9]{3,}$");
    /**
     * Digits, the character 转, then digits, for example "100转23".
     */
    public static Pattern num_turn_num = Pattern.compile("^[0-9]+[转][0-9]+$"); // 转的单独判断
    /**
     * Any text, then "[", at least four digits, then any digits, commas or "]". For example,
     * "Station[3017]" matches.
     */
    public static Pattern four_num_after_name = Pattern.compile("[\\s\\S]*[\\[][0-9]{4,}[0-9,\\]]*"); // 名称后带 [编号]，如：[3017]、[4072]，编号至少4位

    /**
     * 匹配关键字 如：138****8936 这类格式
     */
    public static boolean pre3Last4Pattern(String str) {
        return maskedPhonePattern.matcher(str).matches();
    }

    /**
     * 匹配关键字 如：138****8936 这类格式
     */
    public static boolean pre3Last4Pattern2(String str) {
        return phonePattern.matcher(str).matches();
    }

    /**
     * 匹配由 *、_、数字组成且以至少4位数字结尾的字符串
     */
    public static boolean last4Pattern(String str) {
        return last4DigitsPattern.matcher(str).matches();
    }


    /**
     * 用于判断 double 或者 int 字符串
     */
    public static boolean isNumber(String str) {
        return decimalPattern.matcher(str).matches();
    }

    /**
     * 判断str是否完全匹配pattern
     */
    public static boolean isMatchPattern(String str, Pattern pattern) {
        // A null str throws NullPointerException from matcher().
        return pattern.matcher(str).matches();
    }
}
