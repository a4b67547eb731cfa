/*
 * Binds the item_order_info layout, which has a LinearLayout root holding two Buttons and five
 * TextViews. inflate creates the tree and delegates to bind, which looks up the children in order
 * and throws a NullPointerException naming the first id that is absent. The root is also exposed
 * as llFather, so llFather and getRoot() return the same object and llFather needs no lookup.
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

import com.jalvovex.R;

public final class ItemOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView cancelTv;

  /**
   * The same instance as rootView, because bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView timeTv;

  private ItemOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView cancelTv, @NonNull LinearLayout llFather, @NonNull TextView numberTv,
      @NonNull Button openBtn, @NonNull TextView orderTv, @NonNull TextView phoneTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelTv = cancelTv;
    this.llFather = llFather;
    this.numberTv = numberTv;
    this.openBtn = openBtn;
    this.orderTv = orderTv;
    this.phoneTv = phoneTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached item, so the caller must place getRoot() in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the item view itself, which bind
    // requires as its root.
    View root = inflater.inflate(R.layout.item_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      // No lookup here, because the root is reused; if the root is not a LinearLayout, this line
      // throws ClassCastException instead of the missing-id error.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.open_btn;
      Button openBtn = rootView.findViewById(id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.order_tv;
      TextView orderTv = rootView.findViewById(id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemOrderInfoBinding((LinearLayout) rootView, cancelBtn, cancelTv, llFather,
          numberTv, openBtn, orderTv, phoneTv, timeTv);
    }
    // If the break came from number_tv or later, id was reassigned after the llFather step, so the
    // message still names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
