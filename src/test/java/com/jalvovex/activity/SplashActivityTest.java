/*
 * Checks where the splash screen leads: to the login screen with no stored login, to the main
 * screen with one, and nowhere if it is left before its delay runs out. On the main screen the
 * pager must hold two pages, the home fragment first and the mine fragment second.
 */
package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.ui.HomeFragment;
import com.jalvovex.ui.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void withoutStoredLoginOpensLogin() {
        Activity next = startFromSplash();
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void leavingDuringTheSplashOpensNoScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Advances the main looper 2100 ms, so any delayed start that survived the destroy would
        // have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withStoredLoginOpensMainWithHomeAndMine() {
        storeNewLogin();
        Activity next = startFromSplash();
        assertTrue(next instanceof MainActivity);
        ViewPager pager = next.findViewById(R.id.index_vp_fragment_list_top);
        // The pager has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MineFragment);
    }
}
