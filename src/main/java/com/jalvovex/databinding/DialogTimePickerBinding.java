/*
 * Binds the two-picker time dialog: one NumberPicker for hours and one for minutes, inside a
 * LinearLayout root. inflate creates the tree from R.layout.dialog_time_picker, attaches it to a
 * parent only on request, and hands it to bind. bind finds both pickers by ID and fails fast with
 * a named error if either is missing.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogTimePickerBinding implements ViewBinding {

    @NonNull
    public final NumberPicker npHour;

    @NonNull
    public final NumberPicker npMinute;

    /**
     * The inflated root, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned View is the layout root itself; adding to parent
        // happens only if asked.
        View root = inflater.inflate(R.layout.dialog_time_picker, parent, false);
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

    private DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute) {
        this.rootView = rootView;
        this.npHour = npHour;
        this.npMinute = npMinute;
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        // np_hour is checked before np_minute, so when both are missing the error names np_hour.
        int id = R.id.np_hour;
        NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
        if (numberPicker != null) {
            id = R.id.np_minute;
            NumberPicker numberPicker2 = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (numberPicker2 != null) {
                // The cast fails with ClassCastException if the root is not a LinearLayout.
                return new DialogTimePickerBinding((LinearLayout) rootView, numberPicker, numberPicker2);
            }
        }
        // id is whichever picker ID failed last, turned into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
