package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.dialog.TransferSuccessDialog;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Wallet, recharge, transfer and monthly billing, from a stored login. */
@org.robolectric.annotation.Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WalletActivityTest extends AppTestBase {

    /** Recharges through the stand-in and pays it: only test code may mark a payment paid. */
    private static void paidRecharge(LoginResult login, int itemId) {
        String order = call(RxhttpApi.rechargeapp, Map.of("rechargeItemId", itemId), login.getToken())
                .get("data").getAsString();
        String no = JsonParser.parseString(order).getAsJsonObject().get("orderNo").getAsString();
        assertEquals("paid", call(standIn("/__standin/pay?orderNo=" + no), null, null).get("data").getAsString());
    }

    private static JsonObject wallet(LoginResult login) {
        return call(RxhttpApi.walletinfo, null, login.getToken()).getAsJsonObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    private WalletActivity openWallet() {
        WalletActivity wallet = openWallet0();
        waitUntil("wallet", () -> !text(wallet, R.id.tvWallet).equals("0.00"));
        return wallet;
    }

    /** Main screen, "我的" page, wallet row. */
    private WalletActivity openWallet0() {
        Activity main = startFromSplash();
        main.findViewById(R.id.rl_wallet).performClick();
        return follow();
    }

    @Test
    public void walletShowsBalanceAndPagesRecords() {
        LoginResult login = storeNewLogin();
        for (int i = 0; i < 11; i++) {
            paidRecharge(login, 1);
        }
        WalletActivity wallet = openWallet();
        assertEquals("605.0", text(wallet, R.id.tvWallet));
        waitUntil("first page", () -> rows(wallet) == 10);
        RecyclerView list = wallet.findViewById(R.id.recycler);
        list.scrollToPosition(9);
        waitUntil("second page", () -> rows(wallet) == 11);
        printScreen(wallet);
    }

    @Test
    public void rechargeIsUnpaidWhereWeChatCannotPay() {
        LoginResult login = storeNewLogin();
        WalletActivity wallet = openWallet0();
        wallet.findViewById(R.id.tv_in_money).performClick();
        InMoneyActivity in = follow();
        waitUntil("recharge items", () -> rows(in) == 3);
        in.findViewById(R.id.tv_goon).performClick();
        waitUntil("pay result", () -> "充值失败".equals(lastToast()));
        assertEquals(0.0, wallet(login).get("sumAmount").getAsDouble(), 0);
    }

    @Test
    public void transferMovesMoneyToAnotherCourier() {
        LoginResult other = storeNewLogin();
        LoginResult login = storeNewLogin();
        paidRecharge(login, 1);
        GiveToOtherActivity give = openGive();
        give(give, other.getMobile(), "20");
        waitUntil("success dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof TransferSuccessDialog && d.isShowing()));
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TransferSuccessDialog).findFirst().get();
        assertEquals("转赠成功！", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        waitUntil("new balance", () -> text(give, R.id.tv_money).equals("￥30.00"));
        assertEquals(20.0, wallet(other).get("amount").getAsDouble(), 0);
    }

    @Test
    public void transferRefusesTooMuchBadPhoneAndUnknownCourier() {
        LoginResult login = storeNewLogin();
        paidRecharge(login, 1);
        GiveToOtherActivity give = openGive();
        give(give, newMobile(), "60");
        assertEquals("转赠金额不能大于50.0", lastToast());
        give(give, "1391234", "10");
        assertEquals("请输入正确的手机号", lastToast());
        give(give, "13000000001", "10");
        waitUntil("refusal", () -> "对方账号不存在".equals(lastToast()));
        assertEquals(50.0, wallet(login).get("amount").getAsDouble(), 0);
    }

    private GiveToOtherActivity openGive() {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.tv_share).performClick();
        GiveToOtherActivity give = follow();
        waitUntil("balance", () -> !text(give, R.id.tv_money).equals("0.00"));
        return give;
    }

    private static void give(GiveToOtherActivity give, String phone, String money) {
        ((EditText) give.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) give.findViewById(R.id.et_money)).setText(money);
        give.findViewById(R.id.bt_confirm).performClick();
        idle();
    }

    @Test
    public void monthlyBillingSumsRechargesAndOpensDetails() {
        LoginResult login = storeNewLogin();
        paidRecharge(login, 1);
        paidRecharge(login, 2);
        Activity main = startFromSplash();
        main.startActivity(new Intent(main, MonthlyBillingActivity.class));
        MonthlyBillingActivity month = follow();
        waitUntil("summary", () -> text(month, R.id.tv_recharge_amount).equals("¥150.00"));
        assertEquals("0单", text(month, R.id.tv_total_order_count));
        month.findViewById(R.id.ll_recharge).performClick();
        RechargeDetailActivity detail = follow();
        waitUntil("recharges", () -> rows(detail) == 2);
        printScreen(detail);
        month.findViewById(R.id.ll_order_stat).performClick();
        OrderDailyActivity daily = follow();
        waitUntil("daily", () -> text(daily, R.id.tv_total_count).equals("0单"));
        month.findViewById(R.id.iv_prev_month).performClick();
        waitUntil("last month", () -> text(month, R.id.tv_recharge_amount).equals("¥0.00"));
    }
}
