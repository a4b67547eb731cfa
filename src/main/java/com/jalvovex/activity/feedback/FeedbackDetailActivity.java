/*
 * Receives a feedback id through the intent extra "id", fetches that record from the
 * feedbackDetail endpoint and fills a fixed layout with its type, status, content, time,
 * attachments and an optional reply. onCreate must bind every view field before calling
 * loadDetail, because render writes to those fields from the network success callback. Attachments
 * for both the feedback and the reply are built as child views by fillAttaches, and tapping one
 * hands its URL to any app that handles ACTION_VIEW. A missing or non-positive id closes the
 * screen, and a failed request leaves the layout as inflated.
 */
package com.jalvovex.activity.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovex.R;
import com.jalvovex.base.BaseActivity;
import com.jalvovex.bean.FeedbackModel;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.CustomTitleView;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 反馈详情：看反馈内容 + 附件（点击外部打开）+ 回复（可选）。
 * 已处理但没有回复时显示提示说明。
 */
public class FeedbackDetailActivity extends BaseActivity {
    /**
     * Bound once in onCreate and read later by render, which assumes none of them is null.
     */
    private TextView tvType, tvStatus, tvContent, tvTime, tvReply, tvReplyTime, tvHandledHint;
    private LinearLayout attachBox, replyBox, replyAttachBox;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHandleTransStatusBar(true);
        ImmersionBar.with(this).statusBarColor(R.color.white).init();
        setContentView(R.layout.activity_feedback_detail);

        CustomTitleView titlebar = (CustomTitleView) findViewById(R.id.titlebar);
        titlebar.setMidText("反馈详情");
        titlebar.setLeftCloseImgClickListener((v) -> {
            onBackPressed();
        });

        tvType = (TextView) findViewById(R.id.fbd_type);
        tvStatus = (TextView) findViewById(R.id.fbd_status);
        tvContent = (TextView) findViewById(R.id.fbd_content);
        tvTime = (TextView) findViewById(R.id.fbd_time);
        attachBox = (LinearLayout) findViewById(R.id.fbd_attach_box);
        replyBox = (LinearLayout) findViewById(R.id.fbd_reply_box);
        replyAttachBox = (LinearLayout) findViewById(R.id.fbd_reply_attach_box);
        tvReply = (TextView) findViewById(R.id.fbd_reply_content);
        tvReplyTime = (TextView) findViewById(R.id.fbd_reply_time);
        tvHandledHint = (TextView) findViewById(R.id.fbd_handled_hint);

        // An absent extra yields 0, which loadDetail treats as invalid and closes the screen.
        int id = getIntent().getIntExtra("id", 0);
        loadDetail(id);
    }

    private void loadDetail(int id) {
        if (id <= 0) {
            finish();
            return;
        }
        // render runs only in the success callback, so the views change only after a response
        // arrives; errors are swallowed and the layout keeps its inflated defaults.
        RxHttp.get(RxhttpApi.feedbackDetail)
                .add("id", id)
                .asResponse(FeedbackModel.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(detail -> {
                    render(detail);
                }, err -> {
                    // 加载失败时忽略
                });
    }

    private void render(FeedbackModel d) {
        if (d == null) {
            return;
        }
        // An empty or null type string falls back to the generic label.
        tvType.setText(TextUtils.isEmpty(d.getTypeStr()) ? "反馈" : d.getTypeStr());
        tvContent.setText(d.getContent());
        tvTime.setText("提交于 " + d.getCreatedAt());
        // Only status 1 counts as handled, and hasReply then chooses between the two handled
        // labels; every other status value shows as pending.
        if (d.getStatus() == 1) {
            tvStatus.setText(d.getHasReply() == 1 ? "已回复" : "已处理");
            tvStatus.setTextColor(0xFF3A9E4F);
        } else {
            tvStatus.setText("待处理");
            tvStatus.setTextColor(0xFFE6A23C);
        }
        fillAttaches(attachBox, d.getAttaches());

        // Both the reply flag and non-empty text are required, so status 1 with hasReply 1 but an
        // empty reply shows the handled hint instead; status 0 with no reply shows neither the
        // reply box nor the hint.
        if (d.getHasReply() == 1 && !TextUtils.isEmpty(d.getReplyContent())) {
            replyBox.setVisibility(View.VISIBLE);
            tvReply.setText(d.getReplyContent());
            tvReplyTime.setText(d.getReplyAt());
            fillAttaches(replyAttachBox, d.getReplyAttaches());
        } else if (d.getStatus() == 1) {
            tvHandledHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The box is cleared first, so a second render never duplicates views; mediaType 1 becomes an
     * image, 2 a recording link and any other value a log link.
     */
    private void fillAttaches(LinearLayout box, List<FeedbackModel.Attach> list) {
        box.removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (FeedbackModel.Attach a : list) {
            if (a.getMediaType() == 1) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, dp(200));
                lp.setMargins(0, 0, 0, dp(8));
                iv.setLayoutParams(lp);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(this).load(a.getUrl()).into(iv);
                // The lambda captures this loop's attachment, so each view opens its own URL.
                iv.setOnClickListener((v) -> openExternally(a.getUrl()));
                box.addView(iv);
            } else {
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, dp(8));
                tv.setLayoutParams(lp);
                tv.setPadding(dp(12), dp(10), dp(12), dp(10));
                tv.setBackgroundResource(R.drawable.bg_feedback_add);
                tv.setTextSize(13);
                tv.setTextColor(0xFF3662FE);
                tv.setText(a.getMediaType() == 2 ? "\u25B6 查看录屏" : "\uD83D\uDCC4 运行记录");
                tv.setOnClickListener((v) -> openExternally(a.getUrl()));
                box.addView(tv);
            }
        }
    }

    /**
     * Empty URLs are ignored, and any exception from startActivity, such as when no app can handle
     * the URI, is dropped silently.
     */
    private void openExternally(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: at density 2.75, dp(8) is 8 * 2.75
     * + 0.5 = 22.5, which becomes 22.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

}
