/*
 * Callbacks through which the navigation adapter reports tab selection changes by position.
 */
package com.jalvovex.weidget;

public interface OnTabSelectedListener {
    // 表示选中某一个tab
    void onTabSelected(int position);

    // 表示取消某一个tab
    void onTabUnselected(int position);

    // 表示某一个被选择的tab再次被选中
    void onTabReselected(int position);
}
