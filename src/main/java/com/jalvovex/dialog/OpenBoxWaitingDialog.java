/*
 * Waiting dialog shown while a box opens, with one button the user taps once the door is open. The
 * tap dismisses the dialog and calls onConfirmOpen. setCancelMode swaps the message and button
 * text between delivery and cancel-delivery wording. Cancelling is left at the Dialog default,
 * with no setCancelable call.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class OpenBoxWaitingDialog extends Dialog {
    public final TextView messageText;
    public final Button confirmButton;

    public interface OnConfirmListener {
        void onConfirmOpen();
    }

    public OpenBoxWaitingDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_openbox_waiting);

        Window window = getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);

        messageText = findViewById(R.id.tv_msg);
        confirmButton = findViewById(R.id.btn_confirm_open);

        confirmButton.setOnClickListener(view -> handleConfirm(listener, view));
    }

    private void handleConfirm(OnConfirmListener listener, View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirmOpen();
        }
    }

    /**
     * Until this is called, both texts are whatever the layout defines.
     */
    public void setCancelMode(boolean cancelMode) {
        if (cancelMode) {
            messageText.setText("取消开箱中，请稍候...");
            confirmButton.setText("箱门已开，取消完成");
        } else {
            messageText.setText("开箱中，请稍候...");
            confirmButton.setText("箱门已开，投递完成");
        }
    }
}
