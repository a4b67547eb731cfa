/*
 * Paged list of recharge records for one period. onCreate reads the period from the intent, binds
 * RechargeAdapter to the shared list field, and registers a load-more listener that increments
 * page and calls loadData. loadData requests one page of 20 records; the first page replaces the
 * list, later pages append to it, and the server's page count decides whether load-more stays
 * enabled. RechargeAdapter turns each record into a row showing time, amount, order number and an
 * optional bonus line.
 */
package com.jalvovex.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.MonthlyRechargeDetailBean;
import com.jalvovex.databinding.ActivityRechargeDetailBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class RechargeDetailActivity extends BaseActivity {
    private ActivityRechargeDetailBinding binding;
    /**
     * Same instance as the adapter's data, so it is always changed in place and never reassigned.
     */
    private List<MonthlyRechargeDetailBean.Item> list = new ArrayList<>();
    private RechargeAdapter adapter;
    /**
     * page starts at 1 and is advanced only by the load-more listener, just before each further
     * request.
     */
    private int year, month, page = 1;
    private String startDate, endDate;

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // A date range is sent only when both ends exist; otherwise year and month are sent, and
        // they are 0 when the intent lacks them.
        if (startDate != null && endDate != null) {
            params.put("startDate", startDate);
            params.put("endDate", endDate);
        } else {
            params.put("year", year);
            params.put("month", month);
        }
        params.put("page", page);
        // The page size is fixed at 20 records per request.
        params.put("limit", 20);
        RxHttp.get(RxhttpApi.monthlyRechargeDetail)
                .addAll(params)
                .asResponse(MonthlyRechargeDetailBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<MonthlyRechargeDetailBean>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(MonthlyRechargeDetailBean data) {
                        List<MonthlyRechargeDetailBean.Item> newItems = data.getList();
                        // An empty or missing page ends paging without touching the list or
                        // notifying the adapter.
                        if (newItems == null || newItems.isEmpty()) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        // Only the first page clears the list, so later pages accumulate below the
                        // earlier ones.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(newItems);
                        // Example: with pages = 3, the response to page 3 disables load-more,
                        // while pages 1 and 2 call loadMoreComplete so the next scroll to the end
                        // fires another request. A null page count never ends paging here; only an
                        // empty page does.
                        if (data.getPages() != null && page >= data.getPages()) {
                            adapter.setEnableLoadMore(false);
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // On error, load-more is ended instead of leaving the spinner showing;
                        // page keeps the value whose request failed.
                        adapter.loadMoreEnd();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivityRechargeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        String title = getIntent().getStringExtra("title");
        binding.titlebar.setMidText(title != null ? title : "充值明细");
        binding.titlebar.setLeftCloseImgClickListener(v -> onBackPressed());

        adapter = new RechargeAdapter(R.layout.item_recharge_detail, list);
        binding.recycler.setAdapter(adapter);

        adapter.setOnLoadMoreListener(() -> {
            // Incremented before the request, so loadData sends the next page number.
            page++;
            loadData();
        });

        loadData();
    }

    public static class RechargeAdapter extends BaseQuickAdapter<MonthlyRechargeDetailBean.Item, BaseViewHolder> {

        public RechargeAdapter(int layoutResId, @Nullable List<MonthlyRechargeDetailBean.Item> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, MonthlyRechargeDetailBean.Item item) {
            String payTime = item.getPayTime() != null ? item.getPayTime() : "";
            // Cuts the string to 16 characters, which for a yyyy-MM-dd HH:mm:ss value drops the
            // seconds.
            holder.setText(R.id.tv_pay_time, payTime.length() > 16 ? payTime.substring(0, 16) : payTime);
            holder.setText(R.id.tv_amount, "+ ¥" + (item.getAmount() != null ? item.getAmount() : BigDecimal.ZERO).toPlainString());
            holder.setText(R.id.tv_order_no, "订单号：" + (item.getOrderNo() != null ? item.getOrderNo() : ""));
            StringBuilder bonus = new StringBuilder();
            // Only positive bonus amounts and ticket counts are shown; zero or null values leave
            // them out.
            if (item.getGaveAmount() != null && item.getGaveAmount().compareTo(BigDecimal.ZERO) > 0) {
                bonus.append("赠 ¥").append(item.getGaveAmount().toPlainString());
            }
            if (item.getFreeTicket() != null && item.getFreeTicket() > 0) {
                // Two spaces separate the amount from the tickets when both are present.
                if (bonus.length() > 0) bonus.append("  ");
                bonus.append("免费券 ").append(item.getFreeTicket()).append(" 张");
            }
            if (bonus.length() > 0) {
                holder.setVisible(R.id.tv_bonus, true);
                holder.setText(R.id.tv_bonus, bonus.toString());
            } else {
                // The view is hidden explicitly because rows are recycled, and a row without a
                // bonus would otherwise keep the previous item's text visible.
                holder.setVisible(R.id.tv_bonus, false);
            }
        }
    }


}
