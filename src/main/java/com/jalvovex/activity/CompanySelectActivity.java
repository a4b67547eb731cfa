/*
 * Shows the courier companies fetched from the server as a list and returns the one the user
 * picks. companyNo holds the selected company number: it starts from the intent extra "companyNo"
 * and changes on each row tap. The adapter's convert marks the row whose number matches and also
 * stores that row as selectCompany. A preset company therefore becomes returnable once its row has
 * been bound. Confirm sends selectCompany back as the Serializable extra "data" with RESULT_OK,
 * and the list reloads on every onResume.
 */
package com.jalvovex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.CompanyBean;
import com.jalvovex.databinding.ActivitySelectCompanyBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rxhttp.RxHttp;

public class CompanySelectActivity extends BaseActivity {
    private ActivitySelectCompanyBinding binding;
    /**
     * Number of the selected company. The value can be empty or null, and TextUtils.isEmpty treats
     * both as nothing chosen.
     */
    private String companyNo = "";
    private CompanyBean selectCompany = null;
    private Myadapter myadapter;
    public List<CompanyBean> list = new ArrayList<>();

    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onConfirmClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Confirm checks companyNo, not selectCompany. selectCompany is set either by a tap or by
        // convert, once a row matching a preset companyNo has been drawn.
        if (TextUtils.isEmpty(companyNo)) {
            ToastUtils.show("请先选择快递公司");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", selectCompany);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initListener() {
        binding.titlebar.setLeftCloseImgClickListener(view1 -> onBackClick(view1));
        binding.tvCommit.setOnClickListener(view1 -> onConfirmClick(view1));
    }

    private void initViews() {
        myadapter = new Myadapter(R.layout.item_company, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(myadapter);
        myadapter.setOnItemClickListener((adapter, view1, i) -> onCompanyItemClick(adapter, view1, i));
    }

    /**
     * The position i indexes the same list the adapter shows. notifyDataSetChanged redraws every
     * row, so the old mark clears and the new one appears.
     */
    private void onCompanyItemClick(BaseQuickAdapter adapter, View view, int i) {
        CompanyBean bean = list.get(i);
        selectCompany = bean;
        companyNo = selectCompany.getCompanyNo();
        myadapter.notifyDataSetChanged();
    }

    public void getCompanyList() {
        Map<String, Object> map = new HashMap<>();
        RxHttp.get(RxhttpApi.companyList)
                .addAll(map)
                .asResponseList(CompanyBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<List<CompanyBean>>() {
                    @Override
                    public void onSuccess(List<CompanyBean> o) {
                        // A null or empty response leaves the current rows in place. Replacing the
                        // contents of list in place keeps the adapter bound to the same list
                        // object.
                        if (o != null && o.size() > 0) {
                            list.clear();
                            list.addAll(o);
                            myadapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull @NotNull Throwable e) {
                        super.onError(e);
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivitySelectCompanyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titlebar.setMidText("选择快递公司");
        // Null when the caller passes no preset; convert and confirm both treat that as no
        // selection.
        companyNo = getIntent().getStringExtra("companyNo");
        initViews();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        getCompanyList();
    }


    public class Myadapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {
        public Myadapter(int layoutResId, @Nullable List<CompanyBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CompanyBean item) {
            helper.setText(R.id.tv_name, item.getCompanyName());
            // This match check both draws the row's checkbox state and updates selectCompany.
            if (!TextUtils.isEmpty(companyNo) && companyNo.equals(item.getCompanyNo())) {
                selectCompany = item;
                helper.setGone(R.id.iv_checkbox, true);
            } else {
                helper.setGone(R.id.iv_checkbox, false);
            }
        }
    }
}
