/*
 * Chains into the default uncaught exception handler. install saves whatever handler was set
 * before and registers a CrashHandler. On any uncaught throwable, that handler writes a plain-text
 * report to one file in internal storage and then passes the exception on. Each crash overwrites
 * the file, so readLastCrash returns only the latest report until clearLastCrash deletes it. The
 * read and clear helpers are static and need only a Context, so they work on a later launch.
 */
package com.jalvovex.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理器（自定义未捕获异常处理器）
 * <p>
 * 注册为 App 的默认未捕获异常处理器，拦截主线程和子线程中未捕获的异常，
 * 整理崩溃信息（时间、版本、设备、系统、线程、堆栈）后写入文件，
 * 然后委托给原默认处理器继续处理。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String CRASH_FILE = "last_crash.txt"; // 崩溃记录文件名

    public final Context context; // 应用级 Context
    public final Thread.UncaughtExceptionHandler defaultHandler; // 原默认异常处理器

    /**
     * @param con            应用 Context
     * @param defaultHandler 原默认未捕获异常处理器（处理完自定义逻辑后交给它）
     */
    public CrashHandler(Context con, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = con;
        this.defaultHandler = defaultHandler;
    }

    /** 安装崩溃处理器：保存原默认处理器并注册自身 */
    public static void install(Context context) {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Storing the application context keeps the process-wide handler from holding an activity.
        // Calling install twice wraps the first CrashHandler in the second, and both write the
        // report.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), defaultHandler));
    }

    /**
     * 构建崩溃报告文本，包含：时间、版本、设备、系统、线程、异常堆栈
     */
    public final String buildReport(Thread t, Throwable e) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads that crash at the same time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return "=== 崩溃报告 ===\n"
                + "时间:  " + time + "\n"
                + "版本:  2.2.4 (169)\n"
                + "设备:  " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "系统:  Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "线程:  " + t.getName() + "\n"
                + "\n异常详情:\n"
                + Log.getStackTraceString(e);
    }

    /** 将崩溃报告写入文件 */
    public final void saveLastCrash(String report) {
        File file = new File(context.getFilesDir(), CRASH_FILE);
        // append=false truncates the file, so only the newest report survives.
        try (Writer writer = new FileWriter(file, false)) {
            writer.write(report); // 覆盖写入最新崩溃信息
        } catch (Exception ex) {
            Log.e("CrashHandler", "写入崩溃文件失败", ex);
        }
    }

    /**
     * 读取上次崩溃记录。
     *
     * @return 崩溃文件不存在、为空或读取失败时返回 null，否则返回文件内容
     */
    public static String readLastCrash(Context context) { // 返回上次崩溃记录
        File f = new File(context.getFilesDir(), CRASH_FILE);
        if (!f.exists()) {
            return null;
        }

        try (Reader reader = new FileReader(f)) {
            // The byte length is at least the number of decoded characters, so the buffer is big
            // enough. An empty file gives a zero-length buffer, read returns 0, and the method
            // returns null.
            char[] buffer = new char[(int) f.length()];
            int charsRead = reader.read(buffer);
            return charsRead > 0 ? new String(buffer, 0, charsRead) : null;
        } catch (Exception ignored) {
            return null;
        }

    }

    public static void clearLastCrash(Context context) { // 清空崩溃记录
        File f = new File(context.getFilesDir(), CRASH_FILE);
        // The delete result is ignored, so clearing when no file exists is not an error.
        f.delete();
    }

    /**
     * 未捕获异常回调 — 保存报告并委托原处理器处理
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Building and saving are wrapped so that a failure there cannot stop the exception from
        // reaching the original handler.
        try {
            saveLastCrash(buildReport(t, e));
        } catch (Exception ex) {
            Log.e("CrashHandler", "保存崩溃日志失败", ex);
        }
        // Without an earlier handler, nothing happens after the report is saved.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
