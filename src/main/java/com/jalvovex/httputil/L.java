package com.jalvovex.httputil;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * 类说明：统一打印log信息
 */
@SuppressWarnings("unused")
public class L {
    /**
     * When false, only error-level output prints; debug, info, verbose and warn are dropped.
     */
    public static boolean debuggable;

    /**
     * Gets the caller tag.
     *
     * @return String
     */
    public static String getCallerTag() {
        StackTraceElement callerStackElement = getCallerStackElement();
        return formatStackElement(callerStackElement);
    }

    /**
     * Format stack element string.
     *
     * @param stackElement the stack element
     * @return String
     */
    public static String formatStackElement(StackTraceElement stackElement) {
        String className = stackElement.getClassName();
        int cutPosition = className.lastIndexOf(".");
        String cutName = className.substring(cutPosition + 1);
        return String.format(Locale.CHINA,
                "%s.%s(Line:%d)",
                cutName,
                stackElement.getMethodName(),
                stackElement.getLineNumber());
    }

    /**
     * Gets caller stack element.
     *
     * @return StackTraceElement
     */
    public static StackTraceElement getCallerStackElement() {
        // Index 5 assumes a fixed call depth: a public L method calls getCallerTag directly.
        // Adding or removing a wrapper in between shifts the result to the wrong frame.
        StackTraceElement[] callStack = Thread.currentThread().getStackTrace();
        return callStack[5];
    }

    /**
     * Debug with caller tag int.
     *
     * @param msg the msg
     * @return int
     */
    public static int d(String msg) {
        // The caller tag is computed only when debuggable, so the stack walk costs nothing
        // otherwise.
        return debuggable ? printLog(Log.DEBUG, getCallerTag(), msg) : -1;
    }

    /**
     * Debug caller with throwable int.
     *
     * @param msg the msg
     * @return int
     */
    public static int d(String msg, Throwable tr) {
        return debuggable ? printLog(Log.DEBUG, getCallerTag(), msg + "\n" + getStackTraceString(tr)) : -1;
    }

    /**
     * Debug int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return int
     */
    public static int d(String tag, String msg) {
        return debuggable ? printLog(Log.DEBUG, tag, msg) : -1;
    }

    /**
     * Debug with throwable int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return int
     */
    public static int d(String tag, String msg, Throwable tr) {
        return debuggable ? printLog(Log.DEBUG, tag, msg + "\n" + getStackTraceString(tr)) : -1;
    }

    /**
     * Error with caller tag int.
     *
     * @param msg the msg
     * @return int
     */
    public static int e(String msg) {
        // Error output is not gated, since printLog always lets ERROR through.
        return printLog(Log.ERROR, getCallerTag(), msg);
    }

    /**
     * Error caller throwable int.
     *
     * @param tr the tr
     * @return int
     */
    public static int e(Throwable tr) {
        return printLog(Log.ERROR, getCallerTag(), getStackTraceString(tr));
    }

    /**
     * Error caller with throwable int.
     *
     * @param msg the msg
     * @param tr  the tr
     * @return int
     */
    public static int e(String msg, Throwable tr) {
        return printLog(Log.ERROR, getCallerTag(), msg + "\n" + getStackTraceString(tr));
    }

    /**
     * Error int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return int
     */
    public static int e(String tag, String msg) {
        return printLog(Log.ERROR, tag, msg);
    }

    /**
     * Error with throwable int.
     *
     * @param tag the tag
     * @param msg the msg
     * @param tr  the tr
     * @return int
     */
    public static int e(String tag, String msg, Throwable tr) {
        return printLog(Log.ERROR, tag, msg + "\n" + getStackTraceString(tr));
    }

    /**
     * Info with caller tag int.
     *
     * @param msg the msg
     * @return int
     */
    public static int i(String msg) {
        return debuggable ? printLog(Log.INFO, getCallerTag(), msg) : -1;
    }

