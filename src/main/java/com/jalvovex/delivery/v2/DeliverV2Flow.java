/*
 * Runs one locker open-box attempt from request to completion. start() posts a deliver request and
 * arms two timers: a 6.5s timer that shows a provisional timeout dialog and keeps listening, and a
 * 16s watchdog that gives up if no order id has arrived. The open result can come from the HTTP
 * reply, from an MQTT event passed to onMqttOpenResult, or from the courier confirming in the
 * waiting dialog, and handleOpenStatus turns each of these into a result dialog. The dialog's
 * buttons lead to complete, reopen, cancel-open or fault report. The shared fields active,
 * finished, requestId, cancelMode, awaitingLateResult and manualRequestId decide whether a
 * callback is applied, handled in the background or dropped, and resetFlow clears them before the
 * host is told the outcome.
 */
package com.jalvovex.delivery.v2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.jalvovex.bean.CompleteV2Result;
import com.jalvovex.bean.DeliverV2Config;
import com.jalvovex.bean.DeliverV2Result;
import com.jalvovex.bean.OpenResultEvent;
import com.jalvovex.bean.PrecheckModel;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.bean.TipsModel;
import com.jalvovex.dialog.DeliverResultDialog;
import com.jalvovex.dialog.OpenBoxWaitingDialog;
import com.jalvovex.httputil.ServerException;
import com.jalvovex.utils.diag.DiagLog;
import com.jalvovex.utils.diag.PerfTrace;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import rxhttp.RxHttp;

/**
 * v2 投递流程：deliver 开箱 → 等待结果（HTTP / MQTT）→ 展示结果 → complete。
 */
public class DeliverV2Flow {

    /** Activity 侧回调 */
    public interface Host {
        /**
         * Supplies the activity that owns both dialogs and that binds the config, deliver and
         * cancel-open requests to its lifecycle through RxLife.
         */
        FragmentActivity activity();

        /** deliver 返回订单 id 后回调 */
        void onV2OrderCreated(String orderNo);

        /** 自动开箱成功 */
        void onV2AutoOpened(String orderNo);

        /** v2 流程结束，调用方做收尾 */
        void onV2Finished(boolean openSuccess, SizeNumer sizeNumer);

        /** Box counts answered after the flow ended, by complete or a late deliver reply. */
        void onV2BoxRemain(SizeNumer sizeNumer);

        /** deliver 服务端业务错误 */
        void onV2ServerError(int errno, String msg);

        /** 结果弹窗中点击上报故障 */
        void onV2ReportFault(String orderNo);

        /**
         * Called on every successful open, including auto-open and an early manual confirmation.
         */
        void playSuccessSound();
    }

    /**
     * Sent as holdMs in both the deliver and the cancel-open request bodies; the client's own 6.5s
     * and 16s timers are separate values in scheduleWaitTimeouts.
     */
    private static final int HOLD_MS = 4000;

    private final Host host;
    /**
     * Runs the wait timers and the box-remain handling posted from onCompleteOk on the main
     * looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced only when fetchConfig succeeds; a failed fetch leaves the previous value, or null
     * if none was ever fetched.
     */
    private DeliverV2Config config;
    private String configLockerNo;

    /**
     * True from start until resetFlow or completeManually; while true, start refuses a second run,
     * and deliver and MQTT results for the current requestId are applied.
     */
    private boolean active;
    private boolean autoOpen;
    /** 取消模式：开箱用于取回包裹 */
    private boolean cancelMode;
    private String lockerNo;
    /**
     * Caller-supplied request fields; every deliver request, including reopens, copies them as its
     * base body.
     */
    private Map<String, String> extraParams;

    private String orderNo;
    /** 上次投递的单号与 requestId，同单重提时复用 requestId */
    private String lastOrderNo;
    /**
     * Kept across runs, so a resubmit of the same orderNo sends the same requestId again.
     */
    private String cachedRequestId;
    /** deliver 返回的订单 id */
    private Long orderId;
    /**
     * boxNo and userPhone come from the deliver reply and are shown in the result dialog.
     */
    private String boxNo;
    private String userPhone;

    /** 6.5s 展示超时后仍在等待晚到的 deliver 结果 */
    private boolean awaitingLateResult;
    /** 等待晚到结果期间用户选择的动作（cancel / reopen） */
    private String pendingAction;
    /**
     * Both runnables are kept so that cancelPendingTasks can remove exactly the callbacks posted
     * by the last scheduleWaitTimeouts.
     */
    private Runnable waitTimeoutTask;
    private Runnable watchdogTask;
    /** 当前 deliver 请求的 requestId */
    private String requestId;
    /** 当前请求，流程结束时 dispose */
    private Disposable requestDisposable;

    /**
     * Counts deliver and cancel-open requests in this run, reopens included; it is sent in
     * clientPerf.
     */
    private int apiCount;
    /**
     * Counts FAIL and TIMEOUT outcomes outside cancel mode; once it reaches 3, the result dialog
     * offers a fault report.
     */
    private int failCount;
    /**
     * One of none, mqtt, manual, http, or the openVia value returned by the server; it restarts at
     * none for each new open attempt.
     */
    private String openVia = "none";

