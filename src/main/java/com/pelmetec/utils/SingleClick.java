/*
 * Reports whether each call comes within three seconds of the previous call, using shared static
 * time.
 */
package com.pelmetec.utils;

/**
 * 连续点击
 *
 */

public class SingleClick {
    public static long lastClickTime=0;

    public static boolean isSingle() {
        long time = System.currentTimeMillis();
        // First call compares against zero, so it returns false; calls 2000 ms apart return true.
        boolean single = time -lastClickTime <= 3000;
        lastClickTime = time;
        return single;
    }

}
