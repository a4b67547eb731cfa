/*
 * Wraps the bar_layout layout, binding no child views, so the holder keeps only its RelativeLayout
 * root. inflate builds the layout, and bind checks the root for null and casts it.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class BarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BarLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarLayoutBinding bind(@NonNull View rootView) {
    // With no child IDs to look up there is no resource name to report, so a null root throws with
    // the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new BarLayoutBinding((RelativeLayout) rootView);
  }
}
