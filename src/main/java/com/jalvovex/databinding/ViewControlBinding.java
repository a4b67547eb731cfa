/*
 * Gives typed access to the view_control layout: a BGAFlowLayout root holding twenty-one
 * TextViews, each exposed as a final public field. inflate builds the view tree from
 * R.layout.view_control and hands it to bind. bind looks up every child by id in a fixed order and
 * only then calls the private constructor, so a returned binding never has a missing field. The
 * first id that findViewById cannot resolve stops the lookups and becomes a NullPointerException
 * naming that resource. Nothing is cached between calls, so each inflate or bind produces a new,
 * independent instance.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.flowlayout.BGAFlowLayout;

import com.jalvovex.R;

public final class ViewControlBinding implements ViewBinding {
  /**
   * Kept as BGAFlowLayout rather than View because bind casts the root to that type, so getRoot
   * can return it without callers needing a further cast.
   */
  @NonNull
  private final BGAFlowLayout rootView;

  /**
   * Every TextView field below is set once in the constructor from a successful lookup in bind, so
   * none is null and none can be reassigned.
   */
  @NonNull
  public final TextView chooseQrcdeFromGallery;

  @NonNull
  public final TextView closeFlashlight;

  @NonNull
  public final TextView decodeFullScreenArea;

  @NonNull
  public final TextView decodeScanBoxArea;

  @NonNull
  public final TextView hiddenScanRect;

  @NonNull
  public final TextView openFlashlight;

  @NonNull
  public final TextView scanAll;

  @NonNull
  public final TextView scanCode128;

  @NonNull
  public final TextView scanCustom;

  @NonNull
  public final TextView scanEan13;

  @NonNull
  public final TextView scanHighFrequency;

  @NonNull
  public final TextView scanOneDimension;

  @NonNull
  public final TextView scanQrCode;

  @NonNull
  public final TextView scanTwoDimension;

  @NonNull
  public final TextView showScanRect;

  @NonNull
  public final TextView startPreview;

  @NonNull
  public final TextView startSpot;

  @NonNull
  public final TextView startSpotShowrect;

  @NonNull
  public final TextView stopPreview;

  @NonNull
  public final TextView stopSpot;

  @NonNull
  public final TextView stopSpotHiddenrect;

  /**
   * Private so that bind is the only place in this class that builds a binding; arguments arrive
   * in the same order as the fields are declared.
   */
  private ViewControlBinding(@NonNull BGAFlowLayout rootView,
      @NonNull TextView chooseQrcdeFromGallery, @NonNull TextView closeFlashlight,
      @NonNull TextView decodeFullScreenArea, @NonNull TextView decodeScanBoxArea,
      @NonNull TextView hiddenScanRect, @NonNull TextView openFlashlight, @NonNull TextView scanAll,
      @NonNull TextView scanCode128, @NonNull TextView scanCustom, @NonNull TextView scanEan13,
      @NonNull TextView scanHighFrequency, @NonNull TextView scanOneDimension,
      @NonNull TextView scanQrCode, @NonNull TextView scanTwoDimension,
      @NonNull TextView showScanRect, @NonNull TextView startPreview, @NonNull TextView startSpot,
      @NonNull TextView startSpotShowrect, @NonNull TextView stopPreview,
      @NonNull TextView stopSpot, @NonNull TextView stopSpotHiddenrect) {
    this.rootView = rootView;
    this.chooseQrcdeFromGallery = chooseQrcdeFromGallery;
    this.closeFlashlight = closeFlashlight;
    this.decodeFullScreenArea = decodeFullScreenArea;
    this.decodeScanBoxArea = decodeScanBoxArea;
    this.hiddenScanRect = hiddenScanRect;
    this.openFlashlight = openFlashlight;
    this.scanAll = scanAll;
    this.scanCode128 = scanCode128;
    this.scanCustom = scanCustom;
    this.scanEan13 = scanEan13;
    this.scanHighFrequency = scanHighFrequency;
    this.scanOneDimension = scanOneDimension;
    this.scanQrCode = scanQrCode;
    this.scanTwoDimension = scanTwoDimension;
    this.showScanRect = showScanRect;
    this.startPreview = startPreview;
    this.startSpot = startSpot;
    this.startSpotShowrect = startSpotShowrect;
    this.stopPreview = stopPreview;
    this.stopSpot = stopSpot;
    this.stopSpotHiddenrect = stopSpotHiddenrect;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to the flow layout, returning the same object
   * that bind received.
   */
  @Override
  @NonNull
  public BGAFlowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not turned into
   * LayoutParams from any container, and the caller must add the root somewhere for it to be
   * shown.
   */
  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root;
    // false keeps it from attaching, so the attach step below happens at most once.
    View root = inflater.inflate(R.layout.view_control, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup leave with break, skipping the return and reaching
    // the throw while id still holds the id that failed. For example, if the layout lacked
    // scan_all, the first six lookups succeed, id is set to R.id.scan_all, findViewById returns
    // null, and the exception names that id.
    missingId: {
      // Lookups run in field declaration order, so when several views are absent only the first of
      // them in this order is reported.
      id = R.id.choose_qrcde_from_gallery;
      TextView chooseQrcdeFromGallery = rootView.findViewById(id);
      if (chooseQrcdeFromGallery == null) {
        break missingId;
      }

      id = R.id.close_flashlight;
      TextView closeFlashlight = rootView.findViewById(id);
      if (closeFlashlight == null) {
        break missingId;
      }

      id = R.id.decode_full_screen_area;
      TextView decodeFullScreenArea = rootView.findViewById(id);
      if (decodeFullScreenArea == null) {
        break missingId;
      }

      id = R.id.decode_scan_box_area;
      TextView decodeScanBoxArea = rootView.findViewById(id);
      if (decodeScanBoxArea == null) {
        break missingId;
      }

      id = R.id.hidden_scan_rect;
      TextView hiddenScanRect = rootView.findViewById(id);
      if (hiddenScanRect == null) {
        break missingId;
      }

      id = R.id.open_flashlight;
      TextView openFlashlight = rootView.findViewById(id);
      if (openFlashlight == null) {
        break missingId;
      }

      id = R.id.scan_all;
      TextView scanAll = rootView.findViewById(id);
      if (scanAll == null) {
        break missingId;
      }

      id = R.id.scan_code128;
      TextView scanCode128 = rootView.findViewById(id);
      if (scanCode128 == null) {
        break missingId;
      }

      id = R.id.scan_custom;
      TextView scanCustom = rootView.findViewById(id);
      if (scanCustom == null) {
        break missingId;
      }

      id = R.id.scan_ean13;
      TextView scanEan13 = rootView.findViewById(id);
      if (scanEan13 == null) {
        break missingId;
      }

      id = R.id.scan_high_frequency;
      TextView scanHighFrequency = rootView.findViewById(id);
      if (scanHighFrequency == null) {
        break missingId;
      }

      id = R.id.scan_one_dimension;
      TextView scanOneDimension = rootView.findViewById(id);
      if (scanOneDimension == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      TextView scanQrCode = rootView.findViewById(id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.scan_two_dimension;
      TextView scanTwoDimension = rootView.findViewById(id);
      if (scanTwoDimension == null) {
        break missingId;
      }

      id = R.id.show_scan_rect;
      TextView showScanRect = rootView.findViewById(id);
      if (showScanRect == null) {
        break missingId;
      }

      id = R.id.start_preview;
      TextView startPreview = rootView.findViewById(id);
      if (startPreview == null) {
        break missingId;
      }

      id = R.id.start_spot;
      TextView startSpot = rootView.findViewById(id);
      if (startSpot == null) {
        break missingId;
      }

      id = R.id.start_spot_showrect;
      TextView startSpotShowrect = rootView.findViewById(id);
      if (startSpotShowrect == null) {
        break missingId;
      }

      id = R.id.stop_preview;
      TextView stopPreview = rootView.findViewById(id);
      if (stopPreview == null) {
        break missingId;
      }

      id = R.id.stop_spot;
      TextView stopSpot = rootView.findViewById(id);
      if (stopSpot == null) {
        break missingId;
      }

      id = R.id.stop_spot_hiddenrect;
      TextView stopSpotHiddenrect = rootView.findViewById(id);
      if (stopSpotHiddenrect == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast requires the root passed to
      // bind to be a BGAFlowLayout, otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new ViewControlBinding((BGAFlowLayout) rootView, chooseQrcdeFromGallery,
          closeFlashlight, decodeFullScreenArea, decodeScanBoxArea, hiddenScanRect, openFlashlight,
          scanAll, scanCode128, scanCustom, scanEan13, scanHighFrequency, scanOneDimension,
          scanQrCode, scanTwoDimension, showScanRect, startPreview, startSpot, startSpotShowrect,
          stopPreview, stopSpot, stopSpotHiddenrect);
    }
    // Turns the numeric id into its full resource name, for example "com.jalvovex:id/scan_all",
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException for any absent required view, with the view's resource
    // name appended to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
