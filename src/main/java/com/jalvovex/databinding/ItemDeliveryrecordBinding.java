/*
 * Binds the item_deliveryrecord layout: a ShadowLayout root with an address icon, an address text
 * and four order texts. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each child by id in the order written and either returns a fully populated binding or
 * throws NullPointerException naming the first absent id. llFather is the root itself, not a
 * separate child.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.ShadowLayout;

public final class ItemDeliveryrecordBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * iv1 is typed as plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View iv1;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ShadowLayout llFather;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOrderMaster;

  @NonNull
  public final TextView tvOrderOk;

  @NonNull
  public final TextView tvOrderRecover;

  @NonNull
  public final TextView tvOrderWaite;

  /**
   * Private, so every instance comes from bind with all nine references already checked for null.
   */
  private ItemDeliveryrecordBinding(@NonNull ShadowLayout rootView, @NonNull View iv1,
      @NonNull ImageView ivAddress, @NonNull ShadowLayout llFather, @NonNull TextView tvAddress,
      @NonNull TextView tvOrderMaster, @NonNull TextView tvOrderOk,
      @NonNull TextView tvOrderRecover, @NonNull TextView tvOrderWaite) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivAddress = ivAddress;
    this.llFather = llFather;
    this.tvAddress = tvAddress;
    this.tvOrderMaster = tvOrderMaster;
    this.tvOrderOk = tvOrderOk;
    this.tvOrderRecover = tvOrderRecover;
    this.tvOrderWaite = tvOrderWaite;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while false keeps the
    // view unattached until the explicit addView. This way bind always gets the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_deliveryrecord, parent, false);
    // When attachToParent is true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryrecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A failed lookup breaks out of this block with id still set,
    // so the error path below reports that view.
    missingId: {
      id = R.id.iv1;
      // No cast is applied here, matching the View type of the field.
      View iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      // The root doubles as llFather. A root that is not a ShadowLayout fails with
      // ClassCastException, not the missing-view error.
      ShadowLayout llFather = (ShadowLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The four order texts are looked up one after another. If both tv_order_master and
      // tv_order_recover are absent, only tv_order_master is reported, because the block is left
      // at the first failure.
      id = R.id.tv_order_master;
      TextView tvOrderMaster = (TextView) rootView.findViewById(id);
      if (tvOrderMaster == null) {
        break missingId;
      }

      id = R.id.tv_order_ok;
      TextView tvOrderOk = (TextView) rootView.findViewById(id);
      if (tvOrderOk == null) {
        break missingId;
      }

      id = R.id.tv_order_recover;
      TextView tvOrderRecover = (TextView) rootView.findViewById(id);
      if (tvOrderRecover == null) {
        break missingId;
      }

      id = R.id.tv_order_waite;
      TextView tvOrderWaite = (TextView) rootView.findViewById(id);
      if (tvOrderWaite == null) {
        break missingId;
      }

      return new ItemDeliveryrecordBinding((ShadowLayout) rootView, iv1, ivAddress, llFather,
          tvAddress, tvOrderMaster, tvOrderOk, tvOrderRecover, tvOrderWaite);
    }
    // getResourceName gives the full name for the message, e.g. "com.jalvovex:id/tv_order_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
