/*
 * Binds the item_company layout: a ConstraintLayout root holding a checkbox image and a name text.
 * inflate creates the view tree and passes its root to bind. bind casts the root, looks up the two
 * children by id and builds the binding, or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ItemCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conFather refers to the root itself, so it and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout conFather;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView tvName;

  private ItemCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conFather, @NonNull ImageView ivCheckbox, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.conFather = conFather;
    this.ivCheckbox = ivCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_company, parent, false);
    // attachToParent true needs a non-null parent. Inflating with false first keeps the root
    // passed to bind as the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type gives ClassCastException rather
      // than the missing-view message.
      ConstraintLayout conFather = (ConstraintLayout) rootView;

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = (ImageView) rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCompanyBinding((ConstraintLayout) rootView, conFather, ivCheckbox, tvName);
    }
    // This line is reached only by a break, with id holding the view that was not found. For
    // example, the id is tv_name when the checkbox was present but the name text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
