/*
 * Drives NewScanActivity for locker L0001. openScreen stores a new login, grants the device,
 * passes from the splash screen to the main screen, fetches the locker with nearby_locker and
 * starts the scan screen with it as the data extra. Scans are simulated by posting ScanResult
 * frames on EventBus that carry this test's order number and phone. Results are read from
 * DeliverResultDialog, toasts, recorded service starts and the server's order history filtered by
 * status.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.jalvovex.AppTestBase;
import com.jalvovex.service.MediaPlayerService;
import com.jalvovex.R;
import com.jalvovex.bean.Boxs;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.bean.SizeNumer;
import com.jalvovex.dialog.DeliverResultDialog;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** The newer delivery screen: scanned parcels delivered through DeliverV2Flow on the stand-in. */
@Config(qualifiers = "h1600dp") // a phone tall enough to show the open-box list under the camera
public class NewScanActivityTest extends AppTestBase {
    private LoginResult login;
    private ActivityController<NewScanActivity> screen;
    private NewScanActivity scan;
    /**
     * Each test instance makes its own order number and recipient phone, so runs do not find each
     * other's orders.
     */
    private final String orderNo = "7" + newMobile();
    private final String phone = newMobile();

    @Test
    public void scannedParcelIsRefusedForMoneyThenDeliveredAndCompletedAfterRecharge() {
        openScreen();
        scanAndConfirm();
        // Before any top-up the delivery is refused at the precheck.
        waitUntil("precheck refusal", () -> "余额不足，请充值".equals(lastToast()));
        // No order was created under status -1.
        assertEquals(0, orders("-1").size());

        topUp();
        scanAndConfirm();
        Dialog result = resultDialog("箱门已开");
        assertEquals(orderNo, ((TextView) result.findViewById(R.id.tv_order_no)).getText().toString());
        java.util.List<Integer> sounds = new java.util.ArrayList<>(); // through MediaPlayerService
        // Drains every recorded service start until none are left and keeps only the sound ids
        // sent to MediaPlayerService, in order.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(MediaPlayerService.class.getName())) {
                sounds.add(i.getIntExtra("extra_to_sound_play_res", 0));
            }
        }
        // each scan of a recipient the phone book lacks gives its tone, the open box its ding
        assertEquals(java.util.List.of(R.raw.new_user, R.raw.new_user, R.raw.scan_ding), sounds);
        // The right button confirms the delivery, after which the order is stored under status 0.
        result.findViewById(R.id.btn_right).performClick();
        waitUntil("stored", () -> orders("0").size() == 1);
        assertEquals(phone, orders("0").get(0).getAsJsonObject().get("userPhone").getAsString());
        assertEquals("投递成功！", lastToast());
    }

    @Test
    public void cancelAfterOpenReopensTheBoxCancelsTheOrderAndRefunds() {
        openScreen();
        topUp();
        scanAndConfirm();
        // The left button on the open-box dialog leads to the cancel state, and its left button
        // confirms the cancel.
        resultDialog("箱门已开").findViewById(R.id.btn_left).performClick();
        resultDialog("箱门已开（取消投递）").findViewById(R.id.btn_left).performClick();
        waitUntil("cancelled", () -> orders("3").size() == 1);
        // Reads the server's remaining box counts for each size after the cancel.
        SizeNumer left = new Gson().fromJson(call(RxhttpApi.updateBoxNum + "?lockerNo=L0001", null, login.getToken())
                .getAsJsonObject("data").get("sizeNumer"), SizeNumer.class);
        // Indexed by Boxs.getSize(): slot 0 is unused and sizes 1 to 5 map to super, large,
        // middle, small and mini.
        int[] bySize = {0, left.getSuperboxSum(), left.getLargeboxSum(), left.getMiddleboxSum(), left.getSmallboxSum(), left.getMiniboxSum()};
        @SuppressWarnings("unchecked")
        List<Boxs> grid = ((BaseQuickAdapter<Boxs, ?>) ((RecyclerView) scan.findViewById(R.id.box_recycler)).getAdapter()).getData();
        // The box grid on screen must come to show the same count for every size as the server.
        waitUntil("box counts", () -> grid.stream().allMatch(b -> b.getBoxSum() == bySize[b.getSize()])); // complete's counts
        // A balance of 50.0 after the cancel shows that the charge for the delivery was refunded.
        assertEquals(50.0, call(RxhttpApi.walletinfo, null, login.getToken()).getAsJsonObject("data").get("amount").getAsDouble(), 0);
    }

    @Test
    public void fastModeDeliversOnScanAndListsTheOpenBox() {
        openScreen();
        topUp();
        // Turning the slider on asks for confirmation, which btn_ok gives.
        scan.findViewById(R.id.sliderSwitch).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        // In fast mode one scan delivers the parcel without the confirm button.
        EventBus.getDefault().post(frame());
        RecyclerView open = scan.findViewById(R.id.rv_box_info_list);
        waitUntil("countdown row drawn", () -> open.getChildCount() == 1);
        // The order has an open-box time, so the box was opened straight from the scan.
        assertTrue(orders("-1").get(0).getAsJsonObject().get("storeOpenBoxTime").isJsonPrimitive());
    }

    @After
    public void closeScreen() {
        // screen stays null when a test fails before openScreen builds the activity.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private void openScreen() {
        login = storeNewLogin();
        grantDevice();
        assertTrue(startFromSplash() instanceof MainActivity);
        CabinetMode locker = new Gson().fromJson(call(RxhttpApi.nearby_locker + "?content=L0001", null, login.getToken())
                .getAsJsonObject("data").getAsJsonArray("list").get(0), CabinetMode.class);
        screen = Robolectric.buildActivity(NewScanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewScanActivity.class).putExtra("data", locker)).setup();
        scan = screen.get();
        // The box size list gets its adapter only after the locker's boxes have loaded.
        waitUntil("box sizes", () -> ((RecyclerView) scan.findViewById(R.id.box_recycler)).getAdapter() != null);
    }

    private void topUp() {
        paidRecharge(login.getToken(), 1);
    }

    private ScanResult frame() {
        ScanResult frame = new ScanResult();
        frame.orderNo = orderNo;
        frame.mobile = phone;
        return frame;
    }

    private void scanAndConfirm() {
        EventBus.getDefault().post(frame());
        // Confirming before the scanned phone reaches the input field would submit an empty
        // recipient.
        waitUntil("phone", () -> phone.equals(((TextView) scan.findViewById(R.id.scanPhoneNo).findViewById(R.id.et_input)).getText().toString()));
        scan.findViewById(R.id.scan_confirm_btn).performClick();
    }

    private static Dialog resultDialog(String status) {
        waitUntil(status, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DeliverResultDialog && d.isShowing()
                && status.equals(((TextView) d.findViewById(R.id.tv_status)).getText().toString())));
        // Returns the first DeliverResultDialog ever shown, so callers rely on a single dialog
        // instance whose status text changes.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DeliverResultDialog).findFirst().get();
    }

    private JsonArray orders(String status) {
        // Order history for the locker, filtered by the server's status code.
        return call(RxhttpApi.orders_history + "?lockerNo=L0001&status=" + status, null, login.getToken())
                .getAsJsonObject("data").getAsJsonArray("list");
    }
}
