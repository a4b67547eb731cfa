/*
 * Binds the item_order_daily layout, whose LinearLayout root holds five TextViews, to public final
 * fields. inflate builds the view tree and passes the root to bind. bind searches the tree for
 * each id, and a single missing child aborts with NullPointerException naming that id. A binding
 * is created only once all five are found, so its fields can be used without null checks.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class ItemOrderDailyBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFreeTicket;

  @NonNull
  public final TextView tvGave;

  @NonNull
  public final TextView tvPrincipal;

  private ItemOrderDailyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvDate, @NonNull TextView tvFreeTicket, @NonNull TextView tvGave,
      @NonNull TextView tvPrincipal) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvFreeTicket = tvFreeTicket;
    this.tvGave = tvGave;
    this.tvPrincipal = tvPrincipal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the returned view is the layout root. Attaching it by hand
    // afterwards keeps bind from receiving the parent instead.
    View root = inflater.inflate(R.layout.item_order_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDailyBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for the error: tv_count is checked first, so a layout lacking both
      // tv_count and tv_principal reports tv_count.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_free_ticket;
      TextView tvFreeTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTicket == null) {
        break missingId;
      }

      id = R.id.tv_gave;
      TextView tvGave = ViewBindings.findChildViewById(rootView, id);
      if (tvGave == null) {
        break missingId;
      }

      id = R.id.tv_principal;
      TextView tvPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (tvPrincipal == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ItemOrderDailyBinding((LinearLayout) rootView, tvCount, tvDate, tvFreeTicket,
          tvGave, tvPrincipal);
    }
    // Reached only via break, when id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
