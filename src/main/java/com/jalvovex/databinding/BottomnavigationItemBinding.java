/*
 * Gives typed access to one bottom navigation item from bottomnavigation_item: a badge TextView,
 * an icon ImageView, a LinearLayout, a name TextView and a RelativeLayout, all under a
 * RelativeLayout root. inflate only builds the tree and delegates to bind. The constructor is
 * private and called only from bind, so a returned holder has all five references set. bind stops
 * at the first missing ID, checking them in a fixed order.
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

public final class BottomnavigationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView navigationItemBadage;

  @NonNull
  public final ImageView navigationItemIcon;

  @NonNull
  public final LinearLayout navigationItemLinear;

  @NonNull
  public final TextView navigationItemName;

  @NonNull
  public final RelativeLayout rlSmallIcon;

  private BottomnavigationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView navigationItemBadage, @NonNull ImageView navigationItemIcon,
      @NonNull LinearLayout navigationItemLinear, @NonNull TextView navigationItemName,
      @NonNull RelativeLayout rlSmallIcon) {
    this.rootView = rootView;
    this.navigationItemBadage = navigationItemBadage;
    this.navigationItemIcon = navigationItemIcon;
    this.navigationItemLinear = navigationItemLinear;
    this.navigationItemName = navigationItemName;
    this.rlSmallIcon = rlSmallIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomnavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so its root is unattached and gets no container layout
    // params; pass a parent through the three-argument form to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomnavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root even when a parent is given.
    View root = inflater.inflate(R.layout.bottomnavigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomnavigationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The badge is looked up first, so if it and later views are missing, only
      // navigation_item_badage appears in the message.
      id = R.id.navigation_item_badage;
      TextView navigationItemBadage = rootView.findViewById(id);
      if (navigationItemBadage == null) {
        break missingId;
      }

      id = R.id.navigation_item_icon;
      ImageView navigationItemIcon = rootView.findViewById(id);
      if (navigationItemIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_linear;
      LinearLayout navigationItemLinear = rootView.findViewById(id);
      if (navigationItemLinear == null) {
        break missingId;
      }

      id = R.id.navigation_item_name;
      TextView navigationItemName = rootView.findViewById(id);
      if (navigationItemName == null) {
        break missingId;
      }

      // rl_small_icon is a RelativeLayout found by ID inside the tree, separate from the root of
      // the same type.
      id = R.id.rl_small_icon;
      RelativeLayout rlSmallIcon = rootView.findViewById(id);
      if (rlSmallIcon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new BottomnavigationItemBinding((RelativeLayout) rootView, navigationItemBadage,
          navigationItemIcon, navigationItemLinear, navigationItemName, rlSmallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
