/*
 * Binds the slider-switch layout by inflating it or taking an existing root, finding its three
 * required TextView children by ID, and holding them with the root in a holder whose fields cannot
 * be reassigned. Both inflate paths end in bind, which fails fast when any child is missing.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class WeidgetSliderSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSlider;

  @NonNull
  public final TextView tvSliderLeft;

  @NonNull
  public final TextView tvSliderRight;

  @NonNull
  public final TextView tvSliderSwitch;

  private WeidgetSliderSwitchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSlider,
      @NonNull TextView tvSliderLeft, @NonNull TextView tvSliderRight,
      @NonNull TextView tvSliderSwitch) {
    this.rootView = rootView;
    this.flSlider = flSlider;
    this.tvSliderLeft = tvSliderLeft;
    this.tvSliderRight = tvSliderRight;
    this.tvSliderSwitch = tvSliderSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeidgetSliderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeidgetSliderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so bind always receives the
    // layout root. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.weidget_slider_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeidgetSliderSwitchBinding bind(@NonNull View rootView) {
    // The root itself is the slider FrameLayout, so flSlider and getRoot return the same view. A
    // root of any other type fails this cast.
    FrameLayout flSlider = (FrameLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id at the
    // first missing child. The code below then reports that ID by its resource name.
    missingId: {
      id = R.id.tv_slider_left;
      TextView tvSliderLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderLeft == null) {
        break missingId;
      }

      id = R.id.tv_slider_right;
      TextView tvSliderRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderRight == null) {
        break missingId;
      }

      id = R.id.tv_slider_switch;
      TextView tvSliderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderSwitch == null) {
        break missingId;
      }

      return new WeidgetSliderSwitchBinding((FrameLayout) rootView, flSlider, tvSliderLeft,
          tvSliderRight, tvSliderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
