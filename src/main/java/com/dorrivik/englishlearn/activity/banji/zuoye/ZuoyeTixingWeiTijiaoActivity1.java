/*
 * Runs a sixteen-question practice session on one screen, rebuilding the same views for each
 * question from a type code that the counter count picks out of mTypeList. Tag questions are wired
 * through xuanci (single choice), buquan (fill the blanks), paixu (ordering) or lianxian
 * (matching), and their tap listeners keep the shared answer string, mInts and the slot map in
 * step. The sure button checks answer for the current type, frees players and timers, stores that
 * question's lists under num and calls iniView for the next one. Type "17" instead shows a free
 * task with photo picking through a popup and GridAdapter, a reference audio, a background track
 * downloaded to disk and voice recording. Up to four MediaPlayers each drive a SeekBar through
 * their own Timer and are released in onDestroy, while getCGList loads the question list from the
 * server and saveUserCGTiku can post one answer.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeTixingBean;
import com.dorrivik.englishlearn.bean.mine.PostBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.utils.Tool.Function.AudioFunction;
import com.dorrivik.englishlearn.utils.Tool.Function.CommonFunction;
import com.dorrivik.englishlearn.utils.Tool.Function.VoiceFunction;
import com.dorrivik.englishlearn.utils.Tool.Global.Variable;
import com.dorrivik.englishlearn.utils.Tool.Interface.ComposeAudioInterface;
import com.dorrivik.englishlearn.utils.Tool.Interface.DecodeOperateInterface;
import com.dorrivik.englishlearn.utils.Tool.Interface.VoicePlayerInterface;
import com.dorrivik.englishlearn.utils.Tool.Interface.VoiceRecorderOperateInterface;
import com.dorrivik.englishlearn.utils.yinpinhecheng.AudioDecoder;
import com.dorrivik.englishlearn.utils.yinpinhecheng.AudioEncoder;
import com.dorrivik.englishlearn.utils.yinpinhecheng.MD5Util;
import com.dorrivik.englishlearn.utils.yinpinhecheng.MultiAudioMixer;
import com.dorrivik.englishlearn.utils.yinpinhecheng.RecordBean;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.photo.AlbumActivity;
import com.dorrivik.englishlearn.weight.photo.GalleryActivity;
import com.dorrivik.englishlearn.weight.photo.util.Bimp;
import com.dorrivik.englishlearn.weight.photo.util.FileUtils;
import com.dorrivik.englishlearn.weight.photo.util.ImageItem;
import com.dorrivik.englishlearn.weight.photo.util.PublicWay;
import com.dorrivik.englishlearn.weight.photo.util.Res;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements the player, decoder, composer and recorder callback interfaces so VoiceFunction and
 * AudioFunction can report back to this screen; most of those callbacks only log or do nothing.
 */
