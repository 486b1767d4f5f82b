/*
 * Plays one video full screen in a JZVideo standard player, using the "url", "name" and "image"
 * intent extras for the stream, title and thumbnail. onCreate wires the player and starts it at
 * once, the back view finishes the screen, and onPause releases every player.
 */
package com.dorrivik.englishlearn.activity.banji.jiaocai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;

public class BofangshipingActivity extends Activity {
    private String name = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and full-screen window flags are set before setContentView because window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jzvideo_player_standard_loopvideo);
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        String image = getIntent().getStringExtra("image");

        JzvdStd jzvdStd = (JzvdStd) findViewById(R.id.videoplayer);
        // The third argument is passed as 2 as it stands.
        jzvdStd.setUp(url, name
                , 2);
        Glide.with(this)
                .load(image)
                .into(jzvdStd.thumbImageView);
        // Simulating a tap on the start button begins playback without waiting for the user.
        jzvdStd.startButton.performClick();
        View back = jzvdStd.findViewById(R.id.back);
        View battery_level = jzvdStd.findViewById(R.id.battery_level);
        battery_level.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback starts only in onCreate, so after release nothing restarts it when the activity
        // resumes.
        Jzvd.releaseAllVideos();
    }

}
