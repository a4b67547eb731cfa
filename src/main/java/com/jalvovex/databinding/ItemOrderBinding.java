/*
 * Holds typed references to the ten child views of the item_order layout, one LinearLayout and
 * nine TextViews, under a LinearLayout root. Both inflate methods create the view tree and hand it
 * to bind, which resolves each id in the order the fields are declared and then builds the
 * binding. bind can also be called directly on a view that is already inflated. Every field is
 * final and set once in the private constructor, so a binding always points at the views of the
 * tree it was built from.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llException;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvCabinet;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvException;

  @NonNull
  public final TextView tvOrderno;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llException,
      @NonNull TextView tvBox, @NonNull TextView tvCabinet, @NonNull TextView tvDatetime,
      @NonNull TextView tvException, @NonNull TextView tvOrderno, @NonNull TextView tvPhone,
      @NonNull TextView tvStatus, @NonNull TextView tvTimeDesc, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.llException = llException;
    this.tvBox = tvBox;
    this.tvCabinet = tvCabinet;
    this.tvDatetime = tvDatetime;
    this.tvException = tvException;
    this.tvOrderno = tvOrderno;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere, and its root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns the item root itself; when
    // attachment is requested, addView below does it.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Any break skips the return and falls through to the error path with id still set to the
    // failed lookup. For example, if tv_orderno is absent, the six earlier lookups succeed, id
    // equals R.id.tv_orderno at the break, and the message names that id.
    missingId: {
      id = R.id.ll_exception;
      LinearLayout llException = rootView.findViewById(id);
      if (llException == null) {
        break missingId;
      }

      id = R.id.tv_box;
      TextView tvBox = rootView.findViewById(id);
      if (tvBox == null) {
        break missingId;
      }

      id = R.id.tv_cabinet;
      TextView tvCabinet = rootView.findViewById(id);
      if (tvCabinet == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_exception;
      TextView tvException = rootView.findViewById(id);
      if (tvException == null) {
        break missingId;
      }

      id = R.id.tv_orderno;
      TextView tvOrderno = rootView.findViewById(id);
      if (tvOrderno == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_desc;
      TextView tvTimeDesc = rootView.findViewById(id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemOrderBinding((LinearLayout) rootView, llException, tvBox, tvCabinet,
          tvDatetime, tvException, tvOrderno, tvPhone, tvStatus, tvTimeDesc, tvTips);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
