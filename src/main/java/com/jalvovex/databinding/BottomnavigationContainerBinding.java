/*
 * Binds the bottomnavigation_container layout: a TopCropImageView, a RecyclerView and the
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind checks the image,
 * takes the root as the container without a lookup, then checks the RecyclerView. Because the
 * container field and getRoot refer to one object, changes through either affect the same view. A
 * missing image or RecyclerView stops binding with a NullPointerException naming that ID.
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
import com.jalvovex.weidget.TopCropImageView;

public final class BottomnavigationContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopCropImageView bottomNavigationBarBg;

  /**
   * Same object as rootView; bind sets it without a lookup, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout bottomNavigationBarContainer;

  @NonNull
  public final RecyclerView recycler;

  private BottomnavigationContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TopCropImageView bottomNavigationBarBg,
      @NonNull RelativeLayout bottomNavigationBarContainer, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bottomNavigationBarBg = bottomNavigationBarBg;
    this.bottomNavigationBarContainer = bottomNavigationBarContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomnavigationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomnavigationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; it is attached below only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.bottomnavigation_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomnavigationContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar_bg;
      TopCropImageView bottomNavigationBarBg = rootView.findViewById(id);
      if (bottomNavigationBarBg == null) {
        break missingId;
      }

      // The container is the root view itself.
      RelativeLayout bottomNavigationBarContainer = (RelativeLayout) rootView;

      // id is reassigned only here, so a failure below reports recycler while a failure above
      // reports bottom_navigation_bar_bg.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new BottomnavigationContainerBinding((RelativeLayout) rootView, bottomNavigationBarBg,
          bottomNavigationBarContainer, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
