/*
 * Tests the order screens on orders created the way the courier flow makes them. deliver posts an
 * order, polls openboxresult until the box has reported, then confirms the unboxing and marks it
 * sent, and returns the order id. hook paths under standIn then move an order on, either by
 * picking it up or by ageing it a number of hours, before the test opens screens by tap or by
 * intent. login must run first in each test, because it stores the token that the private deliver
 * uses. list waits for a fragment's RecyclerView to show an exact row count, and row and status
 * then read its children and texts.
 */
package com.jalvovex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.activity.HomeOrderlist;
import com.jalvovex.activity.Search;
import com.jalvovex.ui.OrderOperationRight;
import com.jalvovex.ui.OrderSMSCenter;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Orders made by deliveries through the app's calls, seen from SplashActivity with a stored login. */
@Config(qualifiers = "h1600dp")
public class OrdersTest extends AppTestBase {
    /**
     * Set by login and used by every three-argument deliver; it is null until login has run.
     */
    private String token;

    @Test
    public void allOrdersTabsAndFilter() {
        Activity main = login();
        String phone = newMobile();
        // The first order stays awaiting pickup and the second is picked up through the hook, so
        // the all tab shows 2 rows and each status tab shows 1.
        deliver("L0001", "SF" + newMobile(), phone);
        hook("pickup?id=" + deliver("L0001", "SF" + newMobile(), newMobile()));
        main.findViewById(R.id.rl_all_order).performClick();
        AllOrderActivity all = follow();
        assertEquals("待取件", text(row(list(all.needFetchFragment, 1), 0), R.id.tv_status));
        // Tab 3 is the picked-up page; tab 0 then brings back the full list of both orders.
        all.binding.tablayout.getTabAt(3).select();
        assertEquals("已取件", text(row(list(all.finishFetchFragment, 1), 0), R.id.tv_status));
        all.binding.tablayout.getTabAt(0).select();
        list(all.allFragment, 2);
        all.findViewById(R.id.right_tv).performClick();
        // peek keeps the request intent, so the search screen's result can be handed back to it by
        // hand, as the system would do when the search screen finishes.
        Intent asked = shadowOf(all).peekNextStartedActivityForResult().intent;
        Search search = follow();
        ((TextView) search.findViewById(R.id.tv_keywords)).setText(phone.substring(7));
        row(search.binding.recyclerQuerytype, 0).performClick();
        search.findViewById(R.id.tv_ok).performClick();
        // Handing the result back filters the list down to the one order whose phone matches.
        shadowOf(all).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(phone, text(row(list(all.allFragment, 1), 0), R.id.tv_phone));
        assertEquals(View.GONE, all.binding.colBootom.getVisibility()); // one-key SMS is for one locker's orders
    }

    @Test
    public void allOrdersSearchAndOrderDetailWorkAfterTheScreensAreRecreated() {
        Activity main = login();
        String phone = newMobile();
        deliver("L0001", "SF" + newMobile(), phone);
        main.findViewById(R.id.rl_all_order).performClick();
        // The screen is recreated only after the awaiting-pickup page shows rows, so it is rebuilt
        // with its data already loaded.
        ActivityController<AllOrderActivity> all = recreated(AllOrderActivity.class,
                a -> a.needFetchFragment.getView() != null && list(a.needFetchFragment).getChildCount() > 0);
        ((TextView) all.get().findViewById(R.id.et_query)).setText(phone.substring(7));
        all.get().findViewById(R.id.tv_serache).performClick();
        row(list(all.get().needFetchFragment, 1), 0).performClick();
        ActivityController<AllOrderNewActivity> detail = recreated(AllOrderNewActivity.class,
                d -> d.binding.viewpager.getAdapter() != null);
        waitUntil("detail", () -> "待取件".equals(status(detail.get())));
    }

