/*
 * Stand-in for the DialogUI library's DialogUIItemListener, written from the app's calls; the
 * library is not served by Maven Central. Told which item of a list dialog was chosen, or that its
 * bottom button was tapped.
 */
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
