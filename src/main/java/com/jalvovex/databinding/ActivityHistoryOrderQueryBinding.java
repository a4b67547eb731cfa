/*
 * Binds the activity_history_order_query layout by resolving its EditText, Button, RelativeLayout,
 * TextView and title bar once and keeping them in final fields. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and pass the root to bind. bind builds the binding
 * only after every lookup succeeds, so the fields are never null. getRoot returns the LinearLayout
 * root.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityHistoryOrderQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText hoOrderNo;

  @NonNull
  public final Button hoQuery;

  @NonNull
  public final RelativeLayout hoYearMonth;

  @NonNull
  public final TextView hoYearMonthText;

  @NonNull
  public final CustomTitleView titlebar;

  private ActivityHistoryOrderQueryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText hoOrderNo, @NonNull Button hoQuery, @NonNull RelativeLayout hoYearMonth,
      @NonNull TextView hoYearMonthText, @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.hoOrderNo = hoOrderNo;
    this.hoQuery = hoQuery;
    this.hoYearMonth = hoYearMonth;
    this.hoYearMonthText = hoYearMonthText;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryOrderQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryOrderQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and addView below does the attaching. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_history_order_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryOrderQueryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ho_order_no;
      EditText hoOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (hoOrderNo == null) {
        break missingId;
      }

      id = R.id.ho_query;
      Button hoQuery = ViewBindings.findChildViewById(rootView, id);
      if (hoQuery == null) {
        break missingId;
      }

      id = R.id.ho_year_month;
      // The lookup is generic, so a view with this id but another class does not count as missing.
      // Instead it fails with ClassCastException at this assignment, before the null check.
      RelativeLayout hoYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (hoYearMonth == null) {
        break missingId;
      }

      id = R.id.ho_year_month_text;
      TextView hoYearMonthText = ViewBindings.findChildViewById(rootView, id);
      if (hoYearMonthText == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivityHistoryOrderQueryBinding((LinearLayout) rootView, hoOrderNo, hoQuery,
          hoYearMonth, hoYearMonthText, titlebar);
    }
    // Because each step sets id before looking it up, id here is the first missing one. If only
    // ho_year_month_text is absent, the message names ho_year_month_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
