/*
 * Streams one audio URL through a single MediaPlayer and drives the mBofang button as a play/pause
 * toggle. iniYinpin resets the player and starts asynchronous preparation. The prepared callback
 * sets isBofang to "1" and passes the player to onYinpinPrepared. bofang() only starts or pauses
 * once that has happened; before then it shows a waiting toast. onPause pauses playback and
 * onDestroy releases the player, and mBofang must be assigned before iniYinpin runs because the
 * method sets its icon straight away.
 */
package com.dorrivik.englishlearn.activity.home.huiben;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.AppToast;

/**
 * 读物的音频：播放/暂停按钮 mBofang
 */
public abstract class YinpinActivity extends BaseActivity {

    protected ImageView mBofang;
    /**
     * Created on the first iniYinpin call and reused for every later URL. Set back to null in
     * onDestroy after release, so the null checks in onPause and onDestroy tell whether a player
     * exists.
     */
    private MediaPlayer mediaPlayer;
    //1 音频准备好
    private String isBofang = "0";

    /**
     * 准备播放url
     */
    protected void iniYinpin(String url) {
        // Clears readiness and restores the bofang02 icon before switching source, so a tap during
        // the new preparation gets the waiting toast instead of acting on the previous track.
        isBofang = "0";
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        // Listeners are attached only when the player is first created; later calls reuse the same
        // player and the same listeners.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isBofang = "1";
                    onYinpinPrepared(mp);
                }
            });
            // At the end of playback only the icon changes and isBofang stays "1". The next
            // bofang() call sees isPlaying() false and calls start() again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                }
            });
        }
        // reset() returns a reused player to the idle state, which setDataSource requires. Without
        // it, loading a second URL into the same player would fail.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            //异步准备
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // On failure the trace is printed and isBofang stays "0", so every later bofang() call
            // only shows the waiting toast.
            e.printStackTrace();
        }
    }

    /**
     * Runs once per successful preparation, after isBofang is already "1". It is empty here so
     * subclasses can override it.
     */
    protected void onYinpinPrepared(MediaPlayer mp) {
    }

    /**
     * 播放/暂停
     */
    protected void bofang() {
        // The player is only touched once prepared. isPlaying() picks the branch: pause shows
        // bofang02, start shows zanting.
        if (isBofang.equals("1")) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            } else {
                mediaPlayer.start();
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
            }
        } else {
            AppToast.showCenterText("音频资源准备中，请稍候");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers an activity that never called iniYinpin. Pausing here stops audio
        // while the activity is not in front, and the icon is reset to match.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
