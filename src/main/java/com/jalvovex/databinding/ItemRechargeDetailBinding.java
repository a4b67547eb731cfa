/*
 * Binds the item_recharge_detail layout, a LinearLayout root with four TextViews, to final fields.
 * inflate builds the layout under an optional parent and hands the root to bind. bind resolves the
 * four children by id and either returns a full binding or throws NullPointerException naming the
 * first missing one. Views already inflated from this layout can go straight to bind.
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

public final class ItemRechargeDetailBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayTime;

  private ItemRechargeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvBonus, @NonNull TextView tvOrderNo, @NonNull TextView tvPayTime) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvBonus = tvBonus;
    this.tvOrderNo = tvOrderNo;
    this.tvPayTime = tvPayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_recharge_detail, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. For example, if only tv_pay_time
      // is absent, the first three lookups succeed and the exception names tv_pay_time.
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemRechargeDetailBinding((LinearLayout) rootView, tvAmount, tvBonus, tvOrderNo,
          tvPayTime);
    }
    // The numeric id is converted back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
