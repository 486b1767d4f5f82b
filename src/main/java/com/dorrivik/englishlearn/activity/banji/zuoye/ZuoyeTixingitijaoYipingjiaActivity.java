/*
 * Shows a student's submitted, graded homework one question at a time, with their answer, the
 * correct answer, the explanation and any teacher comment. getCGList fetches the question list for
 * the homework id passed in the intent. iniView then renders the question at the shared index
 * count, choosing widgets by the question's type string. The sure button stops timers and releases
 * players, advances count and num, and calls iniView again until the last question, then finishes.
 * Three audio slots, each with its own MediaPlayer, Timer and SeekBar, are prepared by iniYinpin
 * and toggled in onViewClicked. The answer helpers record the current pick in the shared fields
 * answer, mInts and type.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.adapter.CommonAdapter;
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

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZuoyeTixingitijaoYipingjiaActivity extends BaseActivity {
    @BindView(R.id.laoshipingyu_ll)
    LinearLayout mLaoshipingyuLl;
    @BindView(R.id.wodedaan)
    TextView mWodedaan;
    @BindView(R.id.zhengquedaan)
    TextView mZhengquedaan;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.beijingyin_ll_zidingyi)
    LinearLayout mBeijingyinLlZidingyi;
    @BindView(R.id.wodedaanGridview)
    NoScrollGridView mWodedaanGridview;
    @BindView(R.id.zhengqueGridview)
    NoScrollGridView mZhengqueGridview;
    @BindView(R.id.tijiaotupian_ll)
    LinearLayout mTijiaotupianLl;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.jiangjie)
    TextView mJiangjie;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.neirong_zidingyi)
    BreakTextView mNeirongZidingyi;
    @BindView(R.id.bofang_zidingyi)
    ImageView mBofangZidingyi;
    @BindView(R.id.progress_zidingyi)
    SeekBar mProgressZidingyi;
    @BindView(R.id.biejingbofang_zidingyi)
    ImageView mBiejingbofangZidingyi;
    @BindView(R.id.biejingprogress_zidingyi)
    SeekBar mBiejingprogressZidingyi;
    @BindView(R.id.jiangjie_ll)
    LinearLayout mJiangjieLl;
    @BindView(R.id.pinyu_ll)
    LinearLayout mPinyuLl;
    @BindView(R.id.pingyu)
    TextView mPingyu;
    @BindView(R.id.shipin_rl)
    RelativeLayout mShipinRl;
    @BindView(R.id.biejingying_zidingyi)
    ImageView mBiejingyingZidingyi;
    @BindView(R.id.yingpin_ll_zidingyi)
    LinearLayout mYingpinLlZidingyi;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.biejingshijian_ziidngyi)
    TextView mBiejingshijianZiidngyi;
    @BindView(R.id.luyin_ll)
    LinearLayout mLuyinLl;
    @BindView(R.id.luyin_image)
    ImageView mLuyinImage;
    @BindView(R.id.shijian_ziidngyi)
    TextView mShijianZiidngyi;
    @BindView(R.id.guding_ll)
    LinearLayout mGudingLl;
    @BindView(R.id.zidingyi_ll)
    LinearLayout mZidingyiLl;
    @BindView(R.id.gridview_zidingyi)
    NoScrollGridView mGridviewZidingyi;
    @BindView(R.id.gridview1_zidingyi)
    NoScrollGridView mGridview1Zidingyi;
    @BindView(R.id.ying_zidingyi)
    ImageView mYingZidingyi;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.biejingyinpin_ll)
    LinearLayout mBiejingyinpinLl;
    @BindView(R.id.yipingjia_ll)
    LinearLayout mYipingjiaLl;
    @BindView(R.id.yinpin_ll)
    LinearLayout mYinpinLl;
    @BindView(R.id.ll_temp)
    LinearLayout ll_temp;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.tupian_ll)
    LinearLayout mTupianLl;
    @BindView(R.id.wenzi_ll)
    LinearLayout mWenziLl;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.fengmian_image)
    ImageView mFengmianImage;
    @BindView(R.id.fenshu)
    TextView mFenshu;
    @BindView(R.id.bofangluyin_image)
    ImageView mBofangluyinImage;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.pingjia)
    TextView mPingjia;
    @BindView(R.id.zhengque_ll)
    LinearLayout mZhengqueLl;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.ying)
    ImageView mYing;
    /**
     * Homework id taken from the "id" intent extra. It is sent to the server as xueshengzuoyeid
     * and handed unchanged to the leaderboard screen.
     */
    private String id;
    private PresenterClass mPresenterClass;
    private String uid;
    private String banjiId;
    /**
     * Choice words of the current question (answer texts for matching questions), refilled by
     * iniView. buquan, paixu and lianxian receive this same list and move items out of it and back
     * into it as the user taps.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    //存放每道待补全题答案
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();
    //存放没空对应的答案
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();
    //存放每道待补全题要补的位置
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();
    //存放每一空的答案
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();
    /**
     * Answer and question sides of a matching question. lianxian removes entries from
     * mLianxianABeans in step with mList, so one tap position refers to the same answer in both
     * lists.
     */
    private List<LianxianABean> mLianxianABeans = new ArrayList<>();
    private List<LianxianQBean> mLianxianQBeans = new ArrayList<>();
    private View parentView;
    private LinearLayout ll_popup;
    private String nextId;
    /**
     * mediaPlayer plays question audio (slot "0"), mediaPlayer2 background audio of a custom
     * question (slot "1") and mediaPlayer3 the student's answer audio (slot "2"). mediaPlayer1 is
     * only started, paused and released in this class.
     */
    MediaPlayer mediaPlayer, mediaPlayer1, mediaPlayer2, mediaPlayer3;
    /**
     * Media URL of the current question, used as the image or audio source by most fixed types.
     * iniView only overwrites it when the new question's URL is non-null; a null URL keeps the
     * previous question's value.
     */
    private String url;
    /**
     * Set to "1" when matching questions are images shown in mTupian and "2" when they are audio
     * clips. lianxian reads it after each tap to load the next question in the right form.
     */
    private String lianxianType = "";
    /**
     * Becomes "1" once luyin_image is tapped and gates the play button of mediaPlayer1. iniView
     * resets it to "0" for every question.
     */
    private String isLuyin = "0";
    /**
     * count is the 0-based index into mTixingBeanList of the question on screen; num is the
     * 1-based number shown in mYiwancheng. Each branch of the sure handler increments both
     * together, so num stays count + 1.
     */
    int count = 0, num = 1;
    /**
     * Type string of the current question, copied in iniView. The sure button branches on it to
     * decide which players to release and whether to store fill-in state.
     */
    private String txtype = "";
    /**
     * Each flag is set to "1" by the prepared callback of its player (mediaPlayer, mediaPlayer2,
     * mediaPlayer3). A play tap before that only shows a waiting toast. iniView resets all three
     * to "0", so a new question waits for fresh preparation.
     */
    private String isBofang1 = "0";
    private String isBofang2 = "0";
    private String isBofang3 = "0";
    /**
     * Text of the user's current pick, rebuilt by the tap handlers. For fill-in questions it is
     * every slot concatenated without separators, e.g. "I_apple" while one blank is still open.
     */
    private String answer = "";
    /**
     * "0" until the user has made a pick in the current question, then "1". buquan lets a filled
     * slot be emptied only when this is "1". xuanci and lianxian use it to decide whether to
     * highlight a tag.
     */
    private String type = "0";
    /**
     * Slot index to token for fill-in questions. Keys run 0..n-1, which lets the handlers rebuild
     * the sentence in order by looping i from 0 to size.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * For fill-in questions, the indices of the blank slots in order. For single-choice lists, a
     * one-element list holding the tapped position.
     */
    private List<Integer> mInts = new ArrayList<>();
    private List<String> mList1 = new ArrayList<>();
    /**
     * Progress pollers for mediaPlayer, mediaPlayer2 and mediaPlayer3. Each is cancelled and
     * nulled before it is replaced, so at most one timer drives each SeekBar.
     */
    Timer timer, timer2, timer3;
    /**
     * Every question of the homework in the order the server returned them. count indexes it, and
     * znum is its size.
     */
    private List<TijiaoZuoyeDetailBean> mTixingBeanList = new ArrayList<>();
    private String guoguanNum = "";
    /**
     * Pairs the user picks in a matching question, in the order the questions were answered. Each
     * holds an answer id and a question id; lianxian clears the list on setup.
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();
    private boolean isSeekBarChanging = false;//是否拖动了进度条
    private boolean isSeekBarChanging2 = false;//是否拖动了进度条
    private boolean isSeekBarChanging3 = false;//是否拖动了进度条
    private int lianxi = 0;//代表连线题的问题跳到哪一个了
    private String zuihshaoNum = "";
    private String zhengqueNum = "";
    private String zongNum = "";
    private String cgtype = "";
    private String jifen = "";//积分
    @BindView(R.id.ll_figure)
    LinearLayout ll_figure;
    @BindView(R.id.tv_figure)
    TextView tv_figure;
    @BindView(R.id.rv_figure)
    RecyclerView rv_figure;
    @BindView(R.id.rv_tuwen)
    RecyclerView rv_tuwen;
    @BindView(R.id.rv_xuanci)
    RecyclerView rv_xuanci;
    @BindView(R.id.rv_xuanci1)
    RecyclerView rv_xuanci1;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.iv_answer)
    ImageView iv_answer;
    /**
     * Image URLs of the student's answer and the correct answer for a type "19" question. iniView
     * sets both just before FigureSelection loads them.
     */
    private String myUrl ="";
    private String FigureAnswer ="";


    /**
     * Image-choice adapter for type "7". It is kept as a field so its own click callback can call
     * notifyDataSetChanged on it.
     */
    private SelectableAdapter<String> mAdapter;
    private String tkId;
    /**
     * The choice-list listener currently attached to rv_xuanci1. buquan removes it before
     * attaching a new one, so a handler tied to an earlier question's lists stops receiving taps.
     */
    private RecyclerItemTouchListener mXuanci1TouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in parentView and set as the content view before
        // ButterKnife.bind, which looks the bound views up in that content.
        parentView = getLayoutInflater().inflate(R.layout.activity_zuoye_quanping, null);
        setContentView(parentView);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "作业详情");
        // The right-hand title text becomes a yellow "排行榜" link whose click reaches the
        // tv_right_finish case of onViewClicked.
        TextView textView = mFindViewUtils.findViewById(R.id.tv_right_finish);
        textView.setVisibility(View.VISIBLE);
        textView.setText("排行榜");
        textView.setTextColor(getResources().getColor(R.color.yellow));
        textView.setOnClickListener(this);

        // The user id goes into the request built by getCGList; the class id is only read and
        // stored.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();

        id = getIntent().getStringExtra("id");

        mPresenterClass = new PresenterClass();
        getCGList();
    }

    @OnClick({R.id.sure, R.id.fenxiang, R.id.luyin_image, R.id.shipin_rl, R.id.bofang, R.id.bofang_zidingyi, R.id.biejingbofang_zidingyi, R.id.bofangluyin_image, R.id.tv_right_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Button for slot "2", the student's answer audio of a custom question on
            // mediaPlayer3, paired with mBiejingprogressZidingyi.
            case R.id.biejingbofang_zidingyi:
                if (isBofang3.equals("1")) {
                    if (mediaPlayer3 != null) {
                        if (mediaPlayer3.isPlaying()) {
                            mediaPlayer3.pause();
                            isSeekBarChanging3 = false;
                            mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        } else {
                            mediaPlayer3.start();
                            mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                        }
                    }
                } else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }

                break;
            // Button for slot "0", the question audio on mediaPlayer, paired with mProgress.
            case R.id.bofang:
                if (isBofang1.equals("1")) {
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
            // Button for slot "1", the background audio of a custom question on mediaPlayer2,
            // paired with mProgressZidingyi.
            case R.id.bofang_zidingyi:
                if (isBofang2.equals("1")) {
                    if (mediaPlayer2 != null) {
                        if (mediaPlayer2.isPlaying()) {
                            mediaPlayer2.pause();
                            isSeekBarChanging2 = false;
                            mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        } else {
                            mediaPlayer2.start();
                            mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.zanting));
                        }
                    }
                } else {
                    AppToast.showCenterText("音频资源准备中，请稍候");
                }

                break;
            // Recording playback uses its own pair of icons (bofang_luyin while paused, chuangguan
            // while playing). It is gated by isLuyin rather than a prepared flag, so it needs a
            // prior tap on luyin_image.
            case R.id.bofangluyin_image:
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
            // Only sets isLuyin to "1", which unlocks the recording play button above; no player
            // is created here.
            case R.id.luyin_image:
                isLuyin = "1";
                break;
            case R.id.shipin_rl:
                if (mTixingBeanList.get(count).getJiangjieurl() == null || mTixingBeanList.get(count).getJiangjieurl().isEmpty()) {
                    AppToast.showCenterText("视频链接错误！");
                } else {
                    String url = mTixingBeanList.get(count).getJiangjieurl();
                    Uri uri = Uri.parse(url);
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mediaIntent.setDataAndType(uri, "video/*");
                    startActivity(mediaIntent);
                }

                break;
            // Passes the current question's useranswer URL and hctime length to
            // HechengluyinActivity under the keys "url" and "time".
            case R.id.fenxiang:
                Intent intent1 = new Intent(getApplication(), HechengluyinActivity.class);
                intent1.putExtra("url", mTixingBeanList.get(count).getUseranswer());
                intent1.putExtra("time", mTixingBeanList.get(count).getHctime());
                startActivity(intent1);
                break;
            case R.id.sure:
                // Advances to the next question. Every branch first cancels the three timers so no
                // poller keeps writing to a SeekBar. Released players are set to null, so
                // iniYinpin creates new ones. With znum = 3: the first tap moves to count 1, num 2
                // labelled "下一题"; the second to num 3 labelled "完成"; the third makes num 4 > znum
                // and finishes the activity.
                PlayerUtil.INSTANCE.playMusic(this);
                isSeekBarChanging = false;
                isSeekBarChanging2 = false;
                isSeekBarChanging3 = false;
                switch (txtype) {
                    // Matching questions release only mediaPlayer. mediaPlayer2 and mediaPlayer3
                    // stay alive, and iniYinpin resets them if the next question uses those slots.
                    case "15":
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timer2 != null) {
                            timer2.cancel();
                            timer2 = null;
                        }
                        if (timer3 != null) {
                            timer3.cancel();
                            timer3 = null;
                        }
                        // Stores the current fill-in lists and maps under the 1-based question
                        // number, while num still refers to the question just left.
                        mList1ByNum.put(num, mList1);
                        mListByNum.put(num, mList);
                        mMapByNum.put(num, mMap);
                        mIntsByNum.put(num, mInts);
                        count++;
                        num++;
                        // num has already moved on. Equality with znum means the question about to
                        // show is the last, so the button reads "完成"; anything larger means the
                        // last question was just left.
                        if (num <= znum) {
                            mYiwancheng.setText(num + "");
                            type = "0";
                            iniView();
                            if (num == znum) {
                                mSure.setText("完成");
                            } else {
                                mSure.setText("下一题");
                            }
                        } else {
                            finish();
                        }
                        break;
                    // Custom questions release all four players and, unlike the other two
                    // branches, store nothing in the per-question maps.
                    case "17":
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
                        if (num <= znum) {
                            mYiwancheng.setText(num + "");
                            type = "0";
                            if (num == znum) {
                                mSure.setText("完成");
                            } else {
                                mSure.setText("下一题");
                            }
                            iniView();
                        } else {

                            finish();
                        }
                        break;
                    default:
                        // All other types release all four players and cancel the timers, then
                        // store fill-in state and advance exactly as the matching branch does.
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
                        if (num <= znum) {
                            mYiwancheng.setText(num + "");
                            type = "0";
                            if (num == znum) {
                                mSure.setText("完成");
                            } else {
                                mSure.setText("下一题");
                            }

                            iniView();
                        } else {

                            finish();
                        }
                        break;
                }

                break;
            case R.id.tv_right_finish: {
                // Opens the leaderboard for the same homework id that was loaded here.
                Intent intent = new Intent(getApplication(), ZuoyePaihangActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            }
        }
    }


    /**
     * Number of questions, set from the server list size before the first iniView. The sure
     * handler compares num against it to label the button and to decide when to finish.
     */
    int znum;

    /**
     * Renders mTixingBeanList[count]; count must be a valid index. It first resets shared state
     * (prepared flags, drag flags, timers, mInts, answer, isLuyin) and hides the optional panels.
     * It then takes either the custom branch (type "17"), which shows the teacher evaluation,
     * images and audio, or the fixed branch, which shows score, explanation and answers and builds
     * the widgets for the question type. A type with no case in the inner switch keeps only the
     * shared setup.
     */
    private void iniView() {
        isBofang1 = "0";
        isBofang2 = "0";
        isBofang3 = "0";
        txtype = mTixingBeanList.get(count).getType();
        if (mTixingBeanList.get(count).getUrl() != null) {
            url = mTixingBeanList.get(count).getUrl();
        }
        // The four optional panels start hidden on every question; only the case that needs one
        // makes it visible again, so nothing leaks from the previous question.
        rv_tuwen.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.GONE);
        ll_figure.setVisibility(View.GONE);
        mYiwancheng.setText(num + "");
        isSeekBarChanging = false;
        isSeekBarChanging2 = false;
        isSeekBarChanging3 = false;
        // Pollers of the previous question are stopped before any new iniYinpin call, so an old
        // timer never writes a stale position into a SeekBar that now shows another track.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
        // Cleared here because buquan appends blank indices to mInts instead of replacing the
        // list.
        mInts.clear();
        answer = "";
        isLuyin = "0";
        if (txtype.equals("17")) {//自定义题型
            // Empties the static Bimp.tempSelectBitmap collection each time a custom question is
            // shown.
            Bimp.tempSelectBitmap.clear();
            rv_tuwen.setVisibility(View.GONE);
            mZidingyiLl.setVisibility(View.VISIBLE);
            mGudingLl.setVisibility(View.GONE);
            mPinyuLl.setVisibility(View.VISIBLE);
            mJifen.setVisibility(View.GONE);
            setJiajie1();
            // The student's submitted audio goes to slot "2" (mediaPlayer3). "0" is passed when
            // hctime is missing, because that slot parses shijian without a null check.
            if (mTixingBeanList.get(count).getUseranswer() == null || mTixingBeanList.get(count).getUseranswer().isEmpty()) {
                mBiejingyinpinLl.setVisibility(View.GONE);
            } else {
                mBiejingyinpinLl.setVisibility(View.VISIBLE);
                if (mTixingBeanList.get(count).getHctime() != null) {
                    iniYinpin(mTixingBeanList.get(count).getUseranswer(), "2", mTixingBeanList.get(count).getHctime());
                } else {
                    iniYinpin(mTixingBeanList.get(count).getUseranswer(), "2", "0");
                }

            }
            if (mTixingBeanList.get(count).getImages() == null || mTixingBeanList.get(count).getImages().isEmpty()) {
                mTupianLl.setVisibility(View.GONE);
            } else {
                mTupianLl.setVisibility(View.VISIBLE);
                // Question images appear in a grid; tapping one opens LookActivity with the whole
                // list and the tapped position.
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
                    public void onClickBack(View v, int position, ViewHolder holder) {
                        Intent intent = new Intent(getApplication(), LookActivity.class);
                        // count is read when the image is tapped, not when the adapter is built,
                        // so it refers to the question on screen at that moment.
                        intent.putExtra("images", (Serializable) mTixingBeanList.get(count).getImages());
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                });
            }
            // The second image grid shows getImageList and opens LookActivity in the same way;
            // with no list, the grid keeps whatever adapter it already had.
            if (mTixingBeanList.get(count).getImageList() != null && !mTixingBeanList.get(count).getImageList().isEmpty()) {
                mGridview1Zidingyi.setAdapter(new SelectableAdapter<String>(getApplication(), mTixingBeanList.get(count).getImageList(), R.layout.item_image, SelectableAdapter.ESelectMode.SINGLE) {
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
                        intent.putExtra("images", (Serializable) mTixingBeanList.get(count).getImageList());
                        intent.putExtra("pos", position);
                        startActivity(intent);


                    }
                });
            }
            // Question audio goes to slot "0" with time1 as its length. Having it also turns
            // mGudingLl on and hides mYipingjiaLl and ll_temp.
            if (mTixingBeanList.get(count).getUrl() == null || mTixingBeanList.get(count).getUrl().isEmpty()) {
                mYinpinLl.setVisibility(View.GONE);
            } else {
                mYinpinLl.setVisibility(View.VISIBLE);
                mGudingLl.setVisibility(View.VISIBLE);
                mYipingjiaLl.setVisibility(View.GONE);
                ll_temp.setVisibility(View.GONE);
                iniYinpin(mTixingBeanList.get(count).getUrl(), "0", mTixingBeanList.get(count).getTime1());
            }
            // Background audio goes to slot "1" (mediaPlayer2) with time2 as its length. An empty
            // bgurl hides mYinpinLl.
            if (mTixingBeanList.get(count).getBgurl() == null || mTixingBeanList.get(count).getBgurl().isEmpty()) {
                mYinpinLl.setVisibility(View.GONE);
            } else {
                String shijian = mTixingBeanList.get(count).getTime2();
                iniYinpin(mTixingBeanList.get(count).getBgurl(), "1", shijian);
            }
            if (mTixingBeanList.get(count).getQuestion() == null || mTixingBeanList.get(count).getQuestion().isEmpty()) {
                mWenziLl.setVisibility(View.GONE);
            } else {
                mWenziLl.setVisibility(View.VISIBLE);
                mNeirongZidingyi.setText(mTixingBeanList.get(count).getQuestion());
            }

            // Both audio rows end hidden for custom questions, whatever the branches above set;
            // this does not release or reset the players prepared above.
            mYingpinLl.setVisibility(View.GONE);
            mYinpinLl.setVisibility(View.GONE);

        } else {
            // The fixed branch swaps the custom panel for the fixed one and resets the answer
            // widgets to their text form. setJiajie then fills explanation, answers and teacher
            // comment before the type switch builds the question widgets.
            mZidingyiLl.setVisibility(View.GONE);
            mGudingLl.setVisibility(View.VISIBLE);
            mJifen.setVisibility(View.VISIBLE);
            mWodedaanGridview.setVisibility(View.GONE);
            mZhengqueGridview.setVisibility(View.GONE);
            mWodedaan.setVisibility(View.VISIBLE);
            mLaoshipingyuLl.setVisibility(View.GONE);
            mZhengquedaan.setVisibility(View.VISIBLE);
            // Shows the question's score with the 积分 suffix, e.g. "5积分".
            mJifen.setText(mTixingBeanList.get(count).getScore() + "积分");
            rv_tuwen.setVisibility(View.GONE);
            setJiajie();
            switch (txtype) {
                // Choice types ("1", "2", "13", "14") list their options in rv_tuwen through
                // xuanciRecyc. The flow layout is made visible with the shared block of settings
                // and hidden again once the list is in place.
                case "1"://单选
                    mList.clear();
                    if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                        mList.addAll(mTixingBeanList.get(count).getChoose());
                    }

                    mYingpinLl.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    mWenti.setVisibility(View.GONE);
                    mIdFlowlayout.setVisibility(View.VISIBLE);
                    mGridview.setVisibility(View.GONE);
                    mIdFlowlayout1.setVisibility(View.GONE);
                    mWenti.setVisibility(View.GONE);
                    // Glide shows no_banner if the image fails to load; every error(...) call here
                    // works the same way.
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                    rv_tuwen.setVisibility(View.VISIBLE);
                    xuanciRecyc(mList);
                    mIdFlowlayout.setVisibility(View.GONE);
                    break;
                case "2"://听单选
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
                    // Listening choice plays the question audio through slot "0" instead of
                    // showing an image.
                    iniYinpin(url, "0", mTixingBeanList.get(count).getTime1());
                    rv_tuwen.setVisibility(View.VISIBLE);
                    xuanciRecyc(mList);
                    mIdFlowlayout.setVisibility(View.GONE);
                    break;
                // Fill-in types ("3"–"6", "8"–"12") keep the question tokens in mList1, where "_"
                // marks a blank, and the choice words in mList. mMap is seeded with index to token
                // before buquan wires the two grids together.
                case "3"://图片补全单词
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
                    // Example: tokens ["I", "_", "apple"] give mMap {0:"I", 1:"_", 2:"apple"}, and
                    // buquan later records the blank at index 1 in mInts.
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
                    buquan(mList1, mList, mMap);
                    break;
                // Same as "3" except mInts is not cleared inside the case; the reset at the top of
                // iniView has already emptied it.
                case "4"://图片填空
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
                    buquan(mList1, mList, mMap);
                    break;
                // The listening fill-in types ("5", "6", "10", "11") replace the image with
                // question audio in slot "0"; the grids are built the same way.
                case "5"://听单词补全单词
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
                    iniYinpin(url, "0", mTixingBeanList.get(count).getTime1());
                    buquan(mList1, mList, mMap);
                    break;
                case "6"://听单词补全句子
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
                    iniYinpin(url, "0", mTixingBeanList.get(count).getTime1());
                    buquan(mList1, mList, mMap);
                    break;
                // Listening picture choice: the choices are image URLs shown in mGridview by
                // iniTypian, and tapping a picture sets answer to its URL.
                case "7"://听单词点图片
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
                    iniYinpin(url, "0", mTixingBeanList.get(count).getTime1());
                    iniTypian(mList);
                    break;
                case "8"://图片补全句子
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
                    mWenti.setVisibility(View.GONE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                    buquan(mList1, mList, mMap);
                    break;
                case "9"://图片补全句子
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
                    buquan(mList1, mList, mMap);
                    break;
                case "10"://听句子补全单词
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
                    iniYinpin(url, "0", mTixingBeanList.get(count).getTime1());
                    buquan(mList1, mList, mMap);
                    break;
                case "11"://听句子补全句子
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
                    iniYinpin(url, "0", mTixingBeanList.get(count).getTime1());
                    buquan(mList1, mList, mMap);
                    break;
                case "12"://文章补全单词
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
                    buquan(mList1, mList, mMap);
                    break;
                // Article word choice shows the passage (tigan) in mNeirong and the prompt in
                // mWenti above the choice list.
                case "13"://文章选词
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
                // Picture word choice shows the prompt in mWenti and the image from url, with the
                // choices in rv_tuwen.
                case "14"://图片选词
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
                // Matching: mList is filled with the answer texts in the same order as
                // mLianxianABeans, so a tapped position indexes both.
                case "15"://连线题
                    mList.clear();
                    mLianxianABeans.clear();
                    mLianxianQBeans.clear();
                    if (mTixingBeanList.get(count).getLianxianQList() != null && !mTixingBeanList.get(count).getLianxianQList().isEmpty()) {
                        mLianxianQBeans.addAll(mTixingBeanList.get(count).getLianxianQList());
                    }
                    if (mTixingBeanList.get(count).getLianxianAList() != null && !mTixingBeanList.get(count).getLianxianAList().isEmpty()) {
                        mLianxianABeans.addAll(mTixingBeanList.get(count).getLianxianAList());
                    }
                    for (int i = 0; i < mLianxianABeans.size(); i++) {
                        mList.add(mLianxianABeans.get(i).getDaan());
                    }
                    // lianxiantype "1" or "3" shows question images in mTupian; "2" or "4" plays
                    // question audio. Only the first question is loaded here, and lianxian loads
                    // each following one after a tap.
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
                                iniYinpin(mLianxianQBeans.get(0).getWenti(), "0", mLianxianQBeans.get(0).getTime());
                            }
                            lianxian(mList);
                            break;
                    }
                    break;
                // Sorting: the shuffled words come from choose and paixu moves them between the
                // two flow layouts.
                case "16"://排序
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
                // Image question: both fixed and custom panels are hidden and ll_figure shows the
                // prompt, the choice images and the student's and correct answer images side by
                // side.
                case "19":
                    mGudingLl.setVisibility(View.GONE);
                    mZidingyiLl.setVisibility(View.GONE);
                    ll_figure.setVisibility(View.VISIBLE);
                    myUrl = mTixingBeanList.get(count).getUseranswer();
                    FigureAnswer = mTixingBeanList.get(count).getAnswer();
                    FigureSelection(mTixingBeanList.get(count).getQuestion(),mTixingBeanList.get(count).getChoose());
                    break;
            }
        }
    }

    /**
     * Lists choices in one column. A tap marks the row in the adapter, sets type to "1", stores
     * the position as the only entry of mInts and copies the choice text into answer. The list is
     * captured, so answer always comes from the list this call received.
     */
    private void xuanciRecyc(List<String> list) {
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

    /**
     * Flow-layout single choice. At most one tag can be selected. A tag is drawn with
     * item_buquandanci1 when type is "1" and its position equals mInts[0], otherwise with
     * item_buquandanci. A tap records the position and text the same way as xuanciRecyc.
     */
    private void xuanci(List<String> mlist) {
        type = "0";
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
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
                type = "1";
                mInts.clear();
                mInts.add(position);
                answer = mlist.get(position);
                return true;
            }
        });

    }

    /**
     * Wires a fill-in question. rv_xuanci shows the sentence tokens (mlist1) in one row and
     * rv_xuanci1 the remaining words (mlist2) in two columns. Tapping a word puts it into the
     * first open blank and removes it from the word list. Once a pick has been made, tapping a
     * filled blank sends its word back. Example with ["I","_","apple"] and ["an","a"]: tapping
     * "an" gives answer "Ianapple" and words ["a"]; tapping slot 1 gives words ["a","an"] and
     * answer "I_apple".
     */
    private void buquan(List<String> mlist1, List<String> mlist2, HashMap<Integer, String> mMap) {
        type = "0";
        mIdFlowlayout.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.VISIBLE);
        // One column per token so the sentence sits in a single row; three tokens give three
        // columns.
        rv_xuanci.setLayoutManager(new GridLayoutManager(this, mlist1.size()));
        // t ends as the index of the last blank, or -1 when there is none, and is handed to the
        // sentence adapter.
        int t = -1;
        for (int i = 0; i < mlist1.size(); i++) {
            String item = mlist1.get(i);
            // type was just set to "0", so this test only filters on "_" and collects every blank
            // index in order.
            if (type.equals("0") && item.equals("_")) {
                mInts.add(i);
                t = i;
            }
        }
        RecyclerViewXuanCiAdapter adapter = new RecyclerViewXuanCiAdapter(this, mlist1);
        rv_xuanci.setAdapter(adapter);
        adapter.setT(t);
        mIdFlowlayout1.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.VISIBLE);
        rv_xuanci1.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerViewXuanCiAdapter1 adapter1 = new RecyclerViewXuanCiAdapter1(this, mlist2);
        rv_xuanci1.setAdapter(adapter1);

        // Sentence-slot taps. They have an effect only after at least one word has been picked
        // (type "1") and only on a position listed in mInts.
        rv_xuanci.addOnItemTouchListener(new RecyclerItemTouchListener(rv_xuanci) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int s1 = vh.getAdapterPosition();
                if (type.equals("1")) {
                    for (int j = 0, a = mInts.size(); j < a; j++) {
                        int s2 = mInts.get(j);
                        if (s2 == s1) {
                            String s3 = mMap.get(s1);
                            // Only a filled slot is cleared; tapping an open blank or a fixed
                            // token changes nothing.
                            if (!s3.equals("_")) {
                                mlist2.add(s3);
                                mMap.put(s1, "_");
                                int s4 = mMap.size();
                                mlist1.clear();
                                answer = "";
                                // Rebuilds the visible tokens and answer from mMap in key order,
                                // so slots keep their sentence positions no matter which was
                                // changed.
                                for (int i = 0; i < s4; i++) {
                                    mlist1.add(mMap.get(i));
                                    answer = answer + mMap.get(i);
                                }
                                // New adapters are set on both grids so they redraw from the
                                // rebuilt lists; return ends the handler after the one matching
                                // slot.
                                RecyclerViewXuanCiAdapter adapter = new RecyclerViewXuanCiAdapter(ZuoyeTixingitijaoYipingjiaActivity.this
                                        , mlist1);
                                rv_xuanci.setAdapter(adapter);
                                RecyclerViewXuanCiAdapter1 adapter1 = new RecyclerViewXuanCiAdapter1(ZuoyeTixingitijaoYipingjiaActivity.this
                                        , mlist2);
                                rv_xuanci1.setAdapter(adapter1);
                                return;
                            }
                        }
                    }
                }
            }
        });
        // Removing the previous listener keeps exactly one choice handler on rv_xuanci1, the one
        // bound to this call's lists and map.
        if (mXuanci1TouchListener != null) {
            rv_xuanci1.removeOnItemTouchListener(mXuanci1TouchListener);
        }
        mXuanci1TouchListener = new RecyclerItemTouchListener(rv_xuanci1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Word taps. type becomes "1" at once, which also enables clearing slots in the
                // handler above.
                int s5 = vh.getAdapterPosition();
                type = "1";
                // Fills the first still-open blank in mInts order. If every blank is already
                // filled, the loop finds none and the tap is ignored.
                for (int q = 0, a = mInts.size(); q < a; q++) {
                    int s2 = mInts.get(q);
                    String s6 = mMap.get(s2);
                    if (s6.equals("_")) {
                        mMap.put(s2, mlist2.get(s5));
                        int s4 = mMap.size();
                        mlist1.clear();
                        answer = "";
                        for (int i = 0; i < s4; i++) {
                            mlist1.add(mMap.get(i));
                            answer = answer + mMap.get(i);
                        }
                        // The word is removed only after it has been copied into mMap, since s5 is
                        // its position in mlist2.
                        mlist2.remove(s5);
                        RecyclerViewXuanCiAdapter adapter = new RecyclerViewXuanCiAdapter(ZuoyeTixingitijaoYipingjiaActivity.this
                                , mlist1);
                        rv_xuanci.setAdapter(adapter);
                        RecyclerViewXuanCiAdapter1 adapter1 = new RecyclerViewXuanCiAdapter1(ZuoyeTixingitijaoYipingjiaActivity.this
                                , mlist2);
                        rv_xuanci1.setAdapter(adapter1);
                        break;
                    }
                }

            }
        };
        rv_xuanci1.addOnItemTouchListener(mXuanci1TouchListener);
    }


    /**
     * Sorting question. Tapping a word in mIdFlowlayout appends it to the local picked list shown
     * in mIdFlowlayout1; tapping a picked word returns it to the end of the source list. answer is
     * the picked words concatenated in order. Example: source ["am","I","happy"], tapping "I",
     * "am", "happy" gives answer "Iamhappy".
     */
    private void paixu(List<String> mlist) {
        type = "0";
        // Local list that shadows the field mList1 and holds the words in the order the user
        // picked them; it lives only in the two listeners below.
        List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mlist) {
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
                // The word is appended to the picked list before it is removed from the source,
                // because position indexes the source list.
                mList1.add(mlist.get(position));
                mlist.remove(position);
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer = answer + mList1.get(i);
                }
                // onChanged on both layouts redraws them from their adapters' lists after the
                // move.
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
                // Returning a word appends it at the end of the source list, not at its original
                // position.
                mlist.add(mList1.get(position));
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
     * Requests the user's homework with cmd "getUserZuoYe". A wait dialog stays up until the
     * presenter calls success.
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
                // A result of "0" means success. The questions are appended, the server's number
                // is kept in guoguanNum and the first question is rendered. Any other result shows
                // a toast and leaves the screen empty.
                if (data.getResult().equals("0")) {
                    mTixingBeanList.addAll(data.getDataList());
                    guoguanNum = data.getNumber();
                    // znum and the "/znum" label are set before iniView so the question counter is
                    // complete on first display.
                    znum = mTixingBeanList.size();
                    mZong.setText("/" + znum);
                    iniView();
                } else {
                    AppToast.showCenterText("获取题型失败");
                }

            }
        });
    }

    /**
     * Prepares one audio slot: "0" uses mediaPlayer, mProgress, mShijian and timer; "1" uses
     * mediaPlayer2, mProgressZidingyi, mShijianZiidngyi and timer2; "2" uses mediaPlayer3, the
     * background progress bar and label, and timer3. shijian is the track length in milliseconds.
     * An unknown slot only resets the three play icons.
     */
    private void iniYinpin(String url1, String type, String shijian) {
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        switch (type) {
            case "0":
                // An existing player is reset rather than recreated so it can take a new data
                // source; after the sure handler releases and nulls it, a new one is built.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                } else {
                    mediaPlayer.reset();
                }

                // If setDataSource throws, the exception is only printed, the prepared flag stays
                // "0" and the play button keeps showing the waiting toast.
                try {
                    mediaPlayer.setDataSource(ZuoyeTixingitijaoYipingjiaActivity.this, Uri.parse(url1));
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            isBofang1 = "1";

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Completion rewinds mProgress and resets all three play icons, not only the one
                // for this slot.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        mProgress.setProgress(0);
                        // 播放结束图标改为播放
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
                // The length becomes the SeekBar max, so progress and getCurrentPosition share one
                // scale; e.g. "95000" shows 01:35. A null or empty value keeps the previous max
                // and label.
                if (shijian != null && !shijian.isEmpty()) {
                    int i2 = (int) Long.parseLong(shijian);
                    mShijian.setText(formatTime(i2));
                    mProgress.setMax(i2);
                }
                mProgress.setProgress(0);
                // Polls every 50 ms on the Timer's background thread. Ticks are skipped while the
                // user drags so the thumb is not pulled back; errors such as reading the position
                // of a player in an invalid state are only printed.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isSeekBarChanging) {
                            return;
                        }
                        if (mediaPlayer != null) {
                            try {
                                mProgress.setProgress(mediaPlayer.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, 0, 50);
                mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                // A user drag seeks to the new position and starts playback, without swapping the
                // play icon; updates from the timer have fromUser false and are ignored.
                mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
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
                break;
            // Slot "1" mirrors slot "0" with mediaPlayer2, timer2 and the custom progress bar; its
            // completion resets only mBofangZidingyi.
            case "1":
                if (mediaPlayer2 == null) {
                    mediaPlayer2 = new MediaPlayer();
                } else {
                    mediaPlayer2.reset();
                }
                try {
                    mediaPlayer2.setDataSource(ZuoyeTixingitijaoYipingjiaActivity.this, Uri.parse(url1));
                    mediaPlayer2.prepareAsync();
                    mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            isBofang2 = "1";
                        }
                    });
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
                if (shijian != null && !shijian.isEmpty()) {
                    int i2 = (int) Long.parseLong(shijian);
                    mShijianZiidngyi.setText(formatTime(i2));
                    mProgressZidingyi.setMax(i2);
                }
                mProgressZidingyi.setProgress(0);
                timer2 = new Timer();
                timer2.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isSeekBarChanging2) {
                            return;
                        }
                        if (mediaPlayer2 != null) {

                            try {
                                mProgressZidingyi.setProgress(mediaPlayer2.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 0, 50);
                mProgressZidingyi.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgressZidingyi.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mProgressZidingyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        if (b) {
                            mediaPlayer2.seekTo(i);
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
            // Slot "2" mirrors the others with mediaPlayer3 and timer3. It requires a non-null
            // shijian, which both callers in iniView supply.
            case "2":
                if (mediaPlayer3 == null) {
                    mediaPlayer3 = new MediaPlayer();
                } else {
                    mediaPlayer3.reset();
                }
                try {
                    mediaPlayer3.setDataSource(ZuoyeTixingitijaoYipingjiaActivity.this, Uri.parse(url1));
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
                        // 播放结束图标改为播放
                        mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                        isSeekBarChanging3 = false;
                    }
                });

                if (timer3 != null) {
                    timer3.cancel();
                    timer3 = null;
                }
                isSeekBarChanging3 = false;
                // Only empty is checked here; a null shijian would fail, which is why the custom
                // branch substitutes "0".
                if (!shijian.isEmpty()) {
                    int i2 = (int) Long.parseLong(shijian);
                    mBiejingshijianZiidngyi.setText(formatTime(i2));
                    mBiejingprogressZidingyi.setMax(i2);
                }
                mBiejingprogressZidingyi.setProgress(0);
                timer3 = new Timer();
                timer3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isSeekBarChanging3) {
                            return;
                        }
                        if (mediaPlayer3 != null) {
                            try {
                                mBiejingprogressZidingyi.setProgress(mediaPlayer3.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, 0, 50);
                mBiejingprogressZidingyi.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mBiejingprogressZidingyi.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                mBiejingprogressZidingyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        if (b) {
                            mediaPlayer3.seekTo(i);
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
     * Turns a millisecond count into mm:ss through Date and SimpleDateFormat. Only minutes and
     * seconds are printed, so 3,725,000 ms (1 h 2 min 5 s) shows as 02:05.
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
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            mediaPlayer1.pause();
            mBofangluyinImage.setImageDrawable(getResources().getDrawable(R.drawable.bofang_luyin));
        }
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
            mBofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging2 = false;
        }
        if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
            mediaPlayer3.pause();
            mBiejingbofangZidingyi.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging3 = false;
        }
    }

    /**
     * Matching question. The tags are the remaining answers. Each tap pairs the tapped answer with
     * the question at index lianxi, removes that answer and moves on to the next question. Example
     * with questions [q1,q2] and answers [a1,a2]: tapping a2 records (a2,q1), leaves [a1] and
     * shows q2; tapping a1 records (a1,q2), and lianxi reaches 2.
     */
    private void lianxian(List<String> mlist1) {
        mLianxianBeans.clear();
        type = "0";
        lianxi = 0;
        List<String> mlist2 = new ArrayList<>();
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(mlist1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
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
                // type stays "0" in this handler, so getView above draws every tag with the plain
                // item_buquandanci layout.
                type = "0";
                mInts.clear();
                mInts.add(position);
                LianxianBean bean = new LianxianBean();
                // The pair takes the tapped answer's id and the current question's id, both as
                // lianxianid.
                bean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                bean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(bean);
                // The tag list and mLianxianABeans are pruned at the same position so they stay
                // aligned for the next tap.
                mlist1.remove(position);
                mLianxianABeans.remove(position);
                mIdFlowlayout.onChanged();
                lianxi++;
                switch (lianxianType) {
                    case "1":
                        // Once lianxi reaches the question count nothing more is loaded. Image
                        // questions load without the no_banner fallback; audio questions are
                        // prepared on slot "0".
                        if (mLianxianQBeans.size() > lianxi) {
                            Glide.with(getApplication()).load(mLianxianQBeans.get(lianxi).getWenti()).into(mTupian);
                        }
                        break;
                    case "2":
                        if (mLianxianQBeans.size() > lianxi) {
                            iniYinpin(mLianxianQBeans.get(lianxi).getWenti(), "0", mLianxianQBeans.get(lianxi).getTime());
                        }
                        break;
                }
                return true;
            }
        });

    }


    /**
     * Fills the answer area for fixed types. The explanation is always set and both answer texts
     * are blanked first. Matching questions join the pair lists, type "7" shows answer images in
     * two grids and other types show plain text. The teacher comment row and the video row are
     * shown only when their text is non-empty.
     */
    private void setJiajie() {
        mJiangjie.setText(mTixingBeanList.get(count).getJiangjie());
        mZhengquedaan.setText("");
        mWodedaan.setText("");
        if (!txtype.equals("17")) {
            if (txtype.equals("15")) {
                // Both answers are built by prefixing each item with a space, so answers "A" and
                // "B" give " A B"; an empty or null list leaves the text blank.
                if (mTixingBeanList.get(count).getLianxianList() != null && !mTixingBeanList.get(count).getLianxianList().isEmpty()) {
                    String daan = "";
                    for (int i = 0; i < mTixingBeanList.get(count).getLianxianList().size(); i++) {
                        String s1 = mTixingBeanList.get(count).getLianxianList().get(i).getDaan();
                        daan = daan + " " + s1;
                    }
                    mZhengquedaan.setText(daan);
                }
                if (mTixingBeanList.get(count).getLianxians() != null && !mTixingBeanList.get(count).getLianxians().isEmpty()) {
                    String wode = "";
                    for (int i = 0; i < mTixingBeanList.get(count).getLianxians().size(); i++) {
                        String s1 = mTixingBeanList.get(count).getLianxians().get(i).getAnswer();
                        wode = wode + " " + s1;
                    }
                    mWodedaan.setText(wode);
                }

            } else if (txtype.equals("7")) {
                // Picture-choice answers are image URLs, so the text views are swapped for
                // one-cell grids, one for the correct answer and one for the student's. A grid
                // whose value is empty keeps its previous adapter.
                mWodedaan.setVisibility(View.GONE);
                mZhengquedaan.setVisibility(View.GONE);
                mWodedaanGridview.setVisibility(View.VISIBLE);
                mZhengqueGridview.setVisibility(View.VISIBLE);
                //正确答案
                List<String> mlist = new ArrayList<>();
                if (mTixingBeanList.get(count).getAnswer() != null && !mTixingBeanList.get(count).getAnswer().isEmpty()) {
                    mlist.add(mTixingBeanList.get(count).getAnswer());
                    mZhengqueGridview.setAdapter(new CommonAdapter<String>(getApplication(), mlist, R.layout.item_image) {
                        @Override
                        public void setViewData(ViewHolder holder, String item, int position) {
                            ImageView imageView = holder.getView(R.id.iamge);
                            Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
                        }
                    });
                }

                //我的答案
                List<String> mlist1 = new ArrayList<>();
                if (mTixingBeanList.get(count).getUseranswer() != null && !mTixingBeanList.get(count).getUseranswer().isEmpty()) {
                    mlist1.add(mTixingBeanList.get(count).getUseranswer());
                    mWodedaanGridview.setAdapter(new CommonAdapter<String>(getApplication(), mlist1, R.layout.item_image) {
                        @Override
                        public void setViewData(ViewHolder holder, String item, int position) {
                            ImageView imageView = holder.getView(R.id.iamge);
                            Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
                        }
                    });
                }
            } else {
                // Text answers: each view shows the value only when it is non-empty, otherwise the
                // blank set at the top remains.
                mWodedaan.setVisibility(View.VISIBLE);
                mZhengquedaan.setVisibility(View.VISIBLE);
                mWodedaanGridview.setVisibility(View.GONE);
                mZhengqueGridview.setVisibility(View.GONE);
                //正确答案
                if (mTixingBeanList.get(count).getAnswer() != null && !mTixingBeanList.get(count).getAnswer().isEmpty()) {
                    mZhengquedaan.setText(mTixingBeanList.get(count).getAnswer());
                }
                if (mTixingBeanList.get(count).getUseranswer() != null && !mTixingBeanList.get(count).getUseranswer().isEmpty()) {
                    mWodedaan.setText(mTixingBeanList.get(count).getUseranswer());
                }
            }


            // The teacher comment row appears only for a non-empty pingyu.
            if (mTixingBeanList.get(count).getPingyu() != null && !mTixingBeanList.get(count).getPingyu().isEmpty()) {
                mLaoshipingyuLl.setVisibility(View.VISIBLE);
                mPingyu.setText(mTixingBeanList.get(count).getPingyu());
            } else {
                mLaoshipingyuLl.setVisibility(View.GONE);
            }

        }


        // The video row shows only with a non-empty jiangjieurl, matching the check in the
        // shipin_rl click handler.
        if (mTixingBeanList.get(count).getJiangjieurl() == null || mTixingBeanList.get(count).getJiangjieurl().isEmpty()) {
            mShipinRl.setVisibility(View.GONE);
        } else {
            mShipinRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Custom questions show the teacher's comment, score and evaluation time as given by the
     * server, with no formatting.
     */
    private void setJiajie1() {
        mPingjia.setText(mTixingBeanList.get(count).getPingyu());
        mFenshu.setText(mTixingBeanList.get(count).getLscore());
        mTime.setText(mTixingBeanList.get(count).getPingjiatime());
    }

    /**
     * Image-choice grid for type "7", created in SINGLE mode. A tap sets answer to the tapped URL,
     * passes it to doSelect and redraws the grid.
     */
    private void iniTypian(List<String> mlist) {

        mAdapter = new SelectableAdapter<String>(getApplication(), mlist, R.layout.item_image1, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {

                // Each cell shows or hides its R.id.select overlay according to isSelected, so
                // after the redraw the overlay follows the last tap.
                if (isSelected(position)) {
                    holder.setVisible(true, R.id.select);
                } else {
                    holder.setVisible(false, R.id.select);
                }
                ImageView imageView = holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).into(imageView);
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

    /**
     * Fills the image question panel: the prompt text, a two-column grid of choice images, then
     * the student's image (myUrl) and the correct one (FigureAnswer), which fall back to no_banner
     * on a load error. Both URLs must be set before this call.
     */
    private void FigureSelection(String question,List<String> prolist) {
        tv_figure.setText(question);
        rv_figure.setLayoutManager(new GridLayoutManager(this, 2));
        SquareImageAdapter squareImageAdapter = new SquareImageAdapter(this, prolist);
        rv_figure.setAdapter(squareImageAdapter);
        Glide.with(this).load(myUrl).apply(new RequestOptions().error(R.drawable.no_banner)).into(iv_my);
        Glide.with(this).load(FigureAnswer).apply(new RequestOptions().error(R.drawable.no_banner)).into(iv_answer);
    }

}
