/*
 * Wraps the views of the activity_cabinetlist layout: an EditText, a RecyclerView, a
 * SmartRefreshLayout, a CustomTitleView, a Button and an included empty section. inflate creates
 * the tree and delegates to bind. bind resolves six ids in order and turns the included section
 * into its own EmptyLayoutBinding. It throws, naming the first absent id, if any lookup fails.
 * Callers reach the empty section's children through layoutEmpty rather than from the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCabinetlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText ecSearch;

  /**
   * Holds a nested binding rather than a view, because layout_empty marks an included layout whose
   * children are bound by EmptyLayoutBinding.
   */
  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  @NonNull
  public final CustomTitleView titlebar;

  private ActivityCabinetlistBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText ecSearch, @NonNull EmptyLayoutBinding layoutEmpty,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout smartrefresh,
      @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.button = button;
    this.ecSearch = ecSearch;
    this.layoutEmpty = layoutEmpty;
    this.recycler = recycler;
    this.smartrefresh = smartrefresh;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabinetlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabinetlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here. The addView below does the attaching,
    // and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cabinetlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabinetlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      id = R.id.layout_empty;
      // Fetched as a plain View so that the null check runs before EmptyLayoutBinding.bind
      // receives it.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // This nested bind runs before recycler, smartrefresh and titlebar are checked, so it
      // executes even when one of those later turns out to be absent.
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smartrefresh;
      SmartRefreshLayout smartrefresh = rootView.findViewById(id);
      if (smartrefresh == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the supplied root is another view
      // type.
      return new ActivityCabinetlistBinding((LinearLayout) rootView, button, ecSearch,
          binding_layoutEmpty, recycler, smartrefresh, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in check order is reported: with button and titlebar both missing,
    // the message names button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
