/*
 * Wraps the activity_select_company layout. It inflates the layout or accepts an inflated tree,
 * then resolves a RecyclerView, a CustomTitleView and a commit Button by id under a RelativeLayout
 * root. inflate leads into bind, and bind alone calls the private constructor after checking each
 * lookup, so a missing id throws instead of producing a partial object.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivitySelectCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final Button tvCommit;

  private ActivitySelectCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler, @NonNull CustomTitleView titlebar, @NonNull Button tvCommit) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater's layout parameters. The addView below attaches it,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run as recycler, titlebar, then tv_commit. The first null one breaks out, so if
    // recycler is missing the error names recycler and the other two are never queried.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ActivitySelectCompanyBinding((RelativeLayout) rootView, recycler, titlebar,
          tvCommit);
    }
    // Turns the failing id into its package:type/entry name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
