/*
 * Binds the dialog_history_order_pick layout: a LinearLayout root holding hpCancel, a TextView,
 * and hpList, a LinearLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds both children by id and either builds the binding through the private constructor or
 * throws a NullPointerException naming the missing id.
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

public final class DialogHistoryOrderPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hpCancel;

  /**
   * Held as a plain LinearLayout. This class adds no children to it, so any content shown there is
   * added by callers.
   */
  @NonNull
  public final LinearLayout hpList;

  private DialogHistoryOrderPickBinding(@NonNull LinearLayout rootView, @NonNull TextView hpCancel,
      @NonNull LinearLayout hpList) {
    this.rootView = rootView;
    this.hpCancel = hpCancel;
    this.hpList = hpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoryOrderPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoryOrderPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the optional addView below does, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.dialog_history_order_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoryOrderPickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // hp_cancel is checked before hp_list, so if both are absent the message names hp_cancel.
      id = R.id.hp_cancel;
      TextView hpCancel = ViewBindings.findChildViewById(rootView, id);
      if (hpCancel == null) {
        break missingId;
      }

      id = R.id.hp_list;
      LinearLayout hpList = ViewBindings.findChildViewById(rootView, id);
      if (hpList == null) {
        break missingId;
      }

      return new DialogHistoryOrderPickBinding((LinearLayout) rootView, hpCancel, hpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
