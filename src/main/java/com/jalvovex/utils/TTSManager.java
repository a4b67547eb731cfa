/*
 * Sends start and stop commands for sound playback to SoundPlayService as intents through the
 * application context, using a singleton created lazily.
 */
package com.jalvovex.utils;

import android.content.Intent;

import com.jalvovex.MyApplication;
import com.jalvovex.service.SoundPlayService;

public class TTSManager {

    public static final int TTS_STATUS_START = 101;
    public static final int TTS_STATUS_STOP = 102;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile TTSManager instance = null;

    public static TTSManager getInstance() {
        if (instance == null) {
            synchronized (TTSManager.class) {
                if (instance == null) {
                    instance = new TTSManager();
                }
            }
        }
        return instance;
    }

    public final void sendServiceCommand(int action, int soundID) {
        Intent intent = new Intent(MyApplication.sAppContext, SoundPlayService.class);
        intent.putExtra("extra_to_sound_play_res", soundID);
        intent.putExtra("extra_to_sound_play_action", action);
        // Each command starts the service again with a new intent carrying the action code and the
        // sound resource id. Stop sends id 0.
        MyApplication.sAppContext.startService(intent);
    }

    public synchronized void ttsPlay(int resID) {
        sendServiceCommand(TTS_STATUS_START, resID);
    }

    public synchronized void ttsStop() {
        sendServiceCommand(TTS_STATUS_STOP, 0);
    }

}
