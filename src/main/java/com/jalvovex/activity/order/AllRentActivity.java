/*
 * Hosts two pages of the same list fragment over a ViewPager bound to a TabLayout: one is created
 * with "1" under the title 当前可租, the other with "2" under 已租柜子. The search button reads the text
 * box and passes the keyword only to the fragment of the selected tab.
 */
package com.jalvovex.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ft.sdk.FTAutoTrack;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.LayoutAllrentActivityBinding;
import com.jalvovex.ui.AllRentFragment;

import java.util.ArrayList;
import java.util.List;

public class AllRentActivity extends BaseActivity {

    public LayoutAllrentActivityBinding binding;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * fragments and titles share indexes with the tabs: position 0 is the 当前可租 page and position 1
     * the 已租柜子 page, and toSearch relies on this.
     */
    public List<AllRentFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public AllRentFragment canRentFragment;
    public AllRentFragment haveRentFragment;
    /**
     * Last keyword submitted; starts empty and is replaced on each search click.
     */
    private String content = "";


    /**
     * 视图与数据
     */
    private void configViews() {
        //视图
        viewPager = binding.viewpager;
        tabLayout = binding.tablayout;

        titles.add("当前可租");
        titles.add("已租柜子");

        // restoredOrNew receives the pager, the page index and a factory; the argument "1" or "2"
        // passed to newInstance is the only difference between the two pages.
        canRentFragment = restoredOrNew(viewPager, 0, AllRentFragment.class, () -> AllRentFragment.newInstance("1"));
        haveRentFragment = restoredOrNew(viewPager, 1, AllRentFragment.class, () -> AllRentFragment.newInstance("2"));
        fragments.add(canRentFragment);
        fragments.add(haveRentFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is moved to the resumed
        // state; the other stays started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);

            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager creates one tab per page and takes each tab's text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Selecting tab 0 gives getSelectedTabPosition a valid index from the start, which
        // toSearch uses to pick a fragment.
        tabLayout.selectTab(tabLayout.getTabAt(0));//默认当前可租
    }


    /**
     * 返回
     *
     * @param view
     */
    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        AllRentActivity.this.onBackPressed();
    }


    private void onSearchClick(View view){
        FTAutoTrack.trackViewOnClick(view);
        // The keyword is read at click time and may be empty; only the selected tab's fragment
        // receives it.
        content =  binding.ecSearch.getText().toString();
        toSearch();
    }


    private void toSearch(){
        int currentIndex = tabLayout.getSelectedTabPosition();
        AllRentFragment fragment = fragments.get(currentIndex);
        fragment.getWithKeywords(content);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        binding = LayoutAllrentActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 标题栏
        binding.titlebar.setMidText("副柜整租");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);

        binding.button.setOnClickListener(this::onSearchClick);


        configViews();

    }


}
