/*
 * Shows a server-provided list of questions one at a time and adapts the screen to each question's
 * type string. getCGList sends the getUserZuoYe request, fills mTixingBeanList and calls iniView.
 * iniView reads the bean at index count, resets playback flags and timers, and switches
 * visibility, adapters and audio for that type. The sure button advances count and num and calls
 * iniView again until the last question has been passed, then finishes the activity. Up to four
 * MediaPlayer fields and three Timers drive the audio rows and their SeekBars, and they are shared
 * by iniYinpin, the click handler, onPause and onDestroy.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.adapter.CommonAdapter;
import com.dorrivik.englishlearn.adapter.ImageAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter1;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.SquareImageAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.TijiaoZuoyeDetailBean;
import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PlayerUtil;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.RecyclerItemTouchListener;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.photo.util.Bimp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Activity hooks come from BaseActivity: onCreate inflates and binds the layout, and initView
 * starts the network load. Most state lives in mutable fields that iniView rewrites for each
 * question, so any helper that reads count reads whichever question is current at the moment it
 * runs.
 */
public class ZuoyeTixingitijaoActivity extends BaseActivity {

    /**
     * Created in initView before getCGList runs, because getCGList calls it immediately to issue
     * the request.
     */
    private PresenterClass mPresenterClass;
    /**
     * uid and banjiId come from PreferenceManager; id comes from the launching intent's "id" extra
     * and is sent as the xueshengzuoyeid of the request.
     */
    private String uid,banjiId,id;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.shipin_rl)
    RelativeLayout mShipinRl;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.jiangjie)
    TextView mJiangjie;
    @BindView(R.id.fenxiang)
    TextView mFenxiang;
    @BindView(R.id.wodedaan)
    TextView mWodedaan;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.jiangjie_ll)
    LinearLayout mJiangjieLl;
    @BindView(R.id.zhengqueGridview)
    NoScrollGridView mZhengqueGridview;
    @BindView(R.id.wodedaanGridview)
    NoScrollGridView mWodedaanGridview;
    @BindView(R.id.guding_ll)
    LinearLayout mGudingLl;
    @BindView(R.id.zhengquedaan)
    TextView mZhengquedaan;
    @BindView(R.id.zhengque_ll)
    LinearLayout mZhengqueLl;
    @BindView(R.id.zidingyi_ll)
    LinearLayout mZidingyiLl;
    @BindView(R.id.beijingyin_ll_zidingyi)
    LinearLayout mBeijingyinLlZidingyi;
    @BindView(R.id.shijian_ziidngyi)
    TextView mShijianZiidngyi;
    @BindView(R.id.biejingprogress_zidingyi)
    SeekBar mBiejingprogressZidingyi;
    @BindView(R.id.yingpin_ll_zidingyi)
    LinearLayout mYingpinLlZidingyi;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.tupian_ll)
    LinearLayout mTupianLl;
    @BindView(R.id.gridview_zidingyi)
    NoScrollGridView mGridviewZidingyi;
    @BindView(R.id.wenzi_ll)
    LinearLayout mWenziLl;
    @BindView(R.id.neirong_zidingyi)
    BreakTextView mNeirongZidingyi;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.fenshu)
    TextView mFenshu;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.tijiaotupian_ll)
    LinearLayout mTijiaotupianLl;
    @BindView(R.id.biejingbofang_zidingyi)
    ImageView mBiejingbofangZidingyi;
    @BindView(R.id.biejingyinpin_ll)
    LinearLayout mBiejingyinpinLl;
    @BindView(R.id.gridview1_zidingyi)
    NoScrollGridView mGridview1Zidingyi;
    @BindView(R.id.yinpin_ll)
    LinearLayout mYinpinLl;
    @BindView(R.id.yipingjia_ll)
    LinearLayout mYipingjiaLl;
    @BindView(R.id.pingjia)
    TextView mPingjia;
    @BindView(R.id.biejingying_zidingyi)
    ImageView mBiejingyingZidingyi;
    @BindView(R.id.biejingshijian_ziidngyi)
    TextView mBiejingshijianZiidngyi;
    @BindView(R.id.bofang_zidingyi)
    ImageView mBofangZidingyi;
    @BindView(R.id.progress_zidingyi)
    SeekBar mProgressZidingyi;
    @BindView(R.id.ying_zidingyi)
    ImageView mYingZidingyi;
    @BindView(R.id.luyin_ll)
    LinearLayout mLuyinLl;
    @BindView(R.id.luyin_image)
    ImageView mLuyinImage;
    @BindView(R.id.fengmian_image)
    ImageView mFengmianImage;
    @BindView(R.id.bofangluyin_image)
    ImageView mBofangluyinImage;
    @BindView(R.id.pinyu_ll)
    LinearLayout mPinyuLl;
    @BindView(R.id.dots)
    View mDots;

    /**
     * Holds the choice tokens of the current question. It is also the source list for the
     * selectable, tag and fill-in adapters. buquan mutates it in place as words move between the
     * blanks and the choices.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    /**
     * The four maps are keyed by the 1-based question number num. The sure handler's default
     * branch stores the current mList1, mList, mMap and mInts objects here before num is advanced.
     */
    private HashMap<Integer,List<String>> mList1ByNum = new HashMap<>();
    private HashMap<Integer,List<String>> mListByNum = new HashMap<>();
    private HashMap<Integer,List<Integer>> mIntsByNum = new HashMap<>();
    private HashMap<Integer,HashMap<Integer,String>> mMapByNum = new HashMap<>();
    /**
     * The inflated root of activity_zuoye_quanping, kept after being passed to setContentView.
     */
    private View parentView;
    /**
     * Answer and question beans of the current pairing question, both copied from the bean in
     * iniView. lianxian removes answer beans as they are paired, so this list shrinks while the
     * question is in progress.
     */
    private List<LianxianABean>mLianxianABeans = new ArrayList<>();
    private List<LianxianQBean>mLianxianQBeans = new ArrayList<>();
    /**
     * Set to "1" when the pairing question shows each prompt as an image, or to "2" when it plays
     * each prompt as audio. lianxian reads it after every tap to decide how to present the next
     * prompt.
     */
    private String  lianxianType= "";   //  图片   音频  类型的连线

    @BindView(R.id.rv_tuwen)
    RecyclerView rv_tuwen;
    @BindView(R.id.rv_xuanci)
    RecyclerView rv_xuanci;
    @BindView(R.id.rv_xuanci1)
    RecyclerView rv_xuanci1;
    @BindView(R.id.rv_zidingyi)
    RecyclerView rv_zidingyi;

    @BindView(R.id.iv_answer)
    ImageView iv_answer;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.ll_figure)
    LinearLayout ll_figure;
    @BindView(R.id.ll_temp)
    LinearLayout ll_temp;
    @BindView(R.id.rv_figure)
    RecyclerView rv_figure;
    @BindView(R.id.tv_figure)
    TextView tv_figure;
    /**
     * Together with the three fields below, this path is filled in by initLuyinData. downloadMusic
     * later overwrites musicFileUrl with the path of the file it writes.
     */
    private String musicFileUrl;

    //                临时pcm文件
    private String tempVoicePcmUrl;
    private String decodeFileUrl;
    private String composeVoiceUrl;
    /**
     * Base directory for the recording and merge files. initLuyin creates it when it is missing.
     */
    String recordPath = "/sdcard/merge/record/";
    private File recordFile = null;
    /**
     * Reset to zero in initLuyinData; no other code shown here reads or changes it.
     */
    private int recordTime;
    private boolean recordVoiceBegin = false;
    private File decodeFile = null;
    private File mixFile = null;
    private File recordFile1 = null;
    /**
     * downloadMusic creates a new single-thread executor on each call and stores the newest one
     * here.
     */
    private ExecutorService mThreadPool;
    private Timer timer1;
    private String isXiazai = "0";
    private String isLuyin = "0";
    /**
     * count is the zero-based index into mTixingBeanList and num is the 1-based label shown to the
     * user. Both are incremented together, so num always equals count + 1. znum is the total
     * number of questions, set once the list arrives.
     */
    int count = 0;
    int num = 1;
    int znum;
    /**
     * Type string of the current question, copied from the bean in iniView. The sure handler and
     * setJiajie branch on it, so it must be set before either of them runs.
     */
    private String txtype="";
    private String tkId;
    private String nextId;
    /**
     * mediaPlayer backs the main audio row and the progress bar mProgress. mediaPlayer2 and
     * mediaPlayer3 back the two audio rows of the type "17" layout. mediaPlayer1 is only paused,
     * resumed and released in the code shown.
     */
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayer1;
    MediaPlayer mediaPlayer2;
    MediaPlayer mediaPlayer3;
    /**
     * A value of "1" means the matching player finished prepareAsync and may be started. iniView
     * resets all three to "0", so the play buttons show a toast until onPrepared fires for the new
     * source.
     */
    private String isBofang1= "0";
    private String isBofang2= "0";
    private String isBofang3 = "0";
    private String isbeijingyin= "0";
    /**
     * The current answer text built by whichever interaction helper the question uses. iniView
     * clears it at the start of each question.
     */
    private String answer = "";
    /**
     * Shared mode flag. In buquan, "1" means a choice has been placed, and only then can tapping a
     * filled slot return its word. In xuanciRecyc it becomes "1" after a selection. lianxian's tag
     * views read it to pick a highlighted layout.
     */
    private String type = "0";
    /**
     * Maps each token index of a fill-in question to its current text. An "_" value marks an empty
     * slot. The keys are always 0 to n-1, which lets the rebuild loops in buquan call get(i) in
     * index order.
     */
    private HashMap<Integer,String> mMap = new HashMap<>();
    /**
     * Indices of the current question's interactive positions: the blank slots for buquan, the
     * selected row for xuanciRecyc, or the tapped tag for lianxian.
     */
    private List<Integer>mInts = new ArrayList<>();
    /**
     * The question tokens of a fill-in question, copied from getQuestion1. The field is passed to
     * buquan as its first argument, so inside buquan it is named list.
     */
    private List<String>mList1=new ArrayList<>();
    private List<TijiaoZuoyeDetailBean>mTixingBeanList = new ArrayList<>();
    /**
     * The number field of the server result, stored when the list loads; no other code shown here
     * reads it.
     */
    private String guoguanNum="";
    /**
     * Pairs built as the user taps answers in lianxian. Each pair links one answer id to the
     * question id that was shown at the time of the tap.
     */
    private List<LianxianBean>mLianxianBeans = new ArrayList<>();
    /**
     * Media URL of the current question. iniView only overwrites it when the bean's URL is not
     * null, so a null URL leaves the previous question's value in place.
     */
    private String url;
    /**
     * When true, the matching timer skips its progress update so that a drag on the SeekBar is not
     * overwritten while the user holds it.
     */
    private boolean isSeekBarChanging = false;
    private boolean isSeekBarChanging2 = false;
    private boolean isSeekBarChanging3 = false;
    /**
     * Each timer polls its player's position every 50 ms. It is cancelled and replaced whenever
     * that player gets a new source, and cancelled again on the next question and in onDestroy.
     */
    Timer timer;
    Timer timer2;
    Timer timer3;
    /**
     * Index into mLianxianQBeans of the prompt the next tapped answer will be paired with. It
     * starts at 0 in lianxian and increases by one per tap.
     */
    private int lianxi = 0;
    private  String zuihshaoNum= "";
    private String zhengqueNum= "";
    private String zongNum="";
    private String cgtype ="";
    private String jifen="";
    /**
     * myUrl and FigureAnswer are set in the type "19" branch of iniView before FigureSelection
     * loads them into the two answer images.
     */
    private String myUrl="";
    private String FigureAnswer="";
    /**
     * The single-select image adapter built by iniTypian. It is kept as a field so its click
     * callback can call notifyDataSetChanged on it.
     */
    private SelectableAdapter<String> mAdapter;
    private LinearLayout ll_popup;
    /**
     * The last touch listeners added by buquan. They are kept so the next question can remove them
     * before adding new ones; otherwise one tap would run the handlers of every earlier question.
     */
    private RecyclerView.OnItemTouchListener mXuanciListener;
    private RecyclerView.OnItemTouchListener mXuanci1Listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so parentView keeps a reference to the root.
        // ButterKnife.bind must follow setContentView, because it looks up every @BindView id in
        // the content view.
        parentView = getLayoutInflater().inflate(R.layout.activity_zuoye_quanping, null);
        setContentView(parentView);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "作业详情");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        id = getIntent().getStringExtra("id");
        mPresenterClass = new PresenterClass();

        getCGList();


    }

    /**
     * One handler serves the navigation, play/pause, recording, share and video views. Each case
     * reads or changes the shared player, timer and flag fields, so it depends on iniView having
     * prepared the current question first.
     */
    @OnClick({R.id.sure, R.id.bofang, R.id.bofang_zidingyi, R.id.luyin_image, R.id.bofangluyin_image, R.id.biejingbofang_zidingyi, R.id.shipin_rl, R.id.fenxiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Every case below stops the current question's timers and advances count and num.
                // It calls iniView while num is within znum and otherwise closes the activity.
                // Example with znum = 3: the first tap gives num = 2 and "下一题", the second gives
                // num = 3 and "完成", and the third gives num = 4, so finish() runs.
                PlayerUtil.INSTANCE.playMusic(this);
                isSeekBarChanging  = false;
                isSeekBarChanging2 = false;
                isSeekBarChanging3 = false;
                switch (txtype) {
                    case "15":
                        // In this branch only mediaPlayer is released; all three timers are
                        // cancelled. iniView runs before the button label is updated here, while
                        // the other branches update the label first.
                        if(mediaPlayer != null){
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }

                        if(timer2 != null){
                            timer2.cancel();
                            timer2 = null;
                        }
                        if(timer3 != null){
                            timer3.cancel();
                            timer3 = null;
                        }
                        count   = count + 1;
                        num = num + 1;
                        if(num<=znum){
                            mYiwancheng.setText(""+num);
                            type ="0";
                            iniView();
                            // The label switches to "完成" on the last question, so the next tap
                            // takes the finish() path.
                            if(num==znum){
                                mSure.setText("完成");
                            }else {
                                mSure.setText("下一题");
                            }
                        }else {
                            finish();
                        }
                        break;
                    case "17":
                        // Releases all four players before moving on so that the new question's
                        // iniYinpin calls create fresh instances instead of resetting released
                        // ones.
                        if(mediaPlayer != null){
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if(mediaPlayer1 != null){
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                        if(mediaPlayer2 != null){
                            mediaPlayer2.release();
                            mediaPlayer2 = null;
                        }
                        if(mediaPlayer3 != null){
                            mediaPlayer3.release();
                            mediaPlayer3 = null;
                        }
                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }

                        if(timer2 != null){
                            timer2.cancel();
                            timer2 = null;
                        }
                        if(timer3 != null){
                            timer3.cancel();
                            timer3 = null;
                        }
                        count   = count + 1;
                        num = num + 1;
                        if(num<=znum){
                            mYiwancheng.setText(""+num);
                            type ="0";
                            if(num==znum){
                                mSure.setText("完成");
                            }else {
                                mSure.setText("下一题");
                            }
                            iniView();
                        }else {
                            finish();
                        }
                        break;
                    default: //不是连线题
                        isSeekBarChanging = false;
                        if(mediaPlayer != null){
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if(mediaPlayer1 != null){
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                        if(mediaPlayer2 != null){
                            mediaPlayer2.release();
                            mediaPlayer2 = null;
                        }
                        if(mediaPlayer3 != null){
                            mediaPlayer3.release();
                            mediaPlayer3 = null;
                        }
                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }

                        if(timer2 != null){
                            timer2.cancel();
                            timer2 = null;
                        }
                        if(timer3 != null){
                            timer3.cancel();
                            timer3 = null;
                        }
                        // Stores the current answer-state collections under the number of the
                        // question just finished, then advances the number. The stored objects are
                        // the same field instances that the next iniView clears and refills.
                        mList1ByNum.put(num,mList1);
                        mListByNum.put(num,mList);
                        mMapByNum.put(num,mMap);
                        mIntsByNum.put(num,mInts);
                        count   = count + 1;
                        num = num + 1;

                        if(num<=znum){
                            mYiwancheng.setText(""+num);
                            type ="0";
                            if(num==znum){
                                mSure.setText("完成");
                            }else {
                                mSure.setText("下一题");
                            }
                            iniView();
                        }else {
                            finish();
                        }
                        break;
                }

                break;
            case R.id.bofang:
                // Toggles mediaPlayer only after onPrepared has set isBofang1. Pausing also clears
                // isSeekBarChanging so the progress timer resumes updating, and the icon swaps
                // between the play and pause drawables.
                if(isBofang1.equals("1")){
                    if(mediaPlayer !=null){
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.pause();
                            isSeekBarChanging  = false;
                            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        }else {
                            mediaPlayer.start();
                            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                        }
                    }
                }else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }
                break;
            case R.id.biejingbofang_zidingyi:
                // Same toggle pattern for mediaPlayer3, gated by isBofang3, which its onPrepared
                // callback sets.
                if(isBofang3.equals("1")){
                    if(mediaPlayer3 !=null){
                        if(mediaPlayer3.isPlaying()){
                            mediaPlayer3.pause();
                            isSeekBarChanging3 = false;
                            mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        }else {
                            mediaPlayer3.start();
                            mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                        }
                    }
                }else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }
                break;
            case R.id.bofang_zidingyi:
                // Shows the raw isBofang2 value as a short toast, then applies the same
                // prepared-gated toggle to mediaPlayer2.
                ToastUtil.getInstance()._short(this, isBofang2);
                if(isBofang2.equals("1")){
                    if(mediaPlayer2 !=null){
                        if(mediaPlayer2.isPlaying()){
                            mediaPlayer2.pause();
                            isSeekBarChanging2 = false;
                            mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        }else {
                            mediaPlayer2.start();
                            mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                        }
                    }
                }else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }
                break;
            case R.id.luyin_image:
                // Marks that a recording exists, which unlocks the playback button below.
                isLuyin  = "1";
                break;
            case R.id.bofangluyin_image:
                // Playback of mediaPlayer1 is refused with a toast until the recording button has
                // set isLuyin to "1"; after that it toggles only if the player exists.
                if(isLuyin.equals("1")){
                    if(mediaPlayer1 != null){
                        if(mediaPlayer1.isPlaying()){
                            mediaPlayer1.pause();
                            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
                        }else {
                            mediaPlayer1.start();
                            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.chuangguan));
                        }
                    }
                }else {
                    AppToast.showCenterText("请先录音再播放");
                }
                break;
            case R.id.fenxiang:
                // Opens HechengluyinActivity with the current question's user answer URL and its
                // hctime value. An empty or null answer does nothing.
                if(!TextUtils.isEmpty(mTixingBeanList.get(count).getUseranswer())){
                    Intent intent = new Intent(getApplication(),HechengluyinActivity.class);
                    intent.putExtra("url",mTixingBeanList.get(count).getUseranswer());
                    intent.putExtra("time",mTixingBeanList.get(count).getHctime());
                    startActivity(intent);
                }
                break;
            case R.id.shipin_rl:
                if(mTixingBeanList.get(count).getJiangjieurl() == null||mTixingBeanList.get(count).getJiangjieurl().isEmpty()){
                    AppToast.showCenterText("视频链接错误！");
                }else {
                    String url = mTixingBeanList.get(count).getJiangjieurl();
                    Uri uri = Uri.parse(url);
                    //调用系统自带的播放器
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mediaIntent.setDataAndType(uri, "video/*");
                    startActivity(mediaIntent);
                }
                break;
        }
    }

    /**
     * Bound to the points label; the body is empty, so a tap has no effect.
     */
    @OnClick(R.id.jifen)
    public void onViewClicked() {
    }

    /**
     * Ensures the recording directory exists and creates a fresh timer1. No code shown here
     * schedules a task on timer1.
     */
    private void initLuyin() {
        recordFile = new File(recordPath);
        if (!recordFile.exists()) {
            recordFile.mkdirs();
        }
        timer1 = new Timer();
    }
    /**
     * Sets fixed file paths under the record directory and creates any of the three working paths
     * that are missing, using mkdirs. musicFileUrl is only assigned here; downloadMusic creates
     * and extends it.
     */
    public void initLuyinData() {
        recordTime = 0;
        musicFileUrl = "/sdcard/merge/record/musicFile.mp3";
        tempVoicePcmUrl = "/sdcard/merge/record/tempVoice.pcm";
        decodeFileUrl = "/sdcard/merge/record/decodeFile.pcm";
        composeVoiceUrl = "/sdcard/merge/record/composeVoice.mp3";

        recordFile1 = new File(tempVoicePcmUrl);
        if (!recordFile1.exists()) {
            recordFile1.mkdirs();
        }
        decodeFile = new File(decodeFileUrl);
        if (!decodeFile.exists()) {
            decodeFile.mkdirs();
        }
        mixFile = new File(composeVoiceUrl);
        if (!mixFile.exists()) {
            mixFile.mkdirs();
        }

    }

    /**
     * Repeats the existence checks for the three working paths. It relies on initLuyinData having
     * assigned them, which is why iniView calls the two in that order.
     */
    private void initLuyin1() {
        recordFile1 = new File(tempVoicePcmUrl);
        if (!recordFile1.exists()) {
            recordFile1.mkdirs();
        }
        decodeFile = new File(decodeFileUrl);
        if (!decodeFile.exists()) {
            decodeFile.mkdirs();
        }
        mixFile = new File(composeVoiceUrl);
        if (!mixFile.exists()) {
            mixFile.mkdirs();
        }

    }

    /**
     * Downloads the given URL into a file on a worker thread. OkHttp's execute() blocks, so it
     * must not run on the main thread, and that is why it runs inside the executor.
     */
    private void downloadMusic(final String url) {
        mThreadPool = Executors.newSingleThreadExecutor();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final File musicDirFile = new File(musicFileUrl);
                // Creates the musicFileUrl path as a directory. The target file name is appended
                // to it, and musicFileUrl then holds the file path.
                if (!musicDirFile.exists()) {
                    musicDirFile.mkdirs();
                }
                String mp3url = url;
                final String target = musicFileUrl = musicDirFile.getAbsolutePath()+"/record1.mp3";

                final File fileTarget = new File(target);
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(mp3url).build();
                System.out.println(request);
                try {
                    Response response = client.newCall(request).execute();
                    // The body is written only for a successful response; an HTTP error leaves no
                    // file. An IOException from the call or the write is printed and the task
                    // ends.
                    if (response.isSuccessful()){
                        PrintStream ps = new PrintStream(fileTarget);
                        byte[] bytes = response.body().bytes();
                        ps.write(bytes, 0, bytes.length);
                        ps.close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Renders the question at index count. Playback flags, drag flags, timers, recycler
     * visibility, mInts, answer and the recording flags are reset first so nothing from the
     * previous question leaks in. The type string then selects the layout: type "17" uses the
     * custom section, and every other type uses the fixed section, filled by setJiajie and the
     * per-type cases.
     */
    private void iniView() {
        isBofang1 = "0";
        isBofang2 = "0";
        isBofang3 = "0";
        // txtype must be read here, before the switches below and before setJiajie, which branches
        // on it too.
        txtype= mTixingBeanList.get(count).getType();
        Log.e("获取题目信息",new Gson().toJson(mTixingBeanList.get(count)));
        if(mTixingBeanList.get(count).getUrl()!=null){
            url = mTixingBeanList.get(count).getUrl();
        }
        mYiwancheng.setText(""+num);
        isSeekBarChanging  = false;
        isSeekBarChanging2 = false;
        isSeekBarChanging3 = false;
        // Cancelling the old timers stops them from polling players that the sure handler has just
        // released or that iniYinpin is about to reset.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
        if(timer2!=null){
            timer2.cancel();
            timer2 = null;
        }

        if(timer3!=null){
            timer3.cancel();
            timer3 = null;
        }
        rv_tuwen.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.GONE);
        ll_figure.setVisibility(View.GONE);
        mInts.clear();
        answer = "";
        isLuyin = "0";
        isbeijingyin = "0";
        if(txtype.equals("17")) {
            mPinyuLl.setVisibility(View.GONE);
            rv_tuwen.setVisibility(View.GONE);
            mWenziLl.setVisibility(View.GONE);
            Bimp.tempSelectBitmap.clear();
            mZidingyiLl.setVisibility(View.VISIBLE);
            mGudingLl.setVisibility(View.GONE);
            mJifen.setVisibility(View.GONE);
            // A background audio URL prepares the local working files, downloads the audio in the
            // background, and streams the same URL through mediaPlayer2 using the time2 duration.
            // Without one, the audio row is hidden.
            if(mTixingBeanList.get(count).getBgurl()!=null&&!mTixingBeanList.get(count).getBgurl().isEmpty()){
                isbeijingyin  = "1";
                initLuyinData();
                initLuyin1();
                downloadMusic(mTixingBeanList.get(count).getBgurl());
                String shijian0 = mTixingBeanList.get(count).getTime2();
                iniYinpin(mTixingBeanList.get(count).getBgurl(),"1",shijian0);
            }else {
                mYinpinLl.setVisibility(View.GONE);
            }
            if(mTixingBeanList.get(count).getImages()!=null&&!mTixingBeanList.get(count).getImages().isEmpty()){
                mTupianLl.setVisibility(View.VISIBLE);
                // The click callback reads count when it fires, not when the adapter is built, so
                // LookActivity always gets the image list of the question that is currently shown.
                mGridviewZidingyi.setAdapter(new SelectableAdapter<String>(getApplication(), mTixingBeanList.get(count).getImages(), R.layout.item_image, SelectableAdapter.ESelectMode.SINGLE) {
                    @Override
                    public void setViewData(ViewHolder holder, String item, int position) {
                        ImageView imageView = holder.getView(R.id.iamge);
                        Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
                    }

                    @Override
                    public void setListener(ViewHolder holder, View convertView) {
                        holder.setOnclickListener(R.id.iamge);
                    }

                    @Override
                    public void onClickBack(View v, final int position, ViewHolder holder) {
                        Intent intent = new Intent(getApplication(),LookActivity.class);
                        intent.putExtra("images",(Serializable)mTixingBeanList.get(count).getImages());
                        intent.putExtra("pos",position);
                        startActivity(intent);
                    }
                });
            }else {
                mTupianLl.setVisibility(View.GONE);

            }
            // A question URL shows the fixed section's audio row and plays the URL through
            // mediaPlayer (iniYinpin type "0") with the time1 duration. The evaluated section and
            // ll_temp are hidden.
            if(mTixingBeanList.get(count).getUrl()!=null&&!mTixingBeanList.get(count).getUrl().isEmpty()){
                mGudingLl.setVisibility(View.VISIBLE);
                mYinpinLl.setVisibility(View.VISIBLE);
                mYipingjiaLl.setVisibility(View.GONE);
                ll_temp.setVisibility(View.GONE);
                initLuyin();
                iniYinpin(mTixingBeanList.get(count).getUrl(),"0",mTixingBeanList.get(count).getTime1());
                hideWaitDialog();
            }
            if(mTixingBeanList.get(count).getQuestion()!=null&&!mTixingBeanList.get(count).getQuestion().isEmpty()){
                mWenziLl.setVisibility(View.VISIBLE);
                mNeirongZidingyi.setText(mTixingBeanList.get(count).getQuestion());
            }else {
                mWenziLl.setVisibility(View.GONE);
            }
            // Shows the user's images in a three-column grid. Tapping one opens LookActivity at
            // that position; the callback reads the list through count when it fires.
            if(mTixingBeanList.get(count).getImageList()!=null&&!mTixingBeanList.get(count).getImageList().isEmpty()){
                mTijiaotupianLl.setVisibility(View.VISIBLE);
                mGridview1Zidingyi.setVisibility(View.GONE);

                rv_zidingyi.setLayoutManager(new GridLayoutManager(this,3));
                final ImageAdapter adapter = new ImageAdapter(this,mTixingBeanList.get(count).getImageList());
                rv_zidingyi.setAdapter(adapter);
                rv_zidingyi.addOnItemTouchListener(new RecyclerItemTouchListener(rv_zidingyi) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh) {
                        int i = vh.getAdapterPosition();
                        Intent intent = new Intent(getApplication(),LookActivity.class);
                        intent.putExtra("images",(Serializable) mTixingBeanList.get(count).getImageList());
                        intent.putExtra("pos",i);
                        startActivity(intent);
                    }
                });
            }else {
                mTijiaotupianLl.setVisibility(View.GONE);
            }
            // A recorded user answer is streamed through mediaPlayer3 (iniYinpin type "2") using
            // its hctime value. Without one, both the recording row and the background row are
            // hidden.
            if(TextUtils.isEmpty(mTixingBeanList.get(count).getUseranswer())){
                mLuyinLl.setVisibility(View.GONE);
                mBiejingyinpinLl.setVisibility(View.GONE);
            }else {
                mBiejingyinpinLl.setVisibility(View.VISIBLE);
                initLuyin();
                iniYinpin(mTixingBeanList.get(count).getUseranswer(),"2",mTixingBeanList.get(count).getHctime());
            }
            // Both audio rows are hidden at the end of this branch whatever the earlier checks
            // set.
            mYinpinLl.setVisibility(View.GONE);
            mYingpinLl.setVisibility(View.GONE);
        }else {
            // The fixed layout starts with the text answer views shown and the image answer grids
            // hidden. setJiajie then fills in or switches these per type.
            mZidingyiLl.setVisibility(View.GONE);
            mGudingLl.setVisibility(View.VISIBLE);
            mWodedaanGridview.setVisibility(View.GONE);
            mZhengqueGridview.setVisibility(View.GONE);
            mWodedaan.setVisibility(View.VISIBLE);
            mZhengquedaan.setVisibility(View.VISIBLE);
            mJifen.setVisibility(View.VISIBLE);
            mJifen.setText(mTixingBeanList.get(count).getScore()+"积分");
            rv_tuwen.setVisibility(View.GONE);
            setJiajie();
            switch (txtype) {
                // The choices fill mList and are shown as a single-column selectable list with the
                // question image. The flow layout is shown and then hidden again, so the recycler
                // is what remains visible.
                case "1":
                    mList.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mGridview.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    rv_tuwen.setVisibility(View.VISIBLE);
                    xuanciRecyc(mList);
                    mIdFlowlayout.setVisibility(View.GONE);
                    break;
                // Same choice list as the case above, but the prompt is the audio row, streamed
                // from url with time1, instead of an image.
                case "2":
                    mList.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.GONE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    iniYinpin(url,"0",mTixingBeanList.get(count).getTime1());
                    rv_tuwen.setVisibility(View.VISIBLE);
                    xuanciRecyc(mList);
                    mIdFlowlayout.setVisibility(View.GONE);
                    break;
                // Choices go to mList and question tokens to mList1. mMap is rebuilt as index to
                // token, for example ["I","_","a"] gives {0:"I", 1:"_", 2:"a"}. buquan then
                // renders the tokens above the choices. mInts is cleared here and was also cleared
                // above.
                case "3":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    mInts.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    buquan(mList1,mList,mMap);
                    break;
                case "4":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    buquan(mList1,mList,mMap);
                    break;
                case "5":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    // Same fill-in setup as the image variants, but with the audio row and
                    // iniYinpin on url instead of the question image.
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    iniYinpin(url,"0",mTixingBeanList.get(count).getTime1());
                    buquan(mList1,mList,mMap);
                    break;
                case "6":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    iniYinpin(url,"0",mTixingBeanList.get(count).getTime1());
                    buquan(mList1,mList,mMap);
                    break;
                // The choices are image URLs shown in the selectable grid by iniTypian, with the
                // audio row as the prompt. Tapping an image sets answer to that URL.
                case "7":
                    mList.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.GONE);
                    mIdFlowlayout1.setVisibility(View.GONE);
                    mGridview.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    iniYinpin(url,"0",mTixingBeanList.get(count).getTime1());
                    iniTypian(mList);
                    break;
                case "8":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    mInts.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    buquan(mList1,mList,mMap);
                    break;
                case "9":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    buquan(mList1,mList,mMap);
                    break;
                case "10":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    iniYinpin(url,"0",mTixingBeanList.get(count).getTime1());
                    buquan(mList1,mList,mMap);
                    break;
                case "11":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    iniYinpin(url,"0",mTixingBeanList.get(count).getTime1());
                    buquan(mList1,mList,mMap);
                    break;
                case "12":
                    mList.clear();
                    mList1.clear();
                    mMap.clear();
                    // Logs the current bean as JSON before building the same image-based fill-in
                    // layout.
                    Log.e("作业详情......",new Gson().toJson(mTixingBeanList.get(count)));
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    if(mTixingBeanList.get(count).getQuestion1()!=null&&!mTixingBeanList.get(count).getQuestion1().isEmpty()){
                        mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                    }
                    for (int i = 0; i <  mList1.size(); i++) {
                        mMap.put(i, mList1.get(i));
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    buquan(mList1,mList,mMap);
                    break;
                // Shows the question text in mWenti and the tigan text in mNeirong above a
                // single-choice list of mList.
                case "13":
                    mList.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.VISIBLE);
                    mTupian.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.GONE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.VISIBLE);
                    mWenti.setText(mTixingBeanList.get(count).getQuestion());
                    mNeirong.setText(mTixingBeanList.get(count).getTigan());
                    rv_tuwen.setVisibility(View.VISIBLE);
                    xuanciRecyc(mList);
                    mIdFlowlayout.setVisibility(View.GONE);
                    break;
                // Shows the question text with the question image above the single-choice list.
                case "14":
                    mList.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.GONE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.VISIBLE);
                    mWenti.setText(mTixingBeanList.get(count).getQuestion());
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    rv_tuwen.setVisibility(View.VISIBLE);
                    xuanciRecyc(mList);
                    mIdFlowlayout.setVisibility(View.GONE);
                    break;
                // Copies the question and answer beans for pairing. mList is built from each
                // answer's daan in the same order as mLianxianABeans, so a tag position is also an
                // index into the answer beans. Lianxian types "1" and "3" show the first prompt as
                // an image; "2" and "4" play it as audio.
                case "15":
                    mList.clear();
                    mLianxianABeans.clear();
                    mLianxianQBeans.clear();
                    if(mTixingBeanList.get(count).getLianxianQList()!=null&&!mTixingBeanList.get(count).getLianxianQList().isEmpty()){
                        mLianxianQBeans.addAll(mTixingBeanList.get(count).getLianxianQList());
                    }
                    if(mTixingBeanList.get(count).getLianxianAList()!=null&&!mTixingBeanList.get(count).getLianxianAList().isEmpty()){
                        mLianxianABeans.addAll(mTixingBeanList.get(count).getLianxianAList());
                    }
                    for (int i = 0; i < mLianxianABeans.size(); i++) {
                        mList.add(mLianxianABeans.get(i).getDaan());
                    }
                    switch (mTixingBeanList.get(count).getLianxiantype()){
                        case "1":
                        case "3":
                            lianxianType="1";
                            mYingpinLl.setVisibility(View.GONE);
                            mTupian.setVisibility(View.VISIBLE);
                            mNeirong.setVisibility(View.GONE);
                            mWenti.setVisibility(View.GONE);
                            mIdFlowlayout.setVisibility(View.VISIBLE);
                            mIdFlowlayout1.setVisibility(View.GONE);
                            mGridview.setVisibility(View.GONE);
                            mWenti.setVisibility(View.GONE);
                            if(!mLianxianQBeans.isEmpty()){
                                Glide.with(getApplication()).load(mLianxianQBeans.get(0).getWenti()).apply(new RequestOptions().error(R.drawable.no_banner))
                                        .into(mTupian);
                            }
                            lianxian(mList);
                            break;
                        case "2":
                        case "4":
                            lianxianType="2";
                            mYingpinLl.setVisibility(View.VISIBLE);
                            mTupian.setVisibility(View.GONE);
                            mNeirong.setVisibility(View.GONE);
                            mWenti.setVisibility(View.GONE);
                            mIdFlowlayout.setVisibility(View.VISIBLE);
                            mIdFlowlayout1.setVisibility(View.GONE);
                            mGridview.setVisibility(View.GONE);
                            mWenti.setVisibility(View.GONE);
                            if(!mLianxianQBeans.isEmpty()){
                                iniYinpin(mLianxianQBeans.get(0).getWenti(),"0",mLianxianQBeans.get(0).getTime());
                            }
                            lianxian(mList);
                            break;
                    }
                    break;
                // The choices go to mList and paixu moves them between the two flow layouts to
                // build an ordered answer under the question image.
                case "16":
                    mList.clear();
                    if(mTixingBeanList.get(count).getChoose()!=null&&!mTixingBeanList.get(count).getChoose().isEmpty()){
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }
                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mIdFlowlayout1.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner))
                            .into(mTupian);
                    paixu(mList);
                    break;
                // Hides both standard sections and shows ll_figure. myUrl and FigureAnswer are
                // assigned before FigureSelection because FigureSelection loads them.
                case "19":
                    mGudingLl.setVisibility(View.GONE);
                    mZidingyiLl.setVisibility(View.GONE);
                    ll_figure.setVisibility(View.VISIBLE);
                    myUrl=mTixingBeanList.get(count).getUseranswer();
                    FigureAnswer=mTixingBeanList.get(count).getAnswer();
                    FigureSelection(mTixingBeanList.get(count).getQuestion(),mTixingBeanList.get(count).getChoose());
                    break;

            }
        }
    }


    /**
     * Shows the list as one column. A tap marks the row in the adapter, sets type to "1", records
     * the position as the only entry of mInts, and sets answer to that row's text. Each call adds
     * another touch listener to rv_tuwen.
     */
    private void xuanciRecyc(final List<String> list) {
        rv_tuwen.setLayoutManager(new GridLayoutManager(this,1));
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(this,list);
        rv_tuwen.setAdapter(adapter);

        rv_tuwen.addOnItemTouchListener(new RecyclerItemTouchListener(rv_tuwen) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int i = vh.getAdapterPosition();
                adapter.select(i);
                type = "1";
                mInts.clear();
                mInts.add(i);
                answer  = list.get(i);
            }
        });
    }

    /**
     * Called as buquan(mList1, mList, mMap): list is the question tokens, list1 the choices, and
     * mMap the parameter that shadows the field of the same name. The token grid has one column
     * per token, so all tokens share a row, and the choices use two columns. Every "_" index goes
     * into mInts, and the last one is passed to the adapter with setT. Example: ["I","_","a","_"]
     * gives mInts [1,3] and t = 3.
     */
    private void buquan(final List<String> list,final List<String> list1,final HashMap<Integer, String> mMap) {
        type= "0";
        mIdFlowlayout.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.VISIBLE);
        rv_xuanci.setLayoutManager(new GridLayoutManager(this,list.size()));
        int t = -1;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            // type was set to "0" just above, so every "_" token is recorded here.
            if(type.equals("0")&&s.equals("_")){
                mInts.add(i);
                t = i;
            }
        }

        RecyclerViewXuanCiAdapter adapter0  = new RecyclerViewXuanCiAdapter(this,list);
        rv_xuanci.setAdapter(adapter0);
        adapter0.setT(t);

        mIdFlowlayout1.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.VISIBLE);
        rv_xuanci1.setLayoutManager(new GridLayoutManager(this,2));
        RecyclerViewXuanCiAdapter1 adapter1 = new RecyclerViewXuanCiAdapter1(this,list1);
        rv_xuanci1.setAdapter(adapter1);

        // The previous question's listener is removed first, because the RecyclerView outlives
        // each question and a stale listener would act on old lists.
        if(mXuanciListener != null){
            rv_xuanci.removeOnItemTouchListener(mXuanciListener);
        }
        rv_xuanci.addOnItemTouchListener(mXuanciListener = new RecyclerItemTouchListener(rv_xuanci) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();

                // Returning a word works only after a choice has been placed. If the tapped
                // position is a blank index whose slot holds a word, the word goes back to the end
                // of the choices, the slot resets to "_", and the tokens and answer are rebuilt in
                // index order. Example: slots {0:"I",1:"is",2:"a",3:"_"} and a tap on position 1
                // give answer "I_a_", with "is" back in the choices.
                if(type.equals("1")){
                    int n = mInts.size();
                    for (int i = 0; i < n; i++) {
                        int t = mInts.get(i);
                        if(t == position){
                            String s0 = mMap.get(position);
                            if(!s0.equals("_")){
                                list1.add(s0);
                                mMap.put(position,"_");
                                int a = mMap.size();
                                list.clear();
                                answer = "";
                                for (int i1 = 0; i1 < a; i1++) {
                                    list.add(mMap.get(i1));
                                    answer=answer+mMap.get(i1);
                                }
                                // The adapters are replaced rather than notified, so both grids
                                // redraw from the lists just rebuilt.
                                RecyclerViewXuanCiAdapter adapter0  = new RecyclerViewXuanCiAdapter(ZuoyeTixingitijaoActivity.this,list);
                                rv_xuanci.setAdapter(adapter0);
                                RecyclerViewXuanCiAdapter1 adapter1 = new RecyclerViewXuanCiAdapter1(ZuoyeTixingitijaoActivity.this,list1);
                                rv_xuanci1.setAdapter(adapter1);
                                break;
                            }

                        }

                    }
                }
            }
        });

      if(mXuanci1Listener != null){
          rv_xuanci1.removeOnItemTouchListener(mXuanci1Listener);
      }
      // A tap on a choice fills the first blank index in mInts whose slot is still "_". It then
      // rebuilds the tokens and the concatenated answer and removes the choice from the list.
      // Example: tokens ["I","_","a","_"] with choices ["am","is"]; tapping "is" gives
      // ["I","is","a","_"], answer "Iisa_", choices ["am"]. When no slot is empty, nothing
      // changes.
      rv_xuanci1.addOnItemTouchListener(mXuanci1Listener = new RecyclerItemTouchListener(rv_xuanci1) {
          @Override
          public void onItemClick(RecyclerView.ViewHolder vh) {
              int position = vh.getAdapterPosition();
              type= "1";
              int n= mInts.size();
              for (int i = 0; i < n; i++) {
                  int f = mInts.get(i);
                  String s1 = mMap.get(f);
                  if(s1.equals("_")){
                      mMap.put(f,list1.get(position));
                      int a = mMap.size();
                      list.clear();
                      answer = "";
                      for (int i1 = 0; i1 < a; i1++) {
                          list.add(mMap.get(i1));
                          answer=answer+mMap.get(i1);
                      }
                      // The choice is removed only after it was written into mMap, because
                      // position indexes list1 as it was before this tap.
                      list1.remove(position);
                      RecyclerViewXuanCiAdapter adapter0  = new RecyclerViewXuanCiAdapter(ZuoyeTixingitijaoActivity.this,list);
                      rv_xuanci.setAdapter(adapter0);
                      RecyclerViewXuanCiAdapter1 adapter1 = new RecyclerViewXuanCiAdapter1(ZuoyeTixingitijaoActivity.this,list1);
                      rv_xuanci1.setAdapter(adapter1);
                      break;
                  }
              }
          }
      });
    }

    /**
     * Moves tags between two flow layouts. The local mList1 shadows the field and holds the chosen
     * order. Each move recomputes answer from it. Example: remaining ["b","a","c"]; tapping "a"
     * gives chosen ["a"] and answer "a", then tapping "c" gives ["a","c"] and "ac".
     */
    private void paixu(final List<String>list) {
                type = "0";
        final List<String>mList1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView   tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(s);

                return tv;
            }

        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mList1.add(list.get(position));
                list.remove(position);
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer=answer+mList1.get(i);
                }
                // Both layouts are refreshed because a tap changes the lists behind each of them.
                mIdFlowlayout.onChanged();
                mIdFlowlayout1.onChanged();
                return true;

            }
        });
        mIdFlowlayout1.setMaxSelectCount(1);
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(mList1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView   tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci1, mIdFlowlayout1, false);
                tv.setText(s);

                return tv;
            }

        });
        // A tap on a chosen tag returns it to the end of the remaining list and recomputes answer
        // from what is still chosen, so the order of the other picks is kept.
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                list.add(mList1.get(position));
                mList1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer=answer+mList1.get(i);
                }
                return true;

            }
        });

    }

    /**
     * Shows the wait dialog until the response arrives. Only a result of "0" loads the list, sets
     * znum and the "/total" label, and renders the first question through iniView; any other
     * result shows a failure toast. No question is rendered before this callback runs.
     */
    private void getCGList() {
        showWaitDialog();

        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserZuoYe");
        mBaseReq.setUid(uid);
        mBaseReq.setXueshengzuoyeid(id);

        mPresenterClass.getUserZuoYe(toJson(mBaseReq), new IViewSuccess<ApiResult<List<TijiaoZuoyeDetailBean>>>() {
            @Override
            public void success(ApiResult<List<TijiaoZuoyeDetailBean>> data) {
                hideWaitDialog();

                // znum is taken from the list size right after addAll, so the navigation bounds in
                // the sure handler match the data.
                if (data.getResult().equals("0")) {
                    mTixingBeanList.addAll(data.getDataList());
                    guoguanNum = data.getNumber();
                    znum = mTixingBeanList.size();
                    mZong.setText("/"+znum);
                    iniView();

                } else {
                    AppToast.showCenterText("获取题型失败");
                }
            }
        });
    }

    /**
     * 初始化音频
     * @param url1
     * @param type
     * @param time
     */
    private void iniYinpin(final String url1, final String type, final String time) {
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        switch (type) {
            case "0":
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    mediaPlayer.reset();
                }
                try {
                    // An empty URL breaks out of the switch here, so no listeners or progress
                    // timer are set up for it.
                    if(url1.isEmpty()){
                        break;
                    }else {
                        mediaPlayer.setDataSource(this, Uri.parse(url1));
                        mediaPlayer.prepareAsync();

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                isBofang1 = "1";
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mProgress.setProgress(0);
                        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        isSeekBarChanging = false;
                    }
                });
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                isSeekBarChanging = false;
                // The duration is read right after prepareAsync, so this first value is
                // provisional. A non-empty time string replaces both the label and the maximum.
                int a = mediaPlayer.getDuration();
                mShijian.setText(formatTime(a));
                mProgress.setMax(a);

                if(time != null && !time.isEmpty()){
                    // The string is parsed as a long and cast to int. For example "83000" gives a
                    // maximum of 83000 and a label of "01:23".
                    mShijian.setText(formatTime((int) Long.parseLong(time)));
                    mProgress.setMax((int) Long.parseLong(time));
                }



                mProgress.setProgress(0);
                timer = new Timer();
                // Polls every 50 ms from the timer thread and copies the player's position into
                // the SeekBar. Polling is skipped while the user drags or after the field is
                // cleared. Any exception from the player call is printed and the tick is skipped.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekBarChanging && mediaPlayer != null) {
                            try {
                                mProgress.setProgress(mediaPlayer.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 0, 50);
                mProgress.getThumb()
                        .setColorFilter(getResources().getColor(R.color.green),
                                PorterDuff.Mode.SRC_ATOP);
                mProgress.getProgressDrawable()
                        .setColorFilter(getResources().getColor(R.color.green),
                                PorterDuff.Mode.SRC_ATOP);
                // Only user drags seek. Each drag step seeks and starts playback, so dragging also
                // resumes a paused track. The start and stop tracking callbacks toggle the flag
                // that pauses polling.
                mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {//判断滚动是用户拖动进行的
                            mediaPlayer.seekTo(progress);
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
                break;
            case "1":
                if (mediaPlayer2 == null) {
                    mediaPlayer2 = new MediaPlayer();
                } else {
                    mediaPlayer2.reset();
                }
                try {
                    if(url1.isEmpty()){
                        break;
                    }else {
                        mediaPlayer2.setDataSource(this, Uri.parse(url1));
                        mediaPlayer2.prepareAsync();
                        mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                isBofang2 = "1";
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mProgressZidingyi.setProgress(0);
                        mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        isSeekBarChanging2 = false;
                    }
                });
                if (timer2 != null) {
                    timer2.cancel();
                    timer2 = null;
                }
                isSeekBarChanging2 = false;

                // Unlike type "0", this case does not read getDuration. Without a time string, the
                // label and maximum keep their previous values.
                if(time != null && !time.isEmpty()){
                    int a0 = (int) Long.parseLong(time);
                    mShijianZiidngyi.setText(formatTime(a0));
                    mProgressZidingyi.setMax(a0);
                }

                mProgressZidingyi.setProgress(0);
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekBarChanging2 && mediaPlayer2 != null) {
                            try {
                                mProgressZidingyi.setProgress(mediaPlayer2.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 0, 50);

                mProgressZidingyi.getThumb()
                        .setColorFilter(getResources().getColor(R.color.green),
                                PorterDuff.Mode.SRC_ATOP);
                mProgressZidingyi.getProgressDrawable()
                        .setColorFilter(getResources().getColor(R.color.green),
                                PorterDuff.Mode.SRC_ATOP);
                mProgressZidingyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {//判断滚动是用户拖动进行的
                            mediaPlayer2.seekTo(progress);
                            mediaPlayer2.start();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging2 = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging2 = false;
                    }
                });
                break;
            case "2":
                if (mediaPlayer3 == null) {
                    mediaPlayer3 = new MediaPlayer();
                } else {
                    mediaPlayer3.reset();
                }
                try {
                    // This case has no empty-URL check; the call goes straight to setDataSource.
                    mediaPlayer3.setDataSource(this, Uri.parse(url1));
                    mediaPlayer3.prepareAsync();

                    mediaPlayer3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            isBofang3 = "1";
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mBiejingprogressZidingyi.setProgress(0);
                        mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        isSeekBarChanging3 = false;
                    }
                });
                if (timer3 != null) {
                    timer3.cancel();
                    timer3 = null;
                }

                isSeekBarChanging3 = false;
                // The recorded answer's duration comes only from the passed hctime string.
                if(time != null && !time.isEmpty()){
                    int a2  = (int) Long.parseLong(time);
                    mBiejingshijianZiidngyi.setText(formatTime(a2));
                    mBiejingprogressZidingyi.setMax(a2);
                }

                mBiejingprogressZidingyi.setProgress(0);
                timer3 = new Timer();
                timer3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekBarChanging3 && mediaPlayer3 != null) {
                            try {
                                mBiejingprogressZidingyi.setProgress(mediaPlayer3.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 0, 50);

                mBiejingprogressZidingyi.getThumb()
                        .setColorFilter(getResources().getColor(R.color.green),
                                PorterDuff.Mode.SRC_ATOP);
                mBiejingprogressZidingyi.getProgressDrawable()
                        .setColorFilter(getResources().getColor(R.color.green),
                                PorterDuff.Mode.SRC_ATOP);
                mBiejingprogressZidingyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {//判断滚动是用户拖动进行的
                            mediaPlayer3.seekTo(progress);
                            mediaPlayer3.start();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging3 = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging3 = false;
                    }
                });
                break;
        }
    }

    /**
     * Treats the length as milliseconds since the epoch and formats it as minutes and seconds with
     * the default time zone. Lengths of an hour or more wrap, for example 3,723,000 ms becomes
     * "02:03".
     */
    private String formatTime(int length) {
        Date date = new Date(length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String totaltime = simpleDateFormat.format(date);
        return totaltime;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer !=null){
            timer.cancel();
            timer = null;
        }
        if(timer2!=null){
            timer2.cancel();
            timer2 = null;
        }
        if(timer3!=null){
            timer3.cancel();
            timer3 = null;
        }
        if(mediaPlayer !=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(mediaPlayer1 !=null){
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if(mediaPlayer2 !=null){
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }

        if(mediaPlayer3 !=null){
            mediaPlayer3.release();
            mediaPlayer3 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mediaPlayer !=null&&mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
        if(mediaPlayer1 !=null&&mediaPlayer1.isPlaying()){
            mediaPlayer1.pause();
            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
        }

        if(mediaPlayer2 !=null&&mediaPlayer2.isPlaying()){
            mediaPlayer2.pause();
            mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging2 = false;
        }

        if(mediaPlayer3 !=null&&mediaPlayer3.isPlaying()){
            mediaPlayer3.pause();
            mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging3 = false;
        }
    }

    /**
     * Pairs each tapped answer with the prompt at index lianxi, so the answers must be tapped in
     * the order of the prompts. The local mList1 is never read. getView gives the tag at mInts'
     * first index the alternate layout only while type is "1"; the tap handler sets type to "0".
     */
    private void lianxian(final List<String>list) {
        mLianxianBeans.clear();
        type = "0";
        lianxi = 0;
        final List<String>mList1 = new ArrayList<>();

        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                if(type.equals("1")){
                    if(mInts.get(0)==position){
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    }else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                }else {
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
                LianxianBean bean = new LianxianBean();
                // The answer bean is taken at position before the removals below. list and
                // mLianxianABeans are removed at the same index, so they stay aligned. Example:
                // answers [A,B,C] and a tap on B pair B with prompt 0, leaving [A,C] and lianxi 1.
                bean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                bean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(bean);
                list.remove(position);
                mLianxianABeans.remove(position);

                mIdFlowlayout.onChanged();
                lianxi = lianxi + 1;
                // After advancing, the next prompt is shown as an image or audio according to
                // lianxianType. When no prompt is left, the last one stays on screen.
                switch (lianxianType){
                    case "1":
                        if(mLianxianQBeans.size()>lianxi){
                            Glide.with(getApplication()).load(mLianxianQBeans.get(lianxi).getWenti()).into(mTupian);
                        }
                        break;
                    case "2":
                        if(mLianxianQBeans.size()>lianxi){
                            iniYinpin(mLianxianQBeans.get(lianxi).getWenti(),"0",mLianxianQBeans.get(lianxi).getTime());
                        }
                        break;
                }
                return true;

            }
        });
    }

    /**
     * Fills the explanation text and the correct and user answer views for the fixed layout, after
     * clearing both answer texts. For type "15" the answers are joined with a leading space each,
     * so ["x","y"] becomes " x y". Type "7" shows the two answers as single images. Other types
     * show the raw strings. The video row appears only when an explanation URL exists.
     */
    private void setJiajie() {
        String wode = "";   //我的
        String daan = "";   //正确答案
        mJiangjie.setText(mTixingBeanList.get(count).getJiangjie());
        mZhengquedaan.setText("");
        mWodedaan.setText("");
        // For this type the answer texts stay blank after the clears above.
        if(txtype.equals("17")){

        }else if(txtype.equals("15")){
            if(mTixingBeanList.get(count).getLianxianList()!=null&&!mTixingBeanList.get(count).getLianxianList().isEmpty()){
                for (int i = 0; i < mTixingBeanList.get(count).getLianxianList().size(); i++) {
                    String s = mTixingBeanList.get(count).getLianxianList().get(i).getDaan();
                    daan=daan+" "+s;

                }
                mZhengquedaan.setText(daan);
            }

            if(mTixingBeanList.get(count).getLianxians()!=null&&!mTixingBeanList.get(count).getLianxians().isEmpty()){
                for (int i = 0; i < mTixingBeanList.get(count).getLianxians().size(); i++) {
                   String s = mTixingBeanList.get(count).getLianxians().get(i).getAnswer();
                   wode=wode+" "+s;

                }
                mWodedaan.setText(wode);
            }
        }else if(txtype.equals("7")){
            // The text views are swapped for image grids. Each grid gets one item, and only when
            // its URL is present.
            mWodedaan.setVisibility(View.GONE);
            mZhengquedaan.setVisibility(View.GONE);
            mWodedaanGridview.setVisibility(View.VISIBLE);
            mZhengqueGridview.setVisibility(View.VISIBLE);
            List<String>mlist = new ArrayList<>();
            if(mTixingBeanList.get(count).getAnswer()!=null&&!mTixingBeanList.get(count).getAnswer().isEmpty()){
                mlist.add(mTixingBeanList.get(count).getAnswer());
                mZhengqueGridview.setAdapter(new CommonAdapter<String>(getApplication(), mlist, R.layout.item_image) {
                    @Override
                    public void setViewData(ViewHolder holder, String item, int position) {
                        ImageView imageView = holder.getView(R.id.iamge);
                        Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
                    }
                });
            }
            List<String>mlist1 = new ArrayList<>();
            if(mTixingBeanList.get(count).getUseranswer()!=null&&!mTixingBeanList.get(count).getUseranswer().isEmpty()){
                mlist1.add(mTixingBeanList.get(count).getUseranswer());
                mWodedaanGridview.setAdapter(new CommonAdapter<String>(getApplication(), mlist1, R.layout.item_image) {
                    @Override
                    public void setViewData(ViewHolder holder, String item, int position) {
                        ImageView imageView = holder.getView(R.id.iamge);
                        Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
                    }
                });
            }
        }
        else {
            mWodedaan.setVisibility(View.VISIBLE);
            mZhengquedaan.setVisibility(View.VISIBLE);
            mWodedaanGridview.setVisibility(View.GONE);
            mZhengqueGridview.setVisibility(View.GONE);
            if(mTixingBeanList.get(count).getAnswer()!=null&&!mTixingBeanList.get(count).getAnswer().isEmpty()){
                mZhengquedaan.setText(mTixingBeanList.get(count).getAnswer());
            }

            if(mTixingBeanList.get(count).getUseranswer()!=null&&!mTixingBeanList.get(count).getUseranswer().isEmpty()){
                mWodedaan.setText(mTixingBeanList.get(count).getUseranswer());
            }
        }

        if(mTixingBeanList.get(count).getJiangjieurl()!=null&&!mTixingBeanList.get(count).getJiangjieurl().isEmpty()){
            mShipinRl.setVisibility(View.VISIBLE);
        }else {
            mShipinRl.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a single-select image grid whose item shows a select marker when that position is
     * selected. A tap sets answer to the tapped URL, marks it through doSelect, and refreshes the
     * grid so the marker moves.
     */
    private void iniTypian(final List<String>mlist) {
        mAdapter = new SelectableAdapter<String>(getApplication(), mlist, R.layout.item_image1, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                if (isSelected(position)) {

                    holder.setVisible(true, R.id.select);
                }else {
                    holder.setVisible(false, R.id.select);
                }
                ImageView imageView = holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).into(imageView);
            }

            @Override
            public void onClickBack(View v, final int position, ViewHolder holder) {
                answer = "";
                answer = getItem(position);
                doSelect(getItem(position));
                mAdapter.notifyDataSetChanged();
            }
        };
        mGridview.setAdapter(mAdapter);

    }

    /**
     * Shows the question text, the choices as a two-column grid, and the user's answer image
     * beside the correct answer image. Both load through Glide with a fallback image on error.
     */
    private void FigureSelection(String s, List<String> choose) {
        tv_figure.setText(s);
        rv_figure.setLayoutManager(new GridLayoutManager(this,2));
        SquareImageAdapter squareImageAdapter = new SquareImageAdapter(this,choose);
        rv_figure.setAdapter(squareImageAdapter);
        Glide.with(this).load(myUrl).apply(new RequestOptions().error(R.drawable.no_banner)).into(iv_my);
        Glide.with(this).load(FigureAnswer).apply(new RequestOptions().error(R.drawable.no_banner)).into(iv_answer);
    }

}
