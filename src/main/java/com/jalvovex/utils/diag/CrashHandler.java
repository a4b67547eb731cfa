/*
 * Installs itself as the process-wide default uncaught exception handler and remembers the handler
 * that was set before. On a crash it logs the exception through DiagLog, passes a short summary to
 * SafeModeGuard, and then hands the same thread and throwable to the previous handler.
 */
package com.jalvovex.utils.diag;

import android.content.Context;

/**
 * 全局崩溃捕获器。
 *
 * 安装后，所有未捕获异常会被写入诊断日志，并把崩溃摘要交给 SafeModeGuard 记录；
 * 然后转交给原先的默认 handler。
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context appContext;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static void install(Context context) {
        // DiagLog is initialised before the handler is registered, so logging is already set up by
        // the time any crash reaches it.
        DiagLog.init(context);
        CrashHandler handler = new CrashHandler();
        handler.appContext = context.getApplicationContext();
        handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String tag = "CRASH";
            DiagLog.crashSync(tag,
                    "程序崩溃闪退 thread=" + thread.getName() + " | " + DiagLog.deviceInfo(),
                    throwable);
            if (appContext != null && throwable != null) {
                StackTraceElement[] stack = throwable.getStackTrace();
                // An example summary is "IllegalStateException: bad state", followed by a newline
                // and "    at " plus the top stack frame; when there are no frames, the text after
                // "at" is empty.
                String topLine = (stack != null && stack.length > 0) ? stack[0].toString() : "";
                String reason = throwable.getClass().getSimpleName() + ": " + throwable.getMessage()
                        + "\n    at " + topLine;
                SafeModeGuard.recordCrashBrief(appContext, reason);
            }
        } catch (Throwable ignored) {
        }

        // Any failure while recording is swallowed above, so this chaining step still runs; with
        // no previous handler, the method simply returns.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
