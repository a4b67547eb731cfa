/*
 * Binds the activity_feedback_list layout to typed references: an empty-state LinearLayout, a
 * RecyclerView, a TextView and a title bar. Inflation and binding of an existing view both go
 * through bind. bind checks each id before it builds the instance, so it either returns a binding
 * with all four fields set or throws a NullPointerException that names the absent view.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fblEmpty;

  @NonNull
  public final RecyclerView fblList;

  @NonNull
  public final TextView fblNew;

  @NonNull
  public final CustomTitleView titlebar;

  private ActivityFeedbackListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fblEmpty,
      @NonNull RecyclerView fblList, @NonNull TextView fblNew, @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.fblEmpty = fblEmpty;
    this.fblList = fblList;
    this.fblNew = fblNew;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached with no parent layout params, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView by hand keeps the returned root equal
    // to the inflated view. A true flag with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fbl_empty;
      LinearLayout fblEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fblEmpty == null) {
        break missingId;
      }

      id = R.id.fbl_list;
      RecyclerView fblList = ViewBindings.findChildViewById(rootView, id);
      if (fblList == null) {
        break missingId;
      }

      id = R.id.fbl_new;
      TextView fblNew = ViewBindings.findChildViewById(rootView, id);
      if (fblNew == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root type,
      // even when all four children are present.
      return new ActivityFeedbackListBinding((LinearLayout) rootView, fblEmpty, fblList, fblNew,
          titlebar);
    }
    // For example, if fbl_empty and fbl_list resolve but fbl_new does not, id is R.id.fbl_new and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
