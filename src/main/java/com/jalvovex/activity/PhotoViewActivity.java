/*
 * Full-screen image viewer opened through start with a single image address. onCreate hides the
 * title and status bars and inflates the layout. It then runs initView to configure zoom and
 * tap-to-close, followed by loadImage to fetch the image with Glide. While the image loads, and if
 * it fails, a fixed 300dp square placeholder is shown. On success the view is first resized to
 * fill the screen and only then given the image.
 */
package com.jalvovex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalvovex.R;

/**
 * 图片预览Activity
 * 使用PhotoView实现图片缩放
 */
public class PhotoViewActivity extends AppCompatActivity {

    /**
     * Intent key shared by start and loadImage; both sides must use this same key.
     */
    private static final String EXTRA_IMAGE_URL = "image_url";

    private PhotoView ivPhoto;

    /**
     * 启动图片预览
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The window features above are requested before this call because Android requires them
        // to be set before content is added.
        setContentView(R.layout.activity_photo_view);

        initView();
        loadImage();
    }

    private void initView() {
        ivPhoto = findViewById(R.id.iv_photo);

        // 设置PhotoView属性
        ivPhoto.setMaximumScale(6.0f);
        // The maximum is raised first so that each setter keeps minimum < medium < maximum, an
        // order PhotoView checks on every call; double tap steps through 1x, 3x and 6x.
        ivPhoto.setMediumScale(3.0f);
        ivPhoto.setMinimumScale(1.0f);

        // 点击关闭
        ivPhoto.setOnClickListener(v -> finish());
        
        // 点击根布局也关闭
        findViewById(R.id.root_view).setOnClickListener(v -> finish());
    }

    private void loadImage() {
        String imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);

        // An empty or missing address skips the network and shows the error placeholder directly.
        if (!TextUtils.isEmpty(imageUrl)) {
            // 显示加载态占位图
            showPlaceholder(R.mipmap.img_loading);
            
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // 加载成功，显示图片并全屏
                            Glide.with(PhotoViewActivity.this).clear(ivPhoto);
                            resetToFullScreen();
                            // The layout is reset before the drawable is set so the image is
                            // fitted to the full screen rather than the 300dp square.
                            ivPhoto.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // 加载清除
                            if (!isFinishing() && !isDestroyed()) {
                                // Shows the error image when Glide clears this target, unless the
                                // activity is already closing.
                                showPlaceholder(R.mipmap.img_error);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 加载失败，显示错误态占位图
                            if (!isFinishing() && !isDestroyed()) {
                                showPlaceholder(R.mipmap.img_error);
                            }
                        }
                    });
        } else {
            // 无图片URL，显示错误占位图
            showPlaceholder(R.mipmap.img_error);
        }
    }

    /**
     * 重置为全屏显示
     */
    private void resetToFullScreen() {
        ViewGroup.LayoutParams lp = ivPhoto.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ivPhoto.setLayoutParams(lp);
        ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * 显示占位图（正方形，300dp）
     */
    private void showPlaceholder(int resId) {
        // 检查Activity状态，避免在已销毁的Activity中使用Glide
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // 设置正方形尺寸，300dp
        int sizePx = dpToPx(300);
        // Example: 300dp at density 2.75 is 825px; CENTER_INSIDE keeps the placeholder icon from
        // being scaled up past its own size.
        ViewGroup.LayoutParams lp = ivPhoto.getLayoutParams();
        lp.width = sizePx;
        lp.height = sizePx;
        ivPhoto.setLayoutParams(lp);
        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(this).load(resId).into(ivPhoto);
    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 300 × 2.625 = 787.5 becomes 788.
        return Math.round(dp * density);
    }
}
