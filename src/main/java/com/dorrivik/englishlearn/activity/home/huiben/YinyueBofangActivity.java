package com.dorrivik.englishlearn.activity.home.huiben;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.AppToast;

/**
 * 音频读物播放
 */
public class YinyueBofangActivity extends BaseActivity {

    private ImageView mTupian, mBofang;
    private TextView mShijian;
    private MediaPlayer mediaPlayer;
    //1 音频准备好
    private String isBofang = "0";
    private String url, name, tupian, time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinyue_bofang);
    }

    @Override
    protected void initView() {
        super.initView();
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        tupian = getIntent().getStringExtra("tupian");
        time = getIntent().getStringExtra("time");
        initTopTitleBar(0, name);
        mTupian = mFindViewUtils.findViewById(R.id.tupian);
        mBofang = mFindViewUtils.findViewById(R.id.bofang_iv);
        mShijian = mFindViewUtils.findViewById(R.id.shijian);
        Glide.with(this).load(tupian).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
        if (!time.isEmpty() && !time.equals("0")) {
            mShijian.setText(formatTime(Long.parseLong(time)));
        }
        iniYinpin();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBofang.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bofang_iv:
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
                break;
        }
    }

    private void iniYinpin() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isBofang = "1";
                //没有时长时用音频自身的时长
                if (mShijian.getText().toString().isEmpty()) {
                    mShijian.setText(formatTime(mp.getDuration()));
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            //异步准备
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String formatTime(long length) {
        long s = length / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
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
