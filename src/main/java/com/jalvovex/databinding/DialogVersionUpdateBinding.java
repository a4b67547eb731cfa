/*
 * Binds the version-update dialog, the largest holder here: eleven required children under a
 * LinearLayout root. They cover a title, version and notice text, a button area with upgrade,
 * later and retry buttons, a skip text view, and a progress area with a bar and a text view.
 * inflate builds the tree from R.layout.dialog_version_update and forwards it to bind. bind checks
 * each child in a fixed order and either returns a holder with every field set or throws, naming
 * the first absent ID. Because all views live in one tree, callers can switch the button and
 * progress areas while keeping a single binding.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

/**
 * Instances are immutable: every field is final, and only bind can reach the private constructor.
 */
public final class DialogVersionUpdateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout vuBtnArea;

    @NonNull
    public final Button vuLater;

    @NonNull
    public final TextView vuNotice;

    @NonNull
    public final ProgressBar vuProgress;

    @NonNull
    public final LinearLayout vuProgressArea;

    @NonNull
    public final TextView vuProgressText;

    @NonNull
    public final Button vuRetry;

    @NonNull
    public final TextView vuSkip;

    @NonNull
    public final TextView vuTitle;

    @NonNull
    public final Button vuUpgrade;

    @NonNull
    public final TextView vuVersion;

    /**
     * Kept private; getRoot returns it typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so parent-based layout attributes on the
        // root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the dialog's own root. A true flag adds
        // it below instead of letting inflate attach it.
        View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
        // parent must be non-null whenever this flag is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes straight to bind, so an incomplete layout fails here
        // rather than on later field access.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call.
        return this.rootView;
    }

    private DialogVersionUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vuBtnArea, @NonNull Button vuLater, @NonNull TextView vuNotice, @NonNull ProgressBar vuProgress, @NonNull LinearLayout vuProgressArea, @NonNull TextView vuProgressText, @NonNull Button vuRetry, @NonNull TextView vuSkip, @NonNull TextView vuTitle, @NonNull Button vuUpgrade, @NonNull TextView vuVersion) {
        this.rootView = rootView;
        this.vuBtnArea = vuBtnArea;
        this.vuLater = vuLater;
        this.vuNotice = vuNotice;
        this.vuProgress = vuProgress;
        this.vuProgressArea = vuProgressArea;
        this.vuProgressText = vuProgressText;
        this.vuRetry = vuRetry;
        this.vuSkip = vuSkip;
        this.vuTitle = vuTitle;
        this.vuUpgrade = vuUpgrade;
        this.vuVersion = vuVersion;
    }

    @NonNull
    public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
        // The eleven lookups run in the order vu_btn_area, vu_later, vu_notice, vu_progress,
        // vu_progress_area, vu_progress_text, vu_retry, vu_skip, vu_title, vu_upgrade, vu_version.
        // Each one reassigns id first, so a null at any depth exits to the throw with the failing
        // ID.
        int id = R.id.vu_btn_area;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout != null) {
            id = R.id.vu_later;
            // This and the two later Button lookups must be Button instances in the layout; a view
            // of another class with the same ID causes a ClassCastException.
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.vu_notice;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.vu_progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = R.id.vu_progress_area;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout2 != null) {
                            id = R.id.vu_progress_text;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.vu_retry;
                                Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (button2 != null) {
                                    id = R.id.vu_skip;
                                    // vu_skip is bound as a TextView, not a Button, so the layout
                                    // may use any TextView subclass for it.
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        id = R.id.vu_title;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView4 != null) {
                                            id = R.id.vu_upgrade;
                                            Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
                                            if (button3 != null) {
                                                id = R.id.vu_version;
                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView5 != null) {
                                                    // Arguments follow the constructor's parameter
                                                    // order. The three Buttons and five TextViews share
                                                    // types, so reordering them would still compile but
                                                    // bind the wrong views.
                                                    return new DialogVersionUpdateBinding((LinearLayout) rootView, linearLayout, button, textView, progressBar, linearLayout2, textView2, button2, textView3, textView4, button3, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through vu_retry exists but vu_skip does not, id equals
        // R.id.vu_skip here and the message ends with its package:id/vu_skip name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
