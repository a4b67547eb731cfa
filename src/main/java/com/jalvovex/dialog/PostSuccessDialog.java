/*
 * Shows caller-supplied text in dialog_post_success with two buttons and keeps the layout's own
 * button labels. Each button dismisses the dialog and then, if a DiloagClick is present, calls
 * cancle for btn_gohome or ok for btn_continue.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

public class PostSuccessDialog extends Dialog {

    public PostSuccessDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_post_success);
        TextView tips = findViewById(R.id.tv_tips);
        TextView gohome = findViewById(R.id.btn_gohome);
        TextView conti = findViewById(R.id.btn_continue);
        // content goes straight to setText, so a null string leaves the tips view empty.
        tips.setText(content);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        gohome.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.cancle();
            }
        });
        conti.setOnClickListener(v -> {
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
