/*
 * Binds the dialog_locker_config layout, whose LinearLayout root holds two EditTexts exposed as
 * etLockerNo and etResidentialId. Both inflate overloads end in bind, which looks up the two ids.
 * It returns a binding through the private constructor when both exist, and otherwise throws a
 * NullPointerException with the missing id's resource name.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogLockerConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding stores no text of its own; entered values must be read from the EditText itself.
   */
  @NonNull
  public final EditText etLockerNo;

  @NonNull
  public final EditText etResidentialId;

  private DialogLockerConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText etLockerNo,
      @NonNull EditText etResidentialId) {
    this.rootView = rootView;
    this.etLockerNo = etLockerNo;
    this.etResidentialId = etResidentialId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_locker_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockerConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // et_locker_no is checked first, so when both views are absent only it is named.
      id = R.id.et_locker_no;
      EditText etLockerNo = ViewBindings.findChildViewById(rootView, id);
      if (etLockerNo == null) {
        break missingId;
      }

      id = R.id.et_residential_id;
      EditText etResidentialId = ViewBindings.findChildViewById(rootView, id);
      if (etResidentialId == null) {
        break missingId;
      }

      // Any root type other than LinearLayout fails this cast with ClassCastException.
      return new DialogLockerConfigBinding((LinearLayout) rootView, etLockerNo, etResidentialId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
