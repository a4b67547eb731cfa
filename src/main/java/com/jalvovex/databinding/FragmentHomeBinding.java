/*
 * Gives typed, final references to the views of R.layout.fragment_home, so callers reach them
 * without their own lookups. Either inflate overload builds the tree and passes its root to bind.
 * bind can also be called on a tree inflated elsewhere. bind resolves twenty-four child views by
 * id in a fixed order and passes them, with the root cast to LinearLayout, to the private
 * constructor. Once built, an instance never changes, because every field is final and assigned
 * exactly once.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot so the
   * ViewBinding contract has one access path.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final RelativeLayout relToYuyue;

  @NonNull
  public final RelativeLayout rlAllOrder;

  @NonNull
  public final RelativeLayout rlBake;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlPost;

  @NonNull
  public final RelativeLayout rlPostOrder;

  @NonNull
  public final RelativeLayout rlTodayFetch;

  @NonNull
  public final RelativeLayout rlTodayPost;

  @NonNull
  public final RelativeLayout rlWait;

  @NonNull
  public final RelativeLayout rlYiyang;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  @NonNull
  public final TextView todayFetch;

  @NonNull
  public final TextView todayPost;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFreeNum;

  @NonNull
  public final TextView tvNoFetch;

  /**
   * Declared as Button despite its prefix, so bind casts the found view to Button, and a plain
   * TextView under this id would fail that cast.
   */
  @NonNull
  public final Button tvRecharge;

  @NonNull
  public final TextView tvRecycle;

  @NonNull
  public final TextView tvTotalSum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself assigns without checking.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button btnQuery, @NonNull EditText etQuery, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llScan, @NonNull RelativeLayout relToYuyue,
      @NonNull RelativeLayout rlAllOrder, @NonNull RelativeLayout rlBake,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlPost,
      @NonNull RelativeLayout rlPostOrder, @NonNull RelativeLayout rlTodayFetch,
      @NonNull RelativeLayout rlTodayPost, @NonNull RelativeLayout rlWait,
      @NonNull RelativeLayout rlYiyang, @NonNull SmartRefreshLayout smartrefresh,
      @NonNull TextView todayFetch, @NonNull TextView todayPost, @NonNull TextView tvError,
      @NonNull TextView tvFreeNum, @NonNull TextView tvNoFetch, @NonNull Button tvRecharge,
      @NonNull TextView tvRecycle, @NonNull TextView tvTotalSum) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnQuery = btnQuery;
    this.etQuery = etQuery;
    this.ivEmpty = ivEmpty;
    this.llScan = llScan;
    this.relToYuyue = relToYuyue;
    this.rlAllOrder = rlAllOrder;
    this.rlBake = rlBake;
    this.rlHead = rlHead;
    this.rlPost = rlPost;
    this.rlPostOrder = rlPostOrder;
    this.rlTodayFetch = rlTodayFetch;
    this.rlTodayPost = rlTodayPost;
    this.rlWait = rlWait;
    this.rlYiyang = rlYiyang;
    this.smartrefresh = smartrefresh;
    this.todayFetch = todayFetch;
    this.todayPost = todayPost;
    this.tvError = tvError;
    this.tvFreeNum = tvFreeNum;
    this.tvNoFetch = tvNoFetch;
    this.tvRecharge = tvRecharge;
    this.tvRecycle = tvRecycle;
    this.tvTotalSum = tvTotalSum;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a host must display or
   * attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is
    // always false here, so the call returns the layout's own root rather than the parent, and
    // bind then searches the right tree.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent. The view is added before bind runs, so if
    // bind throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and its descendants. A view with this id but another type
      // makes the cast throw ClassCastException, not the missing-view error.
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_query;
      Button btnQuery = (Button) rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.et_query;
      EditText etQuery = (EditText) rootView.findViewById(id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = (LinearLayout) rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.rel_to_yuyue;
      RelativeLayout relToYuyue = (RelativeLayout) rootView.findViewById(id);
      if (relToYuyue == null) {
        break missingId;
      }

      id = R.id.rl_all_order;
      RelativeLayout rlAllOrder = (RelativeLayout) rootView.findViewById(id);
      if (rlAllOrder == null) {
        break missingId;
      }

      id = R.id.rl_bake;
      RelativeLayout rlBake = (RelativeLayout) rootView.findViewById(id);
      if (rlBake == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = (RelativeLayout) rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_post;
      RelativeLayout rlPost = (RelativeLayout) rootView.findViewById(id);
      if (rlPost == null) {
        break missingId;
      }

      id = R.id.rl_post_order;
      RelativeLayout rlPostOrder = (RelativeLayout) rootView.findViewById(id);
      if (rlPostOrder == null) {
        break missingId;
      }

      id = R.id.rl_today_fetch;
      RelativeLayout rlTodayFetch = (RelativeLayout) rootView.findViewById(id);
      if (rlTodayFetch == null) {
        break missingId;
      }

      id = R.id.rl_today_post;
      RelativeLayout rlTodayPost = (RelativeLayout) rootView.findViewById(id);
      if (rlTodayPost == null) {
        break missingId;
      }

      id = R.id.rl_wait;
      RelativeLayout rlWait = (RelativeLayout) rootView.findViewById(id);
      if (rlWait == null) {
        break missingId;
      }

      id = R.id.rl_yiyang;
      RelativeLayout rlYiyang = (RelativeLayout) rootView.findViewById(id);
      if (rlYiyang == null) {
        break missingId;
      }

      id = R.id.smartrefresh;
      SmartRefreshLayout smartrefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartrefresh == null) {
        break missingId;
      }

      id = R.id.today_fetch;
      TextView todayFetch = (TextView) rootView.findViewById(id);
      if (todayFetch == null) {
        break missingId;
      }

      id = R.id.today_post;
      TextView todayPost = (TextView) rootView.findViewById(id);
      if (todayPost == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_free_num;
      TextView tvFreeNum = (TextView) rootView.findViewById(id);
      if (tvFreeNum == null) {
        break missingId;
      }

      id = R.id.tv_no_fetch;
      TextView tvNoFetch = (TextView) rootView.findViewById(id);
      if (tvNoFetch == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      Button tvRecharge = (Button) rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recycle;
      TextView tvRecycle = (TextView) rootView.findViewById(id);
      if (tvRecycle == null) {
        break missingId;
      }

      id = R.id.tv_totalSum;
      TextView tvTotalSum = (TextView) rootView.findViewById(id);
      if (tvTotalSum == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-four lookups succeed, so a layout whose root is
      // not a LinearLayout fails here with ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, banner, btnQuery, etQuery, ivEmpty,
          llScan, relToYuyue, rlAllOrder, rlBake, rlHead, rlPost, rlPostOrder, rlTodayFetch,
          rlTodayPost, rlWait, rlYiyang, smartrefresh, todayFetch, todayPost, tvError, tvFreeNum,
          tvNoFetch, tvRecharge, tvRecycle, tvTotalSum);
    }
    // Example: if R.id.et_query is absent, banner and btnQuery are found first and the break
    // leaves id equal to R.id.et_query. getResourceName then yields a "package:type/entry" string
    // ending in "id/et_query".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
