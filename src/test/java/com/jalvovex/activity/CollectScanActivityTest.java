/*
 * Sets up a funded courier with two orders of different numbers and registers a back camera so the
 * scanner can open. The test then goes from splash to the main screen and into the scanner. A
 * drawn barcode frame is pushed through the camera's preview callback, and the decoded number is
 * confirmed. Its result is handed back to the main screen, and the order list opened from there
 * must show a single row, the scanned order.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.activity.order.AllOrderActivity;
import com.jalvovex.activity.order.OrdersTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** Home's scan button: a waybill barcode seen by the camera finds its order. */
@Config(qualifiers = "h1600dp")
public class CollectScanActivityTest extends AppTestBase {

    @Test
    public void scannedWaybillBarcodeSearchesAllOrders() {
        String token = OrdersTest.fundedLogin();
        String orderNo = "SF" + newMobile();
        OrdersTest.deliver(token, "L0002", "4", orderNo, newMobile());
        OrdersTest.deliver(token, "L0002", "4", "SF" + newMobile(), newMobile());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity main = startFromSplash();
        main.findViewById(R.id.ll_scan).performClick();
        // Peeking leaves the intent queued for follow() and keeps it, so the result delivered
        // later can be matched to it.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        CollectScanActivity scan = follow();
        shadowOf(camera(scan)).invokePreviewCallback(frame(orderNo));
        TextView number = scan.findViewById(R.id.et_orderno);
        waitUntil("decoded", () -> number.length() > 0);
        assertEquals(orderNo, number.getText().toString());
        scan.findViewById(R.id.btn_confirm).performClick();
        // The scanner's result intent is handed to main by hand, matched to the request peeked
        // above.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        AllOrderActivity all = follow();
        waitUntil("found", () -> all.allFragment.getView() != null && ((RecyclerView) all.allFragment.getView()
                .findViewById(R.id.recycler)).getChildCount() == 1);
    }

    private static Camera camera(CollectScanActivity scan) {
        try {
            // Reads the scanner view's private camera field to reach the opened Camera, whose
            // shadow can feed preview frames.
            java.lang.reflect.Field f = cn.bingoogolapple.qrcode.core.QRCodeView.class.getDeclaredField("mCamera");
            f.setAccessible(true);
            return (Camera) f.get(scan.findViewById(R.id.zxingview));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A 640x480 luminance frame showing the number's CODE 128 barcode. */
    private static byte[] frame(String text) {
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 560, 160);
        byte[] y = new byte[640 * 480];
        for (int i = 0; i < y.length; i++) {
            // The 560x160 barcode sits at row 160, column 40 of the 640x480 frame, leaving 40
            // white columns on each side; bars are 0 and everything else is 255.
            int r = i / 640 - 160, c = i % 640 - 40;
            y[i] = (byte) (r >= 0 && r < 160 && c >= 0 && c < 560 && bars.get(c, r) ? 0 : 255);
        }
        return y;
    }
}
