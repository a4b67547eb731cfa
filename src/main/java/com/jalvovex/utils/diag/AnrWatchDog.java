/*
 * A daemon background thread that checks whether the main thread is still running posted work.
 * Each round it clears a volatile flag, posts a task to the main looper that sets the flag, and
 * then sleeps. If the flag is still clear afterwards, it logs the main thread's stack through
 * DiagLog, once per stall. The thread runs until it is interrupted and must be started with
 * start().
 */
package com.jalvovex.utils.diag;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * ANR 看门狗：测主线程响应。
 *
 * 每轮往主线程投一个微任务，5 秒内若没被执行，记录 ANR 与主线程堆栈；
 * 之后再等 2 秒进入下一轮。
 */
public final class AnrWatchDog extends Thread {

    private static final long TICK_INTERVAL_MS = 5000L;
    private static final long TICK_TIMEOUT_MS  = 2000L;
    private static final long SUSPEND_THRESHOLD_MS = 8000L;

    public final Handler mainHandler;
    /**
     * This is volatile because markResponded sets it on the main thread while the watchdog thread
     * reads it.
     */
    public volatile boolean tickAcknowledged = true;
    /**
     * Keeps a stall that spans several rounds from being logged more than once. It is cleared
     * after any round in which the main thread responded, or one treated as a pause.
     */
    public boolean anrReported = false;

    public AnrWatchDog() {
        super("anr-watchdog");
        this.mainHandler = new Handler(Looper.getMainLooper());
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            tickAcknowledged = false;
            // 这个 Runnable 只标记"主线程当前可以运行任务"，本身不进业务逻辑。
            mainHandler.post(this::markResponded);

            long start = SystemClock.uptimeMillis();
            try {
                Thread.sleep(TICK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            long elapsedSinceTick = SystemClock.uptimeMillis() - start;
            // Example: if the 5000 ms sleep measured 9000 ms of uptime, that is above 8000, so the
            // round is skipped instead of blaming the main thread.
            if (elapsedSinceTick > SUSPEND_THRESHOLD_MS) {
                // 进程被系统暂停，不是 ANR
                DiagLog.i("ANR", "进程曾被系统暂停 " + elapsedSinceTick + "ms，本轮不判定 ANR");
                anrReported = false;
                continue;
            }

            if (!tickAcknowledged) {
                if (!anrReported) {
                    anrReported = true;
                    reportAnr();
                }
            } else {
                anrReported = false;
            }

            try {
                // Each round therefore lasts about 7000 ms, and only the first 5000 ms count
                // toward the check; the flag is cleared again before the next post.
                Thread.sleep(TICK_TIMEOUT_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void markResponded() {
        tickAcknowledged = true;
    }

    public final void reportAnr() {
        try {
            Thread mainThread = Looper.getMainLooper().getThread();
            StackTraceElement[] stack = mainThread.getStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("主线程卡死超过 ").append(TICK_INTERVAL_MS)
                    .append("ms | ").append(DiagLog.deviceInfo()).append('\n');
            sb.append("主线程当前堆栈(state=").append(mainThread.getState()).append(")：\n");
            for (StackTraceElement e : stack) {
                sb.append("    at ").append(e.toString()).append('\n');
            }
            DiagLog.e("ANR", sb.toString());
        } catch (Throwable ignored) {
            // 兜底，看门狗线程任何异常都不能退出
        }
    }
}
