/*
 * Wraps the activity_ocr_test layout, whose root must be a LinearLayout, and exposes its nine
 * required children as final, non-null fields. Both inflate overloads produce the root and pass it
 * to bind. bind resolves each id in declaration order and either constructs the binding or throws,
 * naming the first absent view.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class ActivityOcrTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBatchTest;

  @NonNull
  public final Button btnConfigMockData;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRunTest;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etFileSearch;

  /**
   * Typed as the framework Switch, so a view under this id that is not a Switch fails with
   * ClassCastException in bind rather than with a missing-view error.
   */
  @NonNull
  public final Switch switchEnableProcessTest;

  @NonNull
  public final ImageView testImage;

  @NonNull
  public final TextView testResult;

  private ActivityOcrTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnBatchTest,
      @NonNull Button btnConfigMockData, @NonNull Button btnNext, @NonNull Button btnRunTest,
      @NonNull Button btnSearch, @NonNull EditText etFileSearch,
      @NonNull Switch switchEnableProcessTest, @NonNull ImageView testImage,
      @NonNull TextView testResult) {
    this.rootView = rootView;
    this.btnBatchTest = btnBatchTest;
    this.btnConfigMockData = btnConfigMockData;
    this.btnNext = btnNext;
    this.btnRunTest = btnRunTest;
    this.btnSearch = btnSearch;
    this.etFileSearch = etFileSearch;
    this.switchEnableProcessTest = switchEnableProcessTest;
    this.testImage = testImage;
    this.testResult = testResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here, so the result is the layout's own root; when a parent is supplied,
    // the root still gets layout parameters that match it.
    View root = inflater.inflate(R.layout.activity_ocr_test, parent, false);
    // A true flag requires a non-null parent, and the root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaks out on the first null and leaves id at that lookup; for example, a layout lacking
    // only test_result passes eight checks and the error names test_result.
    missingId: {
      id = R.id.btn_batch_test;
      Button btnBatchTest = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchTest == null) {
        break missingId;
      }

      id = R.id.btn_config_mock_data;
      Button btnConfigMockData = ViewBindings.findChildViewById(rootView, id);
      if (btnConfigMockData == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_run_test;
      Button btnRunTest = ViewBindings.findChildViewById(rootView, id);
      if (btnRunTest == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_file_search;
      EditText etFileSearch = ViewBindings.findChildViewById(rootView, id);
      if (etFileSearch == null) {
        break missingId;
      }

      id = R.id.switch_enable_process_test;
      Switch switchEnableProcessTest = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableProcessTest == null) {
        break missingId;
      }

      id = R.id.test_image;
      ImageView testImage = ViewBindings.findChildViewById(rootView, id);
      if (testImage == null) {
        break missingId;
      }

      id = R.id.test_result;
      TextView testResult = ViewBindings.findChildViewById(rootView, id);
      if (testResult == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout but
      // has all nine children throws ClassCastException at this point and not earlier.
      return new ActivityOcrTestBinding((LinearLayout) rootView, btnBatchTest, btnConfigMockData,
          btnNext, btnRunTest, btnSearch, etFileSearch, switchEnableProcessTest, testImage,
          testResult);
    }
    // Reached only via a break, so id names the first child that was not found; the later lookups
    // never ran, so other absent views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