    /**
     * Millisecond epoch timestamps for clientPerf: tap at start, last request sent, last response
     * or failure, and the time the result was first shown.
     */
    private long startTs;
    private long requestTs;
    private long responseTs;
    private long shownTs;

    /** 订单 id 未回前先到的 MQTT 开箱事件 */
    private OpenResultEvent earlyOpenEvent;
    /**
     * Set once a result is shown; after that, deliver replies only forward the box remain, and
     * MQTT events are consumed without effect.
     */
    private boolean finished;

    /** v1 性能埋点时间点 */
    private long v1TapTs;
    /**
     * The v1 path keeps its own timestamps, so it never touches the v2 fields above.
     */
    private long v1RespTs;

    /**
     * Created lazily and reused for every outcome; only release drops it.
     */
    private DeliverResultDialog resultDialog;
    private OpenBoxWaitingDialog waitingDialog;

    /** precheck 未通过时的 reason，非空时拒绝 start */
    private String precheckReason;
    /** 提前手动确认时的 requestId，结果回来后后台补 complete，不挂弹窗 */
    private String manualRequestId;

    public DeliverV2Flow(@NonNull Host host) {
        this.host = host;
    }

    /**
     * Always reports the v2 flow as enabled.
     */
    public boolean isEnabled() {
        return true;
    }

    /** 拉取 v2 配置 */
    public void fetchConfig(String lockerNo) {
        // Stored before the request, so it is set even when the fetch fails.
        configLockerNo = lockerNo;
        Map<String, Object> param = new HashMap<>();
        param.put("lockerNo", lockerNo);
        RxHttp.get(RxhttpApi.v2Config)
                .addAll(param)
                .asResponse(DeliverV2Config.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(host.activity()))
                .subscribe(new DefaultNoDialogObserver<DeliverV2Config>() {
                    @Override
                    public void onSuccess(DeliverV2Config data) {
                        config = data;
                        DiagLog.i("DELIVER_V2", "config lockerNo=" + lockerNo
                                + " version=" + data.getDeliverVersion()
                                + " holdMs=" + data.getHoldMs()
                                + " precheckOk=" + (data.getPrecheck() == null || data.getPrecheck().isOk()));
                        // A failing precheck stored here makes later start calls refuse to run
                        // until a passing precheck clears it.
                        applyPrecheck(data.getPrecheck());
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        // On failure, config and precheckReason keep their previous values.
                        DiagLog.i("DELIVER_V2", "config 失败，使用默认配置: " + e.getMessage());
                    }
                });
    }

    /**
     * prepare 请求，返回结果中的 precheck 会被应用。
     */
    public Observable<TipsModel> prepareObservable(String lockerNo, String orderNo, String userPhone, int size) {
        // The request is cold and not lifecycle-bound; it is sent only when the caller subscribes.
        // userPhone is added only when it is non-empty, and size only when it is positive.
        Map<String, Object> param = new HashMap<>();
        param.put("lockerNo", lockerNo);
        param.put("orderNo", orderNo);
        if (!TextUtils.isEmpty(userPhone)) {
            param.put("userPhone", userPhone);
        }
        if (size > 0) {
            param.put("size", size);
        }
        return RxHttp.postBody(RxhttpApi.v2Prepare)
                .setBody(param)
                .asResponse(TipsModel.class)
                .compose(RxhttpUtils.genTransformer())
                .doOnNext(tips -> onPrecheckTips(tips));
    }

    private void onPrecheckTips(TipsModel tips) throws Throwable {
        applyPrecheck(tips.getPrecheck());
    }

    /**
     * precheck 未通过时缓存 reason 并 toast；通过则清除。
     */
    private void applyPrecheck(PrecheckModel precheck) {
        // A missing precheck counts as a pass.
        if (precheck == null || precheck.isOk()) {
            // 放行则清掉上次缓存的 reason
            precheckReason = null;
            return;
        }
        // The reason is stored even when empty, but start blocks only on a non-empty reason, so a
        // failed precheck with an empty reason still lets the flow start.
        precheckReason = precheck.getReason();
        if (!TextUtils.isEmpty(precheck.getReason())) {
            ToastUtils.show(precheck.getReason());
        }
    }

