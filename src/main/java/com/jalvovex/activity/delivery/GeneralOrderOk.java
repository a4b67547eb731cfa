/*
 * Screen shown after a locker delivery, keyed by the order id passed in the launching intent.
 * onCreate reads the id and type extras and wires the buttons; each onResume rebuilds the re-open
 * link text and fetches the order, which getOrderInfo stores in orderNewModel and upUI renders.
 * The confirm paths (close-box button, back key or close icon then OK) post sendsuccess, save the
 * recipient phone and leave through continueToPost, while the cancel paths post cancelorder and
 * finish. Both exits post a BackFinishEvent on EventBus. orderNewModel stays null until the info
 * request succeeds, so the methods that read it check for null first.
 */
package com.jalvovex.activity.delivery;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.LocalUser;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.dao.DBLocalUserContorller;
import com.jalvovex.databinding.ActivityGeneralorderokBinding;
import com.jalvovex.dialog.PostBackDialog;
import com.jalvovex.dialog.PostSuccessDialog;
import com.jalvovex.event.BackFinishEvent;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.DialogUtils;
import com.jalvovex.utils.FTUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

//投递成功页
public class GeneralOrderOk extends BaseActivity {


    /**
     * Set only in getOrderInfo's success callback and replaced on every resume; read by upUI,
     * addLocalUser and continueToPost.
     */
    private OrderNewModel orderNewModel;
    /**
     * Taken from the "id" extra and sent as the only parameter of every request on this screen.
     */
    private String id;

    public ActivityGeneralorderokBinding binding;

    /**
     * Built on the first showSuccessDialog call and reused after that, so its click handlers are
     * bound once.
     */
    public PostSuccessDialog postSuccessDialog = null;

    /**
     * Defaults to 0 when the extra is absent and only chooses the tracked view name in onResume;
     * the order's own type label comes from orderNewModel.
     */
    private int type = 0;//1预约投递

    /**
     * Closes the flow after a finished delivery. orderNewModel is set only when getOrderInfo
     * succeeds; without it the scan screen is not reopened.
     */
    private void continueToPost() {

        // Posted before the type check, so listeners get the event whether or not the scan screen
        // is reopened.
        EventBus.getDefault().post(new BackFinishEvent());
        // Only orderType 1 returns to scanning with the saved selection and size; any other type,
        // or a model that never loaded, just finishes.
        if (orderNewModel != null && orderNewModel.getOrderType() == 1) {

            if (MyApplication.postSelectModel != null) {
                Intent intent = new Intent(GeneralOrderOk.this, ScanActivity.class)
                        .putExtra("data", MyApplication.postSelectModel)
                        .putExtra("size", GeneralOrder.selectSize);
                // With CLEAR_TOP and SINGLE_TOP, an existing ScanActivity in the task is brought
                // forward and the activities above it are closed, instead of a second copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityControUtils.startActivity(intent);
            }

        }
        // Runs on every path, so this screen always closes after a successful send.
        finish();
    }

    //添加常用的收件人信息
    private void addLocalUser() {

        if (orderNewModel == null) {
            return;
        }
        // A saved entry is looked up by the recipient phone and created only when missing, so
        // repeat deliveries to one phone add no duplicate.
        LocalUser localUser = DBLocalUserContorller.getInstance().queryOrderByCode(orderNewModel.getUserPhone());

        if (localUser == null) {
            //不存在 创建
            localUser = new LocalUser();
            localUser.setPhone(orderNewModel.getUserPhone());
            // The new entry carries only the phone number.
            DBLocalUserContorller.getInstance().addOrUpdateLocalUser(localUser);
        }


    }


    private void initListener(){

        // Each handler records the click with FTAutoTrack before doing its work.
        binding.titlebar.setLeftCloseImgClickListener(v -> GeneralOrderOk.this.onCloseClick(v));
        binding.tvOpenbox.setOnClickListener(v -> GeneralOrderOk.this.onOpenBoxClick(v));
        binding.tvCanlse.setOnClickListener(v -> GeneralOrderOk.this.onCancelOrderClick(v));
        binding.tvCloseBox.setOnClickListener(v -> GeneralOrderOk.this.onSendSuccessClick(v));

    }

    private void initViews() {


        // The span covers characters 0 to 4, the whole four-character link text, so only the
        // appended part shows in blue.
        SpannableString sp = new SpannableString("再次开箱");
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3F73FE")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // setText clears the old text before the append, so running this on every resume does not
        // stack the link twice.
        binding.tvOpenbox.setText("箱门异常？点击");

        binding.tvOpenbox.append(sp);

    }

