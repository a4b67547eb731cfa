/*
 * Binds the recharge detail layout's RecyclerView and CustomTitleView to fields. inflate creates
 * R.layout.activity_recharge_detail and hands its root to bind, which finds both children by id
 * and builds the binding only if both exist.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

/**
 * Holds the views of R.layout.activity_recharge_detail. bind resolves them all up front, so none
 * of the fields is ever null.
 */
public final class ActivityRechargeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomTitleView titlebar;

  private ActivityRechargeDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_recharge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id; recycler is checked before
    // titlebar.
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

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityRechargeDetailBinding((LinearLayout) rootView, recycler, titlebar);
    }
    // Reached only when a view is missing; the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
