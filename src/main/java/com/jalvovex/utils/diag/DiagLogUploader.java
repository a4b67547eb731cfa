/*
 * Sends zipped logs to remote storage and reports completion to the backend. upload is the single
 * path: flush, choose one day's file or all files, zip, fetch an access model, then putLogFile. On
 * success it posts a receipt when recordId is positive. uploadAll, sweepPending and
 * handleRemotePull all go through upload; the last two pass a recordId so the backend gets its
 * receipt. Each outcome reaches the optional Callback through invokeCallback.
 */
package com.jalvovex.utils.diag;

import android.text.TextUtils;
import android.util.Log;

import com.jalvovex.HawkKey;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.OssAccessModel;
import com.jalvovex.utils.OssTokenHelper;
import com.jalvovex.utils.OssUtils;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 诊断日志上传编排（上传 OSS + 回执后端 + 扫描待补传 + 远程拉取触发）。
 */
public final class DiagLogUploader {

    private static final String TAG = "DiagLogUploader";

    /**
     * ossKey is non-null only when success is true; every failure path passes null.
     */
    public interface Callback {
        void onDone(boolean success, String ossKey);
    }

    /* ======================================================================== */
    /*  上传                                                                    */
    /* ======================================================================== */

    /** 静默上传指定某天的日志；recordId&gt;0 时上传成功后回执后端闭环。 */
    public static void upload(String day, int recordId, Callback callback) {
        // Blocks the calling thread for up to 2 seconds so recent entries are in the files.
        DiagLog.flush();
        List<File> files = new ArrayList<>();
        // A null or empty day selects every .log file. A named day goes through getLogFileOfDay,
        // which returns null for a missing file or a value resolving outside the log directory.
        if (TextUtils.isEmpty(day)) {
            // day 为空按约定拉取全部：遍历目录下所有 YYYY-MM-DD.log
            files.addAll(DiagLog.listLogFiles());
        } else {
            File f = DiagLog.getLogFileOfDay(day);
            if (f != null) files.add(f);
        }
        if (files.isEmpty()) {
            DiagLog.i(TAG, "没有可上传的日志 day=" + day);
            invokeCallback(callback, false, null);
            return;
        }
        final String mobile = currentMobile();
        // Dashes in the day become underscores, and a null or empty day becomes "all". Without a
        // stored login the mobile part is "unknown". The millisecond suffix gives each upload its
        // own zip name.
        String zipName = "courier_" + mobile
                + "_" + (TextUtils.isEmpty(day) ? "all" : day.replace("-", "_"))
                + "_" + System.currentTimeMillis() + ".zip";
        // The zip lands in the log directory. listLogFiles only returns .log names, so later
        // uploads never re-pack earlier zips.
        final File zip = DiagLog.zip(files, zipName);
        if (zip == null || !zip.exists()) {
            DiagLog.e(TAG, "日志打包失败 day=" + day);
            invokeCallback(callback, false, null);
            return;
        }
        // zip and mobile are final locals so these nested callbacks can use them after upload has
        // returned.
        obtainToken(new TokenListener() {
            @Override public void onToken(OssAccessModel model) {
                // A null model counts as failure and reaches the callback like any other.
                if (model == null) {
                    DiagLog.e(TAG, "取 OSS 凭证失败，日志无法上传");
                    invokeCallback(callback, false, null);
                    return;
                }
                OssUtils.getInstance().putLogFile(zip, mobile, model, new OssUtils.OnLogUploadListener() {
                    @Override public void onSuccess(String ossKey) {
                        DiagLog.i(TAG, "日志上传成功 " + ossKey);
                        // The receipt's outcome is only logged; it never changes the success
                        // already reported to the callback.
                        if (recordId > 0) reportUploaded(recordId, ossKey);
                        invokeCallback(callback, true, ossKey);
                    }
                    @Override public void onError(String error) {
                        DiagLog.e(TAG, "日志上传失败 " + error);
                        invokeCallback(callback, false, null);
                    }
                });
            }
        });
    }

