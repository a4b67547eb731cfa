/*
 * Shows delivery records in a two-tab pager and sends search keywords to whichever tab is visible.
 * The first tab's fragment is built with the argument "1" and the second with an empty one.
 * onCreate inflates the binding, wires the title bar and search button, and reads the starting tab
 * from the "type" extra. configViews then fills the titles and fragments lists, attaches the pager
 * adapter and selects that tab. Both lists share indexes, so position 0 is "今日" in the tab strip
 * and the pager alike.
 */
package com.jalvovex.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ft.sdk.FTAutoTrack;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.databinding.LayoutDeliveryrecordactivityBinding;
import com.jalvovex.ui.DeliveryRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRecordActivity extends BaseActivity {
    public List<Fragment> fragments=new ArrayList<>();
    public List<String> titles=new ArrayList<>();
    public LayoutDeliveryrecordactivityBinding binding;
    private int type=0;
    public DeliveryRecordFragment todayFragment;
    public DeliveryRecordFragment allFragment;
    private String content="";
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        binding= LayoutDeliveryrecordactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("投递记录");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        binding.button.setOnClickListener(this::onSearchClick);
        // The extra picks the starting tab: 0, the default, opens "今日" and 1 opens "全部". It must
        // be read before configViews, which uses it.
        type=getIntent().getIntExtra("type",0);
        configViews();
    }

    private void configViews() {
        viewPager=binding.viewpager;
        tabLayout=binding.tablayout;
        titles.add("今日");
        titles.add("全部");
        // restoredOrNew gets the pager, the page index and a factory for a new fragment. The index
        // must match the order in which the fragment is added to fragments below.
        todayFragment=restoredOrNew(viewPager,0,DeliveryRecordFragment.class,()->DeliveryRecordFragment.newInstance("1"));
        allFragment=restoredOrNew(viewPager,1,DeliveryRecordFragment.class,()->DeliveryRecordFragment.newInstance(""));
        fragments.add(todayFragment);
        fragments.add(allFragment);
        // The adapter reads fragments and titles live, so both must be filled before setAdapter.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle, so getTabAt(type) only finds a tab
        // once this has run.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.selectTab(tabLayout.getTabAt(type));
    }

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onSearchClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        content=binding.ecSearch.getText().toString();
        toSearch();
    }

    private void toSearch(){
        // The selected tab position doubles as an index into fragments because tabs, titles and
        // pages share one order. For example, with "全部" selected, position 1 sends the keyword to
        // allFragment.
        int type=tabLayout.getSelectedTabPosition();
        DeliveryRecordFragment  fragment=(DeliveryRecordFragment)fragments.get(type);
        fragment.getWithKeywords(content);
    }

}
