/*
 * Wraps the activity_scanner layout, whose root is a CoordinatorLayout. The code inflates or
 * accepts the view tree, finds thirteen required children by id, and stores them in public final
 * fields. Inflation leads into bind, bind is the only caller of the private constructor, and the
 * first missing id aborts with an exception naming it, so instances exist only when the layout is
 * complete.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.ocr.scanner.view.ScanWechatView;

public final class ActivityScannerBinding implements ViewBinding {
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
  public final LinearLayout llBottom;

  @NonNull
  public final TextView qrCodeHeaderBar;

  @NonNull
  public final View qrCodeViewBackground;

  /**
   * The layout must declare ScanWechatView, or a subclass, under this id. Another view type makes
   * the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ScanWechatView qrCodeViewFinder;

  /**
   * A ViewStub removes itself from the hierarchy once inflated. bind therefore has to run while
   * the stub is still in place, and after inflation this field no longer refers to an attached
   * view.
   */
  @NonNull
  public final ViewStub qrCodeViewStub;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so bind is the only route to an instance and every argument has already passed its
   * null check.
   */
  private ActivityScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull Button bt,
      @NonNull Button btnConfirm, @NonNull Button close, @NonNull EditText etOrderno,
      @NonNull EditText etPhone, @NonNull LinearLayout llBottom, @NonNull TextView qrCodeHeaderBar,
      @NonNull View qrCodeViewBackground, @NonNull ScanWechatView qrCodeViewFinder,
      @NonNull ViewStub qrCodeViewStub, @NonNull Switch switch1, @NonNull Switch switch2,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.bt = bt;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.etOrderno = etOrderno;
    this.etPhone = etPhone;
    this.llBottom = llBottom;
    this.qrCodeHeaderBar = qrCodeHeaderBar;
    this.qrCodeViewBackground = qrCodeViewBackground;
    this.qrCodeViewFinder = qrCodeViewFinder;
    this.qrCodeViewStub = qrCodeViewStub;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to produce matching layout parameters. Attaching
    // happens via the addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump to the error path, with id left at the
    // failing id. Only the first missing view in this fixed order is reported: if bt is present
    // but btn_confirm is missing, the message names btn_confirm even when others are missing too.
    missingId: {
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

      // In this layout llBottom is a LinearLayout, while activity_scan uses the same id for a
      // RelativeLayout. Each layout's own type decides the declaration.
      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.qr_code_header_bar;
      TextView qrCodeHeaderBar = rootView.findViewById(id);
      if (qrCodeHeaderBar == null) {
        break missingId;
      }

      id = R.id.qr_code_view_background;
      View qrCodeViewBackground = rootView.findViewById(id);
      if (qrCodeViewBackground == null) {
        break missingId;
      }

      id = R.id.qr_code_view_finder;
      ScanWechatView qrCodeViewFinder = rootView.findViewById(id);
      if (qrCodeViewFinder == null) {
        break missingId;
      }

      id = R.id.qr_code_view_stub;
      ViewStub qrCodeViewStub = rootView.findViewById(id);
      if (qrCodeViewStub == null) {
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

      // Every lookup succeeded. The cast requires the layout root to be a CoordinatorLayout, and
      // otherwise throws ClassCastException.
      return new ActivityScannerBinding((CoordinatorLayout) rootView, bt, btnConfirm, close,
          etOrderno, etPhone, llBottom, qrCodeHeaderBar, qrCodeViewBackground, qrCodeViewFinder,
          qrCodeViewStub, switch1, switch2, tvAction);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
