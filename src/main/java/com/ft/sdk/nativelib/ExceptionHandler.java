package com.ft.sdk.nativelib;

import xcrash.XCrash;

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
     * Triggers XCrash's test crash to exercise the native crash handler.
     */
    public void crashAndGetExceptionMessage() {
        XCrash.testNativeCrash(false);
    }

}
