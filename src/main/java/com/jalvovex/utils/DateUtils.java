/*
 * Date helpers: one formats a Date with a caller-supplied pattern, the other splits the time from
 * a given moment to a "yyyy-MM-dd HH:mm:ss" deadline into hours and leftover minutes.
 */
package com.jalvovex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 日期
 ****/
public class DateUtils {

    /**
     * 用指定的格式转换时间
     */
    public static String formatWithFomatter(Date date, String pattern) {
        // An invalid pattern throws from this constructor, which is outside the try; only format
        // failures, such as a null date, end in the empty string.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /*
     * 时间差计算
     * */
    public static Map<String, Long> getHourAndMinute(Date nowDate, String orderLimitTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, Long> map = new HashMap<>();
        long hour = 0;
        long min = 0;
        try {
            Date date = format.parse(orderLimitTime);
            long days;
            // The difference is in milliseconds, and integer division truncates. For example,
            // 2h30m59s ahead is 9059000 ms, giving hour 2 and min 150 − 120 = 30. hour counts
            // total hours, not hours within a day, a past deadline gives negative values, and an
            // unparsable string leaves both at 0.
            long l = date.getTime() - nowDate.getTime();
            days = l / (60 * 60 * 1000 * 24);
            hour = l / (60 * 60 * 1000) - days * 24 + days * 24;
            min = l / (60 * 1000) - hour * 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        map.put("hour", hour);
        map.put("min", min);
        return map;
    }

}
