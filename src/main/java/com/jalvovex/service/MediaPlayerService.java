package com.jalvovex.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.jalvovex.utils.MediaPlayManager;

/**
 * Plays the raw sound sent by either MediaPlayManager (TTS_STATUS_START with the resource id) and
 * stops on TTS_STATUS_STOP. A new sound cuts off the one playing; the service stops itself when a
 * sound ends, fails or is stopped.
 */
public class MediaPlayerService extends Service {

    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int action = intent.getIntExtra("extra_to_sound_play_action", MediaPlayManager.TTS_STATUS_START);
            int resId = intent.getIntExtra("extra_to_sound_play_res", 0);
            releasePlayer();
            if (action == MediaPlayManager.TTS_STATUS_START && resId != 0) {
                mediaPlayer = MediaPlayer.create(this, resId);
            }
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(mp -> finishPlay());
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    finishPlay();
                    return true;
                });
                mediaPlayer.start();
            } else {
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    private void finishPlay() {
        releasePlayer();
        stopSelf();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
