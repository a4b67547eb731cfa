/*
 * A plain single-input dialog whose views are public and set up through chained setters. Confirm
 * trims the text and runs the optional Validator; an error keeps the dialog open and shows the
 * message in red. Otherwise the dialog closes and the listener receives the trimmed text.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class InputDialog extends Dialog {

    public final TextView titleView;
    public final TextView messageView;
    public final EditText inputView;
    public final Button cancelButton;
    public final Button confirmButton;

    /**
     * Optional; when null, any text, including an empty one, is accepted.
     */
    public Validator validator;
    public OnConfirmListener confirmListener;

    public InputDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_input);

        titleView = findViewById(R.id.di_title);
        messageView = findViewById(R.id.di_message);
        inputView = findViewById(R.id.di_input);
        cancelButton = findViewById(R.id.di_cancel);
        confirmButton = findViewById(R.id.di_confirm);

        // The window background is cleared so that only the layout's own background is drawn.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });
        confirmButton.setOnClickListener(v -> {
            String text = inputView.getText().toString().trim();
            if (validator != null) {
                String error = validator.validate(text);
                // A null or empty result means valid; anything else is shown in messageView in
                // red, replacing any earlier message.
                if (!TextUtils.isEmpty(error)) {
                    messageView.setText(error);
                    messageView.setTextColor(0xFFE8402A);
                    messageView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Dismiss runs before the listener, so a listener that opens another dialog does so
            // after this one has closed.
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(text);
            }
        });
    }

    public InputDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public InputDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public InputDialog setHint(String hint) {
        inputView.setHint(hint);
        return this;
    }

    public InputDialog setInputType(int type) {
        inputView.setInputType(type);
        return this;
    }

    /**
     * Resets the colour to grey, so a message set after a validation error no longer looks like an
     * error; an empty message hides the view.
     */
    public InputDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setTextColor(0xFF999999);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public InputDialog setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
        return this;
    }

    public InputDialog setText(String text) {
        inputView.setText(text);
        // The cursor is placed at the end of the new text so typing continues after it.
        inputView.setSelection(inputView.getText().length());
        return this;
    }

    public InputDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public InputDialog setValidator(Validator validator) {
        this.validator = validator;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    /**
     * Receives the trimmed text and returns an error message, or null or empty when the text is
     * valid.
     */
    public interface Validator {
        String validate(String text);
    }
}
