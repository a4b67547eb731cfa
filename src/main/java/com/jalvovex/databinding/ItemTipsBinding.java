/*
 * Binds a ConstraintLayout row holding an icon ImageView and a TextView. Both inflate overloads
 * feed bind, which casts the root, then searches for the two children in order and throws naming
 * the first one absent. The ackYt field and getRoot return the same ConstraintLayout, since bind
 * uses the root itself for that field.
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
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ItemTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ackYt;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTips;

  private ItemTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ackYt,
      @NonNull ImageView ivIcon, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ackYt = ackYt;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // if both children exist; id is not yet assigned here, so no break may come before the first
      // lookup.
      ConstraintLayout ackYt = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemTipsBinding((ConstraintLayout) rootView, ackYt, ivIcon, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
