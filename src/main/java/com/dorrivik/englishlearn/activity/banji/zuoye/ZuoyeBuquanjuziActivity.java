/*
 * Sets activity_zuoye_buquanjuzi as the content and binds 24 of its views through ButterKnife,
 * among them two TagFlowLayouts, a BreakTextView and a ProgressBar. Clicks on the sure, bofang and
 * shipin_rl views go to one handler that branches on the view id.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class ZuoyeBuquanjuziActivity extends BaseActivity {
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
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
    @BindView(R.id.tupian)
    ImageView mTupian;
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
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.content)
    RelativeLayout mContent;
    /**
     * Both flow layouts are bound as TagFlowLayout, so the layout must declare that class at both
     * ids.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.zhengquedaan)
    TextView mZhengquedaan;
    @BindView(R.id.zhengque_ll)
    LinearLayout mZhengqueLl;
    @BindView(R.id.jiangjie)
    TextView mJiangjie;
    @BindView(R.id.jiangjie_ll)
    LinearLayout mJiangjieLl;
    @BindView(R.id.fengmian_image)
    ImageView mFengmianImage;
    @BindView(R.id.shipin_rl)
    RelativeLayout mShipinRl;
    @BindView(R.id.yipingjia_ll)
    LinearLayout mYipingjiaLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye_buquanjuzi);
        // Must come after setContentView, because binding searches the window's decor view and the
        // layout is not in it until then.
        ButterKnife.bind(this);

    }

    /**
     * Each listed id must be present in the layout; ButterKnife attaches one debounced listener
     * per id, and all of them call this method.
     */
    @OnClick({R.id.sure, R.id.bofang, R.id.shipin_rl})
    public void onViewClicked(View view) {
        // Branches on the id of the tapped view, which can only be one of the three listed above.
        switch (view.getId()) {
            case R.id.sure:

                break;
            case R.id.bofang:
                break;
            case R.id.shipin_rl:
                break;
        }
    }
}
