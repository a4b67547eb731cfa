/*
 * Gives typed access to the eleven required views of the activity_test_scan layout: three buttons,
 * two text fields, an image, a bottom LinearLayout, two switches, a label and a ZXingView. Every
 * holder is built through bind, either directly or via inflate, which first builds the layout
 * under an optional parent. bind checks the IDs in a fixed order and stops at the first one not
 * found, so only one missing ID is reported even when several are absent. The root must be a
 * CoordinatorLayout.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.scan.ZXingView;

public final class ActivityTestScanBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button bt;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button close;

  @NonNull
  public final EditText etOrderno;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivback;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ZXingView zxingview;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the
   * eleven references is null.
   */
  private ActivityTestScanBinding(@NonNull CoordinatorLayout rootView, @NonNull Button bt,
      @NonNull Button btnConfirm, @NonNull Button close, @NonNull EditText etOrderno,
      @NonNull EditText etPhone, @NonNull ImageView ivback, @NonNull LinearLayout llBottom,
      @NonNull Switch switch1, @NonNull Switch switch2, @NonNull TextView tvAction,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.bt = bt;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.etOrderno = etOrderno;
    this.etPhone = etPhone;
    this.ivback = ivback;
    this.llBottom = llBottom;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.tvAction = tvAction;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order; if both bt and close were missing, only
      // bt would be named in the exception.
      id = R.id.bt;
      Button bt = rootView.findViewById(id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.et_orderno;
      EditText etOrderno = rootView.findViewById(id);
      if (etOrderno == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView ivback = rootView.findViewById(id);
      if (ivback == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      Switch switch2 = rootView.findViewById(id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      // ZXingView is checked last, so its absence is reported only when all ten earlier views were
      // found.
      id = R.id.zxingview;
      ZXingView zxingview = rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a CoordinatorLayout.
      return new ActivityTestScanBinding((CoordinatorLayout) rootView, bt, btnConfirm, close,
          etOrderno, etPhone, ivback, llBottom, switch1, switch2, tvAction, zxingview);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID has no entry in these
    // resources, in which case that exception replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
