/*
 * Holds the Button and WebView of background_layout under its LinearLayout root. inflate creates
 * the view tree and hands it to bind, which resolves the button first and the WebView second. The
 * first one missing ends binding with a NullPointerException carrying its resource name, and a
 * holder is built only when both exist.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class BackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final WebView wvMain;

  private BackgroundLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.button = button;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from it and still be the
    // view returned by inflate.
    View root = inflater.inflate(R.layout.background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Checked only after the button was found, so a layout missing both reports button, not
      // wv_main.
      id = R.id.wv_main;
      WebView wvMain = rootView.findViewById(id);
      if (wvMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of background_layout is not a LinearLayout.
      return new BackgroundLayoutBinding((LinearLayout) rootView, button, wvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
