/*
 * Walks a student through one homework, one question at a time. getZuoYe loads the questions, and
 * iniView renders the one at index count according to its type code. The sure button checks the
 * answer and sends it with saveUserTiku; a result "0" calls next, which stops audio and either
 * renders the next question or posts "zouye" and finishes. Type "17" also records audio and
 * attaches photos, which add uploads before saving. Per-question state sits in shared fields
 * (answer, type, mInts, mMap, mList, mList1) that iniView and its helpers reset. Picked photos
 * live in Bimp.tempSelectBitmap, shared with the photo screens.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.adapter.RecyclerViewAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter1;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.SquareImageAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeTixingBean;
import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;
import com.dorrivik.englishlearn.bean.mine.PostBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PlayerUtil;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.RecyclerItemTouchListener;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.utils.Tool.Function.CommonFunction;
import com.dorrivik.englishlearn.utils.Tool.Function.VoiceFunction;
import com.dorrivik.englishlearn.utils.Tool.Global.Variable;
import com.dorrivik.englishlearn.utils.Tool.Interface.VoiceRecorderOperateInterface;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.photo.AlbumActivity;
import com.dorrivik.englishlearn.weight.photo.GalleryActivity;
import com.dorrivik.englishlearn.weight.photo.util.Bimp;
import com.dorrivik.englishlearn.weight.photo.util.ImageItem;
import com.dorrivik.englishlearn.weight.photo.util.PublicWay;
import com.dorrivik.englishlearn.weight.photo.util.Res;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 未提交的作业：逐题作答并保存（saveUserTiku），自定义题（17）录音、拍照/选图后上传；最后一题后通知列表刷新
 */
public class ZuoyeTixingWeiTijiaoActivity extends BaseActivity implements VoiceRecorderOperateInterface {

    /**
     * Views bound by ButterKnife in onCreate. The fixed-question widgets sit under mGudingLl and
     * the type "17" widgets under mZidingyiLl, and iniView shows one of the two panels per
     * question.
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
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.rv_xuanci)
    RecyclerView rv_xuanci;
    @BindView(R.id.rv_xuanci1)
    RecyclerView rv_xuanci1;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.rv_tuwen)
    RecyclerView rv_tuwen;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.guding_ll)
    LinearLayout mGudingLl;
    @BindView(R.id.neirong_zidingyi)
    BreakTextView mNeirongZidingyi;
    @BindView(R.id.wenzi_ll)
    LinearLayout mWenziLl;
    @BindView(R.id.ying_zidingyi)
    ImageView mYingZidingyi;
    @BindView(R.id.bofang_zidingyi)
    ImageView mBofangZidingyi;
    @BindView(R.id.shijian_ziidngyi)
    TextView mShijianZiidngyi;
    @BindView(R.id.progress_zidingyi)
    SeekBar mProgressZidingyi;
    @BindView(R.id.yingpin_ll_zidingyi)
    LinearLayout mYingpinLlZidingyi;
    @BindView(R.id.yinpin_ll)
    LinearLayout mYinpinLl;
    @BindView(R.id.gridview_zidingyi)
    NoScrollGridView mGridviewZidingyi;
    @BindView(R.id.tupian_ll)
    LinearLayout mTupianLl;
    @BindView(R.id.luyin_image)
    ImageView mLuyinImage;
    @BindView(R.id.bofangluyin_image)
    ImageView mBofangluyinImage;
    @BindView(R.id.luyin_ll)
    LinearLayout mLuyinLl;
    @BindView(R.id.gridview1_zidingyi)
    NoScrollGridView mGridview1Zidingyi;
    @BindView(R.id.tijiaotupian_ll)
    LinearLayout mTijiaotupianLl;
    @BindView(R.id.zidingyi_ll)
    LinearLayout mZidingyiLl;
    @BindView(R.id.biejingying_zidingyi)
    ImageView mBiejingyingZidingyi;
    @BindView(R.id.biejingbofang_zidingyi)
    ImageView mBiejingbofangZidingyi;
    @BindView(R.id.biejingshijian_ziidngyi)
    TextView mBiejingshijianZiidngyi;
    @BindView(R.id.biejingprogress_zidingyi)
    SeekBar mBiejingprogressZidingyi;
    @BindView(R.id.beijingyin_ll_zidingyi)
    LinearLayout mBeijingyinLlZidingyi;
    @BindView(R.id.biejingyinpin_ll)
    LinearLayout mBiejingyinpinLl;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_scroll)
    LinearLayout ll_scroll;
    @BindView(R.id.ll_figure)
    LinearLayout ll_figure;
    @BindView(R.id.tv_figure)
    TextView tv_figure;
    @BindView(R.id.rv_figure)
    RecyclerView rv_figure;

    /**
     * mPresenterClass loads and saves questions; mPresenterMy uploads the type "17" files in add.
     */
    private PresenterClass mPresenterClass;
    private PresenterMy mPresenterMy;
    private String uid;
    private String banjiId;
    /**
     * Student homework id from the "id" extra, sent as xueshengzuoyeid when loading and saving.
     * The id parameter of saveUserTiku is the question id instead.
     */
    private String id;
    /**
     * znum is the question count, set when the list arrives.
     */
    private int znum;
    /**
     * Choices of the current question. buquan and lianxian remove words from it as the student
     * places them, paixu does the same, and undo in buquan and paixu adds them back.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * timer and mediaPlayer drive the fixed-panel audio bar; mediaPlayer1 plays back the student's
     * own recording for type "17".
     */
    Timer timer;
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayer1;
    /**
     * Matching data for type "15": the answer and question beans of the current question. Picked
     * answers are removed from mLianxianABeans. lianxianNum keeps the starting answer count, so
     * the sure button can require one pair per answer.
     */
    private List<LianxianABean> mLianxianABeans = new ArrayList<>();
    private List<LianxianQBean> mLianxianQBeans = new ArrayList<>();
    private int lianxianNum = 0;
    /**
     * count is the 0-based index into mTixingBeanList and num the 1-based number shown. next
     * raises both together, so num stays count + 1.
     */
    int count = 0;
    int num = 1;

