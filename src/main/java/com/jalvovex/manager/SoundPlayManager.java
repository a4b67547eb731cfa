/*
 * Turns text-to-speech play and stop calls into start-service intents for SoundPlayService, each
 * carrying an action code and a resource value. It keeps no playback state; every call sends a
 * fresh intent.
 */
package com.jalvovex.manager;

import android.content.Intent;

import com.jalvovex.MyApplication;
import com.jalvovex.service.SoundPlayService;

public class SoundPlayManager {
    public static volatile SoundPlayManager instance;
    public static final int TTS_STATUS_START = 101;
    public static final int TTS_STATUS_STOP = 102;


    public static SoundPlayManager getInstance(){
        if(null == instance){
            synchronized (SoundPlayManager.class){
                if (instance == null) {
                    instance = new SoundPlayManager();
                }
            }
        }
        return instance;
    }

    public final void sendAction(int action, int TTSRes){
        Intent intent = new Intent(MyApplication.sAppContext, SoundPlayService.class);
        intent.putExtra("extra_to_sound_play_res", TTSRes);
        intent.putExtra("extra_to_sound_play_action", action);
        // Goes through MyApplication.sAppContext, so that field must be set before any call;
        // ttsStop sends 0 as the resource value.
        MyApplication.sAppContext.startService(intent);
    }

    public synchronized void ttsPlay(int TTSRes){
        sendAction(TTS_STATUS_START, TTSRes);
    }

    public synchronized void ttsStop(){
        sendAction(TTS_STATUS_STOP, 0);
    }

}
