/*
 * Computes the seconds between two times. One method compares a formatted local date string with
 * an epoch-second value or the current time. The other compares an epoch-millisecond value with
 * now.
 */
package com.jalvovex.utils;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public class TimeDifferenceUtil {

    /**
     * @param dateStr   yyyy-MM-dd HH:mm:ss 格式的时间
     * @param timeStamp 秒级时间戳，非必要，不大于0时取当前时间
     * @return 单位： 秒
     */
    public static long getTimeDifferenceInSeconds(String dateStr, long timeStamp) {
        LocalDateTime dateTime;
        if (timeStamp > 0) {
            // Epoch seconds are converted in the system default zone so they can be compared with
            // the zone-less parsed string.
            dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(timeStamp), ZoneId.systemDefault());
        } else {
            dateTime = LocalDateTime.now();
        }

        // 指定日期时间格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime parseDateTime;
        try {
            // 解析给定的日期和时间字符串
            parseDateTime = LocalDateTime.parse(dateStr, formatter);
        } catch (Exception e) {
            // Any parse failure, including a null dateStr, becomes this IllegalArgumentException.
            throw new IllegalArgumentException("给定时间格式不正确，请使用 yyyy-MM-dd HH:mm:ss 格式");
        }
        // 计算时间差
        return Duration.between(parseDateTime, dateTime).getSeconds();
    }

    /**
     * @param timeStamp 毫秒级时间戳
     * @return 单位： 秒
     */
    public static long getTimeDifferenceInSeconds(long timeStamp) {
        // abs drops the direction and division truncates, so 1999 ms in either direction gives 1.
        long parseDateTime = timeStamp;
        // 获取当前时间
        long now = System.currentTimeMillis();
        // 计算时间差
        return Math.abs(now - parseDateTime) / 1000;
    }


}
