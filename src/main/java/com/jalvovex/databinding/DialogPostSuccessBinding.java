/*
 * Binds the dialog_post_success layout: two buttons, an icon and a tips text inside a
 * RelativeLayout root. Inflation funnels into bind, which looks up the four children in a fixed
 * order. It then either builds the binding or throws an exception naming the first missing id. The
 * binding keeps only final references, so the views it exposes are the ones resolved once in bind.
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

public final class DialogPostSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGohome;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTips;

  private DialogPostSuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnGohome, @NonNull ImageView ivIcon, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGohome = btnGohome;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the return value stays the
    // inflated root. The parent is still given so the layout params fit it.
    View root = inflater.inflate(R.layout.dialog_post_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order btn_continue, btn_gohome, iv_icon, tv_tips. Only the first absent
    // view is reported, even when several are missing.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_gohome;
      Button btnGohome = rootView.findViewById(id);
      if (btnGohome == null) {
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

      // All four lookups have succeeded here. The root cast still fails with ClassCastException if
      // the view is not a RelativeLayout.
      return new DialogPostSuccessBinding((RelativeLayout) rootView, btnContinue, btnGohome, ivIcon,
          tvTips);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
