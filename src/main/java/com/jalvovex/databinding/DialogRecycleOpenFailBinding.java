/*
 * Binds the dialog_recycle_open_fail layout: two buttons, an icon and a tips text under a
 * RelativeLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves the four children in a fixed order and either returns a binding holding them or throws
 * an exception naming the first missing id.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class DialogRecycleOpenFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIsopen;

  @NonNull
  public final Button btnReopen;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTips;

  private DialogRecycleOpenFailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnIsopen,
      @NonNull Button btnReopen, @NonNull ImageView ivIcon, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnIsopen = btnIsopen;
    this.btnReopen = btnReopen;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecycleOpenFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecycleOpenFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and addView performs any attachment. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_recycle_open_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecycleOpenFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order btn_isopen, btn_reopen, iv_icon, tv_tips. Each null result breaks
      // out with id still set to that view's id.
      id = R.id.btn_isopen;
      Button btnIsopen = rootView.findViewById(id);
      if (btnIsopen == null) {
        break missingId;
      }

      id = R.id.btn_reopen;
      Button btnReopen = rootView.findViewById(id);
      if (btnReopen == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogRecycleOpenFailBinding((RelativeLayout) rootView, btnIsopen, btnReopen,
          ivIcon, tvTips);
    }
    // For example, if iv_icon is absent, id equals R.id.iv_icon here, the message names it, and
    // the tv_tips lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
