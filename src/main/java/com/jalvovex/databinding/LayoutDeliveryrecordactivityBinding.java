/*
 * Inflates layout_deliveryrecordactivity and exposes its button, search field, tab strip, title
 * bar and pager as final fields that bind guarantees are non-null. Callers either inflate a fresh
 * tree or hand an existing root to bind. Both paths share bind's ordered lookups, which stop at
 * the first absent id and raise an exception naming it. The constructor is private, so every
 * instance comes from a successful bind.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutDeliveryrecordactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText ecSearch;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final ViewPager viewpager;

  private LayoutDeliveryrecordactivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull EditText ecSearch, @NonNull TabLayout tablayout,
      @NonNull CustomTitleView titlebar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.button = button;
    this.ecSearch = ecSearch;
    this.tablayout = tablayout;
    this.titlebar = titlebar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryrecordactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryrecordactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater returns the layout root
    // itself. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_deliveryrecordactivity, parent, false);
    // A null parent combined with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryrecordactivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the views may sit at any depth
      // in the layout.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ec_search;
      EditText ecSearch = rootView.findViewById(id);
      if (ecSearch == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LayoutDeliveryrecordactivityBinding((LinearLayout) rootView, button, ecSearch,
          tablayout, titlebar, viewpager);
    }
    // id still holds the failing lookup. For example, a missing titlebar after three successes
    // reports the titlebar entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
