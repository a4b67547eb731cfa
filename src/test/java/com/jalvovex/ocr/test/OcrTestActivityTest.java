/*
 * Writes a PNG with a Code 128 barcode into the OcrTest folder under the app's external files dir,
 * builds OcrTestActivity, taps run, and checks the shown text, the toast and a single saved
 * result. writeImage is public and static, so other tests can make such images, including a blank
 * one.
 */
package com.jalvovex.ocr.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The OCR test screen reads the barcode of a waybill photo from its OcrTest folder and saves the result. */
public class OcrTestActivityTest extends AppTestBase {

    @Test
    public void runTestReadsWaybillBarcodeAndSavesResult() throws Exception {
        File base = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        writeImage(new File(base, "OcrTest/waybill.png"), "YT1234567890123");
        Activity screen = Robolectric.buildActivity(OcrTestActivity.class).setup().get();
        screen.findViewById(R.id.btn_run_test).performClick();
        String shown = ((TextView) screen.findViewById(R.id.test_result)).getText().toString();
        assertTrue(shown, shown.contains("单号: YT1234567890123") && shown.contains("条码识别: 成功"));
        assertEquals("测试完成，结果已保存", lastToast());
        // Exactly one result file is saved in OcrTestResults for the one run.
        assertEquals(1, new File(base, "OcrTestResults").list().length);
    }

    /** A PNG with a Code 128 barcode of the text (a plain white one for null). */
    public static void writeImage(File file, String text) throws Exception {
        // The 800 by 300 canvas holds a 700 by 200 barcode drawn at 50,50, which leaves a 50 pixel
        // white margin on every side.
        Bitmap image = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 700, 200);
            for (int x = 0; x < bars.getWidth(); x++) {
                for (int y = 0; y < bars.getHeight(); y++) {
                    image.setPixel(50 + x, 50 + y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // mkdirs creates the OcrTest folder before the stream opens the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
