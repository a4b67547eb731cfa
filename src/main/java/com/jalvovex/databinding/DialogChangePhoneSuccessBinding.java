/*
 * Binds the dialog_change_phone_success layout, a RelativeLayout root with two Buttons, an
 * ImageView and a TextView, to final fields. Views are resolved in bind, reached either directly
 * or through inflate, and nothing is looked up again after construction.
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

public final class DialogChangePhoneSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFail;

  @NonNull
  public final Button btnSuccess;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once it is
   * constructed.
   */
  private DialogChangePhoneSuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFail,
      @NonNull Button btnSuccess, @NonNull ImageView ivIcon, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnFail = btnFail;
    this.btnSuccess = btnSuccess;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePhoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_phone_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePhoneSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure; a layout lacking iv_icon fails on
    // the third step with id still holding R.id.iv_icon, and tv_tips is never searched.
    missingId: {
      id = R.id.btn_fail;
      Button btnFail = (Button) rootView.findViewById(id);
      if (btnFail == null) {
        break missingId;
      }

      id = R.id.btn_success;
      Button btnSuccess = (Button) rootView.findViewById(id);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogChangePhoneSuccessBinding((RelativeLayout) rootView, btnFail, btnSuccess,
          ivIcon, tvTips);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with a
    // name such as package:id/iv_icon rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
