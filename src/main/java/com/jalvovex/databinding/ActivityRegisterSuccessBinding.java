/*
 * Binds the registration-success layout, a ConstraintLayout root, to four child views: two images,
 * one Button and one text view. Both inflate overloads delegate to bind. bind checks the views in
 * field order and either builds the holder or throws with the resource name of the first id that
 * is absent.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ActivityRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final Button tvCommit;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; only bind calls it, after all four lookups have returned non-null views.
   */
  private ActivityRegisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip, @NonNull ImageView ivTopImg, @NonNull Button tvCommit,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.ivTopImg = ivTopImg;
    this.tvCommit = tvCommit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the
    // caller has to add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; the addView call
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break jumps straight to the throw with id left at the failed lookup. For example, if
    // tv_commit is missing, iv_tip and iv_top_img succeed, tv_tip is never checked, and the error
    // names tv_commit.
    missingId: {
      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ImageView ivTopImg = (ImageView) rootView.findViewById(id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = (Button) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout means a layout with a different top-level view throws
      // ClassCastException instead of the missing-view error.
      return new ActivityRegisterSuccessBinding((ConstraintLayout) rootView, ivTip, ivTopImg,
          tvCommit, tvTip);
    }
    // Converts the numeric id to its resource entry name so that the exception text identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
