/*
 * Shows, as a bottom sheet, the result of opening a box and routes the user's choice to a
 * Listener. show records a Mode and rewrites every label, colour and visibility for it. The click
 * handlers read that stored mode when clicked to pick a callback, so the same button means
 * different actions in different modes. Every handler dismisses first and then calls the listener
 * if one is set. Back and outside touches are disabled, so only a button or the link closes the
 * dialog.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvovex.R;

public class DeliverResultDialog extends Dialog {

    public enum Mode {
        SUCCESS, FAIL, TIMEOUT, UNKNOWN, CANCEL_OPENED, CANCEL_NOT_OPENED
    }

    public interface Listener {
        void onDone();
        void onReopen();
        void onCancel();
        void onCancelDone();
        void onReportFault();
    }

    public final Context context;
    public final TextView orderNoView;
    public final TextView phoneView;
    public final TextView boxNoView;
    public final TextView statusView;
    public final TextView linkTipsView;
    public final TextView linkActionView;
    public final TextView faultView;
    public final View linkRowView;
    public final Button leftButton;
    public final Button rightButton;
    public Listener listener;
    /**
     * Stays SUCCESS until the first show call, and handlers read it at click time, not at
     * construction.
     */
    public Mode mode = Mode.SUCCESS;

    public DeliverResultDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        setContentView(R.layout.dialog_deliver_result);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both are turned off so the user must pick one of the dialog's own actions to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        orderNoView = findViewById(R.id.tv_order_no);
        phoneView = findViewById(R.id.tv_phone);
        boxNoView = findViewById(R.id.tv_box_no);
        statusView = findViewById(R.id.tv_status);
        linkTipsView = findViewById(R.id.tv_link_tips);
        linkActionView = findViewById(R.id.tv_link_action);
        faultView = findViewById(R.id.tv_fault);
        linkRowView = findViewById(R.id.ll_link_row);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this::onLeftClicked);
        rightButton.setOnClickListener(this::onRightClicked);
        linkActionView.setOnClickListener(this::onLinkActionClicked);
        faultView.setOnClickListener(this::onFaultClicked);
    }

    private void onLeftClicked(View view) {
        dismiss();
        if (listener == null) {
            return;
        }
        // In the two cancel modes the left button finishes a cancellation (onCancelDone). In all
        // other modes it reports onCancel.
        if (mode == Mode.CANCEL_OPENED || mode == Mode.CANCEL_NOT_OPENED) {
            listener.onCancelDone();
        } else {
            listener.onCancel();
        }
    }

    private void onRightClicked(View view) {
        dismiss();
        if (listener == null) {
            return;
        }
        // Only SUCCESS completes from the right button. Every other mode, including both cancel
        // modes, asks to open the box again.
        if (mode == Mode.SUCCESS) {
            listener.onDone();
        } else {
            listener.onReopen();
        }
    }

    private void onLinkActionClicked(View view) {
        dismiss();
        if (listener == null) {
            return;
        }
        // Mirrors the right button: on SUCCESS the link asks to reopen, and otherwise it reports
        // done. The cancel modes hide the link row, so this handler is only reachable in SUCCESS,
        // FAIL, TIMEOUT and UNKNOWN.
        if (mode == Mode.SUCCESS) {
            listener.onReopen();
        } else {
            listener.onDone();
        }
    }

    private void onFaultClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onReportFault();
        }
    }

    /**
     * The box number and the status always share one colour.
     */
    public final void setStatusTextColor(int color) {
        boxNoView.setTextColor(color);
        statusView.setTextColor(color);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(Mode mode, String boxNo, String orderNo, String phone, boolean showFault) {
        this.mode = mode;
        int successColor = context.getColor(R.color.color_dialog_success);
        int failureColor = context.getColor(R.color.color_dialog_failure);
        // A null or empty order number shows a fixed placeholder label, and a null phone shows
        // empty text.
        orderNoView.setText(orderNo == null || orderNo.isEmpty() ? "单号错误" : orderNo);
        phoneView.setText(phone == null ? "" : phone);
        // Example: boxNo "12" shows "12号" and is visible, while null or "" hides the view
        // entirely.
        boolean hasBoxNo = boxNo != null && !boxNo.isEmpty();
        boxNoView.setText(hasBoxNo ? boxNo + "号" : "");
        boxNoView.setVisibility(hasBoxNo ? View.VISIBLE : View.GONE);
        // These are reset on every call because the dialog instance is reused. Only FAIL and
        // TIMEOUT turn the fault link back on, and only when showFault is true. Only the cancel
        // modes hide the link row.
        faultView.setVisibility(View.GONE);
        linkRowView.setVisibility(View.VISIBLE);
        switch (mode) {
            case SUCCESS:
                setStatusTextColor(successColor);
                statusView.setText("箱门已开");
                linkTipsView.setText("箱门未开？");
                linkActionView.setText("再次开箱");
                leftButton.setText("取消投递");
                rightButton.setText("完成投递");
                break;
            case FAIL:
                setStatusTextColor(failureColor);
                statusView.setText("箱门未开");
                linkTipsView.setText("箱门已开？");
                linkActionView.setText("投递完成");
                faultView.setVisibility(showFault ? View.VISIBLE : View.GONE);
                leftButton.setText("取消投递");
                rightButton.setText("再次开箱");
                break;
            case TIMEOUT:
                setStatusTextColor(failureColor);
                statusView.setText("开箱超时");
                linkTipsView.setText("箱门已开？");
                linkActionView.setText("投递完成");
                faultView.setVisibility(showFault ? View.VISIBLE : View.GONE);
                leftButton.setText("取消投递");
                rightButton.setText("再次开箱");
                break;
            case UNKNOWN:
                // UNKNOWN uses a fixed ARGB literal instead of a colour resource.
                setStatusTextColor(0xFFF0A03C);
                statusView.setText("未收到开箱结果");
                linkTipsView.setText("箱门已开？");
                linkActionView.setText("投递完成");
                leftButton.setText("取消投递");
                rightButton.setText("再次开箱");
                break;
            case CANCEL_OPENED:
                setStatusTextColor(successColor);
                statusView.setText("箱门已开（取消投递）");
                linkRowView.setVisibility(View.GONE);
                leftButton.setText("完成取消");
                rightButton.setText("再次开箱");
                break;
            case CANCEL_NOT_OPENED:
                setStatusTextColor(failureColor);
                statusView.setText("箱门未开（取消投递）");
                linkRowView.setVisibility(View.GONE);
                leftButton.setText("完成取消");
                rightButton.setText("再次开箱");
                break;
        }
        // Calling show while the dialog is visible only updates the mode and contents, with no
        // second show.
        if (!isShowing()) {
            super.show();
        }
    }
}
