/*
 * Binds the dialog_input layout, exposing its LinearLayout root, two Buttons, an EditText and two
 * TextViews as final fields. Either inflate overload leads into bind, which resolves each child by
 * id. bind calls the private constructor only when all five exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first id that failed. Reading the
 * EditText and wiring the Buttons is left to whoever holds the binding.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button diCancel;

  @NonNull
  public final Button diConfirm;

  @NonNull
  public final EditText diInput;

  @NonNull
  public final TextView diMessage;

  @NonNull
  public final TextView diTitle;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button diCancel,
      @NonNull Button diConfirm, @NonNull EditText diInput, @NonNull TextView diMessage,
      @NonNull TextView diTitle) {
    this.rootView = rootView;
    this.diCancel = diCancel;
    this.diConfirm = diConfirm;
    this.diInput = diInput;
    this.diMessage = diMessage;
    this.diTitle = diTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no LayoutParams from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    // When attachToParent is false, parent only shapes the root's LayoutParams and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Checks run in the order di_cancel, di_confirm, di_input, di_message, di_title. With
      // di_input and di_title both missing, di_input is reported.
      id = R.id.di_cancel;
      Button diCancel = ViewBindings.findChildViewById(rootView, id);
      if (diCancel == null) {
        break missingId;
      }

      id = R.id.di_confirm;
      Button diConfirm = ViewBindings.findChildViewById(rootView, id);
      if (diConfirm == null) {
        break missingId;
      }

      id = R.id.di_input;
      EditText diInput = ViewBindings.findChildViewById(rootView, id);
      if (diInput == null) {
        break missingId;
      }

      id = R.id.di_message;
      TextView diMessage = ViewBindings.findChildViewById(rootView, id);
      if (diMessage == null) {
        break missingId;
      }

      id = R.id.di_title;
      TextView diTitle = ViewBindings.findChildViewById(rootView, id);
      if (diTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type fails here
      // with ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, diCancel, diConfirm, diInput, diMessage,
          diTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
