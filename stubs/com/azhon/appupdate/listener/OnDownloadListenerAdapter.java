/*
 * Stand-in for the appupdate library's OnDownloadListenerAdapter, written from the app's calls; the
 * 3.x library is not served by Maven Central. Download events, all called on the main thread;
 * override the ones wanted.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public abstract class OnDownloadListenerAdapter {

    public void start() {
    }

    /** max is the length in bytes, or -1 when the server does not say. */
    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void error(Exception e) {
    }
}
