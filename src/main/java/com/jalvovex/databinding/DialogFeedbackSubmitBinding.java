/*
 * Turns the dialog_feedback_submit layout into an object holding typed references to its
 * LinearLayout root and eighteen child views, so callers read fields instead of searching the
 * tree. Both inflate overloads end in bind, the only caller of the private constructor. bind
 * resolves every child by id and either returns a complete binding or throws, so no field is ever
 * null. A view inflated elsewhere can also be passed straight to bind. The binding keeps no state
 * beyond these final references, and getRoot returns the same root every time.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;

public final class DialogFeedbackSubmitBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a layout whose top element is another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbClose;

  @NonNull
  public final EditText fbContactInfo;

  @NonNull
  public final EditText fbContent;

  @NonNull
  public final TextView fbContentCount;

  @NonNull
  public final RecyclerView fbImageList;

  @NonNull
  public final RadioGroup fbLogDays;

  @NonNull
  public final TextView fbLogEmpty;

  @NonNull
  public final LinearLayout fbLogPanel;

  @NonNull
  public final LinearLayout fbLogSection;

  @NonNull
  public final SwitchCompat fbLogSwitch;

  @NonNull
  public final TextView fbSubmit;

  @NonNull
  public final TextView fbTypeAdvice;

  @NonNull
  public final TextView fbTypeBug;

  @NonNull
  public final TextView fbTypeOther;

  @NonNull
  public final TextView fbVideoAdd;

  @NonNull
  public final RelativeLayout fbVideoBox;

  @NonNull
  public final TextView fbVideoName;

  @NonNull
  public final TextView fbVideoRemove;

  /**
   * Private, so every instance comes from bind. The arguments follow the alphabetical order of the
   * ids.
   */
  private DialogFeedbackSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView fbClose,
      @NonNull EditText fbContactInfo, @NonNull EditText fbContent,
      @NonNull TextView fbContentCount, @NonNull RecyclerView fbImageList,
      @NonNull RadioGroup fbLogDays, @NonNull TextView fbLogEmpty,
      @NonNull LinearLayout fbLogPanel, @NonNull LinearLayout fbLogSection,
      @NonNull SwitchCompat fbLogSwitch, @NonNull TextView fbSubmit,
      @NonNull TextView fbTypeAdvice, @NonNull TextView fbTypeBug, @NonNull TextView fbTypeOther,
      @NonNull TextView fbVideoAdd, @NonNull RelativeLayout fbVideoBox,
      @NonNull TextView fbVideoName, @NonNull TextView fbVideoRemove) {
    this.rootView = rootView;
    this.fbClose = fbClose;
    this.fbContactInfo = fbContactInfo;
    this.fbContent = fbContent;
    this.fbContentCount = fbContentCount;
    this.fbImageList = fbImageList;
    this.fbLogDays = fbLogDays;
    this.fbLogEmpty = fbLogEmpty;
    this.fbLogPanel = fbLogPanel;
    this.fbLogSection = fbLogSection;
    this.fbLogSwitch = fbLogSwitch;
    this.fbSubmit = fbSubmit;
    this.fbTypeAdvice = fbTypeAdvice;
    this.fbTypeBug = fbTypeBug;
    this.fbTypeOther = fbTypeOther;
    this.fbVideoAdd = fbVideoAdd;
    this.fbVideoBox = fbVideoBox;
    this.fbVideoName = fbVideoName;
    this.fbVideoRemove = fbVideoRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent only supplies LayoutParams for the root, and
    // attaching is left to the addView below, so bind receives the inflated root rather than the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_feedback_submit, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the view may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackSubmitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of the label skips the constructor call and leaves id holding the id that
    // failed. The String of the same name below does not clash, because labels and variables live
    // in separate namespaces.
    missingId: {
      // Lookups run in alphabetical order of id, so only the earliest absent view is named. For
      // example, if fb_submit and fb_video_name are both missing, the message names fb_submit.
      id = R.id.fb_close;
      // findChildViewById returns null rather than throwing when nothing matches. A view of a
      // different class under this id is not reported as missing; the typed assignment fails with
      // ClassCastException instead.
      TextView fbClose = ViewBindings.findChildViewById(rootView, id);
      if (fbClose == null) {
        break missingId;
      }

      id = R.id.fb_contact_info;
      EditText fbContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (fbContactInfo == null) {
        break missingId;
      }

      id = R.id.fb_content;
      EditText fbContent = ViewBindings.findChildViewById(rootView, id);
      if (fbContent == null) {
        break missingId;
      }

      id = R.id.fb_content_count;
      TextView fbContentCount = ViewBindings.findChildViewById(rootView, id);
      if (fbContentCount == null) {
        break missingId;
      }

      id = R.id.fb_image_list;
      RecyclerView fbImageList = ViewBindings.findChildViewById(rootView, id);
      if (fbImageList == null) {
        break missingId;
      }

      id = R.id.fb_log_days;
      RadioGroup fbLogDays = ViewBindings.findChildViewById(rootView, id);
      if (fbLogDays == null) {
        break missingId;
      }

      id = R.id.fb_log_empty;
      TextView fbLogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fbLogEmpty == null) {
        break missingId;
      }

      id = R.id.fb_log_panel;
      LinearLayout fbLogPanel = ViewBindings.findChildViewById(rootView, id);
      if (fbLogPanel == null) {
        break missingId;
      }

      id = R.id.fb_log_section;
      LinearLayout fbLogSection = ViewBindings.findChildViewById(rootView, id);
      if (fbLogSection == null) {
        break missingId;
      }

      id = R.id.fb_log_switch;
      SwitchCompat fbLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fbLogSwitch == null) {
        break missingId;
      }

      id = R.id.fb_submit;
      TextView fbSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fbSubmit == null) {
        break missingId;
      }

      id = R.id.fb_type_advice;
      TextView fbTypeAdvice = ViewBindings.findChildViewById(rootView, id);
      if (fbTypeAdvice == null) {
        break missingId;
      }

      id = R.id.fb_type_bug;
      TextView fbTypeBug = ViewBindings.findChildViewById(rootView, id);
      if (fbTypeBug == null) {
        break missingId;
      }

      id = R.id.fb_type_other;
      TextView fbTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (fbTypeOther == null) {
        break missingId;
      }

      id = R.id.fb_video_add;
      TextView fbVideoAdd = ViewBindings.findChildViewById(rootView, id);
      if (fbVideoAdd == null) {
        break missingId;
      }

      id = R.id.fb_video_box;
      RelativeLayout fbVideoBox = ViewBindings.findChildViewById(rootView, id);
      if (fbVideoBox == null) {
        break missingId;
      }

      id = R.id.fb_video_name;
      TextView fbVideoName = ViewBindings.findChildViewById(rootView, id);
      if (fbVideoName == null) {
        break missingId;
      }

      id = R.id.fb_video_remove;
      TextView fbVideoRemove = ViewBindings.findChildViewById(rootView, id);
      if (fbVideoRemove == null) {
        break missingId;
      }

      return new DialogFeedbackSubmitBinding((LinearLayout) rootView, fbClose, fbContactInfo,
          fbContent, fbContentCount, fbImageList, fbLogDays, fbLogEmpty, fbLogPanel, fbLogSection,
          fbLogSwitch, fbSubmit, fbTypeAdvice, fbTypeBug, fbTypeOther, fbVideoAdd, fbVideoBox,
          fbVideoName, fbVideoRemove);
    }
    // getResourceName gives the full package:type/entry name, ending for example in id/fb_submit,
    // which is clearer in a crash than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
