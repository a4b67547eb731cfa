/*
 * Shows a two-button prompt with caller-supplied text and forwards the choice to an optional
 * DiloagClick after dismissing the dialog: cancle for btn_cancel and ok for btn_confirm. Unlike
 * the other dialogs here, it keeps both buttons in public fields so callers can change them after
 * construction.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.jalvovex.R;

public class InterceptTipDialog extends Dialog{
    public Button cancel;
    public Button ok;
    public InterceptTipDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_post_intercept);
        TextView exitGroup = findViewById(R.id.tv_tips);
        cancel = findViewById(R.id.btn_cancel);
        ok = findViewById(R.id.btn_confirm);
        exitGroup.setText(content);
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
    /**
     * GONE also removes the button's space from the layout, unlike INVISIBLE; passing true makes
     * it visible again.
     */
    public void isShowCancel(boolean isshow){
        this.cancel.setVisibility(isshow?View.VISIBLE:View.GONE);
    }
    public interface DiloagClick{
        void cancle();
        void ok();
    }

}
