/*
 * Binds the activity_generalorderok layout, a LinearLayout root holding an ImageView, a
 * CustomTitleView and ten TextViews, to typed final fields. inflate produces the view tree and
 * passes it to bind. bind looks up all twelve IDs under the root and stops at the first one not
 * found with a NullPointerException naming it. Otherwise it wraps the views in a new instance
 * whose getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityGeneralorderokBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBocNew;

  @NonNull
  public final TextView tvCanlse;

  @NonNull
  public final TextView tvCloseBox;

  @NonNull
  public final TextView tvDanhao;

  @NonNull
  public final TextView tvOpenbox;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStat;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Called only from bind, once each of the twelve views has been found.
   */
  private ActivityGeneralorderokBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddress, @NonNull CustomTitleView titlebar, @NonNull TextView tv1,
      @NonNull TextView tvAddress, @NonNull TextView tvBocNew, @NonNull TextView tvCanlse,
      @NonNull TextView tvCloseBox, @NonNull TextView tvDanhao, @NonNull TextView tvOpenbox,
      @NonNull TextView tvPhone, @NonNull TextView tvStat, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvBocNew = tvBocNew;
    this.tvCanlse = tvCanlse;
    this.tvCloseBox = tvCloseBox;
    this.tvDanhao = tvDanhao;
    this.tvOpenbox = tvOpenbox;
    this.tvPhone = tvPhone;
    this.tvStat = tvStat;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralorderokBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller gets a standalone root to
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralorderokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only provides layout params, and attaching
    // separately keeps the value passed to bind equal to the layout root.
    View root = inflater.inflate(R.layout.activity_generalorderok, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralorderokBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The break target skips the return below. Lookups go in field-name order, so with both
    // tv_phone and tv_stat absent the message names tv_phone.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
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

      id = R.id.tv_boc_new;
      TextView tvBocNew = rootView.findViewById(id);
      if (tvBocNew == null) {
        break missingId;
      }

      id = R.id.tv_canlse;
      TextView tvCanlse = rootView.findViewById(id);
      if (tvCanlse == null) {
        break missingId;
      }

      id = R.id.tv_close_box;
      TextView tvCloseBox = rootView.findViewById(id);
      if (tvCloseBox == null) {
        break missingId;
      }

      id = R.id.tv_danhao;
      TextView tvDanhao = rootView.findViewById(id);
      if (tvDanhao == null) {
        break missingId;
      }

      id = R.id.tv_openbox;
      TextView tvOpenbox = rootView.findViewById(id);
      if (tvOpenbox == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_stat;
      TextView tvStat = rootView.findViewById(id);
      if (tvStat == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the bound root to be one; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityGeneralorderokBinding((LinearLayout) rootView, ivAddress, titlebar, tv1,
          tvAddress, tvBocNew, tvCanlse, tvCloseBox, tvDanhao, tvOpenbox, tvPhone, tvStat,
          tvYtostationcode);
    }
    // getResourceName resolves the failed id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
