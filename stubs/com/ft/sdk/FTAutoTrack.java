/*
 * Stand-in for the FT SDK's FTAutoTrack (a remote analytics/RUM service), written from the app's
 * calls; the SDK is not served by Maven Central. Nothing is sent anywhere: the track calls only
 * log at debug level, loadUrl loads the page, and the OkHttp builder is built unchanged.
 */
package com.ft.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import com.ft.sdk.garble.utils.TrackLog;

import okhttp3.OkHttpClient;

public final class FTAutoTrack {

    private static final String TAG = "FTAutoTrack";

    private FTAutoTrack() {
    }

    public static void trackViewOnClick(View view) {
        trackViewOnClick(null, view);
    }

    public static void trackViewOnClick(Class<?> clazz, View view) {
        TrackLog.d(TAG, "click " + (clazz == null ? "" : clazz.getSimpleName() + " ") + view);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        TrackLog.d(TAG, "dialog " + dialog + " button " + which);
    }

    public static void trackViewPagerChange(Class<?> clazz, int position) {
        TrackLog.d(TAG, "page " + clazz.getSimpleName() + " " + position);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static OkHttpClient trackOkHttpBuilder(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
