/*
 * Uploads images and files to an OSS bucket with temporary STS credentials through one static
 * client that init rebuilds from an OssAccessModel. putImgs compresses the bitmap held by
 * MyApplication to a JPEG, uploads it under a dated key, deletes the local copy and reports the
 * key. uploadFileAsync and putLogFile call init themselves, then upload one existing file. Each
 * upload runs a blocking putObject on an RxJava io thread and reports on the main thread. putImgs
 * reads the static client directly, so init must have run before it.
 */
package com.jalvovex.utils;

import android.annotation.SuppressLint;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ft.sdk.garble.utils.TrackLog;
import com.jalvovex.MyApplication;
import com.jalvovex.bean.OssAccessModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Uploads to OSS through a static client built in init: the photo held by MyApplication, single
 * files and zipped logs.
 */
public class OssUtils {
    /**
     * Shared by all callers: each init call replaces the provider, configuration and client for
     * every later reader.
     */
    public static OSSCredentialProvider credentialProvider;
    public static OSS ossClient;
    public static ClientConfiguration clientConfiguration;
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a partly built object.
     */
    public static volatile OssUtils instance = null;
    public static final String LOG_PRE = "diagLog/";

    public static OssUtils getInstance() {
        if (instance == null) {
            synchronized (OssUtils.class) {
                if (instance == null) {
                    instance = new OssUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new STS credential provider and configuration with 15000 ms connect and
     * socket timeouts, at most 5 concurrent requests and 2 SDK retries. It returns the static
     * instance rather than this, so chaining works only through getInstance().
     */
    public OssUtils init(OssAccessModel accessModel) {
        credentialProvider = new OSSStsTokenCredentialProvider(accessModel.getAccessKeyId(),
                accessModel.getAccessKeySecret(),
                accessModel.getSecurityToken());

        clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000);
        clientConfiguration.setSocketTimeout(15 * 1000);
        clientConfiguration.setMaxConcurrentRequest(5);
        clientConfiguration.setMaxErrorRetry(2);

        ossClient = new OSSClient(MyApplication.getInstance(), accessModel.getEndpoint(), credentialProvider, clientConfiguration);
        return instance;
    }


    @SuppressLint("CheckResult")
    public void putImgs(String orderNo, QiNiuCallback callback, String folderPath, OssAccessModel accessModel) {
        ArrayList<String> listUrl = new ArrayList<>();
        List<String> list = Collections.singletonList(orderNo);
        Observable.fromIterable(list)
                .concatMap((Function<String, ObservableSource<String>>) integer -> Observable.<String>create(emitter -> {
                    // These precondition failures call callback.onError directly on the io thread
                    // and return without signalling the emitter, so the subscriber's handlers do
                    // not run for them.
                    if (orderNo == null) {
                        callback.onError("单号为空！");
                        return;
                    }

                    if (MyApplication.getUploadBitmap() == null) {
                        callback.onError("拍照图片为空！");
                        return;
                    }
                    if (MyApplication.getUploadBitmap().isRecycled()) {
                        callback.onError("照片已被系统回收！");
                        return;
                    }

                    // Writes a JPEG of about 101 KB or less to external storage and recycles the
                    // shared bitmap, so a second putImgs with that bitmap stops at the isRecycled
                    // check. A null result means the write failed.
                    String localPath = OssBitmapUtils.compressImage(MyApplication.getUploadBitmap(), (String) integer);
                    if (localPath == null) {
                        emitter.onError(new IOException("照片保存失败！"));
                        return;
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
                    Date date = new Date(System.currentTimeMillis());
                    String dateStr = sdf.format(date);

                    // With folderPath "img/" and orderNo "A1" the key is
                    // img/<yyyy_MM_dd>/A1_<millis>.jpg, so folderPath needs its own trailing
                    // slash.
                    String objectKey = folderPath + dateStr + "/" + orderNo + "_" + System.currentTimeMillis() + ".jpg";

                    PutObjectRequest put = new PutObjectRequest(accessModel.getBucketName(), objectKey, localPath);
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setHeader("x-oss-object-acl", "public-read"); // 设置该属性可以使Object可读
                    metadata.setHeader("x-oss-storage-class", "Standard");

                    // 上传文件
                    put.setMetadata(metadata);
                    try {
                        // This call blocks, and subscribeOn(Schedulers.io()) keeps it off the main
                        // thread.
                        PutObjectResult result = ossClient.putObject(put);

                        TrackLog.d("PutObject", "UploadSuccess");

                        TrackLog.d("ETag", result.getETag());
                        TrackLog.d("RequestId", result.getRequestId());

                        // The local file is deleted only after a successful upload; after a
                        // failure it stays on external storage.
                        File file = new File(localPath);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                        // 发送下一个任务
                        emitter.onNext(objectKey);
                        // 结束
                        emitter.onComplete();
                    } catch (Exception e) {
                        // Any exception is rewrapped as IOException carrying only its message,
                        // which is the text the callback receives.
                        emitter.onError(new IOException(e.getMessage()));
                    }
                }).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (url) -> {
                            // listUrl holds object keys, not full URLs, and with the one-element
                            // source it reaches onSuccess holding that single key.
                            listUrl.add((String) url);
                            callback.onSuccess(listUrl);
                        },
                        (e) -> callback.onError(e.getMessage())
                );
    }


    /**
     * Uploads one local file under objectKey with this credential, retrying once. The file is kept.
     * The callback runs on the main thread: onSuccess gets a one-element list holding objectKey.
     */
    @SuppressLint("CheckResult")
    public void uploadFileAsync(String localPath, String objectKey, OssAccessModel accessModel, QiNiuCallback callback) {
        // Rebuilds the shared client from this accessModel before each upload.
        init(accessModel);
        // Held in a local so this upload uses this client even if another init replaces the static
        // field before the io thread runs.
        OSS client = ossClient;
        // retry(1) resubscribes to this callable once after an error, so putObject may run twice,
        // each time with the SDK's own retries.
        Observable.fromCallable(() -> {
                    PutObjectRequest put = new PutObjectRequest(accessModel.getBucketName(), objectKey, localPath);
                    ObjectMetadata metadata = new ObjectMetadata();
                    metadata.setHeader("x-oss-object-acl", "public-read");
                    metadata.setHeader("x-oss-storage-class", "Standard");
                    put.setMetadata(metadata);
                    client.putObject(put);
                    return objectKey;
                })
                .subscribeOn(Schedulers.io())
                .retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(key -> callback.onSuccess(Collections.singletonList(key)),
                        e -> callback.onError(e.getMessage()));
    }

    /**
     * Uploads a zipped log to LOG_PRE + mobile + "/" + the zip's name, readable only with
     * credentials. The listener runs on the main thread and gets that key on success.
     */
    @SuppressLint("CheckResult")
    public void putLogFile(File zip, String mobile, OssAccessModel accessModel, OnLogUploadListener listener) {
        // Like uploadFileAsync, this rebuilds the shared client and keeps it in a local before the
        // work moves to the io thread.
        init(accessModel);
        OSS client = ossClient;
        // For a zip named log.zip the key is diagLog/<mobile>/log.zip.
        String objectKey = LOG_PRE + mobile + "/" + zip.getName();
        Observable.fromCallable(() -> {
                    client.putObject(new PutObjectRequest(accessModel.getBucketName(), objectKey, zip.getAbsolutePath()));
                    return objectKey;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, e -> listener.onError(e.getMessage()));
    }

    public interface OnLogUploadListener {
        void onSuccess(String ossKey);

        void onError(String error);
    }

    /**
     * Used by putImgs and uploadFileAsync. onSuccess receives object keys, and onError receives
     * only an exception message, which can be null.
     */
    public interface QiNiuCallback {
        void onSuccess(List<String> listUrl);

        void onError(String errorInfo);
    }
}
