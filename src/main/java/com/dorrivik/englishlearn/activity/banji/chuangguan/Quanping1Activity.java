/*
 * Runs a fill-in-the-letters exercise with two tag rows: mIdFlowlayout holds a pool of letters and
 * mIdFlowlayout1 holds slots that start as "?". Clicking a pool letter moves it into the first
 * empty slot, and clicking a filled slot sends its letter back to the end of the pool. mMap holds
 * the slot contents by index, mList1 is rebuilt from it before each refresh, and mInts lists the
 * slot positions that accept letters. type changes from "0" to "1" on the first pool click, which
 * switches how slots are styled and turns on slot clicks.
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
import java.util.HashMap;
import java.util.List;

public class Quanping1Activity extends BaseActivity {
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
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    /**
     * Letter pool shown in mIdFlowlayout. A letter is removed when it is placed in a slot and
     * appended when it comes back.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Slot text shown in mIdFlowlayout1. After initView it is only ever refilled from mMap in key
     * order.
     */
    private List<String> mList1 = new ArrayList<>();
    private List<String> mList2 = new ArrayList<>();
    /**
     * Slot positions that held "?" when the slot row was drawn while type was still "0".
     */
    private List<Integer> mInts = new ArrayList<>();
    private int num = 2;
    /**
     * Stays "0" until a pool letter is clicked, then stays "1" for the life of the activity.
     */
    private String type = "0";
    /**
     * Maps each slot index to its content, with "?" meaning empty. Keys 0 to 4 are set in initView
     * and never added to afterwards, so the size stays the slot count.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanping1);

        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        initTopTitleBar(View.VISIBLE, "闯关训练");
        mList.add("a");
        mList.add("p");
        mList.add("a");
        mList.add("l");
        mList.add("c");
        mList.add("l");
        mList.add("w");
        mList.add("e");
        mList1.add("?");
        mList1.add("?");
        mList1.add("?");
        mList1.add("?");
        mList1.add("?");
        for (int i = 0; i < mList1.size(); i++) {
            mMap.put(i, mList1.get(i));
        }
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView textView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                textView.setText(o);
                return textView;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = "1";
                // Example with all slots empty and mInts [0,1,2,3,4]: clicking "p" at pool
                // position 1 sets mMap[0] to "p", so mList1 becomes [p,?,?,?,?] and the pool
                // becomes a,a,l,c,l,w,e. When no slot holds "?", the loop ends without changes and
                // the letter stays in the pool.
                int size = mInts.size();
                //把第一个仍为？的空位替换成点击的字母
                for (int i = 0; i < size; i++) {
                    int s = mInts.get(i);
                    if (mMap.get(s).equals("?")) {
                        mMap.put(s, mList.get(position));
                        int a = mMap.size();
                        mList1.clear();
                        for (int j = 0; j < a; j++) {
                            mList1.add(mMap.get(j));
                        }
                        // The letter is read from mList before this removal, so position still
                        // points at the clicked tag.
                        mList.remove(position);
                        mIdFlowlayout.onChanged();
                        mIdFlowlayout1.onChanged();
                        break;
                    }
                }
                return true;
            }
        });

        mIdFlowlayout1.setMaxSelectCount(1);
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(mList1) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {

                TextView textView = null;
                // On the first draw, each "?" slot records its position and gets the
                // item_buquandanci1 style, and fixed letters get item_buquandanci.
                if (type.equals("0")) {
                    if (o.equals("?")) {
                        mInts.add(position);
                        textView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout1, false);
                        textView.setText(o);
                    } else {
                        textView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout1, false);
                        textView.setText(o);
                    }
                } else {
                    // Later draws choose the style by membership in mInts, so a slot keeps its
                    // input style after it is filled. The loop sets the plain style on each
                    // mismatch and stops at the first match.
                    int a = mInts.size();
                    for (int i = 0; i < a; i++) {
                        if (mInts.get(i) == position) {
                            textView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout1, false);
                            textView.setText(o);
                            break;
                        } else {
                            textView = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout1, false);
                            textView.setText(o);
                        }
                    }

                }

                return textView;
            }
        });

        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Slot clicks do nothing until a pool letter has been placed.
                if (type.equals("1")) {
                    int size = mInts.size();
                    for (int i = 0; i < size; i++) {
                        if (mInts.get(i) == position) {
                            String s = mMap.get(position);  //该空位当前填入的字母
                            // Only a filled slot is cleared, so clicking an empty one changes
                            // nothing. Example: slot 0 holding "p" goes back to "?", mList1
                            // becomes [?,?,?,?,?], and "p" is appended to the end of the pool
                            // rather than returned to its old position.
                            if (!s.equals("?")) {
                                mList.add(s);
                                mMap.put(position, "?");
                                int a = mMap.size();
                                mList1.clear();
                                for (int j = 0; j < a; j++) {
                                    mList1.add(mMap.get(j));
                                }

                                mIdFlowlayout1.onChanged();
                                mIdFlowlayout.onChanged();
                            }
                        }
                    }


                }

                return true;
            }
        });

    }

    /**
     * sure moves on to PanduanActivity, and bofang opens the fail dialog with fixed text and the
     * value "8".
     */
    @OnClick({R.id.sure, R.id.bofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                startActivity(PanduanActivity.class);
                break;
            case R.id.bofang:
                showDialogFail("第一关：共10题\n" +
                        "正确：4 题\n" +
                        "错误:  6 题", "8");
                break;
        }
    }
}
