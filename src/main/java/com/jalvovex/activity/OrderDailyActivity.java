/*
 * Shows a per-day breakdown of delivery orders for one period, plus totals for the whole period.
 * onCreate reads the period from the intent, which is either a startDate/endDate pair or a
 * year/month pair. It then sets up the title bar and an adapter over the shared list field, and
 * calls loadData once. loadData fetches the daily rows, rebuilds list in place, sums counts and
 * amounts into the header views and asks the adapter to redraw. DailyAdapter formats each bean
 * into one row.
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
import com.jalvovex.bean.MonthlyOrderDailyBean;
import com.jalvovex.databinding.ActivityOrderDailyBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class OrderDailyActivity extends BaseActivity {

    private ActivityOrderDailyBinding binding;
    /**
     * This is the same instance handed to DailyAdapter, so it is cleared and refilled rather than
     * replaced; a new list object would leave the adapter showing the old rows.
     */
    private final List<MonthlyOrderDailyBean> list = new ArrayList<>();
    private DailyAdapter adapter;
    private int year, month;
    /**
     * Both are null unless the intent carries them; when both are set they take precedence over
     * year and month.
     */
    private String startDate, endDate;

    /**
     * Rounds half up to two places and prints without an exponent, e.g. 12.345 becomes "12.35" and
     * 1E+3 prints as "1000.00".
     */
    private String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The date range is sent only when both ends are present; if either end is missing the
        // request falls back to year and month, which are 0 when absent from the intent.
        if (startDate != null && endDate != null) {
            params.put("startDate", startDate);
            params.put("endDate", endDate);
        } else {
            params.put("year", year);
            params.put("month", month);
        }
        RxHttp.get(RxhttpApi.monthlyOrderDaily)
                .addAll(params)
                .asResponse(List.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<List>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(List data) {
                        // Cleared first so a repeated load replaces rows instead of appending to
                        // them.
                        list.clear();
                        int totalCount = 0;
                        int totalFreeTicket = 0;
                        BigDecimal totalPrincipal = BigDecimal.ZERO;
                        BigDecimal totalGave = BigDecimal.ZERO;
                        for (Object o : data) {
                            // Elements that are not maps are skipped and add nothing to the rows
                            // or the totals.
                            if (!(o instanceof Map)) continue;
                            Map<?, ?> m = (Map<?, ?>) o;
                            MonthlyOrderDailyBean b = new MonthlyOrderDailyBean();
                            Object statDateRaw = m.get("statDate");
                            b.setStatDate(statDateRaw != null ? String.valueOf(statDateRaw) : "");
                            Object rawCnt = m.get("orderCount");
                            // A missing or non-numeric count counts as 0, so a bad field never
                            // throws; intValue truncates fractions, e.g. 3.9 becomes 3.
                            int cnt = (rawCnt instanceof Number) ? ((Number) rawCnt).intValue() : 0;
                            b.setOrderCount(cnt);
                            totalCount += cnt;
                            // Amounts are summed as BigDecimal so the totals carry no
                            // floating-point drift; rounding happens only at display time in fmt.
                            BigDecimal principal = parseBD(m.get("orderPrincipalAmount"));
                            BigDecimal gave = parseBD(m.get("orderGaveAmount"));
                            b.setOrderPrincipalAmount(principal);
                            b.setOrderGaveAmount(gave);
                            totalPrincipal = totalPrincipal.add(principal);
                            totalGave = totalGave.add(gave);
                            Object rawFt = m.get("orderFreeTicket");
                            int ft = (rawFt instanceof Number) ? ((Number) rawFt).intValue() : 0;
                            b.setOrderFreeTicket(ft);
                            totalFreeTicket += ft;
                            list.add(b);
                        }
                        // Totals include only the rows kept by the loop, so they always match what
                        // the adapter shows.
                        binding.tvTotalCount.setText(totalCount + "单");
                        binding.tvTotalPrincipal.setText("¥" + fmt(totalPrincipal));
                        binding.tvTotalGave.setText("¥" + fmt(totalGave));
                        binding.tvTotalFreeTicket.setText(totalFreeTicket + "张");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds the value from the number's string form rather than its double value, so a Double 0.1
     * becomes exactly 0.1; anything that is not a Number, including null or a numeric string,
     * gives zero.
     */
    private BigDecimal parseBD(Object val) {
        if (val instanceof Number) {
            return new BigDecimal(val.toString());
        }
        return BigDecimal.ZERO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = ActivityOrderDailyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        String title = getIntent().getStringExtra("title");
        binding.titlebar.setMidText(title != null ? title : "投递统计");
        binding.titlebar.setLeftCloseImgClickListener(v -> onBackPressed());
        adapter = new DailyAdapter(R.layout.item_order_daily, list);
        // All rows come from one request, so load-more paging is switched off.
        adapter.setEnableLoadMore(false);
        binding.recycler.setAdapter(adapter);

        loadData();
    }

    public static class DailyAdapter extends BaseQuickAdapter<MonthlyOrderDailyBean, BaseViewHolder> {

        public DailyAdapter(int layoutResId, @Nullable List<MonthlyOrderDailyBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, MonthlyOrderDailyBean item) {
            // Keeps characters 5 to 9, which for a yyyy-MM-dd prefix is the MM-dd part; strings
            // shorter than 10 characters are shown whole.
            String date = item.getStatDate() != null ? item.getStatDate() : "";
            holder.setText(R.id.tv_date, date.length() >= 10 ? date.substring(5, 10) : date);
            holder.setText(R.id.tv_count, (item.getOrderCount() != null ? item.getOrderCount() : 0) + "单");
            // A null amount shows as ¥0.00, and rounding matches fmt, so rows and totals share the
            // same two-place format.
            holder.setText(R.id.tv_principal, "¥" + (item.getOrderPrincipalAmount() != null ? item.getOrderPrincipalAmount() : BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.setText(R.id.tv_gave, "¥" + (item.getOrderGaveAmount() != null ? item.getOrderGaveAmount() : BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString());
            holder.setText(R.id.tv_free_ticket, (item.getOrderFreeTicket() != null ? item.getOrderFreeTicket() : 0) + "张");
        }
    }


}
