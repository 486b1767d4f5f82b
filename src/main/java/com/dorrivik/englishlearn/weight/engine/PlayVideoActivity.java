/*
 * Plays one online textbook video and, when playback reaches its end, reports completion to the
 * server so the next video is unlocked. initView reads the item ids from the intent and the user
 * and class ids from preferences, builds the player and then requests the video details; a
 * successful reply fills the player and starts it. After a successful completion report, the type
 * id is posted on the "video" channel for other screens. Pausing the screen releases all players.
 */
package com.dorrivik.englishlearn.weight.engine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.JiaocaiDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

/**
 * 在线教材视频：看完解锁下一个视频
 */
public class PlayVideoActivity extends BaseActivity {
    private String id, xid, typeid, uid, banjiId;
    private PresenterClass mPresenterClass;
    private JzvdStd mJzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "在线教材");
        id = getIntent().getStringExtra("id");
        xid = getIntent().getStringExtra("xid");
        typeid = getIntent().getStringExtra("typeid");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();
        // An anonymous player subclass, so that the end of playback triggers the completion report
        // before the player runs its own end-of-playback handling.
        mJzvdStd = new JzvdStd(this) {
            //播放完成
            @Override
            public void onAutoCompletion() {
                editJiaoCai();
                super.onAutoCompletion();
            }
        };
        mJzvdStd.setId(R.id.videoplayer);
        // The player is built in code, given the layout's videoplayer id and added to fill the
        // frame container.
        FrameLayout container = mFindViewUtils.findViewById(R.id.video_fl);
        container.addView(mJzvdStd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getJiaoCai();
    }

    private void getJiaoCai() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getJiaoCai");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mPresenterClass.getJiaoCai(toJson(mBaseReq), new IViewSuccess<JiaocaiDetailBean>() {
            @Override
            public void success(JiaocaiDetailBean data) {
                // A result of "0" means success; any other result shows the server's note as a
                // toast and leaves the player empty.
                if (data.getResult().equals("0")) {
                    initTopTitleBar(View.VISIBLE, data.getName());
                    mJzvdStd.setUp(data.getUrl(), data.getName(), Jzvd.SCREEN_NORMAL);
                    Glide.with(PlayVideoActivity.this).load(data.getImage()).into(mJzvdStd.thumbImageView);
                    // Clicking the start button starts playback at once, without the user tapping
                    // it.
                    mJzvdStd.startButton.performClick();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /**
     * 看完：解锁下一个
     */
    private void editJiaoCai() {
        // mBaseReq is an inherited field shared with getJiaoCai, so each request builds a new one
        // before serialising it.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("editJiaoCai");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mBaseReq.setXid(xid);
        mBaseReq.setTypeid(typeid);
        mBaseReq.setBanjiid(banjiId);
        mPresenterClass.editJiaoCai(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                if (data.getResult().equals("0")) {
                    mRxManager.post("video", typeid);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The player library gets the back press first; the screen closes only when the library
        // does not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
