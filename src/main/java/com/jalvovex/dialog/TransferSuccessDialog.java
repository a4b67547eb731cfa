package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.databinding.DialogTransferSuccessBinding;

/**
 * Shows content in tv_tips with a single btn_ok calling ok(); closing the dialog otherwise (back key
 * or a tap outside) calls cancle(). The callback may be null.
 */
public class TransferSuccessDialog extends Dialog {

    public TransferSuccessDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        DialogTransferSuccessBinding binding = DialogTransferSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTips.setText(content);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is dismissed before the callback is notified.
        binding.btnOk.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.ok();
            }
        });
        setOnCancelListener(dialog -> {
            if(call!=null){
                call.cancle();
            }
        });
    }
    public interface DiloagClick{
        void cancle();
        void ok();
    }
}
