/*
 * Stand-in for the toast library's delegate behind ActivityToast, written from ActivityToast's
 * calls; the library is not served by Maven Central. Shows the toast's view in a window of the
 * activity itself, placed by the toast's gravity, offsets and margins, and takes it away after the
 * toast's duration or on cancel.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.hjq.toast.ActivityToast;

public final class ToastDelegate {

    private final Activity activity;
    private final ActivityToast toast;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::cancel;
    private View shown;

    public ToastDelegate(Activity activity, ActivityToast toast) {
        this.activity = activity;
        this.toast = toast;
    }

    public void show() {
        cancel();
        if (toast.view == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = toast.gravity != 0 ? toast.gravity : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.x = toast.xOffset;
        params.y = toast.yOffset;
        params.horizontalMargin = toast.horizontalMargin;
        params.verticalMargin = toast.verticalMargin;
        params.windowAnimations = android.R.style.Animation_Toast;
        shown = toast.view;
        activity.getWindowManager().addView(shown, params);
        handler.postDelayed(hide, toast.duration == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    public void cancel() {
        handler.removeCallbacks(hide);
        if (shown != null) {
            activity.getWindowManager().removeViewImmediate(shown);
            shown = null;
        }
    }
}
