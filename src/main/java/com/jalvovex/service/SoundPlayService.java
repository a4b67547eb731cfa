/*
 * Plays sound resources on the ring stream through one SoundPool limited to a single playing
 * stream. A start intent carrying a resource id either loads that resource the first time, with
 * onLoadComplete playing it once ready, or plays the already loaded sample at once. The map from
 * resource id to sample id lasts for the service's lifetime, and onDestroy releases the pool.
 */
package com.jalvovex.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;
import android.util.SparseArray;

public class SoundPlayService extends Service implements SoundPool.OnLoadCompleteListener {

    /**
     * Sample id of the latest request. onLoadComplete plays a finished load only if it still
     * matches, so a load overtaken by a newer request stays silent.
     */
    public int currentSoundId;
    public SoundPool soundPool;
    /**
     * Maps a resource id to its SoundPool sample id, so each resource is loaded once and replayed
     * from memory afterwards.
     */
    public SparseArray<Integer> soundIdMap;

    @Override
    public void onCreate() {
        super.onCreate();
        // 创建 SoundPool 实例
        soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0); // 最多同时播放1条音频
        soundPool.setOnLoadCompleteListener(this);
        // 初始化音频资源 map
        soundIdMap = new SparseArray<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放 SoundPool 资源
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            // A missing action defaults to 101, the only value handled; a missing resource id
            // defaults to 0.
            int action = intent.getIntExtra("extra_to_sound_play_action", 101);
            if (action == 101) {
                int resId = intent.getIntExtra("extra_to_sound_play_res", 0); // 获取声音资源ID
                // Loading is asynchronous: the map entry is stored at once, but the first play
                // happens only in onLoadComplete.
                if (soundIdMap.get(resId) == null) {
                    // 预加载音频资源
                    currentSoundId = soundPool.load(this, resId, 1);
                    soundIdMap.put(resId, currentSoundId);
                } else {
                    currentSoundId = soundIdMap.get(resId);
                    // 播放已经加载好的音频
                    soundPool.play(currentSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // SoundPool 加载资源完成后回调，这里播放音频
        if (currentSoundId == sampleId) {
            soundPool.play(sampleId, 1, 1, 0, 0, 1);
        }
    }
}
