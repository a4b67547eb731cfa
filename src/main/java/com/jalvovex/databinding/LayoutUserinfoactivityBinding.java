/*
 * Holds typed references to the views of the user info layout, whose root is a LinearLayout.
 * inflate creates the tree from the layout resource and passes it to bind. bind finds seven
 * required children by ID in a fixed order, from btLogout to tvPhone, and either returns a filled
 * instance or throws a NullPointerException naming the first ID it could not find. The fields are
 * final and set once in the private constructor, so a binding always refers to the tree it was
 * made from.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;
import com.jalvovex.weidget.SuperImageView;

public final class LayoutUserinfoactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogout;

  @NonNull
  public final SuperImageView ivUser;

  @NonNull
  public final LinearLayout llAlterPhone;

  @NonNull
  public final LinearLayout llAlterPwd;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvNikname;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private LayoutUserinfoactivityBinding(@NonNull LinearLayout rootView, @NonNull Button btLogout,
      @NonNull SuperImageView ivUser, @NonNull LinearLayout llAlterPhone,
      @NonNull LinearLayout llAlterPwd, @NonNull CustomTitleView titlebar,
      @NonNull TextView tvNikname, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.ivUser = ivUser;
    this.llAlterPhone = llAlterPhone;
    this.llAlterPwd = llAlterPwd;
    this.titlebar = titlebar;
    this.tvNikname = tvNikname;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserinfoactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment; without a parent, the root's layout
    // attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserinfoactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_userinfoactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserinfoactivityBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each findViewById tells the code after the block which view was missing; a
    // view of the wrong class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.bt_logout;
      Button btLogout = (Button) rootView.findViewById(id);
      if (btLogout == null) {
        break missingId;
      }

      id = R.id.iv_user;
      SuperImageView ivUser = (SuperImageView) rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_alter_phone;
      LinearLayout llAlterPhone = (LinearLayout) rootView.findViewById(id);
      if (llAlterPhone == null) {
        break missingId;
      }

      id = R.id.ll_alter_pwd;
      LinearLayout llAlterPwd = (LinearLayout) rootView.findViewById(id);
      if (llAlterPwd == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = (CustomTitleView) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_nikname;
      TextView tvNikname = (TextView) rootView.findViewById(id);
      if (tvNikname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast requires the inflated or passed view to be a LinearLayout.
      return new LayoutUserinfoactivityBinding((LinearLayout) rootView, btLogout, ivUser,
          llAlterPhone, llAlterPwd, titlebar, tvNikname, tvPhone);
    }
    // This is reached only through one of the breaks above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
