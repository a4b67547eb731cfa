/*
 * Returns true when this call comes within 3000 ms of the previous one; all callers share one
 * static timestamp.
 */
package com.jalvovex.utils;

public class SingleClick {

    public static long lastClickTime = 0;

    public static boolean isSingle() {
        long time = System.currentTimeMillis();
        boolean isSingle = (time - lastClickTime) <= 3 * 1000;
        lastClickTime = time;
        return isSingle;
    }
}
