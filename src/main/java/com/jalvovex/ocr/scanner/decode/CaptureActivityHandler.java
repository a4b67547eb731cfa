package com.jalvovex.ocr.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.jalvovex.HawkKey;
import com.jalvovex.MyApplication;
import com.jalvovex.R;
import com.jalvovex.activity.ScanActivity;
import com.jalvovex.bean.ScanResult;
import com.jalvovex.manager.QRCodeViewManager;
import com.jalvovex.ocr.OcrResultModel;
import com.jalvovex.ocr.PlanarYUVLuminanceSourceNew;
import com.jalvovex.ocr.scanner.camera.CameraManager;
import com.jalvovex.ocr.scanner.model.ExpressResult;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

/**
 * 扫描页主线程 Handler：开一个解码线程，向相机一帧一帧要预览数据交给它解，解不出就要下一帧，
 * 解全（单号 + 手机号）后停下，直到 restartPreviewAndDecode。
 * <p>
 * ScanActivity's frames go to DecodeHandler. QRCodeViewManager's (NewScanActivity) go to
 * FrameDecoder below, which reads the waybill number from the barcode and the recipient from the
 * OCR text, and posts what it has as a ScanResult on EventBus.
 */
public final class CaptureActivityHandler extends Handler {
    private static final String TAG = "CaptureActivityHandler";

    private enum State { PREVIEW, SUCCESS, DONE }

    private final ScanActivity activity;
    private final QRCodeViewManager manager;
    private final DecodeThread decodeThread;
    private State state;
    private long startTime;

    public CaptureActivityHandler(ScanActivity activity) {
        this(activity, null);
    }

    public CaptureActivityHandler(QRCodeViewManager manager) {
        this(null, manager);
    }

