/*
 * Stand-in for the appupdate library's OnButtonClickListener, written from the app's calls; the
 * 3.x library is not served by Maven Central. Told which button of the update dialog was tapped.
 */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
