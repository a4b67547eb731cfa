/*
 * Binds the main screen layout: a ConstraintLayout root and twelve child views, which are the
 * buttons, image, text fields and info containers, each kept in a final field. The inflate
 * overloads build the tree and hand it to bind. bind finds each required id under the root in
 * order, and it either returns a fully populated object or throws naming the first missing id.
 * Every field is non-null once an instance exists, because the constructor is private and bind is
 * its only caller.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; callers get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChoiceImg;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnLoadModel;

  @NonNull
  public final Button btnRunModel;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final ImageView ivInputImage;

  @NonNull
  public final TextView tvInferenceTime;

  @NonNull
  public final TextView tvInputSetting;

  @NonNull
  public final TextView tvModelImgStatus;

  @NonNull
  public final TextView tvOutputResult;

  @NonNull
  public final LinearLayout vInputInfo;

  @NonNull
  public final RelativeLayout vOutputInfo;

  /**
   * Private, so every instance comes from bind with all twelve views already confirmed present.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChoiceImg,
      @NonNull LinearLayout btnLayout, @NonNull Button btnLoadModel, @NonNull Button btnRunModel,
      @NonNull Button btnTakePhoto, @NonNull ImageView ivInputImage,
      @NonNull TextView tvInferenceTime, @NonNull TextView tvInputSetting,
      @NonNull TextView tvModelImgStatus, @NonNull TextView tvOutputResult,
      @NonNull LinearLayout vInputInfo, @NonNull RelativeLayout vOutputInfo) {
    this.rootView = rootView;
    this.btnChoiceImg = btnChoiceImg;
    this.btnLayout = btnLayout;
    this.btnLoadModel = btnLoadModel;
    this.btnRunModel = btnRunModel;
    this.btnTakePhoto = btnTakePhoto;
    this.ivInputImage = ivInputImage;
    this.tvInferenceTime = tvInferenceTime;
    this.tvInputSetting = tvInputSetting;
    this.tvModelImgStatus = tvModelImgStatus;
    this.tvOutputResult = tvOutputResult;
    this.vInputInfo = vInputInfo;
    this.vOutputInfo = vOutputInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, giving a tree that has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is this layout's root and not the parent. A non-null
    // parent only shapes layout parameters until addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the listed order, so a layout missing both btn_load_model and
      // tv_output_result reports btn_load_model, the earlier of the two.
      id = R.id.btn_choice_img;
      Button btnChoiceImg = rootView.findViewById(id);
      if (btnChoiceImg == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_load_model;
      Button btnLoadModel = rootView.findViewById(id);
      if (btnLoadModel == null) {
        break missingId;
      }

      id = R.id.btn_run_model;
      Button btnRunModel = rootView.findViewById(id);
      if (btnRunModel == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_input_image;
      ImageView ivInputImage = rootView.findViewById(id);
      if (ivInputImage == null) {
        break missingId;
      }

      id = R.id.tv_inference_time;
      TextView tvInferenceTime = rootView.findViewById(id);
      if (tvInferenceTime == null) {
        break missingId;
      }

      id = R.id.tv_input_setting;
      TextView tvInputSetting = rootView.findViewById(id);
      if (tvInputSetting == null) {
        break missingId;
      }

      id = R.id.tv_model_img_status;
      TextView tvModelImgStatus = rootView.findViewById(id);
      if (tvModelImgStatus == null) {
        break missingId;
      }

      id = R.id.tv_output_result;
      TextView tvOutputResult = rootView.findViewById(id);
      if (tvOutputResult == null) {
        break missingId;
      }

      id = R.id.v_input_info;
      LinearLayout vInputInfo = rootView.findViewById(id);
      if (vInputInfo == null) {
        break missingId;
      }

      id = R.id.v_output_info;
      RelativeLayout vOutputInfo = rootView.findViewById(id);
      if (vOutputInfo == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces as
      // ClassCastException and not as a missing-view message.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnChoiceImg, btnLayout,
          btnLoadModel, btnRunModel, btnTakePhoto, ivInputImage, tvInferenceTime, tvInputSetting,
          tvModelImgStatus, tvOutputResult, vInputInfo, vOutputInfo);
    }
    // The resource name, for example package:id/v_output_info, replaces the integer id so the
    // failing layout element is readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
