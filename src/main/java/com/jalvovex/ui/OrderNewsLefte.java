/*
 * Shows the details of one locker delivery order and lets the courier act on the recipient's phone
 * number. initView finds the views and fills them through initData, refreshData swaps in another
 * order and refills, and initListener wires the phone row. Tapping that row opens an edit dialog
 * for status 0 or -2 and otherwise asks whether to call the recipient. A successful phone change
 * updates the shared order object and the screen, then offers to resend the pickup SMS through the
 * host AllOrderNewActivity. The data field is shared by all these paths and must be set before any
 * of them runs.
 */
package com.jalvovex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.ft.sdk.FTAutoTrack;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.order.AllOrderNewActivity;
import com.jalvovex.base.BaseFragment;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.dialog.AlertPhoneDialog;
import com.jalvovex.dialog.ChangePhoneSuccessDialog;
import com.jalvovex.utils.SizeUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class OrderNewsLefte extends BaseFragment {
    private TextView tv_pwd_orderno;
    private TextView original_phone;//原手机号
    private TextView original_phone_desc;//原手机号标志
    private TextView tv_date_desc;
    private TextView tv_pwd_date;
    private TextView tv_guanjia_phone;
    private LinearLayout ll_change_phone;
    private TextView tv_locker_address;
    private TextView tv_user_phone;
    private ImageView iv_edit;
    private TextView tv_box_code;
    private TextView tv_k_intime;
    private TextView tv_k_datatime;
    private TextView tv_k_time;
    private TextView tv_k_money;
    private TextView tv_fetch_code;
    /**
     * The order on show. It is null after the no-argument constructor until refreshData supplies
     * one, and it is changed in place when the phone number is edited.
     */
    private OrderNewModel data;
    private TextView tv_code_desc;

    public OrderNewsLefte(OrderNewModel data) {
        this.data = data;
    }

    /**
     * Leaves data null, so initData throws inside its try block and the views keep their layout
     * values.
     */
    public OrderNewsLefte() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ordernewslefte;
    }

    @Override
    public void initListener() {
        // ll_change_phone is assigned in initView, so initView must have run before this.
        ll_change_phone.setOnClickListener(this::onChangePhoneClick);
    }

    private void confirmCallPhone(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        // The host activity must be an RxAppCompatActivity or this cast throws. The number is read
        // when the button is pressed, so it is the current one even after an edit.
        callPhone((RxAppCompatActivity) getActivity(), data.getUserPhone());
    }

    private void callConfirm() {
        // The cancel button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setIcon(R.mipmap.tip_info).setTitle("提示")
                .setMessage("确定要拨打：" + data.getUserPhone() + " ？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (DialogInterface di, int i) -> confirmCallPhone(di, i))
                .show();
    }

    /**
     * Posts the order id together with the new number. The local model changes only after the
     * server accepts the request; a failed request leaves the old number on screen and shows the
     * error message as a toast.
     */
    private void changeUserPhone(final String phone) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", data.getId());
        maps.put("userPhone", phone);
        RxHttp.postBody(RxhttpApi.updateUserPhone)
                .setBody(maps)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<String>(getChildFragmentManager()) {
                    @Override
                    public void onSuccess(String result) {
                        //修改成功后询问是否发送取件短信
                        showChangeDialog();
                        data.setUserPhone(phone);
                        tv_user_phone.setText(data.getUserPhone());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void onChangePhoneClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Only status 0 or -2 allows editing the number; every other status, including unknown
        // ones, leads to the call prompt. For example, status 1 shows the call confirmation.
        if (data.getOrderStatus() == 0 || data.getOrderStatus() == -2) {
            showAlertDialog();
        } else {
            callConfirm();
        }

    }

    private void showAlertDialog() {
        // Input is checked here before any request is sent. Empty input, or a number equal to the
        // current one, only shows a toast and sends nothing.
        Dialog dialog = new AlertPhoneDialog(getActivity(), "", new AlertPhoneDialog.DiloagClick() {
            @Override
            public void ok(String phone) {
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空！");
                } else if (phone.equals(data.getUserPhone())) {
                    ToastUtils.show("手机号码未变化");
                } else {
                    changeUserPhone(phone);
                }
            }

            @Override
            public void cancle() {

            }
        });
        // Touches outside the dialog don't dismiss it, so it closes only through its own buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showChangeDialog() {
        Dialog dialog = new ChangePhoneSuccessDialog(getActivity(), "是否立即给该用户发送取件短信？", new ChangePhoneSuccessDialog.DiloagClick() {
            // Needs the host activity to be an AllOrderNewActivity; the resend request goes
            // through its commonAction with false as the second argument.
            @Override
            public void success() {
                ((AllOrderNewActivity) getActivity()).commonAction(RxhttpApi.reloadsendSms, false);
            }

            @Override
            public void fail() {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Does nothing for a null or empty phone. If CALL_PHONE is already granted the call starts at
     * once. Otherwise the permission is requested, and the call starts only if the user grants it;
     * if not, a toast asks the user to enable the permission.
     */
    @SuppressLint({"MissingPermission", "WrongConstant"})
    public void callPhone(RxAppCompatActivity activity, String phone) {
        //创建拨打电话的意图
        if (!TextUtils.isEmpty(phone)) {
            if (PermissionChecker.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            } else {
                String[] permissions = new String[]{android.Manifest.permission.CALL_PHONE};
                RxPermissions rxPermissions = new RxPermissions(activity);
                // The lambda captures phone and activity, so the call uses the number that was
                // passed when the permission request was made.
                rxPermissions.request(permissions).subscribe(aBoolean -> {
                    if (aBoolean) {//同意了授权
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        activity.startActivity(callIntent);
                    } else {
                        //拒绝
                        ToastUtils.show("请开启通话权限");
                    }
                });
            }
        }
    }

    @Override
    public void initView(View view) {
        original_phone = view.findViewById(R.id.original_phone);
        original_phone_desc = view.findViewById(R.id.original_phone_desc);
        tv_pwd_orderno = view.findViewById(R.id.tv_pwd_orderno);
        tv_pwd_date = view.findViewById(R.id.tv_pwd_date);
        tv_guanjia_phone = view.findViewById(R.id.tv_guanjia_phone);
        ll_change_phone = view.findViewById(R.id.ll_change_phone);
        tv_locker_address = view.findViewById(R.id.tv_locker_address);
        tv_user_phone = view.findViewById(R.id.tv_user_phone);
        iv_edit = view.findViewById(R.id.iv_edit);
        // Stays hidden until initData gets past its status switch; if filling fails before that
        // point it remains hidden.
        iv_edit.setVisibility(View.GONE);
        tv_date_desc = view.findViewById(R.id.tv_date_desc);
        tv_box_code = view.findViewById(R.id.tv_box_code);
        tv_k_intime = view.findViewById(R.id.tv_k_intime);
        tv_k_datatime = view.findViewById(R.id.tv_k_datatime);
        tv_k_time = view.findViewById(R.id.tv_k_time);
        tv_k_money = view.findViewById(R.id.tv_k_money);
        tv_code_desc = view.findViewById(R.id.tv_code_desc);
        tv_fetch_code = view.findViewById(R.id.tv_fetch_code);
        // The pickup code and its label start hidden; initData shows them only when the key is not
        // empty.
        tv_code_desc.setVisibility(View.GONE);
        tv_fetch_code.setVisibility(View.GONE);
        initData();
    }

    /**
     * Replaces the order on show and refills the views found by initView. Called before initView,
     * it reaches null views inside initData's try block and only logs the error.
     */
    public void refreshData(OrderNewModel data) {
        this.data = data;
        initData();
    }

    @Override
    public void initData() {
        // Any exception stops the filling partway. Views set before it show the new order, later
        // ones keep their previous values, and the exception is logged.
        try {

            // Example of the box text: box number 12 gives "12 号箱 " followed by the size text from
            // SizeUtils.
            String nowsize = SizeUtils.getSizeStr(data.getSize());
            String newbox = data.getBoxNo() + " 号箱 " + nowsize;
            tv_pwd_orderno.setText(data.getOrderNo());
            tv_pwd_date.setText(data.getStoreTime());
            tv_box_code.setText(newbox);
            tv_k_intime.setText(data.getStoreTime());
            // A null steward mobile number shows as empty text instead of the word null.
            tv_guanjia_phone.setText(data.getStewardMobile() == null ? "" : data.getStewardMobile());
            tv_k_datatime.setText(data.getLimitTime());
            tv_k_time.setText(data.getTimeoutTime());
            tv_locker_address.setText(data.getLocation());
            tv_user_phone.setText(data.getUserPhone());
            // Black is set first, so an exception before the privacy check still leaves the
            // default color instead of the red from a previous order.
            tv_user_phone.setTextColor(getResources().getColor(R.color.phone_black));
            // An isLimit of 0 shows "是"; any other value shows "否".
            tv_k_money.setText(data.getIsLimit() == 0 ? "是" : "否");
            // A null or empty key clears the code and hides both views, so refreshing from an
            // order with a code to one without leaves nothing behind.
            if (TextUtils.isEmpty(data.getOpneBoxKey())) {
                tv_fetch_code.setText("");
                tv_code_desc.setVisibility(View.GONE);
                tv_fetch_code.setVisibility(View.GONE);
            } else {
                tv_fetch_code.setText(data.getOpneBoxKey());
                tv_code_desc.setVisibility(View.VISIBLE);
                tv_fetch_code.setVisibility(View.VISIBLE);
            }
            int orderStatus = Integer.valueOf(data.getOrderStatus());
            // Picks the icon, the date label and which time appears. 0 and -2 show the store time
            // with the edit icon. 1 and 4 show the pick time under the pickup label, and 2 and 5
            // show it under the recycling label, all with the call icon. Any other status keeps
            // the icon and label from the previous fill, with the store time set above.
            switch (orderStatus) {
                case 0://投递中 显示投递时间
                case -2://过期返回
                    iv_edit.setImageResource(R.mipmap.userinfo_edit);
                    tv_date_desc.setText("投递时间");
                    tv_pwd_date.setText(data.getStoreTime());
                    break;
                case 1://待取件
                    iv_edit.setImageResource(R.mipmap.phone_call);
                    tv_date_desc.setText("取件时间");
                    tv_pwd_date.setText(data.getPickTime());
                    break;
                case 2:
                    iv_edit.setImageResource(R.mipmap.phone_call);
                    tv_date_desc.setText("回收时间");
                    tv_pwd_date.setText(data.getPickTime());
                    break;
                case 4://已取件
                    iv_edit.setImageResource(R.mipmap.phone_call);
                    tv_date_desc.setText("取件时间");
                    tv_pwd_date.setText(data.getPickTime());
                    break;
                case 5://已回收
                    iv_edit.setImageResource(R.mipmap.phone_call);
                    tv_date_desc.setText("回收时间");
                    tv_pwd_date.setText(data.getPickTime());
                    break;
                default:
                    break;
            }
            iv_edit.setVisibility(View.VISIBLE);
            // Any non-zero privacy type turns the phone text red; zero keeps it black.
            if (data.getPrivacyType() != 0) {
                tv_user_phone.setTextColor(getResources().getColor(R.color.phone_red));
            } else {
                tv_user_phone.setTextColor(getResources().getColor(R.color.phone_black));
            }
            // When the phone field holds the literal "隐私面单" text, the number from getOrigUserPhone
            // is shown with its label. Otherwise both are hidden, so a previous order's value does
            // not linger.
            if (data.getUserPhone() != null && data.getUserPhone().equals("隐私面单")) {
                original_phone.setVisibility(View.VISIBLE);
                original_phone_desc.setVisibility(View.VISIBLE);
                original_phone.setText(data.getOrigUserPhone());
            } else {
                original_phone.setVisibility(View.GONE);
                original_phone_desc.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("OrderNewsLefte", "initData error", e);
        }
    }
}
