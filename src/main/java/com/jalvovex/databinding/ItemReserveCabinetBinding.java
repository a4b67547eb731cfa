/*
 * Holds typed references to the four TextViews of a row whose root is a LinearLayout. Both inflate
 * overloads end in bind, which searches for each child once and throws if any is absent, so a
 * returned instance never has a null field; the private constructor is the only place the fields
 * are set.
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

import com.jalvovex.R;

public final class ItemReserveCabinetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBoxnumber;

  @NonNull
  public final TextView tvCreatOrder;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  private ItemReserveCabinetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBoxnumber, @NonNull TextView tvCreatOrder, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2) {
    this.rootView = rootView;
    this.tvBoxnumber = tvBoxnumber;
    this.tvCreatOrder = tvCreatOrder;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReserveCabinetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReserveCabinetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout parameters, then attaches by hand;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_reserve_cabinet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReserveCabinetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the first absent view: if tv_num1
    // is missing, the message names tv_num1 and tv_num2 is never searched.
    missingId: {
      id = R.id.tv_boxnumber;
      TextView tvBoxnumber = rootView.findViewById(id);
      if (tvBoxnumber == null) {
        break missingId;
      }

      id = R.id.tv_creatOrder;
      TextView tvCreatOrder = rootView.findViewById(id);
      if (tvCreatOrder == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      return new ItemReserveCabinetBinding((LinearLayout) rootView, tvBoxnumber, tvCreatOrder,
          tvNum1, tvNum2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
