/*
 * Stand-in for the PickerView library's OnOptionsSelectListener, written from the app's calls; the
 * library is not served by Maven Central. Gets the chosen index of each column (0 for unused ones)
 * and the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
