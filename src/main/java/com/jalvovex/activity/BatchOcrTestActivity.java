/*
 * Runs OCR over every image in the app's external ocr_test folder on one background thread, and
 * keeps the device awake and the screen on while it works. onCreate takes a timed wake lock, shows
 * a status TextView and submits runBatchTest. runBatchTest downsizes each image with
 * decodeSampledBitmap and passes it to the recognizer. It pulls the order number and contact
 * fields into a ScanResult and adds a tab-separated row and tallies for each image. At the end it
 * writes the report with saveResultsToFile. showStatus carries progress from the worker to the UI
 * thread, and onDestroy shuts the executor down and frees the lock.
 */
package com.jalvovex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvovex.bean.ScanResult;
import com.jalvovex.ocr.OcrResultModel;
import com.jalvovex.ocr.scanner.decode.TextRecognizer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 批量 OCR 测试 Activity
 *
 * 结果输出：logcat tag "OCR_BATCH" + 文件 ocr_results.txt
 */
public class BatchOcrTestActivity extends Activity {

    private static final String TAG = "OCR_BATCH";
    private static final String DATA_DIR = "ocr_test";  // 相对外部存储

    /**
     * A single thread handles the images one after another, so the recognizer is only ever called
     * from this one worker.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final TextRecognizer recognizer = new TextRecognizer();
    public PowerManager.WakeLock wakeLock;
    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 锁屏时亮屏并保持唤醒
        setTurnScreenOn(true);
        setShowWhenLocked(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "jalvovex:ocr_batch_test");
        // The timeout frees the lock after 30 minutes even if onDestroy never runs; a longer batch
        // keeps going without it.
        wakeLock.acquire(30 * 60 * 1000L);  // 最多 30 分钟

        // 简单 UI
        statusView = new TextView(this);
        statusView.setTextSize(14);
        statusView.setPadding(32, 32, 32, 32);
        statusView.setText("OCR 批量测试中…\n请查看 logcat OCR_BATCH 标签");
        setContentView(statusView);

        // statusView is set before the task is submitted, so the worker's showStatus calls always
        // find it assigned.
        executor.submit(this::runBatchTest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown does not interrupt a task that is already running, so a batch in progress can
        // outlive the activity.
        executor.shutdown();
        // The timed lock may already have expired, and releasing a lock that is not held throws,
        // hence the isHeld check.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public final void runBatchTest() {
        // If getExternalFilesDir returns null, File treats the child as a relative path.
        File dataDir = new File(getExternalFilesDir(null), DATA_DIR);
        File[] files = dataDir.listFiles();
        // listFiles gives null when the folder is missing or unreadable. Sorting by path keeps the
        // row order the same from run to run.
        File[] images = files != null ? Arrays.stream(files)
                .filter(BatchOcrTestActivity::isImageFile)
                .sorted()
                .toArray(File[]::new) : new File[0];

        int total = images.length;
        Log.i(TAG, "=== OCR Batch Test Start: " + total + " images ===");
        showStatus("共 " + total + " 张，测试中…");

        if (total == 0) {
            Log.e(TAG, "目录为空或无图片：" + dataDir.getAbsolutePath());
            showStatus("错误：" + dataDir.getAbsolutePath() + " 无图片");
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("filename\torderNo\tmobile\tname\tocr_count\telapsed_ms\n");

        int withPhone = 0, withOrder = 0, noResult = 0;
        long totalMs = 0;

        for (int i = 0; i < images.length; i++) {
            File imgFile = images[i];
            String name = imgFile.getName();

            // 解码（按尺寸缩放）
            Bitmap bitmap = decodeSampledBitmap(imgFile);
            if (bitmap == null) {
                Log.w(TAG, "SKIP|" + name + "|decode_failed");
                // An image that fails to decode counts as no result and has zero in its count and
                // time columns.
                sb.append(name).append("\tDECODE_FAIL\t\t\t0\t0\n");
                noResult++;
                continue;
            }

            // The timer covers recognizeText only, not decoding or field extraction.
            long t0 = System.currentTimeMillis();
            String orderNo = "", mobile = "", lastName = "";
            int ocrCount = 0;
            try {
                ArrayList<OcrResultModel> texts = recognizer.recognizeText(bitmap);
                long elapsed = System.currentTimeMillis() - t0;
                totalMs += elapsed;

                if (texts != null && !texts.isEmpty()) {
                    ocrCount = texts.size();
                    ScanResult result = new ScanResult();
                    recognizer.extractOrderNo(texts, result, "");
                    recognizer.extractContactInfo(texts, result);
                    orderNo  = result.orderNo  != null ? result.orderNo  : "";
                    mobile   = result.mobile   != null ? result.mobile   : "";
                    lastName = result.finalName != null ? result.finalName : "";
                }

                if (!mobile.isEmpty()) withPhone++;
                if (!orderNo.isEmpty()) withOrder++;
                // The tallies overlap: an image with both fields counts in withPhone and in
                // withOrder, and counts as noResult only when both are empty.
                if (orderNo.isEmpty() && mobile.isEmpty()) noResult++;

                Log.i(TAG, String.format(
                    "%-60s | order=%-25s | phone=%-15s | name=%-10s | texts=%2d | %dms",
                    name, orderNo, mobile, lastName, ocrCount, elapsed));
                sb.append(name).append("\t").append(orderNo).append("\t")
                  .append(mobile).append("\t").append(lastName).append("\t")
                  .append(ocrCount).append("\t").append(elapsed).append("\n");

            } catch (Exception e) {
                Log.e(TAG, "ERROR|" + name + "|" + e.getMessage());
                sb.append(name).append("\tERROR\t\t\t0\t0\n");
                noResult++;
            } finally {
                // Runs even when recognition throws, so each bitmap's pixel memory is freed before
                // the next decode.
                bitmap.recycle();
            }

            // 每 20 张及最后一张更新一次 UI
            if ((i + 1) % 20 == 0 || i == images.length - 1) {
                showStatus("进度 " + (i + 1) + "/" + total);
                Log.i(TAG, "--- Progress: " + (i + 1) + "/" + total + " ---");
            }
        }

        // Divides by every image, including failures that add no time; for example, 100 ms and 200
        // ms over 3 images gives 100 ms.
        long avgMs = total > 0 ? totalMs / total : 0;
        String summary = String.format(
                "\n=== Done ===\n" +
                "总数:%d  有手机号:%d  有单号:%d  无结果:%d  平均耗时:%dms",
                total, withPhone, withOrder, noResult, avgMs);
        Log.i(TAG, summary);
        sb.append(summary);

        // 保存结果文件
        saveResultsToFile(sb.toString());
        showStatus(summary.replace("\n", " "));
    }

    public final Bitmap decodeSampledBitmap(File file) {
        try {
            // 先读尺寸
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            // 缩放到长边 ≤ 1920
            int maxDim = 1920;
            int scale = 1;
            int longer = Math.max(opts.outWidth, opts.outHeight);
            while (longer / scale > maxDim) scale *= 2;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scale;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        } catch (Exception e) {
            return null;
        }
    }

    public final void saveResultsToFile(String content) {
        File outDir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (outDir == null) {
            Log.e(TAG, "getExternalFilesDir() returned null, cannot save");
            return;
        }
        File outFile = new File(outDir, "ocr_results.txt");
        // Each run overwrites the earlier report.
        try (FileWriter fw = new FileWriter(outFile)) {
            fw.write(content);
            Log.i(TAG, "Results saved: " + outFile.getAbsolutePath());
            Log.i(TAG, "Pull command: adb pull \"" + outFile.getAbsolutePath() + "\" ~/Desktop/ocr_results.txt");
        } catch (IOException e) {
            Log.e(TAG, "Save failed: " + e.getMessage());
        }
    }

    public static boolean isImageFile(File f) {
        // The lower-casing makes the extension match case-insensitive, so PHOTO.JPG is accepted.
        String n = f.getName().toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
    }

    public final void showStatus(String msg) {
        // Called from the executor thread, so the view change is posted to the UI thread.
        runOnUiThread(() -> statusView.setText(msg));
    }
}
