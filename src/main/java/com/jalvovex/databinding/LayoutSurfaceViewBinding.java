/*
 * Wraps the layout_surface_view layout, whose root is a single SurfaceView with no child views to
 * bind, so the binding only carries the root that getRoot() returns.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class LayoutSurfaceViewBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  private LayoutSurfaceViewBinding(@NonNull SurfaceView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_surface_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurfaceViewBinding bind(@NonNull View rootView) {
    // Needed because bind makes no lookup on rootView; without it a null root would pass the cast
    // below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a SurfaceView.
    return new LayoutSurfaceViewBinding((SurfaceView) rootView);
  }
}
