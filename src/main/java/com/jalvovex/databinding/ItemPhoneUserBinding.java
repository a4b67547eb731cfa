/*
 * Binds the item_phone_user layout, whose RelativeLayout root holds TextViews with the ids
 * tv_address, tv_name and tv_phone. The inflate methods create the tree and call bind, which
 * checks each child in order and stops at the first missing one. The root is also stored as
 * rlRoot, so rlRoot and getRoot() refer to one object.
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

import com.jalvovex.R;

public final class ItemPhoneUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ItemPhoneUserBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is returned rather than the parent because attachToRoot is false; the optional
    // addView does the attaching.
    View root = inflater.inflate(R.layout.item_phone_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type throws ClassCastException even
      // when children are also missing; id is assigned only afterwards, so every break follows an
      // assignment.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // rootView and rlRoot receive the same RelativeLayout.
      return new ItemPhoneUserBinding((RelativeLayout) rootView, rlRoot, tvAddress, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
