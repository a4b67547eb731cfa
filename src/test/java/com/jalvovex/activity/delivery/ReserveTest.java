/*
 * Covers reserving boxes and delivering into a reserved box under Robolectric against the backend.
 * startMain stores a login, grants the device and can fund the wallet. openLocker walks from a
 * home tile through the locker list. reserveAndScan reserves a mini box through the API and walks
 * on to ReserveOrderMake. Rows are clicked once laid out, and screens the app starts are taken
 * with followNext or nextStarted. waitForPush waits without moving the clock, and shownDialog
 * finds a dialog among the loading dialogs Robolectric also records.
 */
package com.jalvovex.activity.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.activity.order.OrdersTest;
import com.jalvovex.bean.LockerInfo;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.dialog.AppointSuccessDialog;
import com.jalvovex.dialog.PostOpenFailDialog;
import com.jalvovex.load.DialogTool;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Reserve boxes (ReservationBoxActivity) and deliver into a reserved box (ReserveOrder, ReserveOrderMake). */
public class ReserveTest extends AppTestBase {

    /**
     * Set by startMain. reserveMini, reserveAndScan and the order lookups use its token.
     */
    private LoginResult login;

    /** Starts the app with a stored login; `funded` pays 50 yuan into the wallet first. */
    private Activity startMain(boolean funded) {
        login = storeNewLogin();
        grantDevice();
        if (funded) {
            paidRecharge(login.getToken(), 1);
        }
        return startFromSplash();
    }

