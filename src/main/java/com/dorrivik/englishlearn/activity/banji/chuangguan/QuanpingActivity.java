/*
 * Runs a letter-spelling exercise with a row of five answer slots above a pool of letter tiles.
 * Tapping a tile moves it into the next free slot, and tapping the last filled slot sends its
 * letter back to the pool. mList2 holds the placed letters in order and mList1 holds the pool.
 * Every move rebuilds mList (the slot row) as mList2 followed by blank strings, then refreshes
 * both grid adapters. selectedCount tracks how many slots are filled and gates moves in both
 * directions, and the confirm button opens PanduanActivity.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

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
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuanpingActivity extends BaseActivity {

    /**
     * Backing list for the slot row; each entry is a letter or "" for an empty slot, and it is
     * padded back to slotCount entries after every move.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Letter pool shown in the lower grid; returned letters are appended at the end, so the pool
     * order shifts as letters go back and forth.
     */
    private List<String> mList1 = new ArrayList<>();
    /**
     * Placed letters in slot order; mList is always rebuilt from this list.
     */
    private List<String> mList2 = new ArrayList<>();
    private List<String> mList3 = new ArrayList<>();
    private SelectableAdapter<String> mAdapter;
    private SelectableAdapter<String> mAdapter1;
    /**
     * Number of filled slots, kept equal to mList2's size and ranging from 0 to slotCount.
     */
    private int selectedCount = 0;
    private int slotCount = 0;
    private HashMap<String, String> mMap = new HashMap<>();
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.gridview1)
    NoScrollGridView mGridview1;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.sure)
    TextView mSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanping);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关练习");
    }

    @Override
    protected void setData() {
        super.setData();
        // Five blank slots; slotCount is taken from this list's size, so the answer length is set
        // here.
        for (int i = 0; i < 5; i++) {
            mList.add("");
        }
        mList1.add("P");
        mList1.add("L");
        mList1.add("A");
        mList1.add("L");
        mList1.add("E");

        mList1.add("P");
        mList1.add("C");
        mList1.add("D");

        // Must run after the blanks are added, because every later rebuild pads mList back to this
        // length.
        slotCount = mList.size();

        mAdapter = new SelectableAdapter<String>(getApplication(), mList, R.layout.item_pingxie, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.content);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                holder.setText(item, R.id.content);
            }

            @Override
            public void onClickBack(View v, final int position, ViewHolder holder) {
                // only the last filled slot can be returned to the letter pool
                if (selectedCount == (position + 1)) {
                    // Example: with three letters placed, selectedCount is 3, so only position 2
                    // passes; tapping a blank slot or an earlier letter does nothing.
                    mList2.remove(position);
                    mList1.add(getItem(position));

                    mList.clear();
                    mList.addAll(mList2);

                    selectedCount = selectedCount - 1;
                    // Pads back to full length: with selectedCount now 2 and slotCount 5, this
                    // adds three blanks.
                    for (int i = 0; i < slotCount - selectedCount; i++) {
                        mList.add("");
                    }
                    mAdapter.update(mList);
                    mAdapter1.update(mList1);
                }
            }
        };
        // Columns equal the slot count so all five slots sit on one row.
        mGridview.setNumColumns(mList.size());
        mGridview.setVerticalSpacing(15);
        mGridview.setHorizontalSpacing(15);
        mGridview.setAdapter(mAdapter);
        mAdapter1 = new SelectableAdapter<String>(getApplication(), mList1, R.layout.item_pingxie1, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.content);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                holder.setText(item, R.id.content);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // move the tapped letter into the next free slot
                if (selectedCount <= slotCount - 1) {
                    // The check blocks a sixth letter once every slot is full, since selectedCount
                    // 5 fails 5 <= 4.
                    mList2.add(getItem(position));
                    // remove(Object) drops the first equal string, so tapping the second "P"
                    // removes the first one; the pool keeps the same letters either way.
                    mList1.remove(getItem(position));

                    mList.clear();
                    mList.addAll(mList2);

                    selectedCount = selectedCount + 1;
                    // Same padding as the slot handler; with selectedCount now 3, two blanks
                    // follow the placed letters.
                    for (int i = 0; i < slotCount - selectedCount; i++) {
                        mList.add("");
                    }
                    mAdapter.update(mList);
                    mAdapter1.update(mList1);
                }
            }
        };
        // The pool grid also gets five columns, so the eight starting letters wrap onto two rows.
        mGridview1.setNumColumns(mList.size());
        mGridview1.setVerticalSpacing(15);
        mGridview1.setHorizontalSpacing(15);
        mGridview1.setAdapter(mAdapter1);
    }

    @OnClick({R.id.sure, R.id.bofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bofang:
                break;
            case R.id.sure:
                // Confirm moves on to PanduanActivity without passing any extras.
                startActivity(PanduanActivity.class);
                break;
        }
    }
}
