package com.ft.sdk.nativelib;

import selvizo.NativeCrash;

public class ExceptionHandler {
    public static ExceptionHandler instance;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static ExceptionHandler get() {
        if (instance == null) {
            instance = new ExceptionHandler();
        }
        return instance;
    }

    /**
     * Triggers NativeCrash's test crash to exercise the native crash handler.
     */
    public void crashAndGetExceptionMessage() {
        NativeCrash.testNativeCrash(false);
    }

}
