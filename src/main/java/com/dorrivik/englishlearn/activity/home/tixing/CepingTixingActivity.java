/*
 * Runs a class placement test. It fetches the questions for the class id passed in the intent,
 * shows them one at a time, grades each answer on the device, and at the end either registers the
 * user and counts down to the payment screen or shows a failure dialog. iniView reads the question
 * at index count and uses its type code to choose which image, audio, passage and tag panels are
 * visible and which input builder fills them. Each builder (xuanci, buquan, paixu, lianxian,
 * iniTypian) writes the user's current choice into the shared answer field, or for matching into
 * mLianxianBeans and list1. The sure button checks that field, grades it with panduan or
 * panduanPx, advances count and num, and calls iniView again. Audio questions share one
 * MediaPlayer and a Timer that drives the SeekBar; both are released on each advance and in
 * onDestroy.
 */
package com.dorrivik.englishlearn.activity.home.tixing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.PayActivity;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.LianxianDaanBean;
import com.dorrivik.englishlearn.bean.home.CepingBean;
import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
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

/**
 * Description: 测评题型
 */
public class CepingTixingActivity extends BaseActivity {
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    /**
     * One player is reused across audio questions. iniYinpin creates it lazily, and it is released
     * and set to null on each submit and in onDestroy, so every use first checks for null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Grid adapter for image-choice questions (type "7"), rebuilt by iniTypian for each such
     * question.
     */
    private SelectableAdapter<String> mAdapter;
    /**
     * "0" means no tag has been tapped in the current input; tap listeners set it to "1". In
     * xuanci it switches getView to highlighting mInts.get(0). In buquan it switches getView from
     * collecting blank positions to highlighting them, and it enables the tap-to-clear listener.
     */
    private String type = "0";
    private Dialog mDialog;
    private Dialog mDialog2,mDialog3;
    private PresenterHome mPresenterHome;
    private String id;
    private String uid;
    private String banjiId;
    /**
     * Choice strings of the current question. It feeds mIdFlowlayout in xuanci, lianxian and
     * paixu, and it is the word bank in mIdFlowlayout1 for buquan, which removes words as they are
     * placed.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();
    /**
     * Answer items of a matching question. lianxian removes an item when it is matched, so index i
     * here always lines up with tag position i in mList.
     */
    private List<LianxianABean> mLianxianABeans=new ArrayList<>();
    private List<LianxianQBean> mLianxianQBeans=new ArrayList<>();
    /**
     * "1" when matching prompts are images (lianxiantype 1 or 3), "2" when they are audio
     * (lianxiantype 2 or 4). lianxian reads it to load the next prompt.
     */
    private String lianxianType="";
    /**
     * Number of answer items when the matching question loads. Submit requires mLianxianBeans to
     * reach this size, so every answer item must have been matched once.
     */
    private int lianxianNum=0;
    /**
     * Zero-based index into mTixingBeanList of the current question. num is the one-based number
     * shown; both are incremented together on submit, so num == count + 1 while a question is
     * shown.
     */
    int count = 0;
    int num = 1;
    /**
     * Type code of the current question, "1" to "16", taken from the bean. Before the list loads
     * it is "0", so submit falls to the default branch and, with an empty answer, only shows a
     * toast.
     */
    private String txtype = "0";
    /**
     * The user's current answer as text, built by the input builders and cleared by iniView. For
     * fill-in questions a remaining "_" means a blank is still empty, and submit refuses it.
     */
    private String answer = "";
    /**
     * Media address of the question, used for the image or audio. A question whose url is null
     * keeps the previous question's value.
     */
    private String url;
    /**
     * Maps each position of the fill-in template to its current piece; "_" marks an empty blank.
     * Keys are 0..n-1 with no gaps (iniView fills them in order), which the rebuild loops rely on
     * when they walk 0..size-1 to form answer.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * In xuanci and lianxian this holds the one tapped position. In buquan it holds the template
     * positions that started as "_", collected on first render, which the bank listener fills in
     * list order.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Template pieces (question1) of a fill-in question, shown in mIdFlowlayout and rebuilt from
     * mMap after every placement.
     */
    private List<String> mList1 = new ArrayList<>();
    /**
     * All questions returned by the server, in the order they are asked; count indexes it.
     */
    private List<CepingBean> mTixingBeanList = new ArrayList<>();
    /**
     * Pass threshold from the server response. At the end it is parsed with Integer.parseInt and
     * compared with zhengque.
     */
    private String guoguanNum = "0";
    /**
     * Total number of questions, set once the list loads; submit stops advancing when num passes
     * it.
     */
    int znum;
    /**
     * Pairs recorded by matching taps, one per tap, each with the chosen answer id and the prompt
     * id current at that moment.
     */
    private List<LianxianBean> mLianxianBeans=new ArrayList<>();
    /**
     * "1" only after the current audio's onPrepared fires. The play button refuses to act until
     * then, and iniView resets it to "0" for each question.
     */
    private String isBofang = "0";
    /**
     * Index in mLianxianQBeans of the prompt the next matching tap is paired with; each tap
     * advances it by one.
     */
    private int lianxi = 0;
    /**
     * Answer texts in the order the user matched them. panduanPx compares them position by
     * position with the question's answer key.
     */
    final List<String> list1 = new ArrayList<>();
    private String zuihshaoNum="";
    private String zhengqueNum="";
    private String zongNum="";
    private String cgtype="";
    private String jifen="";
    /**
     * Countdown timer for the success dialog, separate from the audio timer. It is created and
     * scheduled in startTimer and cancelled in stopTimer.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Ticks already counted in the countdown. It is static, so its value is shared by every
     * instance of this activity; stopTimer resets it to 0.
     */
    private static int count1 = 0;
    /**
     * Milliseconds before the first countdown tick and between ticks.
     */
    private static int delay =1000; //1s
    private static int period =1000; //1s
    final private static int UPDATE_TEXTVIEW = 0;
    /**
     * Receives countdown ticks from the timer thread and runs the label update on the main thread,
     * because views may only be touched there.
     */
    private Handler mHandler = null;
    /**
     * While true, the countdown task keeps sleeping in one-second steps before counting the tick.
     */
    private boolean isPause = false;
    private boolean isStop = true;
    /**
     * Id of the current question, refreshed by iniView.
     */
    private String tkId ;
    /**
     * Running counts of correct and wrong answers. They are shown in the result dialogs, and
     * zhengque is checked against guoguanNum.
     */
    private int zhengque = 0;
    private int cuowu = 0;
    /**
     * Drives the audio SeekBar every 50 ms. iniYinpin cancels the old one before making a new one
     * so only one updater runs.
     */
    Timer timer;
    /**
     * Filled from the registration response and passed to PayActivity when the countdown ends.
     */
    private String orderid = "";//订单id
    private String ordernum = "";//订单号
    /**
     * Amount passed in the intent and sent as the order amount in xianShangBaoMing.
     */
    private String money;
    /**
     * True while the user drags the SeekBar, so the timer stops overwriting the thumb position.
     */
    private boolean isSeekBarChanging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceping_xuanci);
        ButterKnife.bind(this);

        // Created on the main thread, so messages sent from the countdown TimerTask are handled on
        // the main looper.
        mHandler = new Handler() {

            @Override
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        // The label counts down 3, 2, 1. Ticks arrive with count1 at 0, 1 and 2,
                        // and the fourth tick, with count1 at 3, calls stopTimer, which opens the
                        // payment page. tv_sure is assigned in showDialog(String) before the first
                        // tick, which startTimer delays by one second.
                        if (count1<3){
                            int a = 3 - count1;
                            tv_sure.setText(a+"秒后自动跳转至付款页");
                        }else {
                            stopTimer();
                        }
                        break;

                    default:
                        break;
                }
            }
        };


    }

    /**
     * Reads the user and class ids and the intent extras, then starts loading the questions. The
     * extra "id" is sent to the server as banjiid in both requests here.
     */
    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "评测");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        mPresenterHome = new PresenterHome();
        getCGList();
    }

    /**
     * Handles the play/pause button and the submit button, which grades the current question and
     * moves on or finishes the test.
     */
    @OnClick({R.id.bofang, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bofang:
                // Playback is allowed only after the async prepare has finished. Before that, the
                // player is in a state where start would not play.
                if (isBofang.equals("1")) {
                    //点击播放
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            isSeekBarChanging = false;
                            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        } else {
                            mediaPlayer.start();
                            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                        }
                    }
                } else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }
                break;
            case R.id.sure:
                // Both branches save the current lists under num, release the audio, grade while
                // count still points at the answered question, then advance. With znum 10 and
                // guoguanNum "6", six or more correct answers after the tenth question lead to
                // registration, and five or fewer lead to the failure dialog.
                if (!txtype.isEmpty()) {
                    isSeekBarChanging =false;
                    switch (txtype) {
                        case "15":
                            if (!mLianxianBeans.isEmpty()&&mLianxianBeans.size()!=0) {
                                // Every answer item must be matched before grading; a partly
                                // matched question shows a toast and stays.
                                if (mLianxianBeans.size() == lianxianNum) {
                                    if (mediaPlayer != null) {
                                        // Releasing here means the next audio question gets a new
                                        // player from iniYinpin, and cancelling the timer stops it
                                        // from reading the released player.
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
                                    Log.i("an", answer);
                                    // Grades before count++ because panduanPx reads the key from
                                    // mTixingBeanList.get(count).
                                    panduanPx();
                                    count++;
                                    num++;
                                    if (num <= znum) {
                                        mYiwancheng.setText("" + num);
                                        type = "0";
                                        iniView();
                                        // On the last question the button label changes to finish;
                                        // on any earlier question it stays as next.
                                        if (num == znum) {
                                            mSure.setText("完成");
                                        } else {
                                            mSure.setText("下一题");
                                        }

                                    } else {
                                        // All questions are answered: num is znum + 1 here.
                                        int a = Integer.parseInt(guoguanNum);
                                        if (zhengque >= a) {
                                            xianShangBaoMing();
                                        } else {
                                            showDialogFail("共" + znum + "题\n正确：" + zhengque + " 题\n错误：" + cuowu + " 题");
                                        }
                                    }
                                } else {
                                    AppToast.showCenterText("请填写完整");
                                }

                            } else {
                                AppToast.showCenterText("请选择答案");
                            }
                            break;
                        default:
                            if (!answer.isEmpty()) {
                                // A remaining "_" means a blank in a fill-in question is still
                                // empty.
                                if (!answer.contains("_")) {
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
                                    Log.i("an", answer);
                                    // Grades before count++ because panduan reads the key of the
                                    // question at count.
                                    panduan(answer);
                                    count++;
                                    num++;
                                    if (num <= znum) {
                                        mYiwancheng.setText("" + num);
                                        type = "0";

                                        if (num == znum) {
                                            mSure.setText("完成");
                                        } else {
                                            mSure.setText("下一题");
                                        }
                                        iniView();
                                    } else {
                                        int a = Integer.parseInt(guoguanNum);
                                        if (zhengque >= a) {
                                            xianShangBaoMing();
                                        } else {
                                            showDialogFail("共" + znum + "题\n正确：" + zhengque + " 题\n错误：" + cuowu + " 题");
                                        }
                                    }
                                } else {
                                    AppToast.showCenterText("请填写完整");
                                }
                            } else {
                                AppToast.showCenterText("请选择答案");
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Shows the question at index count. It clears the previous answer and selection, sets panel
     * visibility for the type code, loads the image or audio, and hands the choices to the
     * matching input builder. A type code outside "1" to "16" leaves the previous layout and input
     * in place.
     */
    private void iniView() {
        isBofang = "0";
        // url is only overwritten when the question has one, so a question with a null url keeps
        // the previous question's media address.
        txtype = mTixingBeanList.get(count).getType();
        tkId = mTixingBeanList.get(count).getId();
        if (mTixingBeanList.get(count).getUrl() != null) {
            url = mTixingBeanList.get(count).getUrl();
        }

        mYiwancheng.setText("" + num);
        // Clearing the shared selection and answer keeps a choice from the previous question from
        // being submitted for this one.
        mInts.clear();
        answer = "";
        switch (txtype) {
            // Image with single-choice word tags.
            case "1":  //看图猜词
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                xuanci(mList);

                //选词
                break;
            // Audio with single-choice word tags.
            case "2": //听音选词
                //选词
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }

                //音频
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                iniYinpin(url, mTixingBeanList.get(count).getTime());

                xuanci(mList);
                break;
            // Fill-in: the template pieces go in mIdFlowlayout with "_" for blanks, the word bank
            // goes in mIdFlowlayout1, and mMap tracks what each position holds. The same setup
            // repeats for types 4 to 6 and 8 to 12, which differ only in showing an image or
            // audio.
            case "3": //看图补全单词
                //选词
                mList.clear();
                mList1.clear();
                mMap.clear();
                mInts.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                //题目
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                // Seeds mMap with positions 0..n-1 in template order; the rebuild loops in buquan
                // depend on this contiguous numbering.
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            case "4": //看图句子补全
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                //补全
                buquan(mList1, mList, mMap);
                break;
            case "5": //听音补全单词
                mList.clear();
                mList1.clear();
                mMap.clear();

                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1, mList, mMap);
                break;
            case "6": //听音句子补全
                mList.clear();
                mList1.clear();
                mMap.clear();

                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1, mList, mMap);
                break;
            // Audio with a grid of candidate images. The answer becomes the chosen image's
            // address, and panduan compares only the part after the last "/".
            case "7": //听音识字
                //选词
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }

                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.GONE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.VISIBLE);
                //题目
                mWenti.setVisibility(View.GONE);

                iniYinpin(url, mTixingBeanList.get(count).getTime());

                iniTypian(mList);
                break;
            case "8": //图文识别
                mList.clear();
                mList1.clear();
                mMap.clear();
                mInts.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);

                //填空
                buquan(mList1, mList, mMap);
                break;
            case "9": //图文补全
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);

                //填空
                buquan(mList1, mList, mMap);
                break;
            case "10": //音文识别
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                iniYinpin(url, mTixingBeanList.get(count).getTime());

                //填空
                buquan(mList1, mList, mMap);
                break;
            case "11": //音文补全
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }

                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                iniYinpin(url, mTixingBeanList.get(count).getTime());

                //填空
                buquan(mList1, mList, mMap);
                break;
            case "12": //文字识别
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);

                //填空
                buquan(mList1, mList, mMap);
                break;
            // Reading passage with one question and single-choice options.
            case "13": //阅读理解
                //一篇文章一个题目
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.VISIBLE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.VISIBLE);
                mWenti.setText(mTixingBeanList.get(count).getQuestion());
                mNeirong.setText(mTixingBeanList.get(count).getTigan());

                //选词
                xuanci(mList);
                break;
            case "14":  //视听说
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.VISIBLE);
                mWenti.setText(mTixingBeanList.get(count).getQuestion());
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                xuanci(mList);
                //选词
                break;
            // Matching: each prompt (image or audio) is shown in turn, and the user taps the
            // answer tag that belongs to it.
            case "15": //连线
                mList.clear();
                lianxianNum=0;
                mLianxianABeans.clear();
                mLianxianQBeans.clear();
                if (mTixingBeanList.get(count).getLianxianQList() != null && !mTixingBeanList.get(count).getLianxianQList().isEmpty()) {
                    mLianxianQBeans.addAll(mTixingBeanList.get(count).getLianxianQList());
                }
                if (mTixingBeanList.get(count).getLianxianAList() != null && !mTixingBeanList.get(count).getLianxianAList().isEmpty()) {
                    mLianxianABeans.addAll(mTixingBeanList.get(count).getLianxianAList());
                    lianxianNum=mLianxianABeans.size();
                }
                //选词
                for (int i = 0; i < mLianxianABeans.size(); i++) {
                    mList.add(mLianxianABeans.get(i).getDaan());
                }
                // Any lianxiantype other than "1" to "4" sets no layout and builds no input for
                // this question.
                switch (mTixingBeanList.get(count).getLianxiantype()) {
                    case "1":case "3":
                        lianxianType="1";
                        mYingpinLl.setVisibility(View.GONE);
                        mTupian.setVisibility(View.VISIBLE);
                        mNeirong.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        mIdFlowlayout.setVisibility(View.VISIBLE);
                        mIdFlowlayout1.setVisibility(View.GONE);
                        mGridview.setVisibility(View.GONE);
                        //题目
                        mWenti.setVisibility(View.GONE);
                        // Only the first prompt is shown now; lianxian loads each later prompt
                        // after a match.
                        if (!mLianxianQBeans.isEmpty()){
                            Glide.with(getApplication()).load(mLianxianQBeans.get(0).getWenti()).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                        }
                        lianxian(mList);
                        break;
                    case "2":case "4":
                        lianxianType="2";
                        mYingpinLl.setVisibility(View.VISIBLE);
                        mTupian.setVisibility(View.GONE);
                        mNeirong.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        mIdFlowlayout.setVisibility(View.VISIBLE);
                        mIdFlowlayout1.setVisibility(View.GONE);
                        mGridview.setVisibility(View.GONE);
                        //题目
                        mWenti.setVisibility(View.GONE);
                        if (!mLianxianQBeans.isEmpty()){
                            iniYinpin(mLianxianQBeans.get(0).getWenti(), mLianxianQBeans.get(0).getTime());
                        }

                        lianxian(mList);
                        break;
                }
                break;
            // Ordering: words move from the pool to a sequence row, and answer is the words joined
            // in the picked order.
            case "16": //排序
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }

                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                //题目
                mWenti.setVisibility(View.GONE);

                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);

                paixu(mList);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a single-choice tag row. A tap stores the position in mInts and the tapped text in
     * answer, so the last tap before submit is the answer. removeAllViews drops tags left from the
     * previous question.
     */
    private void xuanci(final List<String> list) {
        type = "0";
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                // After a tap, getView highlights the tapped position and draws the others plain.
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

        };
        mIdFlowlayout.setAdapter(tagAdapter);
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = "1";
                mInts.clear();
                mInts.add(position);
                answer = list.get(position);
                return true;
            }
        });

    }

    /**
     * Builds a fill-in question. list holds the template pieces shown in mIdFlowlayout, list1 is
     * the word bank in mIdFlowlayout1, and mMap holds what each template position contains.
     * Tapping a bank word fills the first empty blank; tapping a filled blank returns its word to
     * the bank. Both taps rebuild list and answer from mMap.
     */
    private void buquan(final List<String> list, final List<String> list1, final HashMap<Integer, String> mMap) {
        type = "0";
        mIdFlowlayout.setMaxSelectCount(1);
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                // Until the first bank tap (type "0"), rendering records every "_" position in
                // mInts and highlights it. Afterwards the positions in mInts are highlighted
                // whether filled or not.
                if (!type.equals("0")) {

                    int a = mInts.size();
                    for (int i = 0; i < a; i++) {
                        if (mInts.get(i) == position) {

                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                            tv.setText(s);
                            return tv;

                        } else {

                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                            tv.setText(s);
                        }
                    }
                    return tv;
                } else {
                    if (s.equals("_")) {
                        mInts.add(position);
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                    return tv;
                }
            }

        };
        mIdFlowlayout.setAdapter(tagAdapter);
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clearing blanks is only possible after a word has been placed. Only positions in
                // mInts are blanks, so fixed template pieces cannot be removed.
                if (type.equals("1")) {
                    int n = mInts.size();

                    for (int q = 0; q < n; q++) {
                        if (mInts.get(q) == position) {

                            String s = mMap.get(position);
                            // For template ["c","a","t"] with blank 1 filled by "a" and bank
                            // ["o"], tapping position 1 sets the slot back to "_", makes the bank
                            // ["o","a"], and makes answer "c_t", which submit rejects.
                            if (!s.equals("_")) {

                                list1.add(s);
                                mMap.put(position, "_");
                                int a = mMap.size();

                                list.clear();
                                answer = "";
                                for (int i = 0; i < a; i++) {
                                    list.add(mMap.get(i));
                                    answer = answer  + mMap.get(i);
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
        mIdFlowlayout1.setMaxSelectCount(1);
        TagAdapter tagAdapter1 = new TagAdapter<String>(list1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }

        };
        mIdFlowlayout1.setAdapter(tagAdapter1);
        // Fills the blanks in mInts order. The first position whose mMap value is still "_"
        // receives the tapped word, which then leaves the bank. If every blank is filled, the tap
        // changes nothing.
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = "1";

                int n = mInts.size();
                for (int q = 0; q < n; q++) {
                    int s1 = mInts.get(q);

                    // For template ["c","_","t"], mInts [1] and bank ["a","o"], tapping "a" sets
                    // mMap to {0:c, 1:a, 2:t}, list to c,a,t, answer to "cat", and bank to ["o"].
                    if (mMap.get(s1).equals("_")) {
                        mMap.put(s1, list1.get(position));
                        int a = mMap.size();

                        list.clear();
                        answer = "";
                        for (int i = 0; i < a; i++) {
                            list.add(mMap.get(i));
                            answer = answer  + mMap.get(i);
                        }

                        list1.remove(position);
                        mIdFlowlayout.onChanged();
                        mIdFlowlayout1.onChanged();
                        return true;

                    } else {
                        continue;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Builds an ordering question with a local picked list; the name shadows the field mList1,
     * which this method leaves untouched. Tapping a pool word appends it to the picked row;
     * tapping a picked word sends it back to the end of the pool. After each tap, answer is the
     * picked words joined without separators.
     */
    private void paixu(final List<String> list) {
        type = "0";

        final List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(s);
                return tv;
            }

        };
        mIdFlowlayout.setAdapter(tagAdapter);
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mList1.add(list.get(position));
                list.remove(position);
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer = answer + mList1.get(i);
                }
                mIdFlowlayout.onChanged();
                mIdFlowlayout1.onChanged();
                return true;
            }
        });


        mIdFlowlayout1.setMaxSelectCount(1);
        TagAdapter tagAdapter1 = new TagAdapter<String>(mList1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci1, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }

        };
        mIdFlowlayout1.setAdapter(tagAdapter1);
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                list.add(mList1.get(position));
                mList1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer = answer + mList1.get(i);
                }
                return true;
            }
        });

    }

    /**
     * Requests the question list for this class. On result "0" it stores the questions, the pass
     * threshold and the total, then shows the first question (count is still 0). Any other result
     * only hides the wait dialog.
     */
    private void getCGList() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getBanJiCePing");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(id);

        mPresenterHome.getBanJiCePing(toJson(mBaseReq), new IViewSuccess<ApiResult<List<CepingBean>>>() {
            @Override
            public void success(ApiResult<List<CepingBean>> data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    mTixingBeanList.addAll(data.getDataList());
                    guoguanNum = data.getNumber();
                    znum = mTixingBeanList.size();
                    mZong.setText("/" + znum);
                    iniView();
                }

            }
        });
    }

    /**
     * Loads one audio clip into the shared player and wires up the SeekBar. reset returns a reused
     * player to the idle state, where setDataSource is allowed. isBofang turns "1" only when the
     * async prepare completes.
     */
    private void iniYinpin(String url, String time) {
        //播放
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            //异步准备
            mediaPlayer.prepareAsync();
            //设置播放准备完成事件
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isBofang = "1";
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

        // time is treated as milliseconds, the same unit as getCurrentPosition, so it sets both
        // the SeekBar maximum and the duration label. For example, "95000" shows "01:35".
        if (time != null && !time.isEmpty()) {
            mShijian.setText(formatTime((int) Long.parseLong(time)));
            mProgress.setMax((int) Long.parseLong(time));
        }


        // Cancelling the previous timer keeps exactly one task updating the SeekBar when a new
        // clip loads.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override

            public void run() {

                // Skipped while the user drags, so the thumb is not pulled back. Exceptions from
                // the player, for example after it has been released, are caught inside the task.
                if (!isSeekBarChanging) {

                    try {

                        mProgress.setProgress(mediaPlayer.getCurrentPosition());

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

        }, 0, 50);
        // 设置自己need的颜色
        mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Only user drags (b true) seek and resume playback; the timer's own setProgress
                // calls do not trigger playback.
                if (b) {

                    //滑动时的操作

                    mediaPlayer.seekTo(i);

                    mediaPlayer.start();
                }

            }

            @Override

            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;


            }

            @Override

            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;

            }

        });
        // At the end of the clip, the bar rewinds to 0 and the button shows the play icon again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mProgress.setProgress(0);
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));

                isSeekBarChanging = false;
            }
        });
    }


    /**
     * Formats milliseconds as minutes and seconds with "mm:ss". Hours are not shown, so 3,600,000
     * ms displays "00:00".
     */
    private String formatTime(int length) {
        Date date = new Date(length);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        String totaltime = sdf.format(date);
        return totaltime;
    }

    /**
     * Stops the SeekBar timer and frees the audio player when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();//取消任务
            timer = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }


    }

    /**
     * Pauses audio when the screen leaves the foreground and shows the play icon, so the button
     * state matches the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && (mediaPlayer.isPlaying())) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
    }

    @OnClick(R.id.jifen)
    public void onViewClicked() {
    }

    /**
     * Builds a matching question. Each tap pairs the tapped answer with the prompt at lianxi,
     * records the pair, and moves the answer text from the pool into list1. It then removes the
     * tapped item from both the pool and mLianxianABeans so their positions stay aligned, and
     * shows the next prompt while one remains.
     */
    private void lianxian(final List<String> list) {
        mLianxianBeans.clear();
        type="0";
        lianxi=0;
        list1.clear();
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        TagAdapter tagAdapter = new TagAdapter<String>(list) {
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

        };
        mIdFlowlayout.setAdapter(tagAdapter);
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                type = "0";
                mInts.clear();
                mInts.add(position);

                // With prompts Q0 and Q1 and answers A and B, tapping B records (B, Q0), makes
                // list1 ["B"] and the pool ["A"], sets lianxi to 1, and loads Q1.
                LianxianBean lianxianBean=new LianxianBean();
                lianxianBean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                lianxianBean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(lianxianBean);

                list1.add(list.get(position));
                list.remove(position);
                mLianxianABeans.remove(position);

                mIdFlowlayout.onChanged();

                lianxi++;
                switch (lianxianType){
                    case "1":
                        if (mLianxianQBeans.size()>lianxi){
                            Glide.with(getApplication()).load(mLianxianQBeans.get(lianxi).getWenti()).into(mTupian);
                        }
                        break;
                    case "2":
                        if (mLianxianQBeans.size()>lianxi){
                            iniYinpin(mLianxianQBeans.get(lianxi).getWenti(), mLianxianQBeans.get(lianxi).getTime());
                        }
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Countdown label inside the success dialog, assigned in showDialog(String) and updated by
     * mHandler.
     */
    TextView tv_sure;

    /**
     * Shows the success dialog with the score and starts the countdown to the payment page. The
     * Dialog object is reused, but its content view is inflated again on each call. It is centred
     * at 80% of the screen width.
     */
    private void showDialog(String content) {
        startTimer();
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout1, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        tv_title.setText("恭喜！");
        tv_sure = (TextView) view.findViewById(R.id.sure);
        tv_content.setText(content);
        mDialog2.setContentView(view);

        Window dialogWindow = mDialog2.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.CENTER);

        mDialog2.show();

    }


    /**
     * Creates and schedules the countdown only if there is none, so repeated calls do not add a
     * second running task. Each run posts a tick, sleeps about one second (longer while isPause is
     * true), then counts the tick in count1.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {

                    Log.i("aaa", "count: " + String.valueOf(count));

                    sendMessage(UPDATE_TEXTVIEW);
                    do {
                        try {
                            Log.i("aaa", "sleep(1000)...");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    } while (isPause);
                    count1++;
                }
            };
        }

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);

    }


    /**
     * 发送消息
     *
     * @param id
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);

        }
    }


    /**
     * 停止定时器
     */
    private void stopTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count1 = 0;
        Intent intent = new Intent(getApplication(), PayActivity.class);
        intent.putExtra("id", orderid);
        intent.putExtra("orderNum", ordernum);
        startActivity(intent);
        finish();
    }

    /**
     * Failure dialog with the score. Both buttons close the test; the second also opens the course
     * list.
     */
    private void showDialogFail(String content) {
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout2, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        tv_title.setText("遗憾…");
        TextView tv_try = (TextView) view.findViewById(R.id.try_again);
        TextView tv_else = (TextView) view.findViewById(R.id.elseKe);
        tv_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                finish();
            }
        });
        tv_else.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(QuanbukechengActivity.class);
                mDialog.dismiss();
                finish();
            }
        });
        tv_content.setText(content);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.CENTER);

        mDialog.show();

    }


    /**
     * Grades a non-matching question against the current question's key with all spaces removed.
     * For type "7" only the text after the last "/" is compared, so "img/cat.png" and
     * "res/cat.png" both reduce to "cat.png" and count as correct; with no "/", lastIndexOf
     * returns -1 and the whole string is used. For all other types the answer also has its spaces
     * removed and the two are compared exactly.
     */
    private void panduan(String answer) {
        String s = mTixingBeanList.get(count).getAnswer();
        s=s.replaceAll(" ","");
        if (txtype.equals("7")){
            String daan = s.substring(s.lastIndexOf("/") + 1);
            String wode = answer.substring(answer.lastIndexOf("/") + 1);
            if (daan.equals(wode)) {
                zhengque++;

            } else {
                cuowu++;

            }
        }else {
            if (s.equals(answer.replaceAll(" ",""))) {
                zhengque++;

            } else {
                cuowu++;

            }
        }





    }

    /**
     * Grades a matching question by comparing list1 with the answer key position by position. The
     * first mismatch counts one wrong answer and stops; if all match, one correct answer is
     * counted. For key [A,B], picks [A,B] are correct and [B,A] are wrong at index 0.
     */
    private void panduanPx(){
        List<LianxianDaanBean> mdan = mTixingBeanList.get(count).getLianxianList();
        for (int i = 0; i <mdan.size() ; i++) {

            if (!list1.get(i).equals(mdan.get(i).getDaan())){
                cuowu++;
                Log.i("AAA",cuowu+"--cw");
                return;
            }
        }
        zhengque++;
        Log.i("AAA",zhengque+"--zq");

    }

    /**
     * Registers the user for the class after a pass, sending the intent amount and a quantity of
     * "1". On result "0" it keeps the order id and number for PayActivity, posts the "ceping" and
     * "xq" events, and shows the success dialog, which starts the countdown. Any other result only
     * hides the wait dialog.
     */
    private void xianShangBaoMing() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("xianShangBaoMing");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(id);
        mBaseReq.setOrdermoney(money);
        mBaseReq.setNumber("1");

        mPresenterHome.xianShangBaoMing(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    orderid = data.getOrderid();
                    ordernum = data.getOrdernum();
                    mRxManager.post("ceping", "aaa");
                    mRxManager.post("xq", "aaa");
                    showDialog("共" + znum + "题\n正确：" + zhengque + " 题\n错误：" + cuowu + " 题");

                }
            }
        });
    }
    /**
     * Builds the single-select image grid for type "7". A click stores the chosen image address in
     * answer and marks that cell, and the refresh makes only the selected cell show its indicator.
     */
    private void iniTypian(List<String> mlist) {
        mAdapter = new SelectableAdapter<String>(getApplication(),mlist,
                R.layout.item_image1, SelectableAdapter.ESelectMode.SINGLE){

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);



            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                if (isSelected(position)){

                    holder.setVisible(true, R.id.select);
                }else{
                    holder.setVisible(false, R.id.select);
                }
                ImageView imageView = (ImageView) holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);

            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                answer="";
                answer=getItem(position);
                doSelect(getItem(position));
                mAdapter.notifyDataSetChanged();

            }

        };
        mGridview.setAdapter(mAdapter);



    }

    /**
     * Confirmation shown on back press: the confirm button leaves the test, and cancel returns to
     * it.
     */
    private void showDialog() {
        if (mDialog3 == null) {
            mDialog3 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);

        TextView view1= (TextView)view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);

        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("你要放弃报名测评吗");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                mDialog3.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog3.dismiss();
            }
        });
        mDialog3.setContentView(view);

        Window dialogWindow = mDialog3.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8); // 宽度
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.CENTER);

        mDialog3.show();

    }
    /**
     * Intercepts back so the test is not left without confirmation. Other keys return false
     * without calling the superclass, so this screen does no default handling for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击了返回键执行操作提示框
            showDialog();
            return true;
        }

        return false;
    }
}
