/*
 * Shows the dialog_post_success layout with caller-supplied tips text and two buttons, and
 * relabels the continue button in code. Either button dismisses the dialog before notifying the
 * optional DiloagClick: btn_gohome calls cancle and btn_continue calls ok.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

public class AppointSuccessDialog extends Dialog {

    public AppointSuccessDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_post_success);
        TextView tips = findViewById(R.id.tv_tips);
        TextView gohome = findViewById(R.id.btn_gohome);
        TextView conti = findViewById(R.id.btn_continue);
        tips.setText(content);
        // Set in code, overriding whatever label the shared layout gives this button;
        // PostSuccessDialog inflates the same layout without this override.
        conti.setText("再次预约");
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
