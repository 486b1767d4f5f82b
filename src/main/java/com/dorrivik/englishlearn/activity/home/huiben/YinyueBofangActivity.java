/*
 * Plays a single audio item whose url, title, cover image and length in milliseconds come in as
 * intent extras. The url goes to iniYinpin from YinpinActivity, and the play button calls its
 * bofang. The length label uses the "time" extra when it is non-empty and not "0"; otherwise
 * onYinpinPrepared fills it from the player's duration.
 */
package com.dorrivik.englishlearn.activity.home.huiben;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;

/**
 * 音频读物播放
 */
public class YinyueBofangActivity extends YinpinActivity {

    private ImageView mTupian;
    private TextView mShijian;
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
        initTopTitleBar(View.VISIBLE, name);
        mTupian = mFindViewUtils.findViewById(R.id.tupian);
        mBofang = mFindViewUtils.findViewById(R.id.bofang_iv);
        mShijian = mFindViewUtils.findViewById(R.id.shijian);
        Glide.with(this).load(tupian).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
        // The "time" extra must be present and numeric: a missing extra is null here, and a
        // non-numeric one makes parseLong throw.
        if (!time.isEmpty() && !time.equals("0")) {
            mShijian.setText(formatTime(Long.parseLong(time)));
        }
        iniYinpin(url);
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
                bofang();
                break;
        }
    }

    //没有时长时用音频自身的时长
    @Override
    protected void onYinpinPrepared(MediaPlayer mp) {
        // Only an empty label is filled, so a length from the extra wins over the player's.
        if (mShijian.getText().toString().isEmpty()) {
            mShijian.setText(formatTime(mp.getDuration()));
        }
    }

    private String formatTime(long length) {
        // Converts milliseconds to mm:ss: 125000 gives 125 s, shown as "02:05". Minutes are not
        // capped at 59, so 3725000 shows "62:05".
        long s = length / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }
}
