/*
 * Builds an immutable holder for the activity_change_phone layout under a RelativeLayout root. The
 * root holds two EditText fields, two Buttons, a TextView, a CustomTitleView, a LinearLayout and a
 * plain View. Both inflate overloads create the tree and delegate to bind. bind checks eight ids
 * in a fixed order and throws, naming the first id it cannot find. Only when all eight are found
 * does it call the private constructor. The fields are final and set once, so they stay tied to
 * the tree that was bound.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final Button tvCommit;

  /**
   * Declared as a plain View, so any view class carrying the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Only bind calls this constructor, after confirming each view is non-null.
   */
  private ActivityChangePhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
      @NonNull LinearLayout content, @NonNull EditText etPhone, @NonNull EditText etSms,
      @NonNull CustomTitleView titlebar, @NonNull TextView tv86, @NonNull Button tvCommit,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.content = content;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.titlebar = titlebar;
    this.tv86 = tv86;
    this.tvCommit = tvCommit;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only provides layout params. The addView
    // below attaches the root and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCode;
      // btnCode is checked first; if it is absent, the message names it regardless of what else is
      // missing.
      Button btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // Lookups search the entire subtree below rootView, so nesting depth does not matter.
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv86;
      TextView tv86 = rootView.findViewById(id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.v_line;
      // This is the last check, so passing it means all eight views exist.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout, even if every
      // child view was found.
      return new ActivityChangePhoneBinding((RelativeLayout) rootView, btnCode, content, etPhone,
          etSms, titlebar, tv86, tvCommit, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the full resource name of the first missing id, e.g. when only et_sms
    // is absent, it names et_sms.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
