/*
 * Shows a monthly billing summary (recharge totals, order counts and amounts, coupons) for either
 * one calendar month or a custom date range, and opens detail screens for the same period. The
 * year, month and custom-range fields plus the isCustomMode flag are the shared state: the
 * navigation arrows and the two-step wheel picker change it, then refreshData sends it as query
 * parameters and bindSummary writes the response into the views. putDateExtras passes the same
 * state to the detail activities, so the summary and the detail screens always query one period.
 * Custom dates must be set before enterCustomMode runs; the picker's final callback keeps that
 * order.
 */
package com.jalvovex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.MonthlyBillingSummaryBean;
import com.jalvovex.databinding.ActivityMonthlyBillingBinding;
import com.jalvovex.utils.rxhttpUtil.DefaultObserver;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.rxjava.rxlife.RxLife;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 月度对账页
 *
 * 功能点：
 *  1. 上月 / 下月导航，以及“自定义”按钮在月度模式与自定义时间段模式之间切换
 *  2. 充值汇总 / 订单统计 数值展示
 *  3. 充值汇总 / 订单统计 热区点击跳转明细页
 */
public class MonthlyBillingActivity extends BaseActivity {

    /**
     * View binding, inflated in onCreate before any listener or refresh can touch views.
     */
    private ActivityMonthlyBillingBinding binding;

    /**
     * Month being shown in month mode; kept while custom mode is active, so returning to month
     * mode shows the last viewed month again.
     */
    private int currentYear;
    private int currentMonth; // 1-based

    /** 自定义时间段模式 */
    private boolean isCustomMode = false;
    /**
     * Range bounds as zero-padded yyyy-MM-dd strings; assigned only when the end-date picker is
     * confirmed, and null until then.
     */
    private String customStartDate;
    private String customEndDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
          .init();
        binding = ActivityMonthlyBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titlebar.setMidText("月度对账");
        binding.titlebar.setLeftCloseImgClickListener(v -> onBackPressed());

        // Month mode always starts on the current month.
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;

