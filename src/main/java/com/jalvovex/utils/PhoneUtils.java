package com.jalvovex.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    public static final String PHONE_PATTERN = "^1\\d{10}$";
    //手机号码校验规则（11位）
    public static boolean checkMobile(String mobile) {
        // Any 11 digits pass, with no prefix rule. A null argument throws.
        return Pattern.matches("\\d{11}", mobile);
    }


    public static boolean isPhoneNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(phoneNumber);
        // With ^ and $ in the pattern, find() matches only the whole string: "1" followed by 10
        // digits.
        return matcher.find();
    }
}
