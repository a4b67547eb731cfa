/*
 * Inflates layout_homeorderlist, whose root is a RelativeLayout, and binds eight required
 * descendants, including two buttons, an input field, several containers and the title bar.
 * inflate builds the tree and hands the root to bind. bind fetches each id in turn, stopping at
 * the first absent one, and passes the eight views to the private constructor only after all have
 * been found. The root is held privately and returned as a RelativeLayout by getRoot.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutHomeorderlistBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout-rooted layout, this root is a RelativeLayout, and both the cast in bind
   * and getRoot's return type follow that.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOnekeySms;

  @NonNull
  public final ConstraintLayout colBootom;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout fremlayout;

  @NonNull
  public final LinearLayout llScan;

  /**
   * Despite the ll prefix, llSearch is declared and cast as a RelativeLayout; the field type must
   * match the layout element, or binding fails.
   */
  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final CustomTitleView titlebar;

  /**
   * tvSerache is a Button, not a TextView, so code using it gets Button behaviour.
   */
  @NonNull
  public final Button tvSerache;

  private LayoutHomeorderlistBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOnekeySms, @NonNull ConstraintLayout colBootom,
      @NonNull EditText etInput, @NonNull FrameLayout fremlayout, @NonNull LinearLayout llScan,
      @NonNull RelativeLayout llSearch, @NonNull CustomTitleView titlebar,
      @NonNull Button tvSerache) {
    this.rootView = rootView;
    this.btnOnekeySms = btnOnekeySms;
    this.colBootom = colBootom;
    this.etInput = etInput;
    this.fremlayout = fremlayout;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.titlebar = titlebar;
    this.tvSerache = tvSerache;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeorderlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root free to be placed later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeorderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false makes the inflater return the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_homeorderlist, parent, false);
    // With this true and parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeorderlistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The checks run in a fixed order: btn_onekey_sms first, then col_bootom, et_input,
      // fremlayout, ll_scan, ll_search, titlebar and tv_serache. Only the first missing id in that
      // order is reported.
      id = R.id.btn_onekey_sms;
      Button btnOnekeySms = rootView.findViewById(id);
      if (btnOnekeySms == null) {
        break missingId;
      }

      id = R.id.col_bootom;
      ConstraintLayout colBootom = rootView.findViewById(id);
      if (colBootom == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fremlayout;
      FrameLayout fremlayout = rootView.findViewById(id);
      if (fremlayout == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RelativeLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_serache;
      Button tvSerache = rootView.findViewById(id);
      if (tvSerache == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new LayoutHomeorderlistBinding((RelativeLayout) rootView, btnOnekeySms, colBootom,
          etInput, fremlayout, llScan, llSearch, titlebar, tvSerache);
    }
    // For example, if ll_scan and titlebar are both missing, the loop stops at ll_scan, so id
    // holds R.id.ll_scan and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
