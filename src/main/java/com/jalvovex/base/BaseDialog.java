/*
 * Base class for dialogs. Each subclass builds the platform Dialog in initDialog; the constructor
 * calls it once and stores the result in the public dialog field, which showDialog, dismissDialog
 * and isShowing then act on. Each init helper builds a new Dialog with the dialog_untran style and
 * sets the given view as content. It sizes the window to full width (full height too in the
 * boolean initallMatchDialog overload), sets outside-touch cancelling and registers a show
 * listener. That listener calls runEntryAnimation, which forwards to playFadeIn, so the content
 * view fades in on every show using this object's duration at that moment.
 */
package com.jalvovex.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalvovex.R;
import com.jalvovex.dialog.effects.BaseEffects;
import com.jalvovex.dialog.effects.Effectstype;

/**
 * 对话框基类
 */

public abstract class BaseDialog {

    /**
     * Holds whatever initDialog returned. showDialog and dismissDialog do nothing when it is null,
     * but isShowing does not check for null.
     */
    public Dialog dialog;

    /**
     * Kept so getScreenHeight can reach the window service through it.
     */
    public Context context;

    //动画时间
    public int duration = 500;

    /**
     * initDialog runs before any subclass constructor body or subclass field initializer, so an
     * implementation cannot rely on subclass fields. Duration is already 500 here, because this
     * class's field initializers run before its constructor body.
     */
    public BaseDialog(Context context) {
        this.context = context;
        dialog = initDialog(context);
    }

    /**
     * Implementations build and return the Dialog to manage, and the constructor stores it in the
     * dialog field.
     */
    public abstract Dialog initDialog(Context context);

    //开启淡入动画
    public static void runEntryAnimation(BaseDialog dialog, View view) {
        // Static entry point used by the show listeners; it only forwards to the given object's
        // playFadeIn.
        dialog.playFadeIn(view);
    }

    /**
     * 播放淡入动画
     */
    public final void playFadeIn(View view) {
        // Effectstype.Fadein supplies the animator that is then started on the given view.
        BaseEffects animator = Effectstype.Fadein.getAnimator();
        // A duration of -1 leaves the animator's own duration unchanged. Any other value is made
        // non-negative, so -300 becomes 300 and the default 500 stays 500.
        if (duration != -1) {
            animator.setDuration(Math.abs(duration));
        }
        animator.start(view);
    }


    /**
     * @desc: 消失
     */
    public void dismissDialog() {
        // Checking isShowing first makes repeated calls harmless, and a null dialog makes this a
        // no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @desc: 获取屏幕高度
     */
    public int getScreenHeight() {
        // Reads the default display's height through the window service of the stored context.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * 初始化对话框
     */
    public Dialog initMatchDialog(View view, Context context, int gravity, int contentHeight) {
        // Returns a new Dialog without storing it in the dialog field, so the caller must keep it,
        // for example by returning it from initDialog.
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The attributes are edited on this object and applied to the window by setAttributes, so
        // gravity and size must be set before that call.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        // Full width with height following the content; gravity decides where the window sits, for
        // example Gravity.BOTTOM pins it to the bottom edge.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //点击是否取消:点击屏幕之外取消显示
        dialog.setCanceledOnTouchOutside(true);
        // The listener fires on every show, so the fade replays each time, and it animates the
        // content view rather than the window.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                runEntryAnimation(BaseDialog.this, view);
            }
        });
        return dialog;
    }

    /**
     * 初始化对话框
     */
    public Dialog initMatchDialogOutside(View view, Context context, int gravity, boolean cancleable) {
        // Same layout as initMatchDialog, except that cancleable decides whether a touch outside
        // the window cancels it.
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //点击是否取消:点击屏幕之外取消显示
        dialog.setCanceledOnTouchOutside(cancleable);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                runEntryAnimation(BaseDialog.this, view);
            }
        });
        return dialog;
    }

    /**
     * 初始化宽度铺满的对话框
     */
    public Dialog initallMatchDialog(View view, Context context, int gravity, int contentHeight) {
        // Builds the same window setup as initMatchDialog: full width, wrap-content height, cancel
        // on outside touch and fade-in on show.
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        //初始化window
        Window window = dialog.getWindow();
        //获取window的属性
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //点击是否取消:点击屏幕之外取消显示
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                runEntryAnimation(BaseDialog.this, view);
            }
        });
        return dialog;
    }

    /**
     * 初始化宽度铺满的对话框
     */
    public Dialog initallMatchDialogNo(View view, Context context, int gravity, int contentHeight) {
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        //初始化window
        Window window = dialog.getWindow();
        //获取window的属性
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //点击是否取消:点击屏幕之外取消显示
        dialog.setCanceledOnTouchOutside(true);
        // Applying the attributes after setCanceledOnTouchOutside gives the same result as the
        // other helpers, since the two calls set independent things.
        window.setAttributes(wl);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                runEntryAnimation(BaseDialog.this, view);
            }
        });
        return dialog;
    }

    /**
     * 初始化宽度铺满的对话框
     */
    public Dialog initallMatchDialogNoMast(View view, Context context, int gravity, int contentHeight) {
        // Same window setup as the int-argument initallMatchDialog.
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        //初始化window
        Window window = dialog.getWindow();
        //获取window的属性
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //点击是否取消:点击屏幕之外取消显示
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                runEntryAnimation(BaseDialog.this, view);
            }
        });
        return dialog;
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        // Unlike showDialog and dismissDialog, there is no null check here, so calling this while
        // dialog is null throws NullPointerException.
        return dialog.isShowing();

    }

    /**
     * @desc: 显示
     */
    public void showDialog() {
        // Shows only when not already visible; each real show triggers the fade listener set by
        // the init helpers.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 初始化全屏对话框
     */
    public Dialog initallMatchDialog(View view, Context context, int gravity, boolean cancleable) {
        // This overload is chosen by a boolean last argument; passing an int picks the
        // wrap-content version instead.
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(view);
        //初始化window
        Window window = dialog.getWindow();
        //获取window的属性
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both dimensions fill the parent, so the content view takes the whole area the window is
        // given.
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        //去除背景变暗
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //点击是否取消:点击屏幕之外取消显示
        dialog.setCanceledOnTouchOutside(cancleable);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // BaseDialog.this is the object that built the dialog, so its duration field is
                // read when the dialog shows, not when it is built.
                runEntryAnimation(BaseDialog.this, view);
            }
        });
        return dialog;
    }


}
