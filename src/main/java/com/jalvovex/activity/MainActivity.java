/*
 * Hosts two pages, home and profile, in a view pager driven by a bottom bar, and opens the cabinet
 * list from the two scan entries. While no trade id is held and both coordinates are known, it
 * posts the location to bind a trade. This is tried on every resume and on EventBus messages with
 * event code 1. The static isBind flag stops repeated event-triggered requests until one fails.
 * Scanner results reaching onActivityResult are read for a lockerNo parameter, whose locker info
 * opens the delivery screen. Back exits only when pressed twice within three seconds.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ft.sdk.FTAutoTrack;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.delivery.CabinetList;
import com.jalvovex.activity.delivery.GeneralDeliver;
import com.jalvovex.adapter.FragmentIndexAdapter;
import com.jalvovex.base.AMapBaseActivity;
import com.jalvovex.bean.CabinetMode;
import com.jalvovex.databinding.ActivityMainNewBinding;
import com.jalvovex.event.MessageEvent;
import com.jalvovex.scan.CaptureActivity;
import com.jalvovex.ui.HomeFragment;
import com.jalvovex.ui.MineFragment;
import com.jalvovex.utils.ActivityControUtils;
import com.jalvovex.utils.FTUtils;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.MyViewPager;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class MainActivity extends AMapBaseActivity {

    private LinearLayout index_bottom_bar_home;
    private MyViewPager index_vp_fragment_list_top;
    private LinearLayout index_bottom_bar_me;
    private FragmentIndexAdapter mFragmentIndexAdapter;
    private List<Fragment> mFragments; // Fragment 集合

    /**
     * Time of the last Back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long preTime = 0;
    private Button index_bottom_bar_scan;
    private TextView index_bottom_bar;

    private ActivityMainNewBinding binding;
    /**
     * Static, so it survives this activity being recreated. onMessageEvent sets it from the
     * coordinate check, and a failed bind request resets it to false.
     */
    public static boolean isBind;

    /**
     * Posts longitude and latitude only while tradeId is null or 0 and both coordinates are
     * non-empty; otherwise it does nothing. onResume calls it without consulting isBind. On
     * success tradeId becomes 100, which closes the gate for later calls. On failure isBind is
     * cleared so the next event can try again.
     */
    private void bindAgency() {
        if ((MyApplication.tradeId == null || MyApplication.tradeId == 0) &&
            (!TextUtils.isEmpty(MyApplication.longitude) && !TextUtils.isEmpty(MyApplication.latitude))) {
            Map<String, String> map = new HashMap<>();
            map.put("longitude", MyApplication.longitude);
            map.put("latitude", MyApplication.latitude);
            RxHttp.postBody(RxhttpApi.bindingTrade)
                    .setBody(map)
                    .asResponse(String.class)
                    .compose(RxhttpUtils.genTransformer())
                    .to(RxLife.to(this))
                    .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                        @Override
                        public void onSuccess(String s) {
                            MyApplication.tradeId = 100;
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            isBind = false;
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }
    }


    /**
     * The list order fixes the page indices: 0 is HomeFragment and 1 is MineFragment. The tab
     * listeners and onPageSelected both rely on that order.
     */
    private void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new MineFragment());
        initIndexFragmentAdapter();
    }

    /**
     * The scan button and the bottom text both pass index 2. TabOnClickListener treats 2 as
     * opening the cabinet list rather than a page.
     */
    private void initEvent() {
        index_bottom_bar_home.setOnClickListener(new TabOnClickListener(0));
        index_bottom_bar_me.setOnClickListener(new TabOnClickListener(1));
        index_bottom_bar_scan.setOnClickListener(new TabOnClickListener(2));
        index_bottom_bar.setOnClickListener(new TabOnClickListener(2));
    }

    /**
     * Needs mFragments and the looked-up views, so it runs from initData after initView. The page
     * listener is added only after setCurrentItem, so the home tab is marked selected by hand.
     * With two pages and a limit of 2, neither page's fragment is torn down when switching.
     */
    private void initIndexFragmentAdapter() {
        mFragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        index_vp_fragment_list_top.setAdapter(mFragmentIndexAdapter);
        index_bottom_bar_home.setSelected(true);
        index_vp_fragment_list_top.setCurrentItem(0);
        index_vp_fragment_list_top.setOffscreenPageLimit(2);
        index_vp_fragment_list_top.addOnPageChangeListener(new TabOnPageChangeListener());
    }

    /**
     * Looks views up by id in the layout set from the binding, so it must run after
     * setContentView.
     */
    private void initView() {
        index_vp_fragment_list_top = (MyViewPager) findViewById(R.id.index_vp_fragment_list_top);
        index_bottom_bar_home = (LinearLayout) findViewById(R.id.index_bottom_bar_home);
        index_bottom_bar_me = (LinearLayout) findViewById(R.id.index_bottom_bar_me);
        index_bottom_bar_scan = (Button) findViewById(R.id.index_bottom_bar_scan);
        index_bottom_bar = (TextView) findViewById(R.id.index_bottom_bar);
    }

    /**
     * Clears both tab highlights so that onPageSelected can then mark just one.
     */
    private void resetTextView(){
        index_bottom_bar_home.setSelected(false);
        index_bottom_bar_me.setSelected(false);
    }

    /**
     * Index 2 opens CabinetList with type 1. Any other index switches the pager without animation,
     * and the page listener then updates the highlight.
     */
    public class TabOnClickListener implements View.OnClickListener {

        public final int tabIndex;

        public TabOnClickListener(int tabIndex) {
            super();
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            FTAutoTrack.trackViewOnClick(v);
            if (tabIndex == 2) {
                ActivityControUtils.startActivity(new Intent(MainActivity.this,CabinetList.class).putExtra("type", 1));
            } else {
                index_vp_fragment_list_top.setCurrentItem(tabIndex, false);
            }

        }
    }

    /**
     * Starts a QR-only scan on camera 0 through CaptureActivity. The result returns to
     * onActivityResult, where IntentIntegrator parses it.
     */
    private void startScanCode(){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt(" ");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(true);
        integrator.setBarcodeImageEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(CaptureActivity.class);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner. Those
        // results, and a scan with no contents such as a cancelled one, fall through to the base
        // handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null && result.getContents() != null){
            String text = result.getContents();
            Uri parse = Uri.parse(text);
            // Only a hierarchical URI can carry query parameters. For example, a scanned URI whose
            // query is lockerNo=A12 yields A12, while plain text or an opaque URI gives null and
            // shows the error toast.
            String lockerNo = parse.isHierarchical() ? parse.getQueryParameter("lockerNo") : null;
            if (lockerNo == null || lockerNo.isEmpty()) {
                ToastUtils.show("识别二维码有误！");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("lockerNo", lockerNo);
            RxHttp.get(RxhttpApi.lockerinfo)
                    .addAll(map)
                    .asResponse(CabinetMode.class)
                    .compose(RxhttpUtils.genTransformer())
                    .to(RxLife.to(this))
                    .subscribe(new DefaultObserver<CabinetMode>(getSupportFragmentManager()) {
                        @Override
                        public void onSuccess(CabinetMode cabinetMode) {
                            Intent intent = new Intent(MainActivity.this, GeneralDeliver.class).putExtra("data",cabinetMode);
                            // SINGLE_TOP with CLEAR_TOP reuses an existing delivery screen and
                            // removes the activities above it, instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ActivityControUtils.startActivity(intent);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                        }
                    });
        }
        else {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed(){
        // For example, a press at 10000 ms with preTime 0 shows the hint and stores 10000. A
        // second press at 11500 is 1500 ms later, under 3000, so the app closes. A second press at
        // 14000 would show the hint again.
        long nowTime = System.currentTimeMillis();
        if (nowTime - preTime >= 3000) {
            ToastUtils.show("再按一次就退出程序");
            preTime=nowTime;
        } else {
            // Closes the activities tracked by the application before finishing this one.
            MyApplication.getInstance().closeActivity();
            finish();
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            FTAutoTrack.trackViewPagerChange(this.getClass(),position);
            resetTextView();
            switch (position) {
                case 0:
                    index_bottom_bar_home.setSelected(true);
                    break;
                case 1:
                    index_bottom_bar_me.setSelected(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customHandleTransStatusBar(true);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        // Registration here is paired with unregistering in onDestroy. onMessageEvent is delivered
        // on the main thread.
        EventBus.getDefault().register(this);
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        View mainView = binding.getRoot();
        setContentView(mainView);

        // Order matters: views are looked up first, then the adapter is attached, then tab clicks
        // are wired.
        initView();
        initData();      // 数据初始化包括 Fragment 集合与适配器初始化
        initEvent();     // 底部 Tab 点击事件
        getVersion();
        FTUtils.bindRumUserData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // Handles only event code 1, and only while no trade id is held. With both coordinates
        // present, isBind becomes true, so later events send nothing until a failed request resets
        // it. With a coordinate missing it stays false, and bindAgency returns without a request.
        if (event.event == 1) {
            if (MyApplication.tradeId == null || MyApplication.tradeId == 0) {
                if (!isBind) {
                    isBind = !TextUtils.isEmpty(MyApplication.longitude) && !TextUtils.isEmpty(MyApplication.latitude);
                    bindAgency();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Permission requests run on every start and every resume. bindAgency follows the location
        // request in onResume but sends nothing until both coordinates are filled in.
        requestCodeQRCodePermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestLocaionPermissions();
        bindAgency();
    }
}
