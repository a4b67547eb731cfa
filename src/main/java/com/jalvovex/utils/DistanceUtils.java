/*
 * Formats a metre count after the prefix "距当前位置：": over 1000 as kilometres with two decimals (1500
 * → "1.50km"), otherwise as a double (800 → "800.0m"), and null as nothing.
 */
package com.jalvovex.utils;

public class DistanceUtils {
    public static String getDistance(Integer distance) {
        String distanceStr = "";
        if(distance!=null) {
            double dis = Double.valueOf(distance);
            distanceStr = dis > 1000 ? DoubleUtils.getDoubleFormat(dis / 1000f) + "km" : dis + "m";
        }
       return "距当前位置："+ distanceStr;
    }
}
