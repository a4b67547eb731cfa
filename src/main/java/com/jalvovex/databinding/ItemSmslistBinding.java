/*
 * Binds a list row whose root is a LinearLayout to seven child views, six TextViews and one nested
 * LinearLayout. inflate builds the view tree from the item_smslist layout and passes it to bind;
 * bind searches the tree for each child in a fixed order and either returns a fully populated
 * instance or throws on the first child it cannot find.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class ItemSmslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idSendtime;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvErrorFlag;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvPhome;

  @NonNull
  public final TextView tvSendUser;

  @NonNull
  public final TextView tvStaat;

  private ItemSmslistBinding(@NonNull LinearLayout rootView, @NonNull TextView idSendtime,
      @NonNull LinearLayout llRight, @NonNull TextView tvErrorFlag, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvPhome, @NonNull TextView tvSendUser, @NonNull TextView tvStaat) {
    this.rootView = rootView;
    this.idSendtime = idSendtime;
    this.llRight = llRight;
    this.tvErrorFlag = tvErrorFlag;
    this.tvErrorMsg = tvErrorMsg;
    this.tvPhome = tvPhome;
    this.tvSendUser = tvSendUser;
    this.tvStaat = tvStaat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated row itself rather than the parent,
    // which is the view bind needs; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_smslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmslistBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below with id still holding that lookup's resource
    // id, e.g. a layout lacking tv_error_msg fails after id_sendtime, ll_right and tv_error_flag
    // were found, and the message names tv_error_msg.
    missingId: {
      id = R.id.id_sendtime;
      TextView idSendtime = rootView.findViewById(id);
      if (idSendtime == null) {
        break missingId;
      }

      id = R.id.ll_right;
      // findViewById infers LinearLayout from the declaration, so a view with this id of another
      // class throws ClassCastException rather than reaching the null check.
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_error_flag;
      TextView tvErrorFlag = rootView.findViewById(id);
      if (tvErrorFlag == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_phome;
      TextView tvPhome = rootView.findViewById(id);
      if (tvPhome == null) {
        break missingId;
      }

      id = R.id.tv_send_user;
      TextView tvSendUser = rootView.findViewById(id);
      if (tvSendUser == null) {
        break missingId;
      }

      id = R.id.tv_staat;
      TextView tvStaat = rootView.findViewById(id);
      if (tvStaat == null) {
        break missingId;
      }

      return new ItemSmslistBinding((LinearLayout) rootView, idSendtime, llRight, tvErrorFlag,
          tvErrorMsg, tvPhome, tvSendUser, tvStaat);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
