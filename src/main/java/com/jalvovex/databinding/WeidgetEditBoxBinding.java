/*
 * Binds the weidget_edit_box layout, a LinearLayout root holding an EditText, an ImageView, three
 * nested LinearLayouts and two TextViews, each kept in a public final field. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind searches the root's
 * descendants for each id in a fixed order. It either returns a binding whose fields are all
 * non-null or throws NullPointerException naming the first id that was missing.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class WeidgetEditBoxBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvSelectText;

  @NonNull
  public final TextView tvTips;

  private WeidgetEditBoxBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivLeftIcon, @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull LinearLayout llSelect, @NonNull TextView tvSelectText, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivLeftIcon = ivLeftIcon;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llSelect = llSelect;
    this.tvSelectText = tvSelectText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeidgetEditBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeidgetEditBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.weidget_edit_box, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeidgetEditBoxBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The nested LinearLayouts are also resolved by id, so the layout must give them the
      // ll_left, ll_right and ll_select ids. A view with one of these ids but a different type
      // fails with ClassCastException at its assignment rather than reaching the missing-id path.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_text;
      TextView tvSelectText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new WeidgetEditBoxBinding((LinearLayout) rootView, etInput, ivLeftIcon, llLeft,
          llRight, llSelect, tvSelectText, tvTips);
    }
    // id still holds the lookup that failed, for example tv_tips if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
