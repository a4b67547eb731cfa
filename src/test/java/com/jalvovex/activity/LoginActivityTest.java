/*
 * Drives the login, registration, password reset and agreement screens the way a user would, and
 * every run begins at the splash screen. Each run enters through openFromLogin, which accepts the
 * privacy dialog and can tap one link to reach the next screen. Forms are submitted through logIn
 * and refused. Both reset the toast shadow before the click, so the message read back comes from
 * that submit alone. Outcomes are checked on screen, in Hawk storage and against the server
 * through call with the stored token. openFromLogin also keeps the login screen in loginScreen,
 * and the reset test logs in on it again after the reset screen is done.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.jalvovex.HawkKey;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.bean.CompanyBean;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.service.MyMqttService;
import com.jalvovex.utils.SmartPreferencesUtils;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.orhanobut.hawk.Hawk;

import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Log in, register, reset password and the agreement pages, each from SplashActivity. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void logInRefusesBadFieldsThenStoresLoginSubscribesAndOpensMain() throws Exception {
        // Link 0 stops on the login screen itself, with the privacy dialog already confirmed.
        Activity login = openFromLogin(0);
        assertTrue(((CheckBox) login.findViewById(R.id.checkBox_agreement)).isChecked());
        // Each call changes one thing from a good login, so each toast shows which check fired:
        // the empty account, then a password of only a space (treated as empty), then the unticked
        // agreement, and last a wrong password that the server refuses.
        assertEquals("请输入账号", logIn(login, "", "123456", true));
        assertEquals("请输入密码", logIn(login, "13800000000", " ", true));
        assertEquals("请先同意《用户协议》和《隐私政策》", logIn(login, "13800000000", "123456", false));
        assertEquals("账号或密码错误", logIn(login, "13800000000", "654321", true));
        // None of the refused attempts may leave a login in storage.
        assertNull(Hawk.get(HawkKey.KEY_LOGIN));

        logIn(login, "13800000000", "123456", true);
        // logIn can return as soon as a toast appears, so this waits separately for the screen to
        // finish.
        waitUntil("login", login::isFinishing);
        assertEquals("13800000000", ((LoginResult) Hawk.get(HawkKey.KEY_LOGIN)).getMobile());
        // Robolectric only records services started by an activity, so the recorded intent is
        // replayed through a ServiceController to actually run MyMqttService.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<MyMqttService> mqtt = Robolectric.buildService(MyMqttService.class, start).create().startCommand(0, 1);
        try {
            // The service subscribes in the background; subscribeToken becomes non-null only once
            // that has happened.
            waitUntil("subscription", () -> mqtt.get().subscribeToken != null);
            String payload = "{\"isOpen\":true,\"orderId\":7}";
            // A second client connects to the broker named in the jalvovex.mqtt system property
            // and publishes on PUBLISH_LOCKER plus the logged-in mobile.
            MqttClient box = new MqttClient(System.getProperty("jalvovex.mqtt"), "test-box", new MemoryPersistence());
            box.connect();
            // QoS 0 and not retained, so the message arrives only if the subscription already
            // exists; this is why the wait above must come first.
            box.publish(MyMqttService.PUBLISH_LOCKER + "13800000000", payload.getBytes(), 0, false);
            box.disconnect();
            box.close();
            waitUntil("message", () -> payload.equals(mqtt.get().lastMessage));
            // Logging out disconnects; the next login's start connects and subscribes again.
            mqtt.withIntent(new Intent(MyMqttService.MQTT_DISCONNECT)).startCommand(0, 2);
            // The disconnect command clears subscribeToken before startCommand returns, so no wait
            // is needed here.
            assertNull(mqtt.get().subscribeToken);
            // The same start intent is sent again with a new start id (1, 2, 3 in order) to show
            // that a later login reconnects.
            mqtt.withIntent(start).startCommand(0, 3);
            waitUntil("subscription again", () -> mqtt.get().subscribeToken != null);
        } finally {
            // Destroyed in finally so that a failed wait does not leave a connected service behind
            // for later tests.
            mqtt.destroy();
        }
        // The activity the finished login screen started is the main screen.
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void registerWithSmsAreaAndCompanyOpensMainLoggedIn() {
        Activity register = openFromLogin(R.id.tv_register);
        String mobile = newMobile();
        type(register, R.id.et_phone, mobile);
        register.findViewById(R.id.btnCode).performClick();
        // The code is typed only after the send succeeds, so smsCode can return the code for this
        // number.
        waitUntil("SMS", () -> "发送成功".equals(lastToast()));
        type(register, R.id.et_sms, smsCode(mobile));
        type(register, R.id.et_name, "王师傅");
        // The area list loads in the background; opening the picker before it arrives would show
        // nothing to confirm.
        waitUntil("areas", () -> !((RegisterActivity) register).responseList.isEmpty());
        register.findViewById(R.id.tv_area).performClick();
        // Confirming without turning any wheel keeps the first province and city, which the next
        // assert pins down.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("广东省 - 深圳市", ((TextView) register.findViewById(R.id.tv_area)).getText().toString());

        register.findViewById(R.id.tv_company).performClick();
        CompanySelectActivity companies = follow();
        waitUntil("companies", () -> !companies.list.isEmpty());
        int count = companies.list.size();
        CompanyBean first = companies.list.get(0);
        // Calling onResume again stands for coming back to the screen.
        companies.onResume(); // back on the screen: the list is loaded again
        // Waiting for a new first object proves that the list was fetched again and replaced.
        waitUntil("reloaded", () -> companies.list.get(0) != first);
        // The reload replaces the list rather than appending to it, so the count stays the same.
        assertEquals(count, companies.list.size());
        RecyclerView recycler = companies.findViewById(R.id.recycler);
        // Under Robolectric the list has no size until it is measured and laid out, and until then
        // no view holders exist at all.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // Picks the second company, position 1, whose name shows as 中通 and whose server code is
        // ZTO below.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        companies.findViewById(R.id.tv_commit).performClick();
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the register screen by hand.
        shadowOf(register).receiveResult(companies.getIntent(), shadowOf(companies).getResultCode(),
                shadowOf(companies).getResultIntent());
        assertEquals("中通", ((TextView) register.findViewById(R.id.tv_company)).getText().toString());

        ((CheckBox) register.findViewById(R.id.checkBox_agreement)).setChecked(true);
        register.findViewById(R.id.tv_commit).performClick();
        waitUntil("registration", register::isFinishing);
        Activity success = follow();
        assertTrue(success instanceof RegisterSuccessActivity);
        // Registration stores the mobile under CURRENT_USER in preferences.
        assertEquals(mobile, SmartPreferencesUtils.getString(success, HawkKey.CURRENT_USER, null));
        // Like a login, a completed registration starts the MQTT service.
        assertEquals(MyMqttService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        assertTrue(clickText(success.findViewById(R.id.tv_commit), "进入首页"));
        assertTrue(follow() instanceof MainActivity);
        LoginResult stored = Hawk.get(HawkKey.KEY_LOGIN);
        assertEquals(mobile, stored.getMobile());
        // The server profile shows the choices made above: company ZTO from position 1 and city
        // 440300 from the default area.
        JsonObject me = call(RxhttpApi.userinfo, null, stored.getToken()).getAsJsonObject("data");
        assertEquals("ZTO", me.get("companyNo").getAsString());
        assertEquals("440300", me.get("cityCode").getAsString());
    }

    @Test
    public void resetPasswordLetsTheNewOneInAndRefusesTheOld() {
        // storeNewLogin creates the user; deleting the stored login makes the splash screen lead
        // to the login screen.
        String mobile = storeNewLogin().getMobile();
        Hawk.delete(HawkKey.KEY_LOGIN);
        // Sets a known password, old111, through the API so the test can later show that it stops
        // working.
        call(RxhttpApi.sendSms, Map.of("mobile", mobile, "smsNo", "104"), null);
        call(RxhttpApi.forgetPassword, Map.of("mobile", mobile, "verificationCode", smsCode(mobile), "password", "old111"), null);

        Activity reset = openFromLogin(R.id.tv_forget_pwd);
        type(reset, R.id.et_phone, mobile);
        reset.findViewById(R.id.btnCode).performClick();
        waitUntil("SMS", () -> "发送成功".equals(lastToast()));
        type(reset, R.id.et_sms, smsCode(mobile));
        sendNewPassword(reset, "new222");
        // The reset screen reports success.
        assertEquals("操作成功", lastToast());

        // loginScreen still lies under the reset screen and is reused here; the old password must
        // now be refused.
        assertEquals("账号或密码错误", logIn(loginScreen, mobile, "old111", true));
        logIn(loginScreen, mobile, "new222", true);
        // After logging in with new222, the login screen finishes and the main screen opens.
        assertTrue(loginScreen.isFinishing());
        assertTrue(follow() instanceof MainActivity);
    }

    @Test
    public void agreementPagesOpenInWebView() {
        Activity login = openFromLogin(0);
        // The register screen carries the same two links as the login screen and opens the same
        // pages.
        assertLinksOpenPages(login);
        login.findViewById(R.id.tv_register).performClick();
        assertLinksOpenPages(follow());
    }

    @Test
    public void registerAndResetRefuseIncompleteFormsInOrder() {
        String mobile = newMobile();
        Activity register = openFromLogin(R.id.tv_register);
        // refused leaves each earlier value in place, so every step fills one more field and
        // reveals the next check in validation order.
        refused(register, R.id.et_phone, "", "请输入手机号码");
        // Ten digits fail the number format check.
        refused(register, R.id.et_phone, "1390000000", "请输入正确的手机号");
        refused(register, R.id.et_phone, mobile, "请输入验证码");
        refused(register, R.id.et_sms, "000000", "请填写您的姓名");
        // With every other field filled, the missing city is the last check, so the form never
        // reaches the server.
        refused(register, R.id.et_name, "王师傅", "请先选择所在城市");

        // Goes back to login and from there opens the reset screen.
        register.findViewById(R.id.tv_go_login).performClick();
        follow().findViewById(R.id.tv_forget_pwd).performClick();
        Activity reset = follow();
        refused(reset, R.id.et_phone, "", "请输入手机号码");
        // Eleven digits that start with 2 are still refused, so the format check looks at more
        // than the length.
        refused(reset, R.id.et_phone, "23900000000", "请输入正确的手机号");
        refused(reset, R.id.et_phone, "13900000000", "请输入验证码");
        refused(reset, R.id.et_sms, "000000", "请输入密码");
        refused(reset, R.id.et_password, "new222", "请输入确认密码");
        // With every field filled, only the server can judge the made-up code, and it refuses it.
        refused(reset, R.id.et_repassword, "new222", "验证码错误或已过期");
        // A refused reset keeps the screen open.
        assertFalse(reset.isFinishing());
    }

    /** Types the text into the field, submits and expects the form refused with the message. */
    private static void refused(Activity form, int field, String text, String message) {
        type(form, field, text);
        // Resetting before the click ensures the toast awaited below comes from this submit, not
        // an earlier one.
        ShadowToast.reset();
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil(message, () -> lastToast() != null);
        assertEquals(message, lastToast());
    }

    /**
     * Set by openFromLogin; the reset test logs in on it after the reset screen closes.
     */
    private Activity loginScreen;

    /** Starts from SplashActivity, accepts the privacy dialog on the login screen and taps the link (0: none). */
    private Activity openFromLogin(int link) {
        loginScreen = startFromSplash();
        // The privacy dialog must be showing on a fresh login screen and is confirmed before
        // anything else is tapped.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_confirm).performClick();
        assertFalse(privacy.isShowing());
        if (link == 0) {
            return loginScreen;
        }
        loginScreen.findViewById(link).performClick();
        // follow returns the activity that the tapped link started.
        return follow();
    }

    private void assertLinksOpenPages(Activity screen) {
        screen.findViewById(R.id.textView_agreement).performClick();
        // Only the path is checked, so the host part of the URL may vary.
        assertTrue(shownUrl().endsWith("/logo/ServiceAgreement.html"));
        screen.findViewById(R.id.textView_privacy).performClick();
        assertTrue(shownUrl().endsWith("/logo/PrivacyPolicy.html"));
    }

    private String shownUrl() {
        // Each link opens WebViewActivity, and the URL is read from its WebView shadow.
        WebViewActivity page = follow();
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Fills the login form, taps 登录 and returns the toast it gives (null if none yet). */
    static String logIn(Activity login, String mobile, String password, boolean agree) {
        type(login, R.id.et_name, mobile);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.checkBox_agreement)).setChecked(agree);
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        // Stops on either a toast or a finishing screen; a null result means the screen finished
        // without showing a toast.
        waitUntil("an answer", () -> lastToast() != null || login.isFinishing());
        return lastToast();
    }
}
