/*
 * Binds one billing row, a label and a value TextView inside a LinearLayout root. inflate builds
 * it from R.layout.item_billing_row and passes it to bind, which resolves both text views by ID.
 * The parent-taking overload lets the row be inflated with a container's LayoutParams and
 * optionally added to it.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class ItemBillingRowBinding implements ViewBinding {

    @NonNull
    public final TextView tvRowLabel;

    @NonNull
    public final TextView tvRowValue;

    /**
     * Root of the row, returned by getRoot and cast to LinearLayout in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ItemBillingRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, width and height attributes on the root are not turned into
        // LayoutParams; the overload below is needed to get them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBillingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the intended container as parent while leaving attachToRoot false gives correct
        // LayoutParams without adding the row.
        View root = inflater.inflate(R.layout.item_billing_row, parent, false);
        // Attaching is optional; with attachToParent true, parent must be non-null.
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

    private ItemBillingRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRowLabel, @NonNull TextView tvRowValue) {
        this.rootView = rootView;
        this.tvRowLabel = tvRowLabel;
        this.tvRowValue = tvRowValue;
    }

    @NonNull
    public static ItemBillingRowBinding bind(@NonNull View rootView) {
        // tv_row_label is looked up before tv_row_value, and id follows along so the error names
        // whichever one is missing first.
        int id = R.id.tv_row_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.tv_row_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                // A non-LinearLayout root fails this cast even after both labels are found.
                return new ItemBillingRowBinding((LinearLayout) rootView, textView, textView2);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Wrapped as a NullPointerException whose message carries the failing ID's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
