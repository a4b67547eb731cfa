/*
 * Stand-in for the FT SDK's FTSdk entry class (a remote analytics service), written from the app's
 * calls; the SDK is not served by Maven Central. Nothing is sent anywhere: the calls only log.
 */
package com.ft.sdk;

import com.ft.sdk.garble.utils.TrackLog;

public final class FTSdk {

    private FTSdk() {
    }

    public static void bindRumUserData(String userId) {
        TrackLog.d("FTSdk", "bind user " + userId);
    }

    public static void unbindRumUserData() {
        TrackLog.d("FTSdk", "unbind user");
    }

    public static void setEnableAccessAndroidID(boolean enable) {
        TrackLog.d("FTSdk", "access Android ID " + enable);
    }
}
