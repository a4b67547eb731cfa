/*
 * Inflates the activity_diag_log layout, or wraps a view already inflated from it, and keeps
 * direct references to its two buttons, empty text, ListView and title bar. Both inflate overloads
 * lead into bind, which looks up every child once and only then calls the private constructor. A
 * binding therefore exists only when all five references are set, and getRoot returns the
 * LinearLayout that the caller attaches or shows.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;
import com.jalvovex.weidget.CustomTitleView;

public final class ActivityDiagLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button diagBtnExport;

  @NonNull
  public final Button diagBtnUpload;

  @NonNull
  public final TextView diagEmpty;

  @NonNull
  public final ListView diagListLogs;

  @NonNull
  public final CustomTitleView titlebar;

  private ActivityDiagLogBinding(@NonNull LinearLayout rootView, @NonNull Button diagBtnExport,
      @NonNull Button diagBtnUpload, @NonNull TextView diagEmpty, @NonNull ListView diagListLogs,
      @NonNull CustomTitleView titlebar) {
    this.rootView = rootView;
    this.diagBtnExport = diagBtnExport;
    this.diagBtnUpload = diagBtnUpload;
    this.diagEmpty = diagEmpty;
    this.diagListLogs = diagListLogs;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below. If attachToParent is true and parent is null, the call
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_diag_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagLogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.diag_btn_export;
      Button diagBtnExport = ViewBindings.findChildViewById(rootView, id);
      if (diagBtnExport == null) {
        break missingId;
      }

      id = R.id.diag_btn_upload;
      Button diagBtnUpload = ViewBindings.findChildViewById(rootView, id);
      if (diagBtnUpload == null) {
        break missingId;
      }

      id = R.id.diag_empty;
      TextView diagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (diagEmpty == null) {
        break missingId;
      }

      id = R.id.diag_list_logs;
      ListView diagListLogs = ViewBindings.findChildViewById(rootView, id);
      if (diagListLogs == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CustomTitleView titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root holding these ids
      // throws ClassCastException here.
      return new ActivityDiagLogBinding((LinearLayout) rootView, diagBtnExport, diagBtnUpload,
          diagEmpty, diagListLogs, titlebar);
    }
    // This is reached only through a break, so id still holds the failed lookup. For example, if
    // both buttons resolve but diag_empty does not, the message ends with diag_empty's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
