/*
 * Plays one audio clip passed in the intent as "url", with its length in milliseconds as "time",
 * through a play/pause button and a seek bar. initView reads the extras and calls iniYinpin.
 * iniYinpin starts async preparation, sets the bar's max and the label from time, and starts a 50
 * ms Timer that copies the playback position onto the bar. isBofang turns "1" only once
 * preparation finishes, and taps before then show a wait toast; isSeekBarChanging stops the timer
 * updates while the user drags. onPause pauses playback, and onDestroy stops the timer and
 * releases the player.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.AppToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 合成录音：播放作业的答题录音（"url"，时长 "time" 毫秒）
 */
public class HechengluyinActivity extends BaseActivity {

    private ImageView mBofang;
    private SeekBar mProgress;
    private TextView mShijian;
    MediaPlayer mediaPlayer;
    private Timer timer;
    /**
     * "1" once the player has finished async preparation, "0" before. Play taps and seeks are
     * ignored until it is "1".
     */
    private String isBofang = "0";
    /**
     * True while the user drags the bar, so the 50 ms timer does not overwrite the thumb position
     * mid-drag.
     */
    private boolean isSeekBarChanging = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hechengluyin);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "合成录音");
        mBofang = mFindViewUtils.findViewById(R.id.bofang);
        mProgress = mFindViewUtils.findViewById(R.id.progress);
        mShijian = mFindViewUtils.findViewById(R.id.shijian);
        String url = getIntent().getStringExtra("url");
        String time = getIntent().getStringExtra("time");
        // Missing extras become "" so the isEmpty checks in iniYinpin skip the data source and the
        // length setup instead of failing on null.
        iniYinpin(url == null ? "" : url, time == null ? "" : time);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBofang.equals("1")) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        isSeekBarChanging = false;
                        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                    } else {
                        mediaPlayer.start();
                        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                    }
                } else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }
            }
        });
    }

    private void iniYinpin(String url, String time) {
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        mediaPlayer = new MediaPlayer();
        // With an empty url the player never gets a source. isBofang then stays "0", and every tap
        // on the button only shows the wait toast.
        if (!url.isEmpty()) {
            try {
                mediaPlayer.setDataSource(this, Uri.parse(url));
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        isBofang = "1";
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mProgress.setProgress(0);
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;
            }
        });
        // time is a whole number of milliseconds. "65000" sets the label to "01:05" and the bar's
        // max to 65000, so bar progress and getCurrentPosition share the same unit.
        if (!time.isEmpty()) {
            mShijian.setText(formatTime((int) Long.parseLong(time)));
            mProgress.setMax((int) Long.parseLong(time));
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs every 50 ms on the Timer's thread. The null check covers ticks that arrive
                // after onDestroy has cleared the player.
                if (!isSeekBarChanging && mediaPlayer != null) {
                    try {
                        mProgress.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 50);
        mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the timer's own setProgress calls, so only a drag seeks. A
                // drag also starts playback from the new spot, even if playback was paused.
                if (fromUser && isBofang.equals("1")) {
                    mediaPlayer.seekTo(progress);
                    mediaPlayer.start();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
            }
        });
    }

    /**
     * Treats the length as a Date at that many milliseconds and prints only minutes and seconds,
     * e.g. 125000 gives "02:05". Any hour part is dropped.
     */
    private String formatTime(int length) {
        return new SimpleDateFormat("mm:ss").format(new Date(length));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first, and the player field is nulled after release so a late
        // tick skips it through its null check.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
