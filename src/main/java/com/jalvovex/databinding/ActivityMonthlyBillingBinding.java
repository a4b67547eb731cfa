/*
 * Binds the views of the monthly billing layout to typed fields for direct access. inflate creates
 * R.layout.activity_monthly_billing and passes its root to bind. bind looks up each of the 26
 * required children by id and throws a NullPointerException naming the first missing id. Only when
 * every lookup succeeds does it call the private constructor. The fields are assigned once and
 * never reassigned afterwards.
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
import com.jalvovex.weidget.CustomTitleView;

/**
 * Holds the views of R.layout.activity_monthly_billing. bind resolves them all up front, so none
 * of the fields is ever null.
 */
public final class ActivityMonthlyBillingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed as LinearLayout because bind casts the root view to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final LinearLayout llMonthNav;

  @NonNull
  public final LinearLayout llOrderStat;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvCustomBtn;

  @NonNull
  public final TextView tvCustomRangeLabel;

  /**
   * The delivery, reserve and total groups each have an amount, a gave amount and an order count
   * view. Rent and SMS net have only amount and gave amount, and recharge has a single amount
   * view.
   */
  @NonNull
  public final TextView tvDeliveryAmount;

  @NonNull
  public final TextView tvDeliveryGaveAmount;

  @NonNull
  public final TextView tvDeliveryOrderCount;

  @NonNull
  public final TextView tvFreeTicket;

  @NonNull
  public final TextView tvRangeEnd;

  @NonNull
  public final TextView tvRangeStart;

  @NonNull
  public final TextView tvRechargeAmount;

  @NonNull
  public final TextView tvRentAmount;

  @NonNull
  public final TextView tvRentGaveAmount;

  @NonNull
  public final TextView tvReserveAmount;

  @NonNull
  public final TextView tvReserveGaveAmount;

  @NonNull
  public final TextView tvReserveOrderCount;

  @NonNull
  public final TextView tvSmsNetAmount;

  @NonNull
  public final TextView tvSmsNetGaveAmount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalGaveAmount;

  @NonNull
  public final TextView tvTotalOrderCount;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Private, so instances come only from bind. Most parameters are TextViews, so the compiler
   * cannot catch two swapped arguments, and bind's call must list them in exactly this order. For
   * example, swapping tvRentAmount and tvRentGaveAmount would compile and silently show each value
   * in the other's view.
   */
  private ActivityMonthlyBillingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNextMonth, @NonNull ImageView ivPrevMonth, @NonNull LinearLayout llMonthNav, @NonNull LinearLayout llOrderStat, @NonNull LinearLayout llRecharge, @NonNull CustomTitleView titlebar, @NonNull TextView tvCustomBtn, @NonNull TextView tvCustomRangeLabel, @NonNull TextView tvDeliveryAmount, @NonNull TextView tvDeliveryGaveAmount, @NonNull TextView tvDeliveryOrderCount, @NonNull TextView tvFreeTicket, @NonNull TextView tvRangeEnd, @NonNull TextView tvRangeStart, @NonNull TextView tvRechargeAmount, @NonNull TextView tvRentAmount, @NonNull TextView tvRentGaveAmount, @NonNull TextView tvReserveAmount, @NonNull TextView tvReserveGaveAmount, @NonNull TextView tvReserveOrderCount, @NonNull TextView tvSmsNetAmount, @NonNull TextView tvSmsNetGaveAmount, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalGaveAmount, @NonNull TextView tvTotalOrderCount, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.llMonthNav = llMonthNav;
    this.llOrderStat = llOrderStat;
    this.llRecharge = llRecharge;
    this.titlebar = titlebar;
    this.tvCustomBtn = tvCustomBtn;
    this.tvCustomRangeLabel = tvCustomRangeLabel;
    this.tvDeliveryAmount = tvDeliveryAmount;
    this.tvDeliveryGaveAmount = tvDeliveryGaveAmount;
    this.tvDeliveryOrderCount = tvDeliveryOrderCount;
    this.tvFreeTicket = tvFreeTicket;
    this.tvRangeEnd = tvRangeEnd;
    this.tvRangeStart = tvRangeStart;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRentAmount = tvRentAmount;
    this.tvRentGaveAmount = tvRentGaveAmount;
    this.tvReserveAmount = tvReserveAmount;
    this.tvReserveGaveAmount = tvReserveGaveAmount;
    this.tvReserveOrderCount = tvReserveOrderCount;
    this.tvSmsNetAmount = tvSmsNetAmount;
    this.tvSmsNetGaveAmount = tvSmsNetGaveAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalGaveAmount = tvTotalGaveAmount;
    this.tvTotalOrderCount = tvTotalOrderCount;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMonthlyBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthlyBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so that the layout root itself can be returned. The
    // parent is still passed so the root's layout params are generated from it, and attaching is
    // done by addView. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_monthly_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthlyBillingBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so a break out of the labeled block leaves it
    // naming the view that was not found.
    int id;
    // Every lookup breaks out of this block on null. Code after the block runs only for a missing
    // view, because the success path returns inside the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first one. For example, if both iv_prev_month and tv_year_month are absent,
      // iv_prev_month is reported.
      id = R.id.iv_next_month;
      ImageView ivNextMonth = rootView.findViewById(id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = rootView.findViewById(id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.ll_month_nav;
      LinearLayout llMonthNav = rootView.findViewById(id);
      if (llMonthNav == null) {
        break missingId;
      }

      id = R.id.ll_order_stat;
      LinearLayout llOrderStat = rootView.findViewById(id);
      if (llOrderStat == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      // findViewById's generic result is cast to CustomTitleView on assignment, so a view with
      // this id of another type throws ClassCastException here.
      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_custom_btn;
      TextView tvCustomBtn = rootView.findViewById(id);
      if (tvCustomBtn == null) {
        break missingId;
      }

      id = R.id.tv_custom_range_label;
      TextView tvCustomRangeLabel = rootView.findViewById(id);
      if (tvCustomRangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_delivery_amount;
      TextView tvDeliveryAmount = rootView.findViewById(id);
      if (tvDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.tv_delivery_gave_amount;
      TextView tvDeliveryGaveAmount = rootView.findViewById(id);
      if (tvDeliveryGaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_delivery_order_count;
      TextView tvDeliveryOrderCount = rootView.findViewById(id);
      if (tvDeliveryOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_free_ticket;
      TextView tvFreeTicket = rootView.findViewById(id);
      if (tvFreeTicket == null) {
        break missingId;
      }

      id = R.id.tv_range_end;
      TextView tvRangeEnd = rootView.findViewById(id);
      if (tvRangeEnd == null) {
        break missingId;
      }

      id = R.id.tv_range_start;
      TextView tvRangeStart = rootView.findViewById(id);
      if (tvRangeStart == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      TextView tvRechargeAmount = rootView.findViewById(id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_rent_amount;
      TextView tvRentAmount = rootView.findViewById(id);
      if (tvRentAmount == null) {
        break missingId;
      }

      id = R.id.tv_rent_gave_amount;
      TextView tvRentGaveAmount = rootView.findViewById(id);
      if (tvRentGaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_reserve_amount;
      TextView tvReserveAmount = rootView.findViewById(id);
      if (tvReserveAmount == null) {
        break missingId;
      }

      id = R.id.tv_reserve_gave_amount;
      TextView tvReserveGaveAmount = rootView.findViewById(id);
      if (tvReserveGaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_reserve_order_count;
      TextView tvReserveOrderCount = rootView.findViewById(id);
      if (tvReserveOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_sms_net_amount;
      TextView tvSmsNetAmount = rootView.findViewById(id);
      if (tvSmsNetAmount == null) {
        break missingId;
      }

      id = R.id.tv_sms_net_gave_amount;
      TextView tvSmsNetGaveAmount = rootView.findViewById(id);
      if (tvSmsNetGaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_gave_amount;
      TextView tvTotalGaveAmount = rootView.findViewById(id);
      if (tvTotalGaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_order_count;
      TextView tvTotalOrderCount = rootView.findViewById(id);
      if (tvTotalOrderCount == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = rootView.findViewById(id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type fails here with ClassCastException rather than with the missing-id error.
      return new ActivityMonthlyBillingBinding((LinearLayout) rootView, ivNextMonth, ivPrevMonth, llMonthNav, llOrderStat, llRecharge, titlebar, tvCustomBtn, tvCustomRangeLabel, tvDeliveryAmount, tvDeliveryGaveAmount, tvDeliveryOrderCount, tvFreeTicket, tvRangeEnd, tvRangeStart, tvRechargeAmount, tvRentAmount, tvRentGaveAmount, tvReserveAmount, tvReserveGaveAmount, tvReserveOrderCount, tvSmsNetAmount, tvSmsNetGaveAmount, tvTotalAmount, tvTotalGaveAmount, tvTotalOrderCount, tvYearMonth);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
