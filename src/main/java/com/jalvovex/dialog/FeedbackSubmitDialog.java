/*
 * A bottom-sheet form for sending user feedback: a type, text, contact details, up to five images,
 * one screen recording and, for bug reports only, one day's zipped run log. Picker results come
 * back through handleActivityResult and are kept in imagePaths and videoPath, which the image grid
 * and video row display. On submit, uploads run strictly in sequence (images, then video, then
 * log), each step passing the keys it got to the next. The last step posts everything to the
 * feedback endpoint. The submitting flag blocks a second submit until the chain succeeds or fails.
 */
package com.jalvovex.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.jalvovex.R;
import com.jalvovex.load.DialogTool;
import com.jalvovex.utils.AppUtils;
import com.jalvovex.utils.FeedbackUploader;
import com.jalvovex.utils.GlideEngine;
import com.jalvovex.utils.OssTokenHelper;
import com.jalvovex.utils.diag.DiagLog;
import com.jalvovex.utils.rxhttpUtil.RxhttpApi;
import com.jalvovex.utils.rxhttpUtil.RxhttpUtils;
import com.jalvovex.weidget.GridSpacingItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * 用户反馈提交弹窗：选择反馈类型、填写内容与联系方式，可附带图片、录屏，
 * Bug 反馈时还可附带某一天的运行记录。
 */
public class FeedbackSubmitDialog extends BottomSheetDialog {

    /**
     * Request codes passed to PictureSelector.forResult; handleActivityResult uses them to tell an
     * image pick from a video pick.
     */
    private static final int REQ_IMAGE = 1001;
    private static final int REQ_VIDEO = 1002;
    private static final int MAX_IMAGE = 5;
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; a picked video whose file is larger is rejected in
     * handleActivityResult.
     */
    private static final long MAX_VIDEO_BYTES = 50L * 1024 * 1024;   // 录屏 ≤ 50MB

    /**
     * Called only after the server accepts the feedback, right after the dialog has been
     * dismissed.
     */
    public interface Callback {
        void onSubmitted();
    }

    private final Activity activity;
    private final Callback callback;

    // 视图
    private EditText etContent;
    private EditText etContactInfo;
    private TextView tvCount;

    private TextView typeAdvice, typeBug, typeOther;
    private View logSection;
    private SwitchCompat logSwitch;
    private View logPanel;
    private RadioGroup logDayGroup;
    private TextView tvLogEmpty;

    private RecyclerView imageList;
    private TextView tvVideoAdd, tvVideoName, tvVideoRemove;

    // 状态
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Null or empty means no recording; pickVideo refuses a second one while this is set, so at
     * most one video is ever uploaded.
     */
    private String videoPath;
    /**
     * Starts at 1 without calling selectType, so the first highlight and the hidden or shown log
     * section come from the layout itself.
     */
    private int selectedType = 1;        // 1=建议, 2=Bug, 3=其他
    private String selectedLogDay;       // 反馈Bug时勾了哪一天的日志

    private ImageAdapter imageAdapter;
    /**
     * Set at the start of submit and cleared only in the success handler or in failed(), so taps
     * during the upload chain are ignored.
     */
    private boolean submitting = false;

    /**
     * The content view must be set before bindViews, because every findViewById in the later setup
     * steps reads from that layout.
     */
    public FeedbackSubmitDialog(@NonNull Activity activity, Callback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        setContentView(R.layout.dialog_feedback_submit);
        OssTokenHelper.preload();   // 弹窗打开时预取 OSS 凭证
        bindViews();
        setupImageList();
        setupLogSection();
        expandFully();
    }

    // ---------- 视图绑定 ----------

