/*
 * Binds the item_rent layout, whose root is the project's ShadowLayout. That root holds a
 * ConstraintLayout, three ImageViews, a RecyclerView and four TextViews. Each inflate method ends
 * in bind, which resolves the children in order and throws a NullPointerException naming the first
 * id that is absent. The root is also exposed as llFather, so llFather and getRoot() return the
 * same ShadowLayout. A binding is built only once every child is found, so none of its fields is
 * null.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.ShadowLayout;

public final class ItemRentBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout aa;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivcYuyue;

  /**
   * Holds the same instance as rootView; bind takes it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ShadowLayout llFather;

  @NonNull
  public final RecyclerView rvGui;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Private, so only bind creates instances, and only after all nine child lookups have succeeded.
   */
  private ItemRentBinding(@NonNull ShadowLayout rootView, @NonNull ConstraintLayout aa,
      @NonNull ImageView iv1, @NonNull ImageView ivAddress, @NonNull ImageView ivcYuyue,
      @NonNull ShadowLayout llFather, @NonNull RecyclerView rvGui, @NonNull TextView tv1,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.aa = aa;
    this.iv1 = iv1;
    this.ivAddress = ivAddress;
    this.ivcYuyue = ivcYuyue;
    this.llFather = llFather;
    this.rvGui = rvGui;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ShadowLayout root that bind expects; the parent
    // is used only for layout parameters unless attachToParent is set.
    View root = inflater.inflate(R.layout.item_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A break anywhere leaves id at the failed lookup. For example, if rv_gui is absent, the four
    // lookups before the root step succeed, id becomes R.id.rv_gui, and the message names it.
    missingId: {
      id = R.id.aa;
      ConstraintLayout aa = rootView.findViewById(id);
      if (aa == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivc_yuyue;
      ImageView ivcYuyue = rootView.findViewById(id);
      if (ivcYuyue == null) {
        break missingId;
      }

      // Needs no id, so id keeps its previous value here; a root that is not a ShadowLayout throws
      // ClassCastException at this line.
      ShadowLayout llFather = (ShadowLayout) rootView;

      id = R.id.rv_gui;
      RecyclerView rvGui = rootView.findViewById(id);
      if (rvGui == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llFather.
      return new ItemRentBinding((ShadowLayout) rootView, aa, iv1, ivAddress, ivcYuyue, llFather,
          rvGui, tv1, tvAddress, tvDistance, tvYtostationcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
