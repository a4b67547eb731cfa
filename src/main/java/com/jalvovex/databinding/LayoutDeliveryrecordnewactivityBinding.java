/*
 * Inflates layout_deliveryrecordnewactivity and binds three required views: a button, a search
 * EditText and the title bar. inflate produces the view tree and passes its root to bind. bind
 * checks the three ids in turn and either returns a populated instance or throws naming the first
 * id it could not find.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutDeliveryrecordnewactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText ecSearch;

  @NonNull
  public final CustomTitleView titlebar;

  private LayoutDeliveryrecordnewactivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull EditText ecSearch, @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.button = button;
    this.ecSearch = ecSearch;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryrecordnewactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryrecordnewactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which bind
    // expects. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_deliveryrecordnewactivity, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryrecordnewactivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ec_search;
      EditText ecSearch = rootView.findViewById(id);
      if (ecSearch == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new LayoutDeliveryrecordnewactivityBinding((LinearLayout) rootView, button, ecSearch,
          titlebar);
    }
    // Converts the numeric id of the first missing view into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
