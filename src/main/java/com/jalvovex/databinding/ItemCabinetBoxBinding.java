/*
 * Binds the item_cabinet_box layout, whose root is a LinearLayout with no child views referenced,
 * so the binding only exposes that root through getRoot. inflate creates the view tree and passes
 * its root to bind, which wraps it directly.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

import java.util.Objects;

public final class ItemCabinetBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCabinetBoxBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCabinetBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCabinetBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cabinet_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCabinetBoxBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view error path. A null root is rejected here with
    // a NullPointerException whose message is "rootView", and a root that is not a LinearLayout
    // fails the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemCabinetBoxBinding((LinearLayout) rootView);
  }
}
