/*
 * Stand-in for the appupdate 3.x library's DownloadManager, written from the app's calls; that API
 * is not served by Maven Central. download() offers a newer version in a dialog (without a cancel
 * button when the upgrade is forced); on "升级" it fetches the APK with HttpURLConnection on a
 * background thread into the external cache dir (else the cache dir), reports start, progress,
 * done and error to the listener on the main thread, shows progress in a notification when asked,
 * and opens the install page when done. The APK is handed out through the app's FileProvider
 * (authority package + AUTHORITY_SUFFIX), whose paths must cover both cache dirs.
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    public static final String AUTHORITY_SUFFIX = ".ocr.fileprovider";
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFICATION_ID = 1011;
    private static DownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String apkName;
    private String apkUrl;
    private int smallIcon = android.R.drawable.stat_sys_download;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode = Integer.MAX_VALUE;
    private String apkVersionName = "";
    private String apkDescription = "";
    private volatile boolean downloading;

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkName)) {
            log("apkUrl and apkName must be set", null);
            return;
        }
        if (apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showDialog();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkDescription)
                .setCancelable(!configuration.forcedUpgrade)
                .setPositiveButton("升级", (d, w) -> {
                    click(OnButtonClickListener.UPDATE);
                    startDownload();
                });
        if (!configuration.forcedUpgrade) {
            builder.setNegativeButton("取消", (d, w) -> click(OnButtonClickListener.CANCEL));
        }
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.setTextColor(configuration.dialogButtonTextColor);
        // The confirm button's background is a fixed colour in this stub, whereas the library's
        // update dialog takes its button colour from the configuration, just as it takes the
        // button text colour.
        update.setBackground(new ColorDrawable(0xFF1E88E5));
    }

    private void click(int id) {
        if (configuration.buttonClickListener != null) {
            configuration.buttonClickListener.onButtonClick(id);
        }
    }

    private void startDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        final Context app = context.getApplicationContext();
        if (configuration.showBgdToast && !configuration.forcedUpgrade) {
            Toast.makeText(app, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        }
        final OnDownloadListenerAdapter listener = configuration.onDownloadListener;
        post(() -> {
            if (listener != null) {
                listener.start();
            }
        });
        // The download runs on a plain background thread that lives only in this process, whereas
        // the library hands it to a download service of its own.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
                File apk = new File(dir, apkName);
                connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + apkUrl);
                }
                final int max = connection.getContentLength();
                int progress = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                        if (percent != lastPercent || max <= 0) {
                            lastPercent = percent;
                            final int current = progress;
                            post(() -> {
                                notifyProgress(app, max, current);
                                if (listener != null) {
                                    listener.downloading(max, current);
                                }
                            });
                        }
                    }
                }
                post(() -> {
                    downloading = false;
                    NotificationManagerCompat.from(app).cancel(NOTIFICATION_ID);
                    if (listener != null) {
                        listener.done(apk);
                    }
                    if (configuration.jumpInstallPage) {
                        install(app, apk);
                    }
                });
            } catch (final Exception e) {
                log("download failed", e);
                post(() -> {
                    downloading = false;
                    NotificationManagerCompat.from(app).cancel(NOTIFICATION_ID);
                    if (listener != null) {
                        listener.error(e);
                    }
                    // A forced upgrade offers the download again.
                    if (configuration.forcedUpgrade) {
                        download();
                    }
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "appUpdate").start();
    }

    private void notifyProgress(Context app, int max, int progress) {
        if (!configuration.showNotification) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            app.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(smallIcon)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(Math.max(max, 0), progress, max <= 0);
        try {
            NotificationManagerCompat.from(app).notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            log("notification not allowed", e);
        }
    }

    private void install(Context app, File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(app, app.getPackageName() + AUTHORITY_SUFFIX, apk)
                    : Uri.fromFile(apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            app.startActivity(intent);
        } catch (Exception e) {
            log("cannot open the install page", e);
        }
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    private void log(String message, Exception e) {
        if (configuration.enableLog) {
            Log.e(TAG, message, e);
        }
    }
}
