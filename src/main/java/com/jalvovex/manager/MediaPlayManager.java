/*
 * Turns play and stop requests into Intents for MediaPlayerService, started through the
 * application context. Each Intent carries a raw resource id and an action code under fixed extra
 * keys. Callers reach it through the lazily created shared instance.
 */
package com.jalvovex.manager;

import android.content.Intent;

import com.jalvovex.MyApplication;
import com.jalvovex.service.MediaPlayerService;

public class MediaPlayManager {

    public static volatile MediaPlayManager instance;
    public static final int TTS_STATUS_START = 0x65;
    public static final int TTS_STATUS_STOP = 0x66;

    public static MediaPlayManager getInstance() {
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
     * Each call issues a fresh startService with both extras set, so the action code and resource
     * id always arrive together.
     */
    public final void sendPlayAction(int action, int res) {
        Intent intent = new Intent();
        intent.setClass(MyApplication.sAppContext, MediaPlayerService.class);
        intent.putExtra("extra_to_sound_play_res", res);
        intent.putExtra("extra_to_sound_play_action", action);
        MyApplication.sAppContext.startService(intent);
    }

    public synchronized void ttsPlay(int res) {
        sendPlayAction(TTS_STATUS_START, res);
    }

    public synchronized void ttsStop() {
        // Passes 0 as the resource id alongside the stop action.
        sendPlayAction(TTS_STATUS_STOP, 0);
    }
}
