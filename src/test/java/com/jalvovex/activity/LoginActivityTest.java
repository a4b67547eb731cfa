package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalvovex.HawkKey;
import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.service.MyMqttService;
import com.orhanobut.hawk.Hawk;

import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Log in, register, reset password and the agreement pages, each from SplashActivity. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void logInRefusesBadFieldsThenStoresLoginSubscribesAndOpensMain() throws Exception {
        Activity login = startFromSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_confirm).performClick();
        assertFalse(privacy.isShowing());

        assertEquals("请输入账号", logIn(login, "", "123456", true));
        assertEquals("请输入密码", logIn(login, "13800000000", " ", true));
        assertEquals("请先同意《用户协议》和《隐私政策》", logIn(login, "13800000000", "123456", false));
        assertEquals("账号或密码错误", logIn(login, "13800000000", "654321", true));
        assertNull(Hawk.get(HawkKey.KEY_LOGIN));

        logIn(login, "13800000000", "123456", true);
        waitUntil("login", login::isFinishing);
        assertEquals("13800000000", ((LoginResult) Hawk.get(HawkKey.KEY_LOGIN)).getMobile());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<MyMqttService> mqtt = Robolectric.buildService(MyMqttService.class, start).create().startCommand(0, 1);
        try {
            waitUntil("subscription", () -> mqtt.get().subscribeToken != null);
            String payload = "{\"isOpen\":true,\"orderId\":7}";
            MqttClient box = new MqttClient(System.getProperty("jalvovex.mqtt"), "test-box", new MemoryPersistence());
            box.connect();
            box.publish(MyMqttService.PUBLISH_LOCKER + "13800000000", payload.getBytes(), 0, false);
            box.disconnect();
            box.close();
            waitUntil("message", () -> payload.equals(mqtt.get().lastMessage));
        } finally {
            mqtt.destroy();
        }
        assertTrue(follow() instanceof MainActivity);
    }

    /** Fills the login form, taps 登录 and returns the toast it gives (null if none yet). */
    static String logIn(Activity login, String mobile, String password, boolean agree) {
        type(login, R.id.et_name, mobile);
        type(login, R.id.et_password, password);
        ((android.widget.CheckBox) login.findViewById(R.id.checkBox_agreement)).setChecked(agree);
        org.robolectric.shadows.ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("an answer", () -> lastToast() != null || login.isFinishing());
        return lastToast();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