    /**
     * 启动 v2 流程。
     *
     * @param autoOpen 自动开箱
     */
    public boolean start(Map<String, String> extraParams, boolean autoOpen, final String lockerNo) {
        // Every path returns true. A rejection is reported only through the toast and, on precheck
        // failure, onV2Finished(false, null).
        if (active) {
            ToastUtils.show("投递进行中，请稍候");
            return true;
        }
        // precheck 未通过：提示 reason，不进入流程
        if (!TextUtils.isEmpty(precheckReason)) {
            ToastUtils.show(precheckReason);
            host.onV2Finished(false, null);
            return true;
        }
        active = true;
        this.autoOpen = autoOpen;
        this.lockerNo = lockerNo;
        this.extraParams = extraParams;
        // A null orderNo in extraParams is allowed, but then the requestId is always fresh.
        orderNo = extraParams.get("orderNo");
        userPhone = extraParams.get("userPhone");
        orderId = null;
        boxNo = null;
        apiCount = 0;
        failCount = 0;
        openVia = "none";
        finished = false;
        cancelMode = false;
        earlyOpenEvent = null;
        // 同一单号重复提交沿用上次 requestId，新单号生成新的
        startTs = System.currentTimeMillis();
        shownTs = 0L;
        // Example: starting order A twice in a row reuses the first id; starting A, then B, then A
        // generates three ids. Reopens create new requestIds without updating cachedRequestId, so
        // a later restart of the same order sends the id from the original start.
        requestId = orderNo != null && orderNo.equals(lastOrderNo) && cachedRequestId != null
                ? cachedRequestId : UUID.randomUUID().toString().replace("-", "");
        cachedRequestId = requestId;
        lastOrderNo = orderNo;

        DiagLog.i("DELIVER_V2", "start orderNo=" + orderNo + " auto=" + autoOpen
                + " reqId=" + requestId);
        showWaitingDialog();
        requestDeliver(null);
        return true;
    }

    private void requestDeliver(Long retryOrderId) {
        // Copies the map so that the added requestId, clientTs and retryOrderId never leak into
        // the caller's extraParams across reopens.
        Map<String, Object> param = new HashMap<>(extraParams);
        param.put("requestId", requestId);
        param.put("clientTs", startTs);
        param.put("holdMs", HOLD_MS);
        // Present only for a reopen, where the server already assigned the order id.
        if (retryOrderId != null) {
            param.put("retryOrderId", retryOrderId);
        }
        apiCount++;
        requestTs = System.currentTimeMillis();
        PerfTrace.begin("openbox_wait");
        // Restarts both timers for this request and clears any awaitingLateResult and
        // pendingAction left from the previous attempt.
        scheduleWaitTimeouts();
        // The captured id lets the callbacks recognise a reply to a superseded request after a
        // reopen or a reset.
        final String reqId = requestId;
        requestDisposable = RxHttp.postBody(RxhttpApi.v2Deliver)
                .setBody(param)
                .asResponse(DeliverV2Result.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(host.activity()))
                .subscribe(
                        result -> onDeliverResult(result, reqId),
                        e -> onDeliverFailure(e, reqId)
                );
    }

    /**
     * The manual branch is checked before the active check, because completeManually already set
     * active to false while still expecting this reply.
     */
    private void onDeliverResult(DeliverV2Result result, String reqId) {
        // 手动确认后的结果：只在后台补 complete，不挂 UI
        if (manualRequestId != null && manualRequestId.equals(reqId)) {
            manualRequestId = null;
            DiagLog.i("DELIVER_V2", "手动确认后结果回来 orderId=" + result.getOrderId()
                    + " openStatus=" + result.getOpenStatus() + "，后台补 complete");
            // Without an order id, there is nothing to complete in the background, so the reply is
            // dropped.
            if (result.getOrderId() != null) {
                host.onV2OrderCreated(String.valueOf(result.getOrderId()));
                completeOrderBackground(result.getOrderId(), "done");
            }
            return;
        }
        // Drops replies after a reset, or replies belonging to an earlier requestId.
        if (!active || !reqId.equals(requestId)) {
            return;
        }
        // Stops both timers so the watchdog cannot fail a flow that has already received its
        // answer.
        cancelPendingTasks();
        responseTs = System.currentTimeMillis();
        orderId = result.getOrderId();
        boxNo = result.getBoxNo();
        // Server values override the local ones only when they are non-empty.
        if (!TextUtils.isEmpty(result.getOrderNo())) {
            orderNo = result.getOrderNo();
        }
        if (!TextUtils.isEmpty(result.getUserPhone())) {
            userPhone = result.getUserPhone();
        }
        if (orderId != null) {
            host.onV2OrderCreated(String.valueOf(orderId));
        }
        int openStatus = result.getOpenStatus();
        String via = result.getOpenVia();
        // Reached when the 6.5s timer already showed TIMEOUT; the reply now either runs the user's
        // queued action or updates that dialog.
        if (awaitingLateResult) {
            // 6.5s 展示超时后才回：按晚到结果处理
            awaitingLateResult = false;
            DiagLog.i("DELIVER_V2", "服务端结果晚到 orderId=" + orderId
                    + " openStatus=" + openStatus + " pendingAction=" + pendingAction);
            if (pendingAction != null) {
                String action = pendingAction;
                pendingAction = null;
                // 执行等待期间用户选择的动作
                if (orderId == null) {
                    ToastUtils.show("订单信息缺失，请重新扫描");
                    finishFlow(false, null);
                    return;
                }
                if ("cancel".equals(action)) {
                    startCancel();
                } else {
                    // Mirrors the dialog's reopen: a fresh requestId plus retryOrderId, which
                    // reschedules the timers and clears awaitingLateResult again.
                    finished = false;
                    openVia = "none";
                    requestId = UUID.randomUUID().toString().replace("-", "");
                    showWaitingDialog();
                    requestDeliver(orderId);
                }
                return;
            }
            // The dialog is updated only if it is still showing. Status 1 replaces it with the
            // success path; 2 and other values re-show FAIL or TIMEOUT without counting another
            // failure.
            if (resultDialog != null && resultDialog.isShowing()) {
                if (openStatus == 1) {
                    openVia = via != null ? via : "http";
                    resultDialog.dismiss();
                    onOpenedSuccess(result.getBoxRemain());
                } else if (openStatus == 2) {
                    showResultDialog(DeliverResultDialog.Mode.FAIL, result.getBoxRemain());
                } else {
                    showResultDialog(DeliverResultDialog.Mode.TIMEOUT, result.getBoxRemain());
                }
            }
            return;
        }
        // 订单 id 回来前先到的 MQTT 开箱事件
        if (earlyOpenEvent != null && orderId != null && orderId.equals(earlyOpenEvent.orderId)) {
            if (earlyOpenEvent.isOpen) {
                via = "mqtt";
                openStatus = 1;
            }
            earlyOpenEvent = null;
        }
        DiagLog.i("DELIVER_V2", "deliver resp orderId=" + orderId
                + " box=" + boxNo + " openStatus=" + openStatus
                + " via=" + via + " wait=" + result.getWaitMs()
                + " cost=" + (responseTs - requestTs) + " replay=" + result.isReplay());

        // A result is already on screen, so this reply must not show a second dialog.
        if (finished) {
            // 结果已展示，只处理余量
            onBoxRemain(result.getBoxRemain());
            return;
        }
        // A reply without openVia is attributed to HTTP.
        openVia = via != null ? via : "http";
        PerfTrace.end("openbox_wait", "result=" + openStatus + " by=" + openVia + " flow=v2");
        handleOpenStatus(openStatus, result.getBoxRemain());
    }