    /** Waits for row `position` of the list to be laid out and clicks the view `id` in it (0: the row). */
    private static void click(RecyclerView recycler, int position, int id) {
        // Waits for enough rows, scrolls the row into view and waits for its holder, since
        // findViewHolderForAdapterPosition gives null for rows not laid out. Unlike the off-screen
        // binding in DeliveryTest, this clicks the real row.
        waitUntil("rows", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        waitUntil("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** Opens the list of lockers from the home tile `tile` and taps the locker in row `row`. */
    private <T extends Activity> T openLocker(Activity main, int tile, int row) {
        main.findViewById(tile).performClick();
        CabinetList list = follow();
        RecyclerView lockers = list.findViewById(R.id.recycler);
        waitUntil("lockers", () -> lockers.getAdapter().getItemCount() == 3);
        click(lockers, row, R.id.ll_father);
        // The screen started depends on the tile: rel_to_yuyue leads to ReservationBoxActivity and
        // rl_post to ReserveOrder in these tests.
        return followNext();
    }

    /** Waits until a dialog of the class shows (loading dialogs may come and go after it). */
    private static Dialog shownDialog(Class<? extends Dialog> cls) {
        // A one-element array lets the lambda keep the match, since a lambda cannot assign a local
        // variable.
        Dialog[] found = new Dialog[1];
        waitUntil(cls.getSimpleName(), () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> cls.isInstance(d) && d.isShowing()).findFirst().orElse(null)) != null);
        return found[0];
    }

    private static void awaitStart() {
        waitUntil("next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Waits for the app to start a screen and builds it. */
    private <T extends Activity> T followNext() {
        awaitStart();
        return follow();
    }

    /**
     * Removes the started intent without building its screen, for checking the target class and
     * the extras.
     */
    private static Intent nextStarted() {
        awaitStart();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void reserveAMiniBoxChargesTheWalletAndOffersTheBoxForDelivery() {
        ReservationBoxActivity reserve = openLocker(startMain(true), R.id.rel_to_yuyue, 0);
        click(reserve.binding.recycler, 3, R.id.tv_add); // one mini box, 12 hours: 1.00
        assertEquals("¥1.00", reserve.binding.tvMony.getText().toString());
        click(reserve.binding.recyclerTop, 1, 0); // 24 hours: the picks start again
        assertEquals("¥0.00", reserve.binding.tvMony.getText().toString());
        click(reserve.binding.recycler, 3, R.id.tv_add);
        // With 24 hours chosen, the same mini box costs 1.50.
        assertEquals("¥1.50", reserve.binding.tvMony.getText().toString());
        reserve.binding.tvGoon.performClick();
        shownDialog(AppointSuccessDialog.class);
        // The label reads 53.5 once 1.50 is charged, so the wallet held 55.0 before.
        waitUntil("wallet charged", () -> reserve.binding.tvWallet.getText().toString().equals("余额：¥53.5"));
        waitUntil("reserved mark", () -> reserve.binding.ivcYuyue.isShown());
        // 确认预约 lists the reserved boxes; choosing one opens the scanner for that appointment.
        reserve.binding.tvOkBox.performClick();
        Dialog boxes = ShadowDialog.getLatestDialog();
        // Row 0 of the dialog is the box just reserved. The scan intent below must carry it with
        // size 5 and locker L0001.
        click(boxes.findViewById(R.id.recycler), 0, 0);
        boxes.findViewById(R.id.tv_goon).performClick();
        Intent scan = nextStarted();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        LockerInfo.AppointmentBoxsModel box = (LockerInfo.AppointmentBoxsModel) scan.getSerializableExtra("appointment");
        assertEquals(Integer.valueOf(5), box.getSize());
        assertEquals("L0001", box.getLockerNo());
    }

    @Test
    public void reservingWithAnEmptyWalletOpensRecharge() {
        ReservationBoxActivity reserve = openLocker(startMain(false), R.id.rel_to_yuyue, 0);
        // Lowering a count of 0 leaves 0, so continue is refused for having no box picked.
        click(reserve.binding.recycler, 3, R.id.tv_low); // a count never drops below nothing
        reserve.binding.tvGoon.performClick();
        assertEquals("至少选择一个箱格", lastToast());
        click(reserve.binding.recycler, 3, R.id.tv_add);
        reserve.binding.tvGoon.performClick();
        assertEquals(InMoneyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("余额不足，请充值", lastToast());
    }

    /** Reserves one mini box for 12 hours on the stand-in, as ReservationBoxActivity does. */
    private void reserveMini(String lockerNo) {
        // Sends the same body the screen sends: a 12-hour reservation of one box of size 5.
        call(RxhttpApi.appointment_box, Map.of("lockerNo", lockerNo, "time", 12,
                "boxs", List.of(Map.of("number", 1, "size", 5))), login.getToken());
    }

    /** Reserves one mini box of the locker in row `row` and walks to ReserveOrderMake with a typed parcel. */
    private ReserveOrderMake reserveAndScan(int row, String lockerNo, String orderNo, boolean mqtt) {
        Activity main = startMain(true);
        // Pulls started-service intents up to the MQTT one, builds that service and waits for its
        // subscription, so the pushed open result is heard.
        if (mqtt) { // builds the broker client the app started
            Intent service;
            do {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (!service.getComponent().getClassName().equals(MyMqttService.class.getName()));
            MyMqttService client = Robolectric.buildService(MyMqttService.class, service).create().startCommand(0, 1).get();
            waitUntil("mqtt subscription", () -> client.subscribedTopics != null);
        }
        reserveMini(lockerNo);
        // ReserveOrder lists the reserved box in row 0. Tapping it starts the scan screen for that
        // appointment.
        ReserveOrder reserve = openLocker(main, R.id.rl_post, row);
        RecyclerView boxes = reserve.binding.recycler;
        click(boxes, 0, 0);
        ScanActivity scan = followNext();
        EditText orderField = scan.findViewById(R.id.et_orderno), phoneField = scan.findViewById(R.id.et_phone);
        orderField.requestFocus();
        orderField.setText(orderNo);
        phoneField.requestFocus();
        waitUntil("waybill tips", () -> ((TextView) scan.findViewById(R.id.xtip)).length() > 0);
        phoneField.setText("13900004444");
        scan.findViewById(R.id.btn_confirm).performClick();
        // Confirming finishes the scan screen at once and starts ReserveOrderMake, which follow
        // builds.
        assertTrue(scan.isFinishing());
        return follow();
    }

    /** Like waitUntil, but the clock stands still: the app's one-second polls never come due. */
    private static void waitForPush(String what, BooleanSupplier condition) throws InterruptedException {
        // Gives up after 15 seconds of wall time. idle runs what is due without advancing the
        // clock, so only work that arrives without timers can meet the condition.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void deliverIntoAReservedBoxLearnsTheOpenByMqttAndEndsOnTheSuccessScreen() throws Exception {
        String orderNo = "7" + (100000000000L + RANDOM.nextInt(1000000000));
        ReserveOrderMake make = reserveAndScan(0, "L0001", orderNo, true);
        make.binding.tvConfirm.performClick();
        // The clock does not move here, so the app's one-second polls are not what finishes the
        // screen.
        waitForPush("box opened", make::isFinishing);
        GeneralOrderOk ok = follow();
        // type 1 is the value the success screen receives on the reservation path.
        assertEquals(1, ok.getIntent().getIntExtra("type", 0));
        waitUntil("order shown", () -> ok.binding.tvDanhao.getText().toString().equals(orderNo));
        assertEquals("预约投递", ok.binding.tvStat.getText().toString());
        ok.binding.tvCloseBox.performClick(); // 确认关箱
        waitUntil("delivered", ok::isFinishing);
        JsonObject order = call(RxhttpApi.orderinfo + "?id=" + ok.getIntent().getStringExtra("id"), null,
                login.getToken()).getAsJsonObject("data");
        assertEquals(0, order.get("orderStatus").getAsInt()); // stored, the pickup SMS sent
    }

    @Test
    public void reserveOrderOffersOrdinaryBoxesToo() {
        Activity main = startMain(true);
        reserveMini("L0001");
        ReserveOrder reserve = openLocker(main, R.id.rl_post, 0);
        // One reserved box is listed, and tv_box offers ordinary sizes beside it.
        waitUntil("reserved boxes", () -> reserve.binding.recycler.getAdapter().getItemCount() == 1);
        reserve.binding.tvBox.performClick();
        Dialog sizes = ShadowDialog.getLatestDialog();
        click(sizes.findViewById(R.id.recycler), 2, 0); // small
        sizes.findViewById(R.id.tv_goon).performClick();
        Intent scan = nextStarted();
        // Row 2 of the size dialog gives size 4, with no appointment attached.
        assertEquals(4, scan.getIntExtra("size", 0));
        assertNull(scan.getSerializableExtra("appointment"));
    }

    @Test
    public void aReservedBoxThatFailsToOpenCanBeReopenedAndCancelled() {
        String orderNo = "77" + (10000000000L + RANDOM.nextInt(1000000000));
        ReserveOrderMake make = reserveAndScan(2, "L0003", orderNo, false);
        // The same waybill is first delivered into L0001, so confirming it into the reserved box
        // of L0003 is refused.
        long elsewhere = OrdersTest.deliver(login.getToken(), "L0001", "5", orderNo, "13900004444");
        make.binding.tvConfirm.performClick(); // the waybill is still in another box: refused
        waitUntil("refused", () -> "该单号已在柜中，请勿重复投递".equals(lastToast()));
        assertNull(ReflectionHelpers.getStaticField(DialogTool.class, "dialog")); // 加载中 is gone
        // Cancelling that order frees the waybill. L0003 is offline, so the next open fails.
        call(RxhttpApi.cancelorder, Map.of("id", elsewhere), login.getToken());
        make.binding.tvConfirm.performClick();
        Dialog failed = shownDialog(PostOpenFailDialog.class);
        failed.findViewById(R.id.btn_reopen).performClick();
        // The reopen hides the dialog while the new attempt runs.
        assertFalse(failed.isShowing());
        shownDialog(PostOpenFailDialog.class); // the reopened box's result is shown too
        failed.findViewById(R.id.btn_cancel).performClick();
        waitUntil("order cancelled", () -> "取消成功！".equals(lastToast()));
    }
}
