/*
 * Plays a short acknowledgement tone on the music stream through one shared instance, and
 * schedules the generator's release on the main thread.
 */
package com.dorrivik.englishlearn.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 提交答案时的提示音（短促、不阻塞，播完释放）
 */
public class PlayerUtil {

    public static final PlayerUtil INSTANCE = new PlayerUtil();

    private PlayerUtil() {
    }

    public void playMusic(Context context) {
        try {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            // The tone lasts 150 ms and the release is posted for 300 ms, so the sound ends before
            // the generator is freed.
            tone.startTone(ToneGenerator.TONE_PROP_ACK, 150);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tone.release();
                }
            }, 300);
        } catch (Exception e) {
            Log.e("PlayerUtil", "提示音播放失败", e);
        }
    }
}
