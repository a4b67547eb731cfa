/*
 * Wraps the version update layout: a LinearLayout root with llCheke, titlebar and tvVersiton.
 * inflate turns the layout resource into views, adds the root to the parent if asked, then calls
 * bind. bind resolves the three children by ID and either builds the binding or throws a
 * NullPointerException naming the first one missing.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutVersionupdateactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheke;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvVersiton;

  private LayoutVersionupdateactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCheke, @NonNull CustomTitleView titlebar,
      @NonNull TextView tvVersiton) {
    this.rootView = rootView;
    this.llCheke = llCheke;
    this.titlebar = titlebar;
    this.tvVersiton = tvVersiton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionupdateactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionupdateactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_versionupdateactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionupdateactivityBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order llCheke, titlebar, tvVersiton; if two are missing, the message
    // names whichever comes first, e.g. llCheke before tvVersiton.
    missingId: {
      id = R.id.ll_cheke;
      LinearLayout llCheke = (LinearLayout) rootView.findViewById(id);
      if (llCheke == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = (CustomTitleView) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_versiton;
      TextView tvVersiton = (TextView) rootView.findViewById(id);
      if (tvVersiton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type getRoot declares.
      return new LayoutVersionupdateactivityBinding((LinearLayout) rootView, llCheke, titlebar,
          tvVersiton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
