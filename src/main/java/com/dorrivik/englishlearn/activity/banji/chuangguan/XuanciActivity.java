/*
 * Drives a sixteen-level English exercise screen in which each level is drawn either as a
 * pick-one-word list (xuanci) or as a fill-the-blanks letter puzzle (buquan), depending on a type
 * code looked up by count. The same views, lists and maps are reused for whichever level is on
 * screen. Pressing sure stores the current level's objects under num and builds the next level
 * fresh through iniView. Tapping title1 steps num and count back, and iniView1 redraws that level
 * from the stored objects. The field type switches the buquan drawing and click logic between a
 * level's first draw ("0") and the state after a letter has been placed ("1"). count and num
 * always move together, so count equals num - 1.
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

/**
 * Level state lives in the fields below. The *ByNum maps keep one snapshot per level number so
 * that stepping back can redisplay what was entered.
 */
public class XuanciActivity extends BaseActivity {

    @BindView(R.id.zong)
    TextView mZong;//共几关
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;//已完成
    @BindView(R.id.bofang)
    ImageView mBofang;//播放
    @BindView(R.id.ying)
    ImageView mYing;//英
    @BindView(R.id.neirong)
    BreakTextView mNeirong;//内容
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.tupian)
    ImageView mTupian;//图片
    @BindView(R.id.wenti)
    BreakTextView mWenti;//问题
    @BindView(R.id.guanshu)
    TextView mGuanshu;//关数
    @BindView(R.id.jifen)
    TextView mJifen;//积分
    @BindView(R.id.shijian)
    TextView mShijian;//时间
    @BindView(R.id.dots)
    View mDots;//分割线
    @BindView(R.id.progress)
    ProgressBar mProgress;//进度条
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;//英品播放
    /**
     * Pool for the current level: candidate words on pick-one levels, loose letters on fill-in
     * levels. A letter is removed when it is placed in a blank and appended again when that blank
     * is cleared.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Type code per level, indexed by count. initView fills it with "1" to "16", so level n uses
     * code n.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Slot lists per level, keyed by num (1-based). They are written by the sure handler and read
     * by iniView1. They are stored by reference, so later edits to the same list object show up
     * here.
     */
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();
    /**
     * Pools per level, keyed by num and stored by reference, like the slot lists above.
     */
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();
    /**
     * Index lists per level, keyed by num. iniView1 copies the stored list instead of reusing it.
     */
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();
    /**
     * Slot maps per level, keyed by num and stored by reference.
     */
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();
    /**
     * 0-based index into mTypeList for the level on screen. It is kept equal to num - 1 and stays
     * within 0..15.
     */
    int count = 0;
    /**
     * 1-based level number shown in mYiwancheng and used as the key of the snapshot maps. It stays
     * within 1..16.
     */
    int num = 1;
    /**
     * Mode flag read by the buquan adapters and listeners. iniView and iniView1 declare a local
     * with the same name, so only the plain assignments (not declarations) change this field.
     */
    private String type = "0";
    /**
     * Slot index to slot content on fill-in levels, with "?" marking an empty blank. mList1 is
     * rebuilt from it by reading keys 0..size-1, so the keys must run contiguously from 0.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * On fill-in levels, the positions of the blanks, collected while the slots are first drawn.
     * On pick-one levels, the single tapped position.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Slot contents shown in mIdFlowlayout on fill-in levels. It is kept in step with mMap by
     * rebuilding it after every change.
     */
    private List<String> mList1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanci);
        // Binding has to follow setContentView, because ButterKnife resolves the @BindView ids in
        // the inflated layout. Until this line every bound field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Sets up the title bar, fills the per-level type codes, draws the first level and shows
        // its number.
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关训练");
        // Level n gets the code string n, so mTypeList.get(count) yields the text of count + 1.
        mTypeList.add("1");
        mTypeList.add("2");
        mTypeList.add("3");
        mTypeList.add("4");
        mTypeList.add("5");
        mTypeList.add("6");
        mTypeList.add("7");
        mTypeList.add("8");
        mTypeList.add("9");
        mTypeList.add("10");
        mTypeList.add("11");
        mTypeList.add("12");
        mTypeList.add("13");
        mTypeList.add("14");
        mTypeList.add("15");
        mTypeList.add("16");
        // Draws level 1, since count starts at 0.
        iniView();
        mYiwancheng.setText(""+num);
    }

    @OnClick({R.id.bofang, R.id.sure})
    public void onViewClicked(View view) {
        // Handles the play button and the confirm button. The back control, title1, is handled by
        // the no-argument onViewClicked further down.
        switch (view.getId()) {
            case R.id.bofang:
                // Shows a fixed summary text through the base class dialog. The text is not taken
                // from the level state.
                showDialogSucess("第一关：共10题\n正确：8 题\n错误:  2 题","8");
                break;
            case R.id.sure:
                // Snapshot before advancing: the four current objects are stored under the level
                // being left. iniView then assigns new objects to the fields, so these stored ones
                // are not touched by the next level.
                mList1ByNum.put(num,mList1);
                mListByNum.put(num,mList);
                mMapByNum.put(num,mMap);
                mIntsByNum.put(num,mInts);
                // Advancing only below 16 keeps count a valid index into the 16-entry mTypeList,
                // whose highest index is 15.
                if (num<16){
                    count++;
                    num++;
                }
                // Checked again after the increment. From num 15, the first test moves to num 16
                // and count 15, then this test is false, so neither the label nor the level
                // content is redrawn.
                if (num<16){
                    mYiwancheng.setText(""+num);
                    //更新题目
                    type = "0";
                    // Going forward always builds the next level from scratch. A snapshot stored
                    // earlier for that number is only used when stepping back into it.
                    iniView();
                }
                break;
        }
    }

    /**
     * Builds the level for mTypeList.get(count): it fills the pool and slots with fixed data, sets
     * which views are visible, and hands the data to xuanci or buquan.
     */
    private void iniView(){
        // A local that hides the field type. It only selects the case and leaves the mode flag
        // alone.
        String type = mTypeList.get(count);
        // New objects on every call, so the snapshot the sure handler just stored keeps referring
        // to the previous level's data.
        mList = new ArrayList<>();
        mList1 = new ArrayList<>();
        mMap = new HashMap<>();
        mInts = new ArrayList<>();
        switch (type){
            case "1":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mList.add("alter");
                mList.add("alter");
                mList.add("burst ");
                // Pick-one level with a picture: only the image and mIdFlowlayout stay visible.
                // Repeated words become separate tags with their own positions.
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.GONE);//补全单词
                xuanci(mList);
                break;
            case "2":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mList.add("alter");
                mList.add("alter");
                mList.add("burst ");
                mList.add("passers-by");
                mList.add("alter");
                mList.add("alter");
                mList.add("alter");
                mList.add("burst ");
                // Pick-one level with the audio row instead of the picture, and a longer word
                // list.
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.GONE);//补全单词
                xuanci(mList);
                break;
            case "3":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mInts.clear();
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
                // Mirrors mList1 into mMap as index to content. Here keys 0..4 all map to "?", so
                // buquan's first draw records mInts = [0, 1, 2, 3, 4].
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "4":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("a");
                mList.add("p ");
                mList.add("a");
                mList.add("c");
                mList.add("l");
                mList.add("w");
                mList.add("e");
                // Positions 0 to 2 are fixed letters and 3 to 4 are blanks. The first draw
                // therefore records mInts = [3, 4], and only those two slots accept or give back
                // letters.
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "5":
                mList.clear();
                mList1.clear();
                mMap.clear();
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
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                // Same data as code "3", but with the audio row shown instead of the picture.
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "6":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("a");
                mList.add("p ");
                mList.add("a");
                mList.add("c");
                mList.add("l");
                mList.add("w");
                mList.add("e");
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                // Same data as code "4", with the audio row instead of the picture.
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "7":
                break;
            case "8":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("a");
                mList.add("p ");
                mList.add("a");
                mList.add("c");
                mList.add("l");
                mList.add("w");
                mList.add("e");
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                // Same data and layout as code "4".
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "9":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("a");
                mList.add("p ");
                mList.add("a");
                mList.add("c");
                mList.add("l");
                mList.add("w");
                mList.add("e");
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                // Same data and layout as code "4".
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "10":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("a");
                mList.add("p ");
                mList.add("a");
                mList.add("c");
                mList.add("l");
                mList.add("w");
                mList.add("e");
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                // Same data and layout as code "6".
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "11":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("a");
                mList.add("p ");
                mList.add("a");
                mList.add("c");
                mList.add("l");
                mList.add("w");
                mList.add("e");
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0;i<mList1.size();i++){
                    mMap.put(i,mList1.get(i));
                }
                // Same data and layout as code "6".
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1,mList,mMap);
                break;
            case "12":
                break;
            case "13":
                break;
            case "14":
                break;
            case "15":
                break;
            case "16":
                break;
        }
    }

    /**
     * Shows the given words as one-choice tags in mIdFlowlayout and records the tapped position in
     * the field mInts.
     */
    private void xuanci(List<String> mList) {
        // Drops the tags left from the previous level before the new adapter is set.
        mIdFlowlayout.removeAllViews();//选词
        mIdFlowlayout.setMaxSelectCount(1);//设置只能选中一个
        // Each word becomes one item_xuanci TextView. Inflating against the flow layout with
        // attachToRoot false gives it that parent's layout params without adding it twice.
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mList) {//适配器
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // The listener reads the field mInts when a tap happens, not when it is set, so it writes
        // into whatever list the field holds at that moment.
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //判断，选哪个变
                type = "1";
                // After any tap the list holds exactly one position, the latest one.
                mInts.clear();
                mInts.add(position);
                return true;
            }
        });
    }

    /**
     * Sets up a fill-in level. mIdFlowlayout shows the slots (mList1) and mIdFlowlayout1 shows the
     * letter pool (mList). The listeners capture these parameters, while mInts and type are read
     * from the fields at the time of each event.
     */
    private void buquan(List<String> mList1, List<String> mList, HashMap<Integer, String> mMap) {
        // Reset so that the first draw of the slots collects the blank positions into mInts.
        type = "0";
        mIdFlowlayout.setMaxSelectCount(1);//设置只能选中一个
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mList1) {//适配器
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                // First-draw branch: a slot counts as a blank by its "?" text.
                if (type.equals("0")){
                    if (s.equals("?")) {//选中的问好
                        // Appends in draw order; for example, slots a,p,p,?,? give [3, 4]. Every
                        // draw made while type is "0" appends again.
                        mInts.add(position);
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    }else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                }else{
                    // After a letter has been placed, being a blank comes from membership in mInts
                    // rather than from the text. A blank that now holds a letter therefore keeps
                    // the blank style.
                    int size = mInts.size();
                    for (int i = 0;i<size;i++){
                        if (mInts.get(i)==position){
                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                            tv.setText(s);
                            // A match returns at once. Without a match, the loop ends with the
                            // plain-style view made on its last pass.
                            return tv;
                        }else {
                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                            tv.setText(s);
                        }
                    }
                }
                return tv;
            }
        });
        // Tapping a filled blank gives its letter back to the pool.
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //判断，选哪个变
                if (type.equals("1")){
                    // Acts only once type is "1", that is, after the pool listener has placed a
                    // letter.
                    int size = mInts.size();
                    for (int q = 0;q<size;q++){
                        // Fixed letters are never in mInts, so tapping them does nothing.
                        if (mInts.get(q)==position){
                            String s = mMap.get(position);
                            // An empty blank has nothing to give back, so it is left as it is.
                            if (!s.equals("?")){
                                // The letter goes to the end of the pool, and the slot becomes "?"
                                // again.
                                mList.add(s);
                                mMap.put(position,"?");
                                int i = mMap.size();
                                // Refilled in place because the adapter was built over this list
                                // object. Example: slots a,p,p,c,? with position 3 tapped become
                                // a,p,p,?,? and the pool gains "c" at its end.
                                mList1.clear();
                                for (int a =0;a<i;a++){
                                    mList1.add(mMap.get(a));
                                }
                                // Both layouts are redrawn because the slots and the pool both
                                // changed.
                                mIdFlowlayout1.onChanged();
                                mIdFlowlayout.onChanged();//刷新
                            }
                        }
                    }
                }
                return true;
            }
        });
        // The pool is drawn with the same item layout as the pick-one words.
        mIdFlowlayout1.setMaxSelectCount(1);//设置只能选中一个
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(mList) {//适配器
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        // Tapping a pool letter places it in the first blank, in mInts order, that still holds
        // "?".
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //判断，选哪个变
                type = "1";
                int size1 = mInts.size();
                for (int q = 0;q<size1;q++){
                    int i = mInts.get(q);
                    String s = mMap.get(i);
                    // Example: with mInts = [3, 4] and slot 3 already filled, the letter goes into
                    // slot 4.
                    if (s.equals("?")){
                        // The letter is read from the pool before it is removed, so position still
                        // points at the tapped tag.
                        mMap.put(i,mList.get(position));
                        int i1 = mMap.size();
                        mList1.clear();
                        for (int a =0;a<i1;a++){
                            mList1.add(mMap.get(a));
                        }
                        // Removing shifts the later pool letters one position left. The adapter is
                        // then redrawn so that tag positions match the list again.
                        mList.remove(position);
                        mIdFlowlayout.onChanged();//刷新
                        mIdFlowlayout1.onChanged();//刷新
                        // One tap fills one blank. When no blank is "?", nothing changes and the
                        // letter stays in the pool.
                        break;
                    }
                }
                return true;
            }
        });
    }

    @OnClick(R.id.title1)
    public void onViewClicked() {
        // Level 1 has no previous level to go back to.
        if (num!=1){
            // count moves with num so it keeps indexing the matching type code.
            num--;
            count--;
            // Reset so that buquan's first draw runs again for the restored slots.
            type = "0";
            iniView1();
            mYiwancheng.setText(""+num);
        }
    }

    /**
     * Redraws level num from the snapshot stored when the sure handler left it. The back handler
     * only reaches levels that were left through sure, so entries for num are expected in all four
     * maps.
     */
    private void iniView1(){
        // A local that hides the field type, as in iniView.
        String type = mTypeList.get(count);
        // Copied because buquan's first draw appends blank positions to mInts. Example: stored [3,
        // 4] with slot 4 still "?" becomes [3, 4, 4] in the copy, while the stored list keeps [3,
        // 4].
        mInts = new ArrayList<>(mIntsByNum.get(num));
        // Unlike mInts, these three are the stored objects themselves. Edits made after going back
        // therefore go straight into the snapshot.
        mList1 = mList1ByNum.get(num);
        mList = mListByNum.get(num);
        mMap = mMapByNum.get(num);
        switch (type){
            case "1":
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.GONE);//补全单词
                // Pick-one levels redraw the stored word list. mInts holds the stored tapped
                // position.
                xuanci(mListByNum.get(num));
                break;
            case "2":
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.GONE);//补全单词
                xuanci(mListByNum.get(num));
                break;
            case "3":
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                // Fill-in levels pass the stored slot list, pool and map, which are the same
                // objects the fields now hold.
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "4":
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "5":
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "6":
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "7":
                break;
            case "8":
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "9":
                mYingpinLl.setVisibility(View.GONE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.VISIBLE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "10":
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "11":
                mYingpinLl.setVisibility(View.VISIBLE);//英品播放
                mNeirong.setVisibility(View.GONE);//文字
                mTupian.setVisibility(View.GONE);//图片
                mWenti.setVisibility(View.GONE);//问题
                mIdFlowlayout.setVisibility(View.VISIBLE);//选词
                mIdFlowlayout1.setVisibility(View.VISIBLE);//补全单词
                buquan(mList1ByNum.get(num),mListByNum.get(num),mMapByNum.get(num));
                break;
            case "12":
                break;
            case "13":
                break;
            case "14":
                break;
            case "15":
                break;
            case "16":
                break;
        }
    }

}
