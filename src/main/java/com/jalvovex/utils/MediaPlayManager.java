/*
 * A lazily created singleton that plays or stops voice clips by starting MediaPlayerService with
 * an intent carrying an action code and a raw resource id. ttsPlay sends TTS_STATUS_START with the
 * resource, and ttsStop sends TTS_STATUS_STOP with 0. MyApplication.sAppContext must be set before
 * either is used.
 */
package com.jalvovex.utils;

import android.content.Intent;

import com.jalvovex.MyApplication;
import com.jalvovex.service.MediaPlayerService;

public class MediaPlayManager {
    /**
     * TTS播放状态 开始
     */
    public static final int TTS_STATUS_START = 101;
    /**
     * TTS播放状态 停止
     */
    public static final int TTS_STATUS_STOP = 102;


    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * field is public, so other code can also replace it.
     */
    public static volatile MediaPlayManager instance;

    /**
     * 获得 MediaPlayManager 单例
     *
     * @return MediaPlayManager
     */
    public static MediaPlayManager getInstance() {
        // The first check avoids locking once the instance exists. The second check, under the
        // class lock, stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (MediaPlayManager.class) {
                if (instance == null) {
                    instance = new MediaPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始播放MP3
     * 跳转到{@link MediaPlayerService}
     */
    public final void startPlayerService(int action, int ttsRes) {
        //启动自定播放服务
        Intent intent = new Intent(MyApplication.sAppContext, MediaPlayerService.class);
        // The service receives the resource and the action only through these two extras.
        intent.putExtra("extra_to_sound_play_res", ttsRes);
        intent.putExtra("extra_to_sound_play_action", action);
        // Every play or stop calls startService, and each call delivers a new intent to the same
        // service.
        MyApplication.sAppContext.startService(intent);
    }


    /**
     * 播放TTS语音
     *
     * @param ttsRes raw 下的MP3资源
     */
    public synchronized void ttsPlay(int ttsRes) {
        startPlayerService(TTS_STATUS_START, ttsRes);
    }


    /**
     * 停止播放TTS语音
     */
    public synchronized void ttsStop() {

        startPlayerService(TTS_STATUS_STOP, 0);
    }
}
