/*
 * Binds the item_rent_gui layout, whose root is a single TextView, and exposes that root both
 * through getRoot() and as tvTitle. With no child lookups, bind has no missing-id path. It checks
 * only that the root is not null and that it is a TextView.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ItemRentGuiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemRentGuiBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRentGuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRentGuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rent_gui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRentGuiBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else would dereference rootView, so a null argument would
    // otherwise yield a binding that holds nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new ItemRentGuiBinding((TextView) rootView, tvTitle);
  }
}
