/*
 * Binds the item_select_box layout, a LinearLayout root that is also exposed as llFather, plus
 * four TextViews. inflate builds the layout and passes its root to bind. bind finds the TextViews
 * by id and either returns a binding with every field set or throws NullPointerException naming
 * the first id not found.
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

public final class ItemSelectBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TextView tvBoxName;

  @NonNull
  public final TextView tvLeaseSum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSum;

  private ItemSelectBoxBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFather,
      @NonNull TextView tvBoxName, @NonNull TextView tvLeaseSum, @NonNull TextView tvPrice,
      @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvBoxName = tvBoxName;
    this.tvLeaseSum = tvLeaseSum;
    this.tvPrice = tvPrice;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the item's root, which bind needs, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_select_box, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBoxBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // llFather is taken as the root view itself rather than searched for by id. Its cast runs
      // before any lookup, so a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llFather = (LinearLayout) rootView;

      // From here, lookups stop at the first miss. For example, a layout lacking tv_price reports
      // tv_price even if tv_sum is also absent.
      id = R.id.tv_box_name;
      TextView tvBoxName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxName == null) {
        break missingId;
      }

      id = R.id.tv_lease_sum;
      TextView tvLeaseSum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseSum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // rootView and llFather are passed as the same object.
      return new ItemSelectBoxBinding((LinearLayout) rootView, llFather, tvBoxName, tvLeaseSum,
          tvPrice, tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
