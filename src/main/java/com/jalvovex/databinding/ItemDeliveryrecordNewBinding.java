/*
 * Binds the item_deliveryrecord_new layout: a ShadowLayout root holding an address icon, an
 * address text, and four order texts each paired with its own tip text. Both inflate overloads
 * inflate that layout and hand its root to bind. bind resolves all eleven children by id in the
 * order written, then passes them with the root to the private constructor. If any child is
 * absent, no binding is built and the first missing id is reported.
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

public final class ItemDeliveryrecordNewBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Declared as plain View rather than ImageView, so bind accepts whatever view class carries the
   * iv1 id.
   */
  @NonNull
  public final View iv1;

  @NonNull
  public final ImageView ivAddress;

  /**
   * llFather is the root itself, the same object getRoot returns, not a looked-up child.
   */
  @NonNull
  public final ShadowLayout llFather;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOrderMaster;

  /**
   * Each tip text has its own id and is checked separately. A layout that has tv_order_master but
   * lacks tv_order_master_tip still fails to bind.
   */
  @NonNull
  public final TextView tvOrderMasterTip;

  @NonNull
  public final TextView tvOrderOk;

  @NonNull
  public final TextView tvOrderOkTip;

  @NonNull
  public final TextView tvOrderRecover;

  @NonNull
  public final TextView tvOrderRecoverTip;

  @NonNull
  public final TextView tvOrderWaite;

  @NonNull
  public final TextView tvOrderWaiteTip;

  /**
   * Private, so construction goes only through bind, which guarantees none of the thirteen
   * arguments is null.
   */
  private ItemDeliveryrecordNewBinding(@NonNull ShadowLayout rootView, @NonNull View iv1,
      @NonNull ImageView ivAddress, @NonNull ShadowLayout llFather, @NonNull TextView tvAddress,
      @NonNull TextView tvOrderMaster, @NonNull TextView tvOrderMasterTip,
      @NonNull TextView tvOrderOk, @NonNull TextView tvOrderOkTip,
      @NonNull TextView tvOrderRecover, @NonNull TextView tvOrderRecoverTip,
      @NonNull TextView tvOrderWaite, @NonNull TextView tvOrderWaiteTip) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivAddress = ivAddress;
    this.llFather = llFather;
    this.tvAddress = tvAddress;
    this.tvOrderMaster = tvOrderMaster;
    this.tvOrderMasterTip = tvOrderMasterTip;
    this.tvOrderOk = tvOrderOk;
    this.tvOrderOkTip = tvOrderOkTip;
    this.tvOrderRecover = tvOrderRecover;
    this.tvOrderRecoverTip = tvOrderRecoverTip;
    this.tvOrderWaite = tvOrderWaite;
    this.tvOrderWaiteTip = tvOrderWaiteTip;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryrecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryrecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Attaching is done below so bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.item_deliveryrecord_new, parent, false);
    // A true attachToParent with a null parent would call addView on null, so callers must supply
    // a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryrecordNewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still identifies the view that
    // could not be found.
    int id;
    // Lookups run in the order written and the block is left at the first failure. If
    // tv_order_ok_tip and tv_order_waite are both missing, tv_order_ok_tip is the one reported.
    missingId: {
      id = R.id.iv1;
      // No cast is applied, matching the plain View type of the field.
      View iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another class fails here with
      // ClassCastException instead of the missing-view message.
      ShadowLayout llFather = (ShadowLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_master;
      TextView tvOrderMaster = (TextView) rootView.findViewById(id);
      if (tvOrderMaster == null) {
        break missingId;
      }

      id = R.id.tv_order_master_tip;
      TextView tvOrderMasterTip = (TextView) rootView.findViewById(id);
      if (tvOrderMasterTip == null) {
        break missingId;
      }

      id = R.id.tv_order_ok;
      TextView tvOrderOk = (TextView) rootView.findViewById(id);
      if (tvOrderOk == null) {
        break missingId;
      }

      id = R.id.tv_order_ok_tip;
      TextView tvOrderOkTip = (TextView) rootView.findViewById(id);
      if (tvOrderOkTip == null) {
        break missingId;
      }

      id = R.id.tv_order_recover;
      TextView tvOrderRecover = (TextView) rootView.findViewById(id);
      if (tvOrderRecover == null) {
        break missingId;
      }

      id = R.id.tv_order_recover_tip;
      TextView tvOrderRecoverTip = (TextView) rootView.findViewById(id);
      if (tvOrderRecoverTip == null) {
        break missingId;
      }

      id = R.id.tv_order_waite;
      TextView tvOrderWaite = (TextView) rootView.findViewById(id);
      if (tvOrderWaite == null) {
        break missingId;
      }

      id = R.id.tv_order_waite_tip;
      TextView tvOrderWaiteTip = (TextView) rootView.findViewById(id);
      if (tvOrderWaiteTip == null) {
        break missingId;
      }

      return new ItemDeliveryrecordNewBinding((ShadowLayout) rootView, iv1, ivAddress, llFather,
          tvAddress, tvOrderMaster, tvOrderMasterTip, tvOrderOk, tvOrderOkTip, tvOrderRecover,
          tvOrderRecoverTip, tvOrderWaite, tvOrderWaiteTip);
    }
    // A missing view is reported as NullPointerException with its resource name, e.g.
    // "com.jalvovex:id/tv_order_ok_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
