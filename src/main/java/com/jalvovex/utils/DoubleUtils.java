/*
 * Formats a double with exactly two decimals through one shared DecimalFormat, for example 1.5 →
 * "1.50".
 */
package com.jalvovex.utils;

import java.text.DecimalFormat;

public class DoubleUtils {
    public static final DecimalFormat formatter = new DecimalFormat("0.00");
    /**
     * 获得指定格式的string
     */
    public static String getDoubleFormat(final double transValue) {
        return formatter.format(transValue);
    }
}
