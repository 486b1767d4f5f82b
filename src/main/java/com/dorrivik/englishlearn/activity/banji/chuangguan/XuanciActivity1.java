/*
 * Runs one challenge level as a sequence of quiz questions: getCGList fetches every question of
 * the level in one request, iniView renders the question at index count according to its type
 * code, and the picking widgets write the learner's choice into the shared field answer, or into
 * mLianxianBeans for matching questions. The confirm button checks that answer and sends it
 * through saveUserCGTiku, and each success either renders the next question or, after the last
 * one, calls getUserCGResult, which shows a pass or fail dialog. Audio prompts share one
 * MediaPlayer and one Timer that moves the SeekBar, and both are released when a question is saved
 * and when the screen is destroyed. The fields count, num, type, mInts and mMap are shared across
 * methods, so each widget builder resets the ones it relies on before wiring its listeners.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.adapter.RecyclerViewAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter1;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.ChuangguanJieguoBean;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeTixingBean;
import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PlayerUtil;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.RecyclerItemTouchListener;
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
 * Extends BaseActivity, from which it uses mBaseReq, toJson, showWaitDialog, hideWaitDialog,
 * initTopTitleBar, mRxManager and startActivity(Class); showDialogFail, showDialogSucess and
 * onClick override inherited declarations.
 */
public class XuanciActivity1 extends BaseActivity {

