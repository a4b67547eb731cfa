package com.jalvovex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.jalvovex.AppTestBase;
import com.jalvovex.R;
import com.jalvovex.ui.HomeFragment;
import com.jalvovex.ui.MineFragment;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void withoutStoredLoginOpensLogin() {
        Activity next = startFromSplash();
        assertTrue(next instanceof LoginActivity);
    }

    @Test
    public void withStoredLoginOpensMainWithHomeAndMine() {
        storeNewLogin();
        Activity next = startFromSplash();
        assertTrue(next instanceof MainActivity);
        ViewPager pager = next.findViewById(R.id.index_vp_fragment_list_top);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MineFragment);
    }
}
