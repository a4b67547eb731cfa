/*
 * Wraps the activity_reset_password layout. It inflates the layout, or accepts a tree that is
 * already inflated, then looks up eleven required child views by id and keeps them in final fields
 * alongside the RelativeLayout root. Both inflate overloads lead into bind, and bind is the only
 * caller of the private constructor, so every instance has all of its views resolved. If the
 * layout lacks any of the ids, bind throws rather than returning a half-filled object.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRepassword;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final Button tvCommit;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which hands over views it has already checked
   * to be non-null.
   */
  private ActivityResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
      @NonNull LinearLayout content, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull EditText etRepassword, @NonNull EditText etSms, @NonNull ImageView ivTopImg,
      @NonNull TextView tv86, @NonNull Button tvCommit, @NonNull TextView tvPwdLogin,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.content = content;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etRepassword = etRepassword;
    this.etSms = etSms;
    this.ivTopImg = ivTopImg;
    this.tv86 = tv86;
    this.tvCommit = tvCommit;
    this.tvPwdLogin = tvPwdLogin;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is left to the explicit addView below, so a caller passing attachToParent as true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps straight past the return, with id still holding the id that failed.
    // Lookups run in a fixed order, so only the first missing view is reported: if btnCode and
    // content are found but et_password is absent, id equals R.id.et_password and the message
    // names that entry.
    missingId: {
      id = R.id.btnCode;
      Button btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_repassword;
      EditText etRepassword = rootView.findViewById(id);
      if (etRepassword == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ImageView ivTopImg = rootView.findViewById(id);
      if (ivTopImg == null) {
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

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException if it is not.
      return new ActivityResetPasswordBinding((RelativeLayout) rootView, btnCode, content,
          etPassword, etPhone, etRepassword, etSms, ivTopImg, tv86, tvCommit, tvPwdLogin, vLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
