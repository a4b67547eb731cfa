/*
 * Configures and starts XCrash's native-crash and ANR handlers, writing their logs to the given
 * directory. Each entry point builds the same parameters: rethrow on, at most 10 native and 10 ANR
 * logs, 10 all-thread native dumps, 3 placeholder files of 512 KB, and log maintenance after 1000
 * ms. A native crash passes only its log text to the optional CrashCallback; extraMsg is dropped.
 * The seven-argument form also sets logcat line counts, and every form ends in XCrash.init, so all
 * settings must be made before that call.
 */
package com.ft.sdk.nativelib;

import android.content.Context;

import xcrash.XCrash;

public class NativeEngineInit {
    public static void init(Context context, String logPath, boolean enableNative, boolean enableANR) {
        // A null callback still leaves native crashes handled and logged; only the notification is
        // skipped.
        init(context, logPath, enableNative, enableANR, null);
    }

    public static void init(Context context, String logPath, boolean enableNative, boolean enableANR, final CrashCallback callback) {
        XCrash.InitParameters initParameters = new XCrash.InitParameters()
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(new xcrash.ICrashCallback() {
                    @Override
                    public void onCrash(String log, String extraMsg) {
                        // The callback is captured as a final local, so the null check must sit
                        // here, where the crash is reported.
                        if (callback != null) {
                            callback.onCrash(log);
                        }
                    }
                })
                .setPlaceholderCountMax(3)
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setPlaceholderSizeKb(512)
                .setLogDir(logPath)
                .setLogFileMaintainDelayMs(1000);
        // With both flags false, XCrash.init still runs, just with both handlers disabled.
        if (!enableANR) {
            initParameters.disableAnrCrashHandler();
        }
        if (!enableNative) {
            initParameters.disableNativeCrashHandler();
        }
        XCrash.init(context, initParameters);
    }

    public static void init(Context context, String logPath, boolean enableNative, boolean enableANR, final CrashCallback callback, NativeExtraLogCatSetting nativeLogCatSetting, NativeExtraLogCatSetting anrExtraLogCatSetting) {
        XCrash.InitParameters initParameters = new XCrash.InitParameters()
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(new xcrash.ICrashCallback() {
                    @Override
                    public void onCrash(String log, String extraMsg) {
                        if (callback != null) {
                            callback.onCrash(log);
                        }
                    }
                })
                .setPlaceholderCountMax(3)
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setPlaceholderSizeKb(512)
                .setLogDir(logPath)
                .setLogFileMaintainDelayMs(1000);
        if (!enableANR) {
            initParameters.disableAnrCrashHandler();
        } else {
            // Logcat counts are applied only to an enabled handler, and a null setting leaves
            // XCrash's defaults in place.
            if (anrExtraLogCatSetting != null) {
                initParameters.setAnrLogcatMainLines(anrExtraLogCatSetting.getLogcatMainLines());
                initParameters.setAnrLogcatSystemLines(anrExtraLogCatSetting.getLogcatSystemLines());
                initParameters.setAnrLogcatEventsLines(anrExtraLogCatSetting.getLogcatEventsLines());
            }
        }
        if (!enableNative) {
            initParameters.disableNativeCrashHandler();
        } else {
            // Same rule as the ANR branch: counts are set only when native handling is on and a
            // setting is given.
            if (nativeLogCatSetting != null) {
                initParameters.setNativeLogcatMainLines(nativeLogCatSetting.getLogcatMainLines());
                initParameters.setNativeLogcatSystemLines(nativeLogCatSetting.getLogcatSystemLines());
                initParameters.setNativeLogcatEventsLines(nativeLogCatSetting.getLogcatEventsLines());
            }
        }
        XCrash.init(context, initParameters);
    }
}
