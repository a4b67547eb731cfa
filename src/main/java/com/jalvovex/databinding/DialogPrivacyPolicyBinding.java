/*
 * Binds the dialog_privacy_policy layout, whose root is a CardView holding a confirm Button and
 * three TextViews, one of which serves as the cancel control. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves each child by id and returns the binding when
 * all four exist. Otherwise it throws an exception naming the first one absent.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, not a Button. Since Button extends TextView, a Button placed under
   * btn_cancel would also fit this field.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView tvServiceProtocol;

  private DialogPrivacyPolicyBinding(@NonNull CardView rootView, @NonNull TextView btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView privacyPolicyText,
      @NonNull TextView tvServiceProtocol) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.privacyPolicyText = privacyPolicyText;
    this.tvServiceProtocol = tvServiceProtocol;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind received.
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the inflated root is
    // what bind receives. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order btn_cancel, btn_confirm, privacy_policy_text,
      // tv_service_protocol. The first null result ends the block.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView privacyPolicyText = rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tv_service_protocol;
      TextView tvServiceProtocol = rootView.findViewById(id);
      if (tvServiceProtocol == null) {
        break missingId;
      }

      // Cast to CardView: a layout whose root has another type fails here with ClassCastException,
      // after all child lookups have succeeded.
      return new DialogPrivacyPolicyBinding((CardView) rootView, btnCancel, btnConfirm,
          privacyPolicyText, tvServiceProtocol);
    }
    // id still holds the failed lookup. For example, if privacy_policy_text is missing, the
    // message names it and tv_service_protocol is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
