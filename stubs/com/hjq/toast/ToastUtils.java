/*
 * Stand-in for the toast library's ToastUtils, written from the app's calls; the library is not
 * served by Maven Central. Shows each message as a system Toast on the main thread, replacing the
 * one still on screen. init must be called once with the Application first.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(int id) {
        checkInit();
        show(application.getResources().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    /** Empty text shows nothing; long text stays longer. */
    public static void show(CharSequence text) {
        checkInit();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable showIt = () -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showIt);
        }
    }

    private static void checkInit() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
    }
}