    /** Builds the screen the app started last, lets it load, and recreates it as a configuration change does. */
    private static <T extends Activity> ActivityController<T> recreated(Class<T> cls, Predicate<T> loaded) {
        // getNextStartedActivity takes the intent the app started, so the built screen gets the
        // same extras; setup runs it through create, start and resume.
        ActivityController<T> screen = Robolectric.buildActivity(cls,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitUntil("loaded", () -> loaded.test(screen.get()));
        // recreate destroys and rebuilds the activity, and the returned controller's get() gives
        // the new instance.
        return screen.recreate();
    }

    @Test
    public void awaitingRecycleTileRecyclesTheParcelThroughTheOpenedBox() {
        AllOrderNewActivity detail = recycle("L0001");
        ticking("recycled", () -> "已回收".equals(status(detail)));
        // A recycled order no longer shows the bottom action bar.
        assertEquals(View.GONE, detail.binding.colBootom.getVisibility());
    }

    @Test
    public void recycleOfABoxThatStaysShutOffersRetryThenMarksRecycled() {
        // In this test the parcel is on L0003, where the box stays shut, so the failure dialog
        // comes up instead of the recycled status.
        AllOrderNewActivity detail = recycle("L0003");
        Dialog fail = failDialog(null);
        fail.cancel(); // closed with Back, then recycle is confirmed again
        detail.findViewById(R.id.bt_receve_bag).performClick();
        yes();
        // Passing the old dialog makes failDialog wait for a newer one, so the one already
        // cancelled is not returned.
        fail = failDialog(fail);
        fail.findViewById(R.id.btn_reopen).performClick();
        // Reopen, and then a confirmation that the box is open, finally marks the parcel recycled.
        failDialog(fail).findViewById(R.id.btn_isopen).performClick();
        ticking("recycled", () -> "回收成功！".equals(lastToast()) && "已回收".equals(status(detail)));
    }

    /** A timed-out order from Home's awaiting-recycle tile (after its one-key SMS), recycle confirmed. */
    private AllOrderNewActivity recycle(String locker) {
        Activity main = login();
        // Ageing the order by 49 hours makes it timed out, so it appears under the
        // awaiting-recycle tile, as checked below.
        hook("age?hours=49&id=" + deliver(locker, "SF" + newMobile(), newMobile()));
        main.findViewById(R.id.rl_bake).performClick();
        HomeOrderlist home = follow();
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fremlayout);
        assertEquals("已超时", text(row(list(page, 1), 0), R.id.tv_status));
        // The one-key SMS is confirmed and succeeds before the detail is opened.
        home.findViewById(R.id.btn_onekey_sms).performClick();
        yes();
        waitUntil("sms", () -> "操作成功！".equals(lastToast()));
        // The count is not awaited again, since the page already showed its one row.
        row(list(page), 0).performClick();
        AllOrderNewActivity detail = follow();
        waitUntil("detail", () -> "已超时".equals(status(detail)));
        detail.findViewById(R.id.bt_receve_bag).performClick();
        // Confirming the recycle starts the box opening; the caller then waits for either success
        // or the failure dialog.
        yes();
        return detail;
    }