public class ZuoyeTixingWeiTijiaoActivity1 extends BaseActivity implements VoicePlayerInterface, DecodeOperateInterface,
        ComposeAudioInterface, VoiceRecorderOperateInterface {
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    /**
     * mIdFlowlayout shows the choices or the answer slots, and mIdFlowlayout1 shows the word pool
     * or the chosen sequence, depending on which tag builder set their adapters.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.wenzi_ll)
    LinearLayout mWenziLl;
    private PresenterClass mPresenterClass;
    /**
     * Word list for the current question: the choices in xuanci and lianxian, the unused words in
     * buquan and paixu. iniView clears and refills it for every tag type.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Ordered type codes, one per value of count. initView fills 18 entries, and because the sure
     * handler pins count at 15, its flow reaches indexes 0 to 15.
     */
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Per-question snapshots keyed by the question number num, written when a question is
     * confirmed and read back by iniView1 to redraw that question.
     */
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();
    /**
     * Bottom popup with camera, album and cancel buttons, built in Init and shown when the add
     * cell of the photo grid is tapped.
     */
    private PopupWindow pop = null;
    /**
     * Root view inflated in onCreate and set as the content view; it is kept so pop.showAtLocation
     * has an anchor.
     */
    private View parentView;
    private LinearLayout ll_popup;
    /**
     * Chooses the recording path in onViewClicked: "0" uses the VoiceFunction PCM recorder, "1"
     * the MediaRecorder path through mHandler.
     */
    private String isbeijingyin = "0";
    /**
     * Becomes "1" once the record button is pressed; the recording play button shows a toast
     * instead of playing until then, and iniView resets it to "0" for each question.
     */
    private String isLuyin = "0";
    /**
     * count is the zero-based index into mTypeList and num the one-based question number shown in
     * mYiwancheng. Every place that changes one changes the other, so num stays count + 1.
     */
    int count = 0;
    int num = 1;
    private GridAdapter adapter;

    @BindView(R.id.sure)
    TextView mSure;

    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;

    /**
     * Answer built by the tap listeners of the current question; the sure handler refuses an empty
     * value and, for tag types, one that still holds a "?" slot.
     */
    private String answer = "";
    /**
     * Render state read by the tag adapters: "0" for a freshly built question, "1" once the user
     * has picked something. In buquan it also decides whether getView collects blank slots into
     * mInts.
     */
    private String type = "0";
    /**
     * Slot index to slot text for fill-in questions, with keys 0 to n-1 as iniView builds them; a
     * value of "?" marks an empty slot.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * Positions the listeners care about: the tapped tag in xuanci and lianxian, or the indexes of
     * the slots that started blank in buquan.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Slot row shown in mIdFlowlayout for fill-in questions; the listeners rebuild it from mMap in
     * key order after every change.
     */
    private List<String> mList1 = new ArrayList<>();

    /**
     * Free-task views: mGridview1Zidingyi holds the photo grid, the bofang and progress pair
     * drives mediaPlayer2, the biejing pair drives mediaPlayer3, and the luyin images record and
     * play the user's voice.
     */
    @BindView(R.id.gridview_zidingyi)
    NoScrollGridView mGridviewZidingyi;
    @BindView(R.id.gridview1_zidingyi)
    NoScrollGridView mGridview1Zidingyi;
    @BindView(R.id.biejingying_zidingyi)
    ImageView mBiejingyingZidingyi;
    @BindView(R.id.biejingbofang_zidingyi)
    ImageView mBiejingbofangZidingyi;
    @BindView(R.id.biejingshijian_ziidngyi)
    TextView mBiejingshijianZiidngyi;
    @BindView(R.id.biejingprogress_zidingyi)
    SeekBar mBiejingprogressZidingyi;
    @BindView(R.id.tijiaotupian_ll)
    LinearLayout mTijiaotupianLl;
    @BindView(R.id.bofang_zidingyi)
    ImageView mBofangZidingyi;
    @BindView(R.id.shijian_ziidngyi)
    TextView mShijianZiidngyi;
    @BindView(R.id.progress_zidingyi)
    SeekBar mProgressZidingyi;
    @BindView(R.id.yingpin_ll_zidingyi)
    LinearLayout mYingpinLlZidingyi;
    @BindView(R.id.ying_zidingyi)
    ImageView mYingZidingyi;

    @BindView(R.id.neirong_zidingyi)
    BreakTextView mNeirongZidingyi;
    @BindView(R.id.luyin_ll)
    LinearLayout mLuyinLl;
    @BindView(R.id.luyin_image)
    ImageView mLuyinImage;
    @BindView(R.id.bofangluyin_image)
    ImageView mBofangluyinImage;
    @BindView(R.id.yinpin_ll)
    LinearLayout mYinpinLl;

    private String id;
    private String uid;
    private String banjiId;
    private String nextId;
    private String tkId;
    private String txtype;
    /**
     * Results of add(): the uploaded voice value and image list, sent along with a type "17"
     * answer by saveUserCGTiku.
     */
    private String mZidingyiVoice = "";
    private List<String> mZidingyiTupian = new ArrayList<>();
    /**
     * True while the user drags the matching SeekBar, so that player's timer skips its update and
     * the thumb does not jump back under the finger. The suffix 2 pairs with mediaPlayer2 and 3
     * with mediaPlayer3.
     */
    private boolean isSeekBarChanging = false;
    private boolean isSeekBarChanging2 = false;
    private boolean isSeekBarChanging3 = false;
    private PresenterMy mPresenterMy;

    /**
     * Recording dialog, created once by showDialog and given fresh content on each call.
     */
    private Dialog mDialog2;

    @BindView(R.id.tupian_ll)
    LinearLayout mTupianLl;
    @BindView(R.id.zidingyi_ll)
    LinearLayout mZidingyiLl;
    @BindView(R.id.guding_ll)
    LinearLayout mGudingLl;
    @BindView(R.id.biejingyinpin_ll)
    LinearLayout mBiejingyinpinLl;
    @BindView(R.id.beijingyin_ll_zidingyi)
    LinearLayout mBeijingyinLlZidingyi;

    /**
     * guoguanNum is filled from the number field of the getCGList reply.
     */
    private String guoguanNum = "";
    private String zuihshaoNum = "";
    private String zhengqueNum = "";
    private String zongNum = "";
    private String cgtype = "";
    private String jifen = "";
    private String isXiazai = "0";
    /**
     * Tracks for mixing: DecodeTask appends one RecordBean per decoded file, and MixTask mixes
     * those whose state is 1.
     */
    private List<RecordBean> list = new ArrayList<>();

    /**
     * Directories created by initLuyin; downloadMusic writes record1.mp3 and startRecord writes
     * record2.mp3 inside recordFile, while recordFile1 is the file at tempVoicePcmUrl.
     */
    private File recordFile = null; //录音文件
    private File decodeFile = null; //解码文件
    private File mixFile = null;
    private File recordFile1 = null; //录音文件
    /**
     * Absolute paths under /sdcard from which initLuyin creates the record, decode and mix
     * directories.
     */
    String recordPath = "/sdcard/merge/record/";
    String decodePath = "/sdcard/merge/decode/";
    String mixPath = "/sdcard/merge/mix/";
    private MediaRecorder mRecorder;

    /**
     * Countdown task built by createTimeTask; STOPRECORD cancels it.
     */
    private TimerTask timeTask;
    private int countdownMillis;
    /**
     * Message codes for mHandler; DAOJISHI also carries the remaining countdown in arg1.
     */
    public static final int STARTRECORD = 17895697;
    public static final int STOPRECORD = 17895698;
    /**
     * Request codes for startActivityForResult; with TAKE_PICTURE they are 1, 2 and 3, so
     * onActivityResult can tell the three sources apart.
     */
    protected static final int GALLERY = 2;
    public static final int DAOJISHI = 17895699;
    public static final int OVERRECORD = 17895700;
    protected static final int ALBUM = 3;
    /**
     * File that mediaPlayer1 loads in iniYinpin1: record1.mp3 once downloadMusic has run,
     * record2.mp3 once startRecord has run, whichever set it last.
     */
    private String luyiPath = "";
    /**
     * False while a MediaRecorder take started through STARTRECORD is running, which blocks a
     * second start from the record button.
     */
    private boolean canOnclick = true;
    private static ZuoyeTixingWeiTijiaoActivity1 instance;
    private int duration = 2000;
    /**
     * Chooses between stopping and starting the VoiceFunction recorder in onViewClicked, and
     * decides in recordVoiceFinish whether recordTime is copied to actualRecordTime.
     */
    private boolean recordVoiceBegin;

    /**
     * Runs the recording steps on the main thread; messages come from the record button, the
     * dialog's OK button and the countdown task built in createTimeTask.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case STARTRECORD:
                    // The dialog is shown before the recorder starts, and canOnclick drops so the
                    // record button cannot start a second take.
                    showDialog();
                    startRecord();
                    canOnclick = false;
                    break;
                case STOPRECORD:
                    stopRecord();
                    // Requires createTimeTask to have run, because timeTask is cancelled here
                    // without a null check.
                    timeTask.cancel();
                    canOnclick = true;
                    break;

                case OVERRECORD:
                    stopRecord();
                    canOnclick = true;
                    // After the recorder stops, mediaPlayer1 is rebuilt on luyiPath so the play
                    // button plays the new take. DAOJISHI matches no case in this switch, so its
                    // messages are dropped.
                    iniYinpin1();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        // bimap is static, so this decoded add-picture bitmap is shared by every instance of the
        // screen.
        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.tianjiatupian);
        PublicWay.activityList.add(this);
        parentView = getLayoutInflater().inflate(R.layout.activity_zuoye_xuanci, null);
        setContentView(parentView);
        ButterKnife.bind(this);
        Init();
        // Empties the shared photo selection so the grid starts with only the add cell.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关训练");
        // Index 0 and index 6 hold the free task "17" and index 15 holds matching "15"; the other
        // entries are tag question types.
        mTypeList.add("17");
        mTypeList.add("2");
        mTypeList.add("3");
        mTypeList.add("4");
        mTypeList.add("5");
        mTypeList.add("6");
        mTypeList.add("17");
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
        mTypeList.add("16");
        // Draws the first question before any server reply; getCGList's success handler calls
        // iniView again for the same count.
        iniView();
        mYiwancheng.setText("" + num);
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        // Session id passed in by the caller; getCGList sends it as xueshengchuangguanid.
        id = getIntent().getStringExtra("id");
        mPresenterClass = new PresenterClass();
        mPresenterMy = new PresenterMy();
        getCGList();
    }


    @OnClick({R.id.sure, R.id.bofang, R.id.biejingbofang_zidingyi, R.id.bofang_zidingyi, R.id.luyin_image, R.id.bofangluyin_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.luyin_image:
                // Marked before the recorder starts, so the play button accepts presses even if
                // the take does not complete.
                isLuyin = "1";
                switch (isbeijingyin) {
                    case "0":
                        if (recordVoiceBegin) {
                            //停止录音
                            VoiceFunction.StopRecordVoice();
                        } else {
                            showDialog();
                            // The PCM recorder writes to tempVoicePcmUrl, set by initLuyinData,
                            // and reports back through this class's VoiceRecorderOperateInterface
                            // callbacks.
                            VoiceFunction.StartRecordVoice(tempVoicePcmUrl, this);
                        }
                        break;
                    case "1":
                        // canOnclick stays false from STARTRECORD until STOPRECORD or OVERRECORD,
                        // so repeated taps cannot start a second MediaRecorder.
                        if (canOnclick) {
                            mHandler.sendEmptyMessage(STARTRECORD);
                        }
                        break;
                }

                break;
            case R.id.bofangluyin_image:
                if (isLuyin.equals("1")) {
                    // mediaPlayer1 exists only after OVERRECORD has run iniYinpin1; before that a
                    // tap changes nothing.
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
            case R.id.biejingbofang_zidingyi:
                // Needs mediaPlayer3 from iniYinpin "2", which only a type "17" question builds
                // and which the sure handler sets to null when a question is confirmed.
                if (mediaPlayer3.isPlaying()) {
                    mediaPlayer3.pause();
                    // Clearing the drag flag on pause lets the progress timer resume its updates.
                    isSeekBarChanging3 = false;
                    mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                } else {
                    mediaPlayer3.start();
                    mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                }
                break;
            case R.id.bofang:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isSeekBarChanging = false;
                    mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                } else {
                    mediaPlayer.start();
                    mBofang.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                }
                break;
            case R.id.bofang_zidingyi:
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.pause();
                    isSeekBarChanging2 = false;
                    mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                } else {
                    mediaPlayer2.start();
                    mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                }
                break;
            case R.id.sure:
                // Drag flags are cleared first, so no progress timer stays frozen if the user
                // confirmed in the middle of a drag.
                isSeekBarChanging = false;
                isSeekBarChanging2 = false;
                isSeekBarChanging3 = false;
                // txtype was stored by iniView from mTypeList at count: "15" is matching, "17" the
                // free task, and every other code a tag question.
                switch (txtype) {
                    case "15":
                        // Matching needs at least one recorded pair in mLianxianBeans; of the
                        // players, only mediaPlayer is released on this path.
                        if (!mLianxianBeans.isEmpty() && mLianxianBeans.size() != 0) {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            // Timers are cancelled before the next view is built so their tasks
                            // stop writing to the seek bars.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timer1 != null) {
                                timer1.cancel();
                                timer1 = null;
                            }
                            if (timer2 != null) {
                                timer2.cancel();
                                timer2 = null;
                            }
                            if (timer3 != null) {
                                timer3.cancel();
                                timer3 = null;
                            }
                            // Snapshot of this question's lists under its number, read back by
                            // iniView1.
                            mList1ByNum.put(num, mList1);
                            mListByNum.put(num, mList);
                            mMapByNum.put(num, mMap);
                            mIntsByNum.put(num, mInts);
                            for (int g = 0; g < mLianxianBeans.size(); g++) {
                                Log.i("aaa", mLianxianBeans.get(g).getAnswerid());
                            }
                            count++;
                            num++;
                            // Example: confirming question 15 makes num 16, so the button switches
                            // to the finish label for the last question; confirming question 16
                            // makes num 17, which opens the success dialog and pins count and num
                            // back to 15 and 16.
                            if (num <= 16) {
                                mYiwancheng.setText("" + num);
                                type = "0";
                                iniView();
                                if (num == 16) {
                                    mSure.setText("完成");
                                } else {
                                    mSure.setText("下一题");
                                }
                            } else {
                                showDialogSucess("11", "2");
                                count = 15;
                                num = 16;
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                            return;
                        }
                        break;
                    case "17":
                        // The free task is confirmed without checking answer; all four players and
                        // all timers are freed, and iniView builds players 1 and 2 again if the
                        // next question is also "17".
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (mediaPlayer1 != null) {
                            mediaPlayer1.release();
                            mediaPlayer1 = null;
                        }
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.release();
                            mediaPlayer2 = null;
                        }
                        if (mediaPlayer3 != null) {
                            mediaPlayer3.release();
                            mediaPlayer3 = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timer1 != null) {
                            timer1.cancel();
                            timer1 = null;
                        }
                        if (timer2 != null) {
                            timer2.cancel();
                            timer2 = null;
                        }
                        if (timer3 != null) {
                            timer3.cancel();
                            timer3 = null;
                        }
                        count++;
                        num++;
                        // answer + 17 is string concatenation, so an untouched free task shows the
                        // toast text 17.
                        AppToast.showCenterText(answer + 17);
                        if (num <= 16) {
                            mYiwancheng.setText("" + num);
                            type = "0";
                            if (num == 16) {
                                mSure.setText("完成");
                            } else {
                                mSure.setText("下一题");
                            }
                            iniView();
                        } else {
                            showDialogSucess("11", "2");
                            count = 15;
                            num = 16;
                        }
                        break;
                    default:
                        // Refuses an untouched question first, then any answer that still contains
                        // a "?" slot. Example: slots a, p, p, l, ? give the answer "appl?", which
                        // triggers the fill-in toast and keeps the question open.
                        if (!answer.isEmpty()) {
                            if(answer.contains("?")){
                                AppToast.showCenterText("请填写完整");
                                return;
                            }
                            isSeekBarChanging = false;
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                            if (mediaPlayer1 != null) {
                                mediaPlayer1.release();
                                mediaPlayer1 = null;
                            }
                            if (mediaPlayer2 != null) {
                                mediaPlayer2.release();
                                mediaPlayer2 = null;
                            }
                            if (mediaPlayer3 != null) {
                                mediaPlayer3.release();
                                mediaPlayer3 = null;
                            }
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timer1 != null) {
                                timer1.cancel();
                                timer1 = null;
                            }
                            if (timer2 != null) {
                                timer2.cancel();
                                timer2 = null;
                            }
                            if (timer3 != null) {
                                timer3.cancel();
                                timer3 = null;
                            }
                            mList1ByNum.put(num, mList1);
                            mListByNum.put(num, mList);
                            mMapByNum.put(num, mMap);
                            mIntsByNum.put(num, mInts);
                            count++;
                            num++;
                            AppToast.showCenterText(answer);
                            if (num <= 16) {
                                mYiwancheng.setText("" + num);
                                type = "0";
                                if (num == 16) {
                                    mSure.setText("完成");
                                } else {
                                    mSure.setText("下一题");
                                }
                                iniView();
                            } else {
                                // Past the last question this branch only pins the counters at the
                                // last question; unlike the other two branches it opens no dialog,
                                // and repeated presses keep landing here.
                                count = 15;
                                num = 16;
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                            return;
                        }
                        break;
                }
            default:
                break;
        }
    }

    private List<ZuoyeTixingBean> mTixingBeanList = new ArrayList<>();
    private String url;

    /**
     * Rebuilds the screen for mTypeList at count: resets the per-question state, switches between
     * the free-task layout and the fixed layout, fills mList, mList1 and mMap for the type and
     * hands them to one of the tag builders.
     */
    private void iniView() {
        String s = mTypeList.get(count);
        txtype = s;
        isSeekBarChanging = false;
        isSeekBarChanging2 = false;
        isSeekBarChanging3 = false;
        // Each timer is cancelled and nulled so that a later iniYinpin starts a fresh one and no
        // two tasks update the same SeekBar.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
        // mInts, answer and isLuyin are reset before the builders run; buquan needs mInts empty so
        // its first draw collects exactly the blank slots.
        mInts.clear();
        answer = "";
        isLuyin = "0";
        // Free task: the picked photos are cleared and the recording paths prepared before
        // anything is written to disk.
        if (s.equals("17")) {
            Bimp.tempSelectBitmap.clear();
            mZidingyiLl.setVisibility(View.VISIBLE);
            mGudingLl.setVisibility(View.GONE);
            // initLuyinData must run before initLuyin, which builds recordFile1 from
            // tempVoicePcmUrl, and initLuyin before downloadMusic, which writes into recordFile.
            initLuyinData();
            // Inside this block the entry is "17", so it never equals this label and the visible
            // branch runs; the same holds for the picture and audio checks below.
            if (!mTypeList.get(count).equals("背景音")) {
                mBiejingyinpinLl.setVisibility(View.VISIBLE);
                initLuyin();
                // The background track is downloaded to record1.mp3, which also becomes luyiPath,
                // and mediaPlayer3 loads its audio through iniYinpin "2".
                downloadMusic("http://test.example/20180829_719959fab598bf30b0575b4a7fb0c0eb11522.mp3");
                iniYinpin("", "2");
            } else {
                mBiejingyinpinLl.setVisibility(View.GONE);
            }

            if (!mTypeList.get(count).equals("图片")) {
                mTupianLl.setVisibility(View.VISIBLE);
            } else {
                mTupianLl.setVisibility(View.GONE);
            }
            if (!mTypeList.get(count).equals("音频")) {
                mYinpinLl.setVisibility(View.VISIBLE);
                iniYinpin("", "1");
            } else {
                mYinpinLl.setVisibility(View.GONE);
            }
        } else {
            mZidingyiLl.setVisibility(View.GONE);
            mGudingLl.setVisibility(View.VISIBLE);
        }

        // Tag types by builder: "1", "2", "13" and "14" go to xuanci; "3" to "6", "8", "10" and
        // "12" to buquan; "7", "9", "11" and "16" to paixu; "15" to lianxian. The types that show
        // the audio bar prepare mediaPlayer through iniYinpin "0", and "17" matches no case.
        switch (s) {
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
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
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
                iniYinpin("", "0");
                xuanci(mList);
                break;
            // All five slots start as "?", so on the first draw every slot index from 0 to 4 lands
            // in mInts.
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
                // mMap mirrors mList1 by index; the tap listeners rebuild the slot row from it in
                // key order.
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
            // The first three slots are given, so only indexes 3 and 4 become blanks the user can
            // fill or clear.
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
                iniYinpin("", "0");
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
                iniYinpin("", "0");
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
                iniYinpin("", "0");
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
                iniYinpin("", "0");
                paixu(mList);
                break;
            // Sentence version of fill-in: slots 2 and 5 are blank and the other four hold fixed
            // words.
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
                iniYinpin("", "0");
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
                // Type "13" shows a text passage from the string resources instead of a picture or
                // audio.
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
     * Single choice: shows list as tags with one selectable at a time. A tap stores its index in
     * mInts and its word as answer, and sets type to "1" so getView uses the highlighted layout
     * for the tag at mInts[0] on the next redraw.
     */
    private void xuanci(List<String> list) {
        type = "0";
        // Clears the previous question's tags before the new adapter is set.
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = null;
                if (type.equals("1")) {
                    if (mInts.get(0) == position) {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(o);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(o);
                    }
                } else {
                    tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                    tv.setText(o);
                }


                return tv;
            }

        });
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
     * Fill the blanks: list is the slot row in mIdFlowlayout, list1 the word pool in
     * mIdFlowlayout1 and map the slot contents by index. A pool tap fills the first blank slot and
     * removes the word from the pool, a tap on a filled blank sends the word back, and both
     * rebuild list from map and recompute answer as the slots joined without separators.
     */
    private void buquan(final List<String> list, final List<String> list1, final HashMap<Integer, String> map) {

        type = "0";
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = null;
                // After the first pick, the slots listed in mInts use the highlighted layout
                // whether filled or empty, and the pre-filled slots use the plain layout.
                if (!type.equals("0")) {
                    int size = mInts.size();
                    for (int j = 0; j < size; j++) {
                        if (mInts.get(j) == position) {
                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                            tv.setText(s);
                            break;
                        } else {
                            tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                            tv.setText(s);
                        }
                    }
                } else {
                    // On the first draw each "?" slot records its index in mInts; this is how both
                    // listeners know which slots the user may change.
                    if (s.equals("?")) {
                        mInts.add(position);
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                }
                return tv;
            }

        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Before any pool tap (type "0") slot taps are ignored; afterwards only a slot in
                // mInts that holds a word is emptied, so pre-filled letters can never be removed.
                if (type.equals("1")) {
                    int size = mInts.size();
                    for (int i = 0; i < size; i++) {
                        if (mInts.get(i) == position) {
                            String s = map.get(position);
                            if (!s.equals("?")) {
                                // The word goes back to the end of the pool and the slot becomes
                                // "?", so answer contains "?" again until the slot is refilled.
                                list1.add(s);
                                map.put(position, "?");
                                int size1 = map.size();
                                list.clear();
                                answer = "";
                                for (int j = 0; j < size1; j++) {
                                    list.add(map.get(j));
                                    answer = answer + map.get(j);
                                }
                                mIdFlowlayout1.onChanged();
                                mIdFlowlayout.onChanged();
                                break;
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
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }

        });
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = "1";
                int size1 = mInts.size();
                // put the picked word into the first empty slot, if any
                for (int j = 0; j < size1; j++) {
                    // mInts is in ascending index order from the first draw, so slots fill left to
                    // right. Example: slots a, p, p, ?, ? with mInts [3, 4]; tapping l and then e
                    // gives a, p, p, l, e and the answer "apple".
                    int k = mInts.get(j);
                    if (map.get(k).equals("?")) {
                        map.put(k, list1.get(position));
                        int size2 = map.size();
                        list.clear();
                        answer = "";
                        for (int i = 0; i < size2; i++) {
                            list.add(map.get(i));
                            answer = answer + map.get(i);
                        }
                        // The word leaves the pool only after it has been copied into map, and
                        // only when a blank was found; with no blank left the tap changes nothing
                        // except type.
                        list1.remove(position);
                        mIdFlowlayout.onChanged();
                        mIdFlowlayout1.onChanged();
                        break;
                    }
                }
                return true;
            }
        });
    }

    @OnClick(R.id.biejingying_zidingyi)
    public void onViewClicked() {
    }

    /**
     * Redraws an earlier question from the snapshots saved under num, restoring mInts and passing
     * the stored lists to the same builders. An entry for num must exist, because addAll on a
     * missing snapshot throws a NullPointerException; types "13" to "16" draw nothing new, and
     * "12" shows a fresh choice list.
     */
    private void iniView1() {
        String s = mTypeList.get(count);
        mInts.clear();
        mInts.addAll(mIntsByNum.get(num));
        switch (s) {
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
     * Ordering: list is the pool shown in mIdFlowlayout and list1, local to this call, is the
     * chosen sequence shown in mIdFlowlayout1. A tap moves a word to the end of the other list,
     * and answer is then the chosen words joined with no separator.
     */
    private void paixu(List<String> list) {
        type = "0";
        List<String> list1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(o);
                return tv;
            }

        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Example: with the pool alter, several, harmless, tapping several and then alter
                // gives the answer "severalalter" and leaves harmless in the pool.
                list1.add(list.get(position));
                list.remove(position);
                answer = "";
                for (int i = 0; i < list1.size(); i++) {
                    answer = answer + list1.get(i);
                }
                mIdFlowlayout.onChanged();
                mIdFlowlayout1.onChanged();
                return true;
            }
        });
        mIdFlowlayout1.setMaxSelectCount(1);
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(list1) {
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
                // A returned word goes to the end of the pool, not back to its old place.
                list.add(list1.get(position));
                list1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                answer = "";
                for (int j = 0; j < list1.size(); j++) {
                    answer = answer + list1.get(j);
                }

                return true;
            }
        });
    }

    /**
     * Pairs recorded by lianxian; cleared for each matching question and required to be non-empty
     * by the sure handler.
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();

    /**
     * Asks the server for this session's questions with the wait dialog up. On result "0" it
     * appends them to mTixingBeanList, keeps the pass count, sets znum to the list size, shows it
     * after the slash and redraws the current question; any other result only hides the dialog.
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
     * Number of questions returned by getCGList; saveUserCGTiku stops rebuilding the view once num
     * reaches it.
     */
    int znum;

    /**
     * Posts one answer. The parameters id, type and answer hide the fields of the same names, and
     * the list in the else branch hides mLianxianBeans, so every type but "15" sends an empty pair
     * list; type "17" also carries the image list and voice from add().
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
        if (type.equals("15")) {
            mBaseReq.setLianxianList(lianxianBeans);
        } else {
            List<LianxianBean> mLianxianBeans = new ArrayList<>();
            mBaseReq.setLianxianList(mLianxianBeans);
        }
        if (type.equals("17")) {
            mBaseReq.setImagelist(mZidingyiTupian);
            mBaseReq.setVoice(mZidingyiVoice);
        }
        mPresenterClass.saveUserCGTiku(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // On success it stores the question state and advances like the sure handler, but
                // redraws only while num < znum. Example: with znum 16, saving question 15 makes
                // num 16 and the view is left as it is.
                if (data.getResult().equals("0")) {
                    mList1ByNum.put(num, mList1);
                    mListByNum.put(num, mList);
                    mMapByNum.put(num, mMap);
                    mIntsByNum.put(num, mInts);
                    count++;
                    num++;
                    if (num < znum) {
                        mYiwancheng.setText("" + num);
                        iniView();
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /**
     * mediaPlayer plays the question audio, mediaPlayer1 the user's recording, mediaPlayer2 the
     * free-task reference audio and mediaPlayer3 the background track; timer, timer2 and timer3
     * poll the matching players.
     */
    MediaPlayer mediaPlayer, mediaPlayer1, mediaPlayer2, mediaPlayer3;
    Timer timer, timer2, timer3;
    private Timer timer1;

    /**
     * Prepares one player and its SeekBar: "0" builds mediaPlayer with mProgress, "1" mediaPlayer2
     * with the free-task bar, "2" mediaPlayer3 with the background bar. Each case loads the same
     * remote file, and any other type does nothing.
     */
    private void iniYinpin(final String url, String type) {
        switch (type) {
            case "0":
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    // An existing player is released before being replaced, so each slot holds at
                    // most one native player.
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                }
                try {
                    mediaPlayer.setDataSource(this, Uri.parse("http://test.example/20180829_719959fab598bf30b0575b4a7fb0c0eb11522.mp3"));
                    // prepare() is synchronous, so getDuration further down already has the track
                    // length.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the bar returns to 0 and the play icons go back to the
                        // play picture.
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
                // Example: a 95,000 ms track sets the bar maximum to 95000 and the time label to
                // 01:35; the timer then copies the play position into the bar every 50 ms.
                isSeekBarChanging = false;
                int time = mediaPlayer.getDuration();
                mShijian.setText(formatTime(time));
                mProgress.setMax(time);
                mProgress.setProgress(0);
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The null check covers a tick that lands after the sure handler has
                        // released and nulled the player but before it has cancelled this timer.
                        if (!isSeekBarChanging) {
                            if(mediaPlayer != null){
                                mProgress.setProgress(mediaPlayer.getCurrentPosition());
                            }
                        }
                    }
                }, 0, 50);
                mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // 如果是用户操作改变了进度条的进度，则根据当前的进度改变音乐的播放位置
                        if (fromUser) {
                            // Seeking also resumes playback, so dragging the bar of a paused track
                            // starts the audio.
                            mediaPlayer.seekTo(progress);
                            mediaPlayer.start();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Set for the whole drag so the timer does not fight the finger; cleared
                        // again on release.
                        isSeekBarChanging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging = false;
                    }
                });
                break;
            case "1":
                // Same steps as case "0" for the free-task reference audio, using mediaPlayer2,
                // timer2 and isSeekBarChanging2.
                if (mediaPlayer2 == null) {
                    mediaPlayer2 = new MediaPlayer();
                } else {
                    mediaPlayer2.release();
                    mediaPlayer2 = new MediaPlayer();
                }
                try {
                    mediaPlayer2.setDataSource(this, Uri.parse("http://test.example/20180829_719959fab598bf30b0575b4a7fb0c0eb11522.mp3"));
                    mediaPlayer2.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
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
                int time2 = mediaPlayer2.getDuration();

                mShijianZiidngyi.setText(formatTime(time2));
                mProgressZidingyi.setMax(time2);
                mProgressZidingyi.setProgress(0);
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekBarChanging2) {
                            if(mediaPlayer2 != null){
                                mProgressZidingyi.setProgress(mediaPlayer2.getCurrentPosition());
                            }
                        }
                    }
                }, 0, 50);
                mProgressZidingyi.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgressZidingyi.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgressZidingyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // 如果是用户操作改变了进度条的进度，则根据当前的进度改变音乐的播放位置
                        if (fromUser) {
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
                // Same steps as case "0" for the background track, using mediaPlayer3, timer3 and
                // isSeekBarChanging3.
                if (mediaPlayer3 == null) {
                    mediaPlayer3 = new MediaPlayer();
                } else {
                    mediaPlayer3.release();
                    mediaPlayer3 = new MediaPlayer();
                }
                try {
                    mediaPlayer3.setDataSource(this, Uri.parse("http://test.example/20180829_719959fab598bf30b0575b4a7fb0c0eb11522.mp3"));
                    mediaPlayer3.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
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
                int time3 = mediaPlayer3.getDuration();

                mBiejingshijianZiidngyi.setText(formatTime(time3));
                mBiejingprogressZidingyi.setMax(time3);
                mBiejingprogressZidingyi.setProgress(0);
                timer3 = new Timer();
                timer3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isSeekBarChanging3) {
                            if(mediaPlayer3 != null){
                                mBiejingprogressZidingyi.setProgress(mediaPlayer3.getCurrentPosition());
                            }
                        }
                    }
                }, 0, 50);
                mBiejingprogressZidingyi.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mBiejingprogressZidingyi.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mBiejingprogressZidingyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // 如果是用户操作改变了进度条的进度，则根据当前的进度改变音乐的播放位置
                        if (fromUser) {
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
     * Loads luyiPath into mediaPlayer1 for the recording play button, replacing any earlier
     * player; when playback ends only the icon is reset. Unlike iniYinpin it sets up no SeekBar
     * and no timer.
     */
    private void iniYinpin1() {
        if (mediaPlayer1 == null) {
            mediaPlayer1 = new MediaPlayer();
            try {
                mediaPlayer1.setDataSource(luyiPath);
                mediaPlayer1.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mediaPlayer1.release();
                mediaPlayer1 = new MediaPlayer();
                mediaPlayer1.setDataSource(luyiPath);
                mediaPlayer1.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
            }
        });
    }

    /**
     * Formats a millisecond count as minutes and seconds by treating it as a Date. Example: 83,000
     * ms gives 01:23 when the device's time zone offset is a whole number of hours; hours are not
     * shown.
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
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
        if (mediaPlayer3 != null) {
            mediaPlayer3.release();
            mediaPlayer3 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;
            }
        }
        if (mediaPlayer1 != null) {
            if (mediaPlayer1.isPlaying()) {
                mediaPlayer1.pause();
                mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
            }
        }
        if (mediaPlayer2 != null) {
            if (mediaPlayer2.isPlaying()) {
                mediaPlayer2.pause();
                mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging2 = false;
            }
        }
        if (mediaPlayer3 != null) {
            if (mediaPlayer3.isPlaying()) {
                mediaPlayer3.pause();
                mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging3 = false;
            }
        }
    }

    /**
     * Matching: each tap records the tapped index in mInts, appends a LianxianBean with fixed
     * answer and question labels, and removes the word so it cannot be matched twice. Each tap
     * also sets type back to "0", so getView takes its plain branch.
     */
    private void lianxian(List<String> list) {
        mLianxianBeans.clear();
        type = "0";
        List<String> list1 = new ArrayList<>();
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
                LianxianBean lianxianBean = new LianxianBean();
                lianxianBean.setAnswerid("答案");
                lianxianBean.setQuestionid("问题");
                mLianxianBeans.add(lianxianBean);
                // The tag is removed after its bean is added, keeping the two lists in step: three
                // taps on a six-word list leave three words and three pairs.
                list.remove(position);
                mIdFlowlayout.onChanged();
                return true;
            }
        });
    }

    /**
     * Builds the photo-source popup and the photo grid. The camera button comes back to
     * onActivityResult as TAKE_PICTURE and the album button as ALBUM, while a tap on the outer
     * area or on cancel only dismisses the popup.
     */
    private void Init() {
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
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
                pop.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZuoyeTixingWeiTijiaoActivity1.this,
                        AlbumActivity.class);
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
        adapter.update();
        mGridview1Zidingyi.setAdapter(adapter);
        mGridview1Zidingyi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last photo is the add cell: with two photos picked, position
                // 2 opens the popup and positions 0 and 1 open GalleryActivity for that photo.
                if (position == Bimp.tempSelectBitmap.size()) {//选择图片
                    Log.i("ddddddd", "----------");
                    ll_popup.startAnimation(AnimationUtils
                            .loadAnimation(ZuoyeTixingWeiTijiaoActivity1.this, R.anim.activity_translate_in));
                    pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                } else {
                    //查看图片
                    Intent intent = new Intent(ZuoyeTixingWeiTijiaoActivity1.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    // ID is the photo's index in Bimp.tempSelectBitmap; the result comes back as
                    // GALLERY.
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, GALLERY);
                }
            }
        });
    }

    /**
     * The VoicePlayerInterface playback callbacks take no action on this screen.
     */
    @Override
    public void playVoiceBegin() {

    }

    @Override
    public void playVoiceFail() {

    }

    @Override
    public void playVoiceFinish() {

    }

    @Override
    public void recordVoiceBegin() {

    }

    private int recordTime;
    private int actualRecordTime;

    /**
     * Keeps recordTime in whole seconds while the take is under ten seconds and stops the recorder
     * at ten. Example: 9,999 ms gives 9, and 10,000 ms shows the time-up toast and stops.
     */
    @Override
    public void recordVoiceStateChanged(int currentState, long currentDuration) {
        if (currentDuration > 0) {
            if (currentDuration < 10000) {
                recordTime = (int) (currentDuration / 1000);
            } else {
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
    }

    /**
     * Only a take started under the recordVoiceBegin flag copies its length into actualRecordTime,
     * which compose uses as the decode end.
     */
    @Override
    public void recordVoiceFinish() {
        if (recordVoiceBegin) {
            //正常完成
            actualRecordTime = recordTime;
        }
    }

    @Override
    public void updateComposeProgress(int currentProgress) {

    }

    /**
     * Compose and decode outcomes are only logged; nothing on screen changes.
     */
    @Override
    public void composeSuccess() {
        Log.i("AAAA", "合成成功");
    }

    @Override
    public void composeFail() {
        Log.i("AAAA", "合成失败");
    }

    @Override
    public void updateDecodeProgress(int currentProgress) {

    }

    @Override
    public void decodeSuccess() {
        Log.i("AAAA", "解码成功");
    }

    @Override
    public void decodeFail() {
        Log.i("AAAA", "解码失败");
    }

    /**
     * Add-picture bitmap decoded in onCreate; being static, it stays in memory after this screen
     * closes.
     */
    public static Bitmap bimap;
    private static final int TAKE_PICTURE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The timestamp keeps each saved photo name distinct between shots; the bitmap
                    // comes from the data extra, which the camera returns when no output file is
                    // requested.
                    String fileName = String.valueOf(System.currentTimeMillis()) ;
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, "" + fileName);

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    // The stored path is FileUtils.SDPATH plus the timestamp name plus .JPEG;
                    // add() later uploads the file found at this path.
                    takePhoto.setImagePath(FileUtils.SDPATH + fileName + ".JPEG");
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.notifyDataSetChanged();
                }
                break;
            case GALLERY:
                // Only refreshes the grid from Bimp.tempSelectBitmap; nothing is read from the
                // result intent.
                adapter.notifyDataSetChanged();
                break;
            case ALBUM:
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                    PublicWay.activityList.get(i).finish();
                }
            }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaced with a new single-thread executor on each downloadMusic call.
     */
    private ExecutorService mThreadPool;

    /**
     * Downloads url on a background thread into record1.mp3 inside recordFile and points luyiPath
     * at it; recordFile must already be set by initLuyin. The body is written only for a
     * successful response, and network or file errors are printed and leave any earlier file in
     * place.
     */
    private void downloadMusic(final String url) {
        AppToast.showCenterText("kaishi");
        mThreadPool = Executors.newSingleThreadExecutor();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // 首先创建音乐文件夹
                File musicDirFile = new File(recordFile.getAbsolutePath());
                if (!musicDirFile.exists()) {
                    musicDirFile.mkdirs();
                }

                String mp3url = url;
                // luyiPath changes on the worker thread as soon as the task starts, before the
                // download has finished.
                String target = luyiPath = recordFile.getAbsolutePath() + "/record1.mp3";
                // 开始从网络上获取音乐文件
                File fileTarget = new File(target);
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(mp3url).build();
                System.out.println(request);
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        PrintStream ps = new PrintStream(fileTarget);
                        byte[] bytes = response.body().bytes();
                        ps.write(bytes, 0, bytes.length);
                        ps.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the record, decode and mix directories and the parent of tempVoicePcmUrl when
     * missing, then starts timer1; tempVoicePcmUrl must be set first by initLuyinData.
     */
    private void initLuyin() {
        recordFile = new File(recordPath);
        if (!recordFile.exists()) {
            recordFile.mkdirs();
        }
        recordFile1 = new File(tempVoicePcmUrl);
        if (!recordFile1.exists()) {
            recordFile1.getParentFile().mkdirs();
        }
        decodeFile = new File(decodePath);
        if (!decodeFile.exists()) {
            decodeFile.mkdirs();
        }
        mixFile = new File(mixPath);
        if (!mixFile.exists()) {
            mixFile.mkdirs();
        }
        // A new Timer on each call; iniView and the sure handler cancel it together with the other
        // timers.
        timer1 = new Timer();
    }

    /**
     * Records from the microphone into record2.mp3 inside recordFile as AAC in an MPEG-4 container
     * at 96 kbps, two channels and 44.1 kHz. The calls follow MediaRecorder's required order:
     * source, then output format, then encoder settings, then output file, then prepare and start.
     */
    private void startRecord() {
        mRecorder = new MediaRecorder();
        //初始化
        mRecorder.reset();
        //设置音频录入源
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置录音保存的文件格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        //设置音频编码
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置编码比特率
        mRecorder.setAudioEncodingBitRate(96000);
        //设置通道数
        mRecorder.setAudioChannels(2);
        //设置采样率
        mRecorder.setAudioSamplingRate(44100);
        //设置所录制的声音文件的保存路径
        luyiPath = recordFile.getAbsolutePath() + "/record2.mp3";
        // luyiPath is set before recording so that OVERRECORD's iniYinpin1 loads this take.
        Log.i("aaa", luyiPath);
        mRecorder.setOutputFile(recordFile.getAbsolutePath() + "/record2.mp3");
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mRecorder.start();
    }

    /**
     * Stops and drops the recorder; with no recorder running it only shows the toast.
     */
    private void stopRecord() {
        //停止录音
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder = null;
        }
        AppToast.showCenterText("录音结束");
    }

    /**
     * Builds, but does not schedule, a countdown that subtracts 100 ms per run, posts DAOJISHI
     * with the remaining time and, at zero or below, cancels itself and posts OVERRECORD. Example:
     * from 2,000 ms the twentieth run reaches 0 and ends the recording; it tracks real time only
     * when scheduled every 100 ms.
     */
    private void createTimeTask() {
        // An earlier countdown is cancelled before the new one replaces it in timeTask.
        if (timeTask != null) {
            timeTask.cancel();
        }

        timeTask = new TimerTask() {
            @Override
            public void run() {
                countdownMillis -= 100;
                Message msg = new Message();
                msg.what = DAOJISHI;
                msg.arg1 = countdownMillis;
                Log.i("aaa", countdownMillis + "");
                mHandler.sendMessage(msg);
                if (countdownMillis <= 0) {
                    cancel();
                    mHandler.sendEmptyMessage(OVERRECORD);
                }
            }
        };
    }

    /**
     * Uploads the picked photos and the file at path in one request. On result "0" the returned
     * image list replaces mZidingyiTupian and a non-empty voice value replaces mZidingyiVoice;
     * these are what saveUserCGTiku sends for type "17".
     */
    private void add(String path) {
        showWaitDialog();
        int size = Bimp.tempSelectBitmap.size();
        Map<String, RequestBody> f = new HashMap<>();
        for (int i = 0; i < size; i++) {
            File file = new File(Bimp.tempSelectBitmap.get(i).getImagePath());//filePath 图片的保存路径
            // Each key closes the quoted part name and adds a filename parameter, so every photo
            // goes under the same field name, imagelist, with its own file name, and the keys
            // differ only by file name.
            f.put("imagelist\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));

        }
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(path);
        map.put("voice\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        mPresenterMy.addimgs(map, f, new IViewSuccess<PostBean>() {
            @Override
            public void success(PostBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    mZidingyiTupian.clear();
                    mZidingyiTupian.addAll(data.getImagelist());
                    if (data.getVoice() != null && !data.getVoice().isEmpty()) {
                        mZidingyiVoice = data.getVoice();
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /**
     * Shows the centred recording dialog at 80% of the screen width, for example 864 px on a 1080
     * px screen. OK mixes through compose, ends recording through OVERRECORD and closes; cancel
     * only closes and leaves any recording running.
     */
    private void showDialog() {
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        // The content is inflated anew on each call while the Dialog object itself is reused.
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("正在录音中。。。");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compose();
                mHandler.sendEmptyMessage(OVERRECORD);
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
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8); // 宽度为屏幕的80%
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Outside taps cannot close the dialog, so the user has to pick one of its buttons.
        mDialog2.setCanceledOnTouchOutside(false);
        mDialog2.show();

    }

    /**
     * Mixes every decoded track whose RecordBean state is 1 into one PCM file, encodes that to
     * finalMix.aac in the mix directory and shows a toast when done. size must be at least the
     * number of such tracks, since rawAudioFiles has exactly size slots.
     */
    @SuppressLint("StaticFieldLeak")
    class MixTask extends AsyncTask<Void, Double, Boolean> {

        /**
         * 参与混音的文件数
         */
        private int size;

        MixTask(int num) {
            size = num;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int index = 0;
            String rawAudioFile = null;
            File[] rawAudioFiles = new File[size];
            StringBuilder sbMix = new StringBuilder();
            // The indexes of the chosen tracks are joined into sbMix; for example tracks 0 and 2
            // give "02", whose MD5 names the mix file, so the same selection always maps to the
            // same file name.
            for (int i = 0; i < list.size(); i++) {
                if (1 == list.get(i).getState()) {
                    //AAC解码生成的原始音频文件----PCM音频文件
                    rawAudioFiles[index] = new File(list.get(i).getDecodePath());
                    sbMix.append("" + i);
                    index++;
                }
            }
            final String mixFilePath = mixFile.getAbsolutePath() + "/mix" + MD5Util.getMD5Str(sbMix.toString());
            //混音
            try {
                MultiAudioMixer audioMixer = MultiAudioMixer.createAudioMixer();
                audioMixer.setOnAudioMixListener(new MultiAudioMixer.OnAudioMixListener() {
                    // The stream opens while the listener is created, so a missing mix directory
                    // raises FileNotFoundException here, which the catch below prints.
                    FileOutputStream fosRawMixAudio = new FileOutputStream(mixFilePath);

                    @Override
                    public void onMixing(byte[] data) throws IOException {
                        fosRawMixAudio.write(data);//混音后写入该文件
                    }

                    @Override
                    public void onMixError(int errCode) {
                        try {
                            if (fosRawMixAudio != null) {
                                fosRawMixAudio.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMixComplete() {
                        try {
                            if (fosRawMixAudio != null) {
                                fosRawMixAudio.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Mixed bytes arrive through onMixing and are appended to the stream; the error
                // and completion callbacks both close it.
                audioMixer.mixAudios(rawAudioFiles);
                rawAudioFile = mixFilePath;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            /**
             * 编码混音后的PCM音频文件 输出为AAC文件
             */
            AudioEncoder accEncoder = AudioEncoder.createAccEncoder(rawAudioFile);
            String finalMixPath = mixFile.getAbsolutePath() + "/finalMix.aac";
            accEncoder.encodeToFile(finalMixPath);
            // The result is true on every path, so the toast in onPostExecute appears after every
            // run.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Toast toast = Toast.makeText(getApplicationContext(), "合音成功", Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    /**
     * Decodes one audio file to PCM in the decode directory. The constructor appends a RecordBean
     * for index p, and doInBackground looks that bean up by position, so p must equal the bean's
     * index in list; creating tasks with p equal to list.size() keeps them aligned.
     */
    @SuppressLint("StaticFieldLeak")
    class DecodeTask extends AsyncTask<Void, Double, Boolean> {
        private String fileUrl;
        private int position;

        DecodeTask(String url, int p) {
            fileUrl = url;
            position = p;
            RecordBean bean = new RecordBean();
            bean.setId(p);
            bean.setName(p + ".mp3");
            bean.setState(1);
            bean.setPath(decodeFile.getAbsolutePath() + "/record" + p + ".mp3");
            list.add(bean);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean success;
            try {
                /**
                 * 解码后生成的文件（PCM格式的音频文件）
                 */

                final String decodeFilePath = decodeFile.getAbsolutePath() + "/decode"
                        + MD5Util.getMD5Str(fileUrl);
                /**
                 * 记录位置，以便于混音时获取所有解码后生成的PCM文件
                 */
                list.get(position).setDecodePath(decodeFilePath);
                // The PCM path, named from the MD5 of the source URL, is stored on the bean before
                // decoding so MixTask can find the output; fileUrl then points at the decoded
                // file.
                AudioDecoder audioDec = AudioDecoder.createDefualtDecoder(fileUrl);
                fileUrl = decodeFilePath;
                audioDec.decodeToFile(decodeFilePath);
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Decodes musicFileUrl into decodeFileUrl from 0 to actualRecordTime + 2, with this class as
     * the callback; for example a 7-second take gives an end of 9, in the whole seconds that
     * recordVoiceStateChanged counts.
     */
    private void compose() {
        AudioFunction.DecodeMusicFile(musicFileUrl, decodeFileUrl, 0, actualRecordTime + 2, this);
    }

    /**
     * Resets recordTime and builds the four work file paths under Variable.StorageDirectoryPath;
     * it must run before initLuyin and before any recording, which read these paths.
     */
    public void initLuyinData() {
        recordTime = 0;
        tempVoicePcmUrl = Variable.StorageDirectoryPath + "tempVoice.pcm";
        musicFileUrl = Variable.StorageDirectoryPath + "musicFile.mp3";
        decodeFileUrl = Variable.StorageDirectoryPath + "decodeFile.pcm";
        composeVoiceUrl = Variable.StorageDirectoryPath + "composeVoice.mp3";
    }

    private String tempVoicePcmUrl;
    private String musicFileUrl;
    private String decodeFileUrl;
    private String composeVoiceUrl;

    /**
     * Grid of the photos in Bimp.tempSelectBitmap followed by an add cell, limited to
     * PublicWay.num cells.
     */
    class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        /**
         * Example with PublicWay.num of 9: three photos give four cells, the last being the add
         * cell; nine photos give nine cells and no add cell.
         */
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

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.tianjiatupian));
                if (position == PublicWay.num) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }

            return convertView;
        }

        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * On a new thread, steps Bimp.max by one toward the selection size, posting a refresh
         * after each step and one more when they match. Example: max 0 with two photos posts three
         * refreshes.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }

        class ViewHolder {
            public ImageView image;
        }
    }

}
