/*
 * Shows orders in six tabbed pages, one PostOrderFragment per task status, and filters them by
 * typed keyword, scanned code or the Search screen. onCreate reads the launch extras, builds the
 * pages and selects the tab that matches taskStatus. Each filter path ends by putting one
 * SearchModel on all six fragments and reloading only the selected page. An EventBus event and
 * onPause switch whether the selected page reloads on resume. A confirm dialog can also post an
 * SMS-resend request for lockerno, tied to this activity's lifecycle through RxLife.
 */
package com.jalvovex.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.activity.CollectScanActivity;
import com.jalvovex.activity.Search;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.SearchModel;
import com.jalvovex.databinding.ActivityAllOrderBinding;
import com.jalvovex.event.MessageEvent;
import com.jalvovex.load.DialogTool;
import com.jalvovex.ui.PostOrderFragment;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class AllOrderActivity extends BaseActivity {


    /**
     * Pages in tab order; index i here must stay aligned with titles index i, with the positions
     * chosen by the taskStatus switch in onCreate, and with getCurrentFragent's lookup by selected
     * tab.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public PostOrderFragment allFragment;
    public PostOrderFragment needFetchFragment;
    public PostOrderFragment needRecycleFragment;
    public PostOrderFragment finishFetchFragment;
    public PostOrderFragment finishRecycleFragment;
    public PostOrderFragment errorFragment;
    public ActivityAllOrderBinding binding;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filter shared by all pages; stays null until a search, scan or refresh first copies it from
     * the selected fragment.
     */
    private SearchModel searchModel;
    /**
     * Initial values are overwritten in onCreate; a missing string extra there yields null, not
     * these defaults.
     */
    private String taskStatus="-1";
    private String lockerno="";
    private String keyWords="";
    private boolean today=false;
    private int type=-1;

    /**
     * Request code for the Search screen; the scanner uses the literal 100 instead.
     */
    public static final int SEARCH_REQUEST = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        EventBus.getDefault().register(this);
        // start() only puts taskStatus and keyWords, so a launch through it gets lockerno null and
        // today false.
        taskStatus = getIntent().getStringExtra("taskStatus");
        type=getIntent().getIntExtra("type",-1);
        keyWords = getIntent().getStringExtra("keyWords");
        lockerno = getIntent().getStringExtra("lockerno");
        today = getIntent().getBooleanExtra("today",false);
        binding=ActivityAllOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A null or empty lockerno, as from start(), gives the generic title; otherwise the locker
        // number is the title.
        if(!TextUtils.isEmpty(lockerno)){
            binding.titlebar.setMidText(lockerno);
        }else {
            binding.titlebar.setMidText("全部订单");
        }

        binding.titlebar.setRightText("筛选");

        // Type 10 swaps the search row for the colBootom view.
        if(type==10){
            binding.llSearch.setVisibility(View.GONE);
            binding.colBootom.setVisibility(View.VISIBLE);
        }


        if(!TextUtils.isEmpty(keyWords)) {
            binding.etQuery.setText(keyWords);
        }

        binding.etQuery.clearFocus();

        initClickListener();

        binding.etQuery.setRawInputType(InputType.TYPE_CLASS_NUMBER);


        viewPager=binding.viewpager;
        tabLayout=binding.tablayout;
        titles.add("全部");
        titles.add("待取件");
        titles.add("待回收");
        titles.add("已取件");
        titles.add("已回收");
        titles.add("异常");
        // Each page differs only in its status code ("" for all, then "0", "-10", "-12", "-13",
        // "-11"); all share the launch lockerno, keyWords and today.
        allFragment=restoredOrNew(viewPager,0,PostOrderFragment.class,()->PostOrderFragment.newInstance("",lockerno,keyWords,today));
        needFetchFragment=restoredOrNew(viewPager,1,PostOrderFragment.class,()->PostOrderFragment.newInstance("0",lockerno,keyWords,today));
        needRecycleFragment=restoredOrNew(viewPager,2,PostOrderFragment.class,()->PostOrderFragment.newInstance("-10",lockerno,keyWords,today));
        finishFetchFragment=restoredOrNew(viewPager,3,PostOrderFragment.class,()->PostOrderFragment.newInstance("-12",lockerno,keyWords,today));
        finishRecycleFragment=restoredOrNew(viewPager,4,PostOrderFragment.class,()->PostOrderFragment.newInstance("-13",lockerno,keyWords,today));
        errorFragment=restoredOrNew(viewPager,5,PostOrderFragment.class,()->PostOrderFragment.newInstance("-11",lockerno,keyWords,today));

        fragments.add(allFragment);
        fragments.add(needFetchFragment);
        fragments.add(needRecycleFragment);
        fragments.add(finishFetchFragment);
        fragments.add(finishRecycleFragment);
        fragments.add(errorFragment);

        // With this behavior only the visible page reaches RESUMED; the others stop at STARTED.
        // getItem serves the prebuilt list, so the adapter never creates fragments itself.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

        });
        tabLayout.setupWithViewPager(viewPager);
        // Maps the status code to its tab; the order is not numeric, e.g. "-12" selects tab 3
        // while "-11" selects tab 5. An unmatched code keeps tab 0.
        int position=0;
        switch (taskStatus){
            case "-1":
                position=0;
                break;
            case "0":
                position=1;
                break;
            case "-10":
                position=2;
                break;
            case "-11":
                position=5;
                break;
            case "-12":
                position=3;
                break;
            case "-13":
                position=4;
                break;
        }
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    private void initClickListener() {
        binding.titlebar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClick(v);

            }
        });

        binding.titlebar.setLeftCloseImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        binding.tvSerache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshClick(v);

            }
        });

        binding.llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanClick(v);

            }
        });

        binding.btnOnekeySms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOneKeySmsClick(v);
            }
        });

    }



    /**
     * Scanner type 2; its "result" string comes back in onActivityResult under request code 100.
     */
    private void onScanClick(View view) {

        FTAutoTrack.trackViewOnClick(view);

        Intent scannerIntent = new Intent(this, CollectScanActivity.class);

        scannerIntent.putExtra("type",2);

        startActivityForResult(scannerIntent,100);
    }



    private void onOneKeySmsClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Cancel has no listener and only closes the dialog; only confirm reaches onSmsConfirmed
        // and the request.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.tip_info)
                .setTitle("提示")
                .setMessage("确定要为所有【待取件】订单重发短信吗？")
                .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSmsConfirmed(dialog,which);
                    }
                }).show();
    }

    //一键短信
    private void oneKeySendSMS(){
        // Shown before the request and dismissed in both onSuccess and onError, so the dialog
        // cannot outlive a finished call.
        DialogTool.showProgressDialog(this, "加载中...");
        Map<String, String> params = new HashMap<>();

        params.put("lockerNo",lockerno);

        // Posts lockerNo as the body; RxLife.to binds the subscription to this activity so it is
        // disposed when the activity is destroyed.
        RxHttp.postBody(RxhttpApi.onekeySendSMS).setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.<String>genTransformer())
                .to(RxLife.to(AllOrderActivity.this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {

                    @Override
                    public void onSuccess(String s) {
                        DialogTool.dismissProgressDialog();
                        ToastUtils.show("操作成功！");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer handles the error first; then the dialog is dismissed
                        // and the error message is shown as a toast.
                        super.onError(e);
                        DialogTool.dismissProgressDialog();
                        ToastUtils.show(e.getMessage());
                    }


                });
    }

    private void onSmsConfirmed(DialogInterface dialog, int which) {

        FTAutoTrack.trackDialog(dialog, which);

        oneKeySendSMS();

    }


    private void onRefreshClick(View v) {

        FTAutoTrack.trackViewOnClick(v);

        toRefreshData();
    }

    private void onSearchClick(View v) {

        FTAutoTrack.trackViewOnClick(v);

        toSearch();


    }

    private void onBackClick(View v) {

        FTAutoTrack.trackViewOnClick(v);

        onBackPressed();

    }

    /**
     * Reuses an existing searchModel so filters set earlier in Search survive; otherwise starts
     * from the selected page's model. The edited model returns through onActivityResult with
     * SEARCH_REQUEST.
     */
    private void toSearch() {

        if (searchModel == null) {
            searchModel = getCurrentFragent().getSearchModel();
        }
        // Spaces are removed, e.g. "12 34" becomes "1234"; an empty result also clears query_type
        // so Search does not keep a stale query kind.
        String keyWords=binding.etQuery.getText().toString().replaceAll(" ", "");
        if(TextUtils.isEmpty(keyWords)) {
            searchModel.query_type="";
        }
        searchModel.setKeywords(keyWords);

        Intent searchIntent = new Intent(this, Search.class);
        searchIntent.putExtra("data", searchModel);
        startActivityForResult(searchIntent, SEARCH_REQUEST);


    }


    /**
     * Unlike toSearch, the keyword is used as typed, with spaces kept.
     */
    private void toRefreshData() {

        String keywords=binding.etQuery.getText().toString();

        PostOrderFragment fragment =getCurrentFragent() ;

        binding.etQuery.clearFocus();

        // Replaces any earlier searchModel with the selected page's, so filters from a previous
        // Search visit are dropped unless that page already holds them.
        searchModel=fragment.getSearchModel();

        searchModel.setKeywords(keywords);

        // All six pages receive the same instance, so a later change to it is seen by every page.
        allFragment.setSearchModel(searchModel);

        needFetchFragment.setSearchModel(searchModel);

        needRecycleFragment.setSearchModel(searchModel);

        finishFetchFragment.setSearchModel(searchModel);

        finishRecycleFragment.setSearchModel(searchModel);

        errorFragment.setSearchModel(searchModel);

        // Only the visible page reloads here.
        fragment.loadOrder();

    }

    /**
     * Leaves out lockerno, type and today, so the page opens unscoped with the search row shown.
     */
    public static void start(Activity activity, String taskStatus,String keyWords) {
        Intent intent = new Intent(activity, AllOrderActivity.class);
        intent.putExtra("taskStatus", taskStatus);
        intent.putExtra("keyWords", keyWords);
        activity.startActivity(intent);
    }

    private PostOrderFragment getCurrentFragent(){

        // Valid because setupWithViewPager builds tabs in adapter order, making the tab position
        // equal the fragments index.
        PostOrderFragment fragment = (PostOrderFragment)fragments.get(tabLayout.getSelectedTabPosition());
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from Search replaces the whole model, filters included.
        if (requestCode == SEARCH_REQUEST && resultCode == RESULT_OK) {
            searchModel = (SearchModel) data.getSerializableExtra("data");
        }

        // A non-empty scan becomes the keyword of the current or the selected page's model; an
        // empty scan leaves it unchanged.
        if(requestCode == 100 && resultCode == RESULT_OK){
            String resultdata= data.getStringExtra("result");
            if(!TextUtils.isEmpty(resultdata)) {
                if (searchModel == null) {
                    searchModel = getCurrentFragent().getSearchModel();
                }
                searchModel.setKeywords(resultdata);

            }
        }

        // Runs for any request whenever a model exists, so even a cancelled Search or scan
        // reapplies the current model and reloads the selected page.
        if(searchModel!=null) {

            binding.etQuery.setText(searchModel.getKeywords());

            binding.etQuery.clearFocus();

            allFragment.setSearchModel(searchModel);

            needFetchFragment.setSearchModel(searchModel);

            needRecycleFragment.setSearchModel(searchModel);

            finishFetchFragment.setSearchModel(searchModel);

            finishRecycleFragment.setSearchModel(searchModel);

            errorFragment.setSearchModel(searchModel);

            getCurrentFragent().loadOrder();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only event code 2 matters; it lets the selected page reload when it next resumes.
        if(messageEvent.event==2) {
            getCurrentFragent().setResumeLoad(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on each pause so the selected page reloads on return only if event 2 arrives in
        // between.
        getCurrentFragent().setResumeLoad(false);
    }
}
