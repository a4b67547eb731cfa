package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.base.BaseDialog;
import com.jalvovex.databinding.DialogPrivacyPolicyBinding;

/**
 * Asks the user to accept the user agreement and privacy policy: btn_confirm calls ok() and
 * btn_cancel calls cancel(), each after the dialog is dismissed. It cannot be dismissed otherwise.
 */
public class PrivacyPolicyDialog extends BaseDialog {
    private dialogClickInterface click;

    public PrivacyPolicyDialog(Context context, dialogClickInterface click) {
        super(context);
        this.click = click;
    }

    @Override
    public Dialog initDialog(Context context) {
        DialogPrivacyPolicyBinding binding = DialogPrivacyPolicyBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = initMatchDialogOutside(binding.getRoot(), context, Gravity.CENTER, false);
        dialog.setCancelable(false);
        binding.btnConfirm.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismissDialog();
            click.ok();
        });
        binding.btnCancel.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismissDialog();
            click.cancel();
        });
        return dialog;
    }

    public interface dialogClickInterface {
        void cancel();

        void ok();
    }
}
