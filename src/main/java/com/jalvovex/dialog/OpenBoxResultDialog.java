/*
 * Result dialog for one box-open attempt, moved through three states: showLoading while waiting,
 * then showSuccess or showFailed. Loading hides the action row and close button and blocks
 * cancelling. The two end states differ only in icon and text, and both show the reopen,
 * confirm-recycle and user-pickup actions plus a close button. Each action dismisses the dialog,
 * then calls the OnActionClickListener if one is set.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class OpenBoxResultDialog extends Dialog {

    public final ImageView iconView;
    public final TextView tipsText;
    public final ProgressBar progressBar;
    public final LinearLayout buttonsLayout;
    public final Button reopenButton;
    public final LinearLayout confirmRecycleLayout;
    public final LinearLayout userPickupLayout;
    public final ImageButton closeButton;

    /**
     * Public, and also set through setOnActionClickListener. It is read at tap time, so replacing
     * it changes where the next click goes.
     */
    public OnActionClickListener actionClickListener;

    public OpenBoxResultDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_open_box_result);

        iconView = findViewById(R.id.iv_icon);
        tipsText = findViewById(R.id.tv_tips);
        progressBar = findViewById(R.id.progress_bar);
        buttonsLayout = findViewById(R.id.ll_buttons);
        reopenButton = findViewById(R.id.btn_reopen);
        confirmRecycleLayout = findViewById(R.id.ll_confirm_recycle);
        userPickupLayout = findViewById(R.id.ll_user_pickup);
        closeButton = findViewById(R.id.btn_close);

        // A transparent window background removes the default dialog frame around the layout.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // These block back and outside touch. showSuccess and showFailed later re-enable back
        // through setCancelable(true), but outside touches stay ignored because setCancelable
        // leaves the outside-touch setting alone.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        reopenButton.setOnClickListener(this::handleReopen);
        confirmRecycleLayout.setOnClickListener(this::handleConfirmRecycle);
        userPickupLayout.setOnClickListener(this::handleUserPickup);
        closeButton.setOnClickListener(this::handleClose);
    }

    private void handleReopen(View view) {
        dismiss();
        if (actionClickListener != null) {
            actionClickListener.onReopenClick();
        }
    }

    private void handleConfirmRecycle(View view) {
        dismiss();
        if (actionClickListener != null) {
            actionClickListener.onConfirmRecycleClick();
        }
    }

    private void handleUserPickup(View view) {
        dismiss();
        if (actionClickListener != null) {
            actionClickListener.onUserPickupClick();
        }
    }

    private void handleClose(View view) {
        dismiss();
        if (actionClickListener != null) {
            // Only the close button reports onDismiss. A back-key cancel in the success or failure
            // state closes the dialog without calling any listener method.
            actionClickListener.onDismiss();
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    /**
     * 进入"开箱中"状态
     */
    public void showLoading() {
        // These state methods never call show(), so the caller shows the dialog and may switch
        // states while it is visible.
        iconView.setImageResource(R.mipmap.icon_doing_big);
        tipsText.setText("开箱中...");
        progressBar.setVisibility(View.VISIBLE);
        buttonsLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        setCancelable(false);
    }

    /**
     * 进入"开箱成功"状态
     */
    public void showSuccess() {
        iconView.setImageResource(R.mipmap.icon_done_big);
        tipsText.setText("开箱成功");
        progressBar.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        setCancelable(true);
    }

    /**
     * 进入"开箱失败"状态
     */
    public void showFailed() {
        iconView.setImageResource(R.mipmap.icon_fail);
        tipsText.setText("开箱失败，请重试");
        progressBar.setVisibility(View.GONE);
        buttonsLayout.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        setCancelable(true);
    }

    public interface OnActionClickListener {
        void onReopenClick();

        void onConfirmRecycleClick();

        void onUserPickupClick();

        void onDismiss();
    }
}
