/*
 * Binds the views of the title_cbinet layout, whose root is a ConstraintLayout, to final fields:
 * two ImageViews and four TextViews. inflate creates the tree from that layout resource, adds it
 * to a parent on request, and calls bind. bind looks up the six children by ID in declaration
 * order and throws a NullPointerException with the resource name of the first one missing;
 * otherwise it hands them all to the private constructor.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class TitleCbinetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivcYuyue;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvYtostationcode;

  private TitleCbinetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivcYuyue, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvYtostationcode) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivcYuyue = ivcYuyue;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvYtostationcode = tvYtostationcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, which is the root to display or attach.
    return rootView;
  }

  @NonNull
  public static TitleCbinetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCbinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_cbinet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCbinetBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so a break leaves the missing view's ID
    // for the message below.
    missingId: {
      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivc_yuyue;
      ImageView ivcYuyue = (ImageView) rootView.findViewById(id);
      if (ivcYuyue == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_ytostationcode;
      TextView tvYtostationcode = (TextView) rootView.findViewById(id);
      if (tvYtostationcode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast with
      // ClassCastException.
      return new TitleCbinetBinding((ConstraintLayout) rootView, ivAddress, ivcYuyue, tv1,
          tvAddress, tvDistance, tvYtostationcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException, so a caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