    /**
     * Type code of the current question. It selects both the widget built in iniView and the check
     * run in the sure branch.
     */
    private String txtype = "";
    /**
     * Id of the current question, passed to saveUserTiku as id.
     */
    private String tkId;
    /**
     * Image or audio url of the current question. It is replaced only when the question carries a
     * non-null url, so a question without one keeps the previous value.
     */
    private String url = "";
    /**
     * Set while rendering type "15": "1" shows each matching question as an image and "2" plays it
     * as audio. It stays "" when the sub-type matches neither.
     */
    private String lianxianType = "";
    /**
     * Answer text built by the current widget and sent on sure; iniView clears it for every
     * question. Blank-fill answers still contain "_" while a slot is empty, and the sure button
     * rejects them.
     */
    private String answer = "";
    /**
     * Interaction flag: "0" on a fresh question, and tapping a choice sets "1". In buquan, taps on
     * filled slots undo only while it is "1". In lianxian, mInts.get(0) is highlighted only while
     * it is "1".
     */
    private String type = "0";
    /**
     * Blank-fill slots keyed 0..n-1. Each holds a fixed word, a placed choice, or "_" for an empty
     * slot.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * Indexes of the blank slots in buquan, or the single picked index in the choice and matching
     * widgets.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Tokens of the blank-fill sentence, rebuilt from mMap after every placement or undo.
     */
    private List<String> mList1 = new ArrayList<>();
    /**
     * All questions of the homework, filled once by getZuoYe.
     */
    private List<ZuoyeTixingBean> mTixingBeanList = new ArrayList<>();
    /**
     * Pairs chosen so far in the matching widget. They are sent only for type "15".
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();
    /**
     * Adapter of the type "7" image grid, kept so its click handler can redraw the selection.
     */
    private SelectableAdapter<String> mAdapter;
    /**
     * Recording dialog, created once and given a fresh content view on every showDialog.
     */
    private Dialog mDialog2;
    /**
     * The choice grid and the figure grid get a new touch listener per question. Keeping the last
     * one lets the next setup remove it, so handlers of earlier questions do not also fire.
     */
    private RecyclerItemTouchListener mXuanci1Listener;
    private RecyclerItemTouchListener mFigureListener;

    /**
     * isBofang becomes "1" once mediaPlayer is prepared and gates the play button.
     * isSeekBarChanging is true while the user drags mProgress, so the timer leaves the thumb
     * alone.
     */
    private String isBofang = "0";
    private boolean isSeekBarChanging = false;
    /**
     * Index of the matching question currently shown. Each pick pairs the tapped answer with
     * question lianxi and then advances it.
     */
    private int lianxi = 0;
    /**
     * Gates taps in the figure grid; iniView sets it to true for every type "19" question.
     */
    private boolean Select = true;

