/*
 * Opens the batch OCR test screen and the OCR settings screen directly by intent. The batch test
 * writes one image into ocr_test under the external files directory, then waits for
 * ocr_results.txt and for the status text. The settings test checks the model path preference
 * before and after the custom settings flag is switched on in default shared preferences.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.ocr.test.OcrTestActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The batch OCR test and the OCR settings screen, each opened by its intent. */
public class OcrScreensTest extends AppTestBase {

    @Test
    public void batchTestRunsEveryImageAndWritesReport() throws Exception {
        File base = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        OcrTestActivityTest.writeImage(new File(base, "ocr_test/a.png"), null);
        BatchOcrTestActivity batch = Robolectric.buildActivity(BatchOcrTestActivity.class).setup().get();
        File report = new File(base, "ocr_results.txt");
        waitUntil("report", report::exists);
        String text = Files.readString(report.toPath());
        // The report starts with a tab-separated header and ends with a summary: one image, and no
        // phone number or order number found in it.
        assertTrue(text, text.startsWith("filename\t") && text.contains("a.png\t") && text.contains("总数:1  有手机号:0  有单号:0  无结果:1"));
        waitUntil("status", () -> batch.statusView.getText().toString().contains("总数:1"));
    }

    @Test
    public void settingsCopyThePresetModelUntilCustomSettingsAreOn() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.MODEL_PATH_DEFAULT), settings.modelPathPref.getSummary());
        assertFalse(settings.modelPathPref.isEnabled());
        // commit writes synchronously, so the screen has already reacted when the next assert
        // reads the preferences.
        PreferenceManager.getDefaultSharedPreferences(settings).edit()
                .putBoolean(settings.getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY), true).commit();
        assertTrue(settings.modelPathPref.isEnabled() && settings.enableCustomPref.isChecked());
    }
}
