/*
 * Shows one homework item's detail screen: onCreate inflates activity_tijiao_zuoye and binds its
 * views with ButterKnife, initView sets the top title and fills two image grids, and onViewClicked
 * receives taps on the sure, bofang and bofang1 views. Both grids get a single-select
 * SelectableAdapter over the same three-item list, and each adapter's onClickBack shows the tapped
 * cell's position in a centered toast. The annotated fields are filled by
 * TijiaoZuoyeActivity_ViewBinding and set back to null by its unbind.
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
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class TijiaoZuoyeActivity extends BaseActivity {

    /**
     * Each annotated field is looked up by id in activity_tijiao_zuoye and cast to its declared
     * type; if any id is missing, binding throws instead of leaving the field null.
     */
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
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.tupian_ll)
    LinearLayout mTupianLl;
    @BindView(R.id.ying1)
    ImageView mYing1;
    @BindView(R.id.bofang1)
    ImageView mBofang1;
    @BindView(R.id.shijian1)
    TextView mShijian1;
    @BindView(R.id.progress1)
    ProgressBar mProgress1;
    @BindView(R.id.yingpin_ll1)
    LinearLayout mYingpinLl1;
    @BindView(R.id.luyin_ll)
    LinearLayout mLuyinLl;
    @BindView(R.id.gridview1)
    NoScrollGridView mGridview1;
    @BindView(R.id.tijiaotupian_ll)
    LinearLayout mTijiaotupianLl;


    /**
     * Adapters for mGridview and mGridview1, built in initView; they stay null until initView has
     * run.
     */
    private SelectableAdapter<String> mAdapter;
    private SelectableAdapter<String> mAdapter1;
    @BindView(R.id.fenshu)
    TextView mFenshu;
    @BindView(R.id.pingjia)
    TextView mPingjia;
    @BindView(R.id.pinyu_ll)
    LinearLayout mPinyuLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding searches the inflated
        // layout for every annotated id and fails on the first one it cannot find.
        setContentView(R.layout.activity_tijiao_zuoye);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "作业详情");

        // The list gives each grid three cells, and the same list instance is handed to both
        // adapters below.
        List<String> m = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            m.add("");
        }
        mAdapter = new SelectableAdapter<String>(getApplication(), m, R.layout.item_image,
                SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Concatenating with an empty string turns the int into text, so a tap on the cell
                // at position 2 shows "2".
                AppToast.showCenterText("" + position);
            }
        };
        mGridview.setFocusable(false);
        mGridview.setAdapter(mAdapter);

        mAdapter1 = new SelectableAdapter<String>(getApplication(), m, R.layout.item_image,
                SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                AppToast.showCenterText("" + position);
            }
        };
        mGridview1.setFocusable(false);
        mGridview1.setAdapter(mAdapter1);
    }

    /**
     * ButterKnife wires these three ids to this method through debouncing listeners, and the
     * switch picks a branch from the tapped view's id.
     */
    @OnClick({R.id.sure, R.id.bofang, R.id.bofang1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                break;
            case R.id.bofang:
                break;
            case R.id.bofang1:
                break;
        }
    }
}
