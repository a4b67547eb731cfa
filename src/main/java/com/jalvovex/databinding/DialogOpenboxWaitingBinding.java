/*
 * Holds the views of the open-box waiting dialog: a confirm button, a progress bar and two text
 * views under a RelativeLayout root. inflate turns R.layout.dialog_openbox_waiting into a view
 * tree without attaching it, optionally adds it to a parent, and then delegates to bind. bind
 * either returns a fully populated holder or throws, naming the first view it could not find.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogOpenboxWaitingBinding implements ViewBinding {

    @NonNull
    public final Button btnConfirmOpen;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvMsg;

    /**
     * Reachable only through getRoot; its type follows from the RelativeLayout cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static DialogOpenboxWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the caller is responsible for
        // placing getRoot() into a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenboxWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned View as the layout root, which is
        // what bind expects to search and cast.
        View root = inflater.inflate(R.layout.dialog_openbox_waiting, parent, false);
        // When this is true, parent must not be null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private DialogOpenboxWaitingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirmOpen, @NonNull ProgressBar progressBar, @NonNull TextView tvHint, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.btnConfirmOpen = btnConfirmOpen;
        this.progressBar = progressBar;
        this.tvHint = tvHint;
        this.tvMsg = tvMsg;
    }

    @NonNull
    public static DialogOpenboxWaitingBinding bind(@NonNull View rootView) {
        // Lookups run btn_confirm_open, progress_bar, tv_hint, tv_msg and stop at the first null.
        // id is updated before each lookup so the error reports the one that failed.
        int id = R.id.btn_confirm_open;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.tv_hint;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_msg;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        // tv_hint is bound to tvHint and tv_msg to tvMsg, matching the
                        // constructor's parameter order.
                        return new DialogOpenboxWaitingBinding((RelativeLayout) rootView, button, progressBar, textView, textView2);
                    }
                }
            }
        }
        // If tv_hint is absent, id equals R.id.tv_hint here, and the thrown message ends with its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
