/*
 * Binds the dialog_dialogreservecabinetchose layout: a LinearLayout root with an ImageView, a
 * RecyclerView and four TextViews. inflate creates the view tree and hands it to bind, which fills
 * six fields in one pass. bind can also wrap a tree inflated elsewhere, as long as every id is
 * found under the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class DialogDialogreservecabinetchoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDismis;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCanlse;

  @NonNull
  public final TextView tvDismie;

  @NonNull
  public final TextView tvGoon;

  @NonNull
  public final TextView tvTitle;

  private DialogDialogreservecabinetchoseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDismis, @NonNull RecyclerView recycler, @NonNull TextView tvCanlse,
      @NonNull TextView tvDismie, @NonNull TextView tvGoon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDismis = ivDismis;
    this.recycler = recycler;
    this.tvCanlse = tvCanlse;
    this.tvDismie = tvDismie;
    this.tvGoon = tvGoon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialogreservecabinetchoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialogreservecabinetchoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here, and the check below does the adding, so one
    // path serves both attachToParent values.
    View root = inflater.inflate(R.layout.dialog_dialogreservecabinetchose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialogreservecabinetchoseBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable and one exit: any null breaks to the throw below,
    // otherwise the constructor runs with all six views. With ivDismis and recycler found but
    // tv_canlse absent, id is R.id.tv_canlse when control reaches the throw.
    missingId: {
      id = R.id.iv_dismis;
      ImageView ivDismis = (ImageView) rootView.findViewById(id);
      if (ivDismis == null) {
        break missingId;
      }

      id = R.id.recycler;
      // A view with this id but another type fails the cast with ClassCastException before the
      // null check is reached.
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_canlse;
      TextView tvCanlse = (TextView) rootView.findViewById(id);
      if (tvCanlse == null) {
        break missingId;
      }

      id = R.id.tv_dismie;
      TextView tvDismie = (TextView) rootView.findViewById(id);
      if (tvDismie == null) {
        break missingId;
      }

      id = R.id.tv_goon;
      TextView tvGoon = (TextView) rootView.findViewById(id);
      if (tvGoon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDialogreservecabinetchoseBinding((LinearLayout) rootView, ivDismis,
          recycler, tvCanlse, tvDismie, tvGoon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
