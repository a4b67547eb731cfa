/*
 * Binds a layout made of one TextView from item_times; getRoot and the times field return the same
 * instance. bind searches for no child ids: it checks for null, casts the root, and stores it
 * twice.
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

public final class ItemTimesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView times;

  private ItemTimesBinding(@NonNull TextView rootView, @NonNull TextView times) {
    this.rootView = rootView;
    this.times = times;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimesBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a binding with null fields would be
    // built; instead a NullPointerException naming rootView is thrown.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView times = (TextView) rootView;

    // Both arguments are the same view; the constructor keeps it under two separate fields.
    return new ItemTimesBinding((TextView) rootView, times);
  }
}
