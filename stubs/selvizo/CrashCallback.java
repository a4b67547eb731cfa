/*
 * Stand-in for the native crash catcher's CrashCallback, written from its caller NativeEngineInit;
 * the library is not served by Maven Central. Gets the crash log and any extra message.
 */
package selvizo;

public interface CrashCallback {
    void onCrash(String log, String extraMsg);
}
