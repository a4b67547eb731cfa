/*
 * Lets the user build order-search filters and hands them back to the screen that opened it. The
 * filters are one order type from a four-item list, two date ranges picked through a dialog, and
 * keywords. onCreate reads any earlier SearchModel from the "data" extra, builds the type list and
 * its adapter, wires the clicks, and then calls configData to restore those earlier values. The
 * chosen type is held both in query_type and in each item's isSelect flag, and the paths that
 * change one also change the other. Confirm packs the current fields into a new SearchModel and
 * returns it under the same "data" key, so the caller can pass it back in next time.
 */
package com.jalvovex.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ft.sdk.FTAutoTrack;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.SearchModel;
import com.jalvovex.databinding.LayoutSearchBinding;
import com.jalvovex.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Search extends BaseActivity {

    /**
     * Order type code of the selected list item as a string; empty means no type is chosen.
     */
    private String query_type = "";
    public LayoutSearchBinding binding;
    /**
     * 选择查询时间
     */
    private Date queryDate = null;
    /**
     * Filters passed in by the caller through the "data" extra; null when the screen is opened
     * without them.
     */
    private SearchModel sModel;
    public ArrayList<SearchModel> queryTypeList;
    public Myadapter queryAdapter;
    /**
     * Replaced by a fresh instance on every confirm and sent back as the activity result.
     */
    private SearchModel searchModel;

    /**
     * Positive-button handler for the date dialog: finds the dialog's DatePicker by field name,
     * reads the chosen year, month and day, and writes them as text into the TextView that opened
     * the dialog.
     */
    private void onDatePicked(TextView view, DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        // Read the dialog's DatePicker through reflection
        Field[] f = dialog.getClass().getDeclaredFields();
        DatePicker dp = null;
        for (Field field : f) {
            field.setAccessible(true);
            if (field.getName().equals("mDatePicker")) {
                try {
                    dp = (DatePicker) field.get(dialog);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        dp.clearFocus();
        // The Calendar starts at the current moment and only year, month and day are replaced, so
        // the time of day stays at "now"; queryDate is shared by all four date fields, so the next
        // dialog opens on this day whichever field is tapped.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dp.getYear());
        calendar.set(Calendar.MONTH, dp.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
        queryDate = calendar.getTime();
        view.setText(converToMonthAndDay(queryDate));
    }

    /**
     * Runs at the end of onCreate, after the adapter is attached, so flags set here appear when
     * the list first draws; does nothing when no earlier filters were passed in.
     */
    private void configData() {
        if (sModel != null) {
            queryTypeList.forEach(t -> {
                selectMatchingType(t);
            });
            binding.tvCreattimeStart.setText(sModel.order_Creattime_Start);
            binding.tvCreattimeEnd.setText(sModel.order_Creattime_End);
            binding.tvOrderOutboxStart.setText(sModel.order_OutBox_Start);
            binding.tvOrderOutboxEnd.setText(sModel.order_OutBox_End);
            binding.tvKeywords.setText(sModel.getKeywords());
        }
    }

    private void selectMatchingType(SearchModel t) {
        // The stored query_type must be a numeric string and is compared with each item's code;
        // for example "4" marks the third item and copies "4" back into query_type.
        if (!TextUtils.isEmpty(sModel.query_type) && t.getOrderType() == Integer.parseInt(sModel.query_type)) {
            query_type = String.valueOf(sModel.query_type);
            t.isSelect = true;
        }
    }


    private void onBackClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        onBackPressed();
    }

    private void onResetClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        resetInput();
    }

    /**
     * Single selection: every flag is cleared before the tapped one is set; for example tapping
     * position 1 sets query_type to "3", the code at that position.
     */
    private void onQueryTypeClick(BaseQuickAdapter adapter, View view, int position) {
        for (SearchModel searchModel : queryTypeList) {
            searchModel.isSelect = false;
        }
        query_type = String.valueOf(queryTypeList.get(position).getOrderType());
        queryTypeList.get(position).isSelect = true;
        queryAdapter.notifyDataSetChanged();
    }

    private void onConfirmClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        // Keywords need a search type, so text such as "123" with no type chosen shows a prompt
        // and keeps the screen open; empty keywords pass with or without a type.
        if (!TextUtils.isEmpty(binding.tvKeywords.getText().toString().trim()) && TextUtils.isEmpty(query_type)) {
            ToastUtils.show("请选择搜索方式");
            return;
        }
        searchModel = null;
        searchModel = new SearchModel();
        searchModel.order_news = "";
        searchModel.query_type = query_type;
        searchModel.order_Creattime_Start = binding.tvCreattimeStart.getText().toString();
        searchModel.order_Creattime_End = binding.tvCreattimeEnd.getText().toString();
        searchModel.order_OutBox_Start = binding.tvOrderOutboxStart.getText().toString();
        searchModel.order_OutBox_End = binding.tvOrderOutboxEnd.getText().toString();
        searchModel.keywords = binding.tvKeywords.getText().toString();
        // Result travels back under "data", the same key onCreate reads, with RESULT_OK so the
        // caller can tell it apart from a back press.
        Intent intent = new Intent();
        intent.putExtra("data", searchModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * All four date fields use the same picker, and the chosen date is written to whichever
     * TextView was tapped.
     */
    private void onCreateTimeStartClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        showDatePicker((TextView) view);
    }

    private void onCreateTimeEndClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        showDatePicker((TextView) view);
    }

    /**
     * Clears the text fields, the type code and every flag, then refreshes the list; queryDate is
     * left unchanged, so the next picker still opens on the last picked day.
     */
    private void resetInput() {
        binding.tvCreattimeStart.setText("");
        binding.tvCreattimeEnd.setText("");
        binding.tvOrderOutboxStart.setText("");
        binding.tvOrderOutboxEnd.setText("");
        binding.tvKeywords.setText("");
        query_type = "";
        queryTypeList.stream().forEach(t -> {
            t.isSelect = false;
        });
        queryAdapter.notifyDataSetChanged();
    }

    private void showDatePicker(TextView view) {
        // Needs queryDate to be non-null, which onCreate ensures by setting it before any click
        // can happen.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(queryDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // No date-set listener is given; the positive button is replaced below, so onDatePicked
        // reads the picker itself.
        DatePickerDialog dialog = new DatePickerDialog(this, null, year, month, day);
        dialog.setCancelable(true);
        dialog.setTitle("请选择日期");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (di, which) -> onDatePicked(view, di, which));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (di, which) -> onDialogCancel(di, which));
        dialog.show();
    }

    private void onOutboxStartClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        showDatePicker((TextView) view);
    }

    private void onOutboxEndClick(View view) {
        FTAutoTrack.trackViewOnClick(view);
        showDatePicker((TextView) view);
    }

    /**
     * Dismisses only while the activity is still running.
     */
    private void onDialogCancel(DialogInterface dialog, int which) {
        FTAutoTrack.trackDialog(dialog, which);
        if (!isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day separated by hyphens, the same
     * text the date fields hold and that is returned on confirm.
     */
    public String converToMonthAndDay(Date date) {
        String result = DateUtils.formatWithFomatter(date, "yyyy-MM-dd");
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        binding = LayoutSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // May be null; configData checks for that before restoring anything.
        sModel = (SearchModel) getIntent().getSerializableExtra("data");
        // Starts the first date dialog on today.
        queryDate = Calendar.getInstance().getTime();
        binding.titlebar.setMidText("搜索");
        binding.titlebar.setRightText("重置");
        binding.titlebar.setLeftCloseImgClickListener(this::onBackClick);
        binding.titlebar.setRightTextClickListener(this::onResetClick);
        queryTypeList = new ArrayList<>();
        // List positions 0 to 3 carry the codes 1, 3, 4 and 5, which are what query_type stores.
        queryTypeList.add(new SearchModel(1, "取件号码/尾号"));
        queryTypeList.add(new SearchModel(3, "快递单号/后5位"));
        queryTypeList.add(new SearchModel(4, "取件码"));
        queryTypeList.add(new SearchModel(5, "箱门号"));
        queryAdapter = new Myadapter(R.layout.item_times, queryTypeList);
        binding.recyclerQuerytype.setAdapter(queryAdapter);
        // Registered after the adapter is set; onQueryTypeClick indexes queryTypeList with the
        // same position the adapter reports.
        queryAdapter.setOnItemClickListener((adapter, view, position) -> onQueryTypeClick(adapter, view, position));
        binding.tvOk.setOnClickListener(v -> onConfirmClick(v));
        binding.tvCreattimeStart.setOnClickListener(v -> onCreateTimeStartClick(v));
        binding.tvCreattimeEnd.setOnClickListener(v -> onCreateTimeEndClick(v));
        binding.tvOrderOutboxStart.setOnClickListener(v -> onOutboxStartClick(v));
        binding.tvOrderOutboxEnd.setOnClickListener(v -> onOutboxEndClick(v));
        configData();
    }

    public class Myadapter1 extends BaseQuickAdapter<SearchModel, BaseViewHolder> {

        public Myadapter1(int layoutResId, @Nullable List<SearchModel> data) {
            super(layoutResId, data);
        }

        /**
         * Renders an item exactly as Myadapter.convert does.
         */
        @Override
        public void convert(BaseViewHolder holder, SearchModel item) {
            holder.setText(R.id.times, item.getOrderType_name());
            if (!item.isSelect) {
                holder.setBackgroundRes(R.id.times, R.drawable.bg_openlock_5dp);
            } else {
                holder.setBackgroundRes(R.id.times, R.drawable.bg_theme_5dp);
            }
            holder.setTextColor(R.id.times, item.isSelect ? getColor(R.color.theme_color) : getColor(R.color.c3333));
        }
    }

    public class Myadapter extends BaseQuickAdapter<SearchModel, BaseViewHolder> {

        public Myadapter(int layoutResId, @Nullable List<SearchModel> data) {
            super(layoutResId, data);
        }

        /**
         * Appearance depends only on isSelect: selected items get the theme background and theme
         * text colour, the rest the plain background with c3333 text, so any change to the flags
         * needs notifyDataSetChanged to show.
         */
        @Override
        public void convert(BaseViewHolder holder, SearchModel item) {
            holder.setText(R.id.times, item.getOrderType_name());
            if (!item.isSelect) {
                holder.setBackgroundRes(R.id.times, R.drawable.bg_openlock_5dp);
            } else {
                holder.setBackgroundRes(R.id.times, R.drawable.bg_theme_5dp);
            }
            holder.setTextColor(R.id.times, item.isSelect ? getColor(R.color.theme_color) : getColor(R.color.c3333));
        }
    }
}
