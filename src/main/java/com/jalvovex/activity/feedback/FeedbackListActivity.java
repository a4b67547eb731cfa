/*
 * Shows the user's feedback history as a list of cards and opens a submit dialog for new feedback.
 * The data list is shared: loadList refills it in place and the inner Adapter reads it for every
 * row. Because loadList runs on every onResume, the list is fetched again on launch and whenever
 * the screen returns from the detail screen; the dialog's completion callback also triggers a
 * reload. Activity results are forwarded to the open dialog, whose reference is cleared when it is
 * dismissed. Tapping a card starts FeedbackDetailActivity with that record's id.
 */
package com.jalvovex.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.FeedbackListResult;
import com.jalvovex.bean.FeedbackModel;
import com.jalvovex.dialog.FeedbackSubmitDialog;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * 意见反馈列表：可新建与查看历史。
 * 卡片：类型 + 摘要 + 状态(待处理/已处理/已回复) + 时间；点卡片进详情。
 */
public class FeedbackListActivity extends BaseActivity {
    /**
     * Never reassigned, only cleared and refilled, so the adapter always reads the same list
     * instance.
     */
    private final List<FeedbackModel> data = new ArrayList<>();
    private Adapter adapter;
    private RecyclerView listView;
    private View emptyView;

    /**
     * Non-null only while a dialog is showing; onActivityResult relies on this.
     */
    private FeedbackSubmitDialog submitDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        setContentView(R.layout.activity_feedback_list);

        CustomTitleView titlebar = (CustomTitleView) findViewById(R.id.titlebar);
        titlebar.setMidText("意见反馈");
        titlebar.setLeftCloseImgClickListener((v) -> {
            onBackPressed();
        });

        findViewById(R.id.fbl_new).setOnClickListener((v) -> {
            showSubmitDialog();
        });

        listView = (RecyclerView) findViewById(R.id.fbl_list);
        emptyView = findViewById(R.id.fbl_empty);
        adapter = new Adapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first fetch happens here, not in onCreate, so every return to this screen reloads
        // the list.
        loadList();
    }

    private void loadList() {
        // Fetches only the first page of at most 50 items; older entries beyond that are not
        // loaded.
        RxHttp.get(RxhttpApi.feedbackList)
                .add("page", 1)
                .add("limit", 50)
                .asResponse(FeedbackListResult.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(result -> {
                    // Clear then refill, so a null result or null list leaves the empty state
                    // visible.
                    data.clear();
                    if (result != null && result.getList() != null) {
                        data.addAll(result.getList());
                    }
                    adapter.notifyDataSetChanged();
                    boolean empty = data.isEmpty();
                    listView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                }, err -> {
                    // A failed refresh keeps rows already loaded: after a load of 3 items, an
                    // error leaves those 3 on screen, and the empty view appears only if nothing
                    // was ever loaded.
                    if (data.isEmpty()) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showSubmitDialog() {
        // The callback given to the dialog reloads the list so that new feedback appears without
        // leaving the screen.
        submitDialog = new FeedbackSubmitDialog(this, () -> loadList());
        // Clearing the field on dismiss stops later activity results from going to a closed
        // dialog.
        submitDialog.setOnDismissListener((d) -> submitDialog = null);
        submitDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 把结果交给弹窗处理
        if (submitDialog != null) {
            // Every request code is passed on unfiltered; when no dialog is open, the result is
            // dropped.
            submitDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Reads the outer activity's data directly, so its count follows the list, and loadList calls
     * notifyDataSetChanged after each refill.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.VH> {

        @Override
        public int getItemCount() {
            return data.size();
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feedback, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH h, int position) {
            FeedbackModel d = data.get(position);
            // Uses the same type fallback and status-to-label mapping as the detail screen, so a
            // card and its detail page agree.
            h.type.setText(TextUtils.isEmpty(d.getTypeStr()) ? "反馈" : d.getTypeStr());
            // 未读才显示红点
            h.unread.setVisibility(d.isUnread() ? View.VISIBLE : View.GONE);
            h.content.setText(d.getContent());
            h.time.setText(d.getCreatedAt());
            if (d.getStatus() == 1) {
                h.status.setText(d.getHasReply() == 1 ? "已回复" : "已处理");
                h.status.setTextColor(0xFF3A9E4F);
            } else {
                h.status.setText("待处理");
                h.status.setTextColor(0xFFE6A23C);
            }
            // Each bind replaces the listener with one that captures this position's model, so a
            // recycled row opens the correct id.
            h.itemView.setOnClickListener((v) -> {
                Intent i = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                i.putExtra("id", d.getId());
                startActivity(i);
            });
        }

        /**
         * Looks up the row's child views once per inflated row, so rebinding only sets their
         * values.
         */
        public class VH extends RecyclerView.ViewHolder {
            TextView type, unread, status, content, time;

            public VH(@NonNull View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.item_fb_type);
                unread = itemView.findViewById(R.id.item_fb_unread);
                status = itemView.findViewById(R.id.item_fb_status);
                content = itemView.findViewById(R.id.item_fb_content);
                time = itemView.findViewById(R.id.item_fb_time);
            }
        }
    }
}
