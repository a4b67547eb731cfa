/*
 * Stand-in for the DialogUI library's DialogUIUtils, written from the app's calls; the library is
 * not served by Maven Central. showBottomSheetAndCancel builds a bottom sheet listing the items
 * with a cancel button under them; a tap closes it and reports the item (or the button). The
 * returned dialog is shown by the caller.
 */
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class DialogUIUtils {

    private DialogUIUtils() {
    }

    public static Dialog showBottomSheetAndCancel(Context context, List<? extends CharSequence> items,
                                                  CharSequence bottomTxt, final DialogUIItemListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final CharSequence text = items.get(i);
            list.addView(row(context, text, Color.BLACK, v -> {
                dialog.dismiss();
                listener.onItemClick(text, position);
            }));
            list.addView(divider(context, 1));
        }
        list.addView(divider(context, 8));
        list.addView(row(context, bottomTxt, Color.GRAY, v -> {
            dialog.dismiss();
            listener.onBottomBtnClick();
        }));
        dialog.setContentView(list);
        return dialog;
    }

    private static TextView row(Context context, CharSequence text, int color, View.OnClickListener click) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int pad = dp(context, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(click);
        return row;
    }

    private static View divider(Context context, int heightDp) {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFEEEEEE);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, heightDp)));
        return divider;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
