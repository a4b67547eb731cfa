/*
 * Wraps the registration screen's layout and keeps direct references to its seventeen child views
 * plus the RelativeLayout root, so callers need no id lookups of their own. Both inflate overloads
 * end in bind. bind resolves each required view once, in field order, and then either builds the
 * holder or throws with the name of the first id it could not find. The root must really be a
 * RelativeLayout, because bind casts it to that type before constructing the holder.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out with its concrete RelativeLayout type rather than as a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final CheckBox checkBoxAgreement;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final TextView textViewAgreement;

  @NonNull
  public final TextView textViewAgreementAnd;

  @NonNull
  public final TextView textViewAgreementRead;

  @NonNull
  public final TextView textViewPrivacy;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvArea;

  /**
   * Declared as Button even though its name starts with tv; bind casts the found view to Button,
   * so the layout element must be a Button or a subclass of it.
   */
  @NonNull
  public final Button tvCommit;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvGoLogin;

  /**
   * Typed as plain View, so bind casts nothing here and any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View vLine;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
      @NonNull CheckBox checkBoxAgreement, @NonNull LinearLayout content, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etSms, @NonNull ImageView ivTopImg,
      @NonNull TextView textViewAgreement, @NonNull TextView textViewAgreementAnd,
      @NonNull TextView textViewAgreementRead, @NonNull TextView textViewPrivacy,
      @NonNull TextView tv86, @NonNull TextView tvArea, @NonNull Button tvCommit,
      @NonNull TextView tvCompany, @NonNull TextView tvGoLogin, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.checkBoxAgreement = checkBoxAgreement;
    this.content = content;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivTopImg = ivTopImg;
    this.textViewAgreement = textViewAgreement;
    this.textViewAgreementAnd = textViewAgreementAnd;
    this.textViewAgreementRead = textViewAgreementRead;
    this.textViewPrivacy = textViewPrivacy;
    this.tv86 = tv86;
    this.tvArea = tvArea;
    this.tvCommit = tvCommit;
    this.tvCompany = tvCompany;
    this.tvGoLogin = tvGoLogin;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to build layout params
    // from; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and any attaching is done separately below, so here the
    // parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the throw with id still
    // holding the lookup that failed. For example, if et_phone is absent, the first four lookups
    // pass, id is R.id.et_phone, and the message names that entry.
    missingId: {
      id = R.id.btnCode;
      // findViewById searches rootView and its descendants. A view that has this id but a
      // different class causes a ClassCastException here, which is separate from the missing-view
      // path.
      Button btnCode = (Button) rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.checkBox_agreement;
      CheckBox checkBoxAgreement = (CheckBox) rootView.findViewById(id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = (EditText) rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ImageView ivTopImg = (ImageView) rootView.findViewById(id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.textView_agreement;
      TextView textViewAgreement = (TextView) rootView.findViewById(id);
      if (textViewAgreement == null) {
        break missingId;
      }

      id = R.id.textView_agreement_and;
      TextView textViewAgreementAnd = (TextView) rootView.findViewById(id);
      if (textViewAgreementAnd == null) {
        break missingId;
      }

      id = R.id.textView_agreement_read;
      TextView textViewAgreementRead = (TextView) rootView.findViewById(id);
      if (textViewAgreementRead == null) {
        break missingId;
      }

      id = R.id.textView_privacy;
      TextView textViewPrivacy = (TextView) rootView.findViewById(id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.tv86;
      TextView tv86 = (TextView) rootView.findViewById(id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = (Button) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = (TextView) rootView.findViewById(id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException at this point.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnCode, checkBoxAgreement,
          content, etName, etPhone, etSms, ivTopImg, textViewAgreement, textViewAgreementAnd,
          textViewAgreementRead, textViewPrivacy, tv86, tvArea, tvCommit, tvCompany, tvGoLogin,
          vLine);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; the ids after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