    /** 自定义题：题目音频、背景音乐两个播放条 */
    private Bofangqi mZidingyiPlayer;
    /**
     * Two independent audio bars for type "17": the question's audio and its background music.
     * Each has its own player, timer and flags.
     */
    private Bofangqi mBeijingPlayer;
    /** 自定义题：录音 */
    private String isLuyin = "0";
    /**
     * Holds what VoiceFunction returned when recording started, and is cleared by
     * recordVoiceFinish and recordVoiceFail. It is checked so that a second tap, a sure tap or
     * leaving the question stops the recording instead of starting another.
     */
    private boolean recordVoiceBegin;
    /**
     * Recorded length in milliseconds, updated by the recorder callbacks and capped at 10000.
     */
    private int recordTime;
    /**
     * The raw recording goes to tempVoicePcmUrl and is rewritten as a WAV file at composeVoiceUrl,
     * which is played back and uploaded.
     */
    private String tempVoicePcmUrl;
    private String composeVoiceUrl;
    /**
     * Values sent with a type "17" answer: mHctime is the recording length as text, and
     * mZidingyiVoice and mZidingyiTupian are the voice url and image list returned by the upload.
     */
    private String mHctime = "";
    private String mZidingyiVoice = "";
    private List<String> mZidingyiTupian = new ArrayList<>();
    /** 自定义题：图片 */
    PopupWindow pop = null;
    /**
     * Root view of the layout, used as the anchor when the photo source menu is shown at the
     * bottom.
     */
    private View parentView;
    private LinearLayout ll_popup;
    private GridAdapter adapter;
    /**
     * Request codes for startActivityForResult; onActivityResult inspects only TAKE_PICTURE.
     */
    private static final int TAKE_PICTURE = 1;
    protected static final int GALLERY = 2;
    protected static final int ALBUM = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Res.init runs and this activity joins PublicWay.activityList before the layout is set.
        // Bimp's selection and max are cleared, so photos picked on an earlier screen neither show
        // nor upload with this homework.
        Res.init(this);
        PublicWay.activityList.add(this);
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        parentView = getLayoutInflater().inflate(R.layout.activity_zuoye_xuanci, null);
        setContentView(parentView);
        // Init uses bound views such as the type "17" bars and the attach grid, so it must run
        // after ButterKnife.bind.
        ButterKnife.bind(this);
        Init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "课后作业");
        // uid comes from preferences and id from the intent. getZuoYe then loads the questions,
        // and nothing is drawn until its reply calls iniView.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        id = getIntent().getStringExtra("id");
        // Fixed file names under the storage directory, so each new recording overwrites the
        // previous one.
        tempVoicePcmUrl = Variable.StorageDirectoryPath + "tempVoice.pcm";
        composeVoiceUrl = Variable.StorageDirectoryPath + "composeVoice.wav";
        mPresenterClass = new PresenterClass();
        mPresenterMy = new PresenterMy();
        getZuoYe();
    }

    @OnClick({R.id.sure, R.id.bofang, R.id.bofang_zidingyi, R.id.luyin_image, R.id.bofangluyin_image, R.id.biejingbofang_zidingyi})
    public void onViewClicked(View view) {
        // One handler covers the fixed audio button, the two type "17" bars, recording, playback
        // of the recording and the sure button.
        switch (view.getId()) {
            case R.id.bofang:
                // Taps before the audio is prepared only show the wait toast.
                if (isBofang.equals("1")) {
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
            case R.id.bofang_zidingyi:
                mZidingyiPlayer.toggle();
                break;
            case R.id.biejingbofang_zidingyi:
                mBeijingPlayer.toggle();
                break;
            // The record button toggles. A tap while recording stops it, and recordVoiceFinish
            // then converts the file. Otherwise the dialog opens and recording starts, with the
            // start result kept in recordVoiceBegin.
            case R.id.luyin_image:
                if (recordVoiceBegin) {
                    VoiceFunction.StopRecordVoice();
                } else {
                    showDialog();
                    recordVoiceBegin = VoiceFunction.StartRecordVoice(tempVoicePcmUrl, this);
                }
                break;
            case R.id.bofangluyin_image:
                // Playback needs a finished recording. isLuyin turns "1" only after the WAV
                // conversion in recordVoiceFinish succeeds.
                if (isLuyin.equals("1")) {
                    if (mediaPlayer1 != null) {
                        if (mediaPlayer1.isPlaying()) {
                            mediaPlayer1.pause();
                            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
                        } else {
                            mediaPlayer1.start();
                            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.chuangguan));
                        }
                    }
                } else {
                    AppToast.showCenterText("请先录音再播放");
                }
                break;
            case R.id.sure:
                // Lets the progress timer resume before the answer is checked.
                isSeekBarChanging = false;
                switch (txtype) {
                    // Matching needs exactly one pair per answer. With 3 answers lianxianNum is 3,
                    // so sure saves only after the third pick and otherwise asks for a full
                    // answer.
                    case "15":
                        if (!mLianxianBeans.isEmpty() && mLianxianBeans.size() != 0) {
                            if (mLianxianBeans.size() == lianxianNum) {
                                saveUserTiku(tkId, txtype, answer, mLianxianBeans);
                            } else {
                                AppToast.showCenterText("请填写完整");
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                        }
                        break;
                    case "17":
                        // If the student taps sure while recording, the recording is stopped and
                        // the tap ends there. The next tap runs add once recordVoiceFinish has
                        // cleared the flag.
                        if (recordVoiceBegin) {
                            VoiceFunction.StopRecordVoice();
                            AppToast.showCenterText("正在录音中。。。");
                        } else {
                            add();
                        }
                        break;
                    default:
                        // Every other type needs some answer. Type "7" sends its image url as is;
                        // the others are refused while answer still holds "_", which marks an
                        // empty blank-fill slot.
                        if (!answer.isEmpty()) {
                            if (txtype.equals("7")) {
                                saveUserTiku(tkId, txtype, answer, mLianxianBeans);
                            } else {
                                if (answer.contains("_")) {
                                    AppToast.showCenterText("请填写完整");
                                } else {
                                    saveUserTiku(tkId, txtype, answer, mLianxianBeans);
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

    /** 下一题；最后一题之后通知作业列表刷新并关闭 */
    private void next() {
        // Called after a successful save. Cancelling the timer keeps the old tick from moving the
        // new bar, and resetting mediaPlayer returns it to the idle state iniYinpin needs. With
        // znum 3, saving the third question makes num 4, so the "zouye" channel is notified and
        // the screen closes instead of rendering.
        PlayerUtil.INSTANCE.playMusic(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        releaseZidingyi();
        count++;
        num++;
        if (num <= znum) {
            type = "0";
            iniView();
        } else {
            mRxManager.post("zouye", "zouye");
            finish();
        }
    }

    private void iniView() {
        // Marks the audio as not ready, so the play button waits for the new source.
        isBofang = "0";
        mYiwancheng.setText(num + "");
        // On the last question the button carries a different label, because sure will then finish
        // the homework.
        mSure.setText(num == znum ? "完成" : "下一题");
        txtype = mTixingBeanList.get(count).getType();
        tkId = mTixingBeanList.get(count).getId();
        if (mTixingBeanList.get(count).getUrl() != null) {
            url = mTixingBeanList.get(count).getUrl();
        }
        // Hides every answer widget and shows the fixed panel. Each case below then shows the
        // widgets its type uses, and type "17" swaps to the custom panel.
        rv_tuwen.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.GONE);
        ll_figure.setVisibility(View.GONE);
        mZidingyiLl.setVisibility(View.GONE);
        mGudingLl.setVisibility(View.VISIBLE);
        // Clears the answer state of the previous question before any widget is built.
        mInts.clear();
        answer = "";
        lianxianType = "";
        switch (txtype) {
            // Types "1", "2", "13" and "14" are single-pick lists shown through xuanciRecyc. "1"
            // pairs the list with an image, "2" with audio, "13" with a text passage and question,
            // and "14" with an image and question.
            case "1":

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
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                rv_tuwen.setVisibility(View.VISIBLE);
                xuanciRecyc(mList);
                mIdFlowlayout.setVisibility(View.GONE);
                break;
            case "2":
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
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
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                rv_tuwen.setVisibility(View.VISIBLE);
                xuanciRecyc(mList);
                mIdFlowlayout.setVisibility(View.GONE);
                break;
            // Types "3", "8", "4", "9" and "12" are blank-fill questions with an image, and "5",
            // "6", "10" and "11" are the same with audio; all go through buquan.
            case "3":
            case "8":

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

                // Maps each token to its position, e.g. ["I", "_", "cats"] becomes {0: "I", 1:
                // "_", 2: "cats"}, which buquan edits as choices are placed.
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
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1,mList,mMap);
                break;
            case "4":
            case "9":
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
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1,mList,mMap);
                break;
            case "5":
            case "6":
            case "10":
            case "11":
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
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1,mList,mMap);
                break;
            // Type "7" plays audio and asks for one image from the choice grid.
            case "7":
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
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                iniTypian(mList);
                break;
            case "12":
                mList.clear();
                mList1.clear();
                mMap.clear();
                // Logs the choices of type "12" as JSON.
                Log.e("重点练习", new Gson().toJson(mTixingBeanList.get(count).getChoose()));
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
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1,mList,mMap);

                break;
            case "13":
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
                mWenti.setVisibility(View.VISIBLE);
                mWenti.setText(mTixingBeanList.get(count).getQuestion());
                mNeirong.setText(mTixingBeanList.get(count).getTigan());
                rv_tuwen.setVisibility(View.VISIBLE);
                xuanciRecyc(mList);
                mIdFlowlayout.setVisibility(View.GONE);
                break;
            case "14":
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
                mWenti.setVisibility(View.VISIBLE);
                mWenti.setText(mTixingBeanList.get(count).getQuestion());
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                rv_tuwen.setVisibility(View.VISIBLE);
                xuanciRecyc(mList);
                mIdFlowlayout.setVisibility(View.GONE);
                break;
            // Type "15" is matching. Each answer's daan text becomes a tag, and lianxianNum
            // records how many answers there are. The sub-type decides whether questions appear as
            // images or as audio.
            case "15":

                mList.clear();
                mLianxianABeans.clear();
                mLianxianQBeans.clear();
                lianxianNum = 0;
                if (mTixingBeanList.get(count).getLianxianQList() != null && !mTixingBeanList.get(count).getLianxianQList().isEmpty()) {
                    mLianxianQBeans.addAll(mTixingBeanList.get(count).getLianxianQList());
                }
                if (mTixingBeanList.get(count).getLianxianAList() != null && !mTixingBeanList.get(count).getLianxianAList().isEmpty()) {
                    mLianxianABeans.addAll(mTixingBeanList.get(count).getLianxianAList());
                    lianxianNum = mLianxianABeans.size();
                }
                for (int i = 0; i < mLianxianABeans.size(); i++) {
                    mList.add(mLianxianABeans.get(i).getDaan());
                }

                // Sub-types "1" and "3" show the first question's wenti as an image, and "2" and
                // "4" play it as audio with its time. lianxian then moves to later questions as
                // pairs are made.
                switch (mTixingBeanList.get(count).getLianxiantype()) {
                    case "1":
                    case "3":
                        lianxianType = "1";
                        mYingpinLl.setVisibility(View.GONE);
                        mTupian.setVisibility(View.VISIBLE);
                        mNeirong.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        mIdFlowlayout.setVisibility(View.VISIBLE);
                        mIdFlowlayout1.setVisibility(View.GONE);
                        mGridview.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        if (!mLianxianQBeans.isEmpty()) {
                            Glide.with(getApplication()).load(mLianxianQBeans.get(0).getWenti()).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                        }
                        lianxian(mList);

                        break;
                    case "2":
                    case "4":
                        lianxianType = "2";
                        mYingpinLl.setVisibility(View.VISIBLE);
                        mTupian.setVisibility(View.GONE);
                        mNeirong.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        mIdFlowlayout.setVisibility(View.VISIBLE);
                        mIdFlowlayout1.setVisibility(View.GONE);
                        mGridview.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        if (!mLianxianQBeans.isEmpty()) {
                            iniYinpin(mLianxianQBeans.get(0).getWenti(), mLianxianQBeans.get(0).getTime());
                        }
                        lianxian(mList);
                        break;
                }
                break;
            // Type "16" orders words by tapping them into the second flow layout.
            case "16":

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
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                paixu(mList);
                break;
            // Type "17" uses the custom panel, which iniZidingyi fills.
            case "17":
                iniZidingyi(mTixingBeanList.get(count));
                break;
            // Type "19" picks one image in the figure grid, titled with the question text.
            case "19":
                Select = true;
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.GONE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                ll_figure.setVisibility(View.VISIBLE);
                FigureSelection(mTixingBeanList.get(count).getQuestion(), mTixingBeanList.get(count).getChoose());
                break;
        }

    }

    /** 自定义题：题目文字、老师的图片、题目音频与背景音乐，录音与提交图片 */
    private void iniZidingyi(ZuoyeTixingBean bean) {
        // Shows the custom panel and resets all per-question recording and photo state, including
        // the shared Bimp selection, so the attach grid shows only its add cell. The question
        // text, teacher images, question audio and background audio each appear only when present.
        // Tapping a teacher image opens LookActivity with the whole list and the tapped position.
        mZidingyiLl.setVisibility(View.VISIBLE);
        mGudingLl.setVisibility(View.GONE);
        isLuyin = "0";
        mHctime = "";
        mZidingyiVoice = "";
        mZidingyiTupian.clear();
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        adapter.notifyDataSetChanged();
        mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
        if (bean.getQuestion() != null && !bean.getQuestion().isEmpty()) {
            mWenziLl.setVisibility(View.VISIBLE);
            mNeirongZidingyi.setText(bean.getQuestion());
        } else {
            mWenziLl.setVisibility(View.GONE);
        }
        final List<String> images = bean.getImages();
        if (images != null && !images.isEmpty()) {
            mTupianLl.setVisibility(View.VISIBLE);
            mGridviewZidingyi.setAdapter(new SelectableAdapter<String>(getApplication(), images, R.layout.item_image, SelectableAdapter.ESelectMode.SINGLE) {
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
                public void onClickBack(View v, int position, ViewHolder holder) {
                    Intent intent = new Intent(getApplication(), LookActivity.class);
                    intent.putExtra("images", (Serializable) images);
                    intent.putExtra("pos", position);
                    startActivity(intent);
                }
            });
        } else {
            mTupianLl.setVisibility(View.GONE);
        }
        if (bean.getUrl() != null && !bean.getUrl().isEmpty()) {
            mYinpinLl.setVisibility(View.VISIBLE);
            // Bar lengths come from time1 for the question audio and from time2 for the background
            // audio.
            mZidingyiPlayer.load(bean.getUrl(), bean.getTime1());
        } else {
            mYinpinLl.setVisibility(View.GONE);
        }
        if (bean.getBgurl() != null && !bean.getBgurl().isEmpty()) {
            mBiejingyinpinLl.setVisibility(View.VISIBLE);
            mBeijingPlayer.load(bean.getBgurl(), bean.getTime2());
        } else {
            mBiejingyinpinLl.setVisibility(View.GONE);
        }
        mLuyinLl.setVisibility(View.VISIBLE);
        mTijiaotupianLl.setVisibility(View.VISIBLE);
    }

    private void releaseZidingyi() {
        // Stops both type "17" bars and the recording player and ends any recording still running,
        // so nothing from the saved question carries into the next one.
        mZidingyiPlayer.reset();
        mBeijingPlayer.reset();
        if (mediaPlayer1 != null) {
            mediaPlayer1.reset();
        }
        if (recordVoiceBegin) {
            VoiceFunction.StopRecordVoice();
        }
    }

    private void getZuoYe() {
        // Loads the homework's questions by uid and student homework id. On result "0" with a
        // non-empty list, the count label is set and the first question rendered. An empty list or
        // any other result leaves the screen with only a toast.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getZuoYe");
        mBaseReq.setUid(uid);
        mBaseReq.setXueshengzuoyeid(id);
        mPresenterClass.getZuoYe(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ZuoyeTixingBean>>>() {
            @Override
            public void success(ApiResult<List<ZuoyeTixingBean>> data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mTixingBeanList.addAll(data.getDataList());
                        znum = mTixingBeanList.size();
                        mZong.setText("/" + znum);
                        iniView();
                    } else {
                        AppToast.showCenterText("题型数据为空");
                    }
                } else {
                    AppToast.showCenterText("获取题型失败");
                }
            }
        });
    }

    private void saveUserTiku(String id, String type, String answer, List<LianxianBean> lianxianBeans) {
        // Saves one answer. The id parameter is the question id, while this.id is the homework id.
        // Matching pairs are sent only for type "15", with an empty list otherwise. Type "17" adds
        // the uploaded images, the voice url and the recording length. Only result "0" moves on
        // through next; otherwise the note is shown and the student stays on the question.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("saveUserTiku");
        mBaseReq.setUid(uid);
        mBaseReq.setXueshengzuoyeid(this.id);
        mBaseReq.setId(id);
        mBaseReq.setType(type);
        mBaseReq.setAnswer(answer);
        if (type.equals("15")) {
            mBaseReq.setLianxianList(lianxianBeans);
        } else {
            mBaseReq.setLianxianList(new ArrayList<LianxianBean>());
        }
        if (type.equals("17")) {
            mBaseReq.setImagelist(mZidingyiTupian);
            mBaseReq.setVoice(mZidingyiVoice);
            mBaseReq.setHctime(mHctime);
        }
        mPresenterClass.saveUserTiku(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    next();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /** 上传录音和图片（有才传），再保存自定义题的答案 */
    private void add() {
        // Builds one multipart part per picked photo, plus one for the recording if there is one.
        // With nothing to upload, the answer is saved directly. Otherwise the upload runs first,
        // and its returned image list and voice url are stored for saveUserTiku.
        int size = Bimp.tempSelectBitmap.size();
        Map<String, RequestBody> f = new HashMap<>();
        for (int i = 0; i < size; i++) {
            File file = new File(Bimp.tempSelectBitmap.get(i).getImagePath());
            // The key closes the part name and appends a filename attribute, so a part header
            // written as name="key" also carries the file's name. Two files with the same name
            // give the same key, and the map keeps only the last.
            f.put("imagelist\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        Map<String, RequestBody> map = new HashMap<>();
        if (isLuyin.equals("1")) {
            File file = new File(composeVoiceUrl);
            map.put("voice\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        if (map.isEmpty() && f.isEmpty()) {
            saveUserTiku(tkId, txtype, answer, mLianxianBeans);
            return;
        }
        showWaitDialog();
        mPresenterMy.addimgs(map, f, new IViewSuccess<PostBean>() {
            @Override
            public void success(PostBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    mZidingyiTupian.clear();
                    // The stored image list is replaced by the server's list. The voice url
                    // changes only when one comes back.
                    mZidingyiTupian.addAll(data.getImagelist());
                    if (data.getVoice() != null && !data.getVoice().isEmpty()) {
                        mZidingyiVoice = data.getVoice();
                    }
                    saveUserTiku(tkId, txtype, answer, mLianxianBeans);
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    private void showDialog() {
        // The dialog is built on first use and reused. OK stops the recording, and
        // recordVoiceFinish also dismisses the dialog; cancel only hides it while recording goes
        // on.
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("正在录音中。。。");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceFunction.StopRecordVoice();
                mDialog2.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
            }
        });
        mDialog2.setContentView(view);
        Window window = mDialog2.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen, e.g. 864 px on a 1080 px screen. Outside taps do not close
        // the dialog, so only its buttons act on it.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        mDialog2.setCanceledOnTouchOutside(false);
        mDialog2.show();
    }

    @Override
    public void recordVoiceBegin() {
        // Starts the length count from zero for each recording.
        recordTime = 0;
    }

    @Override
    public void recordVoiceStateChanged(int currentState, long currentDuration) {
        // Keeps the latest duration up to 10 seconds. 4321 ms is stored as is; any report of 10000
        // or more pins recordTime at 10000, shows a toast and stops recording.
        if (currentDuration > 0) {
            if (currentDuration < 10000) {
                recordTime = (int) currentDuration;
            } else {
                recordTime = 10000;
                CommonFunction.showToast("时间到了", "VoiceRecorder");
                VoiceFunction.StopRecordVoice();
            }
        }
    }

    @Override
    public void prepareGiveUpRecordVoice() {
    }

    @Override
    public void recoverRecordVoice() {
    }

    @Override
    public void giveUpRecordVoice() {
    }

    @Override
    public void recordVoiceFail() {
        // Clears the flag so the next tap starts a new recording; isLuyin keeps its previous
        // value.
        recordVoiceBegin = false;
        AppToast.showCenterText("录音失败");
    }

    /** 录音结束：PCM 存成 wav，可回放，提交时上传 */
    @Override
    public void recordVoiceFinish() {
        // Clears the flag, closes the dialog and converts the PCM file to WAV. On a conversion
        // error the recording is dropped with a toast and isLuyin is left as it was. On success
        // mHctime and isLuyin are set and the playback player is loaded.
        recordVoiceBegin = false;
        if (mDialog2 != null && mDialog2.isShowing()) {
            mDialog2.dismiss();
        }
        try {
            pcmToWav(tempVoicePcmUrl, composeVoiceUrl, VoiceFunction.SAMPLE_RATE);
        } catch (IOException e) {
            e.printStackTrace();
            AppToast.showCenterText("录音失败");
            return;
        }
        mHctime = recordTime + "";
        isLuyin = "1";
        iniYinpin1();
    }

    private void iniYinpin1() {
        // Reuses one player for the recording and resets it to idle so a new data source is
        // allowed. It prepares synchronously because the file is local, and the completion
        // listener puts back the play icon.
        if (mediaPlayer1 == null) {
            mediaPlayer1 = new MediaPlayer();
        } else {
            mediaPlayer1.reset();
        }
        try {
            mediaPlayer1.setDataSource(composeVoiceUrl);
            mediaPlayer1.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
            }
        });
    }

    private static void pcmToWav(String pcmPath, String wavPath, int sampleRate) throws IOException {
        // Prefixes the raw samples with a 44-byte WAV header. DataOutputStream writes big-endian,
        // so each number is byte-reversed into the little-endian order WAV uses.
        File pcm = new File(pcmPath);
        int dataLength = (int) pcm.length();
        try (FileInputStream in = new FileInputStream(pcm);
             DataOutputStream out = new DataOutputStream(new FileOutputStream(wavPath))) {
            out.writeBytes("RIFF");
            // RIFF size is 36 + data bytes: the rest of the header after this field plus the data.
            out.writeInt(Integer.reverseBytes(36 + dataLength));
            out.writeBytes("WAVEfmt ");
            // fmt chunk: 16 bytes, format 1 (PCM), 1 channel, the sample rate, a byte rate of rate
            // × 2, block align 2 and 16 bits per sample, so the input must be mono 16-bit samples.
            // At 16000 Hz the byte rate is 32000, and 10 seconds of audio is 320000 data bytes
            // with a RIFF size of 320036.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLength));
            // Copies the samples unchanged after the header.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void Init() {
        // Builds the two type "17" audio bars around bound views. It also builds the photo source
        // menu (camera, album and cancel, with taps on its background closing it) and the attach
        // grid.
        mZidingyiPlayer = new Bofangqi(mBofangZidingyi, mProgressZidingyi, mShijianZiidngyi);
        mBeijingPlayer = new Bofangqi(mBiejingbofangZidingyi, mBiejingprogressZidingyi, mBiejingshijianZiidngyi);
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Camera capture without an output file. The result comes back as a bitmap in the
                // extras and is handled in onActivityResult.
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
                pop.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZuoyeTixingWeiTijiaoActivity.this, AlbumActivity.class);
                pop.dismiss();
                startActivityForResult(intent, ALBUM);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        adapter = new GridAdapter(this);
        mGridview1Zidingyi.setAdapter(adapter);
        mGridview1Zidingyi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index size is the add cell and opens the menu; any other cell opens
                // GalleryActivity on that photo. When the grid is full there is no add cell, so
                // every tap opens the gallery.
                if (position == Bimp.tempSelectBitmap.size()) {//选择图片
                    ll_popup.startAnimation(AnimationUtils.loadAnimation(ZuoyeTixingWeiTijiaoActivity.this, R.anim.activity_translate_in));
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    //查看图片
                    Intent intent = new Intent(ZuoyeTixingWeiTijiaoActivity.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, GALLERY);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results carry a thumbnail bitmap under "data". It is written as a JPEG at quality
        // 90 to a timestamped path so it can be uploaded as a file. It is added to Bimp only while
        // fewer than PublicWay.num photos are selected.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            if (bm != null && Bimp.tempSelectBitmap.size() < PublicWay.num) {
                String path = Variable.StorageDirectoryPath + System.currentTimeMillis() + ".jpg";
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    takePhoto.setImagePath(path);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    Bimp.max = Bimp.tempSelectBitmap.size();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The grid is refreshed after every result, not just camera ones, so returns from the
        // album and gallery screens redraw it too.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.jifen)
    public void onViewClicked() {
    }

    @Override
    protected void onPause() {
        // Pauses every player: the fixed bar, the recording playback and both type "17" bars. Each
        // button goes back to its play icon.
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            mediaPlayer1.pause();
            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
        }
        mZidingyiPlayer.pause();
        mBeijingPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from PublicWay and stops any recording. The timer is cancelled before the
        // players are released, and both bars are released, so no player or timer outlives the
        // activity.
        PublicWay.activityList.remove(this);
        if (recordVoiceBegin) {
            VoiceFunction.StopRecordVoice();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        mZidingyiPlayer.release();
        mBeijingPlayer.release();
    }

    /** 一个播放条：播放/暂停按钮、进度条、时长（毫秒，来自服务器） */
    private class Bofangqi {
        /**
         * One audio bar for the type "17" panel. load resets and reuses the player, prepares the
         * url asynchronously, sets the bar length from time in milliseconds, and starts a 50 ms
         * timer that copies the position to the bar. prepared gates toggle, pause and user seeks.
         * seeking is true during a drag, so the timer leaves the thumb alone.
         */
        private final ImageView button;
        private final SeekBar bar;
        private final TextView label;
        private MediaPlayer player;
        private Timer barTimer;
        private boolean prepared;
        private boolean seeking;

        Bofangqi(ImageView button, SeekBar bar, TextView label) {
            this.button = button;
            this.bar = bar;
            this.label = label;
        }

        void load(String url, String time) {
            // reset cancels the old timer and returns the player to idle, so setDataSource is
            // allowed on the reused player.
            reset();
            if (player == null) {
                player = new MediaPlayer();
            }
            try {
                player.setDataSource(ZuoyeTixingWeiTijiaoActivity.this, Uri.parse(url));
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                    }
                });
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bar.setProgress(0);
                    button.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                    seeking = false;
                }
            });
            // A missing or empty time leaves the previous bar length and label in place. "65000"
            // gives max 65000 and the label "01:05".
            if (time != null && !time.isEmpty()) {
                label.setText(formatTime((int) Long.parseLong(time)));
                bar.setMax((int) Long.parseLong(time));
            }
            bar.setProgress(0);
            barTimer = new Timer();
            barTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks before preparation finishes, or during a drag, skip the update.
                    if (!seeking && prepared && player != null) {
                        try {
                            bar.setProgress(player.getCurrentPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 0, 50);
            bar.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
            bar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags on a prepared player seek, and they also start playback.
                    if (fromUser && prepared) {
                        player.seekTo(progress);
                        player.start();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    seeking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    seeking = false;
                }
            });
        }

        void toggle() {
            if (!prepared) {
                AppToast.showCenterText("音频资源准备中，请稍候");
            } else if (player.isPlaying()) {
                player.pause();
                seeking = false;
                button.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            } else {
                player.start();
                button.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
            }
        }

        void pause() {
            if (prepared && player.isPlaying()) {
                player.pause();
                button.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                seeking = false;
            }
        }

        void reset() {
            // Cancels the timer, marks the player unprepared and resets it to idle, keeping the
            // object for the next load; release also frees it.
            if (barTimer != null) {
                barTimer.cancel();
                barTimer = null;
            }
            prepared = false;
            button.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            if (player != null) {
                player.reset();
            }
        }

        void release() {
            reset();
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /** 待提交的图片（Bimp.tempSelectBitmap），最后一格为添加图片 */
    class GridAdapter extends BaseAdapter {
        /**
         * Grid of the Bimp.tempSelectBitmap photos. getCount adds one add cell until PublicWay.num
         * photos are picked. With a limit of 3, two photos give 3 cells (two photos and the add
         * cell), and three photos give 3 cells with no add cell.
         */
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == PublicWay.num) {
                return PublicWay.num;
            }
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView. The cell at index size gets the add icon, and the others get
            // their bitmap.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            if (position == Bimp.tempSelectBitmap.size()) {
                image.setImageResource(R.drawable.tianjiatupian);
            } else {
                image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }
            return convertView;
        }
    }

    private void xuanciRecyc(List<String> list) {
        // One-column list of choices with a fresh adapter per question. A tap highlights the row,
        // stores its index in mInts and sets answer to that choice's text, so a later tap replaces
        // the answer.
        rv_tuwen.setLayoutManager(new GridLayoutManager(this, 1));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, list);
        rv_tuwen.setAdapter(adapter);
        rv_tuwen.addOnItemTouchListener(new RecyclerItemTouchListener(rv_tuwen) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int i = vh.getAdapterPosition();
                adapter.select(i);
                type = "1";
                mInts.clear();
                mInts.add(i);
                answer = list.get(i);
            }
        });
    }


    private void buquan(List<String> list1, List<String> list, HashMap<Integer, String> mMap) {
        // Blank-fill widget: the top grid shows the sentence tokens in one row and the bottom grid
        // shows the choices. type is reset to "0" so the loop below records every "_" index in
        // mInts.
        type="0";
        mIdFlowlayout.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.VISIBLE);
        // One column per token keeps the sentence on one row. It needs at least one token, because
        // GridLayoutManager needs a span count of 1 or more.
        rv_xuanci.setLayoutManager(new GridLayoutManager(this, list1.size()));

        // t ends as the index of the last "_", or -1 when there is none.
        int t=-1;
        for (int i = 0; i < list1.size(); i++) {
            String s = list1.get(i);
            if (type.equals("0") && s.equals("_")) {
                mInts.add(i);
                t=i;
            }
        }
        RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(this, list1);
        rv_xuanci.setAdapter(adapter0);
        adapter0.setT(t);

        mIdFlowlayout1.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.VISIBLE);
        rv_xuanci1.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(this, list);
        rv_xuanci1.setAdapter(adapter);
        rv_xuanci.addOnItemTouchListener(new RecyclerItemTouchListener(rv_xuanci) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Undo works only after a choice has been placed, and only on a blank slot that is
                // now filled. The word goes back to the end of the choices, the slot becomes "_"
                // again, and answer is rebuilt from all slots.
                if (type.equals("1")) {
                    for (int i = 0; i < mInts.size(); i++) {
                        int s1 = mInts.get(i);
                        if (s1 == position) {
                            String s2 = mMap.get(position);
                            if (!s2.equals("_")) {
                                list.add(s2);
                                mMap.put(position, "_");
                                int a = mMap.size();
                                list1.clear();
                                answer = "";
                                for (int j = 0; j < a; j++) {
                                    list1.add(mMap.get(j));
                                    answer = answer + mMap.get(j);
                                }
                                RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(ZuoyeTixingWeiTijiaoActivity.this, list1);
                                rv_xuanci.setAdapter(adapter0);
                                RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(ZuoyeTixingWeiTijiaoActivity.this, list);
                                rv_xuanci1.setAdapter(adapter);
                                break;
                            }
                        }
                    }
                }
            }
        });
        if (mXuanci1Listener != null) {
            rv_xuanci1.removeOnItemTouchListener(mXuanci1Listener);
        }
        // Placing: the tapped choice fills the first slot in mInts that is still "_" and is
        // removed from the choices. answer becomes the slot texts joined with no separator. With
        // ["I", "_", "_"] and choices ["like", "cats"], tapping "like" gives "Ilike_", which sure
        // still refuses; tapping "cats" next gives "Ilikecats". With no empty slot left, the tap
        // changes nothing.
        mXuanci1Listener = new RecyclerItemTouchListener(rv_xuanci1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                type = "1";
                for (int i = 0; i < mInts.size(); i++) {
                    int s1 = mInts.get(i);
                    String s2 = mMap.get(s1);
                    if (s2.equals("_")) {
                        mMap.put(s1, list.get(position));
                        int a = mMap.size();
                        list1.clear();
                        answer = "";
                        for (int k = 0; k < a; k++) {
                            list1.add(mMap.get(k));
                            answer = answer + mMap.get(k);
                        }
                        list.remove(position);
                        RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(ZuoyeTixingWeiTijiaoActivity.this, list1);
                        rv_xuanci.setAdapter(adapter0);
                        RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(ZuoyeTixingWeiTijiaoActivity.this, list);
                        rv_xuanci1.setAdapter(adapter);
                        break;
                    }
                }
            }
        };
        rv_xuanci1.addOnItemTouchListener(mXuanci1Listener);
    }

    private void paixu(List<String> list) {
        type = "0";
        List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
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
                mList1.add(list.get(position));
                list.remove(position);
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer = answer + mList1.get(i) + " ";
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
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci1, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                list.add(mList1.get(position));
                mList1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer = answer + mList1.get(i) + " ";
                }
                return true;
            }
        });
    }

    private void iniYinpin(String url, String time) {
        // Points the shared mediaPlayer at a new url. reset returns it to idle, so this works for
        // a fresh player and for one used by the previous question or matching item. The bar
        // length comes from time in milliseconds, and any previous timer is cancelled before a new
        // 50 ms one starts.
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isBofang = "1";
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        isSeekBarChanging = false;
        if (time != null && !time.isEmpty()) {
            mShijian.setText(formatTime((int) Long.parseLong(time)));
            mProgress.setMax((int) Long.parseLong(time));
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isSeekBarChanging) {
                    if (mediaPlayer != null) {
                        try {
                            mProgress.setProgress(mediaPlayer.getCurrentPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 0, 50);

        mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for user drags, so timer updates never seek.
                if (b) {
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

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mProgress.setProgress(0);
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;
            }
        });

    }

    private String formatTime(int length) {
        // e.g. 65000 ms formats as "01:05"; only minutes and seconds are printed.
        Date date = new Date(length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String totaltime = simpleDateFormat.format(date);
        return totaltime;
    }


    private void lianxian(List<String> list) {
        // Matching widget. Each tap pairs the tapped answer with the question at index lianxi and
        // records the pair in mLianxianBeans. It then shows the next question as an image, or
        // plays it as audio, according to lianxianType.
        mLianxianBeans.clear();
        type = "0";
        lianxi = 0;
        List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                // Uses the highlighted layout only for mInts.get(0) while type is "1"; other tags
                // use the plain layout.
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
                LianxianBean lianxianBean = new LianxianBean();
                lianxianBean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                lianxianBean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(lianxianBean);
                // The label and its bean are removed at the same position, so list and
                // mLianxianABeans stay aligned. With 3 answers, three taps produce three pairs and
                // lianxi reaches 3, after which no further question is loaded.
                list.remove(position);
                mLianxianABeans.remove(position);
                mIdFlowlayout.onChanged();
                lianxi++;
                switch (lianxianType) {
                    case "1":
                        if (mLianxianQBeans.size() > lianxi) {
                            Glide.with(getApplication()).load(mLianxianQBeans.get(lianxi).getWenti()).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                        }
                        break;
                    case "2":
                        if (mLianxianQBeans.size() > lianxi) {
                            iniYinpin(mLianxianQBeans.get(lianxi).getWenti(), mLianxianQBeans.get(lianxi).getTime());
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void iniTypian(List<String> mlist) {
        // Single-select image grid for type "7". A tap sets answer to that image's url, marks it
        // selected and redraws the grid, so the check mark follows the selection.
        mAdapter = new SelectableAdapter<String>(getApplication(), mlist, R.layout.item_image1, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                if (isSelected(position)) {
                    holder.setVisible(true, R.id.select);
                } else {
                    holder.setVisible(false, R.id.select);
                }
                ImageView imageView = holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);

            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                answer = "";
                answer = getItem(position);
                doSelect(getItem(position));
                mAdapter.notifyDataSetChanged();
            }
        };
        mGridview.setAdapter(mAdapter);
    }



    private void FigureSelection(String title,List<String> list) {
        // Two-column image grid for type "19". The previous question's listener is removed first.
        // A tap while Select is true sets answer to the tapped item and marks that position in the
        // adapter.
        tv_figure.setText(title);

        rv_figure.setLayoutManager(new GridLayoutManager(this, 2));
        SquareImageAdapter squareImageAdapter = new SquareImageAdapter(this, list);
        rv_figure.setAdapter(squareImageAdapter);
        if (mFigureListener != null) {
            rv_figure.removeOnItemTouchListener(mFigureListener);
        }
        mFigureListener = new RecyclerItemTouchListener(rv_figure) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (Select) {
                    int i = vh.getAdapterPosition();
                    answer = list.get(i);
                    squareImageAdapter.setFlag(i);
                }
            }
        };
        rv_figure.addOnItemTouchListener(mFigureListener);
    }

}
