/*
 * Keeps the brief of the latest crash, with its time, in private preferences so it outlives the
 * dying process. CrashHandler calls recordCrashBrief on the uncaught-exception path; the write is
 * synchronous because the process ends right after. Each crash overwrites the previous one.
 */
package com.jalvovex.utils.diag;

import android.content.Context;

public final class SafeModeGuard {

    public static final String PREFS = "safe_mode_guard";
    public static final String KEY_CRASH_BRIEF = "last_crash_brief";
    public static final String KEY_CRASH_TIME = "last_crash_time";

    /** 记录最近一次崩溃的摘要和时间 */
    public static void recordCrashBrief(Context context, String brief) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_CRASH_BRIEF, brief)
                .putLong(KEY_CRASH_TIME, System.currentTimeMillis())
                .commit();
    }
}
