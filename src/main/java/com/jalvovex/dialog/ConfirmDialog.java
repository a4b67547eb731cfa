/*
 * A reusable confirm dialog with a title, a message and two buttons, configured through setters
 * that each return the dialog so calls can be chained. Cancel only closes the dialog, while
 * confirm closes it and then notifies the optional listener. setSingleButton hides cancel, which
 * leaves confirm as the only button.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class ConfirmDialog extends Dialog {

    public final TextView titleView;
    public final TextView messageView;
    public final Button cancelButton;
    public final Button confirmButton;
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        // The window background is made transparent so only the layout's own background shows.
        // getWindow can return null, hence the check.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // The dismiss request comes before the callback, so the listener always runs after the
        // dialog has been asked to close.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public ConfirmDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Hides cancel on this instance for good, since nothing in this class makes it visible again.
     */
    public ConfirmDialog setSingleButton(String text) {
        cancelButton.setVisibility(View.GONE);
        confirmButton.setText(text);
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
