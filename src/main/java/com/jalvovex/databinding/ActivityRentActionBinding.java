/*
 * Binds the rent-action layout, rooted at a LinearLayout, to fourteen child views: a
 * ConstraintLayout, a Guideline, one image, two RecyclerViews, a CustomTitleView and eight text
 * views. Both inflate overloads delegate to bind. bind looks the views up in field order, stops at
 * the first missing one and throws naming it. Otherwise it wraps them in a holder of final fields,
 * with getRoot returning the LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityRentActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout generalTab;

  /**
   * A Guideline is an invisible positioning helper inside a ConstraintLayout, yet bind still
   * requires it; removing it from the layout makes binding throw.
   */
  @NonNull
  public final Guideline guid;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Only the RecyclerView itself is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Resolved by its own id, recycler_top, separately from recycler; swapping the two ids in the
   * layout would swap which list each field refers to.
   */
  @NonNull
  public final RecyclerView recyclerTop;

  /**
   * bind casts the view with id titlebar to CustomTitleView, so the layout element must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGoon;

  @NonNull
  public final TextView tvMony;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityRentActionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout generalTab, @NonNull Guideline guid, @NonNull ImageView ivAddress,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerTop,
      @NonNull CustomTitleView titlebar, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvGoon, @NonNull TextView tvMony,
      @NonNull TextView tvTimeDesc, @NonNull TextView tvWallet, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.generalTab = generalTab;
    this.guid = guid;
    this.ivAddress = ivAddress;
    this.recycler = recycler;
    this.recyclerTop = recyclerTop;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvGoon = tvGoon;
    this.tvMony = tvMony;
    this.tvTimeDesc = tvTimeDesc;
    this.tvWallet = tvWallet;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; that happens below only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_rent_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any break skips the return and reaches the throw with id set to the failed lookup. For
    // example, if tv_goon is missing, the first nine views resolve, id is R.id.tv_goon, and the
    // four lookups after it never run.
    missingId: {
      id = R.id.general_tab;
      ConstraintLayout generalTab = (ConstraintLayout) rootView.findViewById(id);
      if (generalTab == null) {
        break missingId;
      }

      id = R.id.guid;
      // A view with id guid that is not a Guideline makes this cast throw ClassCastException
      // rather than the missing-view error.
      Guideline guid = (Guideline) rootView.findViewById(id);
      if (guid == null) {
        break missingId;
      }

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

      id = R.id.recycler_top;
      RecyclerView recyclerTop = (RecyclerView) rootView.findViewById(id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Requires the titlebar view to be a CustomTitleView; a plain view with the same id fails
      // the cast.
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

      id = R.id.tv_goon;
      TextView tvGoon = (TextView) rootView.findViewById(id);
      if (tvGoon == null) {
        break missingId;
      }

      id = R.id.tv_mony;
      TextView tvMony = (TextView) rootView.findViewById(id);
      if (tvMony == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = (TextView) rootView.findViewById(id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = (TextView) rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = (TextView) rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException here.
      return new ActivityRentActionBinding((LinearLayout) rootView, generalTab, guid, ivAddress,
          recycler, recyclerTop, titlebar, tv1, tvAddress, tvDistance, tvGoon, tvMony, tvTimeDesc,
          tvWallet, tvYtostationcode);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
