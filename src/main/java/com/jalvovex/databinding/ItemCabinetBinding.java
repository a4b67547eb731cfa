/*
 * Holds typed references to the views of the item_cabinet layout, whose root is a ShadowLayout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up each
 * required child by id and builds the instance through the private constructor. bind can also be
 * called directly on a view tree inflated elsewhere. All fields are final and set once, so a
 * binding always reflects the tree it was built from.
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

/**
 * Every field is non-null after construction, because bind never reaches the constructor while any
 * required view is missing.
 */
public final class ItemCabinetBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivcYuyue;

  /**
   * llFather is not a child but the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ShadowLayout llFather;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMind;

  @NonNull
  public final TextView tvSaml;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Private, so instances come only from bind, which has already found and cast every argument.
   */
  private ItemCabinetBinding(@NonNull ShadowLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivAddress, @NonNull ImageView ivScan, @NonNull ImageView ivcYuyue,
      @NonNull ShadowLayout llFather, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvBig, @NonNull TextView tvDistance, @NonNull TextView tvMin,
      @NonNull TextView tvMind, @NonNull TextView tvSaml, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivAddress = ivAddress;
    this.ivScan = ivScan;
    this.ivcYuyue = ivcYuyue;
    this.llFather = llFather;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvBig = tvBig;
    this.tvDistance = tvDistance;
    this.tvMin = tvMin;
    this.tvMind = tvMind;
    this.tvSaml = tvSaml;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and the false flag
    // keeps it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching. Attaching is done separately below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_cabinet, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabinetBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup fails and the block is left, id still
    // holds the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. Lookups run in the order written, so the first missing view is the one reported: if
    // both tv_min and tv_saml are absent, tv_min is named.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivc_yuyue;
      ImageView ivcYuyue = (ImageView) rootView.findViewById(id);
      if (ivcYuyue == null) {
        break missingId;
      }

      // No lookup happens here. The root must itself be a ShadowLayout, and a root of another type
      // fails with ClassCastException instead of the missing-view error.
      ShadowLayout llFather = (ShadowLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = (TextView) rootView.findViewById(id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = (TextView) rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_mind;
      TextView tvMind = (TextView) rootView.findViewById(id);
      if (tvMind == null) {
        break missingId;
      }

      id = R.id.tv_saml;
      TextView tvSaml = (TextView) rootView.findViewById(id);
      if (tvSaml == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = (TextView) rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      return new ItemCabinetBinding((ShadowLayout) rootView, iv1, ivAddress, ivScan, ivcYuyue,
          llFather, tv1, tvAddress, tvBig, tvDistance, tvMin, tvMind, tvSaml, tvYtostationcode);
    }
    // Turns the numeric id into its resource name for the message, e.g. "com.jalvovex:id/tv_min".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
