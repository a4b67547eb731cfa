/*
 * Shows caller-supplied text in dialog_change_phone_success with two buttons, and reports which
 * one was pressed through an optional DiloagClick. Both handlers dismiss first, then call fail for
 * btn_fail or success for btn_success. With a null callback, a press only closes the dialog.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

public class ChangePhoneSuccessDialog extends Dialog {

    public ChangePhoneSuccessDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_change_phone_success);
        TextView tips = findViewById(R.id.tv_tips);
        // The local names differ from the ids: gohome holds btn_fail and conti holds btn_success,
        // and the id decides whether fail or success is called.
        TextView gohome = findViewById(R.id.btn_fail);
        TextView conti = findViewById(R.id.btn_success);
        tips.setText(content);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        gohome.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.fail();
            }
        });
        conti.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.success();
            }
        });
    }
    public interface DiloagClick{
        void fail();
        void success();
    }
}
