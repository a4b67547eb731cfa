/*
 * Builds an immutable holder for the activity_change_password layout under a RelativeLayout root.
 * The root holds a LinearLayout, two EditText fields, two TextView labels, a commit Button and a
 * CustomTitleView. inflate creates the tree and passes it to bind. bind resolves the seven ids one
 * by one, in a fixed order. If one is absent it throws, naming that id; otherwise it builds the
 * binding through the private constructor. Nothing is changed after construction, so the fields
 * always match the tree given to bind.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRepassword;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final Button tvCommit;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvRepwd;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull EditText etPassword, @NonNull EditText etRepassword,
      @NonNull CustomTitleView titlebar, @NonNull Button tvCommit, @NonNull TextView tvPwd,
      @NonNull TextView tvRepwd) {
    this.rootView = rootView;
    this.content = content;
    this.etPassword = etPassword;
    this.etRepassword = etRepassword;
    this.titlebar = titlebar;
    this.tvCommit = tvCommit;
    this.tvPwd = tvPwd;
    this.tvRepwd = tvRepwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching happens only through addView below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content is checked first, so if it is absent the message names content even when later
      // views are also missing.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_password;
      // findViewById searches the whole subtree under rootView, so the EditText may sit at any
      // depth, for example inside content.
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_repassword;
      EditText etRepassword = rootView.findViewById(id);
      if (etRepassword == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_repwd;
      // tv_repwd is the last lookup; reaching the constructor means all seven ids were found.
      TextView tvRepwd = rootView.findViewById(id);
      if (tvRepwd == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, content, etPassword,
          etRepassword, titlebar, tvCommit, tvPwd, tvRepwd);
    }
    // The full resource name identifies the missing view, e.g. "com.jalvovex:id/tv_repwd".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so no binding is ever built with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
