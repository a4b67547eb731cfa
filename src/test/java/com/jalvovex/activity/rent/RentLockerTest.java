/*
 * Covers renting lockers: canRentFragment lists the leasable lockers, a search narrows them, and a
 * rent paid from the wallet moves the locker to haveRentFragment. openRent taps the rent entry on
 * the main screen, and openAction goes from the first locker's info screen to the action screen
 * through its last row. row measures and lays out the list at 1000 by 4000 before asking for a
 * view holder, so that holders exist for the positions read here.
 */
package com.jalvovex.activity.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.activity.InMoneyActivity;
import com.jalvovex.activity.order.AllRentActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.ui.AllRentFragment;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/** Find lockers to rent and rent sub-boxes from the wallet, from SplashActivity with a stored login. */
public class RentLockerTest extends AppTestBase {

    @Test
    public void findLockersToRentListsLeasableOnesWithTheirBoxesAndSearches() {
        storeNewLogin();
        AllRentActivity rent = openRent();
        // Exactly two lockers can be leased, L0001 first and L0003 second.
        RecyclerView list = lockers(rent.canRentFragment, 2);
        assertEquals("L0001", text(row(list, 0), R.id.tv_ytostationcode));
        assertEquals("L0003", text(row(list, 1), R.id.tv_ytostationcode));
        RecyclerView boxes = row(list, 0).findViewById(R.id.rv_gui);
        assertEquals("主柜", text(row(boxes, 0), R.id.tv_title));
        assertEquals("副柜2", text(row(boxes, 1), R.id.tv_title));

        ((TextView) rent.findViewById(R.id.ec_search)).setText("西湖");
        rent.findViewById(R.id.button).performClick();
        waitUntil("search", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("L0003", text(row(list, 0), R.id.tv_ytostationcode));
    }

    @Test
    public void rentPaysFromTheWalletAndListsTheLockerAsRented() {
        LoginResult login = storeNewLogin();
        paidRecharge(login.getToken(), 1);
        AllRentActivity rent = openRent();
        RentLockerAction action = openAction(rent);
        // The wallet shows 55 after the recharge, and the total shows 40 for the box chosen on the
        // info screen.
        waitUntil("wallet", () -> "余额：¥55.0".equals(text(action.binding.getRoot(), R.id.tv_wallet)));
        assertEquals("￥40.0", text(action.binding.getRoot(), R.id.tv_mony));
        action.findViewById(R.id.tv_goon).performClick();
        // The rent is confirmed in the alert dialog, and the action screen then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("rent", action::isFinishing);
        assertEquals("操作成功", lastToast());
        // 55 minus 40 leaves 15 in the wallet, compared within 0.001.
        assertEquals(15.0, call(RxhttpApi.walletinfo, null, login.getToken()).getAsJsonObject("data")
                .get("sumAmount").getAsDouble(), 0.001);

        rent.binding.tablayout.getTabAt(1).select();
        RecyclerView rented = lockers(rent.haveRentFragment, 1);
        assertEquals("L0001", text(row(rented, 0), R.id.tv_ytostationcode));
        row(rented, 0).performClick();
        RentLockerInfoOrder info = follow();
        RecyclerView boxes = info.binding.recycler;
        // Four rows are shown: the rented group header, the rented box with renew and 29 days
        // left, then the available group header and its box.
        waitUntil("boxes", () -> boxes.getAdapter() != null && boxes.getAdapter().getItemCount() == 4);
        assertEquals("已租用 【1】", text(row(boxes, 0), R.id.tv_group_title));
        assertEquals("续租", text(row(boxes, 1), R.id.tv_action));
        assertEquals("29天后到期", text(row(boxes, 1), R.id.tv_enddate));
        assertEquals("可租用 【1】", text(row(boxes, 2), R.id.tv_group_title));
    }

    @Test
    public void totalFollowsBoxesAndMonthsAndAShortWalletOpensTopUp() {
        storeNewLogin();
        RentLockerAction action = openAction(openRent());
        RecyclerView boxes = action.binding.recycler;
        // Tapping the box that came selected clears it, so the total drops to 0.0 and continuing
        // is refused.
        row(boxes, boxes.getAdapter().getItemCount() - 1).performClick();
        assertEquals("￥0.0", text(action.binding.getRoot(), R.id.tv_mony));
        action.findViewById(R.id.tv_goon).performClick();
        assertEquals("请先选择要租用的柜子！", lastToast());
        // Choosing box 0 and the third term option brings the total to 180.
        row(boxes, 0).performClick();
        row(action.binding.recyclerTop, 2).performClick();
        assertEquals("￥180.0", text(action.binding.getRoot(), R.id.tv_mony));

        action.findViewById(R.id.tv_goon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This login was never topped up, so the wallet is short; the refusal toast shows and the
        // top-up screen opens.
        waitUntil("refusal", () -> "余额不足，请充值".equals(lastToast()));
        assertTrue(follow() instanceof InMoneyActivity);
    }

    /** From the main screen's "mine" page opens the rent screen. */
    private AllRentActivity openRent() {
        Activity main = startFromSplash();
        main.findViewById(R.id.rl_rent).performClick();
        return follow();
    }

    /** Opens the first leasable locker (L0001) and its last free sub-box (sub 2 while no one rents it). */
    private RentLockerAction openAction(AllRentActivity rent) {
        row(lockers(rent.canRentFragment, 2), 0).performClick();
        RentLockerInfoOrder info = follow();
        RecyclerView boxes = info.binding.recycler;
        waitUntil("boxes", () -> boxes.getAdapter() != null);
        View last = row(boxes, boxes.getAdapter().getItemCount() - 1);
        // The last row of the info screen offers a whole rent, and tapping it opens the action
        // screen.
        assertEquals("去整租", text(last, R.id.tv_action));
        last.performClick();
        RentLockerAction action = follow();
        waitUntil("boxes", () -> action.binding.recycler.getAdapter() != null);
        return action;
    }

    private static RecyclerView lockers(AllRentFragment fragment, int count) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        waitUntil("lockers", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // the forced layout above is there to cover.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
