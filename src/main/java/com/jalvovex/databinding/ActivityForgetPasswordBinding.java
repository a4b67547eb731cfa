/*
 * Gives typed access to the views of the activity_forget_password layout. inflate builds the view
 * tree, and bind looks up eleven child views by ID under the root and passes them, with the
 * RelativeLayout root, to the private constructor. getRoot returns that root. bind throws a
 * NullPointerException naming the first ID it cannot find, so an instance exists only with every
 * field filled.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and exposed through getRoot; it is the same object
   * that was passed to bind.
   */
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
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityForgetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCode, @NonNull LinearLayout content, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etRepassword, @NonNull EditText etSms,
      @NonNull ImageView ivTopImg, @NonNull TextView tv86, @NonNull Button tvCommit,
      @NonNull TextView tvPwdLogin, @NonNull View vLine) {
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
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params for the root, and attaching is done by hand below, so the returned View is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // A non-null parent is required when attachToParent is true, since parent is dereferenced
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // Reached only when all eleven lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException for any other view passed in.
      return new ActivityForgetPasswordBinding((RelativeLayout) rootView, btnCode, content,
          etPassword, etPhone, etRepassword, etSms, ivTopImg, tv86, tvCommit, tvPwdLogin, vLine);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
