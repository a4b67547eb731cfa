/*
 * Gives typed, non-null references to the views of the activity_new_scan layout, either by
 * inflating that layout or by wrapping a view tree that already exists. Both inflate overloads
 * hand their root to bind, which resolves all thirty-three child ids in a fixed order and builds
 * the object only when every one is found; otherwise it throws, naming the first id that is
 * absent. The binding shares the view objects with the hierarchy and never looks them up again, so
 * its fields keep pointing at the views that were present when bind ran.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvovex.R;
import com.jalvovex.ocr.scanner.view.ScanWechatView;
import com.jalvovex.weidget.ScanEditBox;
import com.jalvovex.weidget.SliderSwitch;

/**
 * The constructor is private, so bind is the only way to create an instance; every public field is
 * final and is set exactly once.
 */
public final class ActivityNewScanBinding implements ViewBinding {
  /**
   * The outermost view of the layout, also exposed as activityNewScan, so both fields refer to one
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so this field is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout activityNewScan;

  @NonNull
  public final RecyclerView boxRecycler;

  @NonNull
  public final ConstraintLayout clScanLayout;

  @NonNull
  public final EditText etNameRegister;

  @NonNull
  public final CheckBox ibFlash;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecipientQuery;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMatchHintCard;

  @NonNull
  public final LinearLayout llMatchNameChips;

  @NonNull
  public final LinearLayout llMatchWarning;

  @NonNull
  public final LinearLayout llNameRegisterCard;

  @NonNull
  public final ScanWechatView qrCodeViewFinder;

  /**
   * Captured while the stub is still in the tree; after a ViewStub inflates it removes itself from
   * its parent, so this reference then points at a detached view.
   */
  @NonNull
  public final ViewStub qrCodeViewStub;

  @NonNull
  public final RecyclerView rvBoxInfoList;

  @NonNull
  public final Button scanAgainBtn;

  @NonNull
  public final Button scanConfirmBtn;

  @NonNull
  public final ScanEditBox scanOrderNo;

  @NonNull
  public final ScanEditBox scanPhoneNo;

  @NonNull
  public final SliderSwitch sliderSwitch;

  @NonNull
  public final ScrollView svMatchCandidates;

  @NonNull
  public final TextView tvDevClearPlot;

  @NonNull
  public final TextView tvMatchBadge;

  @NonNull
  public final TextView tvMatchBtnManual;

  @NonNull
  public final TextView tvMatchBtnProxy;

  @NonNull
  public final TextView tvMatchDismiss;

  @NonNull
  public final TextView tvMatchNoProxy;

  @NonNull
  public final TextView tvMatchNumber;

  @NonNull
  public final TextView tvMatchWarning;

  @NonNull
  public final TextView tvNameCardDismiss;

  @NonNull
  public final TextView tvNameCardSubmit;

  @NonNull
  public final TextView tvOcrName;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvTipsInfo;

