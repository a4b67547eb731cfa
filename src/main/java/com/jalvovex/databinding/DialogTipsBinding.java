/*
 * Binds the tips dialog layout: an OK button, a tips text view and a title text view under a
 * LinearLayout root. inflate creates the view tree from R.layout.dialog_tips and passes it to
 * bind. bind resolves the three children by ID and packages them into a holder whose fields are
 * all non-null. A missing child stops construction with a NullPointerException that names that
 * view's resource.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogTipsBinding implements ViewBinding {

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private root returned by getRoot; holding the root keeps the whole bound tree reachable from
     * one object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent and attachToParent false; the caller attaches getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only influences LayoutParams here, because attachToRoot is false and inflate
        // therefore returns the layout root.
        View root = inflater.inflate(R.layout.dialog_tips, parent, false);
        // Setting attachToParent with a null parent makes addView throw; attaching requires a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogTipsBinding bind(@NonNull View rootView) {
        // Lookup order is btn_ok, tv_tips, tv_title. id tracks the current one, so a failure at
        // any step carries the right ID to the throw.
        int id = R.id.btn_ok;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.tv_tips;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    // tv_tips and tv_title are both TextViews; the constructor's argument order is
                    // what keeps tvTips and tvTitle from being swapped.
                    return new DialogTipsBinding((LinearLayout) rootView, button, textView, textView2);
                }
            }
        }
        // Example: a layout lacking only tv_title passes the first two checks, leaves id at
        // R.id.tv_title, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
