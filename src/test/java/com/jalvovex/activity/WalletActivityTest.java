/*
 * Drives the wallet screens end to end under Robolectric against the app's backend. Each test
 * stores a fresh login, funds it with paidRecharge or leaves it empty, then starts the app from
 * the splash screen and clicks through to the wallet, recharge, transfer or monthly billing
 * screen. Server state is read with walletOf, through the same wallet API the app calls. Screen
 * state is read from views and from list row counts. openWallet, openGive and follow chain the
 * screens in the order the app starts them. walletScreen keeps the wallet screen that openGive
 * opened, for checks later in the same test.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.dialog.TransferSuccessDialog;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Wallet, recharge, transfer and monthly billing, from a stored login. */
public class WalletActivityTest extends AppTestBase {
    /**
     * Set only by openGive. The transfer test reads it after the transfer screen has done its
     * work, so it holds nothing before openGive runs.
     */
    private WalletActivity walletScreen;

    /**
     * Reads the wallet of that login straight from the server. The tests compare its amount and
     * sumAmount fields with what the screens show or with what a refused action should have left
     * unchanged.
     */
    private static JsonObject walletOf(LoginResult login) {
        return call(RxhttpApi.walletinfo, null, login.getToken()).getAsJsonObject("data");
    }

    /**
     * Counts the adapter's items rather than the visible children. It gives 0 while the screen has
     * not set an adapter yet, so waitUntil can poll it from the first frame without a null check.
     */
    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Main screen, "我的" page, wallet row. */
    private WalletActivity openWallet() {
        // Starting from the splash screen makes the app read the stored login, as a real launch
        // does, before the wallet row on the main screen is tapped.
        Activity main = startFromSplash();
        main.findViewById(R.id.rl_wallet).performClick();
        return follow();
    }

