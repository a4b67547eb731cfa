/*
 * Uploads a list of local files one after another with a single OSS credential, then hands the
 * collected object keys to a Callback. upload gets the credential through OssTokenHelper and
 * uploadWithModel rejects a null one. uploadFileAt handles one index and, from the upload's
 * success callback, goes on to the next through uploadFiles, so files upload strictly in order.
 * The first missing file or failed upload ends the chain with onError. Each key combines a
 * feedback prefix, the login mobile, today's date, the caller's intl part, a timestamp, the index
 * and the extension.
 */
package com.jalvovex.utils;

import android.text.TextUtils;

import com.jalvovex.HawkKey;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.OssAccessModel;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 反馈专用的异步文件上传器，复用七牛/OSS凭证缓存。
 *
 * 凭证通过 OssTokenHelper 获取（带10分钟缓存）。
 * 如果凭证获取失败，通过 {@link Callback#onError} 返回错误信息。
 */
public class FeedbackUploader {

    public interface Callback {
        /** 全部上传成功，返回所有文件的 OSS key 列表 */
        void onSuccess(List<String> ossKeys);

        void onError(String message);
    }

    /** 提交前获取 token 的回调接口 */
    public interface TokenCallback {
        /** token 可能为 null（获取失败时） */
        void onToken(OssAccessModel token);
    }

    /**
     * 上传文件列表，成功后回调全部 OSS key 列表。
     *
     * @param localPaths 待上传的本地文件路径列表
     * @param intl       文件名前缀（拼入 OSS key）
     * @param callback   结果回调
     */
    public static void upload(List<String> localPaths, String intl, Callback callback) {
        if (localPaths == null || localPaths.isEmpty()) {
            // 无文件则直接返回空列表
            callback.onSuccess(new ArrayList<>());
            return;
        }

        // 复用已缓存的凭证，凭证过期则重新获取
        obtainToken(ossModel -> uploadWithModel(callback, localPaths, intl, ossModel));
    }

    /**
     * 获取 OSS 上传 token（供 upload 使用）。
     * 走 OssTokenHelper 的 10 分钟缓存。
     */
    public static void obtainToken(TokenCallback callback) {
        OssTokenHelper.obtain(callback::onToken);
    }

    /**
     * 使用已有的 OSS 凭证上传文件列表（递归逐个上传）。
     * 不会重复获取凭证。
     */
    public static void uploadFiles(List<String> localPaths, String intl,
                                   OssAccessModel ossModel, int startIndex,
                                   List<String> keys, Callback callback) {
        uploadFileAt(localPaths, intl, ossModel, startIndex, keys, callback);
    }

    /** 获取登录手机号（兜底 unknown，避免空目录名）。 */
    public static String getLoginMobile() {
        try {
            // Any Throwable from reading or casting the stored login is swallowed, so the key
            // still gets a folder name.
            LoginResult loginResult = Hawk.get(HawkKey.KEY_LOGIN);
            if (loginResult != null && !TextUtils.isEmpty(loginResult.getMobile())) {
                return loginResult.getMobile();
            }
        } catch (Throwable ignore) {
        }
        return "unknown";
    }

    /** 拼接目录前缀：反馈前缀 + 手机号 + 日期。 */
    public static String buildFolderPrefix() {
        // Gives year_month_day with two-digit month and day, which goes after the mobile as its
        // own path segment.
        String datePart = new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
        return RxhttpApi.FEEDBACK_PRE + getLoginMobile() + "/" + datePart + "/";
    }

    /** 使用凭证上传文件列表。 */
    public static void uploadWithModel(Callback callback, List<String> localPaths,
                                       String intl, OssAccessModel ossModel) {
        if (ossModel == null) {
            callback.onError("获取上传凭证失败，请检查网络后重试");
            return;
        }
        uploadFileAt(localPaths, intl, ossModel, 0, new ArrayList<>(), callback);
    }

    public static void uploadFileAt(List<String> filePaths, String intl, OssAccessModel ossModel,
                                    int index, List<String> keys, Callback callback) {
        // keys is one list passed through the whole chain and filled in order, so after the last
        // file its size equals filePaths.size().
        if (index >= filePaths.size()) {
            // 全部上传完毕
            callback.onSuccess(keys);
            return;
        }

        String filePath = filePaths.get(index);
        // Checked just before each upload, so earlier files may already be stored when a later
        // missing file aborts the chain.
        if (!new File(filePath).exists()) {
            callback.onError("文件不存在，请重新选择");
            return;
        }

        // Timestamp plus index keeps keys distinct within one batch even within the same
        // millisecond; e.g. intl "fb", index 2 and path a.JPG give prefix + "fb_<millis>_2.jpg".
        String ossKey = buildFolderPrefix() + intl + "_" + System.currentTimeMillis() + "_" + index + "." + getFileExtension(filePath);

        OssUtils.getInstance().uploadFileAsync(filePath, ossKey, ossModel, new OssUtils.QiNiuCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                // 上传成功，添加 ossKey 后继续上传下一个
                keys.add(ossKey);
                // Going on from inside the success callback means each upload starts only after
                // the previous one finishes; the returned urls are not used, only the key.
                uploadFiles(filePaths, intl, ossModel, index + 1, keys, callback);
            }

            @Override
            public void onError(String message) {
                // The index is shown one-based, and the keys gathered so far are not passed to the
                // caller.
                callback.onError("第 " + (index + 1) + " 个文件上传失败：" + message);
            }
        });
    }

    public static String getFileExtension(String path) {
        // No dot, or a dot at the end, gives "dat", and so does an extension longer than five
        // characters; e.g. "photo.JPEG" gives "jpeg" and "x.backup1" gives "dat".
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return "dat";
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.US);
        return ext.length() <= 5 ? ext : "dat";
    }
}
