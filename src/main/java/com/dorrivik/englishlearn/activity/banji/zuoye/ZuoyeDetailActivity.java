/*
 * Sets activity_zuoye_detail as the content and binds 23 of its views through ButterKnife,
 * including a BreakTextView, a ProgressBar and two NoScrollGridViews. Taps on sure, bofang,
 * luyin_image and bofangluyin_image go to one handler that branches on the view id.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

/**
 * 作业详情（样张）：题目文字、音频、图片与录音栏
 */
public class ZuoyeDetailActivity extends BaseActivity {
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    /**
     * mDots and mDot are bound as plain View, so any widget type at those ids is accepted.
     */
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.wenzi_ll)
    LinearLayout mWenziLl;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.yinpin_ll)
    LinearLayout mYinpinLl;
    /**
     * These fields need a NoScrollGridView, or a subclass of it, at gridview and gridview1 in the
     * layout.
     */
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.tupian_ll)
    LinearLayout mTupianLl;
    @BindView(R.id.dot)
    View mDot;
    @BindView(R.id.luyin_image)
    ImageView mLuyinImage;
    @BindView(R.id.bofangluyin_image)
    ImageView mBofangluyinImage;
    @BindView(R.id.luyin_ll)
    LinearLayout mLuyinLl;
    @BindView(R.id.gridview1)
    NoScrollGridView mGridview1;
    @BindView(R.id.tijiaotupian_ll)
    LinearLayout mTijiaotupianLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye_detail);
        // Runs after setContentView, so the ids can be found under the window's decor view.
        ButterKnife.bind(this);
    }

    /**
     * Four ids share this one debounced handler; a new clickable view needs its id listed here and
     * a matching case below.
     */
    @OnClick({R.id.sure, R.id.bofang, R.id.luyin_image, R.id.bofangluyin_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                break;
            case R.id.bofang:
                break;
            case R.id.luyin_image:
                break;
            case R.id.bofangluyin_image:
                break;
        }
    }
}
