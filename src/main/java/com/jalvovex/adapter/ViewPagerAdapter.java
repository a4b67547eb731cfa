package com.jalvovex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of the order detail screen, one fragment each; the tab titles come from its indicator.
 */
public class ViewPagerAdapter extends FragmentIndexAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