    private void bindViews() {
        findViewById(R.id.fb_close).setOnClickListener(v -> dismiss());

        etContent = findViewById(R.id.fb_content);
        etContactInfo = findViewById(R.id.fb_contact_info);
        tvCount = findViewById(R.id.fb_content_count);

        typeAdvice = findViewById(R.id.fb_type_advice);
        typeBug = findViewById(R.id.fb_type_bug);
        typeOther = findViewById(R.id.fb_type_other);

        logSection = findViewById(R.id.fb_log_section);
        logSwitch = findViewById(R.id.fb_log_switch);
        logPanel = findViewById(R.id.fb_log_panel);
        logDayGroup = findViewById(R.id.fb_log_days);
        tvLogEmpty = findViewById(R.id.fb_log_empty);

        imageList = findViewById(R.id.fb_image_list);
        tvVideoAdd = findViewById(R.id.fb_video_add);
        tvVideoName = findViewById(R.id.fb_video_name);
        tvVideoRemove = findViewById(R.id.fb_video_remove);

        typeAdvice.setOnClickListener(v -> selectType(1));
        typeBug.setOnClickListener(v -> selectType(2));
        typeOther.setOnClickListener(v -> selectType(3));

        // The counter is recomputed from the whole text length after every edit, so pastes and
        // deletions are counted the same way.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                tvCount.setText(s.length() + "/500");
            }
        });

        tvVideoAdd.setOnClickListener(v -> pickVideo());
        // Clearing the path is enough to allow a new pick, because pickVideo checks only whether
        // videoPath is empty.
        tvVideoRemove.setOnClickListener(v -> {
            videoPath = null;
            refreshVideo();
        });

        findViewById(R.id.fb_submit).setOnClickListener(v -> submit());
    }

    /** 让弹窗直接完全展开并铺满高度。 */
    private void expandFully() {
        // The sheet container belongs to the Material BottomSheetDialog; if it is not found, the
        // soft-input mode below is skipped as well.
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) return;
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // Skipping the collapsed state means a downward drag hides the sheet instead of stopping
        // at the peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.setLayoutParams(lp);
        // 键盘弹出时调整窗口大小
        Window w = getWindow();
        if (w != null) w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Every call repaints all three tabs, so exactly one tab looks selected whatever the earlier
     * state was.
     */
    private void selectType(int type) {
        selectedType = type;
        typeAdvice.setBackgroundResource(type == 1 ? R.drawable.bg_feedback_type_selected : R.drawable.bg_feedback_type_unselected);
        typeAdvice.setTextColor(type == 1 ? 0xFFFFFFFF : 0xFF666666);
        typeBug.setBackgroundResource(type == 2 ? R.drawable.bg_feedback_type_selected : R.drawable.bg_feedback_type_unselected);
        typeBug.setTextColor(type == 2 ? 0xFFFFFFFF : 0xFF666666);
        typeOther.setBackgroundResource(type == 3 ? R.drawable.bg_feedback_type_selected : R.drawable.bg_feedback_type_unselected);
        typeOther.setTextColor(type == 3 ? 0xFFFFFFFF : 0xFF666666);

        // The log section is shown only for type 2; uploadLogThen checks selectedType again, so a
        // switch left on under another type attaches nothing.
        logSection.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    // ---------- 图片 ----------

    private void setupImageList() {
        imageAdapter = new ImageAdapter();
        // Four columns; with the add tile counted, five images plus the tile would need a second
        // row.
        imageList.setLayoutManager(new GridLayoutManager(activity, 4));
        imageList.addItemDecoration(new GridSpacingItemDecoration(4, 8, false));
        imageList.setAdapter(imageAdapter);
    }

    /**
     * Shows one thumbnail per entry in imagePaths, followed by an add tile while there is still
     * room below MAX_IMAGE.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.VH> {
        class VH extends RecyclerView.ViewHolder {
            ImageView img;
            TextView add, del;

            public VH(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.item_fb_img);
                add = itemView.findViewById(R.id.item_fb_add);
                del = itemView.findViewById(R.id.item_fb_del);
            }
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The slot one past the last image is the add tile; for example, with 2 images,
            // positions 0 and 1 are thumbnails and position 2 is the tile.
            boolean isLast = position == imagePaths.size();
            if (isLast) {
                holder.img.setImageDrawable(null);
                holder.add.setVisibility(View.VISIBLE);
                holder.del.setVisibility(View.GONE);
                // Thumbnails clear this listener in the other branch, because recycled holders
                // would otherwise keep the add tile's click.
                holder.itemView.setOnClickListener(v -> pickImages());
            } else {
                holder.add.setVisibility(View.GONE);
                holder.del.setVisibility(View.VISIBLE);
                Glide.with(activity).load(imagePaths.get(position)).into(holder.img);
                holder.del.setOnClickListener(v -> {
                    // The position is read at click time, not at bind time, because earlier
                    // deletions shift the indexes of the remaining items.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= imagePaths.size()) return;
                    imagePaths.remove(pos);
                    notifyDataSetChanged();
                });
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // With 3 images the count is 4 (3 thumbnails and the tile). At 5 images it is 5 and
            // the add tile disappears.
            return imagePaths.size() < MAX_IMAGE ? imagePaths.size() + 1 : imagePaths.size();
        }
    }

    private void pickImages() {
        // The picker is limited to the free slots; with 2 images already chosen, remain is 3.
        int remain = MAX_IMAGE - imagePaths.size();
        if (remain <= 0) {
            ToastUtils.show("最多选 " + MAX_IMAGE + " 张");
            return;
        }
        // The gallery includes a camera entry and compresses images above the minimum size.
        // Results arrive through handleActivityResult under REQ_IMAGE.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(remain)
                .imageSpanCount(4)
                .isCompress(true)
                .minimumCompressSize(200)
                .isCamera(true)
                .forResult(REQ_IMAGE);
    }

    // ---------- 录屏 ----------

    private void pickVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            ToastUtils.show("只能上传 1 个录屏，先移除现有的");
            return;
        }
        // The video picker has no camera entry and allows one item; its result arrives under
        // REQ_VIDEO.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(false)
                .videoQuality(1)
                .forResult(REQ_VIDEO);
    }

    // ---------- 日志 ----------

    private void setupLogSection() {
        // Turning the switch off forgets the chosen day; turning it on again takes the day that is
        // still checked in the group.
        logSwitch.setOnCheckedChangeListener((b, on2) -> {
            logPanel.setVisibility(on2 ? View.VISIBLE : View.GONE);
            if (!on2) selectedLogDay = null;
            if (on2) {
                View checked = logDayGroup.findViewById(logDayGroup.getCheckedRadioButtonId());
                if (checked != null) selectedLogDay = (String) checked.getTag();
            }
        });

        // When there are no log files, the empty notice is shown and no day buttons are created,
        // so selectedLogDay stays null and no log is ever attached.
        List<File> logFiles = DiagLog.listLogFiles();
        if (logFiles.isEmpty()) {
            tvLogEmpty.setVisibility(View.VISIBLE);
            tvLogEmpty.setText("手机上还没有运行记录（新版本刚装上，用一段时间后才会有）");
            return;
        }

        for (File f : logFiles) {
            // The tag holds the day string used later to look up the file. Any ".log" in the name
            // is removed, not only a trailing one.
            String day = f.getName().replace(".log", "");
            RadioButton rb = new RadioButton(activity);
            rb.setText(dayLabel(day));
            rb.setTextSize(14);
            rb.setTag(day);
            rb.setOnClickListener(v -> selectedLogDay = (String) v.getTag());
            logDayGroup.addView(rb);
        }
        // 默认勾选第一项
        if (logDayGroup.getChildCount() > 0) {
            // The first day button is checked by default and mirrored into selectedLogDay, because
            // checking it from code does not fire its click listener.
            RadioButton first = (RadioButton) logDayGroup.getChildAt(0);
            first.setChecked(true);
            selectedLogDay = (String) first.getTag();
        }
    }

    /** yyyy-MM-dd → "今天（MM-dd）" / "昨天（MM-dd）" / "MM-dd"。 */
    private String dayLabel(String ymd) {
        // Today and yesterday are formatted in the same pattern as the file names, so a plain
        // string comparison detects them. Yesterday is now minus 24 hours.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        // For a full yyyy-MM-dd value, substring(5) keeps MM-dd. Shorter strings are shown
        // unchanged.
        String short2 = ymd.length() >= 10 ? ymd.substring(5) : ymd;   // MM-dd
        if (ymd.equals(today)) return "今天（" + short2 + "）";
        if (ymd.equals(yesterday)) return "昨天（" + short2 + "）";
        return short2;
    }

    // ---------- 提交 ----------

    private void submit() {
        // Checked before validation, so repeated taps while uploading do nothing at all, not even
        // show the empty-content toast.
        if (submitting) return;
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请先说说遇到了什么问题或建议");
            return;
        }

        // The image list is copied before uploading, so removing a thumbnail mid-upload does not
        // change what gets sent. An image upload error ends the chain through failed().
        submitting = true;
        // The cast needs the host passed to the constructor to be an AppCompatActivity; any other
        // Activity throws ClassCastException here.
        DialogTool.showProgressDialog((AppCompatActivity) activity, "正在提交...");

        // 1) 图片
        FeedbackUploader.upload(new ArrayList<>(imagePaths), "img", new FeedbackUploader.Callback() {
            @Override public void onSuccess(List<String> imageKeys) {
                uploadVideoThen(content, imageKeys);
            }
            @Override public void onError(String message) {
                failed(message);
            }
        });
    }

    /**
     * Without a video, this goes straight to the log step with a null video key. A video upload
     * error ends the whole submission, unlike log errors.
     */
    private void uploadVideoThen(String content, List<String> imageKeys) {
        if (TextUtils.isEmpty(videoPath)) {
            uploadLogThen(content, imageKeys, null);
            return;
        }
        List<String> one = new ArrayList<>();
        one.add(videoPath);
        FeedbackUploader.upload(one, "video", new FeedbackUploader.Callback() {
            @Override public void onSuccess(List<String> videoKeys) {
                // An empty key list is treated as no video rather than as an error.
                uploadLogThen(content, imageKeys, videoKeys.isEmpty() ? null : videoKeys.get(0));
            }
            @Override public void onError(String message) {
                failed(message);
            }
        });
    }

    private void uploadLogThen(String content, List<String> imageKeys, String videoKey) {
        // 只有 Bug 反馈 + 开了上传开关 + 选了一天 才带日志；任一不满足 → 跳过日志直接提交
        boolean doLog = selectedType == 2 && logSwitch.isChecked() && !TextUtils.isEmpty(selectedLogDay);
        if (!doLog) {
            doSubmit(content, imageKeys, videoKey, null);
            return;
        }
        // DiagLog.flush runs before the day's file is looked up and zipped. A missing file or
        // failed zip only drops the log, and the feedback is still submitted.
        DiagLog.flush();
        File src = DiagLog.getLogFileOfDay(selectedLogDay);
        if (src == null) {
            ToastUtils.show("那一天没有找到运行记录，已跳过");
            doSubmit(content, imageKeys, videoKey, null);
            return;
        }
        List<File> one = new ArrayList<>();
        one.add(src);
        // Dashes in the day are turned into underscores in the zip name.
        File zip = DiagLog.zip(one, "feedback_log_" + selectedLogDay.replace("-", "_") + ".zip");
        if (zip == null || !zip.exists()) {
            ToastUtils.show("运行记录打包失败，已跳过");
            doSubmit(content, imageKeys, videoKey, null);
            return;
        }
        List<String> oneZip = new ArrayList<>();
        oneZip.add(zip.getAbsolutePath());
        FeedbackUploader.upload(oneZip, "log", new FeedbackUploader.Callback() {
            @Override public void onSuccess(List<String> logKeys) {
                doSubmit(content, imageKeys, videoKey, logKeys.isEmpty() ? null : logKeys.get(0));
            }
            // A log upload error is soft: it shows a toast and still submits, without resetting
            // submitting, because doSubmit finishes the flow.
            @Override public void onError(String message) {
                ToastUtils.show("运行记录上传失败，已跳过");
                doSubmit(content, imageKeys, videoKey, null);
            }
        });
    }

    /**
     * imageKeys is always sent, even when empty. videoKey and logKey are added only when
     * non-empty, so the server never receives null keys.
     */
    private void doSubmit(String content, List<String> imageKeys, String videoKey, String logKey) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", selectedType);                            // 1 建议 / 2 Bug / 3 其他
        body.put("content", content);
        body.put("contactInfo", etContactInfo.getText().toString().trim());
        body.put("appPlatform", 1);                                // 1 = Android
        body.put("appVersion", AppUtils.getAppVersionName(activity));
        body.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        body.put("osVersion", "Android " + Build.VERSION.RELEASE);
        body.put("imageKeys", imageKeys);
        if (!TextUtils.isEmpty(videoKey)) body.put("videoKey", videoKey);
        if (!TextUtils.isEmpty(logKey)) body.put("logKey", logKey);

        // Only this request's success handler clears submitting and the progress dialog on the
        // happy path; any error goes through failed(), which leaves the form open for another try.
        RxHttp.postBody(RxhttpApi.feedbackSubmit)
                .setBody(body)
                .asResponse(String.class)
                .compose(RxhttpUtils.genTransformer())
                .subscribe(resp -> {
                    submitting = false;
                    DialogTool.dismissProgressDialog();
                    ToastUtils.show("提交成功，感谢您的反馈");
                    // The dialog is dismissed before the callback runs, so the caller sees a
                    // closed sheet.
                    dismiss();
                    if (callback != null) callback.onSubmitted();
                }, err -> failed(err.getMessage()));
    }

    /**
     * Unlocks submitting and hides progress but keeps all entered data. An empty message falls
     * back to a generic retry text.
     */
    private void failed(String message) {
        submitting = false;
        DialogTool.dismissProgressDialog();
        ToastUtils.show(TextUtils.isEmpty(message) ? "提交失败，请稍后重试" : message);
    }

    // ---------- 选图/选视频 结果处理 ----------

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results reach the dialog only through this method, so the hosting Activity has to
        // forward its activity results here.
        if (resultCode != Activity.RESULT_OK) return;
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.isEmpty()) return;
        if (requestCode == REQ_IMAGE) {
            for (LocalMedia m : result) {
                // Even if the picker returns more items than there are free slots, the list is
                // capped at MAX_IMAGE, and the extra items are dropped.
                if (imagePaths.size() >= MAX_IMAGE) break;
                imagePaths.add(realPath(m));
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQ_VIDEO) {
            String path = realPath(result.get(0));
            File f = new File(path);
            // An oversized file is rejected and videoPath stays unchanged. A file that does not
            // exist passes this check, because f.exists() is false.
            if (f.exists() && f.length() > MAX_VIDEO_BYTES) {
                ToastUtils.show("录屏不能超过 50MB，请录短一点或换一个");
                return;
            }
            videoPath = path;
            refreshVideo();
        }
    }

    /**
     * The first non-empty path in this order is used, so compressed images are uploaded instead of
     * the originals when available.
     */
    private String realPath(LocalMedia m) {
        // 优先压缩后的路径，其次 androidQToPath、realPath，最后 path
        if (m.isCompressed() && !TextUtils.isEmpty(m.getCompressPath())) return m.getCompressPath();
        if (!TextUtils.isEmpty(m.getAndroidQToPath())) return m.getAndroidQToPath();
        if (!TextUtils.isEmpty(m.getRealPath())) return m.getRealPath();
        return m.getPath();
    }

    /**
     * Name and remove controls are shown only while a video is set, and the add label switches
     * between "已选" and "+ 录屏".
     */
    private void refreshVideo() {
        boolean has = !TextUtils.isEmpty(videoPath);
        tvVideoName.setVisibility(has ? View.VISIBLE : View.GONE);
        tvVideoRemove.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            File f = new File(videoPath);
            // Integer division rounds down; for example, 3,000,000 bytes gives 2 MB and anything
            // under 1 MiB shows 0MB.
            tvVideoName.setText(f.getName() + "（" + (f.length() / 1024 / 1024) + "MB）");
            tvVideoAdd.setText("已选");
        } else {
            tvVideoAdd.setText("+ 录屏");
        }
    }
}
