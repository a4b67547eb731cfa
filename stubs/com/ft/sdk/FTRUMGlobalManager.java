/*
 * Stand-in for the FT SDK's FTRUMGlobalManager (RUM views of a remote analytics service), written
 * from the app's calls; the SDK is not served by Maven Central. It only keeps the name of the open
 * view and logs start and stop; nothing is sent anywhere.
 */
package com.ft.sdk;

import com.ft.sdk.garble.utils.TrackLog;

import java.util.HashMap;

public final class FTRUMGlobalManager {

    private static final FTRUMGlobalManager INSTANCE = new FTRUMGlobalManager();
    private String currentView;

    private FTRUMGlobalManager() {
    }

    public static FTRUMGlobalManager get() {
        return INSTANCE;
    }

    public void startView(String viewName) {
        startView(viewName, null);
    }

    public void startView(String viewName, HashMap<String, Object> property) {
        currentView = viewName;
        TrackLog.d("FTRUM", "start view " + viewName + (property == null ? "" : " " + property));
    }

    public void stopView() {
        stopView(null);
    }

    public void stopView(HashMap<String, Object> property) {
        TrackLog.d("FTRUM", "stop view " + currentView + (property == null ? "" : " " + property));
        currentView = null;
    }
}
