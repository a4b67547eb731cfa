/*
 * Runs the quick actions on a pickup order: redeliver, intercept or release, open the box, resend
 * the SMS, and sign normally or abnormally. Most actions follow one path: an optional
 * ConfirmDialog, a progress dialog, and a POST with the order id. The request is bound to the
 * lifecycle owner, and a success toast is followed by Callback.onActionSuccess so the host can
 * refresh. Opening the box is the stateful path. It shares openBoxDialog, handler and retryCount:
 * one open request, then result queries repeated every 500 ms, which stop once the dialog is
 * closed or a final answer arrives.
 */
package com.jalvovex.util;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.toast.ToastUtils;
import com.jalvovex.dialog.ConfirmDialog;
import com.jalvovex.dialog.OpenBoxResultDialog;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.RedeliverRemindHelper;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 可复用的取件快捷操作控制器
 * - 重投提醒
 * - 拦截/恢复确认与请求
 * - 重投请求
 * - 开箱与结果轮询
 * - 短信重发
 * - 签收/异常签收/恢复
 */
public class OrderQuickActionsController {

    /**
     * Host hook called after every successful server action and when the open-box dialog is
     * dismissed.
     */
    public interface Callback {
        void onActionSuccess();
    }

    public final AppCompatActivity activity;
    public final FragmentManager fragmentManager;
    public final LifecycleOwner lifecycleOwner;
    public final Callback callback;

    // 开箱结果弹窗与轮询控制
    public OpenBoxResultDialog openBoxDialog;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the controller
     * must be built on a thread with a looper, normally the main thread, for the delayed polls to
     * run there.
     */
    public final Handler handler = new Handler();
    /**
     * Counts non-final open-box answers; it is reset to 0 each time an open request succeeds.
     */
    public int retryCount = 0;

    public OrderQuickActionsController(@NonNull AppCompatActivity activity,
                                       @NonNull FragmentManager fragmentManager,
                                       @NonNull LifecycleOwner lifecycleOwner,
                                       @NonNull Callback callback) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    // ========== 重投提醒 ==========

    /**
     * 重投提醒：
     * - 需要提醒时弹窗确认后重投
     * - 否则直接重投
     */
    public void oneClickRedeliver(int orderId, int status) {
        // When RedeliverRemindHelper says a reminder is needed for this status, redelivery waits
        // for the user to confirm; otherwise it is sent at once.
        if (RedeliverRemindHelper.shouldRemind(status)) {
            new ConfirmDialog(activity)
                    .setTitle("重投提醒")
                    .setMessage(RedeliverRemindHelper.buildRemindMessage(status))
                    .setOnConfirmListener(() -> redeliverAfterConfirm(orderId))
                    .show();
        } else {
            redeliverOrder(orderId);
        }
    }

    private void redeliverAfterConfirm(int orderId) {
        // 直接重投
        redeliverOrder(orderId);
    }

    // ========== 拦截 / 恢复 ==========

    public void toggleIntercept(int orderId, boolean isAllowed) {
        // isAllowed describes the current state: an allowed order is offered interception, and a
        // blocked one is offered release.
        if (isAllowed) {
            confirmIntercept(orderId);
        } else {
            confirmRelease(orderId);
        }
    }

    public final void confirmIntercept(int orderId) {
        new ConfirmDialog(activity)
                .setTitle("确认操作")
                .setMessage("是否要禁止本订单用户取件？")
                .setOnConfirmListener(() -> interceptOrder(orderId))
                .show();
    }

    public final void confirmRelease(int orderId) {
        new ConfirmDialog(activity)
                .setTitle("确认操作")
                .setMessage("恢复后用户可正常取件，确定恢复吗？")
                .setOnConfirmListener(() -> releaseOrder(orderId))
                .show();
    }

