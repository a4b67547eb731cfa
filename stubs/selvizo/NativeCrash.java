/*
 * Stand-in for a native crash catcher's NativeCrash, written from its callers NativeEngineInit and
 * ExceptionHandler; the library is not served by Maven Central. Java only: it cannot catch native
 * signals or ANRs, so init only logs that and no callback is ever called. testNativeCrash throws a
 * RuntimeException in place of a native crash. Java exceptions stay with the app's own handlers.
 */
package selvizo;

import android.content.Context;
import android.util.Log;

public final class NativeCrash {

    private NativeCrash() {
    }

    public static int init(Context context, InitParameters params) {
        Log.i("NativeCrash", "Java-only stand-in: native and ANR crashes are not caught (native "
                + params.nativeEnabled + ", ANR " + params.anrEnabled + ", log dir " + params.logDir + ")");
        return 0;
    }

    /** Throws at once, or on a new thread when runInNewThread is set. */
    public static void testNativeCrash(boolean runInNewThread) {
        Runnable crash = () -> {
            throw new RuntimeException("test crash (native crash stand-in)");
        };
        if (runInNewThread) {
            new Thread(crash, "NativeCrashTest").start();
        } else {
            crash.run();
        }
    }

    /**
     * Settings of the crash handlers; each setter returns this. Counts, sizes, delays and logcat
     * line numbers only size native dumps, which this stand-in never writes, so they are not kept.
     */
    public static final class InitParameters {
        String logDir;
        boolean nativeEnabled = true;
        boolean anrEnabled = true;

        public InitParameters setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public InitParameters disableNativeCrashHandler() {
            nativeEnabled = false;
            return this;
        }

        public InitParameters disableAnrCrashHandler() {
            anrEnabled = false;
            return this;
        }

        public InitParameters setNativeCallback(CrashCallback callback) {
            return this;
        }

        public InitParameters setNativeRethrow(boolean value) {
            return this;
        }

        public InitParameters setAnrRethrow(boolean value) {
            return this;
        }

        public InitParameters setNativeLogCountMax(int value) {
            return this;
        }

        public InitParameters setNativeDumpAllThreadsCountMax(int value) {
            return this;
        }

        public InitParameters setAnrLogCountMax(int value) {
            return this;
        }

        public InitParameters setPlaceholderCountMax(int value) {
            return this;
        }

        public InitParameters setPlaceholderSizeKb(int value) {
            return this;
        }

        public InitParameters setLogFileMaintainDelayMs(int value) {
            return this;
        }

        public InitParameters setNativeLogcatMainLines(int value) {
            return this;
        }

        public InitParameters setNativeLogcatSystemLines(int value) {
            return this;
        }

        public InitParameters setNativeLogcatEventsLines(int value) {
            return this;
        }

        public InitParameters setAnrLogcatMainLines(int value) {
            return this;
        }

        public InitParameters setAnrLogcatSystemLines(int value) {
            return this;
        }

        public InitParameters setAnrLogcatEventsLines(int value) {
            return this;
        }
    }
}