  private ActivityNewScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityNewScan, @NonNull RecyclerView boxRecycler,
      @NonNull ConstraintLayout clScanLayout, @NonNull EditText etNameRegister,
      @NonNull CheckBox ibFlash, @NonNull ImageView ivBack, @NonNull ImageView ivRecipientQuery,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMatchHintCard,
      @NonNull LinearLayout llMatchNameChips, @NonNull LinearLayout llMatchWarning,
      @NonNull LinearLayout llNameRegisterCard, @NonNull ScanWechatView qrCodeViewFinder,
      @NonNull ViewStub qrCodeViewStub, @NonNull RecyclerView rvBoxInfoList,
      @NonNull Button scanAgainBtn, @NonNull Button scanConfirmBtn, @NonNull ScanEditBox scanOrderNo,
      @NonNull ScanEditBox scanPhoneNo, @NonNull SliderSwitch sliderSwitch,
      @NonNull ScrollView svMatchCandidates, @NonNull TextView tvDevClearPlot,
      @NonNull TextView tvMatchBadge, @NonNull TextView tvMatchBtnManual,
      @NonNull TextView tvMatchBtnProxy, @NonNull TextView tvMatchDismiss,
      @NonNull TextView tvMatchNoProxy, @NonNull TextView tvMatchNumber,
      @NonNull TextView tvMatchWarning, @NonNull TextView tvNameCardDismiss,
      @NonNull TextView tvNameCardSubmit, @NonNull TextView tvOcrName,
      @NonNull TextView tvSyncStatus, @NonNull TextView tvTipsInfo) {
    this.rootView = rootView;
    this.activityNewScan = activityNewScan;
    this.boxRecycler = boxRecycler;
    this.clScanLayout = clScanLayout;
    this.etNameRegister = etNameRegister;
    this.ibFlash = ibFlash;
    this.ivBack = ivBack;
    this.ivRecipientQuery = ivRecipientQuery;
    this.llBottom = llBottom;
    this.llMatchHintCard = llMatchHintCard;
    this.llMatchNameChips = llMatchNameChips;
    this.llMatchWarning = llMatchWarning;
    this.llNameRegisterCard = llNameRegisterCard;
    this.qrCodeViewFinder = qrCodeViewFinder;
    this.qrCodeViewStub = qrCodeViewStub;
    this.rvBoxInfoList = rvBoxInfoList;
    this.scanAgainBtn = scanAgainBtn;
    this.scanConfirmBtn = scanConfirmBtn;
    this.scanOrderNo = scanOrderNo;
    this.scanPhoneNo = scanPhoneNo;
    this.sliderSwitch = sliderSwitch;
    this.svMatchCandidates = svMatchCandidates;
    this.tvDevClearPlot = tvDevClearPlot;
    this.tvMatchBadge = tvMatchBadge;
    this.tvMatchBtnManual = tvMatchBtnManual;
    this.tvMatchBtnProxy = tvMatchBtnProxy;
    this.tvMatchDismiss = tvMatchDismiss;
    this.tvMatchNoProxy = tvMatchNoProxy;
    this.tvMatchNumber = tvMatchNumber;
    this.tvMatchWarning = tvMatchWarning;
    this.tvNameCardDismiss = tvNameCardDismiss;
    this.tvNameCardSubmit = tvNameCardSubmit;
    this.tvOcrName = tvOcrName;
    this.tvSyncStatus = tvSyncStatus;
    this.tvTipsInfo = tvTipsInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes from XML are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityNewScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters; attaching is done by the explicit addView
   * below, never by the inflater.
   */
  @NonNull
  public static ActivityNewScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs so that it can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_new_scan, parent, false);
    // A true flag needs a non-null parent; the root is added as the parent's last child with the
    // parameters produced above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Every lookup must succeed for a binding to be returned, and no partial result is ever
   * produced; the first null leaves the labeled block with id still holding that lookup's id.
   */
  @NonNull
  public static ActivityNewScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup share the single error path after it, instead of
    // each check throwing on its own.
    missingId: {
      // Casts first, so a root of any other type throws ClassCastException before any child is
      // searched; the lookups below scan only the root's descendants, not the root itself.
      RelativeLayout activityNewScan = (RelativeLayout) rootView;

      // Order decides what gets reported: if both box_recycler and tv_tips_info are absent, id is
      // R.id.box_recycler when the block is left, so only that name appears in the message.
      id = R.id.box_recycler;
      // The target type comes from the generic return of findChildViewById, so a view with this id
      // but an unrelated class fails with ClassCastException here rather than being reported as
      // missing.
      RecyclerView boxRecycler = ViewBindings.findChildViewById(rootView, id);
      if (boxRecycler == null) {
        break missingId;
      }

      id = R.id.cl_scan_layout;
      ConstraintLayout clScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (clScanLayout == null) {
        break missingId;
      }

      id = R.id.et_name_register;
      EditText etNameRegister = ViewBindings.findChildViewById(rootView, id);
      if (etNameRegister == null) {
        break missingId;
      }

      id = R.id.ib_flash;
      CheckBox ibFlash = ViewBindings.findChildViewById(rootView, id);
      if (ibFlash == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_recipient_query;
      ImageView ivRecipientQuery = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipientQuery == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_match_hint_card;
      LinearLayout llMatchHintCard = ViewBindings.findChildViewById(rootView, id);
      if (llMatchHintCard == null) {
        break missingId;
      }

      id = R.id.ll_match_name_chips;
      LinearLayout llMatchNameChips = ViewBindings.findChildViewById(rootView, id);
      if (llMatchNameChips == null) {
        break missingId;
      }

      id = R.id.ll_match_warning;
      LinearLayout llMatchWarning = ViewBindings.findChildViewById(rootView, id);
      if (llMatchWarning == null) {
        break missingId;
      }

      id = R.id.ll_name_register_card;
      LinearLayout llNameRegisterCard = ViewBindings.findChildViewById(rootView, id);
      if (llNameRegisterCard == null) {
        break missingId;
      }

      id = R.id.qr_code_view_finder;
      ScanWechatView qrCodeViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeViewFinder == null) {
        break missingId;
      }

      // The stub has to still be in the tree when bind runs; once it has inflated it is no longer
      // a child, and this lookup finds nothing unless another view carries the same id.
      id = R.id.qr_code_view_stub;
      ViewStub qrCodeViewStub = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeViewStub == null) {
        break missingId;
      }

      id = R.id.rv_box_info_list;
      RecyclerView rvBoxInfoList = ViewBindings.findChildViewById(rootView, id);
      if (rvBoxInfoList == null) {
        break missingId;
      }

      id = R.id.scan_again_btn;
      Button scanAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanAgainBtn == null) {
        break missingId;
      }

      id = R.id.scan_confirm_btn;
      Button scanConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanConfirmBtn == null) {
        break missingId;
      }

      id = R.id.scanOrderNo;
      ScanEditBox scanOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (scanOrderNo == null) {
        break missingId;
      }

      id = R.id.scanPhoneNo;
      ScanEditBox scanPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (scanPhoneNo == null) {
        break missingId;
      }

      id = R.id.sliderSwitch;
      SliderSwitch sliderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sliderSwitch == null) {
        break missingId;
      }

      id = R.id.sv_match_candidates;
      ScrollView svMatchCandidates = ViewBindings.findChildViewById(rootView, id);
      if (svMatchCandidates == null) {
        break missingId;
      }

      id = R.id.tv_dev_clear_plot;
      TextView tvDevClearPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvDevClearPlot == null) {
        break missingId;
      }

      id = R.id.tv_match_badge;
      TextView tvMatchBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchBadge == null) {
        break missingId;
      }

      id = R.id.tv_match_btn_manual;
      TextView tvMatchBtnManual = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchBtnManual == null) {
        break missingId;
      }

      id = R.id.tv_match_btn_proxy;
      TextView tvMatchBtnProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchBtnProxy == null) {
        break missingId;
      }

      id = R.id.tv_match_dismiss;
      TextView tvMatchDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDismiss == null) {
        break missingId;
      }

      id = R.id.tv_match_no_proxy;
      TextView tvMatchNoProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchNoProxy == null) {
        break missingId;
      }

      id = R.id.tv_match_number;
      TextView tvMatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchNumber == null) {
        break missingId;
      }

      id = R.id.tv_match_warning;
      TextView tvMatchWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchWarning == null) {
        break missingId;
      }

      id = R.id.tv_name_card_dismiss;
      TextView tvNameCardDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCardDismiss == null) {
        break missingId;
      }

      id = R.id.tv_name_card_submit;
      TextView tvNameCardSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCardSubmit == null) {
        break missingId;
      }

      id = R.id.tv_ocr_name;
      TextView tvOcrName = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrName == null) {
        break missingId;
      }

      id = R.id.tv_sync_status;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      // The last required lookup; reaching the return below means every id above resolved.
      id = R.id.tv_tips_info;
      TextView tvTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsInfo == null) {
        break missingId;
      }

      // The root is cast again and passed twice, as the private root and as activityNewScan, so
      // both fields hold the same object.
      return new ActivityNewScanBinding((RelativeLayout) rootView, activityNewScan, boxRecycler,
          clScanLayout, etNameRegister, ibFlash, ivBack, ivRecipientQuery, llBottom, llMatchHintCard,
          llMatchNameChips, llMatchWarning, llNameRegisterCard, qrCodeViewFinder, qrCodeViewStub,
          rvBoxInfoList, scanAgainBtn, scanConfirmBtn, scanOrderNo, scanPhoneNo, sliderSwitch,
          svMatchCandidates, tvDevClearPlot, tvMatchBadge, tvMatchBtnManual, tvMatchBtnProxy,
          tvMatchDismiss, tvMatchNoProxy, tvMatchNumber, tvMatchWarning, tvNameCardDismiss,
          tvNameCardSubmit, tvOcrName, tvSyncStatus, tvTipsInfo);
    }
    // Reached only through a break, so id is the failing lookup's id; getResourceName turns it
    // into a readable package:type/entry name, ending in id/tv_tips_info when that view is the one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull contract; no binding is
    // created or kept when this happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