    private void onBoxRemain(SizeNumer sizeNumer) {
        host.onV2BoxRemain(sizeNumer);
    }

    /**
     * Status 1 means opened and 2 means failed; any other value, including the client's 0 from the
     * 6.5s timer, is treated as uncertain. In cancel mode, everything except 1 becomes
     * CANCEL_NOT_OPENED, failCount is not touched, and finished is set immediately.
     */
    private void handleOpenStatus(int openStatus, final SizeNumer sizeNumer) {
        dismissWaitingDialog();
        if (cancelMode) {
            // 取消模式：按真实开箱结果展示
            finished = true;
            showResultDialog(openStatus == 1 ? DeliverResultDialog.Mode.CANCEL_OPENED
                    : DeliverResultDialog.Mode.CANCEL_NOT_OPENED, sizeNumer);
        } else if (openStatus == 1) {
            onOpenedSuccess(sizeNumer);
        } else if (openStatus == 2) {
            // 开箱失败
            failCount++;
            showResultDialog(DeliverResultDialog.Mode.FAIL, sizeNumer);
        } else {
            // 开箱超时，结果不确定
            failCount++;
            showResultDialog(DeliverResultDialog.Mode.TIMEOUT, sizeNumer);
        }
    }

    /**
     * Marks the result shown and reports success. Auto-open ends the flow right away through
     * onV2AutoOpened instead of onV2Finished, and no dialog or complete request is involved.
     */
    private void onOpenedSuccess(final SizeNumer sizeNumer) {
        finished = true;
        shownTs = System.currentTimeMillis();
        PerfTrace.end("deliver_total", "result=success flow=v2 via=" + openVia
                + " api=" + apiCount);
        DiagLog.i("DELIVER_V2", "opened orderId=" + orderId
                + " e2e=" + (shownTs - startTs) + "ms via=" + openVia);

        host.playSuccessSound();

        if (autoOpen) {
            // 自动开箱：上报性能并直接结束流程，不弹结果框
            String orderNo = String.valueOf(this.orderId);
            uploadOpenPerf();
            resetFlow();
            host.onV2AutoOpened(orderNo);
            return;
        }
        showResultDialog(DeliverResultDialog.Mode.SUCCESS, sizeNumer);
    }

    /**
     * Example: a request sent at t=0 shows the provisional timeout at 6.5s, and at 16s the
     * watchdog fails the flow if still no order id has arrived. Each new request restarts both
     * clocks.
     */
    private void scheduleWaitTimeouts() {
        cancelPendingTasks();
        awaitingLateResult = false;
        pendingAction = null;
        // 6.5s 展示超时，16s 硬超时
        waitTimeoutTask = this::onWaitTimeout;
        mainHandler.postDelayed(waitTimeoutTask, 6500L);
        watchdogTask = this::onWatchdogTimeout;
        mainHandler.postDelayed(watchdogTask, 16000L);
    }

