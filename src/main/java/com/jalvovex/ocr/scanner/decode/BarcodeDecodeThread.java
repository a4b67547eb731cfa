/*
 * Runs barcode decoding on one daemon thread that is fed through a single-frame slot. offer stores
 * a frame and wakes the thread under lock, or rejects it while another frame is pending or being
 * decoded, so at most one frame is in flight. run creates the decoder on this thread, takes each
 * frame, asks the listener whether to decode it, and always returns the buffer afterwards. quit
 * ends the loop; the thread then returns any frame it never took and releases the decoder.
 */
package com.jalvovex.ocr.scanner.decode;

import android.util.Log;

import unnamed.BarcodeDecoder;

/**
 * 条码解码线程 - 独立线程执行条码解码。
 *
 * 设计原则：
 * - volatile标志安全停止
 * - busy flag跳过策略：解码中时跳过新帧（不排队）
 * - NV21 buffer所有权转移：完成后通过BufferReturn回调归还复用池
 * - shouldDecode()运行时轻量决策
 */
public final class BarcodeDecodeThread extends Thread {

    public interface Listener {
        /** 条码解码成功 - 在本解码线程回调 */
        void onBarcode(String result);
        /** 决策是否继续解码 - 每帧解码前调用 */
        boolean shouldDecode();
    }

    public interface BufferReturn {
        /** 解码完成后归还buffer到复用池 */
        void returnBuffer(byte[] data);
    }

    public volatile boolean running = true;
    public final Listener listener;
    public BarcodeDecoder decoder;

    // 待解码帧 - 单槽存储，已有待处理帧时拒绝新帧
    public byte[] pendingData;
    public int pendingWidth;
    public int pendingHeight;
    public BufferReturn pendingReturn;

    // 解码忙标记 - true表示正在解码，新帧需跳过
    public boolean busy = false;
    public final Object lock = new Object();

    public BarcodeDecodeThread(Listener listener) {
        super("BarcodeDecodeThread");
        this.listener = listener;
        setDaemon(true);
    }

    /**
     * 提交NV21帧进行条码解码。
     *
     * <p>数组所有权转移给解码线程：
     * 解码完成后通过{@link BufferReturn}回调归还到复用池。
     * 解码线程忙时跳过新帧，不排队。
     *
     * @param data NV21数据（所有权转移）
     * @param width 宽度
     * @param height 高度
     * @param ret 解码完成后归还buffer的回调，传null时不归还
     * @return true-帧已提交，false-解码线程忙或已停止
     */
    public boolean offer(byte[] data, int width, int height, BufferReturn ret) {
        // When this returns false, the caller still owns the buffer and must reuse or return it.
        if (!running || data == null) return false;
        synchronized (lock) {
            if (busy || pendingData != null) {
                // 解码中或有待处理帧，跳过新帧
                return false;
            }
            pendingData = data;
            pendingWidth = width;
            pendingHeight = height;
            pendingReturn = ret;
            // Wakes the wait in run; notify is enough because only this thread waits on lock.
            lock.notify();
        }
        return true;
    }

    public void quit() {
        // The flag is set before the notify, so the woken thread sees it and leaves; a decode
        // already in progress finishes first.
        running = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        // Created here so the decoder is built, used and released on the decode thread.
        decoder = new BarcodeDecoder(new BarcodeRecognizer());
        while (running) {
            byte[] data;
            int w, h;
            BufferReturn ret;
            synchronized (lock) {
                while (running && pendingData == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // 被中断时直接退出
                        return;
                    }
                }
                // On quit the loop exits without taking the pending frame; the cleanup below
                // returns that buffer.
                if (!running) break;
                data = pendingData;
                w = pendingWidth;
                h = pendingHeight;
                ret = pendingReturn;
                pendingData = null;
                pendingReturn = null;
                // busy stays true for the whole decode, so offer rejects frames until the finally
                // block clears it.
                busy = true;
            }

            try {
                // When the listener declines, the frame is skipped, but its buffer is still
                // returned.
                if (listener.shouldDecode()) {
                    decodeFrame(data, w, h);
                }
            } catch (Throwable t) {
                Log.e("BarcodeDecodeThread", "barcode decode error", t);
            } finally {
                // The buffer goes back before busy is cleared, so the pool has the array again
                // before a new frame can be accepted.
                if (ret != null) ret.returnBuffer(data);
                synchronized (lock) {
                    busy = false;
                }
            }
        }

        // 退出前清理：归还未消费的 buffer 并释放 decoder
        synchronized (lock) {
            if (pendingData != null && pendingReturn != null) {
                pendingReturn.returnBuffer(pendingData);
            }
            pendingData = null;
            pendingReturn = null;
        }
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    public final void decodeFrame(byte[] data, int width, int height) {
        // onBarcode runs on this thread, and only for non-null results.
        String result = decoder.decode(data, width, height);
        if (result != null) {
            listener.onBarcode(result);
        }
    }
}
