/*
 * Inflates layout_give_to_other and binds its confirm button, two input fields for money and
 * phone, the title bar and a money label. Control runs from inflate to bind, which requires all
 * five views and builds the instance only after every lookup has returned non-null. Any absent
 * view ends binding with a NullPointerException carrying that view's resource name.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutGiveToOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  /**
   * etMoney and etPhone share the EditText type but come from distinct ids, so swapping them in
   * the layout would not be caught by type.
   */
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvMoney;

  private LayoutGiveToOtherBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull EditText etMoney, @NonNull EditText etPhone, @NonNull CustomTitleView titlebar,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etMoney = etMoney;
    this.etPhone = etPhone;
    this.titlebar = titlebar;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiveToOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent, nothing added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiveToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value so bind receives the layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_give_to_other, parent, false);
    // parent must be non-null when this is true, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiveToOtherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several views are missing: here
      // bt_confirm is checked first and tv_money last.
      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutGiveToOtherBinding((LinearLayout) rootView, btConfirm, etMoney, etPhone,
          titlebar, tvMoney);
    }
    // For example, if et_phone is absent, id holds R.id.et_phone and getResourceName yields its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
