/*
 * Binds a screen layout with a RelativeLayout root to a RecyclerView, a CustomTitleView and a
 * TextView. The one-argument inflate delegates with no parent; the three-argument form inflates
 * layout_ack_activity and then calls bind, which resolves the three children by id in order and
 * throws on the first missing one.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutAckActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvTip;

  private LayoutAckActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycler, @NonNull CustomTitleView titlebar,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout parameters lets this method return the inflated root
    // whether or not it is then added.
    View root = inflater.inflate(R.layout.layout_ack_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAckActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The declared type drives the cast inside findViewById, so the view with id titlebar must
      // be a CustomTitleView or a subclass of it, otherwise ClassCastException is thrown.
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutAckActivityBinding((RelativeLayout) rootView, recycler, titlebar, tvTip);
    }
    // Reached only via break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