    /**
     * 6.5s 未收到结果：展示开箱超时，并继续等待晚到的 deliver 结果。
     */
    private void onWaitTimeout() {
        // Ignored once a result is shown or the flow has ended, so a late timer never overrides a
        // real result.
        if (!active || finished) {
            return;
        }
        awaitingLateResult = true;
        DiagLog.i("DELIVER_V2", "App 等待 6500ms 服务端未回包，展示开箱超时 orderNo=" + orderNo
                + " cancelMode=" + cancelMode);
        // openbox_wait is begun only in requestDeliver, so a cancel-open attempt has no trace to
        // end.
        if (!cancelMode) {
            PerfTrace.end("openbox_wait", "result=0 by=client_timeout flow=v2");
        }
        // In cancel mode, this shows CANCEL_NOT_OPENED and sets finished, so a cancel-open reply
        // arriving after 6.5s is ignored.
        handleOpenStatus(0, null);
    }

    /**
     * 16s 仍未拿到订单 id：取消请求并按失败处理。
     */
    private void onWatchdogTimeout() {
        // Any received order id means the deliver reply has been handled. Cancel-open always runs
        // with an order id, so this watchdog never fires for it.
        if (!active || orderId != null) {
            return;
        }
        DiagLog.e("DELIVER_V2", "deliver 硬超时 16000ms 无响应 orderNo=" + orderNo);
        // Disposing prevents the real reply from arriving after the failure has been reported.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // Removes the TIMEOUT dialog shown by the 6.5s timer before the failure path shows its
        // toast.
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        // Passing the current requestId makes the stale check pass; a RuntimeException takes the
        // network-error branch.
        onDeliverFailure(new RuntimeException("watchdog timeout"), requestId);
    }

