/*
 * Maps box size codes 2 to 5 to Chinese size labels. Null or any other code gives an empty string.
 */
package com.jalvovex.utils;

public class SizeUtils {
    public static String getSizeStr(Integer size) {
        if (size == null) {
            return "";
        }
        String sizeStr = "";
        sizeStr = size == 2 ? "大箱格" : sizeStr;
        sizeStr = size == 3 ? "中箱格" : sizeStr;
        sizeStr = size == 4 ? "小箱格" : sizeStr;
        sizeStr = size == 5 ? "迷你箱格" : sizeStr;
        return sizeStr;
    }
}
