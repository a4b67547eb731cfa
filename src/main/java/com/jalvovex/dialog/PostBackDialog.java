/*
 * Shows a confirm/cancel dialog from dialog_post_back with the caller's text in tv_tips. Each
 * button dismisses the dialog and then, if a DiloagClick was given, calls cancle or ok
 * respectively. The callback therefore runs after the dialog has already begun closing.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

public class PostBackDialog extends Dialog {
    public PostBackDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_post_back);
        TextView backInfo = findViewById(R.id.tv_tips);
        TextView cancel = findViewById(R.id.btn_cancel);
        TextView ok = findViewById(R.id.btn_confirm);
        backInfo.setText(content);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.cancle();
            }
        });
        ok.setOnClickListener(v -> {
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
