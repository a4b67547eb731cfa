/*
 * Callback for a long press on a list item, receiving the holder, position and pressed view.
 */
package com.jalvovex.weidget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder itemHolder, int position, View view);
}
