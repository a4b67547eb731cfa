/*
 * Holds typed references to the views of the layout_ordernewslefte layout, so callers can reach
 * them without doing their own lookups. A binding comes either from inflate, which inflates the
 * layout and then calls bind, or from bind on a view that is already inflated. bind finds nineteen
 * child views by id, one after another, and passes them with the root to the private constructor;
 * the root must be a ScrollView. Every field is final and non-null once the binding is built, so
 * it never changes which views it points to.
 */
package com.jalvovex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.R;

public final class LayoutOrdernewslefteBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it typed as a ScrollView rather
   * than a plain View, so callers can use scroll-specific methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView originalPhone;

  @NonNull
  public final TextView originalPhoneDesc;

  @NonNull
  public final TextView tvBoxCode;

  @NonNull
  public final TextView tvCodeDesc;

  @NonNull
  public final TextView tvDateDesc;

  @NonNull
  public final TextView tvFetchCode;

  @NonNull
  public final TextView tvGuanjiaPhone;

  @NonNull
  public final TextView tvKDatatime;

  @NonNull
  public final TextView tvKIntime;

  @NonNull
  public final TextView tvKMoney;

  @NonNull
  public final TextView tvKTime;

  @NonNull
  public final TextView tvLockerAddress;

  @NonNull
  public final TextView tvPwdDate;

  @NonNull
  public final TextView tvPwdOrderno;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Declared as a plain View, so the lookup in bind accepts any view class that carries the
   * v_line1 id.
   */
  @NonNull
  public final View vLine1;

  private LayoutOrdernewslefteBinding(@NonNull ScrollView rootView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llChangePhone, @NonNull LinearLayout llInfo,
      @NonNull TextView originalPhone, @NonNull TextView originalPhoneDesc,
      @NonNull TextView tvBoxCode, @NonNull TextView tvCodeDesc, @NonNull TextView tvDateDesc,
      @NonNull TextView tvFetchCode, @NonNull TextView tvGuanjiaPhone,
      @NonNull TextView tvKDatatime, @NonNull TextView tvKIntime, @NonNull TextView tvKMoney,
      @NonNull TextView tvKTime, @NonNull TextView tvLockerAddress, @NonNull TextView tvPwdDate,
      @NonNull TextView tvPwdOrderno, @NonNull TextView tvUserPhone, @NonNull View vLine1) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llChangePhone = llChangePhone;
    this.llInfo = llInfo;
    this.originalPhone = originalPhone;
    this.originalPhoneDesc = originalPhoneDesc;
    this.tvBoxCode = tvBoxCode;
    this.tvCodeDesc = tvCodeDesc;
    this.tvDateDesc = tvDateDesc;
    this.tvFetchCode = tvFetchCode;
    this.tvGuanjiaPhone = tvGuanjiaPhone;
    this.tvKDatatime = tvKDatatime;
    this.tvKIntime = tvKIntime;
    this.tvKMoney = tvKMoney;
    this.tvKTime = tvKTime;
    this.tvLockerAddress = tvLockerAddress;
    this.tvPwdDate = tvPwdDate;
    this.tvPwdOrderno = tvPwdOrderno;
    this.tvUserPhone = tvUserPhone;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrdernewslefteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrdernewslefteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout root, which bind must search
    // from; parent, when given, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_ordernewslefte, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent;
    // with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrdernewslefteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id names the
    // missing view. Lookups stop at the first miss: if ll_info is absent, iv_edit and
    // ll_change_phone are found and the exception names ll_info.
    missingId: {
      id = R.id.iv_edit;
      // findViewById checks rootView itself and then its descendants, so a matching id anywhere in
      // the tree satisfies the lookup, not only on direct children.
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      LinearLayout llChangePhone = rootView.findViewById(id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.original_phone;
      TextView originalPhone = rootView.findViewById(id);
      if (originalPhone == null) {
        break missingId;
      }

      id = R.id.original_phone_desc;
      TextView originalPhoneDesc = rootView.findViewById(id);
      if (originalPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tv_box_code;
      TextView tvBoxCode = rootView.findViewById(id);
      if (tvBoxCode == null) {
        break missingId;
      }

      id = R.id.tv_code_desc;
      TextView tvCodeDesc = rootView.findViewById(id);
      if (tvCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_date_desc;
      TextView tvDateDesc = rootView.findViewById(id);
      if (tvDateDesc == null) {
        break missingId;
      }

      id = R.id.tv_fetch_code;
      TextView tvFetchCode = rootView.findViewById(id);
      if (tvFetchCode == null) {
        break missingId;
      }

      id = R.id.tv_guanjia_phone;
      TextView tvGuanjiaPhone = rootView.findViewById(id);
      if (tvGuanjiaPhone == null) {
        break missingId;
      }

      id = R.id.tv_k_datatime;
      TextView tvKDatatime = rootView.findViewById(id);
      if (tvKDatatime == null) {
        break missingId;
      }

      id = R.id.tv_k_intime;
      TextView tvKIntime = rootView.findViewById(id);
      if (tvKIntime == null) {
        break missingId;
      }

      id = R.id.tv_k_money;
      TextView tvKMoney = rootView.findViewById(id);
      if (tvKMoney == null) {
        break missingId;
      }

      id = R.id.tv_k_time;
      TextView tvKTime = rootView.findViewById(id);
      if (tvKTime == null) {
        break missingId;
      }

      id = R.id.tv_locker_address;
      TextView tvLockerAddress = rootView.findViewById(id);
      if (tvLockerAddress == null) {
        break missingId;
      }

      id = R.id.tv_pwd_date;
      TextView tvPwdDate = rootView.findViewById(id);
      if (tvPwdDate == null) {
        break missingId;
      }

      id = R.id.tv_pwd_orderno;
      TextView tvPwdOrderno = rootView.findViewById(id);
      if (tvPwdOrderno == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast still throws ClassCastException
      // if the view passed to bind is not a ScrollView, even when every id was found.
      return new LayoutOrdernewslefteBinding((ScrollView) rootView, ivEdit, llChangePhone, llInfo,
          originalPhone, originalPhoneDesc, tvBoxCode, tvCodeDesc, tvDateDesc, tvFetchCode,
          tvGuanjiaPhone, tvKDatatime, tvKIntime, tvKMoney, tvKTime, tvLockerAddress, tvPwdDate,
          tvPwdOrderno, tvUserPhone, vLine1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // package:type/entry form, so the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
