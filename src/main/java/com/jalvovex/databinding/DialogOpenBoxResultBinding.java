/*
 * Binds the open-box result dialog layout. inflate builds the view tree from
 * R.layout.dialog_open_box_result and passes its root to bind. bind looks up eight required
 * children by ID and packs them, with the RelativeLayout root, into one immutable holder. Callers
 * then use the public final fields instead of repeating the lookups. Every instance comes from
 * bind, so once construction succeeds no field is null.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogOpenBoxResultBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnReopen;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llConfirmRecycle;

    @NonNull
    public final LinearLayout llUserPickup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTips;

    /**
     * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts
     * the inflated root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static DialogOpenBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so parent-dependent layout attributes on the XML root are not
        // resolved into LayoutParams and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenBoxResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. The parent, when present, only supplies LayoutParams, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.dialog_open_box_result, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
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

    private DialogOpenBoxResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnClose, @NonNull Button btnReopen, @NonNull ImageView ivIcon, @NonNull LinearLayout llButtons, @NonNull LinearLayout llConfirmRecycle, @NonNull LinearLayout llUserPickup, @NonNull ProgressBar progressBar, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnReopen = btnReopen;
        this.ivIcon = ivIcon;
        this.llButtons = llButtons;
        this.llConfirmRecycle = llConfirmRecycle;
        this.llUserPickup = llUserPickup;
        this.progressBar = progressBar;
        this.tvTips = tvTips;
    }

    @NonNull
    public static DialogOpenBoxResultBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up. When a lookup returns null, the code
        // falls through to the throw below with that ID still set, so the error names the first
        // missing view in this fixed order.
        int id = R.id.btn_close;
        // A view with this ID but a different class fails the cast with ClassCastException, not
        // with the missing-view error.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (imageButton != null) {
            id = R.id.btn_reopen;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.iv_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.ll_buttons;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.ll_confirm_recycle;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout2 != null) {
                            id = R.id.ll_user_pickup;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout3 != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.tv_tips;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        // Reached only when all eight lookups succeed. A root that
                                        // is not a RelativeLayout fails this cast even though
                                        // every child was found.
                                        return new DialogOpenBoxResultBinding((RelativeLayout) rootView, imageButton, button, imageView, linearLayout, linearLayout2, linearLayout3, progressBar, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_close and btn_reopen are found but iv_icon is not, id still equals
        // R.id.iv_icon. getResourceName then returns a name in the package:id/iv_icon form, and
        // that name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
