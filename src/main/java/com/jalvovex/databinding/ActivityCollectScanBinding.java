/*
 * Builds an immutable holder for the activity_collect_scan layout under a RelativeLayout root. The
 * root holds a CollectZXingView, a CheckBox, an EditText, a confirm Button, several LinearLayout
 * containers and two TextViews. inflate creates the tree and passes it to bind. bind resolves
 * eleven ids in a fixed order and throws for the first absent one. Otherwise it calls the private
 * constructor, so every field holds a view found during that single bind call.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.scan.CollectZXingView;

public final class ActivityCollectScanBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout close1;

  @NonNull
  public final EditText etOrderno;

  @NonNull
  public final CheckBox ibFlash;

  /**
   * llBottom is a RelativeLayout here, unlike the other containers in this binding, which are
   * LinearLayouts, so code must use it with that type.
   */
  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llScanAgain;

  @NonNull
  public final LinearLayout scanOrderno;

  /**
   * In this binding titlebar is a plain TextView, not a CustomTitleView, so it only exposes
   * TextView methods.
   */
  @NonNull
  public final TextView titlebar;

  @NonNull
  public final TextView tvBottomTitle;

  /**
   * The lookup is typed to CollectZXingView, so the layout must declare a view of that class under
   * the zxingview id.
   */
  @NonNull
  public final CollectZXingView zxingview;

  /**
   * Private, so the only way to obtain an instance is through bind, after all eleven lookups
   * succeed.
   */
  private ActivityCollectScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout close1, @NonNull EditText etOrderno, @NonNull CheckBox ibFlash,
      @NonNull RelativeLayout llBottom, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llScanAgain, @NonNull LinearLayout scanOrderno,
      @NonNull TextView titlebar, @NonNull TextView tvBottomTitle,
      @NonNull CollectZXingView zxingview) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.close1 = close1;
    this.etOrderno = etOrderno;
    this.ibFlash = ibFlash;
    this.llBottom = llBottom;
    this.llClose = llClose;
    this.llScanAgain = llScanAgain;
    this.scanOrderno = scanOrderno;
    this.titlebar = titlebar;
    this.tvBottomTitle = tvBottomTitle;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectScanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still provides layout params, and the addView
    // below does the attaching. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_collect_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btn_confirm is checked first, so if it is missing the exception names it even when other
      // views are missing too.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close1;
      LinearLayout close1 = rootView.findViewById(id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.et_orderno;
      EditText etOrderno = rootView.findViewById(id);
      if (etOrderno == null) {
        break missingId;
      }

      id = R.id.ib_flash;
      // findViewById returns the first match anywhere under rootView, so a repeated ib_flash id
      // would bind the earliest one found.
      CheckBox ibFlash = rootView.findViewById(id);
      if (ibFlash == null) {
        break missingId;
      }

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

      id = R.id.scan_orderno;
      LinearLayout scanOrderno = rootView.findViewById(id);
      if (scanOrderno == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TextView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.zxingview;
      // zxingview is the last of eleven checks; getting past it means every required view exists.
      CollectZXingView zxingview = rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new ActivityCollectScanBinding((RelativeLayout) rootView, btnConfirm, close1, etOrderno,
          ibFlash, llBottom, llClose, llScanAgain, scanOrderno, titlebar, tvBottomTitle, zxingview);
    }
    // getResourceName gives "package:type/entry", e.g. "com.jalvovex:id/zxingview", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller holds a binding whose fields include an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
