/*
 * Gives typed access to the title bar and three text views of the user information layout. The two
 * inflate overloads build the tree from the layout resource and delegate to bind. bind checks
 * titlebar, tvArea, tvCompany and tvName in that order and throws a NullPointerException naming
 * the first missing ID. On success, the private constructor stores the LinearLayout root and the
 * four views.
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

public final class LayoutUserinformationactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  private LayoutUserinformationactivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titlebar, @NonNull TextView tvArea, @NonNull TextView tvCompany,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.tvArea = tvArea;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserinformationactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserinformationactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is done by addView rather than by the inflater, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_userinformationactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserinformationactivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips the return, so control reaches the exception code
    // with id set to the lookup that returned null.
    missingId: {
      id = R.id.titlebar;
      CustomTitleView titlebar = (CustomTitleView) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutUserinformationactivityBinding((LinearLayout) rootView, titlebar, tvArea,
          tvCompany, tvName);
    }
    // For example, if tv_company is absent, the two earlier lookups succeed, id holds
    // R.id.tv_company, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
