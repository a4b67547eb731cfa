/*
 * Stand-in for the FT SDK native library's CrashCallback, written from its caller NativeEngineInit;
 * the SDK is not served by Maven Central. Receives the crash log text.
 */
package com.ft.sdk.nativelib;

public interface CrashCallback {
    void onCrash(String log);
}
