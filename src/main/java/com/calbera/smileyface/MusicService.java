/*
 * Plays a raw audio resource on a loop as a started service. The player is created in onCreate,
 * started by each start command, and stopped and released when the service is destroyed.
 */
package com.calbera.smileyface;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class MusicService extends Service {

    private MediaPlayer mp;

    @Override
    public void onCreate() {
        super.onCreate();
        // Load the MP3 file from res/raw/tapo
        mp = MediaPlayer.create(this, R.raw.tapo);
        mp.setLooping(true);
        mp.setVolume(1.0f, 1.0f);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start requests leave a playing track running instead of restarting it.
        if (!mp.isPlaying()) {
            mp.start();
        }
        return START_STICKY; // Keeps the service running
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.stop();
            mp.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null; // We don't need binding, we use startService
    }
}
