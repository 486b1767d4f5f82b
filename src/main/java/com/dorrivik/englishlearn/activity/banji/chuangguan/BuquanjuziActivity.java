/*
 * Lets the user build a sentence by moving words between two TagFlowLayouts. mList backs the upper
 * layout, which holds the word choices, and mList1 backs the lower layout, which holds the chosen
 * words. Tapping a tag in either layout moves its word to the end of the other list, and both
 * layouts are then refreshed with onChanged. The words are fixed in initView, and the sure button
 * opens LianxianActivity.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 补全句子（演示页）：从备选词里选词填进句子
 */
public class BuquanjuziActivity extends BaseActivity {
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
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    /**
     * Each of these lists is given to one layout's TagAdapter, and the click handlers change them
     * directly and then call onChanged to redraw.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mList1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buquanjuzi);
        // Must come after setContentView so that the @BindView ids exist when the fields are
        // filled.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sure, R.id.bofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                startActivity(LianxianActivity.class);
                break;
            case R.id.bofang:

                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关训练");
        mList.add("often");
        mList.add("read");
        mList.add("books");
        mList.add("after");
        mList.add("dinner");
        // Limits each layout to one selected tag at a time.
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The word is read before it is removed, and it goes to the end of the chosen
                // list. For example, tapping position 1 of [often, read, books, after, dinner]
                // gives mList1 [read] and mList [often, books, after, dinner].
                mList1.add(mList.get(position));
                mList.remove(position);
                // Both lists changed, so both layouts are redrawn.
                mIdFlowlayout.onChanged();
                mIdFlowlayout1.onChanged();
                return true;
            }
        });
        mIdFlowlayout1.setMaxSelectCount(1);
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(mList1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci1, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A word sent back goes to the end of mList, not to its old place. Returning
                // "read" to [often, books, after, dinner] gives [often, books, after, dinner,
                // read].
                mList.add(mList1.get(position));
                mList1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                return true;
            }
        });
    }
}
