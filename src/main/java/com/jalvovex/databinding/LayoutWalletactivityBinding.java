/*
 * Collects the nine views of the wallet layout, among them a RecyclerView, a CustomTitleView and
 * several TextViews, under a LinearLayout root. inflate builds the tree from the layout resource
 * and hands it to bind. bind looks up each child by ID in a set order and either passes all nine
 * to the private constructor or throws a NullPointerException naming the first ID that returned
 * null. Callers then read the public final fields, and getRoot gives the view to set as content or
 * add to a parent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutWalletactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout llQuery;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvInMoney;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView typeStr;

  private LayoutWalletactivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull LinearLayout llQuery, @NonNull RecyclerView recycler,
      @NonNull CustomTitleView titlebar, @NonNull TextView tvFree, @NonNull TextView tvInMoney,
      @NonNull TextView tvShare, @NonNull TextView tvWallet, @NonNull TextView typeStr) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.llQuery = llQuery;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tvFree = tvFree;
    this.tvInMoney = tvInMoney;
    this.tvShare = tvShare;
    this.tvWallet = tvWallet;
    this.typeStr = typeStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards lets bind receive the same
    // root view whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_walletactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletactivityBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one failure exit; each assigns id before searching, so the exit reports
    // the right view.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_query;
      LinearLayout llQuery = (LinearLayout) rootView.findViewById(id);
      if (llQuery == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The cast requires the view with this ID to be an androidx RecyclerView; a different class
      // fails here with ClassCastException rather than with the NullPointerException below.
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = (CustomTitleView) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_free;
      TextView tvFree = (TextView) rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tv_in_money;
      TextView tvInMoney = (TextView) rootView.findViewById(id);
      if (tvInMoney == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The IDs tvWallet and typeStr are camel-case resource names, unlike the underscore names
      // above, and map to fields of the same spelling.
      id = R.id.tvWallet;
      TextView tvWallet = (TextView) rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.typeStr;
      TextView typeStr = (TextView) rootView.findViewById(id);
      if (typeStr == null) {
        break missingId;
      }

      return new LayoutWalletactivityBinding((LinearLayout) rootView, iv1, llQuery, recycler,
          titlebar, tvFree, tvInMoney, tvShare, tvWallet, typeStr);
    }
    // For example, if only typeStr is absent, eight lookups succeed, id ends as R.id.typeStr, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
