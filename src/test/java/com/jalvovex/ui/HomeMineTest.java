/*
 * Drives MainActivity after storeNewLogin and startFromSplash, and checks three things: what the
 * Home tab shows and which screens its tiles start, what the Mine tab shows, and that a location
 * fix passed to the activity's listener leads to an agency binding. Started screens are read from
 * the application's Robolectric shadow queue. drain empties that queue, clickOpens empties it
 * before clicking and calling idle and then takes the next started intent, and assertOpens
 * compares that intent's component with a class. The tests share static fields of MyApplication
 * and MainActivity, so locationBindsAgency resets them before starting.
 */
package com.jalvovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.jalvovex.AppTestBase;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.HomeOrderlist;
import com.jalvovex.activity.MainActivity;
import com.jalvovex.activity.WalletActivity;
import com.jalvovex.activity.order.AllOrderActivity;
import com.jalvovex.activity.order.DeliveryRecordActivity;
import com.jalvovex.bean.LoginResult;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home and Mine tabs of MainActivity, and the agency binding its location starts. */
public class HomeMineTest extends AppTestBase {

    /** Empties the queue of started screens; tells whether the one given was among them. */
    public static boolean drain(Class<?> screen) {
        // The loop reads until the queue returns null, so the queue is empty afterwards; seen is
        // OR-ed, so a match anywhere in the queue counts, and an intent without a component never
        // matches.
        boolean seen = false;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            seen |= next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        }
        return seen;
    }

    /** Clicks the view and returns the screen it asked for. */
    public static Intent clickOpens(Activity activity, int id) {
        // Only the emptying matters here, since no started screen is named after Void; without it,
        // a screen left from an earlier step would be taken as this click's.
        drain(Void.class);
        activity.findViewById(id).performClick();
        idle();
        // Null when the click started nothing; the query-button check below relies on that.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpens(Activity activity, int id, Class<?> screen) {
        // When the click starts nothing, this throws NullPointerException on the null intent
        // instead of failing the assertion.
        assertEquals(screen.getName(), clickOpens(activity, id).getComponent().getClassName());
    }

    @Test
    public void homeShowsBannerDataAndTodayAndTilesOpenScreens() {
        storeNewLogin();
        Activity main = startFromSplash();
        // The banner turning visible is taken as the sign its data has arrived; the test then
        // expects exactly two real items and the empty image hidden.
        waitUntil("banner", () -> main.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        assertEquals(2, ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount());
        assertEquals(View.GONE, main.findViewById(R.id.iv_empty).getVisibility());
        waitUntil("my data", () -> "0.0".equals(text(main, R.id.tv_totalSum)));
        assertEquals("0", text(main, R.id.today_post));
        Intent wait = clickOpens(main, R.id.rl_wait);
        assertEquals(HomeOrderlist.class.getName(), wait.getComponent().getClassName());
        // The getIntExtra default is -1 here and 0 at the next line; neither equals the expected
        // value (0 and -10), so a missing extra fails the check.
        assertEquals(0, wait.getIntExtra("type", -1));
        assertEquals(-10, clickOpens(main, R.id.rl_bake).getIntExtra("type", 0));
        assertOpens(main, R.id.rl_today_fetch, DeliveryRecordActivity.class);
        assertOpens(main, R.id.rl_all_order, AllOrderActivity.class);
        // With nothing typed, the query button starts no screen, so clickOpens returns null and
        // only a toast is shown.
        assertEquals(null, clickOpens(main, R.id.btn_query));
        assertEquals("请先输入查询内容", lastToast());
    }

    /** The AMap client can't locate here (it needs amap.com), so its listener gets the fix. */
    @Test
    public void locationBindsAgency() {
        LoginResult login = storeNewLogin();
        // Clearing tradeId and isBind first means the wait below can only be ended by a binding
        // made in this test.
        MyApplication.tradeId = null;
        MainActivity.isBind = false;
        MainActivity main = (MainActivity) startFromSplash();
        // A plain Location with provider gps at latitude 22.54 and longitude 114.06, wrapped into
        // an AMapLocation.
        Location fix = new Location("gps");
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        main.mLocationListener.onLocationChanged(new AMapLocation(fix));
        waitUntil("bound", () -> Integer.valueOf(100).equals(MyApplication.tradeId));
        // The longitude is kept as a string, and here it equals the fix's 114.06.
        assertEquals("114.06", MyApplication.longitude);
        // The back end's user record for this login's token now carries agencyId as a primitive
        // value.
        assertTrue(call(RxhttpApi.userinfo, null, login.getToken()).getAsJsonObject("data").get("agencyId").isJsonPrimitive());
    }

    @Test
    public void mineShowsUserInfoAndOpensScreens() {
        LoginResult login = storeNewLogin();
        Activity main = startFromSplash();
        main.findViewById(R.id.index_bottom_bar_me).performClick();
        // Clicking the bottom bar's me item shows the Mine tab; the wait ends once the phone field
        // holds the login's mobile.
        waitUntil("user info", () -> login.getMobile().equals(text(main, R.id.tv_phone)));
        assertEquals("测试", text(main, R.id.tv_name));
        assertOpens(main, R.id.rl_wallet, WalletActivity.class); // the other rows: ProfileSettingsTest
    }
}
