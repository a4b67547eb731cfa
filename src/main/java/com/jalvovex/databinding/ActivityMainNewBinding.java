/*
 * Binds the layout with a LinearLayout root, a bottom bar made of home, me and scan items, a
 * container, and a MyViewPager, giving nine child views in all. Callers obtain an instance through
 * inflate, which builds the tree and passes it on, or through bind on a tree they already have.
 * bind looks up each required id in a fixed order and fails fast with the resource name of the
 * first one that is absent. Fields are final, so a binding always refers to the views that were
 * found when it was made.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.MyViewPager;

public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class before building the
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexBottomBar;

  @NonNull
  public final LinearLayout indexBottomBarHome;

  @NonNull
  public final ImageView indexBottomBarHomeImage;

  @NonNull
  public final LinearLayout indexBottomBarMe;

  @NonNull
  public final ImageView indexBottomBarMeImage;

  @NonNull
  public final Button indexBottomBarScan;

  @NonNull
  public final FrameLayout indexFlBottomBar;

  @NonNull
  public final RelativeLayout indexRlContain;

  /**
   * Typed as MyViewPager, so the element with id index_vp_fragment_list_top must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyViewPager indexVpFragmentListTop;

  private ActivityMainNewBinding(@NonNull LinearLayout rootView, @NonNull TextView indexBottomBar,
      @NonNull LinearLayout indexBottomBarHome, @NonNull ImageView indexBottomBarHomeImage,
      @NonNull LinearLayout indexBottomBarMe, @NonNull ImageView indexBottomBarMeImage,
      @NonNull Button indexBottomBarScan, @NonNull FrameLayout indexFlBottomBar,
      @NonNull RelativeLayout indexRlContain, @NonNull MyViewPager indexVpFragmentListTop) {
    this.rootView = rootView;
    this.indexBottomBar = indexBottomBar;
    this.indexBottomBarHome = indexBottomBarHome;
    this.indexBottomBarHomeImage = indexBottomBarHomeImage;
    this.indexBottomBarMe = indexBottomBarMe;
    this.indexBottomBarMeImage = indexBottomBarMeImage;
    this.indexBottomBarScan = indexBottomBarScan;
    this.indexFlBottomBar = indexFlBottomBar;
    this.indexRlContain = indexRlContain;
    this.indexVpFragmentListTop = indexVpFragmentListTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root's layout attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root; attaching, when asked for, is a
    // separate addView call that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that the break leaves it equal to the first absent
      // view. For example, a layout without index_bottom_bar_me reports that id even if later ids
      // are also missing.
      id = R.id.index_bottom_bar;
      TextView indexBottomBar = rootView.findViewById(id);
      if (indexBottomBar == null) {
        break missingId;
      }

      id = R.id.index_bottom_bar_home;
      LinearLayout indexBottomBarHome = rootView.findViewById(id);
      if (indexBottomBarHome == null) {
        break missingId;
      }

      id = R.id.index_bottom_bar_home_image;
      ImageView indexBottomBarHomeImage = rootView.findViewById(id);
      if (indexBottomBarHomeImage == null) {
        break missingId;
      }

      id = R.id.index_bottom_bar_me;
      LinearLayout indexBottomBarMe = rootView.findViewById(id);
      if (indexBottomBarMe == null) {
        break missingId;
      }

      id = R.id.index_bottom_bar_me_image;
      ImageView indexBottomBarMeImage = rootView.findViewById(id);
      if (indexBottomBarMeImage == null) {
        break missingId;
      }

      id = R.id.index_bottom_bar_scan;
      Button indexBottomBarScan = rootView.findViewById(id);
      if (indexBottomBarScan == null) {
        break missingId;
      }

      id = R.id.index_fl_bottom_bar;
      FrameLayout indexFlBottomBar = rootView.findViewById(id);
      if (indexFlBottomBar == null) {
        break missingId;
      }

      id = R.id.index_rl_contain;
      RelativeLayout indexRlContain = rootView.findViewById(id);
      if (indexRlContain == null) {
        break missingId;
      }

      id = R.id.index_vp_fragment_list_top;
      MyViewPager indexVpFragmentListTop = rootView.findViewById(id);
      if (indexVpFragmentListTop == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityMainNewBinding((LinearLayout) rootView, indexBottomBar,
          indexBottomBarHome, indexBottomBarHomeImage, indexBottomBarMe, indexBottomBarMeImage,
          indexBottomBarScan, indexFlBottomBar, indexRlContain, indexVpFragmentListTop);
    }
    // The numeric id is translated to its resource name, so the exception message names the
    // missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
