/*
 * Binds a box countdown list item: three TextViews for box number, cancel-order and phone under a
 * RelativeLayout root. inflate builds the tree from R.layout.item_box_countdown, optionally
 * attaches it, and passes it to bind. bind looks up the three views by ID and returns a holder
 * with all of them set. The first ID not found is reported in a NullPointerException.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class ItemBoxCountdownBinding implements ViewBinding {

    @NonNull
    public final TextView tvItemBoxNum;

    @NonNull
    public final TextView tvItemCancelOrder;

    @NonNull
    public final TextView tvItemPhone;

    /**
     * Private root, exposed through getRoot; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static ItemBoxCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is created detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBoxCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the item's own root, whether or not a
        // parent is provided.
        View root = inflater.inflate(R.layout.item_box_countdown, parent, false);
        // A true flag with a null parent fails at addView; the parent is required only when
        // attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root at once, so a layout missing any of the three IDs fails here.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ItemBoxCountdownBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItemBoxNum, @NonNull TextView tvItemCancelOrder, @NonNull TextView tvItemPhone) {
        this.rootView = rootView;
        this.tvItemBoxNum = tvItemBoxNum;
        this.tvItemCancelOrder = tvItemCancelOrder;
        this.tvItemPhone = tvItemPhone;
    }

    @NonNull
    public static ItemBoxCountdownBinding bind(@NonNull View rootView) {
        // Order of checks: tv_item_box_num, tv_item_cancel_order, tv_item_phone. id is reassigned
        // before each lookup so the throw below sees the failing one.
        int id = R.id.tv_item_box_num;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.tv_item_cancel_order;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = R.id.tv_item_phone;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    // All three arguments are TextViews, so only their position ties each view to
                    // tvItemBoxNum, tvItemCancelOrder and tvItemPhone.
                    return new ItemBoxCountdownBinding((RelativeLayout) rootView, textView, textView2, textView3);
                }
            }
        }
        // Example: with the first two views present and tv_item_phone absent, id is
        // R.id.tv_item_phone and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
