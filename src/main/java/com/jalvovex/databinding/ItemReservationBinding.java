/*
 * Binds the item_reservation layout, whose LinearLayout root holds six TextViews. Both inflate
 * methods create the tree and pass it to bind, which checks the children in order and throws on
 * the first one that is missing. The root is also stored as llFather, so llFather and getRoot()
 * return one object. Every field is final and non-null once the binding is constructed.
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

import com.jalvovex.R;

public final class ItemReservationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, assigned from the root itself rather than found by id.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvUse;

  /**
   * Private, so instances exist only after bind has found all six TextViews.
   */
  private ItemReservationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFather,
      @NonNull TextView tvAdd, @NonNull TextView tvBoxName, @NonNull TextView tvLow,
      @NonNull TextView tvPrice, @NonNull TextView tvSum, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvAdd = tvAdd;
    this.tvBoxName = tvBoxName;
    this.tvLow = tvLow;
    this.tvPrice = tvPrice;
    this.tvSum = tvSum;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result of inflating without attaching is the item root, which is what bind needs;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before id is first assigned, so a wrong root type throws
      // ClassCastException before any missing child is reported.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_box_name;
      TextView tvBoxName = rootView.findViewById(id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = rootView.findViewById(id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      return new ItemReservationBinding((LinearLayout) rootView, llFather, tvAdd, tvBoxName, tvLow,
          tvPrice, tvSum, tvUse);
    }
    // For example, if tv_price is absent, the lookups for tv_add, tv_box_name and tv_low succeed,
    // id equals R.id.tv_price at the break, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
