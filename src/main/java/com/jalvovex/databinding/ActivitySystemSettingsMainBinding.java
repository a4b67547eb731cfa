/*
 * Holds typed references to the views of the system settings layout, so callers don't need
 * repeated lookups. A holder comes either from inflate, which builds
 * R.layout.activity_system_settings_main and passes its root to bind, or from bind called on an
 * existing view tree. bind resolves six required child views by ID and hands them, with the root,
 * to the private constructor. No field changes after that. A missing view ends binding with a
 * NullPointerException.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivitySystemSettingsMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llScanOptimization;

  @NonNull
  public final Switch swScanOptimization;

  @NonNull
  public final CustomTitleView titlebar;

  private ActivitySystemSettingsMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llScanOptimization,
      @NonNull Switch swScanOptimization, @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.llLogout = llLogout;
    this.llPrivacy = llPrivacy;
    this.llScanOptimization = llScanOptimization;
    this.swScanOptimization = swScanOptimization;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent, while
    // parent can still supply layout params for it.
    View root = inflater.inflate(R.layout.activity_system_settings_main, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingsMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_scan_optimization;
      LinearLayout llScanOptimization = rootView.findViewById(id);
      if (llScanOptimization == null) {
        break missingId;
      }

      id = R.id.sw_scan_optimization;
      Switch swScanOptimization = rootView.findViewById(id);
      if (swScanOptimization == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root of another type makes this cast throw
      // ClassCastException.
      return new ActivitySystemSettingsMainBinding((LinearLayout) rootView, llAgreement, llLogout,
          llPrivacy, llScanOptimization, swScanOptimization, titlebar);
    }
    // id still holds the ID tried last, which is the one that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
