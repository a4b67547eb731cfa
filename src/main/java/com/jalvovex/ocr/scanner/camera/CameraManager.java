package com.jalvovex.ocr.scanner.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开后置相机、预览到 SurfaceHolder，按需取一帧预览数据交给解码线程，控制补光灯。
 * <p>
 * The app is portrait, so the preview is shown turned by 90 degrees; frames are handed on in the
 * camera's own landscape layout (previewWidth x previewHeight luminance bytes first), and the
 * decoders turn them upright themselves.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static final String TAG = "CameraManager";
    /** Preview sizes above this many pixels cost more decoding time than they bring. */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;
    private Handler previewHandler;
    private int previewMessage;

    /**
     * Hands one preview frame to the handler waiting for it: what = previewMessage, arg1 = frame
     * width, arg2 = frame height, obj = the frame's bytes.
     */
    private final Camera.PreviewCallback previewCallback = (data, cam) -> {
        Handler handler = previewHandler;
        previewHandler = null;
        if (handler != null) {
            handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
        }
    };

    public static void init() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the back camera and previews it on holder.
     *
     * @return false when the camera is taken by another app or access is refused
     * @throws IOException when the device has no back camera or the preview surface is unusable
     */
    public boolean openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            Camera opened;
            try {
                opened = Camera.open();
            } catch (RuntimeException e) {
                Log.e(TAG, "camera unavailable", e);
                return false;
            }
            if (opened == null) {
                throw new IOException("no back camera");
            }
            camera = opened;
            try {
                configure(camera);
            } catch (RuntimeException e) {
                closeDriver();
                throw e;
            }
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            closeDriver();
            throw e;
        }
        return true;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /**
     * Asks for the next preview frame; it arrives at handler as message what (see previewCallback).
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Turns the torch on or off.
     *
     * @return false when no camera is open or it has no torch
     */
    public boolean setFlashLight(boolean open) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "flash light failed", e);
            return false;
        }
    }

    /**
     * Picks the largest preview size within MAX_PREVIEW_PIXELS, continuous focus where offered,
     * and portrait display.
     */
    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int pixels = size.width * size.height;
                if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
    }
}
