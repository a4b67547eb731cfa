/*
 * Inflates the layout_allrent_activity layout and holds its five required child views in typed
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each id in a fixed order and builds the object through the private
 * constructor only when all five are found; otherwise it throws. The root LinearLayout is kept
 * privately and returned by getRoot.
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

public final class LayoutAllrentActivityBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to create an instance, and it passes views in only after each
   * one is null-checked.
   */
  private LayoutAllrentActivityBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText ecSearch, @NonNull TabLayout tablayout, @NonNull CustomTitleView titlebar,
      @NonNull ViewPager viewpager) {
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
  public static LayoutAllrentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllrentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching by
    // hand afterward keeps root as the layout's own root view, not the parent, when it is handed
    // to bind.
    View root = inflater.inflate(R.layout.layout_allrent_activity, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllrentActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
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

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, even after every child was found.
      return new LayoutAllrentActivityBinding((LinearLayout) rootView, button, ecSearch, tablayout,
          titlebar, viewpager);
    }
    // getResourceName turns the int id into a readable package:type/entry name. For example, if
    // button is found but ec_search is not, id still holds R.id.ec_search and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
