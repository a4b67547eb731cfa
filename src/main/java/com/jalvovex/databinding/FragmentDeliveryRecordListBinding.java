/*
 * Binds the fragment_delivery_record_list layout: a RecyclerView, a SmartRefreshLayout and an
 * included empty-state layout under a RelativeLayout root. Both inflate overloads call bind. bind
 * looks up layout_empty, recycler and smartrefresh in that order and wraps the included layout in
 * an EmptyLayoutBinding. It then returns the binding or throws an exception naming the first
 * missing id.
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

public final class FragmentDeliveryRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  private FragmentDeliveryRecordListBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDeliveryRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than the inflater, so bind receives the inflated root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_delivery_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_empty;
      // Kept as a plain View because the included layout's root is what EmptyLayoutBinding.bind
      // expects.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // EmptyLayoutBinding.bind casts the found view to LinearLayout, so a different root type
      // fails here before recycler is looked up.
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

      // All lookups have succeeded, but the cast still fails when the root is not a
      // RelativeLayout.
      return new FragmentDeliveryRecordListBinding((RelativeLayout) rootView, binding_layoutEmpty,
          recycler, smartrefresh);
    }
    // For example, if recycler is absent, id holds R.id.recycler, the message names it, and
    // smartrefresh is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