    @Test
    public void walletShowsBalanceAndPagesRecords() {
        LoginResult login = storeNewLogin();
        // Eleven paid recharges of item 1 make eleven records, one more than the first page shows.
        // They also make the balance 605.0 checked below, which is 55.0 each.
        for (int i = 0; i < 11; i++) {
            paidRecharge(login.getToken(), 1);
        }
        startFromSplash().findViewById(R.id.rl_wallet).performClick();
        // The wallet activity is built by hand from the intent the main screen started, and it
        // stops after create. The data observer below is then registered before start and resume
        // run and the answers to the first requests are drawn.
        ActivityController<WalletActivity> opening = Robolectric.buildActivity(WalletActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
        WalletActivity wallet = opening.get();
        RecyclerView list = wallet.findViewById(R.id.recycler);
        // onCreate and onResume each ask for the balance and page 1, and each answer redraws the list.
        AtomicInteger answers = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        answers.incrementAndGet();
                    }
                });
        opening.start().postCreate(null).resume().visible();
        waitUntil("balance", () -> text(wallet, R.id.tvWallet).equals("605.0"));
        // Two balance answers and two page-1 answers give four onChanged calls. Waiting for all
        // four ensures both rounds have landed before the row count is checked.
        waitUntil("both first pages", () -> answers.get() == 4);
        // Ten rows after two page-1 answers, not twenty, so the repeated first page replaced the
        // list instead of adding to it.
        assertEquals(10, rows(wallet));
        // Scrolling to the last of the ten rows makes the list ask for page 2, which holds the
        // eleventh record.
        list.scrollToPosition(9);
        waitUntil("second page", () -> rows(wallet) == 11);
    }

    @Test
    public void rechargeIsUnpaidWhereWeChatCannotPayAndTakesWeChatsAnswer() {
        LoginResult login = storeNewLogin();
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_in_money).performClick();
        InMoneyActivity in = follow();
        // Waits until the three recharge options are listed, so tapping continue has an item to
        // pay for.
        waitUntil("recharge items", () -> rows(in) == 3);
        in.findViewById(R.id.tv_goon).performClick();
        // The recharge cannot be paid through WeChat here, so the screen reports failure and the
        // server's sumAmount stays 0.
        waitUntil("pay result", () -> "充值失败".equals(lastToast()));
        assertEquals(0.0, walletOf(login).get("sumAmount").getAsDouble(), 0);
        // A cancel answer gives its toast but leaves the recharge screen open. The OK answer below
        // finishes it.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("充值取消", lastToast());
        assertFalse(in.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("充值成功", lastToast());
        assertTrue(in.isFinishing());
    }

    /** Returns to the app as WeChat does after paying: the SDK's channel brings a PayResp to the entry screen. */
    private void weChatAnswers(int errCode) {
        // Serialises a PayResp into a Bundle with the SDK's own toBundle, then sends it through
        // the SDK's message channel, so WXPayEntryActivity receives it through that channel and
        // not from a hand-made intent.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        args.content = "weixin://pay";
        args.launchMode = 0; // a plain startActivity
        // follow then builds the entry screen the channel started. That screen must finish itself
        // once it has passed the answer on.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Activity entry = follow();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void transferMovesMoneyToAnotherCourier() {
        // The receiver is stored first. The later login is the one the screens use, as the 50 less
        // 20 balance checked below shows.
        LoginResult other = storeNewLogin();
        LoginResult login = storeNewLogin();
        paidRecharge(login.getToken(), 1);
        GiveToOtherActivity give = openGive();
        // A 50 balance less 20 leaves the ￥30.00 checked below, and the receiver's amount goes
        // from 0 to 20.
        give(give, other.getMobile(), "20");
        waitUntil("success dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof TransferSuccessDialog && d.isShowing()));
        // ShadowDialog records every dialog that was shown, loading dialogs included, so the
        // success dialog is picked out by its class.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TransferSuccessDialog).findFirst().get();
        assertEquals("转赠成功！", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        waitUntil("new balance", () -> text(give, R.id.tv_money).equals("￥30.00"));
        assertEquals(20.0, walletOf(other).get("amount").getAsDouble(), 0);
        // The query filter on the wallet screen opens a dialog. Picking the spending option there
        // must leave exactly one record, the outgoing transfer.
        walletScreen.findViewById(R.id.ll_query).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "消耗");
        RecyclerView list = walletScreen.findViewById(R.id.recycler);
        waitUntil("spending only", () -> rows(walletScreen) == 1 && list.getChildCount() == 1
                && "金额转出".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void transferRefusesTooMuchBadPhoneAndUnknownCourier() {
        LoginResult login = storeNewLogin();
        paidRecharge(login.getToken(), 1);
        GiveToOtherActivity give = openGive();
        // The first three cases are refused and their toast is read straight after the click. 60
        // is more than the 50.0 balance, a seven-digit phone fails the format check, and "." is
        // not an amount.
        give(give, newMobile(), "60");
        assertEquals("转赠金额不能大于50.0", lastToast());
        give(give, "1391234", "10");
        assertEquals("请输入正确的手机号", lastToast());
        give(give, newMobile(), ".");
        assertEquals("请输入正确的转赠金额", lastToast());
        // A well-formed number with no account is refused by the server, so its toast comes later
        // and is waited for.
        give(give, "13000000001", "10");
        waitUntil("refusal", () -> "对方账号不存在".equals(lastToast()));
        // None of the four attempts moved money, and the balance is still the recharged 50.
        assertEquals(50.0, walletOf(login).get("amount").getAsDouble(), 0);
    }

    /**
     * Also stores the wallet screen in walletScreen. It waits until the transfer screen has
     * replaced its initial 0.00 with the fetched balance, so give() is checked against the real
     * limit.
     */
    private GiveToOtherActivity openGive() {
        walletScreen = openWallet();
        walletScreen.findViewById(R.id.tv_share).performClick();
        GiveToOtherActivity give = follow();
        waitUntil("balance", () -> !text(give, R.id.tv_money).equals("0.00"));
        return give;
    }

    /**
     * Fills both fields and taps confirm, then calls idle, so toasts raised from the click are
     * already shown when the caller reads lastToast.
     */
    private static void give(GiveToOtherActivity give, String phone, String money) {
        ((EditText) give.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) give.findViewById(R.id.et_money)).setText(money);
        give.findViewById(R.id.bt_confirm).performClick();
        idle();
    }

    @Test
    public void monthlyBillingSumsRechargesAndOpensDetails() {
        LoginResult login = storeNewLogin();
        // An order is placed between two recharges. The month then shows one order at ¥1.50, and
        // recharges of item 1 and item 2 that sum to ¥150.00.
        paidRecharge(login.getToken(), 1);
        call(RxhttpApi.courierlockerorder, Map.of("lockerNo", "L0001", "orderNo", "SF" + newMobile(),
                "userPhone", newMobile(), "size", 2), login.getToken());
        paidRecharge(login.getToken(), 2);
        Activity main = startFromSplash();
        // The billing screen is started directly from the main screen with an explicit intent.
        main.startActivity(new Intent(main, MonthlyBillingActivity.class));
        MonthlyBillingActivity month = follow();
        waitUntil("summary", () -> text(month, R.id.tv_recharge_amount).equals("¥150.00"));
        assertEquals("1单", text(month, R.id.tv_delivery_order_count));
        assertEquals("¥1.50", text(month, R.id.tv_total_amount));
        month.findViewById(R.id.ll_recharge).performClick();
        RechargeDetailActivity detail = follow();
        waitUntil("recharges", () -> rows(detail) == 2);
        month.findViewById(R.id.ll_order_stat).performClick();
        OrderDailyActivity daily = follow();
        waitUntil("daily", () -> text(daily, R.id.tv_total_count).equals("1单"));
        assertEquals("¥1.50", text(daily, R.id.tv_total_principal));
        // Stepping to the previous month and back queries the summary again. A courier created in
        // this test has no recharges last month, so it shows ¥0.00.
        month.findViewById(R.id.iv_prev_month).performClick();
        waitUntil("last month", () -> text(month, R.id.tv_recharge_amount).equals("¥0.00"));
        month.findViewById(R.id.iv_next_month).performClick();
        waitUntil("this month", () -> text(month, R.id.tv_recharge_amount).equals("¥150.00"));
    }
}
