/*
 * Binds a screen layout with a LinearLayout root to eleven child views: four Buttons, a
 * ConstraintLayout, a MagicIndicator, a CustomTitleView, three TextViews and a ViewPager. inflate
 * builds the tree from layout_allordernewactivity and passes the root to bind; bind searches for
 * each child once in a fixed order and either returns an instance with every field set or throws
 * naming the first id it could not find. Fields are public and final, so callers read them
 * directly but cannot replace them.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutAllordernewactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCallPhone;

  @NonNull
  public final Button btReceveBag;

  @NonNull
  public final Button btnOpenAgain;

  @NonNull
  public final ConstraintLayout colBootom;

  @NonNull
  public final MagicIndicator magicindicator;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOrderNumber;

  /**
   * Declared as a Button, so the view with id tv_send_sms must be a Button or a subclass, or bind
   * throws ClassCastException during its lookup.
   */
  @NonNull
  public final Button tvSendSms;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ViewPager viewpager;

  private LayoutAllordernewactivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCallPhone, @NonNull Button btReceveBag, @NonNull Button btnOpenAgain,
      @NonNull ConstraintLayout colBootom, @NonNull MagicIndicator magicindicator,
      @NonNull CustomTitleView titlebar, @NonNull TextView tvAddress,
      @NonNull TextView tvOrderNumber, @NonNull Button tvSendSms, @NonNull TextView tvStatus,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btCallPhone = btCallPhone;
    this.btReceveBag = btReceveBag;
    this.btnOpenAgain = btnOpenAgain;
    this.colBootom = colBootom;
    this.magicindicator = magicindicator;
    this.titlebar = titlebar;
    this.tvAddress = tvAddress;
    this.tvOrderNumber = tvOrderNumber;
    this.tvSendSms = tvSendSms;
    this.tvStatus = tvStatus;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllordernewactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllordernewactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root rather than the
    // parent; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_allordernewactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllordernewactivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each first stores its id, so a failure reports exactly
    // one id: for a layout lacking tv_status, nine views are found, the tenth search returns null,
    // the break leaves id at R.id.tv_status, and viewpager is never searched.
    missingId: {
      id = R.id.bt_call_phone;
      Button btCallPhone = rootView.findViewById(id);
      if (btCallPhone == null) {
        break missingId;
      }

      id = R.id.bt_receve_bag;
      Button btReceveBag = rootView.findViewById(id);
      if (btReceveBag == null) {
        break missingId;
      }

      id = R.id.btn_open_again;
      Button btnOpenAgain = rootView.findViewById(id);
      if (btnOpenAgain == null) {
        break missingId;
      }

      id = R.id.col_bootom;
      ConstraintLayout colBootom = rootView.findViewById(id);
      if (colBootom == null) {
        break missingId;
      }

      id = R.id.magicindicator;
      // bind only stores this reference and the viewpager reference; it does not link the
      // indicator to the pager.
      MagicIndicator magicindicator = rootView.findViewById(id);
      if (magicindicator == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      Button tvSendSms = rootView.findViewById(id);
      if (tvSendSms == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a LinearLayout fails with
      // ClassCastException only after all eleven children were found.
      return new LayoutAllordernewactivityBinding((LinearLayout) rootView, btCallPhone, btReceveBag,
          btnOpenAgain, colBootom, magicindicator, titlebar, tvAddress, tvOrderNumber, tvSendSms,
          tvStatus, viewpager);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
