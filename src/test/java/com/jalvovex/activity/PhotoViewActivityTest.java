/*
 * Opens PhotoViewActivity with its static start method from the main screen of a stored login and
 * follows it to its PhotoView. A loadable image fills the width at its natural size of 750 and is
 * closed by a tap; a missing one keeps a square placeholder.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;

import org.junit.Test;

/** The photo viewer, opened by its start method (nothing in the app calls it) behind the start. */
public class PhotoViewActivityTest extends AppTestBase {

    @Test
    public void showsTheImageFullScreenAndClosesOnTap() {
        PhotoView photo = open(standIn("/files/banner-1.png"));
        waitUntil("image", () -> photo.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                && photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 750);
        photo.performClick();
        // A tap on the photo finishes the viewer.
        assertTrue(((Activity) photo.getContext()).isFinishing());
    }

    @Test
    public void missingImageKeepsTheSquarePlaceholder() {
        PhotoView photo = open(standIn("/files/banner-99.png"));
        // The placeholder side is 300 dp in pixels; for example, at density 2 it is 600.
        int side = Math.round(300 * photo.getResources().getDisplayMetrics().density);
        waitUntil("error placeholder", () -> photo.getDrawable() != null);
        assertEquals(side, photo.getLayoutParams().width);
        assertEquals(side, photo.getLayoutParams().height);
    }

    private PhotoView open(String url) {
        storeNewLogin();
        Activity main = startFromSplash();
        assertTrue(main instanceof MainActivity);
        PhotoViewActivity.start(main, url);
        return follow().findViewById(R.id.iv_photo);
    }
}
