/*
 * Shows a dialog with a phone number field and hands the typed number to a DiloagClick callback.
 * Confirm checks only that the field is non-empty, then dismisses and calls ok with the text.
 * Cancel dismisses first and then calls cancle, and close2 clears the field without closing the
 * dialog. Each click handler first passes the clicked view to FTAutoTrack.trackViewOnClick.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;

public class AlertPhoneDialog extends Dialog{

    public AlertPhoneDialog(@NonNull Context context, String content, DiloagClick call) {
        super(context);
        setContentView(R.layout.dialog_alert_phone);
        TextView cancel = findViewById(R.id.btn_cancel);
        TextView ok = findViewById(R.id.btn_confirm);
        EditText etPhone = findViewById(R.id.et_phone);
        // Makes the window background transparent so the default dialog background is not drawn
        // behind the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.close2).setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            etPhone.setText("");
        });
        cancel.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            dismiss();
            if(call!=null){
                call.cancle();
            }
        });
        ok.setOnClickListener(v -> {
            FTAutoTrack.trackViewOnClick(v);
            // With no callback the text is not checked at all and the button just dismisses; with
            // a callback, an empty field shows a toast and the dialog stays open.
            if(call!=null){
                if(TextUtils.isEmpty(etPhone.getText().toString())){
                    ToastUtils.show("请输入用户手机号");
                    return;
                }
                dismiss();
                call.ok(etPhone.getText().toString());
            }else{
                dismiss();
            }
        });
    }
    public interface DiloagClick{
        void cancle();
        void ok(String phone);
    }

}
