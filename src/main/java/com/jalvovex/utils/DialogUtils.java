/*
 * Builds and shows Android AlertDialogs. The long showAlert adds a title, a message and up to
 * three buttons, each only when its label is non-null, then attaches the show, cancel and dismiss
 * listeners, shows the dialog and returns it. The shorter overloads delegate to it with a show
 * listener that stretches the window to 95% of the screen width with wrapped height once the
 * dialog appears. Because show() runs before returning, callers get a dialog that is already
 * visible.
 */
package com.jalvovex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

    /**
     * The button slots map to AlertDialog's positive (ok/callback), neutral (exit/callBack1) and
     * negative (cancel/callback2) buttons. A label with a null listener still shows a button, and
     * clicking it just closes the dialog.
     */
    public static AlertDialog showAlert(Context context, String title, String msg, String ok,
                                        final DialogInterface.OnClickListener callback, String exit,
                                        final DialogInterface.OnClickListener callBack1, String cancel,
                                        final DialogInterface.OnClickListener callback2, DialogInterface.OnShowListener showListener,
                                        boolean cancelable, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        if (ok != null) {
            builder.setPositiveButton(ok, callback);
        }
        if (exit != null) {
            builder.setNeutralButton(exit, callBack1);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, callback2);
        }

        builder.setCancelable(true);
        if (cancelable) {
            // This listener fires when the dialog is cancelled, for example by the back key, and
            // not when a button is clicked.
            builder.setOnCancelListener(cancelListener);
        }

        AlertDialog alert = builder.create();
        // A non-Activity context has no app window token, so the dialog gets a system alert window
        // type, which needs the system alert window permission.
        if (!(context instanceof Activity)) {
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        // These are set on the created dialog and before show(), so the width listener is in place
        // when the dialog first appears.
        alert.setOnDismissListener(dismissListener);
        alert.setOnShowListener(showListener);

        alert.show();
        return alert;
    }
    //弹窗
    public static AlertDialog showPrompt(Context context, String title,String msg) {
        return showAlert(context, null, title, msg, null, null, null, null, null, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The width comes from the context's display metrics. For example, a screen 1080
                // px wide gives a window (int)(0.95 × 1080) = 1026 px wide, with any fraction
                // truncated.
                int width = context.getResources().getDisplayMetrics().widthPixels;
                Window window = ((AlertDialog) dialog).getWindow();
                if (window != null) {
                    // 弹窗宽度设为屏幕宽度的95%
                    window.setLayout((int) (0.95 * width), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }, true, null, null);
    }
   //弹窗
    public static AlertDialog showPrompt(Context context, String msg) {
        // Shows msg with no title and a single "OK" button that only closes the dialog.
        return showAlert(context, null, msg, "OK", null, null, null, null, null, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                Window window = ((AlertDialog) dialog).getWindow();
                if (window != null) {
                    // 弹窗宽度设为屏幕宽度的95%
                    window.setLayout((int) (0.95 * width), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }, true, null, null);
    }
    /**
     * Two-button form with positive and negative buttons, no neutral button, and the same 95%
     * width show listener. The dialog is cancelable and has no cancel or dismiss listener.
     */
    public static AlertDialog showAlert(Context context, String title, String msg, String ok,
                                        final DialogInterface.OnClickListener callback, String cancel,
                                        final DialogInterface.OnClickListener callback2) {
        return showAlert(context, title, msg, ok, callback, null, null, cancel, callback2, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                Window window = ((AlertDialog) dialog).getWindow();
                if (window != null) {
                    // 弹窗宽度设为屏幕宽度的95%
                    window.setLayout((int) (0.95 * width), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }, true, null, null);
    }

}