    private static Dialog failDialog(Dialog before) {
        // A dialog counts as the failure dialog only if it is not before and has the reopen
        // button; with null, the first such dialog is enough.
        ticking("open failed", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_reopen) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void detailChangesPhoneResendsSmsListsRecordsAndCalls() {
        Activity main = login();
        String orderNo = "SF" + newMobile();
        deliver("L0001", orderNo, newMobile());
        main.findViewById(R.id.rl_wait).performClick();
        HomeOrderlist home = follow();
        row(list(home.getSupportFragmentManager().findFragmentById(R.id.fremlayout), 1), 0).performClick();
        AllOrderNewActivity detail = follow();
        View root = detail.binding.getRoot();
        waitUntil("detail", () -> "待取件".equals(status(detail)));
        assertEquals(orderNo, text(root, R.id.tv_pwd_orderno));
        // The fetch code shown is six characters long.
        assertEquals(6, text(root, R.id.tv_fetch_code).length());

        String phone = newMobile();
        // Changing the phone goes through two dialogs: the input dialog is confirmed, and then the
        // button on the success dialog resends the SMS.
        root.findViewById(R.id.ll_change_phone).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_phone)).setText(phone);
        ask.findViewById(R.id.btn_confirm).performClick();
        waitUntil("changed", () -> ShadowDialog.getLatestDialog() != ask);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_success).performClick();
        // The wait is for both the toast and the new phone on the detail, so the reload after the
        // change has finished.
        waitUntil("resent", () -> "短信发送成功！".equals(lastToast()) && phone.equals(text(root, R.id.tv_user_phone)));
        detail.binding.viewpager.setCurrentItem(1);
        RecyclerView sms = page(detail, OrderSMSCenter.class);
        // After the resend there are three SMS rows, and the third one holds the new phone with a
        // success state.
        ticking("sms rows", () -> sms.getChildCount() == 3);
        assertEquals(phone, text(row(sms, 2), R.id.tv_phome));
        assertEquals("成功", text(row(sms, 2), R.id.tv_staat));
        detail.binding.viewpager.setCurrentItem(2);
        // page takes the first fragment of that type from the detail's fragment manager; get()
        // throws if there is none.
        RecyclerView ops = page(detail, OrderOperationRight.class);
        ticking("op rows", () -> ops.getChildCount() == 1);
        assertEquals("普通投递", text(row(ops, 0), R.id.tv_content));

        // With CALL_PHONE granted, the call button starts the dial intent straight away, with a
        // tel URI for the changed phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        detail.findViewById(R.id.bt_call_phone).performClick();
        assertEquals("tel:" + phone, shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void deliveryRecordsCountPerLockerAndOpenItsOrders() {
        Activity main = login();
        // Two orders go to L0002 and one of them is picked up, so the locker row reads total 2,
        // done 1 and waiting 1.
        deliver("L0002", "SF" + newMobile(), newMobile());
        hook("pickup?id=" + deliver("L0002", "SF" + newMobile(), newMobile()));
        main.findViewById(R.id.rl_post_order).performClick();
        DeliveryRecordActivity records = follow();
        View locker = row(list(records.allFragment, 1), 0);
        assertEquals("2 1 1", text(locker, R.id.tv_order_master) + " " + text(locker, R.id.tv_order_ok) + " "
                + text(locker, R.id.tv_order_waite));
        locker.performClick();
        AllOrderActivity orders = follow();
        // Opened from a locker's record, the orders screen hides its search and offers a one-key
        // SMS for that locker.
        assertEquals(View.GONE, orders.binding.llSearch.getVisibility());
        list(orders.allFragment, 2);
        orders.findViewById(R.id.btn_onekey_sms).performClick();
        yes();
        waitUntil("sms", () -> "操作成功！".equals(lastToast()));
    }

    @Test
    public void historyQueryPicksAmongDeliveriesOfOneWaybill() {
        Activity main = login();
        String orderNo = "SF" + newMobile();
        // Counting the hours between two months ago and now lets the calendar decide month
        // lengths, so the orders age by exactly two months.
        long hours = ChronoUnit.HOURS.between(LocalDateTime.now().minusMonths(2), LocalDateTime.now());
        // Two deliveries share one waybill, and each is picked up and then aged, so the history
        // query finds both.
        for (int i = 0; i < 2; i++) {
            long id = deliver("L0001", orderNo, newMobile());
            hook("pickup?id=" + id);
            hook("age?hours=" + hours + "&id=" + id);
        }
        main.startActivity(new Intent(main, HistoryOrderQueryActivity.class));
        HistoryOrderQueryActivity query = follow();
        ((TextView) query.findViewById(R.id.ho_order_no)).setText(orderNo);
        query.findViewById(R.id.ho_year_month).performClick();
        // The year-month dialog is confirmed with whatever it shows.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        query.findViewById(R.id.ho_query).performClick();
        waitUntil("chooser", () -> ShadowDialog.getLatestDialog().findViewById(R.id.hp_list) != null);
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.hp_list);
        assertEquals("第二次投递", text(rows.getChildAt(0), R.id.hp_title));
        // The chooser lists the second delivery first; the first delivery's row is the one opened.
        assertEquals("第一次投递", text(rows.getChildAt(2), R.id.hp_title));
        rows.getChildAt(2).performClick();
        AllOrderNewActivity detail = follow();
        waitUntil("detail", () -> "已完成".equals(status(detail)));
        assertEquals(orderNo, text(detail.binding.getRoot(), R.id.tv_order_number));
    }

    private Activity login() {
        token = fundedLogin();
        return startFromSplash();
    }

    /** A stored login with 55 yuan in its wallet; gives its token. */
    public static String fundedLogin() {
        String token = storeNewLogin().getToken();
        // The wallet amount checked elsewhere comes from this recharge.
        paidRecharge(token, 1);
        return token;
    }

    private long deliver(String locker, String orderNo, String phone) {
        // Every delivery from these tests uses box size "5".
        return deliver(token, locker, "5", orderNo, phone);
    }

    /** A delivery as the app makes it: create the order, wait for the box, confirm, finish. */
    public static long deliver(String token, String locker, String size, String orderNo, String phone) {
        long id = call(RxhttpApi.courierlockerorder, Map.of("lockerNo", locker, "orderNo", orderNo,
                "userPhone", phone, "size", size), token).getAsJsonObject("data").get("id").getAsLong();
        String url = RxhttpApi.openboxresult + "?type=101&id=" + id;
        // Polls until the box result is anything other than "0"; the other values are not told
        // apart here.
        waitUntil("box", () -> !"0".equals(call(url, null, token).get("data").getAsString()));
        // Confirming the unboxing has to come before marking the order sent, which is the order
        // the app follows.
        call(RxhttpApi.confirmUnboxing, Map.of("id", id), token);
        call(RxhttpApi.sendsuccess, Map.of("id", id), token);
        return id;
    }

    private static void hook(String path) {
        call(standIn("/__standin/" + path), null, null);
    }

    private static void yes() {
        // Accepts the latest alert dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Waits while the clock runs about as fast as the box (the box-open result is polled once a second). */
    private static void ticking(String what, BooleanSupplier condition) {
        waitUntil(what, condition);
    }

    /** The order list of a page once it shows n rows. */
    private static RecyclerView list(Fragment page, int n) {
        // Both the laid-out children and the adapter must equal n, so the wait holds only when
        // exactly n rows are shown.
        waitUntil(n + " rows", () -> page.getView() != null && list(page).getChildCount() == n
                && list(page).getAdapter().getItemCount() == n);
        return list(page);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler);
    }

    private static RecyclerView page(AllOrderNewActivity detail, Class<?> type) {
        return detail.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get().getView().findViewById(R.id.recycler);
    }

    private static View row(RecyclerView list, int i) {
        // The index counts laid-out children, not adapter positions.
        return list.getChildAt(i);
    }

    private static String status(AllOrderNewActivity detail) {
        return text(detail.binding.getRoot(), R.id.tv_status);
    }

}
