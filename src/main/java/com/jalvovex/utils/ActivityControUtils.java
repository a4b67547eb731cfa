package com.jalvovex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen from the activity on top (recorded by TianUtils), or from the application in a
 * new task when none is open.
 */
public class ActivityControUtils {

    public static void startActivity(Class<?> cls) {
        startActivity(new Intent(TianUtils.getContext(), cls));
    }

    public static void startActivity(Intent intent) {
        Activity top = TianUtils.sTopActivityWeakRef == null ? null : TianUtils.sTopActivityWeakRef.get();
        Context context = top;
        if (top == null || top.isFinishing()) {
            context = TianUtils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
