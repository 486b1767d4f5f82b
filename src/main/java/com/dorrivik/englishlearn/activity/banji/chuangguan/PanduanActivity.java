/*
 * Shows one true/false question: initView fills the tag row with two answers, 正确 and 错误, of which
 * only one can be selected at a time, and the sure button moves on to JuziActivity. ButterKnife
 * binds the views in onCreate. The click handler is wired to four ids, but only the sure id leads
 * anywhere.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class PanduanActivity extends BaseActivity {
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
    @BindView(R.id.miaosu)
    BreakTextView mMiaosu;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    /**
     * Labels for the answer row. The adapter reads them by position, so the order of the adds in
     * initView is the order on screen.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panduan);
        ButterKnife.bind(this);
    }

    /**
     * Reads mIdFlowlayout, so the ButterKnife binding from onCreate must already have set that
     * field when this runs.
     */
    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关练习");
        mList.add("正确");
        mList.add("错误 ");
        // With a limit of one, selecting the other answer replaces the current selection instead
        // of adding a second one.
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each tag is a TextView inflated from item_xuanci with the row as parent but not
                // attached, so the flow layout can add it itself.
                TextView textView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                textView.setText(o);
                return textView;
            }
        });
        // The listener only returns true. The chosen answer is not read anywhere in this class.
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

    }

    /**
     * Clicks on bofang, rb1 and rb2 reach this method too, but they fall to the default branch and
     * change nothing.
     */
    @OnClick({R.id.sure, R.id.bofang, R.id.rb1, R.id.rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                startActivity(JuziActivity.class);
                break;
            default:
                break;
        }
    }
}
