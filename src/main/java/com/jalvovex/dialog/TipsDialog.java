/*
 * Message dialog with a title, a body and one button. The setters fill in the texts, and the
 * button dismisses the dialog before calling TipsDialogClick.ok when one was given.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class TipsDialog extends Dialog {
    public final TextView messageText, titleText, okButton;

    public interface TipsDialogClick {
        void ok();
    }

    public TipsDialog(@NonNull Context context, TipsDialogClick tipsDialogClick) {
        super(context);
        setContentView(R.layout.dialog_tips);

        messageText = findViewById(R.id.tv_tips);
        titleText = findViewById(R.id.tv_title);
        okButton = findViewById(R.id.btn_ok);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        okButton.setOnClickListener(view -> handleOk(tipsDialogClick, view));
    }

    private void handleOk(TipsDialogClick tipsDialogClick, View view) {
        dismiss();
        if (tipsDialogClick != null) tipsDialogClick.ok();
    }

    /**
     * A String argument matches this overload more closely than Dialog.setTitle(CharSequence), so
     * passing a String sets the layout's title view, not the window title.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTvMsg(String msg) {
        messageText.setText(msg);
    }

    public void setTvok(String ok) {
        okButton.setText(ok);
    }
}
