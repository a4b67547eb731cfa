/*
 * Binds the views of the item_feedback layout, a LinearLayout root holding five TextViews, to
 * public final fields so callers can fill them without repeated lookups. Callers either call
 * inflate, which builds the layout and hands its root to bind, or call bind directly on a view
 * already built from this layout. bind looks up each child by id in a fixed order. It either
 * returns a binding holding all of them or throws, so a returned binding never has a null field.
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

public final class ItemFeedbackBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFbContent;

  @NonNull
  public final TextView itemFbStatus;

  @NonNull
  public final TextView itemFbTime;

  @NonNull
  public final TextView itemFbType;

  @NonNull
  public final TextView itemFbUnread;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView itemFbContent,
      @NonNull TextView itemFbStatus, @NonNull TextView itemFbTime, @NonNull TextView itemFbType,
      @NonNull TextView itemFbUnread) {
    this.rootView = rootView;
    this.itemFbContent = itemFbContent;
    this.itemFbStatus = itemFbStatus;
    this.itemFbTime = itemFbTime;
    this.itemFbType = itemFbType;
    this.itemFbUnread = itemFbUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container to build layout params for the root, and the
   * root is never attached.
   */
  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater use the parent for layout
    // params but still return the layout's own root. Attaching is then done by hand below, so bind
    // always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_fb_content;
      TextView itemFbContent = ViewBindings.findChildViewById(rootView, id);
      // The first id in this order that has no match is the one named in the exception, and the
      // remaining ids are not looked up.
      if (itemFbContent == null) {
        break missingId;
      }

      id = R.id.item_fb_status;
      TextView itemFbStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemFbStatus == null) {
        break missingId;
      }

      id = R.id.item_fb_time;
      TextView itemFbTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFbTime == null) {
        break missingId;
      }

      id = R.id.item_fb_type;
      TextView itemFbType = ViewBindings.findChildViewById(rootView, id);
      if (itemFbType == null) {
        break missingId;
      }

      id = R.id.item_fb_unread;
      TextView itemFbUnread = ViewBindings.findChildViewById(rootView, id);
      if (itemFbUnread == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all five
      // children were found.
      return new ItemFeedbackBinding((LinearLayout) rootView, itemFbContent, itemFbStatus,
          itemFbTime, itemFbType, itemFbUnread);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
