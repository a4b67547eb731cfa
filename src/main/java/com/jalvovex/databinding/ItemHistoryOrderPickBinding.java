/*
 * Binds the item_history_order_pick layout, a LinearLayout root and seven TextViews, each held in
 * a public final field. The inflate overloads build the layout and pass its root to bind. bind
 * resolves the seven children by id and either returns a binding with every field set or throws
 * NullPointerException naming the first id it could not find. Callers that already hold a view
 * inflated from this layout can call bind alone.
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

public final class ItemHistoryOrderPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hpLocker;

  @NonNull
  public final TextView hpPhone;

  @NonNull
  public final TextView hpPickLabel;

  @NonNull
  public final TextView hpPickTime;

  @NonNull
  public final TextView hpStatus;

  @NonNull
  public final TextView hpStoreTime;

  @NonNull
  public final TextView hpTitle;

  private ItemHistoryOrderPickBinding(@NonNull LinearLayout rootView, @NonNull TextView hpLocker,
      @NonNull TextView hpPhone, @NonNull TextView hpPickLabel, @NonNull TextView hpPickTime,
      @NonNull TextView hpStatus, @NonNull TextView hpStoreTime, @NonNull TextView hpTitle) {
    this.rootView = rootView;
    this.hpLocker = hpLocker;
    this.hpPhone = hpPhone;
    this.hpPickLabel = hpPickLabel;
    this.hpPickTime = hpPickTime;
    this.hpStatus = hpStatus;
    this.hpStoreTime = hpStoreTime;
    this.hpTitle = hpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is nothing to build layout params from, so layout attributes on the root
   * are not turned into params here.
   */
  @NonNull
  public static ItemHistoryOrderPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOrderPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which bind
    // depends on.
    View root = inflater.inflate(R.layout.item_history_order_pick, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOrderPickBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView. If both hp_phone and hp_title are
      // absent, only hp_phone is reported, because the search stops at the first break.
      id = R.id.hp_locker;
      TextView hpLocker = ViewBindings.findChildViewById(rootView, id);
      if (hpLocker == null) {
        break missingId;
      }

      id = R.id.hp_phone;
      TextView hpPhone = ViewBindings.findChildViewById(rootView, id);
      if (hpPhone == null) {
        break missingId;
      }

      id = R.id.hp_pick_label;
      TextView hpPickLabel = ViewBindings.findChildViewById(rootView, id);
      if (hpPickLabel == null) {
        break missingId;
      }

      id = R.id.hp_pick_time;
      TextView hpPickTime = ViewBindings.findChildViewById(rootView, id);
      if (hpPickTime == null) {
        break missingId;
      }

      id = R.id.hp_status;
      TextView hpStatus = ViewBindings.findChildViewById(rootView, id);
      if (hpStatus == null) {
        break missingId;
      }

      id = R.id.hp_store_time;
      TextView hpStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (hpStoreTime == null) {
        break missingId;
      }

      id = R.id.hp_title;
      TextView hpTitle = ViewBindings.findChildViewById(rootView, id);
      if (hpTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemHistoryOrderPickBinding((LinearLayout) rootView, hpLocker, hpPhone,
          hpPickLabel, hpPickTime, hpStatus, hpStoreTime, hpTitle);
    }
    // getResourceName gives the full resource name, so the message names the id rather than its
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