    /**
     * Info with throwable int.
     *
     * @param tag the tag
     * @param msg the msg
     * @param tr  the tr
     * @return int
     */
    public static int i(String tag, String msg, Throwable tr) {
        return debuggable ? printLog(Log.INFO, tag, msg + "\n" + getStackTraceString(tr)) : -1;
    }

    /**
     * Info int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return int
     */
    public static int i(String tag, String msg) {
        return debuggable ? printLog(Log.INFO, tag, msg) : -1;
    }

    /**
     * Sets whether debug, info and verbose output is printed.
     */
    public static void setDebuggable(boolean flag) {
        debuggable = flag;
    }

    /**
     * Verbose with caller tag int.
     *
     * @param msg the msg
     * @return int
     */
    public static int v(String msg) {
        return debuggable ? printLog(Log.VERBOSE, getCallerTag(), msg) : -1;
    }

    /**
     * Verbose caller with throwable int.
     *
     * @param msg the msg
     * @param tr  the tr
     * @return int
     */
    public static int v(String msg, Throwable tr) {
        return debuggable ? printLog(Log.VERBOSE, getCallerTag(), msg + "\n" + getStackTraceString(tr)) : -1;
    }

    /**
     * Verbose int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return int
     */
    public static int v(String tag, String msg) {
        return debuggable ? printLog(Log.VERBOSE, tag, msg) : -1;
    }

    /**
     * Verbose with throwable int.
     *
     * @param tag the tag
     * @param msg the msg
     * @param tr  the tr
     * @return int
     */
    public static int v(String tag, String msg, Throwable tr) {
        return debuggable ? printLog(Log.VERBOSE, tag, msg + "\n" + getStackTraceString(tr)) : -1;
    }

    /**
     * Warn with caller tag int.
     *
     * @param msg the msg
     * @return int
     */
    public static int w(String msg) {
        // Not gated here, but printLog still drops WARN unless debuggable, because WARN is not
        // above WARN.
        return printLog(Log.WARN, getCallerTag(), msg);
    }

    /**
     * Warn caller throwable int.
     *
     * @param tr the tr
     * @return int
     */
    public static int w(Throwable tr) {
        return printLog(Log.WARN, getCallerTag(), getStackTraceString(tr));
    }

    /**
     * Warn throwable int.
     *
     * @param tag the tag
     * @param tr  the tr
     * @return int
     */
    public static int w(String tag, Throwable tr) {
        return printLog(Log.WARN, tag, getStackTraceString(tr));
    }

    /**
     * Warn int.
     *
     * @param tag the tag
     * @param msg the msg
     * @return int
     */
    public static int w(String tag, String msg) {
        return printLog(Log.WARN, tag, msg);
    }

    /**
     * Warn with throwable int.
     *
     * @param tag the tag
     * @param msg the msg
     * @param tr  the tr
     * @return int
     */
    public static int w(String tag, String msg, Throwable tr) {
        return printLog(Log.WARN, tag, msg + "\n" + getStackTraceString(tr));
    }

    /**
     * Gets stack trace string.
     *
     * @param tr the tr
     * @return String
     */
//返回 Exception 所有堆栈信息
    public static String getStackTraceString(Throwable tr) {
        // A null throwable yields an empty string, so message + "\n" + "" still prints the
        // message.
        if (tr == null) return "";

        // Nothing is printed when the cause chain contains an UnknownHostException
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Returns -1 when nothing is printed; otherwise the result of the last Log.println call.
     */
    public static int printLog(int priority, String tag, String msg) {
        // Passes when debuggable, or for ERROR and ASSERT, the only priorities above WARN.
        if (debuggable || (!debuggable && priority > Log.WARN)) {
            // The chunk size shrinks as the tag grows. With the 11-character tag HttpLogInfo,
            // chunks are 1990 characters, so a 5000-character message prints as 1990, 1990 and
            // 1020.
            int max_str_length = 2001 - tag.length();
            // Long messages are printed in chunks
            while (msg.length() > max_str_length) {
                Log.println(priority, tag, msg.substring(0, max_str_length));
                msg = msg.substring(max_str_length);
            }
            return Log.println(priority, tag, msg);
        }
        return -1;
    }
}
