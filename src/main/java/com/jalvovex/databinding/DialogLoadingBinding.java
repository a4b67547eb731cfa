/*
 * Wraps the _dialog_loading layout, whose root must be a RelativeLayout, exposing a
 * ConstraintLayout, an ImageView and the TextView tx. Use inflate to build and bind in one call,
 * or bind on a root that is already inflated.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout loadContent;

  @NonNull
  public final ImageView loadProgress;

  @NonNull
  public final TextView tx;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout loadContent, @NonNull ImageView loadProgress, @NonNull TextView tx) {
    this.rootView = rootView;
    this.loadContent = loadContent;
    this.loadProgress = loadProgress;
    this.tx = tx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root that the
    // caller must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The three views are checked in the order load_content, load_progress, tx; the first null
    // jumps to the throw with id still set to that view's resource.
    missingId: {
      id = R.id.load_content;
      ConstraintLayout loadContent = (ConstraintLayout) rootView.findViewById(id);
      if (loadContent == null) {
        break missingId;
      }

      id = R.id.load_progress;
      ImageView loadProgress = (ImageView) rootView.findViewById(id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.tx;
      TextView tx = (TextView) rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even when all three child views were
      // found.
      return new DialogLoadingBinding((RelativeLayout) rootView, loadContent, loadProgress, tx);
    }
    // Resources are read from the root view itself, so the name lookup needs no separate Context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
