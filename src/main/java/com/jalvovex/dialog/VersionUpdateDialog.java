/*
 * Update prompt built from a VersionModel that switches between a choice area and a download area.
 * Upgrade and retry switch to the download view and ask the Callback to start the download. The
 * caller then drives the dialog through setProgress, showFailed or showInstallReady. installAction
 * is stored by showInstallReady and cleared by the other states, and it decides whether the retry
 * button installs or downloads again. A forced update hides later and skip and cannot be
 * cancelled.
 */
package com.jalvovex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.R;
import com.jalvovex.bean.VersionModel;
import com.jalvovex.utils.AppUtils;

public class VersionUpdateDialog extends Dialog {

    public interface Callback {

        void onUpgrade();

        void onSkip(int version);
    }

    public final boolean mustUpdate;

    public final View buttonArea;
    public final View progressArea;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final Button retryButton;

    @Nullable
    public Runnable installAction;

    public VersionUpdateDialog(@NonNull Context context,
                                @NonNull VersionModel version,
                                @NonNull Callback callback) {
        super(context);
        setContentView(R.layout.dialog_version_update);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // getIsMust is null-checked before the comparison, so a missing value means an optional
        // update. Only exactly 1 forces it.
        this.mustUpdate = version.getIsMust() != null && version.getIsMust() == 1;
        setCanceledOnTouchOutside(false);
        setCancelable(!mustUpdate);

        TextView versionInfo = findViewById(R.id.vu_version);
        TextView notice = findViewById(R.id.vu_notice);
        Button upgrade = findViewById(R.id.vu_upgrade);
        Button later = findViewById(R.id.vu_later);
        TextView skip = findViewById(R.id.vu_skip);
        buttonArea = findViewById(R.id.vu_btn_area);
        progressArea = findViewById(R.id.vu_progress_area);
        progressBar = findViewById(R.id.vu_progress);
        progressText = findViewById(R.id.vu_progress_text);
        retryButton = findViewById(R.id.vu_retry);

        // With no remote version, only the current one is shown. An empty local name shows as "-".
        // For example, an empty current name and remote 2.1 give 当前 v-   →   最新 v2.1.
        String remoteVer = TextUtils.isEmpty(version.getVersion()) ? "" : version.getVersion();
        String currentVer = AppUtils.getAppVersionName(getContext());
        if (TextUtils.isEmpty(currentVer)) {
            currentVer = "-";
        }
        if (TextUtils.isEmpty(remoteVer)) {
            versionInfo.setText("当前版本 v" + currentVer);
        } else {
            versionInfo.setText("当前 v" + currentVer + "   →   最新 v" + remoteVer);
        }
        notice.setText(TextUtils.isEmpty(version.getNotice()) ? "本次更新优化了部分功能。" : version.getNotice());

        later.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
        skip.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);

        upgrade.setOnClickListener(v -> {
            showDownloading();
            callback.onUpgrade();
        });
        later.setOnClickListener(v -> dismiss());
        skip.setOnClickListener(v -> {
            dismiss();
            // A null code is sent as 0.
            callback.onSkip(version.getCode() == null ? 0 : version.getCode());
        });
        retryButton.setOnClickListener(v -> onRetryClicked(callback));
    }

    private void onRetryClicked(@NonNull Callback callback) {
        // After a finished download this button reads 立即安装 and runs the stored install action
        // instead of downloading again.
        if (installAction != null) {
            installAction.run();
            return;
        }
        showDownloading();
        callback.onUpgrade();
    }

    /** 切换到下载进度区 */
    public final void showDownloading() {
        installAction = null;
        // Cancelling is blocked while downloading, even for optional updates. showFailed restores
        // the mustUpdate rule.
        setCancelable(false);
        buttonArea.setVisibility(View.GONE);
        progressArea.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        retryButton.setText("重试");
        progressBar.setProgress(0);
        progressText.setText("正在下载 0%");
    }

    /** 更新下载进度百分比 */
    public void setProgress(int percent) {
        if (progressBar == null) return;
        // The bar value is clamped to 0..100, so for example -5 sets the bar to 0.
        int p = Math.max(0, Math.min(100, percent));
        progressBar.setProgress(p);
        progressText.setText("正在下载 " + p + "%");
    }

    /** 下载失败：显示错误 + 重试按钮 */
    public void showFailed(@Nullable String reason) {
        if (progressText == null) return;
        installAction = null;
        setCancelable(!mustUpdate);
        progressText.setText(TextUtils.isEmpty(reason)
                ? "下载失败，请重试"
                : "下载失败：" + reason);
        retryButton.setText("重试");
        retryButton.setVisibility(View.VISIBLE);
    }

    /** 下载完成但尚未安装：进度置为 100%，按钮变为"立即安装" */
    public void showInstallReady(@NonNull Runnable install) {
        if (progressText == null) return;
        installAction = install;
        // Stays uncancelable even for optional updates.
        setCancelable(false);
        // setProgress also writes the downloading text, which the next line replaces.
        setProgress(100);
        progressText.setText("新版本已下载完成，请点击安装以继续使用");
        retryButton.setText("立即安装");
        retryButton.setVisibility(View.VISIBLE);
    }
}