    /**
     * Created in initView; getCGList, saveUserCGTiku and getUserCGResult all send their JSON
     * through it, and only the success callback is handled here.
     */
    private PresenterClass mPresenterClass;
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.zong)
    TextView mZong;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.rv_tuwen)
    RecyclerView rv_tuwen;
    @BindView(R.id.rv_xuanci)
    RecyclerView rv_xuanci;
    @BindView(R.id.rv_xuanci1)
    RecyclerView rv_xuanci1;
    @BindView(R.id.ying)
    ImageView mYing;
    /**
     * Options of the current question. iniView clears and refills it for every type, and for type
     * 15 it holds the answer texts. paixu and lianxian remove items from it in place as the
     * learner taps.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();//填词json
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();//答案解析
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();//选中答案解析
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();//menu填词json
    /**
     * Answer items of a matching question. Each tapped item is removed, so indexes here stay
     * aligned with the tags still shown in mIdFlowlayout.
     */
    private List<LianxianABean> mLianxianABeans = new ArrayList<>();
    /**
     * Prompts of a matching question, visited in order through the index lianxi.
     */
    private List<LianxianQBean> mLianxianQBeans = new ArrayList<>();
    /**
     * Set to "1" when the question's lianxiantype is "1" or "3" (image prompt) and to "2" when it
     * is "2" or "4" (audio prompt). lianxian reads it to choose how to show the next prompt.
     */
    private String lianxianType = "";
    /**
     * Number of answer items when a matching question loads. The confirm button submits only when
     * the learner has made this many pairs.
     */
    private int lianxianNum = 0;
    // 补全题的点击监听，换题时先移除旧的
    private RecyclerItemTouchListener mXuanciTouchListener;
    /**
     * Listener on the option grid rv_xuanci1, kept in a field for the same reason as the slot
     * listener above.
     */
    private RecyclerItemTouchListener mXuanciTouchListener1;
    /**
     * Zero-based index into mTixingBeanList of the question on screen.
     */
    int count = 0;
    /**
     * One-based number of the question on screen. After a successful save it moves together with
     * count, so it normally equals count + 1.
     */
    int num = 1;
    /**
     * Total number of questions, taken from the size of the fetched list.
     */
    int znum;
    /**
     * Type code of the current question. It selects the branch in iniView and the check done on
     * confirm.
     */
    private String txtype = "";
    /**
     * The learner's current reply, built by whichever widget the question uses. iniView resets it
     * to "" and the confirm button treats "" as nothing chosen.
     */
    private String answer = "";
    /**
     * "0" until the learner taps within the current widget, then "1". getView in xuanci reads it
     * to draw the chosen tag, and the slot listener in buquan ignores taps while it is "0".
     */
    private String type = "0";
    /**
     * Slot index to current token of a fill-in question. A value of "_" marks an empty blank, and
     * the answer string is rebuilt from keys 0 to size-1 in order.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();//map
    /**
     * For single-choice widgets, element 0 is the tapped position. For buquan it lists the indexes
     * of the slots that were "_" when the question loaded, which are the only slots the learner
     * may fill or clear.
     */
    private List<Integer> mInts = new ArrayList<>();//判断点击的是第几个
    /**
     * Tokens of a fill-in question, taken from question1, with "_" for each blank.
     */
    private List<String> mList1 = new ArrayList<>();
    /**
     * All questions of the level as returned by getCGList, walked in order by count.
     */
    private List<ZuoyeTixingBean> mTixingBeanList = new ArrayList<>();
    private String guoguanNum = "";
    /**
     * Question-to-answer pairs chosen so far in a matching question, sent as the lianxian list on
     * submit.
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();
    //音频
    MediaPlayer mediaPlayer;
    /**
     * Polls the player every 50 ms to move the SeekBar. It is replaced for every audio prompt and
     * cancelled when a question is saved or the screen is destroyed.
     */
    Timer timer;
    /**
     * "1" only after the current audio source has reported onPrepared. iniView sets it back to
     * "0", so the play button refuses to act until the new source is ready.
     */
    private String isBofang = "0";
    /**
     * True while the learner drags the SeekBar, so the timer does not overwrite the thumb position
     * during the drag.
     */
    private boolean isSeekBarChanging = false;
    /**
     * Index into mLianxianQBeans of the prompt currently being matched.
     */
    private int lianxi = 0;
    /**
     * Challenge id from the intent extra "id", sent with both the list request and the result
     * request.
     */
    private String id;
    /**
     * Media URL of the current question. It keeps the previous value when a question has no URL.
     */
    private String url;
    /**
     * Minimum number of correct answers needed to pass, as a numeric string from the result
     * response.
     */
    private String zuihshaoNum = "";
    private String zhengqueNum = "";
    private String zongNum = "";
    private String tkId;
    private String nextId;
    private String uid;
    private String banjiId;
    /**
     * Result type from the server. "1" makes the success dialog open JingxiActivity.
     */
    private String cgtype = "0";
    private String guanshu;
    /**
     * Score from the result response, handed to JingxiActivity as the extra "num".
     */
    private String jifen = "";
    /**
     * Single-select image grid adapter for type "7". It is kept in a field so its own click
     * callback can refresh it.
     */
    private SelectableAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanci);
        // ButterKnife.bind fills every @BindView field from activity_xuanci, and every method
        // below reads those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Reads the user and class ids from preferences and the level id, next level id and level
        // number from the intent, then starts the question fetch; nothing is shown until that
        // request returns.
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关训练");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        id = getIntent().getStringExtra("id");
        nextId = getIntent().getStringExtra("nextid");
        guanshu = getIntent().getStringExtra("guanshu");
        mPresenterClass = new PresenterClass();
        mGuanshu.setText("第" + guanshu + "关");
        getCGList();
    }

    /**
     * The confirm button validates the reply for the current type and submits it. The play button
     * toggles playback of the current prompt.
     */
    @OnClick({R.id.sure, R.id.bofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                PlayerUtil.INSTANCE.playMusic(this);
                switch (txtype) {
                    case "15"://连线
                        // A matching question needs at least one pair, and then exactly one pair
                        // per answer item. For example, with three answer items, two pairs are
                        // rejected and three are submitted.
                        if (mLianxianBeans.isEmpty()||mLianxianBeans.size()==0) {
                            AppToast.showCenterText("请选择答案");
                        } else {
                            if (mLianxianBeans.size() == lianxianNum) {
                            saveUserCGTiku(tkId, txtype, answer, mLianxianBeans);
                            } else {
                                AppToast.showCenterText("请填写完整");
                            }
                        }
                        break;
                    default:
                        // An empty answer means nothing was picked. Type "7" stores an image URL,
                        // so only the other types are checked for "_". In those types a remaining
                        // "_" means an unfilled blank: tokens c,_,t give "c_t" and are rejected,
                        // and after filling "a" they give "cat" and are submitted.
                        if (!answer.isEmpty()) {
                            if (txtype.equals("7")) {
                                Log.i("an", answer);
                                saveUserCGTiku(tkId, txtype, answer, mLianxianBeans);
                            } else {
                                if (answer.contains("_")) {
                                    AppToast.showCenterText("请填写完整");
                                } else {
                                    Log.i("an", answer);
                                    saveUserCGTiku(tkId, txtype, answer, mLianxianBeans);
                                }
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                        }
                        break;

                }
                break;
            case R.id.bofang:
                // isBofang turns "1" only in onPrepared, so a tap before the source is prepared
                // shows a wait message instead of calling start on an unprepared player.
                if (isBofang.equals("1")) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            // Clearing the drag flag on pause lets the timer resume moving the
                            // thumb once playback restarts.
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
        }
    }

    /**
     * Renders mTixingBeanList.get(count), so count must be below its size; getCGList calls it only
     * with a non-empty list, and saveUserCGTiku calls it only while num <= znum. It hides the
     * three RecyclerViews, then each type branch sets which prompt widgets (audio bar, image,
     * text) and answer widgets are visible before handing the options to that type's builder.
     */
    private void iniView() {
        isBofang = "0";
        hideWaitDialog();
        txtype = mTixingBeanList.get(count).getType();
        tkId = mTixingBeanList.get(count).getId();
        // The URL is overwritten only when the new question has one, so a question without a URL
        // reuses the previous one.
        if (mTixingBeanList.get(count).getUrl() != null) {
            url = mTixingBeanList.get(count).getUrl();
        }
        // Shows the one-based question number next to the total set in getCGList.
        mYiwancheng.setText(num + "");
        mJifen.setText(mTixingBeanList.get(count).getScore() + "积分");
        rv_tuwen.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.GONE);
        mInts.clear();//判断点的哪个答案 图文
        answer = "";//所以 答案初始为空
        switch (txtype) {
            // The only single-choice type that uses the vertical rv_tuwen list instead of the tag
            // layout.
            case "1"://图文选词
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                //题
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                rv_tuwen.setVisibility(View.VISIBLE);
                xuanciRecyc(mList);
                // The tag layout was made visible above but is hidden again here, so only rv_tuwen
                // shows the options for this type.
                mIdFlowlayout.setVisibility(View.GONE);
                break;
            // Audio prompt with single-choice tags. iniYinpin resets the shared player to this
            // question's URL before the options are drawn.
            case "2"://音频选词
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                //题
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.GONE);
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                xuanci(mList);
                break;
            // Fill-in setup shared by types 3, 4, 5, 6, 8, 9, 10, 11 and 12. choose becomes the
            // option menu, question1 becomes the token row, and mMap gets keys 0 to n-1 so buquan
            // can rebuild the row in order.
            case "3"://图文填词
                mList.clear();
                mList1.clear();
                mMap.clear();
                mInts.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            // Same fill-in setup as type "3", with the image prompt.
            case "4":
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            // Same fill-in setup, but the prompt is the audio bar; types 6, 10 and 11 do the same,
            // while 8, 9 and 12 use the image like type 3.
            case "5"://音频填词
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1, mList, mMap);
                break;
            case "6":
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1, mList, mMap);
                break;
            // Options here are image URLs shown in mGridview. The tag layouts are hidden and the
            // prompt is audio.
            case "7"://图片选择
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                //题
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.GONE);//答案
                mIdFlowlayout1.setVisibility(View.GONE);//menu
                // Only this type shows the grid, and the confirm check skips the "_" test for it.
                mGridview.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                iniTypian(mList);
                break;
            case "8":
                mList.clear();
                mList1.clear();
                mMap.clear();
                mInts.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            case "9"://看图排词
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            case "10":
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1, mList, mMap);
                break;
            case "11"://听词选词
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.VISIBLE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                iniYinpin(url, mTixingBeanList.get(count).getTime());
                buquan(mList1, mList, mMap);
                break;
            case "12":
                mList.clear();
                mList1.clear();
                mMap.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }//menu
                if (mTixingBeanList.get(count).getQuestion1() != null && !mTixingBeanList.get(count).getQuestion1().isEmpty()) {
                    mList1.addAll(mTixingBeanList.get(count).getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                //题
                mYingpinLl.setVisibility(View.GONE);
                mNeirong.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mWenti.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                mIdFlowlayout1.setVisibility(View.VISIBLE);//menu
                mGridview.setVisibility(View.GONE);
                mWenti.setVisibility(View.GONE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                buquan(mList1, mList, mMap);
                break;
            // Text-only single choice: tigan goes into mNeirong and question into mWenti.
            case "13"://文本选词
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                //题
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
                xuanci(mList);
                break;
            // Single choice with an image prompt and a question line, but no stem text.
            case "14":
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                //题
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
                xuanci(mList);
                break;
            // Matching question. The answer texts become tags in the order of getLianxianAList,
            // and lianxianNum records how many pairs a complete reply needs.
            case "15"://连线
                mList.clear();
                lianxianNum = 0;
                mLianxianABeans.clear();
                mLianxianQBeans.clear();
                if (mTixingBeanList.get(count).getLianxianQList() != null && !mTixingBeanList.get(count).getLianxianQList().isEmpty()) {
                    mLianxianQBeans.addAll(mTixingBeanList.get(count).getLianxianQList());
                }
                if (mTixingBeanList.get(count).getLianxianAList() != null && !mTixingBeanList.get(count).getLianxianAList().isEmpty()) {
                    mLianxianABeans.addAll(mTixingBeanList.get(count).getLianxianAList());
                    lianxianNum = mLianxianABeans.size();
                }
                for (int i = 0; i < mLianxianABeans.size(); i++) {
                    mList.add(mLianxianABeans.get(i).getDaan());//答案
                }
                // Any lianxiantype other than "1" to "4" sets no widgets and no lianxianType, so
                // the screen keeps what the previous question left.
                switch (mTixingBeanList.get(count).getLianxiantype()) {
                    case "1":
                    case "3":
                        lianxianType = "1";
                        mYingpinLl.setVisibility(View.GONE);
                        mTupian.setVisibility(View.VISIBLE);
                        mNeirong.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                        mIdFlowlayout1.setVisibility(View.GONE);
                        mGridview.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        // Only the first prompt is shown here; lianxian loads each later prompt
                        // after every pairing tap.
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
                        mIdFlowlayout.setVisibility(View.VISIBLE);//答案
                        mIdFlowlayout1.setVisibility(View.GONE);
                        mGridview.setVisibility(View.GONE);
                        mWenti.setVisibility(View.GONE);
                        if (!mLianxianQBeans.isEmpty()) {
                            // The audio prompt uses the question bean's own URL and duration, not
                            // the question-level url field.
                            iniYinpin(mLianxianQBeans.get(0).getWenti(), mLianxianQBeans.get(0).getTime());
                        }
                        lianxian(mList);
                        break;
                    default:
                        break;
                }
                break;
            // Ordering question. paixu moves tapped words from mIdFlowlayout into the ordered row
            // in mIdFlowlayout1.
            case "16"://排序
                mList.clear();
                if (mTixingBeanList.get(count).getChoose() != null && !mTixingBeanList.get(count).getChoose().isEmpty()) {
                    mList.addAll(mTixingBeanList.get(count).getChoose());
                }
                //题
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
            default:
                break;
        }


    }

    /**
     * 图文回答题 单选
     */
    private void xuanciRecyc(final List<String> list) {
        // One column, one option per row. A tap marks row ids through adapter.select, makes it the
        // only entry of mInts and stores its text as answer.
        rv_tuwen.setLayoutManager(new GridLayoutManager(this, 1));
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, list);
        rv_tuwen.setAdapter(adapter);
        rv_tuwen.addOnItemTouchListener(new RecyclerItemTouchListener(rv_tuwen) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int ids = vh.getAdapterPosition();
                adapter.select(ids);
                type = "1";
                mInts.clear();
                mInts.add(ids);
                answer = list.get(ids);
            }
        });
    }

    /**
     * 回答 选词 flowlayout
     */
    private void xuanci(final List<String> list) {
        // Resetting type draws every tag with the plain layout until the first tap. removeAllViews
        // clears tags left by the previous question before the new adapter is set.
        type = "0";
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);//单选
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                if (type.equals("1")) {
                    // mInts.get(0) is read only when type is "1", and the click listener always
                    // puts a position into mInts before setting type to "1".
                    if (mInts.get(0) == position) {
                        tv = (TextView) LayoutInflater.from(getApplication())
                                .inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication())
                                .inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                } else {
                    tv = (TextView) LayoutInflater.from(getApplication())
                            .inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                    tv.setText(s);
                }
                return tv;
            }
        });
        // Returning true consumes the tap. The tapped option's text becomes the whole answer,
        // replacing any earlier pick.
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
     * 补全单词、图文填词、音频填词、听词拍词
     */
    private void buquan(final List<String> list, final List<String> list1,final HashMap<Integer, String> mMap) {
        // list holds the question tokens with "_" blanks, list1 the remaining option words, and
        // mMap the slot map built by iniView from the same tokens. All three are changed in place
        // by the listeners below.
        type = "0";
        Log.e("问题.....", new Gson().toJson(list));
        Log.e("答案选项.....", new Gson().toJson(list1));
        mIdFlowlayout.setVisibility(View.GONE);//答案
        rv_xuanci.setVisibility(View.VISIBLE);//答案
        // The span equals the token count, so all tokens sit on one row; for example, tokens c,_,t
        // give three columns.
        rv_xuanci.setLayoutManager(new GridLayoutManager(this, list.size()));
        // Records every blank slot in mInts and leaves t at the last blank, or -1 when there is
        // none. For example, tokens c,_,_ give mInts 1,2 and t = 2.
        int t = -1;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            if (type.equals("0")) {
                if (s.equals("_")) {
                    mInts.add(i);
                    t=i;
                }
            }
        }
        final RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(this, list);
        rv_xuanci.setAdapter(adapter0);
        adapter0.setT(t);
        mIdFlowlayout1.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.VISIBLE);//menu
        rv_xuanci1.setLayoutManager(new GridLayoutManager(this, 2));
        final RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(this, list1);
        rv_xuanci1.setAdapter(adapter);
        // Listeners from the previous fill-in question are removed first, because their closures
        // hold the old lists and would otherwise also react to taps.
        if (mXuanciTouchListener != null) {
            rv_xuanci.removeOnItemTouchListener(mXuanciTouchListener);
        }
        if (mXuanciTouchListener1 != null) {
            rv_xuanci1.removeOnItemTouchListener(mXuanciTouchListener1);
        }
        //填词
        mXuanciTouchListener = new RecyclerItemTouchListener(rv_xuanci) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                final int ids = vh.getAdapterPosition();
                if (type.equals("1")) {
                    int n = mInts.size();
                    for (int q = 0; q < n; q++) {
                        if (mInts.get(q) == ids) {
                            String s = mMap.get(ids);
                            if (!s.equals("_")) {
                                list1.add(s);
                                mMap.put(ids, "_");
                                // Rebuilding by keys 0 to size-1 relies on iniView having filled
                                // mMap with consecutive keys from 0.
                                int a = mMap.size();
                                list.clear();
                                answer="";
                                for (int i = 0; i < a; i++) {
                                    list.add(mMap.get(i));
                                    answer += mMap.get(i);
                                }
                                // Fresh adapters are set instead of notifying the old ones, so
                                // both grids redraw from the changed lists.
                                RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(XuanciActivity1.this, list);
                                rv_xuanci.setAdapter(adapter0);
                                RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(XuanciActivity1.this, list1);
                                rv_xuanci1.setAdapter(adapter);
                                return;
                            }
                        }
                    }
                }
            }
        };
        rv_xuanci.addOnItemTouchListener(mXuanciTouchListener);

        //单机menu 往问题 填词
        mXuanciTouchListener1 = new RecyclerItemTouchListener(rv_xuanci1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int ids = vh.getAdapterPosition();
                type = "1";
                int n = mInts.size();
                Log.e("type.....", type);
                for (int q = 0; q < n; q++) {
                    int a = mInts.get(q);
                    String s = mMap.get(a);
                    if (s.equals("_")) {
                        mMap.put(a, list1.get(ids));
                        int a1 = mMap.size();
                        list.clear();
                        answer = "";
                        for (int i = 0; i < a1; i++) {
                            list.add(mMap.get(i));
                            answer += mMap.get(i);
                        }
                        // The option is removed only after its text has been copied into mMap, so
                        // the index ids still points at it when it is read.
                        list1.remove(ids);
                        RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(XuanciActivity1.this, list);
                        rv_xuanci.setAdapter(adapter0);
                        RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(XuanciActivity1.this, list1);
                        rv_xuanci1.setAdapter(adapter);
                        break;
                    }
                }
                Log.e("问题.....", new Gson().toJson(list));
                Log.e("答案选项.....", new Gson().toJson(list1));
            }
        };
        rv_xuanci1.addOnItemTouchListener(mXuanciTouchListener1);

    }

    @OnClick(R.id.time_img)
    public void onViewClicked() {
    }

    //排序
    private void paixu(final List<String> list) {
        // This local list, not the field of the same name, holds the chosen order and backs
        // mIdFlowlayout1; both tag layouts share these two lists.
        type = "0";
        final List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.setMaxSelectCount(1);//单选
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                tv = (TextView) LayoutInflater.from(getApplication())
                        .inflate(R.layout.item_xuanci, mIdFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Moves the tapped word from the pool to the end of the ordered row and rebuilds
                // answer as space-separated words with a trailing space. For example, pool
                // I,am,Tom, tapping "am" and then "I" gives "am I ".
                mList1.add(list.get(position));
                list.remove(position);
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer += mList1.get(i) + " ";
                }
                // onChanged redraws both layouts from their adapters' lists, which were just
                // changed in place.
                mIdFlowlayout.onChanged();
                mIdFlowlayout1.onChanged();
                return true;
            }
        });
        mIdFlowlayout1.setMaxSelectCount(1);//单选
        mIdFlowlayout1.setAdapter(new TagAdapter<String>(mList1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                tv = (TextView) LayoutInflater.from(getApplication())
                        .inflate(R.layout.item_xuanci1, mIdFlowlayout1, false);
                tv.setText(s);
                return tv;
            }
        });
        mIdFlowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a word in the ordered row returns it to the end of the pool and rebuilds
                // answer from the words still in order.
                list.add(mList1.get(position));
                mList1.remove(position);
                mIdFlowlayout1.onChanged();
                mIdFlowlayout.onChanged();
                answer = "";
                for (int i = 0; i < mList1.size(); i++) {
                    answer += mList1.get(i) + " ";
                }
                return true;
            }
        });
    }

    /**
     * getCGList
     */
    private void getCGList() {
        // Requests every question of this level for the user and class. The wait dialog stays up
        // until the response arrives.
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
                Log.e("题目库..........", new Gson().toJson(data));
                // A result of "0" marks success. An empty or null list leaves the screen without a
                // question, while a non-zero result shows a toast.
                if (data.getResult().equals("0")) {
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mTixingBeanList.addAll(data.getDataList());
                        guoguanNum = data.getNumber();
                        // The total comes from the list size, not from the server's number field,
                        // which is stored separately.
                        znum = mTixingBeanList.size();
                        mZong.setText("/" + znum);
                        // saveUserCGTiku relabels the button only when it advances, so a
                        // one-question level must show the finish label from the start.
                        if (znum == 1) {
                            mSure.setText("完成");
                        }
                        iniView();
                    }
                } else {
                    hideWaitDialog();
                    AppToast.showCenterText("获取题型失败");
                }
            }
        });
    }


    /**
     * saveUserCGTiku
     * 保存答案
     */
    private void saveUserCGTiku(String id, String type, String answer, List<LianxianBean> lianxianBeans) {
        // The parameters shadow the fields id, type and answer; the request uses tkId as the
        // question id, not the level id.
        showWaitDialog();
        Log.i("userans", answer);
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("saveUserCGTiku");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(type);
        mBaseReq.setAnswer(answer);
        // Only matching questions send their pairs; every other type sends an empty pair list.
        if (type.equals("15")) {
            mBaseReq.setLianxianList(lianxianBeans);
        }else {
            List<LianxianBean> mLianxianBeans=new ArrayList<>();
            mBaseReq.setLianxianList(mLianxianBeans);
        }
        mPresenterClass.saveUserCGTiku(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // The player and timer are released before the next question, and iniYinpin
                    // creates a new player when one is needed.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    //下一题
                    mList1ByNum.put(num, mList1);
                    mListByNum.put(num, mList);
                    mMapByNum.put(num, mMap);
                    mIntsByNum.put(num, mInts);
                     // count and num move together. With znum = 3, the second save makes num 3, so
                     // the button reads as finish. The third save makes num 4, which fetches the
                     // result and sets num back to 3 so the counter does not pass the total.
                     count++;
                    num++;
                    if (num <= znum) {
                        mYiwancheng.setText(num + "");
                        if (num == znum) {
                            mSure.setText("完成");
                        } else {
                            mSure.setText("下一题");
                        }
                        iniView();
                    } else {
                        getUserCGResult();
                        num = num - 1;
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /**
     * 音频
     */
    private void iniYinpin(String url, String time) {
        // Reuses the shared player or creates one, and reset must come before setDataSource
        // because the player may still hold the previous prompt's source.
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            // Preparation runs asynchronously; until onPrepared sets isBofang to "1", the play
            // button only shows a wait message.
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
        // The duration string is in milliseconds, the same unit as getCurrentPosition, so it
        // serves both as the label and the SeekBar maximum. For example, "65000" shows "01:05".
        if (time != null && !time.isEmpty()) {
            mShijian.setText(formatTime((int) Long.parseLong(time)));
            mProgress.setMax((int) Long.parseLong(time));
        }
        //时间轴
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // TimerTask runs on a background thread every 50 ms. The try block catches the exception
        // thrown when the player is null or released, so the task only logs instead of ending the
        // timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isSeekBarChanging) {
                    try {
                        mProgress.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 0, 50);

        //滑动条颜色
        mProgress.getThumb().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);//游标
        mProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
        //滑动条
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for changes made by the learner, so the timer's own setProgress
                // calls never seek. A seek also starts playback.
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

        // At the end of playback the bar returns to 0 and the icon to play, so the next tap
        // restarts from the beginning through start.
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
     * Formats a millisecond duration as minutes and seconds by treating it as a Date. Hours are
     * not shown, so 3,665,000 ms displays as "01:05".
     */
    private String formatTime(int i) {
        Date date = new Date(i);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String totaltime = simpleDateFormat.format(date);
        return totaltime;
    }

    private void iniTypian(List<String> mlist) {
        // Single-select grid whose items are image URLs loaded with Glide. The select overlay is
        // shown only on the chosen cell, and a tap makes that URL the answer.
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
                ImageView imageView = (ImageView) holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).into(imageView);
            }

            @Override
            public void onClickBack(View v, int pos, ViewHolder holder) {
                answer="";
                answer=getItem(pos);
                doSelect(getItem(pos));
                // The adapter is refreshed after doSelect so setViewData redraws the overlay on
                // the newly chosen cell.
                mAdapter.notifyDataSetChanged();
            }
        };
        mGridview.setAdapter(mAdapter);
    }

    /**
     * getUserCGResult
     * 闯关结果
     */
    private void getUserCGResult() {
        // Sends the level id and the next level id and asks for the score, the correct count, the
        // total and the pass threshold.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserCGResult");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setXueshengchuangguanid(id);
        mBaseReq.setNextid(nextId);
        Log.e("getUserCGResult", new Gson().toJson(mBaseReq));
        mPresenterClass.getUserCGResult(toJson(mBaseReq), new IViewSuccess<ChuangguanJieguoBean>() {
            @Override
            public void success(ChuangguanJieguoBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    if (data.getScore() != null) {
                        jifen = data.getScore();
                    }
                    // The dialog appears only when the correct count, total and threshold are all
                    // present, and each must parse as an int. For example, number 3, right 4 and
                    // zong 5 give d = 1 wrong, and 4 >= 3 shows success.
                    if (data.getRight() != null && data.getZong() != null && data.getNumber() != null) {
                        zhengqueNum = data.getRight();
                        zuihshaoNum = data.getNumber();
                        zongNum = data.getZong();
                        if (data.getType() != null && !data.getType().isEmpty()) {
                            cgtype = data.getType();//是否是精细阶段
                        }
                        int a = Integer.parseInt(zuihshaoNum);
                        int b = Integer.parseInt(zhengqueNum);
                        int c = Integer.parseInt(zongNum);
                        int d = c - b;
                        if (b >= a) {
                            // Posts the "chuanguan" event before the success dialog so that
                            // subscribers elsewhere learn the level was passed; on failure nothing
                            // is posted.
                            mRxManager.post("chuanguan", "aaa");
                            showDialogSucess("共" + zongNum + "题\n正确：" + zhengqueNum + "题\n" + "错误: " + d + "题", zuihshaoNum);
                        } else {
                            showDialogFail("共" + zongNum + "题\n正确：" + zhengqueNum + "题\n" + "错误: " + d + "题", zuihshaoNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared by the pass and fail dialogs. It is created once, and each show replaces its content
     * view.
     */
    public Dialog mDialog;

    @Override
    public void showDialogFail(String content, String num) {
        // Both buttons close the screen. "去学习" first opens QuanbukechengActivity, and "再试一次" only
        // finishes, returning to the previous screen.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout3, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView yaoqiu = (TextView) view.findViewById(R.id.yaoqiu);
        yaoqiu.setText("闯关成功要求：至少正确" + num + "题");
        tv_title.setText("本次闯关失败，请继续努力！");
        TextView tv_try = (TextView) view.findViewById(R.id.try_again);
        TextView tv_else = (TextView) view.findViewById(R.id.elseKe);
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
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog width is 80% of the screen width, and the dialog is centred.
        attributes.width = (int) (ScreenSizeUtil
                .getScreenWidth(this) * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        mDialog.show();

    }

    /**
     * @param content ：共6题；正确2题；错误2题
     * @param num：成功要求数目
     */
    @Override
    public void showDialogSucess(String content, String num) {
        // The only button says next level. It opens JingxiActivity with the score only when cgtype
        // is "1", and the screen finishes either way.
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.baomimg_base_layout3, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        tv_title.setText("恭喜你，闯关成功！");
        TextView tv_try = (TextView) view.findViewById(R.id.try_again);
        TextView tv_else = (TextView) view.findViewById(R.id.elseKe);
        TextView yaoqiu = (TextView) view.findViewById(R.id.yaoqiu);
        yaoqiu.setText("闯关成功要求：至少正确" + num + "题");
        tv_try.setText("下一关");
        tv_else.setVisibility(View.GONE);
        tv_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cgtype.equals("1")) {
                    Intent intent = new Intent(getApplication(), JingxiActivity.class);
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
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (ScreenSizeUtil
                .getScreenWidth(this) * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        mDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the player is released, so the polling task stops touching
        // the player.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused only if it is running, and the icon returns to play so the state
        // shown matches the player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;
            }
        }
    }

    /**
     * 连线
     */
    private void lianxian(final List<String> list) {
        // Resets the pairs and the prompt index, so each matching question starts with the first
        // prompt and no pairs.
        mLianxianBeans.clear();
        lianxi = 0;
        type = "0";
        final List<String> mList1 = new ArrayList<>();
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);//单选
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv;
                if (type.equals("1")) {
                    if (mInts.get(0) == position) {
                        tv = (TextView) LayoutInflater.from(getApplication())
                                .inflate(R.layout.item_buquandanci1, mIdFlowlayout, false);
                        tv.setText(s);
                    } else {
                        tv = (TextView) LayoutInflater.from(getApplication())
                                .inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                        tv.setText(s);
                    }
                } else {
                    tv = (TextView) LayoutInflater.from(getApplication())
                            .inflate(R.layout.item_buquandanci, mIdFlowlayout, false);
                    tv.setText(s);
                }
                return tv;
            }
        });
        // Each tap pairs the tapped answer with the current prompt, then removes that answer from
        // both the tag list and mLianxianABeans so positions stay aligned. For example, prompts
        // q1,q2 and answers a1,a2: tapping a2 gives the pair (a2,q1) and shows q2, then tapping a1
        // gives (a1,q2), and two pairs equal lianxianNum so submit is allowed.
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                type = "0";
                mInts.clear();
                mInts.add(position);
                LianxianBean lianxianBean = new LianxianBean();
                lianxianBean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                lianxianBean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(lianxianBean);//每点击一次答案往数组加一个元素
                list.remove(position);//移除点击当前的标签
                mLianxianABeans.remove(position);//移除点击的id位置的数组
                mIdFlowlayout.onChanged();
                lianxi++;
                switch (lianxianType) {
                    case "1":
                        // After the last prompt has been paired, lianxi equals the prompt count
                        // and no further prompt is loaded.
                        if (mLianxianQBeans.size() > lianxi) {
                            Glide.with(getApplication()).load(mLianxianQBeans.get(lianxi).getWenti()).into(mTupian);
                        }
                        break;
                    case "2":
                        if (mLianxianQBeans.size() > lianxi) {
                            iniYinpin(mLianxianQBeans.get(lianxi).getWenti(), mLianxianQBeans.get(lianxi).getTime());
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * The back key is consumed and opens the quit confirmation instead of closing the screen.
     * Other keys return false without reaching the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back view asks for the same confirmation as the hardware back key.
            case R.id.back:
                showDialog();
                break;
        }
    }

    private Dialog mDialog2;

    /**
     * Confirmation before leaving: "ok" finishes the screen without saving anything further, and
     * "cancel" only closes the dialog. The dialog is created once and its content is rebuilt each
     * time.
     */
    private void showDialog() {
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("你要放弃闯关吗");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (ScreenSizeUtil
                .getScreenWidth(this) * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        mDialog2.show();

    }
}
