/*
 * Binds the image-only navigation item layout, bottomnavigation_item_pureimg, which has one
 * required ImageView under a RelativeLayout root. inflate creates the view and passes it to bind.
 * bind finds the ImageView by ID and returns a holder, or throws a NullPointerException with that
 * ID's resource name.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class BottomnavigationItemPureimgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView overIcon;

  private BottomnavigationItemPureimgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView overIcon) {
    this.rootView = rootView;
    this.overIcon = overIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomnavigationItemPureimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomnavigationItemPureimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent since attachToRoot is false; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottomnavigation_item_pureimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomnavigationItemPureimgBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.over_icon;
      ImageView overIcon = rootView.findViewById(id);
      if (overIcon == null) {
        break missingId;
      }

      return new BottomnavigationItemPureimgBinding((RelativeLayout) rootView, overIcon);
    }
    // id can only be over_icon here, the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
