/*
 * Gives typed access to the views of the activity_generalorder layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout resource and passes the root to bind.
 * bind finds 23 child views by ID in a fixed order and only then calls the private constructor, so
 * no instance ever has a null field. A view missing from the tree ends the lookup at once with a
 * NullPointerException naming that ID, while a view of the wrong class shows up as a
 * ClassCastException at the assignment instead.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityGeneralorderBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; getRoot returns it with its concrete type rather than as
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText evOrderNo;

  @NonNull
  public final EditText evPhone;

  /**
   * generalTab is a ConstraintLayout, a different container type from the LinearLayout root; the
   * declared type must match the XML or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout generalTab;

  /**
   * Guideline is a ConstraintLayout helper view; it is bound like the others and must be present
   * under ID guid.
   */
  @NonNull
  public final Guideline guid;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSelectbox;

  /**
   * Two separate RecyclerViews are bound, recycler and rvTips, each under its own ID; this class
   * sets no adapter on either.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlReserveInfo;

  @NonNull
  public final RecyclerView rvTips;

  /**
   * CustomTitleView comes from the app's weidget package, so bind depends on that class matching
   * the view declared under ID titlebar.
   */
  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBoxDesc;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGoon;

  @NonNull
  public final TextView tvJuan;

  @NonNull
  public final TextView tvMony;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvYtostationcode;

  /**
   * Private: the only caller is bind, after all 23 lookups have returned non-null views, and the
   * arguments are stored in declaration order.
   */
  private ActivityGeneralorderBinding(@NonNull LinearLayout rootView, @NonNull EditText evOrderNo,
      @NonNull EditText evPhone, @NonNull ConstraintLayout generalTab, @NonNull Guideline guid,
      @NonNull ImageView ivAddress, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSelectbox, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlReserveInfo, @NonNull RecyclerView rvTips,
      @NonNull CustomTitleView titlebar, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvBoxDesc, @NonNull TextView tvConfirm, @NonNull TextView tvCoupon,
      @NonNull TextView tvDistance, @NonNull TextView tvGoon, @NonNull TextView tvJuan,
      @NonNull TextView tvMony, @NonNull TextView tvPrivacy, @NonNull TextView tvWallet,
      @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.evOrderNo = evOrderNo;
    this.evPhone = evPhone;
    this.generalTab = generalTab;
    this.guid = guid;
    this.ivAddress = ivAddress;
    this.llPhone = llPhone;
    this.llSelectbox = llSelectbox;
    this.recycler = recycler;
    this.rlReserveInfo = rlReserveInfo;
    this.rvTips = rvTips;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvBoxDesc = tvBoxDesc;
    this.tvConfirm = tvConfirm;
    this.tvCoupon = tvCoupon;
    this.tvDistance = tvDistance;
    this.tvGoon = tvGoon;
    this.tvJuan = tvJuan;
    this.tvMony = tvMony;
    this.tvPrivacy = tvPrivacy;
    this.tvWallet = tvWallet;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the returned root is
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose. The parent, if any, only shapes the root's
    // layout params, and attachment happens below so that bind receives the layout root itself,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_generalorder, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralorderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name, so when several views are missing only the
    // first in that order is reported; for example, if both ll_phone and tv_wallet are absent, the
    // message names ll_phone.
    missingId: {
      id = R.id.ev_orderNo;
      EditText evOrderNo = rootView.findViewById(id);
      if (evOrderNo == null) {
        break missingId;
      }

      id = R.id.ev_phone;
      EditText evPhone = rootView.findViewById(id);
      if (evPhone == null) {
        break missingId;
      }

      id = R.id.general_tab;
      ConstraintLayout generalTab = rootView.findViewById(id);
      if (generalTab == null) {
        break missingId;
      }

      id = R.id.guid;
      Guideline guid = rootView.findViewById(id);
      if (guid == null) {
        break missingId;
      }

      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_selectbox;
      LinearLayout llSelectbox = rootView.findViewById(id);
      if (llSelectbox == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_reserve_info;
      RelativeLayout rlReserveInfo = rootView.findViewById(id);
      if (rlReserveInfo == null) {
        break missingId;
      }

      id = R.id.rv_tips;
      RecyclerView rvTips = rootView.findViewById(id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_box_desc;
      TextView tvBoxDesc = rootView.findViewById(id);
      if (tvBoxDesc == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_goon;
      TextView tvGoon = rootView.findViewById(id);
      if (tvGoon == null) {
        break missingId;
      }

      id = R.id.tv_juan;
      TextView tvJuan = rootView.findViewById(id);
      if (tvJuan == null) {
        break missingId;
      }

      id = R.id.tv_mony;
      TextView tvMony = rootView.findViewById(id);
      if (tvMony == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // Reached only after every check has passed; casting rootView to LinearLayout assumes the
      // layout's root is one, so binding a different root view fails here.
      return new ActivityGeneralorderBinding((LinearLayout) rootView, evOrderNo, evPhone,
          generalTab, guid, ivAddress, llPhone, llSelectbox, recycler, rlReserveInfo, rvTips,
          titlebar, tv1, tvAddress, tvBoxDesc, tvConfirm, tvCoupon, tvDistance, tvGoon, tvJuan,
          tvMony, tvPrivacy, tvWallet, tvYtostationcode);
    }
    // Reached only through a break; getResourceName maps id to its full package:type/entry name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
