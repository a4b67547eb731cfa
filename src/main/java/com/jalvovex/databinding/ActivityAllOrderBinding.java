/*
 * Builds an immutable holder for the views of the activity_all_order layout, either by inflating
 * that layout or by wrapping a view tree that already exists. Both inflate overloads pass the new
 * root to bind. bind looks up nine views by id under that root and stops at the first one that is
 * absent, throwing an exception that names it. When all nine are found, it hands them to the
 * private constructor. Every field therefore refers to a view found during that single bind call.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityAllOrderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class; getRoot returns this
   * same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOnekeySms;

  @NonNull
  public final ConstraintLayout colBootom;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final Button tvSerache;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances only come from bind, after every argument has been looked up and found
   * non-null.
   */
  private ActivityAllOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnOnekeySms,
      @NonNull ConstraintLayout colBootom, @NonNull EditText etQuery, @NonNull LinearLayout llScan,
      @NonNull RelativeLayout llSearch, @NonNull TabLayout tablayout,
      @NonNull CustomTitleView titlebar, @NonNull Button tvSerache, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnOnekeySms = btnOnekeySms;
    this.colBootom = colBootom;
    this.etQuery = etQuery;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.tablayout = tablayout;
    this.titlebar = titlebar;
    this.tvSerache = tvSerache;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the inflated root detached, and no parent
    // supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_all_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root rather than the parent, so the lookups search only the newly
    // inflated tree.
    return bind(root);
  }

  @NonNull
  public static ActivityAllOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported: if both tablayout and viewpager are
    // absent, the exception names tablayout because its check runs first.
    missingId: {
      id = R.id.btn_onekey_sms;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree passes the check, and the first match wins when an id repeats.
      Button btnOnekeySms = rootView.findViewById(id);
      if (btnOnekeySms == null) {
        break missingId;
      }

      id = R.id.col_bootom;
      ConstraintLayout colBootom = rootView.findViewById(id);
      if (colBootom == null) {
        break missingId;
      }

      id = R.id.et_query;
      EditText etQuery = rootView.findViewById(id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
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

      id = R.id.tv_serache;
      Button tvSerache = rootView.findViewById(id);
      if (tvSerache == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child view was found.
      return new ActivityAllOrderBinding((LinearLayout) rootView, btnOnekeySms, colBootom, etQuery,
          llScan, llSearch, tablayout, titlebar, tvSerache, viewpager);
    }
    // The message carries the full resource name, e.g. "com.jalvovex:id/tablayout", rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field, since this is the
    // only path to the constructor.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
