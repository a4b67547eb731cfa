/*
 * Binds the item_feedback_image layout, a RelativeLayout root with two TextViews and one
 * ImageView, to final fields. inflate creates the layout and delegates to bind. bind finds each
 * child by id and either returns a complete binding or throws NullPointerException naming the
 * first missing id, so no field of a returned binding is ever null.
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
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class ItemFeedbackImageBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemFbAdd;

  @NonNull
  public final TextView itemFbDel;

  @NonNull
  public final ImageView itemFbImg;

  private ItemFeedbackImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemFbAdd,
      @NonNull TextView itemFbDel, @NonNull ImageView itemFbImg) {
    this.rootView = rootView;
    this.itemFbAdd = itemFbAdd;
    this.itemFbDel = itemFbDel;
    this.itemFbImg = itemFbImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the next step so that the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_fb_add;
      TextView itemFbAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemFbAdd == null) {
        break missingId;
      }

      id = R.id.item_fb_del;
      TextView itemFbDel = ViewBindings.findChildViewById(rootView, id);
      if (itemFbDel == null) {
        break missingId;
      }

      // Assigned as an ImageView, so a view with this id but of another type fails with
      // ClassCastException rather than taking the missing-id path.
      id = R.id.item_fb_img;
      ImageView itemFbImg = ViewBindings.findChildViewById(rootView, id);
      if (itemFbImg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemFeedbackImageBinding((RelativeLayout) rootView, itemFbAdd, itemFbDel,
          itemFbImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
