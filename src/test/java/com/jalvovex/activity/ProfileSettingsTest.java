/*
 * Covers the screens reached from the Mine tab. fromMine stores a new login, passes from the
 * splash screen to the main screen, switches to the Mine tab and opens one row. open, used again
 * for nested screens, calls drain, clicks, idles the main looper and follows the started activity.
 * Changes are checked on screen, in Hawk and against the server through call with the login token.
 */
package com.jalvovex.activity;

import static com.jalvovex.ui.HomeMineTest.clickOpens;
import static com.jalvovex.ui.HomeMineTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalvovex.AppTestBase;
import com.jalvovex.HawkKey;
import com.jalvovex.R;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.bean.ScanStatusBean;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.Optional;

/** Screens opened from the Mine tab: profile, settings, version update, sign switch. */
public class ProfileSettingsTest extends AppTestBase {
    private LoginResult login;
    private Activity main;

    private <T extends Activity> T fromMine(int row) {
        login = storeNewLogin();
        main = startFromSplash();
        main.findViewById(R.id.index_bottom_bar_me).performClick();
        return open(main, row);
    }

    private <T extends Activity> T open(Activity from, int id) {
        drain(Void.class);
        from.findViewById(id).performClick();
        idle();
        return follow();
    }

    @Test
    public void userInfoChangesPhoneAndPasswordAndLogsOut() {
        Activity info = fromMine(R.id.rl_user);
        // Waits until the user info has loaded the stored mobile.
        waitUntil("user info", () -> login.getMobile().equals(text(info, R.id.tv_phone)));
        Activity phone = open(info, R.id.ll_alter_phone);
        String mobile = newMobile();
        type(phone, R.id.et_phone, mobile);
        phone.findViewById(R.id.btnCode).performClick();
        waitUntil("code sent", () -> "发送成功".equals(lastToast()));
        type(phone, R.id.et_sms, smsCode(mobile));
        phone.findViewById(R.id.tv_commit).performClick();
        waitUntil("phone changed", phone::isFinishing);
        assertNull(Hawk.get(HawkKey.KEY_LOGIN)); // logged out: the courier goes on under the new number
        assertTrue(drain(LoginActivity.class));
        // Stores the login again under the new number so the password screen can use it.
        login.setMobile(mobile);
        Hawk.put(HawkKey.KEY_LOGIN, login);
        Activity password = open(info, R.id.ll_alter_pwd);
        sendNewPassword(password, "new-secret");
        // errno 0 from a direct API login shows that the new password took effect.
        assertEquals(0, call(RxhttpApi.login, Map.of("mobile", mobile, "password", "new-secret"), null)
                .get("errno").getAsInt());
        info.findViewById(R.id.bt_logout).performClick();
        idle();
        assertNull(Hawk.get(HawkKey.KEY_LOGIN));
        assertTrue(drain(LoginActivity.class));
        // Logging out also finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void informationEditsNameAreaAndCompany() {
        Activity info = fromMine(R.id.rl_information);
        waitUntil("information", () -> "测试".equals(text(info, R.id.tv_name)));
        Activity edit = open(info, R.id.right_tv);
        // Taps the area row on every poll until both the name and the picker dialog have loaded;
        // the check looks only at the latest dialog.
        waitUntil("user and areas", () -> {
            edit.findViewById(R.id.tv_area).performClick();
            return "测试".equals(text(edit, R.id.et_name))
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null;
        });
        type(edit, R.id.et_name, "新名字");
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // Setting a picker value from code fires no listener, so the listener is called directly,
        // moving from the first province to the second.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, 1);
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("浙江省 - 杭州市", text(edit, R.id.tv_area));
        edit.findViewById(R.id.tv_company).performClick();
        // The request intent is peeked before follow so it can be passed back with the picked
        // result.
        Intent forResult = shadowOf(edit).peekNextStartedActivityForResult().intent;
        Activity company = follow();
        RecyclerView list = company.findViewById(R.id.recycler);
        // More than one row must be drawn because the row at index 1 is tapped.
        waitUntil("companies", () -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        company.findViewById(R.id.tv_commit).performClick();
        shadowOf(edit).receiveResult(forResult, Activity.RESULT_OK, shadowOf(company).getResultIntent());
        edit.findViewById(R.id.tv_commit).performClick();
        waitUntil("saved", edit::isFinishing);
        JsonObject saved = call(RxhttpApi.userinfo, null, login.getToken()).getAsJsonObject("data");
        assertEquals("新名字", saved.get("name").getAsString());
        assertEquals("330100", saved.get("cityCode").getAsString());
        assertEquals("ZTO", saved.get("companyNo").getAsString());
    }

    @Test
    public void settingsSwitchAgreementAndCancelAccount() {
        Activity settings = fromMine(R.id.rl_setting);
        CompoundButton scan = settings.findViewById(R.id.sw_scan_optimization);
        // Scan optimisation starts switched on.
        assertTrue(scan.isChecked());
        scan.performClick();
        ScanStatusBean scanState = new ScanStatusBean();
        scanState.saveWaybillInfo();
        assertFalse(scanState.getWaybillBean().isScanOptimization());
        Intent web = clickOpens(settings, R.id.ll_privacy);
        assertTrue(web.getStringExtra("url").endsWith("/logo/PrivacyPolicy.html"));
        ViewGroup cancelRow = settings.findViewById(R.id.ll_logout);
        assertEquals("注销账号", ((TextView) cancelRow.getChildAt(0)).getText().toString());
        cancelRow.performClick();
        idle();
        // Confirming the dialog cancels the account.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("logged out", () -> Hawk.get(HawkKey.KEY_LOGIN) == null);
        assertTrue(drain(LoginActivity.class));
        // After cancelling, the old token gets 401 from the server.
        assertEquals(401, call(RxhttpApi.userinfo, null, login.getToken()).get("errno").getAsInt());
    }

    @Test
    public void versionCheckDownloadsAndOpensInstaller() {
        Activity version = fromMine(R.id.rl_version);
        assertEquals("v2.2.4", text(version, R.id.tv_versiton));
        version.findViewById(R.id.ll_cheke).performClick();
        waitUntil("update offered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext() == version);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The installer is recognised by the APK MIME type; Optional covers polls that find no
        // started activity yet.
        waitUntil("installer", () -> "application/vnd.android.package-archive".equals(Optional.ofNullable(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).map(Intent::getType).orElse(null)));
    }

    @Test
    public void signSwitchTurnsCompanyOff() {
        Activity ack = fromMine(R.id.rl_post_ack);
        RecyclerView list = ack.findViewById(R.id.recycler);
        // Five switch rows are expected.
        waitUntil("switches", () -> list.getChildCount() == 5);
        View first = list.getChildAt(0);
        // The closed label is INVISIBLE, not GONE, while a company is switched on.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_closed).getVisibility());
        first.performClick();
        waitUntil("switched off", () -> list.getChildAt(0).findViewById(R.id.tv_closed).getVisibility() == View.VISIBLE);
        // The server now gives status 0 for the first company.
        assertEquals(0, call(RxhttpApi.signSwitchGet, null, login.getToken()).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("status").getAsInt());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
