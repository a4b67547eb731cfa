/*
 * Offers three choices after a failure message in dialog_post_open_fail and maps each button to
 * one DiloagClick method: btn_isopen to cancle, btn_reopen to ok and btn_cancel to cancleOrder.
 * Every handler dismisses the dialog before calling the optional callback, so a null callback just
 * closes it.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

public class PostOpenFailDialog extends Dialog {

    public PostOpenFailDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_post_open_fail);
        TextView tips = findViewById(R.id.tv_tips);
        // These three are looked up as Button, so the layout must declare them as Button or a
        // subclass, or the assignment fails with ClassCastException.
        Button isopenfail = findViewById(R.id.btn_isopen);
        Button reopen = findViewById(R.id.btn_reopen);
        Button cancelOrder = findViewById(R.id.btn_cancel);
        tips.setText(content);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        isopenfail.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.cancle();
            }
        });
        reopen.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.ok();
            }
        });
        cancelOrder.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.cancleOrder();
            }
        });
    }
    public interface DiloagClick{
        void cancle();
        void cancleOrder();
        void ok();
    }
}
