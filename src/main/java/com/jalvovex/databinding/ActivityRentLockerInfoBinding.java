/*
 * Binds the locker-info layout, a LinearLayout root with seven views: one image, one RecyclerView,
 * a CustomTitleView and four text views. All seven lookup ids also appear in
 * ActivityRentActionBinding. Each binding resolves views only inside the root it is given, so the
 * two never share view instances. bind checks the views in field order and throws naming the first
 * id that is missing.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityRentLockerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Only the RecyclerView is exposed here; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Private; bind constructs the holder only after all seven lookups have succeeded.
   */
  private ActivityRentLockerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddress, @NonNull RecyclerView recycler,
      @NonNull CustomTitleView titlebar, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentLockerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container, so the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentLockerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rent_locker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentLockerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break skips the return and lands on the throw with id holding the failed lookup. For
    // example, if titlebar is absent, iv_address and recycler resolve, id is R.id.titlebar, and
    // the error names it.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The cast requires the titlebar view to be a CustomTitleView or a subclass; any other class
      // throws ClassCastException.
      CustomTitleView titlebar = (CustomTitleView) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = (TextView) rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different top element fails here, not
      // at the missing-view check.
      return new ActivityRentLockerInfoBinding((LinearLayout) rootView, ivAddress, recycler,
          titlebar, tv1, tvAddress, tvDistance, tvYtostationcode);
    }
    // Resolves the numeric id to its entry name so the exception states which view is missing;
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
