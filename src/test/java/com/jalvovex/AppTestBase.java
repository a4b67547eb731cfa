package com.jalvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovex.activity.SplashActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs the app as its start does: SplashActivity first, then each screen it opens, against the
 * stand-in server (stubs/server) and broker. Prints every screen reached with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();
    protected static final Random RANDOM = new Random();

    /** Glide is one per process; each test's app gets its own, as each start on a device does. */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /** A device with an SD card whose courier grants what the app asks for (the phone book lives on the card). */
    protected static void grantDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Starts SplashActivity and follows it to the screen it opens. */
    protected Activity startFromSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        printScreen(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        return follow();
    }

    /** Builds the activity the app asked to start last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            printScreen(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // time passes: frames lay out
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static void printScreen(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + text);
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String newMobile() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** Calls the stand-in server directly, for set-up only; returns the envelope's data. */
    protected static JsonObject call(String url, Object body, String token) {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(MediaType.get("application/json"), GSON.toJson(body)));
        }
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return GSON.fromJson(response.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String standIn(String path) {
        return RxhttpApi.DOMIN.replace("/delivery-man/", "") + path;
    }

    /** Registers a new courier on the stand-in and stores its login as the app does. */
    protected static LoginResult storeNewLogin() {
        String mobile = newMobile();
        call(RxhttpApi.sendSms, Map.of("mobile", mobile, "smsNo", "101"), null);
        String companyNo = call(RxhttpApi.companyList, null, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("companyNo").getAsString();
        JsonObject data = call(RxhttpApi.Register, Map.of("name", "测试", "companyNo", companyNo,
                "provinceCode", "110000", "cityCode", "110100", "mobile", mobile,
                "verificationCode", smsCode(mobile)), null).getAsJsonObject("data");
        LoginResult login = GSON.fromJson(data, LoginResult.class);
        Hawk.put(HawkKey.KEY_LOGIN, login);
        return login;
    }

    /** Recharges through the stand-in and pays it: only test code may mark a payment paid. */
    protected static void paidRecharge(String token, int itemId) {
        String order = call(RxhttpApi.rechargeapp, Map.of("rechargeItemId", itemId), token).get("data").getAsString();
        String no = JsonParser.parseString(order).getAsJsonObject().get("orderNo").getAsString();
        assertEquals("paid", call(standIn("/__standin/pay?orderNo=" + no), null, null).get("data").getAsString());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Sends a new password from a form with a confirmation field: a mismatch is refused, the match closes the form. */
    protected static void sendNewPassword(Activity form, String password) {
        type(form, R.id.et_password, password);
        type(form, R.id.et_repassword, password + "x");
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("两次密码不一致", lastToast());
        type(form, R.id.et_repassword, password);
        form.findViewById(R.id.tv_commit).performClick();
        waitUntil("password sent", form::isFinishing);
    }

    /** Clicks the first view under `view` that shows `label`; tells whether there was one. */
    protected static boolean clickText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** The last SMS code the stand-in "sent" to the mobile. */
    protected static String smsCode(String mobile) {
        return call(standIn("/__standin/sms?mobile=" + mobile), null, null).get("data").getAsString();
    }
}
