/*
 * Wraps the activity_scan layout. It inflates the layout or takes a tree that is already inflated,
 * resolves twenty-three required child views by id, and keeps them in public final fields with the
 * RelativeLayout root. The two inflate overloads lead into bind, bind is the sole caller of the
 * private constructor, and a missing id makes bind throw, so a returned object never holds a null
 * view.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.ocr.scanner.view.ScanWechatView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSpeek;

  @NonNull
  public final LinearLayout close1;

  @NonNull
  public final LinearLayout close2;

  @NonNull
  public final EditText etOrderno;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CheckBox ibFlash;

  @NonNull
  public final ImageView ivback;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llScanAgain;

  @NonNull
  public final TextView phoneTip;

  /**
   * Typed as ScanWechatView, so the layout must declare that class, or a subclass, under
   * qr_code_view_finder. Any other view with that id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ScanWechatView qrCodeViewFinder;

  /**
   * Holds the stub as it was found at bind time. Once a ViewStub is inflated it removes itself
   * from its parent, so after that this field refers to a detached view. Binding has to happen
   * before the stub is inflated, or the qr_code_view_stub lookup in bind fails.
   */
  @NonNull
  public final ViewStub qrCodeViewStub;

  @NonNull
  public final TextView scanName;

  @NonNull
  public final LinearLayout scanOrderno;

  @NonNull
  public final LinearLayout scanPhone;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final Switch switch2;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView xtip;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnSpeek, @NonNull LinearLayout close1, @NonNull LinearLayout close2,
      @NonNull EditText etOrderno, @NonNull EditText etPhone, @NonNull CheckBox ibFlash,
      @NonNull ImageView ivback, @NonNull RelativeLayout llBottom, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llScanAgain, @NonNull TextView phoneTip,
      @NonNull ScanWechatView qrCodeViewFinder, @NonNull ViewStub qrCodeViewStub,
      @NonNull TextView scanName, @NonNull LinearLayout scanOrderno, @NonNull LinearLayout scanPhone,
      @NonNull Switch switch1, @NonNull Switch switch2, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvPhoneTip, @NonNull TextView tvSelect, @NonNull TextView xtip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSpeek = btnSpeek;
    this.close1 = close1;
    this.close2 = close2;
    this.etOrderno = etOrderno;
    this.etPhone = etPhone;
    this.ibFlash = ibFlash;
    this.ivback = ivback;
    this.llBottom = llBottom;
    this.llClose = llClose;
    this.llScanAgain = llScanAgain;
    this.phoneTip = phoneTip;
    this.qrCodeViewFinder = qrCodeViewFinder;
    this.qrCodeViewStub = qrCodeViewStub;
    this.scanName = scanName;
    this.scanOrderno = scanOrderno;
    this.scanPhone = scanPhone;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.tvBottomTitle = tvBottomTitle;
    this.tvPhoneTip = tvPhoneTip;
    this.tvSelect = tvSelect;
    this.xtip = xtip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching. The caller is then
    // responsible for placing getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The inflater gets the parent only to build
    // layout parameters, and the addView below does the attaching, which needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared, and the first null one breaks out with id
    // naming it. If btn_confirm and btn_speek are found but close1 is missing, the later ids are
    // never queried and the error names close1.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_speek;
      Button btnSpeek = rootView.findViewById(id);
      if (btnSpeek == null) {
        break missingId;
      }

      id = R.id.close1;
      LinearLayout close1 = rootView.findViewById(id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.close2;
      LinearLayout close2 = rootView.findViewById(id);
      if (close2 == null) {
        break missingId;
      }

      id = R.id.et_orderno;
      EditText etOrderno = rootView.findViewById(id);
      if (etOrderno == null) {
        break missingId;
      }

      // R.id.et_phone is also used by the reset-password binding. findViewById only searches
      // rootView and its descendants, so the shared id does not reach views of another layout.
      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ib_flash;
      CheckBox ibFlash = rootView.findViewById(id);
      if (ibFlash == null) {
        break missingId;
      }

      id = R.id.ivback;
      ImageView ivback = rootView.findViewById(id);
      if (ivback == null) {
        break missingId;
      }

      // The same R.id.llBottom is a LinearLayout in the scanner binding. The expected type comes
      // from each layout, so changing the view type in activity_scan means changing this
      // declaration too.
      id = R.id.llBottom;
      RelativeLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_scan_again;
      LinearLayout llScanAgain = rootView.findViewById(id);
      if (llScanAgain == null) {
        break missingId;
      }

      id = R.id.phone_tip;
      TextView phoneTip = rootView.findViewById(id);
      if (phoneTip == null) {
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

      id = R.id.scan_name;
      TextView scanName = rootView.findViewById(id);
      if (scanName == null) {
        break missingId;
      }

      id = R.id.scan_orderno;
      LinearLayout scanOrderno = rootView.findViewById(id);
      if (scanOrderno == null) {
        break missingId;
      }

      id = R.id.scan_phone;
      LinearLayout scanPhone = rootView.findViewById(id);
      if (scanPhone == null) {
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

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = rootView.findViewById(id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.xtip;
      TextView xtip = rootView.findViewById(id);
      if (xtip == null) {
        break missingId;
      }

      // All twenty-three views were found. The cast requires the layout root to be a
      // RelativeLayout, and any other root type throws ClassCastException here.
      return new ActivityScanBinding((RelativeLayout) rootView, btnConfirm, btnSpeek, close1,
          close2, etOrderno, etPhone, ibFlash, ivback, llBottom, llClose, llScanAgain, phoneTip,
          qrCodeViewFinder, qrCodeViewStub, scanName, scanOrderno, scanPhone, switch1, switch2,
          tvBottomTitle, tvPhoneTip, tvSelect, xtip);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    // The id always comes from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
