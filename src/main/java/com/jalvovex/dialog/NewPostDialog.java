/*
 * Bottom dialog shown after a box-open attempt during delivery. showDialog fills in the box
 * number, order and phone, then picks colours and labels from two flags: whether the door opened
 * and whether this opening cancels a delivery. Back key and outside touch cannot close it, so the
 * user must tap one of four actions. Each action dismisses the dialog and passes both flags from
 * the last showDialog call to DialogClick, which decides what the tap means.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class NewPostDialog extends Dialog {
    public final Context mContext;
    public final TextView tv_tips, btn_gohome, btn_continue, tv_open_again, tv_content,
            order_tv, phone_tv, tv_open_again_tips, tv_upload_tips;

    /**
     * Set by showDialog and sent back unchanged with every DialogClick call, so the handler knows
     * which state the user was looking at.
     */
    public boolean boxOpened = false;
    public boolean isCancelOpening = false;
    /**
     * Read only inside showDialog, so a change here affects the upload tip from the next
     * showDialog call, not the dialog already on screen.
     */
    public boolean faultUploadEnabled = true;

    public void setFaultButtonEnabled(boolean enabled) {
        this.faultUploadEnabled = enabled;
    }

    public NewPostDialog(@NonNull Context context, DialogClick dialogClick) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_new_post);

        mContext = context;
        tv_tips = findViewById(R.id.tv_tips);
        btn_gohome = findViewById(R.id.btn_gohome);
        btn_continue = findViewById(R.id.btn_continue);
        tv_open_again = findViewById(R.id.tv_open_again);
        tv_content = findViewById(R.id.tv_content);
        order_tv = findViewById(R.id.order_tv);
        phone_tv = findViewById(R.id.phone_tv);
        tv_open_again_tips = findViewById(R.id.tv_open_again_tips);
        tv_upload_tips = findViewById(R.id.tv_upload_tips);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Each view always calls the same callback method, whatever label it shows. For example,
        // btn_continue reads 再次开箱 after a failed open but still calls ok, so the receiver must
        // branch on the opened flag.
        btn_gohome.setOnClickListener(view -> handleCancel(dialogClick, view));
        btn_continue.setOnClickListener(view -> handleOk(dialogClick, view));
        tv_open_again.setOnClickListener(view -> handleAgain(dialogClick, view));
        tv_upload_tips.setOnClickListener(view -> handleUpload(dialogClick, view));
    }

    private void handleCancel(DialogClick dialogClick, View view) {
        // The dialog closes before the callback runs. A null DialogClick just closes it.
        dismiss();
        if (dialogClick != null) {
            dialogClick.cancel(boxOpened, isCancelOpening);
        }
    }

    private void handleOk(DialogClick dialogClick, View view) {
        dismiss();
        if (dialogClick != null) {
            dialogClick.ok(boxOpened, isCancelOpening);
        }
    }

    private void handleAgain(DialogClick dialogClick, View view) {
        dismiss();
        if (dialogClick != null) {
            dialogClick.again(boxOpened, isCancelOpening);
        }
    }

    private void handleUpload(DialogClick dialogClick, View view) {
        dismiss();
        if (dialogClick != null) {
            dialogClick.upload(boxOpened, isCancelOpening);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open, in line with setCancelable(false). Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDialog(String boxNo, String orderNumber, String phoneNumber, boolean isOpened, boolean isCancelBack) {
        tv_tips.setText(boxNo != null ? boxNo + "号" : "未知");
        order_tv.setText(orderNumber != null ? orderNumber : "单号错误");
        phone_tv.setText(phoneNumber != null ? phoneNumber : "");
        boxOpened = isOpened;
        isCancelOpening = isCancelBack;

        btn_continue.setText(isOpened ? "完成投递" : "再次开箱");
        tv_tips.setTextColor(isOpened ? mContext.getColor(R.color.color_dialog_success) : mContext.getColor(R.color.color_dialog_failure));
        tv_content.setTextColor(isOpened ? mContext.getColor(R.color.color_dialog_success) : mContext.getColor(R.color.color_dialog_failure));
        tv_content.setText(isOpened ? "箱门已开" : (isCancelBack ? "箱门未开（取消投递）" : "箱门未开"));

        // The upload tip shows only for a failed delivery opening with fault upload enabled. For
        // example, opened=false, cancel=false, enabled=true gives VISIBLE, and any other
        // combination gives GONE.
        tv_upload_tips.setVisibility((!isOpened && !isCancelBack && faultUploadEnabled) ? View.VISIBLE : View.GONE);

        // A cancel-delivery opening hides the second action. Otherwise its label is the opposite
        // of the main button, so a success offers 再次开箱 and a failure offers 投递完成.
        if (isCancelBack) {
            tv_open_again_tips.setVisibility(View.GONE);
            tv_open_again.setVisibility(View.GONE);
        } else {
            tv_open_again.setVisibility(View.VISIBLE);
            tv_open_again_tips.setVisibility(View.VISIBLE);
            tv_open_again_tips.setText(isOpened ? "箱门未开？" : "箱门已开？");
            tv_open_again.setText(isOpened ? "再次开箱" : "投递完成");
        }

        btn_gohome.setText(isCancelBack ? "完成取消" : "取消投递");
        show();
    }

    public interface DialogClick {
        void ok(boolean opened, boolean isCancelOpening);

        void cancel(boolean opened, boolean isCancelOpening);

        void again(boolean opened, boolean isCancelOpening);

        void upload(boolean opened, boolean isCancelOpening);
    }
}
