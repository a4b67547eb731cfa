/*
 * Downloads a file from a URL into an "apk" folder under the app's external files directory, on a
 * background thread. Progress, completion and errors go to a Listener, and every call to it is
 * posted to the main looper. download checks the URL, prepares the target file and starts
 * doDownload on a new thread, keeping that thread in the shared static downloadThread so cancel
 * can interrupt it. doDownload streams the response body to disk, checks the interrupt flag
 * between chunks and deletes the partial file on cancel or failure.
 */
package com.jalvovex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * APK 下载工具类
 * <p>
 * 负责从指定 URL 下载 APK 文件到 App 专属目录（外部存储）。
 * 下载在后台线程执行，通过主线程回调进度与结果。
 */
public final class ApkDownloader {

    /**
     * 下载事件回调接口（结果与进度在主线程回调）
     */
    public interface Listener {
        void onProgress(int percent);   // 下载进度（0-100）

        void onDone(File apkFile);      // 下载完成

        void onError(String msg);       // 下载出错
    }

    /**
     * Shared between download and cancel and overwritten by each download call, so cancel only
     * reaches the most recently started thread.
     */
    public static volatile Thread downloadThread; // 当前下载线程引用

    /**
     * 下载 APK 文件
     * <p>
     * 在子线程下载，下载完成后通过主线程回调通知结果。
     *
     * @param ctx     Context（用于获取外部存储目录）
     * @param url     APK 下载地址
     * @param fileName 保存的文件名
     * @param l       进度/完成/错误回调
     */
    public static void download(Context ctx, String url, String fileName, Listener l) {
        // Bound to the main looper whatever thread calls download, so every listener call,
        // including the empty-URL error below, arrives on the main thread.
        Handler main = new Handler(Looper.getMainLooper());

        // URL 为空时直接报错
        if (url == null || url.trim().isEmpty()) {
            main.post(() -> l.onError("下载地址为空"));
            return;
        }

        // 获取/创建保存目录
        File dir = new File(ctx.getExternalFilesDir(null), "apk");
        // The mkdirs result is ignored; if the folder cannot be made, FileOutputStream in
        // doDownload throws and the catch reports it through onError.
        dir.mkdirs();
        File target = new File(dir, fileName);

        // 在子线程执行下载
        downloadThread = new Thread(() -> doDownload(url, main, l, target), "apk-download");
        downloadThread.start();
    }

    /** 取消正在进行的下载 */
    public static void cancel() {
        if (downloadThread != null && downloadThread.isAlive()) {
            // Interrupt only sets a flag; the loop in doDownload sees it between chunks, deletes
            // the partial file unless a newer download owns it, and returns without calling the
            // listener.
            downloadThread.interrupt();
        }
        downloadThread = null;
    }

    /** 执行下载逻辑（在子线程中运行，进度回调派发到主线程） */
    @SuppressWarnings("Java8ApiChecker")
    public static void doDownload(String urlStr, Handler main, Listener l, File target) {
        try {
            // 配置 OkHttp 客户端（连接超时 15 秒，读写超时 60 秒）
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // 发起下载请求
            Request req = new Request.Builder().url(urlStr).build();
            // try-with-resources closes the response, and with it the connection, on every path
            // including the early error return.
            try (Response resp = client.newCall(req).execute()) {
                // 校验响应状态
                ResponseBody body = resp.body();
                if (!resp.isSuccessful() || body == null) {
                    main.post(() -> l.onError("下载失败（" + resp.code() + "）"));
                    return;
                }

                // When contentLength is -1, total > 0 fails in the loop, so no progress is posted
                // and the listener only gets onDone.
                long total = body.contentLength(); // 文件总大小（-1 表示未知）
                byte[] buf = new byte[8192];        // 下载缓冲区
                int read;
                long downloaded = 0;
                int lastPct = -1;                   // 上次报告的百分比，避免重复派发

                // 读取响应流并写入本地文件
                try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(target)) {
                    while ((read = is.read(buf)) != -1) {
                        // 线程被中断则删除残缺文件并退出
                        if (Thread.currentThread().isInterrupted()) {
                            // Returning here skips onDone, so a cancelled download ends with no
                            // callback at all.
                            if (target.exists() && ownsTarget()) target.delete();
                            return;
                        }
                        os.write(buf, 0, read);
                        downloaded += read;
                        if (total > 0) {
                            // 计算百分比，仅在变化时回调
                            int pct = (int) (downloaded * 100 / total);
                            if (pct != lastPct) {
                                lastPct = pct;
                                main.post(() -> l.onProgress(pct));
                            }
                        }
                    }
                    os.flush();
                }
                // Posted only after both streams are closed, so the file is complete on disk when
                // onDone runs.
                main.post(() -> l.onDone(target));
            }
        } catch (Exception e) {
            // 下载失败删除残缺文件，并通过主线程通知错误
            if (target.exists() && ownsTarget()) target.delete();
            // A read interrupted by cancel ends silently, like the check in the loop.
            if (Thread.currentThread().isInterrupted()
                    || (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException))) {
                return;
            }
            String msg = e.getMessage() != null ? e.getMessage() : "网络异常";
            main.post(() -> l.onError(msg));
        }
    }

    /** True when no newer download has taken over the target file. */
    private static boolean ownsTarget() {
        Thread t = downloadThread;
        return t == null || t == Thread.currentThread();
    }
}
