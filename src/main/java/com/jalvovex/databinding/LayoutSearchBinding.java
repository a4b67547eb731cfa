/*
 * Holds typed references to the views of the layout_search layout, whose root must be a
 * RelativeLayout. inflate creates the layout without attaching it and passes it to bind. bind
 * looks up thirteen child views by id in field order and builds the binding only when all of them
 * are present. One of them, tv_keywords, is typed as EditText, so callers can edit its text
 * without a cast.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RecyclerView recyclerOrdertype;

  @NonNull
  public final RecyclerView recyclerQuerytype;

  @NonNull
  public final CustomTitleView titlebar;

  @NonNull
  public final TextView tvCreattimeEnd;

  @NonNull
  public final TextView tvCreattimeStart;

  /**
   * Bound as an EditText, so the element with id tv_keywords must be an EditText or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvKeywords;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOrderOutboxEnd;

  @NonNull
  public final TextView tvOrderOutboxStart;

  private LayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView ivLine, @NonNull LinearLayout llOther,
      @NonNull RecyclerView recyclerOrdertype, @NonNull RecyclerView recyclerQuerytype,
      @NonNull CustomTitleView titlebar, @NonNull TextView tvCreattimeEnd,
      @NonNull TextView tvCreattimeStart, @NonNull EditText tvKeywords, @NonNull TextView tvOk,
      @NonNull TextView tvOrderOutboxEnd, @NonNull TextView tvOrderOutboxStart) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivLine = ivLine;
    this.llOther = llOther;
    this.recyclerOrdertype = recyclerOrdertype;
    this.recyclerQuerytype = recyclerQuerytype;
    this.titlebar = titlebar;
    this.tvCreattimeEnd = tvCreattimeEnd;
    this.tvCreattimeStart = tvCreattimeStart;
    this.tvKeywords = tvKeywords;
    this.tvOk = tvOk;
    this.tvOrderOutboxEnd = tvOrderOutboxEnd;
    this.tvOrderOutboxStart = tvOrderOutboxStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into a jump to the throw below, with id left at
    // the value for that lookup. Lookups stop at the first miss: if both iv_line and tv_ok were
    // absent, only iv_line would be reported.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.recycler_ordertype;
      RecyclerView recyclerOrdertype = rootView.findViewById(id);
      if (recyclerOrdertype == null) {
        break missingId;
      }

      id = R.id.recycler_querytype;
      RecyclerView recyclerQuerytype = rootView.findViewById(id);
      if (recyclerQuerytype == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_creattime_end;
      TextView tvCreattimeEnd = rootView.findViewById(id);
      if (tvCreattimeEnd == null) {
        break missingId;
      }

      // This resource id uses a capital S, unlike tv_creattime_end. Resource names are
      // case-sensitive, so the layout must declare it with the same spelling.
      id = R.id.tv_creattime_Start;
      TextView tvCreattimeStart = rootView.findViewById(id);
      if (tvCreattimeStart == null) {
        break missingId;
      }

      id = R.id.tv_keywords;
      EditText tvKeywords = rootView.findViewById(id);
      if (tvKeywords == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_order_outbox_end;
      TextView tvOrderOutboxEnd = rootView.findViewById(id);
      if (tvOrderOutboxEnd == null) {
        break missingId;
      }

      id = R.id.tv_order_outbox_start;
      TextView tvOrderOutboxStart = rootView.findViewById(id);
      if (tvOrderOutboxStart == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast to RelativeLayout throws
      // ClassCastException for a root of any other class.
      return new LayoutSearchBinding((RelativeLayout) rootView, iv1, iv2, ivLine, llOther,
          recyclerOrdertype, recyclerQuerytype, titlebar, tvCreattimeEnd, tvCreattimeStart,
          tvKeywords, tvOk, tvOrderOutboxEnd, tvOrderOutboxStart);
    }
    // getResourceName maps the numeric id saved before the failed lookup to its resource name, so
    // the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