        // Listeners first, then enterMonthMode to fill the year-month label, then the first
        // request for the current month.
        initListeners();
        enterMonthMode();
        refreshData();
    }

    // ---- 事件绑定 ----

    private void initListeners() {
        // 上月
        binding.ivPrevMonth.setOnClickListener(v -> {
            // Steps back with wrap-around: month 1 of year Y becomes month 12 of year Y-1. There
            // is no lower bound, so the user can go back any number of months.
            currentMonth--;
            if (currentMonth < 1) {
                currentMonth = 12;
                currentYear--;
            }
            binding.tvYearMonth.setText(currentYear + "年" + currentMonth + "月");
            refreshData();
        });
        // 下月（不能超过当前月）
        binding.ivNextMonth.setOnClickListener(v -> {
            // Today is read on every click, so the upper limit moves forward if the screen stays
            // open across a month boundary.
            Calendar today = Calendar.getInstance();
            int endYear = today.get(Calendar.YEAR), endMonth = today.get(Calendar.MONTH) + 1;
            // Steps forward only while the shown month is before the current month; on the current
            // month the click does nothing and no request is sent.
            if (currentYear < endYear || (currentYear == endYear && currentMonth < endMonth)) {
                currentMonth++;
                if (currentMonth > 12) {
                    currentMonth = 1;
                    currentYear++;
                }
                binding.tvYearMonth.setText(currentYear + "年" + currentMonth + "月");
                refreshData();
            }
        });
        // 自定义时间段 / 返回月度
        binding.tvCustomBtn.setOnClickListener(v -> {
            // The same button toggles: in custom mode it goes back to month mode and reloads;
            // otherwise it opens the picker, and custom mode is entered only after both dates are
            // confirmed.
            if (isCustomMode) {
                enterMonthMode();
                refreshData();
            } else {
                showDateRangePicker();
            }
        });

        // 充值汇总热区 → 充值明细
        binding.llRecharge.setOnClickListener(v -> {
            // The detail page gets the same period through putDateExtras, so its query matches the
            // summary on screen.
            Intent i = new Intent(this, RechargeDetailActivity.class);
            putDateExtras(i);
            startActivity(i);
        });

        // 订单统计热区 → 每日订单
        binding.llOrderStat.setOnClickListener(v -> {
            Intent i = new Intent(this, OrderDailyActivity.class);
            putDateExtras(i);
            startActivity(i);
        });
    }

    /** 把统计带去下游页面的查询条件打包：自定义模式传起止日期，月度模式传 年/月。 */
    private void putDateExtras(Intent i) {
        // Keys depend on the mode: startDate/endDate strings in custom mode, int year/month in
        // month mode; "title" is always set, so the receiving page can show a heading in either
        // mode.
        if (isCustomMode) {
            i.putExtra("startDate", customStartDate);
            i.putExtra("endDate", customEndDate);
            i.putExtra("title", customStartDate + " ~ " + customEndDate);
        } else {
            i.putExtra("year", currentYear);
            i.putExtra("month", currentMonth);
            i.putExtra("title", currentYear + "年" + currentMonth + "月");
        }
    }

    // ---- 月度/自定义模式切换 ----

    /** 进入月度模式：恢复月度导航，隐藏自定义标签。 */
    private void enterMonthMode() {
        // Only the mode flag and the views change; currentYear/currentMonth are left as they were.
        isCustomMode = false;
        binding.llMonthNav.setVisibility(View.VISIBLE);
        binding.tvCustomRangeLabel.setVisibility(View.GONE);
        binding.tvCustomBtn.setText("自定义");
        binding.tvYearMonth.setText(currentYear + "年" + currentMonth + "月");
    }

    /** 进入自定义模式：隐藏月度导航，显示自定义时间段标签。 */
    private void enterCustomMode() {
        // Reads customStartDate/customEndDate, so they must be assigned before this call, as the
        // picker callback does.
        isCustomMode = true;
        binding.llMonthNav.setVisibility(View.GONE);
        binding.tvCustomRangeLabel.setVisibility(View.VISIBLE);
        binding.tvRangeStart.setText(customStartDate);
        binding.tvRangeEnd.setText(customEndDate);
        binding.tvCustomBtn.setText("返回月度");
    }

    /**
     * 自定义时间段两步选择：
     *   第一步 选开始日期：范围从去年 1 月 1 日到今天。
     *   第二步 选结束日期：下限为开始日期；开始日期在上月及之后时上限为今天，
     *     否则结束日期被限制在开始月内，并给出文字提醒。
     */
    private void showDateRangePicker() {
        Calendar today = Calendar.getInstance();
        // Today's date is read once and used as the upper bound for both steps of the picker.
        int nowY = today.get(Calendar.YEAR), nowM = today.get(Calendar.MONTH) + 1, nowD = today.get(Calendar.DAY_OF_MONTH);

        // 开始日期下限：去年 1 月
        int minYear = nowY - 1, minMonth = 1;

        // 上月的年月：早于此年月的开始日期不允许跨月
        Calendar twoMonthsBefore = Calendar.getInstance();
        // Fixing the day to 1 before subtracting a month makes the result depend only on the
        // current year and month.
        twoMonthsBefore.set(Calendar.DAY_OF_MONTH, 1);
        twoMonthsBefore.add(Calendar.MONTH, -1);
        int minAllowedYear = twoMonthsBefore.get(Calendar.YEAR);
        int minAllowedMonth = twoMonthsBefore.get(Calendar.MONTH) + 1;

        // 步骤 1：选开始日期，最晚到今天
        showDateWheelPicker("选择开始日期",
                "支持查询最近两月的数据，近两个月数据可跨月查询\n两个月之前的数据无法跨月查询",
                nowY, nowM, nowD,
                minYear, minMonth, 1,
                nowY, nowM, nowD,
                (startY, startM, startD) -> {
                    // 开始日期早于上月：结束日期必须保持在开始月内并给提示
                    boolean isOver2Months = (startY < minAllowedYear)
                            || (startY == minAllowedYear && startM < minAllowedMonth);
                    // If today is in month 5, the cut-off is month 4; a start in month 3 sets the
                    // end bound to the last day of month 3 (31), while a start in month 4 or 5
                    // allows an end up to today.
                    int allowMaxY = nowY, allowMaxM = nowM, allowMaxD = nowD;
                    if (isOver2Months) {
                        // Month is passed zero-based and day 1, so getActualMaximum returns that
                        // month's length, leap years included.
                        Calendar sc = Calendar.getInstance();
                        sc.set(startY, startM - 1, 1);
                        allowMaxY = startY; allowMaxM = startM;
                        allowMaxD = sc.getActualMaximum(Calendar.DAY_OF_MONTH);
                    }
                    String hint = isOver2Months
                            ? "两个月之前数据无法跨月，结束日期已限制在 " + startM + " 月内"
                            : "近两个月数据可跨月查询，结束日期最晚至今天";
                    // 步骤 2：选结束日期，下限==开始日期；上限：若开始日期早于上月，压到开始月月末
                    showDateWheelPicker("选择结束日期", hint,
                            allowMaxY, allowMaxM, allowMaxD,
                            startY, startM, startD,
                            allowMaxY, allowMaxM, allowMaxD,
                            (endY, endM, endD) -> {
                                // Both strings are built together and only here, then the mode
                                // switch and the reload read them.
                                customStartDate = String.format(Locale.getDefault(),
                                        "%04d-%02d-%02d", startY, startM, startD);
                                customEndDate = String.format(Locale.getDefault(),
                                        "%04d-%02d-%02d", endY, endM, endD);
                                enterCustomMode();
                                refreshData();
                            });
                });
    }

    /** 日期选择确认回调，传出用户实际选择的年月日。 */
    public interface DateSelectListener {
        void onDateSelected(int selectedY, int selectedM, int selectedD);
    }

    /**
     * 弹出年/月/日三级联动滚轮选择器，可选范围为
     * [minRangeY-minRangeM-minRangeD, maxRangeY-maxRangeM-maxRangeD]，
     * 初始选中 y-m-d；hint 为空时隐藏提示文字。
     */
    private void showDateWheelPicker(String title, String hint,
                                     int y, int m, int d,
                                     int minRangeY, int minRangeM, int minRangeD,
                                     int maxRangeY, int maxRangeM, int maxRangeD,
                                     DateSelectListener listener) {
        // Inflated with no parent because the view is handed to the AlertDialog, which sizes it.
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_date_picker, null);
        TextView tvTitle = v.findViewById(R.id.tv_dialog_title);
        TextView tvHint = v.findViewById(R.id.tv_hint);
        NumberPicker npY = v.findViewById(R.id.picker_year);
        NumberPicker npM = v.findViewById(R.id.picker_month);
        NumberPicker npD = v.findViewById(R.id.picker_day);

        // 1. 设置标题
        tvTitle.setText(title);

        // 2. 设置提示文字（hint 为空则隐藏 TextView）
        if (hint != null && !hint.isEmpty()) {
            tvHint.setText(hint);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }

        // 记录各级当前选中的实际数值
        final int[] selY = {y};
        final int[] selM = {m};
        final int[] selD = {d};

        // 月/日滚轮索引 0 对应的实际数值
        final int[] baseM = {1};
        final int[] baseD = {1};

        // ── 年级（一次性初始化，范围不变） ──
        int yearCount = maxRangeY - minRangeY + 1;
        String[] yearVals = new String[yearCount];
        for (int i = 0; i < yearCount; i++) yearVals[i] = String.valueOf(minRangeY + i);
        npY.setMinValue(0);
        npY.setMaxValue(yearCount - 1);
        npY.setDisplayedValues(yearVals);
        // Clamps the starting year into range, so an out-of-range y selects the nearest end
        // instead of an invalid index.
        npY.setValue(Math.max(0, Math.min(y - minRangeY, yearCount - 1)));
        npY.setWrapSelectorWheel(false);

        // ── 日级刷新（提前声明，供月/年变更 listener 共用） ──
        Runnable refreshDay = () -> {
            Calendar c = Calendar.getInstance();
            c.set(selY[0], selM[0] - 1, 1);
            int dim = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            // ★ 日下限：只有年月 == 起点(minRangeY/M) 时才从 minRangeD 开始
            int dayStart = (selY[0] == minRangeY && selM[0] == minRangeM) ? minRangeD : 1;
            int dayEnd = (selY[0] == maxRangeY && selM[0] == maxRangeM)
                    ? Math.min(dim, maxRangeD) : dim;

            // dayCount is dayEnd - dayStart + 1; the displayed array must match the wheel's
            // 0..dayCount-1 range exactly.
            int dayCount = dayEnd - dayStart + 1;
            String[] dayVals = new String[dayCount];
            for (int i = 0; i < dayCount; i++)
                dayVals[i] = String.format(Locale.getDefault(), "%02d", dayStart + i);
            baseD[0] = dayStart;
            // Keeps the earlier day where possible; e.g. 31 becomes 30 when switching to a 30-day
            // month.
            selD[0] = Math.max(dayStart, Math.min(dayEnd, selD[0]));
            npD.setWrapSelectorWheel(false);
            // Clearing the displayed values before changing min/max keeps the old array from being
            // paired with the new range; the new labels are set only after the bounds.
            npD.setDisplayedValues(null);
            npD.setMinValue(0);
            npD.setMaxValue(dayCount - 1);
            npD.setDisplayedValues(dayVals);
            npD.setValue(selD[0] - dayStart);
        };

        // ── 月级刷新 ──
        Runnable refreshMonth = () -> {
            // Months are cut only in boundary years: minRangeM onward in the first year, up to
            // maxRangeM in the last year, 1..12 otherwise.
            int mS = (selY[0] == minRangeY) ? minRangeM : 1;
            int mE = (selY[0] == maxRangeY) ? maxRangeM : 12;
            int mCount = mE - mS + 1;
            String[] mVals = new String[mCount];
            for (int i = 0; i < mCount; i++)
                mVals[i] = String.format(Locale.getDefault(), "%02d", mS + i);

            // 存入月跨度起点，供后续月滚动提取真实值使用
            baseM[0] = mS;
            // Clamps the selected month into the new span; the day refresh that follows reads this
            // clamped value.
            selM[0] = Math.max(mS, Math.min(mE, selM[0]));

            npM.setWrapSelectorWheel(false);
            npM.setDisplayedValues(null);          // ← 重置旧数据，防止状态残留
            npM.setMinValue(0);
            npM.setMaxValue(mCount - 1);
            npM.setDisplayedValues(mVals);
            npM.setValue(selM[0] - mS);
        };

        // The month must be refreshed before the day, because refreshDay uses selY/selM to pick
        // the day span.
        refreshMonth.run();
        refreshDay.run();

        // 年滚轮：更新年 → 月 → 日
        npY.setOnValueChangedListener((np, o, n) -> {
            // A year change can shift the allowed months, and so the days, so both are refreshed
            // in order.
            selY[0] = minRangeY + n;
            refreshMonth.run();  // 换年可能导致月上下限变化
            refreshDay.run();    // 月级已同步，日级直接联动
        });

        npM.setOnValueChangedListener((np, o, n) -> {
            // Index is mapped back to the real month through the current base, not through 1.
            selM[0] = baseM[0] + n;
            refreshDay.run();
        });

        npD.setOnValueChangedListener((np, o, n) -> {
            // Mapped the same way; without the base, a day wheel starting at 15 would report 1 for
            // index 0.
            selD[0] = baseD[0] + n;   // ← 用收缩后的 baseD，而非固定 1
        });

        // 样式
        styleNumberPicker(npY);
        styleNumberPicker(npM);
        styleNumberPicker(npD);

        // 构建并显示 Dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(v)
                .create();

        v.findViewById(R.id.tv_confirm).setOnClickListener(btn -> {
            // The result is read from the wheel indices and bases at the moment of confirming, not
            // from the sel* holders.
            int yy = minRangeY + npY.getValue();
            int mm = baseM[0] + npM.getValue();
            int dd = baseD[0] + npD.getValue();
            // Dismissed before the listener runs, so a second picker opened from the callback is
            // not stacked on this one.
            dialog.dismiss();
            listener.onDateSelected(yy, mm, dd);
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(btn -> dialog.dismiss());

        // A transparent window background lets the layout's own background show; the width is set
        // after show(), when the window attributes are in use.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.88f);
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Recolours the selection divider by reflection on a private NumberPicker field; if the field
     * is missing or not writable, the exception is swallowed and the default look stays.
     */
    private void styleNumberPicker(NumberPicker np) {
        try {
            Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
            f.setAccessible(true);
            f.set(np, new ColorDrawable(Color.parseColor("#3662FE")));
        } catch (Exception e) { /* 失败时保持默认样式 */ }
    }

    // ---- 数据刷新 ----

    private void refreshData() {
        // Same parameter choice as putDateExtras: date strings in custom mode, year and month
        // otherwise.
        Map<String, Object> params = new HashMap<>();
        if (isCustomMode) {
            params.put("startDate", customStartDate);
            params.put("endDate", customEndDate);
        } else {
            params.put("year", currentYear);
            params.put("month", currentMonth);
        }
        // RxLife.to(this) ties the request to this activity's lifecycle; the shared transformer
        // and DefaultObserver handle threading and error display.
        RxHttp.get(RxhttpApi.monthlySummary)
                .addAll(params)
                .asResponse(MonthlyBillingSummaryBean.class)
                .compose(RxhttpUtils.genTransformer())
                .to(RxLife.to(this))
                .subscribe(new DefaultObserver<MonthlyBillingSummaryBean>(getSupportFragmentManager()) {
                    @Override
                    public void onSuccess(MonthlyBillingSummaryBean res) {
                        // Only a successful response updates the views; on error the previous
                        // values stay on screen.
                        bindSummary(res);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Every field may be null: counts fall back to 0 and amounts to "0.00", so a partial response
     * still fills every view.
     */
    private void bindSummary(MonthlyBillingSummaryBean res) {
        // 充值汇总
        binding.tvRechargeAmount.setText("¥" + val(res.getRechargeAmount()));

        // 订单统计 - 订单笔数
        binding.tvTotalOrderCount.setText((res.getTotalOrderCount() != null ? res.getTotalOrderCount() : 0) + "单");
        binding.tvDeliveryOrderCount.setText((res.getDeliveryOrderCount() != null ? res.getDeliveryOrderCount() : 0) + "单");
        binding.tvReserveOrderCount.setText((res.getReserveOrderCount() != null ? res.getReserveOrderCount() : 0) + "单");

        // 订单统计 - 订单金额
        binding.tvTotalAmount.setText("¥" + val(res.getTotalAmount()));
        binding.tvDeliveryAmount.setText("¥" + val(res.getDeliveryAmount()));
        binding.tvReserveAmount.setText("¥" + val(res.getReserveAmount()));
        binding.tvRentAmount.setText("¥" + val(res.getRentAmount()));
        binding.tvSmsNetAmount.setText("¥" + val(res.getSmsNetAmount()));
        binding.tvTotalGaveAmount.setText("¥" + val(res.getTotalGaveAmount()));
        binding.tvDeliveryGaveAmount.setText("¥" + val(res.getDeliveryGaveAmount()));
        binding.tvReserveGaveAmount.setText("¥" + val(res.getReserveGaveAmount()));
        binding.tvRentGaveAmount.setText("¥" + val(res.getRentGaveAmount()));
        binding.tvSmsNetGaveAmount.setText("¥" + val(res.getSmsNetGaveAmount()));

        // 订单券汇总：张
        binding.tvFreeTicket.setText((res.getOrderFreeTicket() != null ? res.getOrderFreeTicket() : 0)
                + "张");

    }

    private String val(BigDecimal v) {
        // Rounds half up to two places: 12.345 gives "12.35", 7 gives "7.00", and null gives
        // "0.00".
        return v == null ? "0.00" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

}