    public static void uploadAll(Callback callback) {
        // A null day means all files; recordId 0 means no backend receipt.
        upload(null, 0, callback);
    }

    public interface TokenListener {
        void onToken(OssAccessModel model);
    }

    /**
     * Adapts TokenListener to OssTokenHelper.obtain by method reference, passing on whatever model
     * it receives.
     */
    public static void obtainToken(final TokenListener listener) {
        OssTokenHelper.obtain(listener::onToken);
    }

    /* ======================================================================== */
    /*  回执后端                                                                */
    /* ======================================================================== */

    public static void reportUploaded(int recordId, String ossKey) {
        // The body carries the backend's record id and the storage key returned by the upload.
        // Success and failure are only written to the diag log.
        Map<String, Object> body = new HashMap<>();
        body.put("recordId", recordId);
        body.put("ossKey", ossKey);
        RxHttp.postBody(RxhttpApi.diagLogReport)
                .setBody(body)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(
                        resp -> DiagLog.i(TAG, "回执上报成功 recordId=" + recordId),
                        throwable -> DiagLog.e(TAG, "回执上报失败 recordId=" + recordId
                                + " err=" + throwable.getMessage())
                );
    }

    /* ======================================================================== */
    /*  扫描待补传                                                              */
    /* ======================================================================== */

    /** 拉取待补传列表，有则逐条静默补传。 */
    public static void sweepPending() {
        // Each pending item starts its own upload with no callback, so several zips and uploads
        // may be in flight at once. A failed lookup goes only to Log.d, not to the diag file.
        RxHttp.get(RxhttpApi.diagLogPending)
                .asResponseList(PendingItem.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(
                        items -> {
                            if (items == null || items.isEmpty()) return;
                            DiagLog.i(TAG, "有 " + items.size() + " 条待补传的日志请求");
                            for (PendingItem it : items) {
                                // Skipping a null recordId here makes the unboxing on the next
                                // line safe. A null dateStr falls through to upload and means all
                                // files.
                                if (it == null || it.getRecordId() == null) continue;
                                upload(it.getDateStr(), it.getRecordId(), null);
                            }
                        },
                        throwable -> Log.d(TAG, "查待补传日志失败，静默跳过: " + throwable.getMessage())
                );
    }

    /**
     * One pending request: dateStr picks the day (null or empty means all files), and recordId is
     * the receipt id passed to upload.
     */
    public static class PendingItem {
        public String dateStr;
        public Integer recordId;
        public String getDateStr() { return dateStr; }
        public Integer getRecordId() { return recordId; }
        public void setDateStr(String dateStr) { this.dateStr = dateStr; }
        public void setRecordId(Integer recordId) { this.recordId = recordId; }
    }

    /* ======================================================================== */
    /*  远程拉取触发                                                            */
    /* ======================================================================== */

    /** 远程拉取日志指令：复用同一上传流程。 */
    public static void handleRemotePull(String day, int recordId) {
        // Logged before upload, so after upload's flush the command itself is inside the zipped
        // file when today's log is included.
        DiagLog.i(TAG, "收到远程拉取日志指令 day=" + day + " recordId=" + recordId);
        upload(day, recordId, null);
    }

    /* ======================================================================== */
    /*  helpers                                                                 */
    /* ======================================================================== */

    public static String currentMobile() {
        try {
            // Any failure reading the stored login, such as a value of another type, falls back to
            // "unknown".
            LoginResult lr = Hawk.get(HawkKey.KEY_LOGIN);
            if (lr != null && !TextUtils.isEmpty(lr.getMobile())) return lr.getMobile();
        } catch (Throwable ignored) { }
        return "unknown";
    }

    public static void invokeCallback(Callback callback, boolean ok, String key) {
        // Null means the caller does not want a result, as with sweepPending and handleRemotePull.
        if (callback != null) callback.onDone(ok, key);
    }
}
