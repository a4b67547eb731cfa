/*
 * Gives typed access to the views of the dialog_post_open_fail layout: three buttons, an icon, a
 * button row and a tips text under a RelativeLayout root. Both inflate overloads end in bind. bind
 * looks up each required child by id and builds the binding only when all six are present. If one
 * is absent, it throws an exception naming the first absent id. The private constructor is called
 * only from bind, so every binding holds the non-null views found at bind time.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class DialogPostOpenFailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as RelativeLayout because bind casts the
   * passed view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnIsopen;

  @NonNull
  public final Button btnReopen;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvTips;

  private DialogPostOpenFailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnIsopen, @NonNull Button btnReopen, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llBtn, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnIsopen = btnIsopen;
    this.btnReopen = btnReopen;
    this.ivIcon = ivIcon;
    this.llBtn = llBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostOpenFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostOpenFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // left to addView below, so the value returned is the inflated root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_post_open_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostOpenFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findViewById matches the root itself or any of its descendants, so the lookup is not
      // limited to direct children.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a RelativeLayout, even after
      // all six children were found.
      return new DialogPostOpenFailBinding((RelativeLayout) rootView, btnCancel, btnIsopen,
          btnReopen, ivIcon, llBtn, tvTips);
    }
    // Reached only through a break, so id holds the last id assigned. For example, if btn_isopen
    // is absent, the message names btn_isopen and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
