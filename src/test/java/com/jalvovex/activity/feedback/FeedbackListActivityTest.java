/*
 * Drives the feedback screens end to end on a stored login: the list opened by its intent, the
 * new-feedback dialog fed an image as the picker would answer it, and the detail screen after a
 * reply is posted through a standIn hook path. The helpers keep one order: openList, then
 * openDialog, then pickImage and submit on that dialog. photo writes a real PNG into the cache for
 * the picker to point at. Each helper idles after its tap, so the dialog's handlers have run
 * before the test reads toasts or views.
 */
package com.jalvovex.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.utils.GlideEngine;
import com.jalvovex.utils.diag.DiagLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

/** Feedback: list, submit dialog (picked image, day's log), detail with the reply. */
public class FeedbackListActivityTest extends AppTestBase {

    @Test
    public void submitsBugWithImageAndLogThenListsItAndShowsDetailWithReply() throws Exception {
        FeedbackListActivity list = openList();
        // A fresh login has no feedback yet, so the empty view must show before anything is sent.
        waitUntil("empty list", () -> list.findViewById(R.id.fbl_empty).getVisibility() == View.VISIBLE);
        // The log line is written before the dialog opens, so the day's log attached later holds
        // it; the last assertion looks for exactly this text inside the zipped attachment.
        DiagLog.i("TEST", "反馈日志行");
        Dialog dialog = openDialog(list);
        pickImage(list, dialog, photo(list).getAbsolutePath());
        dialog.findViewById(R.id.fb_type_bug).performClick();
        SwitchCompat log = dialog.findViewById(R.id.fb_log_switch);
        // Turning the switch off in between must not drop the log: the detail later shows two
        // attachments, and the second one opens the log.
        log.setChecked(true);
        log.setChecked(false);
        log.setChecked(true); // on again: the day still checked goes with it
        submit(dialog, "扫码后闪退");
        waitUntil("submitted", () -> "提交成功，感谢您的反馈".equals(lastToast()));
        // The dialog closes only on a successful send; the second test checks that it stays open
        // when sending fails.
        assertTrue(!dialog.isShowing());

        RecyclerView rows = list.findViewById(R.id.fbl_list);
        // Both counts are awaited, because the data alone is not enough: getChildAt(0) below needs
        // a row that has been laid out.
        waitUntil("listed", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Bug", text(row, R.id.item_fb_type));
        assertEquals("待处理", text(row, R.id.item_fb_status));
        row.performClick();
        // peekNextStartedActivity reads the detail intent without taking it off the queue, so it
        // is still there for follow(); the id extra falls back to 0 if it is missing.
        int id = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("id", 0);
        // The reply is posted before the detail is opened, so the detail's first load already
        // shows the replied status and the reply text.
        call(standIn("/__standin/reply?id=" + id + "&content=已修复"), null, null);
        FeedbackDetailActivity detail = follow();
        waitUntil("detail", () -> "已回复".equals(text(detail.getWindow().getDecorView(), R.id.fbd_status)));
        assertEquals("扫码后闪退", text(detail.getWindow().getDecorView(), R.id.fbd_content));
        assertEquals("已修复", text(detail.getWindow().getDecorView(), R.id.fbd_reply_content));
        assertEquals(View.GONE, detail.findViewById(R.id.fbd_handled_hint).getVisibility());
        ViewGroup attaches = detail.findViewById(R.id.fbd_attach_box);
        // There are two attachment views, and the second one opens the log as a URL when tapped.
        assertEquals(2, attaches.getChildCount());
        attaches.getChildAt(1).performClick();
        String logUrl = shadowOf(detail).getNextStartedActivity().getDataString();
        // The log link is read as a zip; its first entry holds the day's log, decoded as UTF-8.
        try (ZipInputStream zip = new ZipInputStream(new URL(logUrl).openStream())) {
            zip.getNextEntry();
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("反馈日志行"));
        }
    }

    @Test
    public void refusesEmptyContentAndMissingImageThenKeepsFormAndDetailWithoutIdCloses() throws Exception {
        FeedbackListActivity list = openList();
        Dialog dialog = openDialog(list);
        // Content of a single space counts as empty; the refusal toast is checked at once, with no
        // wait, because submit idles after the tap.
        submit(dialog, " ");
        assertEquals("请先说说遇到了什么问题或建议", lastToast());
        File gone = photo(list);
        // The image is picked first and its file deleted afterwards, so the failure comes at
        // submit time and not at pick time.
        pickImage(list, dialog, gone.getAbsolutePath());
        assertTrue(gone.delete());
        submit(dialog, "无图");
        waitUntil("refusal", () -> "文件不存在，请重新选择".equals(lastToast()));
        // After the failure the dialog stays open with its form, so the same dialog is used for
        // the retry.
        assertTrue(dialog.isShowing());
        // The picked image's tile comes first in the image list; the add tile is the last child,
        // which pickImage relies on.
        View delete = ((RecyclerView) dialog.findViewById(R.id.fb_image_list)).getChildAt(0)
                .findViewById(R.id.item_fb_del);
        // With the image removed there is nothing to upload, so the next submit with the same text
        // goes through.
        delete.performClick();
        delete.performClick(); // a second tap before the list is laid out again
        submit(dialog, "无图");
        waitUntil("submitted", () -> "提交成功，感谢您的反馈".equals(lastToast()));

        // Started without an id extra, the detail screen finishes at once.
        list.startActivity(new Intent(list, FeedbackDetailActivity.class));
        assertTrue(follow().isFinishing());
    }

    /** Nothing in the app starts the list: it opens by its intent behind a stored login's start. */
    private FeedbackListActivity openList() {
        // The login must be stored before startFromSplash, so that the splash leads to
        // MainActivity as asserted.
        storeNewLogin();
        Activity main = startFromSplash();
        assertTrue(main instanceof MainActivity);
        main.startActivity(new Intent(main, FeedbackListActivity.class));
        return follow();
    }

    private static Dialog openDialog(Activity list) {
        list.findViewById(R.id.fbl_new).performClick();
        // Idling first lets the dialog shown by the tap become the latest one.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the add tile, checks the picker's intent and engine, and answers it as the picker does. */
    private static void pickImage(Activity list, Dialog dialog, String path) {
        RecyclerView images = dialog.findViewById(R.id.fb_image_list);
        // The add tile is the last child of the image list.
        images.getChildAt(images.getChildCount() - 1).performClick();
        Intent picker;
        do { // the screens started before the picker come first
            picker = shadowOf(list).getNextStartedActivityForResult().intent;
        } while (!picker.getComponent().getClassName().startsWith("com.luck"));
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideEngine);
        // Only the real path is set on the media, so that path is all the dialog gets from the
        // result.
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        idle();
    }

    private static void submit(Dialog dialog, String content) {
        ((EditText) dialog.findViewById(R.id.fb_content)).setText(content);
        dialog.findViewById(R.id.fb_submit).performClick();
        idle();
    }

    private static File photo(Activity activity) throws Exception {
        // nanoTime in the name gives each call its own file, so deleting one photo does not touch
        // another.
        File f = new File(activity.getCacheDir(), "fb_" + System.nanoTime() + ".png");
        // The bytes are the banner image served under standIn, which makes the file a real PNG.
        try (InputStream in = new URL(standIn("/files/banner-1.png")).openStream()) {
            Files.write(f.toPath(), in.readAllBytes());
        }
        return f;
    }
}
