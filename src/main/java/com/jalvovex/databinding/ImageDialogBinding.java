/*
 * Binds R.layout.image_dialog, whose LinearLayout root holds one ImageView and one TextView.
 * inflate builds the tree and passes the root to bind. bind looks up the image first and then the
 * text, and it throws a NullPointerException that names the first id not found. Only a successful
 * bind reaches the private constructor.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDialogImageView;

  @NonNull
  public final TextView imageDialogTextView;

  private ImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDialogImageView, @NonNull TextView imageDialogTextView) {
    this.rootView = rootView;
    this.imageDialogImageView = imageDialogImageView;
    this.imageDialogTextView = imageDialogTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog's own root, the tree that bind
    // searches.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    // Requires a non-null parent when true. The view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id that failed. Example: if the text view is absent, it
    // equals R.id.image_dialog_textView.
    int id;
    missingId: {
      id = R.id.image_dialog_imageView;
      ImageView imageDialogImageView = (ImageView) rootView.findViewById(id);
      if (imageDialogImageView == null) {
        break missingId;
      }

      id = R.id.image_dialog_textView;
      TextView imageDialogTextView = (TextView) rootView.findViewById(id);
      if (imageDialogTextView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root is some other view
      // type.
      return new ImageDialogBinding((LinearLayout) rootView, imageDialogImageView,
          imageDialogTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
