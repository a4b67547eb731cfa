/*
 * Exercises diagnostic log upload against the back end. The first test writes a line, asks the
 * back end for today's log for the login's mobile, runs sweepPending and reads the uploaded zip
 * back. The second checks that upload reports failure for a day without a file, and that DiagLog
 * returns null for names that point outside its log directory.
 */
package com.jalvovex.utils.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalvovex.AppTestBase;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipInputStream;

/**
 * Diagnostic logs: DiagLog writes the day's file and DiagLogUploader sends what the back end asks
 * for. Nothing in the app calls DiagLogUploader, so the test calls it behind a stored login's start.
 */
public class DiagLogUploaderTest extends AppTestBase {
    /**
     * Formatted with Locale.US, so the digits stay ASCII whatever the default locale is; it is
     * computed once, when the class loads.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Test
    public void sweepPendingUploadsTheAskedDayAndReportsIt() throws Exception {
        LoginResult login = storeNewLogin();
        assertTrue(startFromSplash() instanceof MainActivity);
        DiagLog.i("TEST", "诊断日志行");
        // Registers a request for this mobile and today's date; the reply is ignored, and the
        // pending list checked below is what must later become empty.
        call(standIn("/__standin/diag?mobile=" + login.getMobile() + "&dateStr=" + TODAY), null, null);

        DiagLogUploader.sweepPending();
        // The wait ends when diagLogPending for this token returns an empty data array, which the
        // test takes to mean the upload was reported back.
        waitUntil("receipt", () -> call(RxhttpApi.diagLogPending, null, login.getToken())
                .getAsJsonArray("data").size() == 0);
        // Zip names start with courier_, then the mobile, then the day with dashes turned into
        // underscores, then an underscore.
        String prefix = "courier_" + login.getMobile() + "_" + TODAY.replace("-", "_") + "_";
        File[] zips = DiagLog.getLogDir().listFiles((d, n) -> n.startsWith(prefix));
        // Exactly one such zip remains in the local log directory after the upload.
        assertEquals(1, zips.length);
        // The upload is read back from a path that uses the same file name as the local zip, under
        // the mobile's folder.
        URL stored = new URL(standIn("/courier-files/diagLog/" + login.getMobile() + "/" + zips[0].getName()));
        try (ZipInputStream zip = new ZipInputStream(stored.openStream())) {
            assertEquals(TODAY + ".log", zip.getNextEntry().getName());
            // The log line is stored as [I][TEST] followed by the message, which is the form
            // DiagLog.i writes.
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("[I][TEST] 诊断日志行"));
        }
    }

    @Test
    public void uploadSkipsAMissingDayAndTheLogDirRefusesNamesOutsideIt() throws Exception {
        storeNewLogin();
        startFromSplash();
        DiagLog.i("TEST", "x");
        // The buffered line is written out, so today's file exists for the last check.
        DiagLog.flush();
        // A file named like today's log, but placed in the parent of the log directory, which a
        // name beginning with ../ would reach.
        File outside = new File(DiagLog.getLogDir().getParentFile(), TODAY + ".log");
        Files.write(outside.toPath(), "outside\n".getBytes(StandardCharsets.UTF_8));
        List<Object> results = new ArrayList<>();
        DiagLogUploader.upload("2000-01-01", 1, (ok, key) -> results.add(ok + " " + key));
        // The callback runs exactly once, with ok false and a null key, because no file exists for
        // that day.
        assertEquals(List.of("false null"), results);
        assertNull(DiagLog.getLogFileOfDay("../" + TODAY));
        assertNull(DiagLog.zip(List.of(outside), "../escape.zip"));
        assertEquals(DiagLog.getLogDir(), DiagLog.getLogFileOfDay(TODAY).getParentFile());
    }
}
