/*
 * Lets the user look up a past parcel order by tracking number and month, then opens the order
 * detail screen in history mode. onCreate fills two parallel month lists and wires up the month
 * row and the query button. The picker writes the chosen index into ymSelected, and doQuery reads
 * that index to pick the request value. doQuery sends the number and a yyyy-MM month to the
 * history endpoint: no result shows a toast, one result opens the detail directly, and several
 * results go through a chooser dialog where each row opens its own order. Touches outside the
 * focused input, and both user actions, hide the keyboard first.
 */
package com.jalvovex.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.OrderNewModel;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.CustomTitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 历史订单查询：输入快递单号 + 选择年月 → rxhttp 查询，单条直接进 AllOrderNewActivity 详情页，
 * 多条先弹"第几次投递"对话框再选。
 */
public class HistoryOrderQueryActivity extends BaseActivity {

    /** 可选年月从"当前往前第 2 个月"起 */
    private static final int MIN_MONTHS_AGO = 2;
    /** 往前最多取到第 14 个月 */
    private static final int MAX_MONTHS_AGO = 14;
    /**
     * Chinese numerals indexed by their value. Slot 0 is never read, because cn only looks up 1 to
     * 10 and prints other counts as digits.
     */
    private static final String[] CN = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private EditText etOrderNo;
    private TextView tvYearMonth;
    private Button btnQuery;

    /**
     * ymLabels and ymValues are filled together, so one index names the same month in both. The
     * picker shows the labels and doQuery sends the value.
     */
    private final List<String> ymLabels = new ArrayList<>();   // 展示文案：yyyy年M月
    private final List<String> ymValues = new ArrayList<>();   // 接口参数：yyyy-MM
    private OptionsPickerView<String> ymPicker;
    /**
     * Stays -1 until the picker confirms a choice, which is what makes doQuery refuse to query
     * before a month is picked.
     */
    private int ymSelected = -1;   // 默认不选，点查询时校验

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        setContentView(R.layout.activity_history_order_query);

        CustomTitleView titleView = findViewById(R.id.titlebar);
        titleView.setMidText("历史订单查询");
        titleView.setLeftCloseImgClickListener(v -> onBackPressed());

        etOrderNo = findViewById(R.id.ho_order_no);
        tvYearMonth = findViewById(R.id.ho_year_month_text);
        btnQuery = findViewById(R.id.ho_query);

