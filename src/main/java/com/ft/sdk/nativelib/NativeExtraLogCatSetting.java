/*
 * Holds the logcat main, system and events line counts used for a crash or ANR log, each clamped
 * at construction to 0 through 500.
 */
package com.ft.sdk.nativelib;

public class NativeExtraLogCatSetting {
    public final int logcatMainLines;
    public final int logcatSystemLines;
    public final int logcatEventsLines;

    public NativeExtraLogCatSetting(int logcatMainLines, int logcatSystemLines, int logcatEventsLines) {
        // Max then min gives the clamp: -5 becomes 0, 800 becomes 500, and 200 stays 200.
        this.logcatMainLines = Math.min(Math.max(logcatMainLines, 0), 500);
        this.logcatSystemLines = Math.min(Math.max(logcatSystemLines, 0), 500);
        this.logcatEventsLines = Math.min(Math.max(logcatEventsLines, 0), 500);
    }

    public int getLogcatEventsLines() {
        return logcatEventsLines;
    }

    public int getLogcatMainLines() {
        return logcatMainLines;
    }

    public int getLogcatSystemLines() {
        return logcatSystemLines;
    }
}