    private void interceptOrder(int orderId) {
        DialogTool.showProgressDialog(activity, "拦截中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // RxLife ties the subscription to lifecycleOwner, so the request is disposed with the host
        // instead of calling back into a dead screen.
        RxHttp.postBody(RxhttpApi.interceptOrder)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("拦截成功");
                        callback.onActionSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // super.onError runs the observer's shared error handling before the
                        // specific failure toast.
                        super.onError(e);
                        ToastUtils.show("拦截失败: " + e.getMessage());
                    }
                });
    }

    private void releaseOrder(int orderId) {
        DialogTool.showProgressDialog(activity, "恢复中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RxHttp.postBody(RxhttpApi.releaseOrder)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("已恢复，用户可正常取件");
                        callback.onActionSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show("恢复失败: " + e.getMessage());
                    }
                });
    }

    // ========== 开箱与结果轮询 ==========

    public void openBox(int orderId) {
        new ConfirmDialog(activity)
                .setTitle("确认操作")
                .setMessage("是否确认打开箱门？")
                .setOnConfirmListener(() -> openBoxAfterConfirm(orderId))
                .show();
    }

    private void openBoxAfterConfirm(int orderId) {
        showOpenBoxDialog(orderId);
    }

    /**
     * Replaces openBoxDialog with a new instance each time, including on reopen, so polling and
     * result handling always target the latest dialog.
     */
    public final void showOpenBoxDialog(final int orderId) {
        openBoxDialog = new OpenBoxResultDialog(activity);
        openBoxDialog.setOnActionClickListener(new OpenBoxResultDialog.OnActionClickListener() {
            @Override
            public void onConfirmRecycleClick() {
                // Confirm recycle maps to abnormal signing (orderStatus 2), and user pickup maps
                // to normal signing (orderStatus 1).
                signOrderAbnormal(orderId);
            }

            @Override
            public void onUserPickupClick() {
                signOrder(orderId);
            }

            @Override
            public void onReopenClick() {
                // Reopen repeats the whole flow: a new dialog, a new open request and a fresh
                // retry count.
                showOpenBoxDialog(orderId);
            }

            @Override
            public void onDismiss() {
                // Dismissing the dialog notifies the host whatever the outcome, so the list
                // refreshes even after a failed open.
                callback.onActionSuccess();
            }
        });
        // No progress dialog is used on this path; the result dialog's loading state covers the
        // wait, which is why the no-dialog observer follows.
        openBoxDialog.showLoading();
        openBoxDialog.show();

        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RxHttp.postBody(RxhttpApi.openCheck)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultNoDialogObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        // Reset before the first query, so each open attempt gets its own six
                        // tries.
                        retryCount = 0;
                        checkOpenBoxResult(orderId);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // The dialog may already be closed when the error arrives; showing a state
                        // on it is only done while it is visible.
                        if (openBoxDialog != null && openBoxDialog.isShowing()) {
                            openBoxDialog.showFailed();
                        }
                        ToastUtils.show("开箱请求失败: " + e.getMessage());
                    }
                });
    }

    public final void checkOpenBoxResult(final int orderId) {
        // Polling ends silently once the dialog is gone; a delayed retry posted earlier then does
        // nothing.
        if (openBoxDialog == null || !openBoxDialog.isShowing()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("type", "106");

        RxHttp.get(RxhttpApi.openboxresult)
                .addAll(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(s -> handleOpenBoxResult(orderId, s), this::handleOpenBoxError);
    }

    /**
     * Runs on each result answer; a final answer updates the dialog, and anything else schedules
     * another query through handler.
     */
    private void handleOpenBoxResult(final int orderId, String resultCodeStr) throws Throwable {
        if (openBoxDialog == null || !openBoxDialog.isShowing()) {
            return;
        }
        int resultCode;
        // Server codes are remapped before use: "1" means success, "2" means failure, and "0" or
        // any other string means still pending. For example, "2" becomes 1, and the dialog shows
        // failure.
        switch (resultCodeStr) {
            case "0":
                resultCode = 2;
                break;
            case "1":
                resultCode = 0;
                break;
            case "2":
                resultCode = 1;
                break;
            default:
                resultCode = -1;
                break;
        }

        // 0: 成功；1: 失败；其余继续轮询，最多 6 次
        switch (resultCode) {
            case 0:
                openBoxDialog.showSuccess();
                break;
            case 1:
                openBoxDialog.showFailed();
                break;
            default:
                // Example: five pending answers raise the count to 1 through 5, and each schedules
                // a query 500 ms later. The sixth reaches 6 and shows failure, so at most six
                // queries run after one open request.
                retryCount++;
                if (retryCount < 6) {
                    handler.postDelayed(() -> checkOpenBoxResult(orderId), 500);
                } else {
                    openBoxDialog.showFailed();
                }
                break;
        }
    }

    /**
     * Any failed result query ends polling at once; no retry is scheduled on transport errors.
     */
    private void handleOpenBoxError(Throwable e) throws Throwable {
        if (openBoxDialog != null && openBoxDialog.isShowing()) {
            openBoxDialog.showFailed();
        }
        ToastUtils.show("获取开箱结果失败: " + e.getMessage());
    }

    // ========== 重投 ==========

    public final void redeliverOrder(int orderId) {
        // Used by the reminder path both directly and after confirmation, so the request itself
        // has no prompt.
        DialogTool.showProgressDialog(activity, "重投中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RxHttp.postBody(RxhttpApi.oneKeySend)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("重投成功");
                        callback.onActionSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show("重投失败: " + e.getMessage());
                    }
                });
    }

    // ========== 重发短信 ==========

    public void resendSms(int orderId) {
        DialogTool.showProgressDialog(activity, "发送中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        RxHttp.postBody(RxhttpApi.reloadsendSms)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("短信发送成功！");
                        callback.onActionSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Unlike the other actions, the raw error message is shown with no prefix.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    // ========== 签收 / 异常签收 ==========

    public final void signOrder(int orderId) {
        DialogTool.showProgressDialog(activity, "签收中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // Signing and abnormal signing post to the same endpoint and differ only in orderStatus: 1
        // here and 2 in signOrderAbnormal.
        map.put("orderStatus", 1);
        RxHttp.postBody(RxhttpApi.signOrder)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("签收成功");
                        callback.onActionSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show("签收失败: " + e.getMessage());
                    }
                });
    }

    public final void signOrderAbnormal(int orderId) {
        DialogTool.showProgressDialog(activity, "处理中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // Reached only from the open-box dialog's recycle action in this class; it shares the
        // signOrder endpoint.
        map.put("orderStatus", 2);
        RxHttp.postBody(RxhttpApi.signOrder)
                .setBody(map)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(lifecycleOwner))
                .subscribe(new DefaultObserver<String>(fragmentManager) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show("异常签收成功");
                        callback.onActionSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.show("异常签收失败: " + e.getMessage());
                    }
                });
    }
}
