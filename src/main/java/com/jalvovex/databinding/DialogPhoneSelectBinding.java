/*
 * Binds the dialog_phone_select layout, a RelativeLayout root with ten required child views, among
 * them an EditText, a RecyclerView and several nested layouts. inflate produces the tree and
 * passes it to bind, which checks the ten ids one after another and builds the binding only when
 * all are found. The binding keeps no state beyond these final references, so calling bind again
 * on the same root yields a binding over the same views.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class DialogPhoneSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText ecSearch;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * tvBottom is declared as a LinearLayout, and bind casts it to that type.
   */
  @NonNull
  public final LinearLayout tvBottom;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvEmpty;

  /**
   * All ten references arrive from bind already null-checked; the constructor only stores them.
   */
  private DialogPhoneSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText ecSearch, @NonNull RelativeLayout llBottom, @NonNull LinearLayout llClose,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlSearch, @NonNull LinearLayout tvBottom,
      @NonNull TextView tvBottomTitle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.button = button;
    this.ecSearch = ecSearch;
    this.llBottom = llBottom;
    this.llClose = llClose;
    this.recycler = recycler;
    this.rlEmpty = rlEmpty;
    this.rlSearch = rlSearch;
    this.tvBottom = tvBottom;
    this.tvBottomTitle = tvBottomTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_select, parent, false);
    // The root is appended as the parent's last child, keeping the layout params built during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ec_search;
      EditText ecSearch = (EditText) rootView.findViewById(id);
      if (ecSearch == null) {
        break missingId;
      }

      // This id is spelled llBottom in the layout, unlike the underscored ids around it; renaming
      // either side breaks the lookup.
      id = R.id.llBottom;
      RelativeLayout llBottom = (RelativeLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = (RelativeLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      // If the layout changes this view's type, the LinearLayout cast throws ClassCastException
      // before the null check is reached.
      id = R.id.tv_bottom;
      LinearLayout tvBottom = (LinearLayout) rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = (TextView) rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; with rl_search absent, the seventh check
      // breaks out, tv_bottom and the later ids are never searched, and this line is skipped.
      return new DialogPhoneSelectBinding((RelativeLayout) rootView, button, ecSearch, llBottom,
          llClose, recycler, rlEmpty, rlSearch, tvBottom, tvBottomTitle, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind need no throws clause, and a layout lacking
    // any of the ten ids fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
