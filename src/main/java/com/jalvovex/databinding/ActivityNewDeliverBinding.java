/*
 * Binds a layout with a LinearLayout root and five children: an empty-state container, two
 * RecyclerViews, a scan button and a CustomTitleView. inflate creates the tree and hands it to
 * bind. bind resolves each required id in turn and either constructs the instance or throws with
 * the first missing id. The fields are final and all non-null, since only bind calls the private
 * constructor.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityNewDeliverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notDataIv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerInfo;

  @NonNull
  public final Button scanBtn;

  /**
   * Typed as CustomTitleView, so the titlebar element must be that class or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final CustomTitleView titlebar;

  private ActivityNewDeliverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notDataIv, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerInfo, @NonNull Button scanBtn,
      @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.notDataIv = notDataIv;
    this.recycler = recycler;
    this.recyclerInfo = recyclerInfo;
    this.scanBtn = scanBtn;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewDeliverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDeliverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned. The parent, if given, is used
    // for layout parameters here and for addView only when attachToParent is true; a null parent
    // with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_deliver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDeliverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message. For example, with both recycler and titlebar
      // absent, the exception names recycler because it is checked first.
      id = R.id.not_data_iv;
      LinearLayout notDataIv = rootView.findViewById(id);
      if (notDataIv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_info;
      RecyclerView recyclerInfo = rootView.findViewById(id);
      if (recyclerInfo == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      Button scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityNewDeliverBinding((LinearLayout) rootView, notDataIv, recycler,
          recyclerInfo, scanBtn, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
