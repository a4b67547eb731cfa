/*
 * Finishes the given activity after five minutes without a call to onActivity, counting on a
 * main-looper Handler; construction starts the first countdown and shutdown cancels it without
 * finishing.
 */
package com.jalvovex.ocr.scanner.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫描页长时间无操作（无解码结果）时关闭页面，避免相机一直开着耗电。
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable;

    public InactivityTimer(Activity activity) {
        finishRunnable = activity::finish;
        onActivity();
    }

    /**
     * Starts the countdown again.
     */
    public void onActivity() {
        // Removing first keeps at most one finish pending, so repeated calls push it back instead
        // of stacking.
        handler.removeCallbacks(finishRunnable);
        handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finishRunnable);
    }
}
