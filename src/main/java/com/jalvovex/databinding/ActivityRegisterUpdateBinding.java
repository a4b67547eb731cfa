/*
 * Binds the update-registration layout: a RelativeLayout root plus six views, namely a
 * LinearLayout container, one EditText, one image, two text views and a Button. Both inflate
 * overloads funnel into bind. bind resolves the views in field order and stops at the first one
 * missing, throwing with its resource name. If all six are found, it returns a holder of final
 * fields whose getRoot gives back the RelativeLayout.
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

public final class ActivityRegisterUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivTopImg;

  @NonNull
  public final TextView tvArea;

  /**
   * A Button despite the tv prefix; the cast in bind fails if the layout element with this id is
   * not a Button.
   */
  @NonNull
  public final Button tvCommit;

  @NonNull
  public final TextView tvCompany;

  /**
   * Reachable only from bind, which has already verified that every argument is non-null.
   */
  private ActivityRegisterUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull EditText etName, @NonNull ImageView ivTopImg,
      @NonNull TextView tvArea, @NonNull Button tvCommit, @NonNull TextView tvCompany) {
    this.rootView = rootView;
    this.content = content;
    this.etName = etName;
    this.ivTopImg = ivTopImg;
    this.tvArea = tvArea;
    this.tvCommit = tvCommit;
    this.tvCompany = tvCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves root-level layout attributes with no container, so the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the code adds the
    // root explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_register_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw below. For example, when et_name is
    // missing, content has already been found, id equals R.id.et_name, and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      ImageView ivTopImg = (ImageView) rootView.findViewById(id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      Button tvCommit = (Button) rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose top element has another type
      // fails with ClassCastException.
      return new ActivityRegisterUpdateBinding((RelativeLayout) rootView, content, etName,
          ivTopImg, tvArea, tvCommit, tvCompany);
    }
    // Builds the message from the resource entry name of the last id tried, which is the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
