/*
 * Stand-in for the appupdate library's UpdateConfiguration, written from the app's calls; the 3.x
 * library is not served by Maven Central. Settings of the update dialog and download.
 */
package com.azhon.appupdate.config;

import android.graphics.Color;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

public class UpdateConfiguration {

    public boolean enableLog;
    public boolean jumpInstallPage = true;
    public int dialogButtonTextColor = Color.WHITE;
    public boolean showNotification = true;
    public boolean showBgdToast = true;
    public boolean forcedUpgrade;
    public OnButtonClickListener buttonClickListener;
    public OnDownloadListenerAdapter onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListenerAdapter onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }
}
