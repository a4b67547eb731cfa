/*
 * Holds typed references to the views of the layout_reservationboxactivity layout, whose root must
 * be a LinearLayout. inflate creates the layout and hands it to bind. bind finds fourteen child
 * views by id in a fixed order, passes them to the private constructor, and fails on the first id
 * that is not present. Besides standard widgets, the tree must hold a ConstraintLayout Guideline,
 * two RecyclerViews and a CustomTitleView from the app's weidget package.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutReservationboxactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline is a layout helper that is not drawn, yet bind still requires it, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guid;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivcYuyue;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTop;

  /**
   * Typed as CustomTitleView, so the view with id titlebar must be that class or a subclass; any
   * other class fails with ClassCastException when the result of findViewById is assigned.
   */
  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGoon;

  @NonNull
  public final TextView tvMony;

  @NonNull
  public final TextView tvOkBox;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvYtostationcode;

  private LayoutReservationboxactivityBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guid, @NonNull ImageView ivAddress, @NonNull ImageView ivcYuyue,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerTop,
      @NonNull CustomTitleView titlebar, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvGoon, @NonNull TextView tvMony,
      @NonNull TextView tvOkBox, @NonNull TextView tvWallet, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.guid = guid;
    this.ivAddress = ivAddress;
    this.ivcYuyue = ivcYuyue;
    this.recycler = recycler;
    this.recyclerTop = recyclerTop;
    this.titlebar = titlebar;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvGoon = tvGoon;
    this.tvMony = tvMony;
    this.tvOkBox = tvOkBox;
    this.tvWallet = tvWallet;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReservationboxactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReservationboxactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_reservationboxactivity, parent, false);
    // addView is called on parent directly, so a true attachToParent with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReservationboxactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so when a break leaves the block it holds the id of
    // the first view not found. For example, a missing recycler_top means guid, iv_address,
    // ivc_yuyue and recycler were found, and the message names recycler_top.
    missingId: {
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

      id = R.id.ivc_yuyue;
      ImageView ivcYuyue = rootView.findViewById(id);
      if (ivcYuyue == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_top;
      RecyclerView recyclerTop = rootView.findViewById(id);
      if (recyclerTop == null) {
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

      id = R.id.tv_mony;
      TextView tvMony = rootView.findViewById(id);
      if (tvMony == null) {
        break missingId;
      }

      id = R.id.tv_ok_box;
      TextView tvOkBox = rootView.findViewById(id);
      if (tvOkBox == null) {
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

      // Reached only if all fourteen lookups succeeded; the LinearLayout cast still throws
      // ClassCastException if bind was given a root of another class.
      return new LayoutReservationboxactivityBinding((LinearLayout) rootView, guid, ivAddress,
          ivcYuyue, recycler, recyclerTop, titlebar, tv1, tvAddress, tvDistance, tvGoon, tvMony,
          tvOkBox, tvWallet, tvYtostationcode);
    }
    // Runs only after a break; getResourceName converts the stored numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
