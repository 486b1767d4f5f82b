/*
 * Runs a sixteen-question practice round on one screen. initView fills mTypeList with the type
 * codes "1" to "16", and iniView reads the code at index count to rebuild the two TagFlowLayout
 * grids and the image, text and audio row for that question. The sure button checks the current
 * answer string, stores the question's lists under num, and moves count and num forward; after the
 * sixteenth question it shows the success dialog, while the last button steps both back. count and
 * num always move together, so num stays count + 1. mList, mList1, mMap, mInts, answer and type
 * are shared by every question mode, and a MediaPlayer with a Timer drives the audio progress bar.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.ChuangguanJieguoBean;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeTixingBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XuanciActivity2 extends BaseActivity {
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.ying)
    ImageView mYing;
    /**
     * Null until iniYinpin creates it; set back to null after release when the user leaves a
     * question and in onDestroy, so the next audio question gets a new player.
     */
    MediaPlayer mediaPlayer;
    private PresenterClass mPresenterClass;
    /**
     * Tags of the current question. xuanci, paixu and lianxian show it in mIdFlowlayout, while
     * buquan receives it as the pool shown in mIdFlowlayout1.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Type code for each question, read at index count; the order in which initView adds them
     * fixes which mode each question number uses.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * The four ...ByNum maps are keyed by the one-based question number num; sure writes them just
     * before advancing, and iniView1 reads them back.
     */
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();
    /**
     * Zero-based index into mTypeList; it starts one below num and every change to it is paired
     * with the same change to num.
     */
    int count = 0;
    /**
     * One-based question number shown in mYiwancheng; it goes from 1 to 16.
     */
    int num = 1;
    /**
     * Built answer for the current question. Empty means nothing chosen yet, and in buquan it
     * keeps a "?" for every slot still unfilled, which the sure handler rejects.
     */
    private String answer = "";
    /**
     * "0"/"1" flag shared by the adapters: "0" marks the first draw of a question, and "1"
     * switches getView to highlighting the positions in mInts and enables slot clicks in buquan.
     */
    private String type = "0";
    /**
     * Slot index to letter or "?" for buquan questions; keys run 0..n-1 because the slot list and
     * answer are rebuilt by reading indices in that order.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * In xuanci and lianxian it holds the single clicked position; in buquan it holds the slot
     * positions that showed "?" on first draw, which are the only editable slots.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Slot row of a buquan question, shown in mIdFlowlayout.
     */
    private List<String> mList1 = new ArrayList<>();
    /**
     * Image address handed to Glide for the picture questions.
     */
    private String url;
    /**
     * Filled by the getCGList response; each successful response appends to it.
     */
    private List<ZuoyeTixingBean> mTixingBeanList = new ArrayList<>();
    // uid 用户ID  banjiid  班级ID   id 闯关ID
    private String uid;
    private String banjiId;
    private String id;
    /**
     * Sent as nextid in the getUserCGResult request.
     */
    private String nextId;
    /**
     * Type code of the question on screen; the sure handler switches on it to choose between the
     * type "15" check and the answer-string check.
     */
    private String txtype;
    /**
     * Keeps the number field from the getCGList response.
     */
    private String guoguanNum = "";
    private String tkId;
    /**
     * Connections recorded by lianxian tag clicks; cleared whenever a type "15" question is drawn,
     * and the sure handler needs it non-empty before moving on.
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();
    private boolean isSeekBarChanging = false;// 互斥变量，防止进度条和定时器冲突。；
    /**
     * Progress timer created by iniYinpin for each audio question; cancelled and nulled when
     * leaving a question and in onDestroy.
     */
    Timer timer;
    /**
     * Minimum correct count, correct count and total count from getUserCGResult; all three must
     * parse as integers there.
     */
    private String zuihshaoNum = "";
    private String zhengqueNum = "";
    private String zongNum = "";
    /**
     * Result type from getUserCGResult; the success dialog opens JingxiActivity only when it
     * equals "1", and it stays "" until that response arrives.
     */
    private String cgtype = "";
    /**
     * Score from getUserCGResult, passed on as the "num" extra; it keeps its old value when the
     * response has no score.
     */
    private String jifen = "";
    /**
     * Single dialog shared by showDialogFail and showDialogSucess; it is created on first use and
     * gets a newly inflated content view on each call.
     */
    public Dialog mDialog;

    /**
     * Sets the layout and binds the views; both must happen before any code that uses a bound
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanci);
        ButterKnife.bind(this);

    }


    /**
     * Prepares the round: it fills the type list, draws question one from built-in data, reads the
     * ids, and only then starts the getCGList request, whose result is stored but not used to
     * redraw.
     */
    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关训练");

        // Sixteen codes in ascending order, so question num uses code String.valueOf(num) and
        // count may range only from 0 to 15.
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


        // Must come after mTypeList is filled, because iniView reads mTypeList.get(count) with
        // count at 0.
        iniView();
        mYiwancheng.setText(num + "");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        // Intent extras "id" and "nextid"; each is null if the starting Intent did not carry it.
        id = (getIntent().getStringExtra("id"));
        nextId = (getIntent().getStringExtra("nextid"));
        mPresenterClass = new PresenterClass();
        getCGList();

    }

    /**
     * Handles the play button and the sure button; the last button has its own overload below.
     */
    @OnClick({R.id.bofang, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles playback and swaps the icon; mediaPlayer exists only after an audio question
            // has called iniYinpin.
            case R.id.bofang://播放
                if (mediaPlayer.isPlaying()) {//正在播放
                    mediaPlayer.pause();//暂停播放
                    // Clearing the flag lets the timer task resume writing the playback position
                    // to the SeekBar.
                    isSeekBarChanging = false;
                    mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                } else {
                    mediaPlayer.start();//开始播放
                    mBofang.setImageDrawable(getResources().getDrawable(R.drawable.zanting));

                }
                break;
            // Type "15" questions are validated by the recorded connections, and every other type
            // by the answer string.
            case R.id.sure://点击答案
                isSeekBarChanging = false;
                switch (txtype) {
                    case "15":
                        // At least one lianxian tag click must have added a LianxianBean before
                        // the question can be left.
                        if (!mLianxianBeans.isEmpty() && mLianxianBeans.size() != 0) {
                            // The player and timer are stopped before iniView, so an audio
                            // question that follows creates a new player and a single new timer.
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // Saves this question's lists under the current num before num is
                            // incremented, so that iniView1 can find them by question number.
                            mList1ByNum.put(num, mList1);
                            mListByNum.put(num, mList);
                            mMapByNum.put(num, mMap);
                            mIntsByNum.put(num, mInts);
                            //获取答案
                            for (int i = 0; i < mLianxianBeans.size(); i++) {
                                Log.i("aaa", mLianxianBeans.get(i).getAnswerid());
                            }
                            // Example: on question 15 num becomes 16 and the button reads "完成"; on
                            // question 16 num becomes 17, so the else branch shows the dialog.
                            count++;
                            num++;
                            if (num <= 16) {
                                mYiwancheng.setText(num + "");
                                type = "0";
                                iniView();
                                if (num == 16) {
                                    mSure.setText("完成");
                                } else {
                                    mSure.setText("下一题");
                                }

                            } else {
                                showDialogSucess("11", "2");
                                // count and num are pinned back to 15 and 16, keeping
                                // mTypeList.get(count) in range if the round continues.
                                count = 15;
                                num = 16;
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                        }
                        break;
                    default:
                        // An empty answer means no tag has been chosen or placed yet.
                        if (!answer.isEmpty()) {
                            // A "?" means at least one editable buquan slot is still empty; for
                            // example "ap?le" is rejected.
                            if (answer.contains("?")) {
                                AppToast.showCenterText("请填写完整");
                            } else {
                                isSeekBarChanging = false;
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                mList1ByNum.put(num, mList1);
                                mListByNum.put(num, mList);
                                mMapByNum.put(num, mMap);
                                mIntsByNum.put(num, mInts);
                                // Same snapshot-and-advance step as the type "15" branch, but the
                                // current answer is shown in a toast first.
                                count++;
                                num++;
                                AppToast.showCenterText(answer);
                                if (num <= 16) {
                                    mYiwancheng.setText(num + "");
                                    type = "0";
                                    if (num == 16) {
                                        mSure.setText("完成");
                                    } else {
                                        mSure.setText("下一题");
                                    }
                                    // iniView is called after the label is set here, and before it
                                    // in the type "15" branch; the order does not matter because
                                    // iniView never touches mSure.
                                    iniView();
                                } else {
                                    showDialogSucess("11", "2");
                                    count = 15;
                                    num = 16;
                                }
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Draws the question at index count. It resets the selection, answer and flag, and each case
     * refills the lists, sets the visibility of six views, loads an image or audio where needed,
     * and hands the lists to one mode method.
     */
    private void iniView() {
        // This local type shadows the field type, which the mode methods use as their highlight
        // flag.
        String type = mTypeList.get(count);
        txtype = type;
        // mInts must be empty before buquan's first draw, because getView adds each "?" position
        // to it.
        mInts.clear();//清空集合
        answer = "";//清空盛放答案的集合
        isSeekBarChanging = false;
        // Codes 1, 2, 13 and 14 go to xuanci; 3, 4, 5, 6, 8, 10 and 12 go to buquan; 7, 9, 11 and
        // 16 go to paixu; 15 goes to lianxian.
        switch (type) {
            case "1":
                // mList is reused by every question, so it is cleared before each refill to keep
                // the previous question's tags out.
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
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                // Picture questions (codes 1, 3, 4, 7, 8 and 9) load url into mTupian.
                Glide.with(getApplication()).load(url).into(mTupian);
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
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                // Audio questions (codes 2, 5, 6, 10, 11 and 12) prepare the player and a new
                // progress timer here.
                iniYinpin("");
                xuanci(mList);
                break;
            case "3":
                mList.clear();
                // Slot questions clear mList1 and mMap so the slot row and its index map start out
                // matching.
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
                // Five empty slots: all five positions become editable, and the answer stays ""
                // until the first pool tag is placed.
                mList1.add("?");
                mList1.add("?");
                mList1.add("?");
                mList1.add("?");
                mList1.add("?");
                // Mirrors the slot list into mMap with keys 0..4, which buquan reads back in index
                // order to rebuild the row.
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                Glide.with(getApplication()).load(url).into(mTupian);
                buquan(mList1, mList, mMap);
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
                // Slots 0 to 2 come prefilled and only slots 3 and 4 show "?", so only those two
                // positions enter mInts and can be filled.
                mList1.add("a");
                mList1.add("p");
                mList1.add("p");
                mList1.add("?");
                mList1.add("?");
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                Glide.with(getApplication()).load(url).into(mTupian);
                buquan(mList1, mList, mMap);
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
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                iniYinpin("");
                buquan(mList1, mList, mMap);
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
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                iniYinpin("");
                buquan(mList1, mList, mMap);
                break;
            case "7":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                Glide.with(getApplication()).load(url).into(mTupian);
                paixu(mList);
                break;
            case "8":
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
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                Glide.with(getApplication()).load(url).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            case "9":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                Glide.with(getApplication()).load(url).into(mTupian);
                paixu(mList);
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
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                iniYinpin("");
                buquan(mList1, mList, mMap);
                break;
            case "11":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                iniYinpin("");
                paixu(mList);
                break;
            case "12":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mList.add("I");
                mList.add("after ");
                mList.add("diner");
                mList.add("book");
                mList.add("often");
                mList.add("alter");
                mList.add("read");
                // Words mixed with "?" slots: positions 2 and 5 are editable, and a filled row
                // concatenates without spaces, such as "Ioftenreadbookafterdiner".
                mList1.add("I");
                mList1.add("often");
                mList1.add("?");
                mList1.add("book");
                mList1.add("after");
                mList1.add("?");
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                iniYinpin("");
                buquan(mList1, mList, mMap);
                break;
            case "13":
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
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.VISIBLE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                // Text questions show a string resource in mNeirong instead of a picture or audio.
                mNeirong.setText(getstring(R.string.teacher));

                xuanci(mList);
                break;
            case "14":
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
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                xuanci(mList);
                break;
            case "15":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                // The type "15" question records connections through lianxian instead of building
                // an answer string.
                lianxian(mList);
                break;
            case "16":
                mList.clear();
                mList.add("alter");
                mList.add("burst ");
                mList.add("harmless");
                mList.add("several");
                mList.add("passers-by");
                mList.add("alter");
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                paixu(mList);
                break;

        }

    }

    /**
     * Single-choice mode: it shows list in mIdFlowlayout, and a click stores the clicked position
     * and sets answer to that word. Once type is "1", getView uses the highlighted layout for the
     * position in mInts.
     */
    private void xuanci(List<String> list) {
        type = "0";
        // Clears the old tag views before the new adapter is set.
        mIdFlowlayout.removeAllViews();
        // Lets the layout keep at most one tag selected.
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                if (type.equals("1")) {
                    if (mInts.get(0) == position) {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                } else {
                    tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                    tv.setText(s);

                }
                return tv;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the flag makes later redraws of this adapter highlight mInts.get(0).
                type = "1";
                mInts.clear();
                mInts.add(position);


                // Example: clicking position 2 of code "1" sets answer to "harmless"; entries such
                // as "burst " keep their trailing space in the answer.
                answer = list.get(position);

                return true;
            }
        });
    }

    /**
     * Fill-in-the-slots mode. list is the slot row in mIdFlowlayout, list1 is the pool in
     * mIdFlowlayout1, and the parameter mMap (which shadows the field) maps slot index to letter.
     * A pool click fills the first empty editable slot, a click on a filled editable slot returns
     * its letter to the pool, and both rebuild list and answer from mMap.
     */
    private void buquan(List<String> list, List<String> list1, HashMap<Integer, String> mMap) {

        type = "0";
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                // On the first draw each "?" position is recorded in mInts, which from then on
                // marks the editable slots.
                if (type.equals("0")) {
                    if (s.equals("?")) {
                        mInts.add(position);
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);

                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                } else {
                    // After the first pool click, positions found in mInts use the highlighted
                    // layout and every other position uses the plain one.
                    for (int i = 0; i < mInts.size(); i++) {
                        if (mInts.get(i) == position) {
                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        } else {
                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                            tv.setText(s);
                        }
                    }
                }
                return tv;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Slot clicks have an effect only after a pool tag has been placed, and only on
                // positions recorded in mInts.
                if (type.equals("1")) {
                    for (int j = 0; j < mInts.size(); j++) {
                        if (mInts.get(j) == position) {
                            String s = mMap.get(position);
                            if (!s.equals("?")) {
                                // The removed letter goes to the end of the pool, and the slot
                                // goes back to "?".
                                list1.add(s);
                                mMap.put(position, "?");
                                // Example for code "4": with mMap {0:a,1:p,2:p,3:l,4:?}, clicking
                                // slot 3 puts "l" back in the pool, and the row and answer become
                                // a,p,p,?,? and "app??".
                                int size = mMap.size();
                                list.clear();
                                answer = "";
                                for (int i = 0; i < size; i++) {
                                    list.add(mMap.get(i));
                                    answer += mMap.get(i);
                                }
                                // Both rows changed, so both layouts are told to redraw from their
                                // lists.
                                mIdFlowlayout1.onChanged();
                                mIdFlowlayout.onChanged();
                            }

                        }
                    }

                }


                return true;
            }
        });

        mIdFlowlayout1.setMaxSelectCount(1);
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(list1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // From here on, getView highlights by mInts and slot clicks are enabled.
                type = "1";
                int selectedCount = mInts.size();
                for (int j = 0; j < selectedCount; j++) {
                    int pos = mInts.get(j);

                    // Scans the editable positions in recorded order and fills the first one still
                    // showing "?"; if none is empty, the click changes nothing.
                    if (mMap.get(pos).equals("?")) {
                        // Example for code "3": with all five slots "?", clicking pool tag 0 ("a")
                        // fills slot 0 and gives answer "a????".
                        mMap.put(pos, list1.get(position));
                        int size = mMap.size();
                        list.clear();
                        answer = "";
                        for (int i = 0; i < size; i++) {
                            list.add(mMap.get(i));
                            answer += mMap.get(i);
                        }
                        // The tag is removed by index only after it has been read at the line
                        // above, and the row is already rebuilt by then.
                        list1.remove(position);
                        mIdFlowlayout.onChanged();
                        mIdFlowlayout1.onChanged();
                        // Stops after one slot, so a single pool click fills at most one slot.
                        break;
                    }
                }
                return true;
            }
        });
    }

    //上一题
    @OnClick(R.id.last)
    public void onViewClicked() {
        // Steps back one question unless on the first. count and num drop together, and the
        // previous question is redrawn by iniView from its built-in data, not from the saved
        // snapshots.
        if (num != 1) {
            num--;
            count--;
            type = "0";
            // The player and timer are released before iniView, as in the forward path, so an
            // audio question gets a new player and timer.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            mSure.setText("下一题");
            iniView();
            mYiwancheng.setText(num + "");

        }
    }

    /**
     * Redraws question num from the snapshots stored by the sure handler. mIntsByNum must already
     * hold an entry for num, and codes 13 to 16 restore only mInts and change no views.
     */
    private void iniView1() {

        String type = mTypeList.get(count);
        mInts.clear();
        // Copies the saved positions into mInts rather than replacing the list, because the
        // adapters read the field mInts.
        mInts.addAll(mIntsByNum.get(num));
        switch (type) {
            case "1":
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                xuanci(mListByNum.get(num));
                break;
            case "2":
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                xuanci(mListByNum.get(num));

                break;
            case "3":
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                // Slot questions get back their saved slot row, pool and index map, in the same
                // argument order as iniView uses.
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "4":
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "5":
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "6":
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "7":
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                paixu(mListByNum.get(num));
                break;
            case "8":
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "9":
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "10":
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            case "11":
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                buquan(mList1ByNum.get(num), mListByNum.get(num), mMapByNum.get(num));
                break;
            // Code "12" is rebuilt from literal words, shown through xuanci with empty text,
            // instead of being read from a snapshot.
            case "12":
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
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.VISIBLE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mNeirong.setText("");
                xuanci(mList);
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
     * Ordering mode: clicking a word in mIdFlowlayout moves it to the end of the picked row in
     * mIdFlowlayout1, and clicking a picked word moves it back to the end of list. answer is
     * always the picked words concatenated in order.
     */
    private void paixu(List<String> list) {
        type = "0";
        // A new local list (shadowing the field mList1) for each call, so the picked order belongs
        // to this call's adapters and is not kept in the field.
        List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The word is read before it is removed, because remove shifts later indices down.
                mList1.add(list.get(position));
                list.remove(position);
                // Example for code "7": picking "harmless" and then "alter" gives answer
                // "harmlessalter" and leaves four tags in the pool.
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer += mList1.get(i);
                }
                mIdFlowlayout.onChanged();
                mIdFlowlayout1.onChanged();
                return true;
            }
        });

        mIdFlowlayout1.setMaxSelectCount(1);
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(mList1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci1, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning a word puts it at the end of the pool, not at its original position.
                list.add(mList1.get(position));
                mList1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                // answer is recomputed from what is still picked; removing every picked word makes
                // it "" again, which the sure handler rejects.
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer += mList1.get(i);
                }
                return true;
            }
        });
    }

    /**
     * Requests the question list for this round with uid, class id and id. A wait dialog is shown
     * until the response arrives, and it is hidden whatever the result.
     */
    private void getCGList() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCGList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setXueshengchuangguanid(id);
        mPresenterClass.getCGList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ZuoyeTixingBean>>>() {
            @Override
            public void success(ApiResult<List<ZuoyeTixingBean>> data) {
                hideWaitDialog();
                // Only result "0" stores data; any other result is silently ignored.
                if (data.getResult().equals("0")) {
                    // Appends rather than replaces, so each successful call adds to the earlier
                    // entries.
                    mTixingBeanList.addAll(data.getDataList());
                    guoguanNum = data.getNumber();


                }
            }
        });

    }

    /**
     * Submits one answer. When the result is "0" it snapshots the current question and advances
     * count and num as the sure handler does; otherwise it toasts the server's note.
     */
    private void saveUserCGTiku(String id, String type, String answer, List<LianxianBean> lianxianBeans) {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("saveUserCGTiku");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(type);
        mBaseReq.setAnswer(answer);
        // Only type "15" sends the recorded connections; every other type sends an empty list, so
        // the field is always present in the request.
        if (type.equals("15")) {
            mBaseReq.setLianxianList(lianxianBeans);
        } else {
            List<LianxianBean> mLianxianBeans = new ArrayList<>();
            mBaseReq.setLianxianList(mLianxianBeans);
        }

        mPresenterClass.saveUserCGTiku(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    mList1ByNum.put(num, mList1);
                    mListByNum.put(num, mList);
                    mMapByNum.put(num, mMap);
                    mIntsByNum.put(num, mInts);
                    count++;
                    num++;
                    // At num 16 the counters still advance but no question is drawn, unlike the
                    // sure handler, which also draws the sixteenth question.
                    if (num < 16) {
                        mYiwancheng.setText(num + "");
                        iniView();
                    }

                } else {
                    AppToast.showCenterText(data.getResultNote());
                }

            }
        });
    }

    /**
     * 初始化音频
     *
     * @param url
     */
    private void iniYinpin(String url) {
        // Reuses the player if one exists, resets it and prepares the audio. It then shows the
        // duration, starts a 50 ms timer that copies the position into the SeekBar, and wires the
        // seek and completion listeners.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // A reused player must be reset before setDataSource can be called on it again.
        mediaPlayer.reset();// 把各项参数恢复到初始状态
        try {
            mediaPlayer.setDataSource(this, Uri.parse("http://media.example/20180829_719959fab598bf30b0575b4a7fb0c0eb11522.mp3"));
            // prepare() is synchronous, so this call blocks until the source is ready or throws.
            mediaPlayer.prepare();//进行缓冲
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getDuration returns milliseconds, which formatTime turns into mm:ss, and the SeekBar max
        // uses the same unit so progress maps straight to playback position.
        mShijian.setText(formatTime(mediaPlayer.getDuration()));
        mProgress.setMax(mediaPlayer.getDuration());//設置SeekBar的最大值和视频时长关联
        //更新SeekBar
        timer = new Timer();
        // The task runs on the Timer's own thread with no initial delay and then every 50 ms.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Updates are skipped while the user drags the thumb, so the thumb does not jump
                // back to the playback position.
                if (!isSeekBarChanging) {
                    mProgress.setProgress(mediaPlayer.getCurrentPosition());
                }
            }
        }, 0, 50);

        mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);

        //设置SeekBar拖动监听
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the timer's own setProgress calls pass fromUser false and
                // leave playback alone.
                if (fromUser) {
                    // A drag always seeks and starts playback, even if the player was paused.
                    mediaPlayer.seekTo(progress);
                    mediaPlayer.start();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // seekBar被长按时调用
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekBar长按离开时调用
                isSeekBarChanging = false;
            }
        });
        //设置播放监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // When playback ends, the bar returns to 0 and the play icon is restored so the next
            // tap starts again.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // 当播放完毕后进行的操作
                mProgress.setProgress(0);
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;

            }
        });

    }

    /**
     * Formats a millisecond count as minutes and seconds by treating it as a Date offset; for
     * example, 95000 gives "01:35".
     */
    private String formatTime(int length) {
        Date date = new Date(length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String totaltime = simpleDateFormat.format(date);
        return totaltime;
    }

    /**
     * Stops the progress timer and releases the player when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Pauses playback and restores the play icon when the activity leaves the foreground; the
     * timer keeps its schedule.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {//正在播放
                mediaPlayer.pause();//暂停播放
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;
            }
        }

    }

    /**
     * Connection mode: it shows list in mIdFlowlayout, and each tag click records the position,
     * appends a LianxianBean with fixed question and answer ids, and removes that word so it
     * cannot be clicked twice.
     */
    private void lianxian(List<String> list) {
        // Clearing the connections here makes each type "15" question start with nothing recorded.
        mLianxianBeans.clear();
        type = "0";
        List<String> strings = new ArrayList<>();
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                if (type.equals("1")) {
                    if (mInts.get(0) == position) {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                } else {
                    tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                    tv.setText(s);

                }
                return tv;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = "0";
                mInts.clear();
                mInts.add(position);
                // One bean is added per click, so the number of connections equals the number of
                // words removed from list.
                LianxianBean mLianxianBean = new LianxianBean();
                mLianxianBean.setAnswerid("答案");
                mLianxianBean.setQuestionid("问题");
                mLianxianBeans.add(mLianxianBean);
                // list is the shared mList, so the removal also shrinks the list that the sure
                // handler stores in mListByNum.
                list.remove(position);
                mIdFlowlayout.onChanged();
                return true;
            }
        });
    }

    /**
     * Requests the round result and decides the dialog. It reads the minimum, correct and total
     * counts, works out the wrong count as total minus correct, and shows success when correct
     * reaches the minimum.
     */
    private void getUserCGResult() {
        //uid	用户ID	闯关ID id	闯关ID	方法标识 cmd
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserCGResult");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setXueshengchuangguanid(id);
        mBaseReq.setNextid(nextId);
        mPresenterClass.getUserCGResult(toJson(mBaseReq), new IViewSuccess<ChuangguanJieguoBean>() {
            @Override
            public void success(ChuangguanJieguoBean data) {
                if (data.getResult().equals("0")) {
                    zuihshaoNum = data.getNumber();
                    zhengqueNum = data.getRight();
                    zongNum = data.getZong();
                    cgtype = data.getType();
                    // A missing score leaves jifen at its previous value, which starts as "".
                    if (data.getScore() != null) {
                        jifen = data.getScore();
                    }
                    // This local num shadows the question counter. Integer.parseInt throws if any
                    // of the three strings is null or not a number.
                    int num = Integer.parseInt(zuihshaoNum);
                    int num1 = Integer.parseInt(zhengqueNum);
                    int num2 = Integer.parseInt(zongNum);
                    int num3 = num2 - num1;
                    // Example: total "10", correct "7", minimum "6" gives 3 wrong, and since 7 >=
                    // 6 the success dialog shows 10, 7 and 3 with requirement 6.
                    if (num1 >= num) {
                        showDialogSucess("共" + zongNum + "题\n" + "正确：" + zhengqueNum + "题\n" + "错误: " + num3 + "题", zuihshaoNum);
                    } else {
                        showDialogFail("共" + zongNum + "题\n" + "正确：" + zhengqueNum + "题\n" + "错误: " + num3 + "题", zuihshaoNum);
                    }

                }

            }
        });

    }

    /**
     * Fills the shared dialog with a newly inflated failure layout. "再试一次" dismisses it and closes
     * this screen, and "去学习" opens QuanbukechengActivity before closing.
     */
    @Override
    public void showDialogFail(String content, String num) {

        if (mDialog == null) {

            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout3, null);
        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content_tv);
        TextView yaoqiu = view.findViewById(R.id.yaoqiu);
        // num here is the minimum correct count, shown as the pass requirement.
        yaoqiu.setText("闯关成功要求：至少正确" + num + "题");
        tv_title.setText("本次闯关失败，请继续努力！");
        TextView tv_try = view.findViewById(R.id.try_again);
        TextView tv_else = view.findViewById(R.id.elseKe);
        tv_try.setText("再试一次");
        tv_else.setText("去学习");
        tv_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        tv_else.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(QuanbukechengActivity.class);
                mDialog.dismiss();
                finish();
            }
        });
        tv_content.setText(content);

        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is 80% of the screen width; for example, a 1080-pixel screen gives 864.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8); // 宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        mDialog.show();
    }

    /**
     * Fills the shared dialog with the success layout and hides the second button. Its "下一关"
     * button opens JingxiActivity only when cgtype is "1", then dismisses the dialog and closes
     * this screen in every case.
     */
    @Override
    public void showDialogSucess(String content, String num) {

        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout3, null);
        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content_tv);
        tv_title.setText("恭喜你，闯关闯关！");
        TextView tv_try = view.findViewById(R.id.try_again);
        TextView tv_else = view.findViewById(R.id.elseKe);
        TextView yaoqiu = view.findViewById(R.id.yaoqiu);
        yaoqiu.setText("闯关成功要求：至少正确" + num + "题");
        tv_try.setText("下一关");
        tv_else.setVisibility(View.GONE);
        tv_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cgtype is "" until getUserCGResult has succeeded, so when this dialog comes from
                // the sure handler the button only closes the screen.
                if (cgtype.equals("1")) {
                    Intent intent = new Intent(getApplication(), JingxiActivity.class);
                    // The score is passed under the extra name "num".
                    intent.putExtra("num", jifen);
                    startActivity(intent);
                }
                mDialog.dismiss();
                finish();
            }
        });

        tv_content.setText(content);

        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8); // 宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        mDialog.show();
    }

}
