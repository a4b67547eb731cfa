/*
 * Shows the order list for one status type, inside a PostOrderFragment built from the "type" and
 * "lockerNo" intent extras. Keyword search, the Search filter screen and a CollectScanActivity
 * scan each write keywords or conditions into a SearchModel, pass it to the fragment and call
 * loadOrder. A title-bar button resends SMS for every order of the current type after the user
 * confirms. An EventBus MessageEvent with code 2 sets the fragment's resume-reload flag, and every
 * pause clears it.
 */
package com.jalvovex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.SearchModel;
import com.jalvovex.databinding.LayoutHomeorderlistBinding;
import com.jalvovex.event.MessageEvent;
import com.jalvovex.load.DialogTool;
import com.jalvovex.ui.PostOrderFragment;
import com.jalvovex.utils.rxhttpUtil.DefaultNoDialogObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

public class HomeOrderlist extends BaseActivity {
    public LayoutHomeorderlistBinding binding;
    /**
     * Created in onCreate; every click and result handler dereferences it, so they assume onCreate
     * has finished.
     */
    private PostOrderFragment postOrderFragment=null;
    /**
     * Holds the last model used by a search, filter or scan; it is never reset, so later
     * onActivityResult calls reuse it.
     */
    private SearchModel searchModel=null;
    public final static int SEARCH_REQUEST = 1;
    private String title = "";
    private String lockerNo = "";
    /**
     * Order status passed to the fragment and to the SMS request; 0 is the default when the extra
     * is absent, and then no status is sent.
     */
    private int type = 0;

    private void onSearchClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toSearch();
    }

    private void onMoreConditionClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        toSearchWithMoreCondition();
    }

    private void initClickListener() {
        binding.tvSerache.setOnClickListener((view) ->
                this.onSearchClicked(view));

        binding.titlebar.setRightTextClickListener((view) ->
                this.onMoreConditionClicked(view));

        binding.titlebar.setLeftCloseImgClickListener((view) ->
                this.onCloseClicked(view));

        binding.llScan.setOnClickListener((view -> this.onScanClicked(view)));

        binding.btnOnekeySms.setOnClickListener((view -> this.onResendSmsClicked(view)));
    }

    private void onCloseClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onScanClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        Intent intent=new Intent(HomeOrderlist.this, CollectScanActivity.class);
        // onActivityResult matches request code 100 to read the scanned "result" string.
        intent.putExtra("type",2);
        startActivityForResult(intent,100);
    }

    private void onResendSmsClicked(View view) {
        FTAutoTrack.trackViewOnClick(view);
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.tip_info)
                .setTitle("提示")
                .setMessage("确定要为所有【" + title + "】订单重发短信吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", this::onSendSmsConfirmed)
                .show();
    }

    /**
     * The no-dialog observer shows no dialog of its own, so this method opens a progress dialog
     * and both callbacks dismiss it.
     */
    private void oneKeySendSMS() {
        DialogTool.showProgressDialog(this,"加载中...");
        Map<String, String> params = new HashMap<>();
        // With type 0 the body is empty, so the resend is not limited to one order status.
        if (type!= 0) {
            params.put("orderStatus", String.valueOf(type));
        }

        RxHttp.postBody(RxhttpApi.onekeySendSMS)
                .setBody(params)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultNoDialogObserver<String>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(@NonNull String s) {
                        DialogTool.dismissProgressDialog();
                        ToastUtils.show("操作成功！");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        DialogTool.dismissProgressDialog();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private void onSendSmsConfirmed(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog,which);
        oneKeySendSMS();
    }

    private void toSearch() {
        String input=binding.etInput.getText().toString();
        binding.etInput.clearFocus();
        // Edits the fragment's own SearchModel in place, so only the keywords change and the other
        // filter conditions stay; the same object is kept in searchModel.
        searchModel=postOrderFragment.getSearchModel();
        searchModel.setKeywords(input);
        postOrderFragment.loadOrder();
    }

    /**
     * 更多搜索
     */
    private void toSearchWithMoreCondition() {
        Intent intent = new Intent(this, Search.class);
        intent.putExtra("data", postOrderFragment.getSearchModel());
        startActivityForResult(intent, SEARCH_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter screen returns a whole SearchModel that replaces the kept one, keywords
        // included.
        if (requestCode == SEARCH_REQUEST && resultCode == RESULT_OK) {
            searchModel = (SearchModel) data.getSerializableExtra("data");
        }

        if(requestCode == 100 && resultCode == RESULT_OK) {
            String result=data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)){
                // A scan made before any search or filter starts from the fragment's current model
                // so its conditions are kept; an empty result leaves the keywords unchanged.
                if (searchModel==null){
                    searchModel=postOrderFragment.getSearchModel();
                }
                searchModel.setKeywords(result);
            }
        }

        // Runs after any returning request, including a cancelled one, whenever searchModel was
        // set earlier; it syncs the input box and reloads the list.
        if (searchModel != null) {
            binding.etInput.setText(searchModel.getKeywords());
            binding.etInput.clearFocus();
            postOrderFragment.setSearchModel(searchModel);
            postOrderFragment.loadOrder(); //刷新
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);//自定义状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
        //注册订阅者
        EventBus.getDefault().register(this);
        // 初始化Binding
        binding = LayoutHomeorderlistBinding.inflate(getLayoutInflater());

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        lockerNo = getIntent().getStringExtra("lockerNo");
        // An absent or empty lockerNo becomes "" so the fragment factory never gets null; a
        // non-empty one also prefills the search box.
        if (!TextUtils.isEmpty(lockerNo)) {
            binding.etInput.setText(lockerNo);
        } else {
            lockerNo = "";
        }

        setContentView(binding.getRoot());

        binding.titlebar.setRightText("筛选");
        binding.titlebar.setMidText(title);
        // Asks for a numeric soft keyboard, suited to locker numbers and scanned codes.
        binding.etInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etInput.clearFocus();
        initClickListener();

        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        // The fragment gets the type as a string and the locker number as its first filter; the
        // click and result handlers above all depend on it existing.
        postOrderFragment = PostOrderFragment.newInstance(String.valueOf(type),lockerNo,"",false);
        beginTransaction.replace(R.id.fremlayout, postOrderFragment);
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        beginTransaction.commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅者
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only code 2 is handled; because onPause clears the flag, it is true only when such an
        // event arrived after the most recent pause.
        if (event.event==2){
            postOrderFragment.setResumeLoad(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        postOrderFragment.setResumeLoad(false);
    }
}
