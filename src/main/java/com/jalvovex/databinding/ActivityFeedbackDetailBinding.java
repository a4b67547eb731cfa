/*
 * Binds the activity_feedback_detail layout: it looks up three LinearLayouts, seven TextViews and
 * a title bar under the root once and stores them in final public fields. Callers get an instance
 * from either inflate overload or from bind on a view they inflated themselves. Every path ends in
 * bind, and it either returns a fully populated binding or throws. No field is ever left null, so
 * callers can use them without checks.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fbdAttachBox;

  @NonNull
  public final TextView fbdContent;

  @NonNull
  public final TextView fbdHandledHint;

  @NonNull
  public final LinearLayout fbdReplyAttachBox;

  @NonNull
  public final LinearLayout fbdReplyBox;

  @NonNull
  public final TextView fbdReplyContent;

  @NonNull
  public final TextView fbdReplyTime;

  @NonNull
  public final TextView fbdStatus;

  @NonNull
  public final TextView fbdTime;

  @NonNull
  public final TextView fbdType;

  @NonNull
  public final CustomTitleView titlebar;

  /**
   * The constructor is private and stores its arguments without checking them, so every instance
   * comes through bind, which has already rejected nulls.
   */
  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fbdAttachBox, @NonNull TextView fbdContent,
      @NonNull TextView fbdHandledHint, @NonNull LinearLayout fbdReplyAttachBox,
      @NonNull LinearLayout fbdReplyBox, @NonNull TextView fbdReplyContent,
      @NonNull TextView fbdReplyTime, @NonNull TextView fbdStatus, @NonNull TextView fbdTime,
      @NonNull TextView fbdType, @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.fbdAttachBox = fbdAttachBox;
    this.fbdContent = fbdContent;
    this.fbdHandledHint = fbdHandledHint;
    this.fbdReplyAttachBox = fbdReplyAttachBox;
    this.fbdReplyBox = fbdReplyBox;
    this.fbdReplyContent = fbdReplyContent;
    this.fbdReplyTime = fbdReplyTime;
    this.fbdStatus = fbdStatus;
    this.fbdTime = fbdTime;
    this.fbdType = fbdType;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and has
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand so that bind sees
    // the same root either way. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The checks run in id-name order, not layout order, and stop at the first failure. For
    // example, if both fbd_reply_time and fbd_type are absent, only fbd_reply_time is named.
    missingId: {
      id = R.id.fbd_attach_box;
      LinearLayout fbdAttachBox = ViewBindings.findChildViewById(rootView, id);
      if (fbdAttachBox == null) {
        break missingId;
      }

      id = R.id.fbd_content;
      TextView fbdContent = ViewBindings.findChildViewById(rootView, id);
      if (fbdContent == null) {
        break missingId;
      }

      id = R.id.fbd_handled_hint;
      TextView fbdHandledHint = ViewBindings.findChildViewById(rootView, id);
      if (fbdHandledHint == null) {
        break missingId;
      }

      id = R.id.fbd_reply_attach_box;
      LinearLayout fbdReplyAttachBox = ViewBindings.findChildViewById(rootView, id);
      if (fbdReplyAttachBox == null) {
        break missingId;
      }

      id = R.id.fbd_reply_box;
      LinearLayout fbdReplyBox = ViewBindings.findChildViewById(rootView, id);
      if (fbdReplyBox == null) {
        break missingId;
      }

      id = R.id.fbd_reply_content;
      TextView fbdReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (fbdReplyContent == null) {
        break missingId;
      }

      id = R.id.fbd_reply_time;
      TextView fbdReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (fbdReplyTime == null) {
        break missingId;
      }

      id = R.id.fbd_status;
      TextView fbdStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbdStatus == null) {
        break missingId;
      }

      id = R.id.fbd_time;
      TextView fbdTime = ViewBindings.findChildViewById(rootView, id);
      if (fbdTime == null) {
        break missingId;
      }

      id = R.id.fbd_type;
      TextView fbdType = ViewBindings.findChildViewById(rootView, id);
      if (fbdType == null) {
        break missingId;
      }

      // The same titlebar id is looked up by the other bindings, so each layout must give its
      // title bar exactly this id.
      id = R.id.titlebar;
      CustomTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout itself. A different root that contains all eleven ids
      // still fails here with ClassCastException.
      return new ActivityFeedbackDetailBinding((LinearLayout) rootView, fbdAttachBox, fbdContent,
          fbdHandledHint, fbdReplyAttachBox, fbdReplyBox, fbdReplyContent, fbdReplyTime, fbdStatus,
          fbdTime, fbdType, titlebar);
    }
    // id is the id from the step that broke out. getResourceName turns it into a readable
    // package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
