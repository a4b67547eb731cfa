/*
 * Gives typed, final references to the twenty child views of R.layout.fragment_mine: nine
 * ImageViews, nine RelativeLayouts and two TextViews. inflate builds the tree from the layout and
 * calls bind. bind checks the views one by one in declaration order and throws on the first one
 * missing. Only then does bind call the private constructor with the root cast to LinearLayout.
 * The resulting object is immutable and holds no state beyond these references.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPostAck;

  @NonNull
  public final ImageView ivPostHistory;

  @NonNull
  public final ImageView ivPostQuery;

  @NonNull
  public final ImageView ivRent;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSystemSetting;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final RelativeLayout relExpress;

  @NonNull
  public final RelativeLayout rlInformation;

  @NonNull
  public final RelativeLayout rlPostAck;

  @NonNull
  public final RelativeLayout rlPostHistory;

  @NonNull
  public final RelativeLayout rlRent;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null before this
   * assignment-only constructor runs.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPostAck, @NonNull ImageView ivPostHistory,
      @NonNull ImageView ivPostQuery, @NonNull ImageView ivRent, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSystemSetting, @NonNull ImageView ivVersion,
      @NonNull ImageView ivWallet, @NonNull RelativeLayout relExpress,
      @NonNull RelativeLayout rlInformation, @NonNull RelativeLayout rlPostAck,
      @NonNull RelativeLayout rlPostHistory, @NonNull RelativeLayout rlRent,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlUser,
      @NonNull RelativeLayout rlVersion, @NonNull RelativeLayout rlWallet,
      @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPostAck = ivPostAck;
    this.ivPostHistory = ivPostHistory;
    this.ivPostQuery = ivPostQuery;
    this.ivRent = ivRent;
    this.ivSetting = ivSetting;
    this.ivSystemSetting = ivSystemSetting;
    this.ivVersion = ivVersion;
    this.ivWallet = ivWallet;
    this.relExpress = relExpress;
    this.rlInformation = rlInformation;
    this.rlPostAck = rlPostAck;
    this.rlPostHistory = rlPostHistory;
    this.rlRent = rlRent;
    this.rlSetting = rlSetting;
    this.rlUser = rlUser;
    this.rlVersion = rlVersion;
    this.rlWallet = rlWallet;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Returns the LinearLayout handed to bind, the view the caller must attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root instead of the
    // parent. That root is what bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // addView is called on parent directly, so a true attachToParent with a null parent cannot
    // succeed. The view is attached before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error after a break can name the missing view.
    int id;
    // A break anywhere in this block jumps past the return to the exception at the end.
    missingId: {
      id = R.id.iv_avatar;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // rather than reach the missing-id path.
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_post_ack;
      ImageView ivPostAck = (ImageView) rootView.findViewById(id);
      if (ivPostAck == null) {
        break missingId;
      }

      id = R.id.iv_post_history;
      ImageView ivPostHistory = (ImageView) rootView.findViewById(id);
      if (ivPostHistory == null) {
        break missingId;
      }

      id = R.id.iv_post_query;
      ImageView ivPostQuery = (ImageView) rootView.findViewById(id);
      if (ivPostQuery == null) {
        break missingId;
      }

      id = R.id.iv_rent;
      ImageView ivRent = (ImageView) rootView.findViewById(id);
      if (ivRent == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_system_setting;
      ImageView ivSystemSetting = (ImageView) rootView.findViewById(id);
      if (ivSystemSetting == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = (ImageView) rootView.findViewById(id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = (ImageView) rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.rel_express;
      RelativeLayout relExpress = (RelativeLayout) rootView.findViewById(id);
      if (relExpress == null) {
        break missingId;
      }

      id = R.id.rl_information;
      RelativeLayout rlInformation = (RelativeLayout) rootView.findViewById(id);
      if (rlInformation == null) {
        break missingId;
      }

      id = R.id.rl_post_ack;
      RelativeLayout rlPostAck = (RelativeLayout) rootView.findViewById(id);
      if (rlPostAck == null) {
        break missingId;
      }

      id = R.id.rl_post_history;
      RelativeLayout rlPostHistory = (RelativeLayout) rootView.findViewById(id);
      if (rlPostHistory == null) {
        break missingId;
      }

      id = R.id.rl_rent;
      RelativeLayout rlRent = (RelativeLayout) rootView.findViewById(id);
      if (rlRent == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = (RelativeLayout) rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = (RelativeLayout) rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = (RelativeLayout) rootView.findViewById(id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rl_wallet;
      RelativeLayout rlWallet = (RelativeLayout) rootView.findViewById(id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type is
      // reported last.
      return new FragmentMineBinding((LinearLayout) rootView, ivAvatar, ivPostAck, ivPostHistory,
          ivPostQuery, ivRent, ivSetting, ivSystemSetting, ivVersion, ivWallet, relExpress,
          rlInformation, rlPostAck, rlPostHistory, rlRent, rlSetting, rlUser, rlVersion, rlWallet,
          tvName, tvPhone);
    }
    // Example: if R.id.rl_wallet is missing, the eighteen earlier lookups pass and id holds
    // R.id.rl_wallet, whose resource name ends in "id/rl_wallet".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly so no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
