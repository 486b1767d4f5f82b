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
import com.dorrivik.englishlearn.bean.home.DuwuDetailBean;
import com.dorrivik.englishlearn.bean.home.HuiBenBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘本：一页一张图 + 音频
 */
public class HuibenActivity extends BaseActivity {

    private ImageView mImage, mBofang;
    private TextView mName, mPageTv, mShangyiye, mXiayiye;
    private PresenterHome mPresenterHome;
    private List<HuiBenBean> mList = new ArrayList<>();
    //当前页
    private int mPosition = 0;
    private MediaPlayer mediaPlayer;
    //1 当前页音频准备好
    private String isBofang = "0";
    private String id, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiben);
    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initTopTitleBar(0, name);
        mImage = mFindViewUtils.findViewById(R.id.image);
        mBofang = mFindViewUtils.findViewById(R.id.bofang_iv);
        mName = mFindViewUtils.findViewById(R.id.name);
        mPageTv = mFindViewUtils.findViewById(R.id.page_tv);
        mShangyiye = mFindViewUtils.findViewById(R.id.shangyiye_tv);
        mXiayiye = mFindViewUtils.findViewById(R.id.xiayiye_tv);
        mPresenterHome = new PresenterHome();
        getDuwuDetail();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBofang.setOnClickListener(this);
        mShangyiye.setOnClickListener(this);
        mXiayiye.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shangyiye_tv:
                if (mPosition > 0) {
                    showPage(mPosition - 1);
                }
                break;
            case R.id.xiayiye_tv:
                if (mPosition < mList.size() - 1) {
                    showPage(mPosition + 1);
                }
                break;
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

    /**
     * 获取绘本内容
     */
    private void getDuwuDetail() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getDuWuDetail");
        mBaseReq.setId(id);
        mPresenterHome.getDuWuDetail(toJson(mBaseReq), new IViewSuccess<DuwuDetailBean>() {
            @Override
            public void success(DuwuDetailBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mList.clear();
                        mList.addAll(data.getDataList());
                        showPage(0);
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    //显示某一页并准备它的音频
    private void showPage(int position) {
        mPosition = position;
        HuiBenBean bean = mList.get(position);
        Glide.with(this).load(bean.getImage()).apply(new RequestOptions().error(R.drawable.no_banner)).into(mImage);
        mName.setText(bean.getHuibenname());
        mPageTv.setText((position + 1) + "/" + mList.size());
        iniYinpin(bean.getVoice());
    }

    private void iniYinpin(String url) {
        isBofang = "0";
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isBofang = "1";
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                }
            });
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            //异步准备
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
