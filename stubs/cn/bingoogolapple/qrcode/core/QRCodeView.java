/*
 * Stand-in for the BGA QRCode library's QRCodeView, written from the app's calls; the library is
 * not served by Maven Central. The base of a scanner view: a camera preview (android.hardware.Camera,
 * back camera) under a ScanBoxView. While spotting, one preview frame at a time is turned upright
 * and passed, as its luminance (Y) plane, to the subclass's processData on a worker thread; a
 * non-empty result stops spotting and goes to the Delegate on the main thread, otherwise the next
 * frame is taken. The frame's mean brightness is reported when it turns dark or light.
 * decodeQRCode decodes a picture file through processBitmapData.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.zxing.DecodeHintType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        /** result is null when a picture given to decodeQRCode holds no code. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final String TAG = "QRCodeView";
    private static final int DARK_LUMINANCE = 60;

    protected final ScanBoxView mScanBoxView;
    protected Camera mCamera;
    protected Delegate mDelegate;
    protected BarcodeType mBarcodeType = BarcodeType.HIGH_FREQUENCY;
    protected Map<DecodeHintType, Object> mHintMap;
    protected boolean mSpotAble;

    private final SurfaceView preview;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService worker;
    private boolean surfaceReady;
    private boolean readerReady;
    private int displayOrientation;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        mScanBoxView = new ScanBoxView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the subclass's decoder from mBarcodeType and mHintMap. */
    protected abstract void setupReader();

    /** Decodes an upright luminance plane of width x height; returns null when no code is found. */
    protected abstract String processData(byte[] data, int width, int height, boolean isRetry);

    /** Decodes a picture; returns null when no code is found. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        mBarcodeType = barcodeType;
        mHintMap = hintMap;
        setupReader();
        readerReady = true;
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.setIsBarcode(false);
    }

    public void changeToScanBarcodeStyle() {
        mScanBoxView.setIsBarcode(true);
    }

    /** Opens the back camera and shows its preview; nothing is decoded until startSpot. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            Camera.getCameraInfo(id, info);
            mCamera = Camera.open(id);
            displayOrientation = (info.orientation - displayRotation() + 360) % 360;
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            startPreviewIfReady();
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            releaseCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    /** Stops decoding, hides the box and releases the camera. */
    public void stopCamera() {
        stopSpotAndHiddenRect();
        releaseCamera();
    }

    public void startSpot() {
        mSpotAble = true;
        startCamera();
        requestFrame();
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** Decodes the picture at picturePath off the main thread and reports the result to the delegate. */
    public void decodeQRCode(final String picturePath) {
        worker().execute(() -> {
            String result = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1200);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            if (bitmap != null) {
                ensureReader();
                result = processBitmapData(bitmap);
            }
            final String decoded = result;
            mainHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(decoded);
                }
            });
        });
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble || camera != mCamera || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        reportBrightness(data, width * height);
        worker().execute(() -> {
            boolean quarter = displayOrientation == 90 || displayOrientation == 270;
            byte[] upright = rotate(data, width, height, displayOrientation);
            ensureReader();
            String result = null;
            try {
                result = processData(upright, quarter ? height : width, quarter ? width : height, false);
            } catch (Exception e) {
                Log.w(TAG, "decode failed", e);
            }
            final String decoded = result;
            mainHandler.post(() -> {
                if (!mSpotAble) {
                    return;
                }
                if (TextUtils.isEmpty(decoded)) {
                    requestFrame();
                } else {
                    mSpotAble = false;
                    if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(decoded);
                    }
                }
            });
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreviewIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    private void startPreviewIfReady() {
        if (mCamera == null || !surfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(preview.getHolder());
            mCamera.startPreview();
            if (mSpotAble) {
                requestFrame();
            }
        } catch (Exception e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    private void requestFrame() {
        if (mCamera != null && mSpotAble) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    private synchronized void ensureReader() {
        if (!readerReady) {
            setupReader();
            readerReady = true;
        }
    }

    private ExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return worker;
    }

    private int displayRotation() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    /** The supported size nearest the view's shape, at most 1920x1080, larger preferred. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        // Before layout the screen's shape stands in for the view's.
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        float target = Math.max(w, h) / (float) Math.max(1, Math.min(w, h));
        Camera.Size best = null;
        float bestScore = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height > 1920 * 1080) {
                continue;
            }
            float ratio = Math.max(size.width, size.height) / (float) Math.min(size.width, size.height);
            float score = Math.abs(ratio - target) * 10 - size.width * size.height / (1920f * 1080f);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }

    private void reportBrightness(byte[] data, int pixels) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < pixels; i += 16) {
            sum += data[i] & 0xFF;
            count++;
        }
        boolean nowDark = count > 0 && sum / count < DARK_LUMINANCE;
        if (dark == null || dark != nowDark) {
            dark = nowDark;
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(nowDark);
            }
        }
    }

    /** The luminance plane turned clockwise by degrees (0, 90, 180 or 270). */
    private static byte[] rotate(byte[] data, int width, int height, int degrees) {
        if (degrees == 0) {
            return data;
        }
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte value = data[y * width + x];
                if (degrees == 90) {
                    out[x * height + (height - 1 - y)] = value;
                } else if (degrees == 180) {
                    out[(height - 1 - y) * width + (width - 1 - x)] = value;
                } else {
                    out[(width - 1 - x) * height + y] = value;
                }
            }
        }
        return out;
    }
}