        // Must run before the first showYmPicker, since the picker is bound to ymLabels once and
        // never reloaded.
        buildYearMonths();
        findViewById(R.id.ho_year_month).setOnClickListener(v -> {
            hideKeyboard();
            showYmPicker();
        });
        btnQuery.setOnClickListener(v -> doQuery());
    }

    /** 可选下标 = 真实跨度：ymLabels[i] 就是"当前往前第 (MIN_MONTHS_AGO + i) 个月"。 */
    private void buildYearMonths() {
        // Each pass clones this one instant, so every month is offset from the same now. This
        // gives 13 entries from 2 to 14 months back, newest first. Example: in January, i = 2
        // rolls back to November of the previous year, producing label y年11月 and value y-11.
        Calendar now = Calendar.getInstance();
        for (int i = MIN_MONTHS_AGO; i <= MAX_MONTHS_AGO; i++) {
            Calendar cal = (Calendar) now.clone();
            cal.add(Calendar.MONTH, -i);
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH) + 1;
            ymLabels.add(y + "年" + m + "月");
            // Pads one-digit months so the request value is always yyyy-MM; for example, 3 becomes
            // 03.
            String mm = (m < 10 ? "0" + m : String.valueOf(m));
            ymValues.add(y + "-" + mm);
        }
    }

    private void showYmPicker() {
        // Built lazily on the first tap and reused afterwards, so its items and colors are set
        // only once.
        if (ymPicker == null) {
            ymPicker = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {
                ymSelected = option1;                // 直接用下标，和可选段一一对应
                tvYearMonth.setText(ymLabels.get(option1));
                tvYearMonth.setTextColor(Color.parseColor("#FF333333"));
            })
                    .setTitleText("选择订单年月")
                    .setTitleColor(Color.parseColor("#FF333333"))
                    .setSubmitColor(getResources().getColor(R.color.theme_color))
                    .setCancelColor(Color.parseColor("#FF999999"))
                    .setTextColorCenter(Color.parseColor("#FF333333"))
                    .setTextColorOut(Color.parseColor("#FFBBBBBB"))
                    .setDividerColor(Color.parseColor("#FFEEEEEE"))
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.2f)
                    .build();
            ymPicker.setPicker(ymLabels);
        }
        // Reopens on the last chosen month. When nothing has been chosen yet, it opens on index 0,
        // the most recent selectable month.
        ymPicker.setSelectOptions(Math.max(ymSelected, 0));
        ymPicker.show();
    }

    private void doQuery() {
        hideKeyboard();
        String orderNo = etOrderNo.getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.show("请输入快递单号");
            return;
        }
        // Besides the unset -1, the upper bound guards the list lookup below.
        if (ymSelected < 0 || ymSelected >= ymValues.size()) {
            ToastUtils.show("请选择订单年月");
            return;
        }
        String yearMonth = ymValues.get(ymSelected);
        // Disabling the button keeps repeated taps from firing parallel requests. Both the success
        // and the error callbacks restore it, so a failed call never leaves it stuck.
        btnQuery.setEnabled(false);
        btnQuery.setText("查询中...");
        RxHttp.get(RxhttpApi.historyOrder)
                .add("orderNo", orderNo)
                .add("yearMonth", yearMonth)
                .asResponseList(OrderNewModel.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(list -> {
                    btnQuery.setEnabled(true);
                    btnQuery.setText("查询");
                    // A null or empty result counts as not found, and exactly one match skips the
                    // chooser.
                    if (list == null || list.isEmpty()) {
                        ToastUtils.show("没查到这个单号的订单");
                    } else if (list.size() == 1) {
                        openDetail(list.get(0));
                    } else {
                        showPickDialog(list);
                    }
                }, throwable -> {
                    btnQuery.setEnabled(true);
                    btnQuery.setText("查询");
                    // Shows the error's own message when it has one, otherwise a generic retry
                    // hint.
                    String msg = throwable.getMessage();
                    ToastUtils.show(TextUtils.isEmpty(msg) ? "查询失败，请稍后重试" : msg);
                });
    }

    /** 多条时弹"第N次投递"对话框，每行：标题 / 状态 / 柜号·箱格 / 用户手机号 / 投递时间 / 取件(回收)时间。 */
    private void showPickDialog(List<OrderNewModel> list) {
        // A plain dialog whose rows are inflated by hand into a LinearLayout, one per order, in
        // list order.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_history_order_pick);
        android.view.Window win = dialog.getWindow();
        if (win != null) win.setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout listView = dialog.findViewById(R.id.hp_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        int total = list.size();
        for (int i = 0; i < total; i++) {
            // Titles count down from the end of the list. With 3 orders, index 0 reads 第三次投递 and
            // index 2 reads 第一次投递, so the first row gets the highest delivery number.
            OrderNewModel m = list.get(i);
            View item = inflater.inflate(R.layout.item_history_order_pick, listView, false);

            ((TextView) item.findViewById(R.id.hp_title)).setText("第" + cn(total - i) + "次投递");

            // Label and background come from separate mappings: statusLabel names the state, while
            // statusBg only tells apart 0, -1 to -3, and everything else.
            TextView tvStatus = item.findViewById(R.id.hp_status);
            tvStatus.setText(statusLabel(m.getOrderStatus()));
            tvStatus.setBackgroundResource(statusBg(m.getOrderStatus()));

            ((TextView) item.findViewById(R.id.hp_locker)).setText(nn(m.getLockerNo()) + "     箱格 " + nn(m.getBoxNo()));
            ((TextView) item.findViewById(R.id.hp_phone)).setText(nn(m.getUserPhone()));
            ((TextView) item.findViewById(R.id.hp_store_time)).setText(nn(m.getStoreTime()));

            // 状态 2/5 为"已回收"→ 标签写"回收时间"；其余为"取件时间"
            boolean recycled = m.getOrderStatus() == 2 || m.getOrderStatus() == 5;
            ((TextView) item.findViewById(R.id.hp_pick_label)).setText(recycled ? "回收时间" : "取件时间");
            ((TextView) item.findViewById(R.id.hp_pick_time)).setText(nn(m.getPickTime()));

            // Each row captures its own order, dismisses the dialog and opens that order's detail.
            item.setOnClickListener(v -> {
                dialog.dismiss();
                openDetail(m);
            });
            listView.addView(item);

            // One-pixel dividers go only between rows, so the last row has none.
            if (i < total - 1) {
                View divider = new View(this);
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(Color.parseColor("#FFEEF0F3"));
                listView.addView(divider);
            }
        }

        dialog.findViewById(R.id.hp_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The detail screen receives the order itself plus a history_mode flag set to true.
     */
    private void openDetail(OrderNewModel order) {
        Intent intent = new Intent(this, AllOrderNewActivity.class);
        intent.putExtra("history_mode", true);
        intent.putExtra("history_order", order);
        startActivity(intent);
    }

    /**
     * Out-of-range counts such as 0 or 11 fall back to plain digits.
     */
    private static String cn(int n) {
        return (n >= 1 && n <= 10) ? CN[n] : String.valueOf(n);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Falls back to the order number field when nothing has focus, so a window token can still be
     * found.
     */
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) focus = etOrderNo;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Null or empty text shows a dash, so chooser rows never display blank fields.
     */
    private static String nn(String s) {
        return TextUtils.isEmpty(s) ? "—" : s;
    }

    /**
     * Statuses 2 and 5 share the recycled label, matching the check that switches the chooser's
     * time label to 回收时间. Any value not listed reads 未完成.
     */
    private static String statusLabel(int status) {
        if (status == 0) return "待取件";
        if (status == 1) return "已完成";
        if (status == 2 || status == 5) return "已回收";
        if (status == 3) return "已取消";
        if (status == 4) return "已完成";
        return "未完成";
    }

    /**
     * Only 0 gets the to-do background and -1 to -3 the in-progress one. Every other value,
     * including cancelled and recycled, gets the done background.
     */
    private static int statusBg(int status) {
        if (status == 0) return R.drawable.bg_status_todo;
        if (status == -3 || status == -2 || status == -1) return R.drawable.bg_status_doing;
        return R.drawable.bg_status_done;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused text field's on-screen bounds, focus is cleared and the
        // keyboard hidden. The event is always passed on to normal dispatch afterwards, so taps on
        // other views still work.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                android.graphics.Rect outRect = new android.graphics.Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