    private CaptureActivityHandler(ScanActivity activity, QRCodeViewManager manager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.manager = manager;
        decodeThread = new DecodeThread(activity != null ? () -> new DecodeHandler(activity) : FrameDecoder::new);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode_succeeded:
                state = State.SUCCESS;
                int time = (int) (SystemClock.elapsedRealtime() - startTime);
                if (activity != null) {
                    activity.handleDecode(((DecodeHandler) decodeThread.getHandler()).scanResult, time);
                } else {
                    manager.handleDecode(message.obj);
                }
                break;
            case R.id.decode_failed:
                // Not found in this frame: ask for the next one, unless scanning was stopped.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                }
                break;
        }
    }

    /**
     * Starts a new scan: the decoder forgets the last waybill and frames are requested again.
     */
    public void restartPreviewAndDecode() {
        if (state == State.PREVIEW) {
            return;
        }
        state = State.PREVIEW;
        startTime = SystemClock.elapsedRealtime();
        Handler decoder = decodeThread.getHandler();
        // Queued on the decode thread, so it runs after any frame still being decoded.
        if (decoder instanceof DecodeHandler) {
            decoder.post(((DecodeHandler) decoder)::resetScanData);
        } else {
            decoder.post(((FrameDecoder) decoder).express::reset);
        }
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decoder, R.id.decode);
    }

    /**
     * Stops asking for frames; the camera keeps previewing. ScanActivity's decoder keeps the
     * current frame for upload at once, since the caller reads its scores right after.
     */
    public void stopScan() {
        state = State.DONE;
        Handler decoder = decodeThread.getHandler();
        if (decoder instanceof DecodeHandler) {
            ((DecodeHandler) decoder).saveBitMap();
        } else {
            ((FrameDecoder) decoder).express.setStopped(true);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Wait a little for the decode thread to finish its frame.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Runs a looper; its handler is built on this thread, so it handles the frames here.
     */
    private static final class DecodeThread extends Thread {
        private final Supplier<Handler> factory;
        private final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Supplier<Handler> factory) {
            super("DecodeThread");
            this.factory = factory;
        }

        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            try {
                handler = factory.get();
            } finally {
                ready.countDown();
            }
            Looper.loop();
        }
    }

    /**
     * NewScanActivity's decoder. Each frame: the waybill number from the barcode until one is
     * found, then, while the phone still holds still and no mobile is known, the quality check and
     * OCR for the recipient. The first number found stays; a clearer phone reading replaces the
     * photo kept for upload.
     */
    private final class FrameDecoder extends Handler {
        final ExpressResult express = new ExpressResult();
        private final ImageAnalyzer analyzer = new ImageAnalyzer();
        private final BarcodeRecognizer barcodeRecognizer = new BarcodeRecognizer();
        private final TextRecognizer textRecognizer = new TextRecognizer();
        private final boolean scanOptimization = Hawk.get(HawkKey.KEY_SCAN_OPTIMIZATION, true);

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            } else if (message.what == R.id.decode) {
                boolean changed = false;
                try {
                    changed = decode((byte[]) message.obj, message.arg1, message.arg2);
                } catch (Exception e) {
                    Log.e(TAG, "frame decode failed", e);
                }
                ScanResult result = null;
                if (changed) {
                    // A copy, so the next frames do not change what was posted.
                    Gson gson = new Gson();
                    result = gson.fromJson(gson.toJson(express.getScanResult()), ScanResult.class);
                    EventBus.getDefault().post(result);
                }
                boolean complete = express.isFullyRecognized() && !express.isStopped();
                express.setComplete(complete);
                Message.obtain(CaptureActivityHandler.this, complete ? R.id.decode_succeeded : R.id.decode_failed,
                        result).sendToTarget();
            }
        }

        /**
         * @return whether this frame added to the scan result
         */
        private boolean decode(byte[] data, int width, int height) {
            if (data == null || express.isStopped()) {
                return false;
            }
            ImageAnalyzer.RotatedData rotated = analyzer.rotateData(data, width, height);
            Rect rect = manager.getCropRect();
            if (rect.width() <= 0 || rect.height() <= 0) {
                return false;
            }
            // The scan area spans the view's width, as the preview spans the frame's: view
            // coordinates scale to the frame by w / rect.width().
            int w = rotated.getWidth();
            PlanarYUVLuminanceSourceNew source = new PlanarYUVLuminanceSourceNew(rotated.getData(), w,
                    rotated.getHeight(), 0, rect.top * w / rect.width(), w, rect.height() * w / rect.width(), false);
            boolean changed = false;
            if (express.isOrderNoEmpty()) {
                Result barcode = barcodeRecognizer.recognizeBarcode(source);
                barcodeRecognizer.reset();
                if (barcode != null && barcodeRecognizer.isValidOrderNo(barcode.getText())
                        && express.lockOrderNoIfEmpty(barcode.getText())) {
                    changed = true;
                    // The waybill photo for upload, until a clear phone reading gives a better one.
                    if (express.getScanBitmap() == null) {
                        express.setScanBitmap(source.renderCroppedGreyscaleBitmap());
                        MyApplication.setUploadBitmap(express.getScanBitmap());
                    }
                }
            }
            if (!express.isMobileEmpty() || manager.isDeviceMoving()) {
                return changed;
            }
            Bitmap bitmap = source.renderCroppedGreyscaleBitmap();
            if (scanOptimization) {
                ImageAnalyzer.ImageQualityResult quality = analyzer.analyzeImageQualityAdaptive(bitmap);
                if (quality == null || !quality.isQualityAcceptable()) {
                    bitmap.recycle();
                    return changed;
                }
                express.setImageQualityScores(quality.getSharpnessScore(), quality.getBlurScore());
            }
            ArrayList<OcrResultModel> texts = textRecognizer.recognizeText(bitmap);
            if (texts == null || texts.isEmpty()) {
                bitmap.recycle();
                return changed;
            }
            String nameBefore = express.getScanResult().finalName;
            textRecognizer.extractOrderNo(texts, express.getScanResult(), express.getScanResult().orderNo);
            float confidence = textRecognizer.extractContactInfo(texts, express.getScanResult());
            if (confidence > express.getConfidencePhone()) {
                express.setConfidencePhone(confidence);
                express.setScanBitmap(bitmap);
                MyApplication.setUploadBitmap(bitmap);
                MyApplication.getInstance().setConfidencePhone(confidence);
                MyApplication.getInstance().setBlurThresholdScore((float) express.getBlurScore());
                MyApplication.getInstance().setSharpnessThresholdScore((float) express.getSharpnessScore());
            } else {
                bitmap.recycle();
            }
            return !express.isMobileEmpty() || (!express.isFinalNameEmpty() && !express.getScanResult().finalName.equals(nameBefore)) || changed;
        }
    }
}
