/*
 * Shows three pre-inflated question pages one at a time inside mLl, with a counter of current page
 * over total. Each press of the sure button advances one page. Once the last page has been passed,
 * the press changes the button text to 完成 instead of turning a page.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关详情（演示页）：页头 + 逐页翻看题目，最后一页“完成”
 */
public class ChuangGuanXiangqingActivity extends BaseActivity {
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
    @BindView(R.id.ll)
    LinearLayout mLl;
    /**
     * Filled once in onCreate. currentPageIndex is the zero-based index of the page currently
     * shown.
     */
    private List<View> mViews = new ArrayList<>();
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuangguan_xiangqing);
        ButterKnife.bind(this);
        mViews.add(LayoutInflater.from(getApplication()).inflate(R.layout.activity_buquanjuzi, null));
        mViews.add(LayoutInflater.from(getApplication()).inflate(R.layout.activity_panduan, null));
        mViews.add(LayoutInflater.from(getApplication()).inflate(R.layout.activity_quanping1, null));
        // Only the total is written here, for example "/3"; mYiwancheng changes only on later
        // presses.
        mZong.setText("/" + mViews.size());
        mLl.addView(mViews.get(currentPageIndex));
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // The index grows on every press, even past the last page. With three pages, presses give
        // 1 and 2, which show pages two and three, and then 3 and up, which only set the button
        // text.
        currentPageIndex += 1;
        if (currentPageIndex < mViews.size()) {
            mYiwancheng.setText("" + (currentPageIndex + 1));
            mLl.removeAllViews();
            mLl.addView(mViews.get(currentPageIndex));
        } else {
            mSure.setText("完成");
        }
    }
}
