/*
 * Binds the activity_greserveorder layout to typed fields: a LinearLayout root plus an ImageView,
 * a RecyclerView, a CustomTitleView and five TextViews. inflate creates the tree, and bind
 * resolves the eight IDs in order, throwing a NullPointerException that names the first missing
 * one, so a constructed instance always has every view.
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

public final class ActivityGreserveorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Only the RecyclerView itself is bound; setting an adapter is left to whoever uses the binding.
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
  public final TextView tvBox;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private ActivityGreserveorderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddress, @NonNull RecyclerView recycler,
      @NonNull CustomTitleView titlebar, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvBox, @NonNull TextView tvDistance, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvBox = tvBox;
    this.tvDistance = tvDistance;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreserveorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreserveorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always the layout's own top view;
    // a non-null parent only sets its layout params.
    View root = inflater.inflate(R.layout.activity_greserveorder, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreserveorderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow field-name order; for example, with recycler and tv_box both absent, only
    // recycler is named.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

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

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = rootView.findViewById(id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // Reached once all eight views are found; the cast assumes rootView is a LinearLayout.
      return new ActivityGreserveorderBinding((LinearLayout) rootView, ivAddress, recycler, titlebar,
          tv1, tvAddress, tvBox, tvDistance, tvYtostationcode);
    }
    // Only the failed ID reaches here; its full resource name, in package:type/entry form, becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