    private void onCloseClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        showConfigDialog();
    }

    private void onOpenBoxClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        reOpenBox();
    }

    private void onCancelOrderClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Only the confirm button cancels the order; the other button just records the dialog
        // click.
        DialogUtils.showAlert(GeneralOrderOk.this, "提示", "确认要取消订单？", "确定", (dialog1, which) -> GeneralOrderOk.this.onCancelOrderConfirmed(dialog1, which), "取消", (dialog12, which) -> FTAutoTrack.trackDialog(dialog12, which));
    }

    private void onSendSuccessClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        sendSuccessAction();
    }

    private void onCancelOrderConfirmed(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        cancelPost();
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key never closes the screen directly; it opens the confirm dialog and returns
        // true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showConfigDialog();
            return true;
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        FTUtils.stopView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracked view name is the scheduled-delivery one only when the type extra was 1.
        FTUtils.startView(type == 1 ? "预约投递成功" : "普通投递成功");
        initViews();
        // Fetching here rather than in onCreate refreshes the order details each time the screen
        // comes back to the foreground.
        getOrderInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.theme_color).init();
        binding = ActivityGeneralorderokBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setBarBackgroundColor(ContextCompat.getColor(GeneralOrderOk.this, R.color.theme_color));
        binding.titlebar.setLeftBackColor(Color.WHITE);
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);


       initListener();




    }

    private void showConfigDialog() {
        // A new dialog is built on each call; its cancel choice cancels the order and its OK
        // choice confirms the delivery.
        Dialog dialog = new PostBackDialog(GeneralOrderOk.this, "恭喜，投递成功！", new PostBackDialog.DiloagClick() {
            @Override
            public void cancle() {

                cancelPost();
            }

            @Override
            public void ok() {
                sendSuccessAction();
            }

        });
        // Not cancelable, so the user has to pick one of the two choices to leave it.
        dialog.setCancelable(false);
        dialog.show();
    }


    private void showSuccessDialog() {

        if (postSuccessDialog == null) {

            postSuccessDialog = new PostSuccessDialog(GeneralOrderOk.this, "恭喜，投递成功！", new PostSuccessDialog.DiloagClick() {
                @Override
                public void cancle() {
                    // This screen is not finished here; CLEAR_TOP closes it only when a
                    // MainActivity already sits below it in the task.
                    Intent intent = new Intent(GeneralOrderOk.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    ScanActivity.openLight = false;
                    // Resetting the shared scan state means the next scan starts without the light
                    // on and without a chosen size.
                    GeneralOrder.selectSize = -1;


                }

                @Override
                public void ok() {
                    continueToPost();
                }

            });
            // Touching outside does not dismiss it, so one of the two buttons must be pressed.
            postSuccessDialog.setCanceledOnTouchOutside(false);

        }


        postSuccessDialog.show();
    }


    //投递成功
    public void sendSuccessAction() {
        Map<String, String> params = new HashMap<>();
        // The body is a single-entry map, for example {"id": "A1"}.
        params.put("id", id);
        RxHttp.postBody(RxhttpApi.sendsuccess)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))//感知生命周期，和Activity或Fragment绑定，页面销毁，请求关闭
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String o) {

                        // Runs before continueToPost because that call finishes the activity; it
                        // does nothing while orderNewModel is still null.
                        addLocalUser();

                        continueToPost();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // The screen stays open after the shared error handling, so the user can
                        // retry.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    //取消订单
    public void cancelPost() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RxHttp.postBody(RxhttpApi.cancelorder)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))//感知生命周期，和Activity或Fragment绑定，页面销毁，请求关闭
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String o) {
                        ToastUtils.show("取消成功！");
                        // Unlike the success path, cancelling never reopens the scan screen.
                        EventBus.getDefault().post(new BackFinishEvent());
                        GeneralOrderOk.this.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    //重新开箱
    public void reOpenBox() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RxHttp.postBody(RxhttpApi.reloadopenbox)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))//感知生命周期，和Activity或Fragment绑定，页面销毁，请求关闭
                .subscribe(new DefaultObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(String o) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    //获取快件信息
    public void getOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // A GET request, so the id travels as a query parameter rather than a body.
        RxHttp.get(RxhttpApi.orderinfo)
                .addAll(params)
                .asResponse(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))//感知生命周期，和Activity或Fragment绑定，页面销毁，请求关闭
                .subscribe(new DefaultObserver<OrderNewModel>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(OrderNewModel o) {
                        orderNewModel = o;
                        upUI();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // No toast here; a failed load leaves orderNewModel as it was, which is
                        // null on the first load.
                        super.onError(e);

                    }
                });
    }

    public void upUI() {

        binding.tvAddress.setText(orderNewModel.getLockerName());
        binding.tvYtostationcode.setText(orderNewModel.getLockerNo());
        // For box number 12 with size text "L" this shows "主柜    12箱    L".
        binding.tvBocNew.setText("主柜" + "    " + orderNewModel.getBoxNo() + "箱    " + orderNewModel.getSizeStr());
        binding.tvDanhao.setText(orderNewModel.getOrderNo());
        binding.tvPhone.setText(orderNewModel.getUserPhone());
        // Order types other than 1 and 2 leave the status label unchanged.
        switch (orderNewModel.getOrderType()) {

            case 1:
                binding.tvStat.setText("普通投递");
                break;
            case 2:
                binding.tvStat.setText("预约投递");
                break;

        }

    }


}
