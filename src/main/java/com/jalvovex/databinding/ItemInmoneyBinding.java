/*
 * Binds the item_inmoney layout: a ConstraintLayout root with an image and two texts, tv_money and
 * tv_shoujia. Both inflate overloads inflate that layout and pass its root to bind. bind casts the
 * root, looks up the three children by id and returns the binding, or throws NullPointerException
 * naming the first id not found.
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

public final class ItemInmoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * conFather is the root itself, so it and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout conFather;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvShoujia;

  private ItemInmoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conFather, @NonNull ImageView iv1, @NonNull TextView tvMoney,
      @NonNull TextView tvShoujia) {
    this.rootView = rootView;
    this.conFather = conFather;
    this.iv1 = iv1;
    this.tvMoney = tvMoney;
    this.tvShoujia = tvShoujia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The false flag keeps the root detached, so bind gets
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_inmoney, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInmoneyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout conFather = (ConstraintLayout) rootView;

      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_shoujia;
      TextView tvShoujia = (TextView) rootView.findViewById(id);
      if (tvShoujia == null) {
        break missingId;
      }

      return new ItemInmoneyBinding((ConstraintLayout) rootView, conFather, iv1, tvMoney,
          tvShoujia);
    }
    // getResourceName turns the int id into its package-qualified name, e.g.
    // "com.jalvovex:id/tv_shoujia" when that text is absent. The local variable can share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
