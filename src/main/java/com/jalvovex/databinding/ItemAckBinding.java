/*
 * Binds R.layout.item_ack, whose ConstraintLayout root contains two ImageViews and two TextViews.
 * inflate creates the tree and calls bind. bind resolves the four children in order and throws on
 * the first missing id. The ackYt field is the root itself, not a separate child, so it is never
 * looked up and can never be reported missing.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ItemAckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout ackYt;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvClosed;

  @NonNull
  public final TextView tvCompany;

  private ItemAckBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ackYt,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSwitch, @NonNull TextView tvClosed,
      @NonNull TextView tvCompany) {
    this.rootView = rootView;
    this.ackYt = ackYt;
    this.ivIcon = ivIcon;
    this.ivSwitch = ivSwitch;
    this.tvClosed = tvClosed;
    this.tvCompany = tvCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build matching LayoutParams, while false keeps the returned
   * view as the item's own root.
   */
  @NonNull
  public static ItemAckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ack, parent, false);
    // parent must be non-null when this is true. Attachment happens before bind, so a later
    // exception leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView by a cast alone, without findViewById, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child lookup.
      ConstraintLayout ackYt = (ConstraintLayout) rootView;

      // From here on, id tracks the current lookup so the final error can name the view that was
      // not found.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_closed;
      TextView tvClosed = (TextView) rootView.findViewById(id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as ackYt, so getRoot() and ackYt return
      // the same object.
      return new ItemAckBinding((ConstraintLayout) rootView, ackYt, ivIcon, ivSwitch, tvClosed,
          tvCompany);
    }
    // Example: if only R.id.tv_company is missing, three lookups succeed and the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
