/*
 * Binds the login screen layout: it holds the layout's root and fifteen child views in final
 * fields that are set once, so callers reach each view by field instead of looking it up again.
 * Both inflate overloads end in bind. bind searches the given root for every required id in a
 * fixed order, and either builds the object or throws with the name of the first id it could not
 * find. The one-argument inflate returns a tree with no parent, while the three-argument one can
 * add the tree to a container. Once built, no field changes, and getRoot returns the same root on
 * every call.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as RelativeLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSee;

  @NonNull
  public final CheckBox checkBoxAgreement;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView iconLogin1;

  @NonNull
  public final ImageView iconLogin2;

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
  public final TextView tvForgetPwd;

  /**
   * Declared as Button whatever its name suggests, so the element with id tv_login must be a
   * Button or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSee,
      @NonNull CheckBox checkBoxAgreement, @NonNull LinearLayout content, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull ImageView iconLogin1, @NonNull ImageView iconLogin2,
      @NonNull ImageView ivTopImg, @NonNull TextView textViewAgreement,
      @NonNull TextView textViewAgreementAnd, @NonNull TextView textViewAgreementRead,
      @NonNull TextView textViewPrivacy, @NonNull TextView tvForgetPwd, @NonNull Button tvLogin,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.cbSee = cbSee;
    this.checkBoxAgreement = checkBoxAgreement;
    this.content = content;
    this.etName = etName;
    this.etPassword = etPassword;
    this.iconLogin1 = iconLogin1;
    this.iconLogin2 = iconLogin2;
    this.ivTopImg = ivTopImg;
    this.textViewAgreement = textViewAgreement;
    this.textViewAgreementAnd = textViewAgreementAnd;
    this.textViewAgreementRead = textViewAgreementRead;
    this.textViewPrivacy = textViewPrivacy;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent and its root layout attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout parameters. Attaching happens by hand below,
    // and a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the new
    // view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break it holds the id that failed. For
    // example, if et_name is absent, the lookups for cb_see, checkBox_agreement and content
    // succeed, and the block exits with id equal to R.id.et_name.
    missingId: {
      id = R.id.cb_see;
      CheckBox cbSee = rootView.findViewById(id);
      if (cbSee == null) {
        break missingId;
      }

      id = R.id.checkBox_agreement;
      CheckBox checkBoxAgreement = rootView.findViewById(id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.icon_login1;
      ImageView iconLogin1 = rootView.findViewById(id);
      if (iconLogin1 == null) {
        break missingId;
      }

      id = R.id.icon_login2;
      ImageView iconLogin2 = rootView.findViewById(id);
      if (iconLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ImageView ivTopImg = rootView.findViewById(id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.textView_agreement;
      TextView textViewAgreement = rootView.findViewById(id);
      if (textViewAgreement == null) {
        break missingId;
      }

      id = R.id.textView_agreement_and;
      TextView textViewAgreementAnd = rootView.findViewById(id);
      if (textViewAgreementAnd == null) {
        break missingId;
      }

      id = R.id.textView_agreement_read;
      TextView textViewAgreementRead = rootView.findViewById(id);
      if (textViewAgreementRead == null) {
        break missingId;
      }

      id = R.id.textView_privacy;
      TextView textViewPrivacy = rootView.findViewById(id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast still throws ClassCastException if
      // the supplied root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, cbSee, checkBoxAgreement, content,
          etName, etPassword, iconLogin1, iconLogin2, ivTopImg, textViewAgreement,
          textViewAgreementAnd, textViewAgreementRead, textViewPrivacy, tvForgetPwd, tvLogin,
          tvRegister);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // names the layout element instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
