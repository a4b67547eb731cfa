/*
 * Packs diagnostic logs into a zip and opens the system share sheet for it. It returns a
 * user-facing message for whichever stage failed, or null once the chooser has been started, so
 * callers show the result only when it is non-null.
 */
package com.jalvovex.utils.diag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 运行时诊断日志一键分享（本地 zip）。
 *
 * <h3>流程</h3>
 * <ol>
 *   <li>{@link DiagLog#flush()} 等待写盘完成；</li>
 *   <li>未传入文件参数（{@code files == null || files.isEmpty()}）时，自动调 {@link DiagLog#listLogFiles()}
 *       拉取"所有日志文件"；</li>
 *   <li>{@link DiagLog#zip(java.util.List, String)} 打成 zip；</li>
 *   <li>通过 {@link FileProvider} 转 uri（authority = {@code 包名 + ".ocr.fileprovider"}）；</li>
 *   <li>拉起系统分享选择器（{@link Intent#ACTION_SEND}）。</li>
 * </ol>
 */
public final class DiagLogShare {

    /**
     * 分享指定文件列表。
     *
     * @return 成功返回 null，失败返回提示文案
     */
    public static String share(Context context, List<File> files, String chooserTitle) {
        // Flushing first puts entries logged just before sharing into the zipped files. This can
        // block the calling thread for up to 2 seconds.
        DiagLog.flush();
        if (files == null || files.isEmpty()) {
            // 兜底：未显式指定时打包所有日志
            files = DiagLog.listLogFiles();
        }
        // listLogFiles is also empty before DiagLog.init, so an uninitialised logger ends here.
        if (files.isEmpty()) return "本地暂无日志文件";

        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        // The yyyyMMdd_HHmmss stamp gives each export its own file unless two exports land in the
        // same second.
        String zipName = "courier_log_" + fmt.format(new Date()) + ".zip";
        File zip = DiagLog.zip(files, zipName);
        if (zip == null || !zip.exists()) return "日志打包失败";

        try {
            // getUriForFile throws when the zip's directory is not covered by the provider's
            // configured paths. The catch turns that, like any failure here, into a message.
            Uri uri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".ocr.fileprovider",
                    zip);

            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("application/zip");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.putExtra(Intent.EXTRA_SUBJECT, "快递员App日志");
            // The read grant lets the receiving app open the content uri without a storage
            // permission of its own.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(send, chooserTitle);
            // Starting an activity from a non-Activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
            return null;
        } catch (Throwable t) {
            return "导出失败：" + t.getMessage();
        }
    }
}
