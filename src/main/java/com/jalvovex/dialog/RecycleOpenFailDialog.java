package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.databinding.DialogRecycleOpenFailBinding;

/**
 * Recycle open failure, mapped like PostOpenFailDialog without its cancel-order button: btn_isopen
 * (the box did open) calls cancle() and btn_reopen calls ok(). The callback may be null, and then
 * both buttons only dismiss.
 */
public class RecycleOpenFailDialog extends Dialog {

    public RecycleOpenFailDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        DialogRecycleOpenFailBinding binding = DialogRecycleOpenFailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTips.setText(content);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is dismissed before the callback is notified.
        binding.btnIsopen.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.cancle();
            }
        });
        binding.btnReopen.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.ok();
            }
        });
    }
    public interface DiloagClick{
        void cancle();
        void ok();
    }
}
