/*
 * Binds the activity_order_daily layout: a LinearLayout root holding a RecyclerView, a
 * CustomTitleView and four totals text views. inflate produces the root and bind checks each child
 * id in declaration order, throwing for the first one that is absent. The root is cast only when
 * the result is built, so a root of the wrong type is detected after every child has been found.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityOrderDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as CustomTitleView; a view under this id that is not of that class fails at its lookup
   * in bind with ClassCastException.
   */
  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalFreeTicket;

  @NonNull
  public final TextView tvTotalGave;

  @NonNull
  public final TextView tvTotalPrincipal;

  private ActivityOrderDailyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull CustomTitleView titlebar, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTotalFreeTicket, @NonNull TextView tvTotalGave,
      @NonNull TextView tvTotalPrincipal) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalFreeTicket = tvTotalFreeTicket;
    this.tvTotalGave = tvTotalGave;
    this.tvTotalPrincipal = tvTotalPrincipal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_order_daily, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDailyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run recycler, titlebar, tv_total_count, tv_total_free_ticket, tv_total_gave,
    // tv_total_principal; if the last two are both absent, four checks pass and the message names
    // only tv_total_gave.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_free_ticket;
      TextView tvTotalFreeTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFreeTicket == null) {
        break missingId;
      }

      id = R.id.tv_total_gave;
      TextView tvTotalGave = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGave == null) {
        break missingId;
      }

      id = R.id.tv_total_principal;
      TextView tvTotalPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrincipal == null) {
        break missingId;
      }

      // The single cast of the root; a root of another type throws ClassCastException here even
      // when all six children were found.
      return new ActivityOrderDailyBinding((LinearLayout) rootView, recycler, titlebar, tvTotalCount,
          tvTotalFreeTicket, tvTotalGave, tvTotalPrincipal);
    }
    // Only reached through a break, so id is the failing lookup's id, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
