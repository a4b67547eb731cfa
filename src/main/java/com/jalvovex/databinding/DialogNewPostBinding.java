/*
 * Binds the dialog_new_post layout, whose root is a RelativeLayout. It exposes two Buttons, four
 * LinearLayouts, one nested RelativeLayout and seven TextViews as final fields. Both inflate
 * overloads end in bind, which checks all fourteen ids in a fixed order. The binding is built only
 * when every id is found; otherwise bind throws with the first missing id's name. Instances hold
 * only these references.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogNewPostBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which is also getRoot's return type, so callers can use
   * RelativeLayout methods without casting. bind's cast fails with ClassCastException if the top
   * element is anything else.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnGohome;

  @NonNull
  public final LinearLayout llOpenAgain;

  /**
   * The ll and rl prefixes do not match the types: llOrderInfo is a RelativeLayout and
   * rlButtonContainer a LinearLayout. Go by the declared type when touching their layout params.
   */
  @NonNull
  public final RelativeLayout llOrderInfo;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final LinearLayout rlButtonContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOpenAgain;

  @NonNull
  public final TextView tvOpenAgainTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUploadTips;

  /**
   * Private; bind is the only caller and passes all fourteen children in the alphabetical order of
   * their ids.
   */
  private DialogNewPostBinding(@NonNull RelativeLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnGohome, @NonNull LinearLayout llOpenAgain,
      @NonNull RelativeLayout llOrderInfo, @NonNull LinearLayout orderContainer,
      @NonNull TextView orderTv, @NonNull LinearLayout phoneContainer, @NonNull TextView phoneTv,
      @NonNull LinearLayout rlButtonContainer, @NonNull TextView tvContent,
      @NonNull TextView tvOpenAgain, @NonNull TextView tvOpenAgainTips, @NonNull TextView tvTips,
      @NonNull TextView tvUploadTips) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGohome = btnGohome;
    this.llOpenAgain = llOpenAgain;
    this.llOrderInfo = llOrderInfo;
    this.orderContainer = orderContainer;
    this.orderTv = orderTv;
    this.phoneContainer = phoneContainer;
    this.phoneTv = phoneTv;
    this.rlButtonContainer = rlButtonContainer;
    this.tvContent = tvContent;
    this.tvOpenAgain = tvOpenAgain;
    this.tvOpenAgainTips = tvOpenAgainTips;
    this.tvTips = tvTips;
    this.tvUploadTips = tvUploadTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. Attaching happens through the addView
    // below, so bind is never handed the parent in place of the layout.
    View root = inflater.inflate(R.layout.dialog_new_post, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPostBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Ids are checked alphabetically, not in layout order. If order_tv and tv_tips are both
      // missing, the message names order_tv, and tv_tips only surfaces on the next run after that
      // is fixed.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_gohome;
      Button btnGohome = ViewBindings.findChildViewById(rootView, id);
      if (btnGohome == null) {
        break missingId;
      }

      id = R.id.ll_open_again;
      // A view with this id but a different class is not treated as missing; the typed assignment
      // throws ClassCastException instead.
      LinearLayout llOpenAgain = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAgain == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      RelativeLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.order_tv;
      TextView orderTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.rl_button_container;
      LinearLayout rlButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_open_again;
      TextView tvOpenAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAgain == null) {
        break missingId;
      }

      id = R.id.tv_open_again_tips;
      TextView tvOpenAgainTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAgainTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_upload_tips;
      TextView tvUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTips == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, which is what lets every field be
      // @NonNull.
      return new DialogNewPostBinding((RelativeLayout) rootView, btnContinue, btnGohome,
          llOpenAgain, llOrderInfo, orderContainer, orderTv, phoneContainer, phoneTv,
          rlButtonContainer, tvContent, tvOpenAgain, tvOpenAgainTips, tvTips, tvUploadTips);
    }
    // id still holds the last value assigned, which is the lookup that failed, so the name matches
    // the view that stopped the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
