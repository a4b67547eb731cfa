/*
 * Inflates layout_inmoneyactivity, rooted at a RelativeLayout, and binds eleven required views:
 * two ConstraintLayout containers, a Guideline, a RecyclerView, the title bar and six TextViews.
 * Both inflate overloads pass the inflated root to bind. bind performs eleven ordered lookups and
 * constructs the object only when every one returns a view. The first absent id aborts binding
 * with a NullPointerException whose message carries that id's resource name. getRoot returns the
 * private root typed as a RelativeLayout.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutInmoneyactivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view the caller attaches or displays.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout conBottom;

  @NonNull
  public final ConstraintLayout conFl;

  /**
   * A Guideline is a View placed inside a ConstraintLayout, so it is bound and checked like any
   * other child.
   */
  @NonNull
  public final Guideline guid;

  /**
   * Bound here, but an adapter and layout manager must still be set by the caller before it shows
   * items.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvFlDesc;

  @NonNull
  public final TextView tvFlTitle;

  @NonNull
  public final TextView tvGoon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvXsfl;

  /**
   * Private, so every instance comes from bind with all eleven arguments already checked for null.
   */
  private LayoutInmoneyactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout conBottom, @NonNull ConstraintLayout conFl, @NonNull Guideline guid,
      @NonNull RecyclerView recycler, @NonNull CustomTitleView titlebar,
      @NonNull TextView tvFlDesc, @NonNull TextView tvFlTitle, @NonNull TextView tvGoon,
      @NonNull TextView tvNum, @NonNull TextView tvWallet, @NonNull TextView tvXsfl) {
    this.rootView = rootView;
    this.conBottom = conBottom;
    this.conFl = conFl;
    this.guid = guid;
    this.recycler = recycler;
    this.titlebar = titlebar;
    this.tvFlDesc = tvFlDesc;
    this.tvFlTitle = tvFlTitle;
    this.tvGoon = tvGoon;
    this.tvNum = tvNum;
    this.tvWallet = tvWallet;
    this.tvXsfl = tvXsfl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInmoneyactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size layout params against and nothing added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInmoneyactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which is the view bind
    // must cast.
    View root = inflater.inflate(R.layout.layout_inmoneyactivity, parent, false);
    // Requires a non-null parent; a null parent with true here throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInmoneyactivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run in declaration order, con_bottom first and tv_xsfl last, which decides which
      // id is blamed when more than one is absent.
      id = R.id.con_bottom;
      ConstraintLayout conBottom = rootView.findViewById(id);
      if (conBottom == null) {
        break missingId;
      }

      id = R.id.con_fl;
      ConstraintLayout conFl = rootView.findViewById(id);
      if (conFl == null) {
        break missingId;
      }

      id = R.id.guid;
      Guideline guid = rootView.findViewById(id);
      if (guid == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_fl_desc;
      TextView tvFlDesc = rootView.findViewById(id);
      if (tvFlDesc == null) {
        break missingId;
      }

      id = R.id.tv_fl_title;
      TextView tvFlTitle = rootView.findViewById(id);
      if (tvFlTitle == null) {
        break missingId;
      }

      id = R.id.tv_goon;
      TextView tvGoon = rootView.findViewById(id);
      if (tvGoon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tv_xsfl;
      TextView tvXsfl = rootView.findViewById(id);
      if (tvXsfl == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point. The cast throws ClassCastException if the root
      // element of the layout is not a RelativeLayout.
      return new LayoutInmoneyactivityBinding((RelativeLayout) rootView, conBottom, conFl, guid,
          recycler, titlebar, tvFlDesc, tvFlTitle, tvGoon, tvNum, tvWallet, tvXsfl);
    }
    // For example, if the first six views are found and tv_fl_title is missing, id holds
    // R.id.tv_fl_title, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