    /**
     * Uses the same manual-then-stale ordering as onDeliverResult.
     */
    private void onDeliverFailure(Throwable e, String reqId) {
        // 手动确认后的请求失败：只记日志
        if (manualRequestId != null && manualRequestId.equals(reqId)) {
            manualRequestId = null;
            DiagLog.e("DELIVER_V2", "手动确认后 deliver 失败（服务端 3 分钟超时任务兜底）: "
                    + e.getMessage());
            return;
        }
        if (!active || !reqId.equals(requestId)) {
            return;
        }
        cancelPendingTasks();
        responseTs = System.currentTimeMillis();
        PerfTrace.cancel("openbox_wait");
        dismissWaitingDialog();
        // For a server business error, the host gets the errno and message first, then
        // onV2Finished(false); any other throwable only shows a generic retry toast.
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            DiagLog.i("DELIVER_V2", "deliver 服务端错误 errno=" + se.getErrno()
                    + " msg=" + se.getReturnMsg());
            if (!TextUtils.isEmpty(se.getReturnMsg())) {
                ToastUtils.show(se.getReturnMsg());
            }
            resetFlow();
            host.onV2ServerError(se.getErrno(), se.getReturnMsg());
            host.onV2Finished(false, null);
        } else {
            DiagLog.e("DELIVER_V2", "deliver 网络异常: " + e.getMessage());
            ToastUtils.show("网络异常，请重试");
            resetFlow();
            host.onV2Finished(false, null);
        }
    }

    /**
     * The listener is replaced on every call so that the buttons act on this outcome's sizeNumer.
     * The show is skipped if the activity is finishing or destroyed, although the listener is
     * still installed.
     */
    private void showResultDialog(DeliverResultDialog.Mode mode, final SizeNumer sizeNumer) {
        if (resultDialog == null) {
            resultDialog = new DeliverResultDialog(host.activity());
        }
        resultDialog.setListener(new DeliverResultDialog.Listener() {
            @Override
            public void onDone() {
                // Without an order id, this ends the flow as a success and leaves the complete
                // request to the late reply.
                if (orderId == null) {
                    completeManually();
                    return;
                }
                completeOrder("done", sizeNumer);
            }

            @Override
            public void onCancel() {
                // Queues the cancel for the late reply and shows the waiting dialog again; outside
                // that wait, startCancel ends the flow as failed when no id exists.
                if (orderId == null && awaitingLateResult) {
                    // 等待晚到结果期间点取消：结果回来后自动取消
                    pendingAction = "cancel";
                    ToastUtils.show("正在等服务端返回，稍后自动取消");
                    showWaitingDialog();
                    return;
                }
                startCancel();
            }

            @Override
            public void onCancelDone() {
                completeOrder("cancel", sizeNumer);
            }

            @Override
            public void onReopen() {
                if (orderId == null) {
                    if (awaitingLateResult) {
                        // 等待晚到结果期间点重新开箱：结果回来后自动重新投递
                        pendingAction = "reopen";
                        ToastUtils.show("正在等服务端返回，稍后自动重新开箱");
                        showWaitingDialog();
                        return;
                    }
                    ToastUtils.show("订单信息缺失，请重新扫描");
                    finishFlow(false, sizeNumer);
                    return;
                }
                DiagLog.i("DELIVER_V2", "reopen orderId=" + orderId + " cancelMode=" + cancelMode);
                // Clearing finished lets the next result be shown again.
                finished = false;
                // 新一轮开箱的 via 从 none 起算
                openVia = "none";
                // In cancel mode, a reopen repeats cancel-open instead of redelivering.
                if (cancelMode) {
                    requestCancelOpen();
                } else {
                    // 重新开箱：新 requestId，带 retryOrderId 重投
                    requestId = UUID.randomUUID().toString().replace("-", "");
                    showWaitingDialog();
                    requestDeliver(orderId);
                }
            }

            @Override
            public void onReportFault() {
                // This is the order id string ("null" without one), captured before resetFlow. The
                // host receives onV2ReportFault instead of onV2Finished.
                String orderNo = String.valueOf(orderId);
                resetFlow();
                host.onV2ReportFault(orderNo);
            }
        });
        // 失败 3 次及以上显示上报故障
        if (!host.activity().isFinishing() && !host.activity().isDestroyed()) {
            resultDialog.show(mode, boxNo, orderNo, userPhone, failCount >= 3);
        }
    }

    private void showWaitingDialog() {
        // Built once and reused; release drops it so that the next show builds one for the current
        // activity.
        if (waitingDialog == null) {
            // 等待弹窗不可取消，只能通过手动确认按钮或超时关闭
            waitingDialog = new OpenBoxWaitingDialog(host.activity(), this::onWaitingDialogConfirm);
            waitingDialog.setCanceledOnTouchOutside(false);
            waitingDialog.setCancelable(false);
        }
        // Updated on every show because the same instance serves both the delivery and the cancel
        // attempts.
        waitingDialog.setCancelMode(cancelMode);
        // Avoids a second show while visible; unlike the result dialog, only isFinishing is
        // checked here.
        if (!waitingDialog.isShowing() && !host.activity().isFinishing()) {
            waitingDialog.show();
        }
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Can be called repeatedly; fields are nulled so a later call removes nothing stale.
     */
    private void cancelPendingTasks() {
        if (waitTimeoutTask != null) {
            mainHandler.removeCallbacks(waitTimeoutTask);
        }
        waitTimeoutTask = null;
        if (watchdogTask != null) {
            mainHandler.removeCallbacks(watchdogTask);
        }
        watchdogTask = null;
    }

    /** 等待弹窗中快递员手动确认箱门已开：订单 id 未回时走提前确认 */
    private void onWaitingDialogConfirm() {
        // Without an order id, nothing can be completed yet, so this falls to completeManually.
        if (orderId == null) {
            completeManually();
            return;
        }
        DiagLog.i("DELIVER_V2", "快递员手动确认箱门已开 orderId=" + orderId
                + " cancelMode=" + cancelMode);
        openVia = "manual";
        if (cancelMode) {
            // 取消模式：直接提交 cancel
            completeOrder("cancel", null);
        } else {
            onOpenedSuccess(null);
        }
    }

    /**
     * 快递员提前手动确认（订单号未回）：按成功结束流程，
     * 服务端稍后返回订单 id 时后台补 complete（不挂弹窗、不改 UI）。
     */
    private void completeManually() {
        // Resets state by hand instead of calling resetFlow, because resetFlow would dispose the
        // pending deliver request that still has to create the order.
        DiagLog.i("DELIVER_V2", "快递员提前手动确认（订单号未回）orderNo=" + orderNo
                + " reqId=" + requestId);
        // Routes the eventual reply to the background branch, which reports the order id and sends
        // complete "done".
        manualRequestId = requestId;
        openVia = "manual";
        finished = true;
        shownTs = System.currentTimeMillis();
        PerfTrace.end("openbox_wait", "result=1 by=manual flow=v2");
        PerfTrace.end("deliver_total", "result=success flow=v2 via=manual api=" + apiCount);
        cancelPendingTasks();
        dismissWaitingDialog();
        host.playSuccessSound();
        ToastUtils.show("投递成功！");
        // 不 dispose 请求，让结果仍能回到 manualRequestId 分支
        requestDisposable = null;
        active = false;
        cancelMode = false;
        earlyOpenEvent = null;
        // Success is reported with no box remain, since no reply has been seen.
        host.onV2Finished(true, null);
    }

    /** 开始取消：进入取消模式并请求开箱 */
    private void startCancel() {
        // Cancel-open needs an order id; without one, the flow ends as failed.
        if (orderId == null) {
            finishFlow(false, null);
            return;
        }
        cancelMode = true;
        finished = false;
        // 取消开箱的 via 从 none 起算
        openVia = "none";
        DiagLog.i("DELIVER_V2", "cancel start orderId=" + orderId);
        requestCancelOpen();
    }

    /** 请求取消开箱 */
    private void requestCancelOpen() {
        // Because orderId is set here, the watchdog always exits early, and only the 6.5s timer
        // can end a silent cancel-open.
        showWaitingDialog();
        apiCount++;
        requestTs = System.currentTimeMillis();
        scheduleWaitTimeouts();
        requestDisposable = RxHttp.postForm(RxhttpApi.v2CancelOpen)
                .add("orderId", orderId)
                .add("holdMs", HOLD_MS)
                .asResponse(DeliverV2Result.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(host.activity()))
                .subscribe(this::onCancelOpenResponse, this::onCancelOpenError);
    }

    /**
     * orderId is non-null here, because cancel-open is only requested after startCancel or a
     * reopen has checked it.
     */
    private void onCancelOpenResponse(DeliverV2Result result) throws Throwable {
        cancelPendingTasks();
        responseTs = System.currentTimeMillis();
        int openStatus = result.getOpenStatus();
        // MQTT 先到兜底同正常分支
        if (earlyOpenEvent != null && orderId.equals(earlyOpenEvent.orderId)) {
            if (earlyOpenEvent.isOpen) {
                openStatus = 1;
            }
            earlyOpenEvent = null;
        }
        DiagLog.i("DELIVER_V2", "cancel-open resp orderId=" + orderId
                + " openStatus=" + openStatus + " via=" + result.getOpenVia());
        // True when MQTT or the 6.5s timer already showed the cancel outcome; this reply then
        // changes nothing.
        if (finished) {
            return;
        }
        handleOpenStatus(openStatus, result.getBoxRemain());
    }

    private void onCancelOpenError(Throwable e) throws Throwable {
        cancelPendingTasks();
        dismissWaitingDialog();
        // A ServerException with an empty message shows no toast; the flow still records the box
        // as not opened.
        String msg = e instanceof ServerException
                ? ((ServerException) e).getReturnMsg() : "网络异常，请重试";
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        DiagLog.e("DELIVER_V2", "cancel-open 失败: " + e.getMessage());
        // 取消开箱失败：展示未开
        finished = true;
        showResultDialog(DeliverResultDialog.Mode.CANCEL_NOT_OPENED, null);
    }

    /**
     * action is "done" or "cancel". Without an order id, the flow ends as failed with no request.
     * shownTs is filled only if no earlier step set it.
     */
    private void completeOrder(String action, final SizeNumer sizeNumer) {
        final Long submitId = orderId;
        final boolean isDone = "done".equals(action);
        if (submitId == null) {
            finishFlow(false, sizeNumer);
            return;
        }
        if (shownTs == 0L) {
            shownTs = System.currentTimeMillis();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", submitId);
        param.put("action", action);
        param.put("clientPerf", buildClientPerf("v2"));
        DiagLog.i("DELIVER_V2", "complete action=" + action + " orderId=" + submitId);
        // 不绑定 activity 生命周期，页面关闭后请求仍会发出
        RxHttp.postBody(RxhttpApi.v2Complete)
                .setBody(param)
                .asResponse(CompleteV2Result.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(result -> onCompleteOk(submitId, result), e -> logCompleteError(submitId, e));
        if (isDone) {
            ToastUtils.show("投递成功！");
        }
        // Only "done" reports success; a completed cancel reaches the host as false.
        finishFlow(isDone, sizeNumer);
    }

    /** complete 成功：有余量时回主线程处理 */
    private void onCompleteOk(Long submitId, CompleteV2Result result) throws Throwable {
        DiagLog.i("DELIVER_V2", "complete ok orderId=" + submitId);
        // With no box remain, there is nothing to forward, so nothing is posted.
        if (result == null || result.getBoxRemain() == null) {
            return;
        }
        // Posting through mainHandler runs the box-remain handling on the main looper.
        mainHandler.post(() -> handleCompleteBoxRemain(result));
    }

    private static void logCompleteError(Long submitId, Throwable e) throws Throwable {
        DiagLog.e("DELIVER_V2", "complete 失败 orderId=" + submitId + " " + e.getMessage());
    }

    private void handleCompleteBoxRemain(CompleteV2Result result) {
        onBoxRemain(result.getBoxRemain());
    }

    /**
     * 后台提交 complete，只记日志，不影响 UI。
     */
    private void completeOrderBackground(final Long submitId, String action) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", submitId);
        param.put("action", action);
        param.put("clientPerf", buildClientPerf("v2"));
        RxHttp.postBody(RxhttpApi.v2Complete)
                .setBody(param)
                .asResponse(CompleteV2Result.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(
                        result -> DiagLog.i("DELIVER_V2", "后台 complete ok orderId=" + submitId),
                        e -> DiagLog.e("DELIVER_V2", "后台 complete 失败 orderId=" + submitId
                                + " " + e.getMessage())
                );
    }

    private void finishFlow(boolean success, SizeNumer sizeNumer) {
        resetFlow();
        host.onV2Finished(success, sizeNumer);
    }

    /**
     * MQTT 开箱结果：属于当前流程返回 true。
     */
    public boolean onMqttOpenResult(OpenResultEvent event) {
        if (!active || event == null || event.orderId == null) {
            return false;
        }
        // Until the order id is known, any event with an orderId is cached, the last one
        // overwriting earlier ones, and reconciled only if the ids later match.
        if (orderId == null) {
            // 订单 id 未回，先缓存，结果回来后对账
            earlyOpenEvent = event;
            return true;
        }
        if (!orderId.equals(event.orderId)) {
            return false;
        }
        // Consumed but ignored, because a result is already on screen.
        if (finished) {
            return true;
        }
        // A not-open event is consumed without effect, leaving the timers and HTTP reply to
        // decide.
        if (event.isOpen) {
            DiagLog.i("DELIVER_V2", "MQTT 先到 orderId=" + orderId + "，先亮结果 cancelMode=" + cancelMode);
            openVia = "mqtt";
            // Cancel-open never began openbox_wait, so there is nothing to end.
            if (!cancelMode) {
                PerfTrace.end("openbox_wait", "result=1 by=mqtt flow=v2");
            }
            handleOpenStatus(1, null);
        }
        return true;
    }

    /** 上报 v2 开箱性能快照 */
    private void uploadOpenPerf() {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("orderNo", orderNo);
        param.put("lockerNo", lockerNo);
        // Always 1 on this v2 auto-open path; reportV1Perf derives it from isTakeOut.
        param.put("sendMode", 1);
        param.put("clientPerf", buildClientPerf("v2"));
        uploadPerf(param);
    }

    /** 上报性能快照，失败只记日志 */
    private void uploadPerf(Map<String, Object> param) {
        if (config == null) {
            isEnabled();
        }
        // Not bound to the activity lifecycle; the response body is ignored, and failures are only
        // logged.
        RxHttp.postBody(RxhttpApi.v2Perf)
                .setBody(param)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(
                        response -> {
                        },
                        e -> DiagLog.i("DELIVER_V2", "perf 上送失败: " + e.getMessage())
                );
    }

    /**
     * Built from the current field values at call time, so a timestamp not yet set in this run is
     * sent as it stands.
     */
    private Map<String, Object> buildClientPerf(String flow) {
        Map<String, Object> perf = new HashMap<>();
        perf.put("flow", flow);
        perf.put("tapTs", startTs);
        perf.put("reqTs", requestTs);
        perf.put("respTs", responseTs);
        perf.put("shownTs", shownTs);
        perf.put("apiCount", apiCount);
        perf.put("openVia", openVia);
        perf.put("appVer", "2.2.4");
        perf.put("model", Build.BRAND + " " + Build.MODEL);
        return perf;
    }

    /** v1 路径：记录点击时间，由 reportV1Perf 上报 */
    public void markV1Tap() {
        // Clears the response time so a previous tap's response cannot leak into this measurement.
        v1TapTs = System.currentTimeMillis();
        v1RespTs = 0;
    }

    public void markV1CreateResp() {
        v1RespTs = System.currentTimeMillis();
    }

    public void reportV1Perf(String orderId, String orderNo, String lockerNo,
                             boolean isTakeOut, boolean mqttHit) {
        // Does nothing unless markV1Tap ran since the last report.
        if (v1TapTs == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        Map<String, Object> perf = new HashMap<>();
        perf.put("flow", "v1");
        perf.put("tapTs", v1TapTs);
        // The v1 path records no separate request time, so reqTs reuses the tap time, and respTs
        // falls back to now when markV1CreateResp was not called.
        perf.put("reqTs", v1TapTs);
        perf.put("respTs", v1RespTs != 0 ? v1RespTs : now);
        perf.put("shownTs", now);
        // -1 marks the request count as not tracked on v1.
        perf.put("apiCount", -1);
        perf.put("openVia", mqttHit ? "mqtt" : "poll");
        perf.put("appVer", "2.2.4");
        perf.put("model", Build.BRAND + " " + Build.MODEL);

        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("orderNo", orderNo);
        param.put("lockerNo", lockerNo);
        param.put("sendMode", isTakeOut ? 1 : 0);
        param.put("clientPerf", perf);

        DiagLog.i("DELIVER_V2", "v1 perf orderId=" + orderId
                + " e2e=" + (now - v1TapTs));
        // Cleared before upload, so a repeated call without a new tap reports nothing.
        v1TapTs = 0;
        uploadPerf(param);
    }

    /**
     * Clears run state but keeps orderId, finished, resultDialog and manualRequestId, so a
     * background completion after a manual confirm still works.
     */
    private void resetFlow() {
        cancelPendingTasks();
        dismissWaitingDialog();
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        requestDisposable = null;
        active = false;
        cancelMode = false;
        earlyOpenEvent = null;
        awaitingLateResult = false;
        pendingAction = null;
    }

    /**
     * Intended for host teardown. It dismisses the result dialog and forgets the waiting dialog,
     * which resetFlow has already dismissed, so both are rebuilt on next use.
     */
    public void release() {
        resetFlow();
        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        waitingDialog = null;
    }
}
