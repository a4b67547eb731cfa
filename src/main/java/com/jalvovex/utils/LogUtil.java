/*
 * Logging wrappers that pass messages to the FT SDK's TrackLog, or to android.util.Log for wtf.
 * Each method is gated by one of the public static show* flags, and most use the tag from
 * getTag(). The flags are plain mutable fields, so any code can switch them at runtime. tostring
 * re-reads a string's ISO-8859-1 bytes as UTF-8 to recover text that was decoded with the wrong
 * charset.
 */
package com.jalvovex.utils;

import android.util.Log;

import com.ft.sdk.garble.utils.TrackLog;

import java.io.UnsupportedEncodingException;

public class LogUtil {
    /**
     * Only showI starts true. It gates http, both i methods and the single-argument e, d and w, so
     * those log by default. The Throwable forms of e, d and w, both v methods and both wtf methods
     * stay off until their own flag is set.
     */
    public static boolean showI = true;
    public static boolean showD = false;
    public static boolean showE = false;
    public static boolean showW = false;
    public static boolean showV = false;
    public static boolean showWTF = false;

    /**
     * e级别日志*/
    public static void e(String msg) {
        if (showI) {
            // This one uses the fixed tag "retrofitBack" instead of getTag().
            TrackLog.e("retrofitBack" , msg);
        }
    }

    /**
     * e级别日志，重载方法*/
    public static void e(String msg , Throwable throwable) {
        if (showE) {
            TrackLog.e(getTag() , msg , throwable);
        }
    }
    /**
     * http日志*/
    public static void http(String msg) {
        if (showI) {
            // String.valueOf turns a null msg into the text "null".
            TrackLog.i("http" , String.valueOf(msg));
        }
    }

    /**
     * i级别日志*/
    public static void i(String msg) {
        if (showI) {
            TrackLog.i(getTag() , String.valueOf(msg));
        }
    }

    /**
     * i级别日志，重载方法*/
    public static void i(String msg , Throwable throwable) {
        if (showI) {
            TrackLog.i(getTag() , msg , throwable);
        }
    }

    /**
     * d级别日志*/
    public static void d(String msg) {
        if (showI) {
            TrackLog.d(getTag() , msg);
        }
    }

    /**
     * d级别日志，重载方法
     */
    public static void d(String msg , Throwable throwable) {
        if (showD) {
            TrackLog.d(getTag() , msg , throwable);
        }
    }

    /**
     * v级别日志*/
    public static void v(String msg) {
        if (showV) {
            TrackLog.v(getTag() , msg);
        }
    }

    /**
     * v级别日志，重载方法*/
    public static void v(String msg , Throwable throwable) {
        if (showV) {
            TrackLog.v(getTag() , msg , throwable);
        }
    }

    /**
     * w级别日志*/
    public static void w(String msg) {
        if (showI) {
            TrackLog.w(getTag() , msg);
        }
    }

    /**
     * w 级别日志，重载方法
     */
    public static void w(String msg , Throwable throwable) {
        if (showW) {
            TrackLog.w(getTag() , msg , throwable);
        }
    }

    /**
     * wtf级别日志*/
    public static void wtf(String msg) {
        if (showWTF) {
            // wtf bypasses TrackLog and goes straight to android.util.Log, and depending on system
            // settings Log.wtf may end the process.
            android.util.Log.wtf(getTag() , msg);
        }
    }

    /**
     * wtf级别日志，重载方法*/
    public static void wtf(String msg , Throwable throwable) {
        if (showWTF) {
            android.util.Log.wtf(getTag() , msg , throwable);
        }
    }

    /**
     * 返回日志tag*/
    public static String getTag() {
        // The same constant tag is used by every method that calls getTag().
        String tag = "applog";
        return tag;
    }

    //中文乱码解析
    public static String tostring(String msg) {
        String msg2="";
        try {
            // For example, the UTF-8 bytes of "中" misread as ISO-8859-1 become three Latin-1
            // characters. Encoding them back as ISO-8859-1 restores the original bytes, which then
            // decode as "中". msg must be non-null, because a null throws here outside the catch.
            msg2=  new String(msg.getBytes("ISO-8859-1"),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msg2;
    }
}
