/*
 * Binds the fragment_all_order_list layout: a RecyclerView, a SmartRefreshLayout and an included
 * empty-state layout under a RelativeLayout root. bind resolves the children by id in a fixed
 * order and wraps the included layout in its own EmptyLayoutBinding. It then builds the binding or
 * throws an exception naming the first missing id.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAllOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  private FragmentAllOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayoutBinding layoutEmpty, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout smartrefresh) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recycler = recycler;
    this.smartrefresh = smartrefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and addView does any attachment. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_all_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_empty;
      // Fetched as a plain View because it is the root of the included layout, which
      // EmptyLayoutBinding.bind then casts to LinearLayout.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Runs before the recycler lookup, so an included root of the wrong type throws
      // ClassCastException before any later view is checked.
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smartrefresh;
      SmartRefreshLayout smartrefresh = rootView.findViewById(id);
      if (smartrefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a RelativeLayout.
      return new FragmentAllOrderListBinding((RelativeLayout) rootView, binding_layoutEmpty,
          recycler, smartrefresh);
    }
    // For example, if smartrefresh is missing, id holds R.id.smartrefresh and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
