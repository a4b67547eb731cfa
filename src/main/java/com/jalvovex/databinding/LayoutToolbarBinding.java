/*
 * Binds the views of the toolbar layout resource to final fields so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by ID and throws a NullPointerException naming the first one that is
 * absent; otherwise it builds the instance through the private constructor. getRoot returns the
 * top-level RelativeLayout, which also serves as titleBar.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftCloseIv;

  @NonNull
  public final TextView midTitle;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final RelativeLayout titleBar;

  private LayoutToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftCloseIv,
      @NonNull TextView midTitle, @NonNull ImageView rightIv, @NonNull TextView rightTv,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.leftCloseIv = leftCloseIv;
    this.midTitle = midTitle;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it can supply layout params while
    // attaching stays a separate, explicit addView step below.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves id holding the
    // view that was not found; only the first missing view is reported.
    missingId: {
      id = R.id.left_close_iv;
      ImageView leftCloseIv = (ImageView) rootView.findViewById(id);
      if (leftCloseIv == null) {
        break missingId;
      }

      id = R.id.mid_title;
      TextView midTitle = (TextView) rootView.findViewById(id);
      if (midTitle == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = (ImageView) rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = (TextView) rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // titleBar is the root itself, not a child lookup, so titleBar and getRoot() refer to the
      // same object; a root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      return new LayoutToolbarBinding((RelativeLayout) rootView, leftCloseIv, midTitle, rightIv,
          rightTv, titleBar);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
