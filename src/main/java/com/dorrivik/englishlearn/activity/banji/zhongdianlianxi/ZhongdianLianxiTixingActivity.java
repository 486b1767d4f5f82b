/*
 * Runs a focused-practice session: it fetches a list of questions for the exercise id passed in
 * the intent, then shows them one at a time. `iniView` switches on each question's type string to
 * choose a layout: a choice list, fill-in-the-blank grids, an image-choice grid, word ordering,
 * matching, or a figure pick. Every interaction writes the learner's current reply into the shared
 * `answer` field, with `mInts`, `mMap` and `mLianxianBeans` holding extra state. The `sure1`
 * button checks that reply and submits it through `saveUserCGTiku`, whose callback reveals the
 * verdict and the correct answer. The `sure` button then releases the audio, advances `count` and
 * `num` together, and either rebuilds the view or finishes.
 */
package com.dorrivik.englishlearn.activity.banji.zhongdianlianxi;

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
import com.dorrivik.englishlearn.adapter.CommonAdapter;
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
 * 重点练习
 */
public class ZhongdianLianxiTixingActivity extends BaseActivity {


    /**
     * Grid of selectable answer images, shown only for question type "7" and filled by
     * `iniTypian`.
     */
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.progress)
    SeekBar mProgress;
    /**
     * Shows the audio length as mm:ss, set from the question's time value in `iniYinpin`.
     */
    @BindView(R.id.shijian)
    TextView mShijian;
    /**
     * Shows "/" followed by the total question count once the list has loaded.
     */
    @BindView(R.id.zong)
    TextView mZong;
    /**
     * Play/pause toggle; its icon flips between the play and pause drawables as playback changes.
     */
    @BindView(R.id.bofang)
    ImageView mBofang;
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.neirong)
    BreakTextView mNeirong;
    /**
     * Single-select adapter behind `mGridview`; `onClickBack` refers back to it to refresh the
     * grid after a pick.
     */
    private SelectableAdapter<String> mAdapter;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout mIdFlowlayout1;
    /**
     * Grid that shows the correct answer as an image after a type "7" submission; every other type
     * hides it.
     */
    @BindView(R.id.zhengqueGridview)
    NoScrollGridView mZhengqueGridview;
    /**
     * Row that opens the explanation video; it is shown only when the current question has a
     * non-empty explanation URL.
     */
    @BindView(R.id.shipin_rl)
    RelativeLayout mShipinRl;
    @BindView(R.id.zhengque)
    TextView mZhengque;
    @BindView(R.id.cuowu)
    TextView mCuowu;
    @BindView(R.id.jiangjie)
    TextView mJiangjie;
    /**
     * Text form of the correct answer, revealed in the evaluation panel after submission.
     */
    @BindView(R.id.zhengquedaan)
    TextView mZhengquedaan;
    @BindView(R.id.ying)
    ImageView mYing;
    @BindView(R.id.fengmian_image)
    ImageView mFengmianImage;
    @BindView(R.id.dots)
    View mDots;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.guanshu)
    TextView mGuanshu;
    @BindView(R.id.tupian)
    ImageView mTupian;
    /**
     * Next-question button, visible only after a successful submission.
     */
    @BindView(R.id.sure)
    TextView mSure;
    /**
     * Submit button, visible while the learner is answering; a successful submit swaps it for
     * `mSure`.
     */
    @BindView(R.id.sure1)
    TextView mSure1;
    @BindView(R.id.title1)
    RelativeLayout mTitle1;
    @BindView(R.id.rv_tuwen)
    RecyclerView rv_tuwen;
    @BindView(R.id.rv_xuanci)
    RecyclerView rv_xuanci;
    @BindView(R.id.rv_xuanci1)
    RecyclerView rv_xuanci1;
    @BindView(R.id.jiangjie_ll)
    LinearLayout mJiangjieLl;
    /**
     * Evaluation panel holding the verdict, the correct answer and the explanation; each new
     * question hides it.
     */
    @BindView(R.id.yipingjia_ll)
    LinearLayout mYipingjiaLl;
    /**
     * Audio player block (play button, seek bar, times), shown for listening question types.
     */
    @BindView(R.id.yingpin_ll)
    LinearLayout mYingpinLl;
    /**
     * Shows the 1-based number of the question on screen.
     */
    @BindView(R.id.yiwancheng)
    TextView mYiwancheng;
    @BindView(R.id.zhengque_ll)
    LinearLayout mZhengqueLl;

    private PresenterClass mPresenterClass;
    private String uid;
    private String banjiId;
    /**
     * Total number of questions, set from the loaded list size; `sure` finishes the activity once
     * `num` passes it.
     */
    private int znum;

    /**
     * Exercise id taken from the launching intent's "id" extra and sent when the question list is
     * requested.
     */
    private String id;
    /**
     * Options of the current question. It is cleared and refilled for each question and handed by
     * reference to the adapters, and the blank-fill, ordering and matching handlers remove or add
     * items in it directly.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    /**
     * Repeating task that copies the player position into the seek bar every 50 ms; it is
     * cancelled before a replacement is created.
     */
    Timer timer;
    MediaPlayer mediaPlayer;
    /**
     * The four maps below record, keyed by the 1-based question number, the list and map objects
     * that were current when the learner pressed next.
     */
    private HashMap<Integer, List<String>> mList1ByNum = new HashMap<>();
    private HashMap<Integer, List<String>> mListByNum = new HashMap<>();
    private HashMap<Integer, List<Integer>> mIntsByNum = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> mMapByNum = new HashMap<>();
    /**
     * Answer items for a matching question. A tapped item is removed so that its indices stay in
     * line with the tags still on screen.
     */
    private List<LianxianABean> mLianxianABeans = new ArrayList<>();
    private List<LianxianQBean> mLianxianQBeans = new ArrayList<>();
    /**
     * Number of answer items a matching question started with; submission requires exactly this
     * many pairs.
     */
    private int lianxianNum = 0;
    /**
     * 0-based index into `mTixingBeanList` of the question on screen; it always moves together
     * with `num`.
     */
    int count = 0;
    /**
     * 1-based question number for display, which always equals `count + 1`.
     */
    int num = 1;

    /**
     * Type string of the current question; it selects the layout in `iniView` and the validation
     * in the submit handler.
     */
    private String txtype = "";
    private String tkId;
    /**
     * Media URL of the current question. It is overwritten only when the bean's URL is non-null,
     * so a null URL leaves the previous value in place.
     */
    private String url = "";
    /**
     * "1" when matching prompts are images and "2" when they are audio; `lianxian` reads it to
     * present the next prompt.
     */
    private String lianxianType = "";
    /**
     * Reply built up by the current question's interactions. It is empty when nothing is chosen,
     * and for blank-fill questions an underscore in it marks a slot that is still empty.
     */
    private String answer = "";
    /**
     * "0" until the learner makes a pick and "1" afterwards. Choice adapters use it to decide
     * whether to highlight, and the blank grid uses it to allow removing a filled word.
     */
    private String type = "0";
    /**
     * Blank-fill slots, indexed 0 to n-1 in sentence order. A value of "_" marks an empty slot and
     * any other value is the word placed there.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * For choice questions, holds the one selected index. For blank-fill questions, holds the
     * indexes of the blank slots in ascending order.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Sentence tokens of a blank-fill question, rebuilt from `mMap` after every fill or removal.
     */
    private List<String> mList1 = new ArrayList<>();
    /**
     * Every question returned by the server, in the order shown.
     */
    private List<ZuoyeTixingBean> mTixingBeanList = new ArrayList<>();
    private String guoguanNum = "";
    /**
     * Question/answer id pairs made while matching, sent with a type "15" submission.
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();
    private Dialog mDialog2;

    /**
     * "1" once the player reports it is prepared. Until then the play button only shows a wait
     * message.
     */
    private String isBofang = "0";
    /**
     * True while the learner drags the seek bar, so that the timer task does not move the thumb
     * under their finger.
     */
    private boolean isSeekBarChanging = false;
    /**
     * Index in `mLianxianQBeans` of the prompt waiting for its match; it advances by one with each
     * pair made.
     */
    private int lianxi = 0;

    private String zuihshaoNum = "";
    private String zhengqueNum = "";
    private String zongNum = "";
    private String cgtype = "";

    private String jifen = "";

    /**
     * Correct and wrong counters, which `panduan` increments.
     */
    private int zhengque = 0;
    private int cuowu = 0;

    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.a)
    LinearLayout a;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.iv_answer)
    ImageView iv_answer;
    @BindView(R.id.tv_zhengque)
    TextView tv_zhengque;

    /**
     * Container for type "19" figure questions; it replaces the `a` and `content` areas while such
     * a question is shown.
     */
    @BindView(R.id.ll_figure)
    LinearLayout ll_figure;
    /**
     * Result area for type "19", shown after a successful submission together with the correct
     * image.
     */
    @BindView(R.id.rl_figure)
    RelativeLayout rl_figure;
    @BindView(R.id.tv_figure)
    TextView tv_figure;
    @BindView(R.id.rv_figure)
    RecyclerView rv_figure;
    @BindView(R.id.tv_answer)
    TextView tv_answer;

    /**
     * URL of the correct image for a type "19" question, loaded into `iv_answer` after submission.
     */
    private String FigureAnswer = "";
    private String myAnswer = "";

    /**
     * Allows picks in the type "19" grid. `iniView` sets it back to true and a successful
     * submission sets it to false, which locks the pick.
     */
    private boolean Select = true;

    /**
     * Kept so that rebinding a grid first removes its old touch listener; otherwise each question
     * would stack another listener on the same view.
     */
    private RecyclerView.OnItemTouchListener mXuanci1TouchListener;
    private RecyclerView.OnItemTouchListener mFigureTouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhongdian_xuanci);
        // Binding has to come after `setContentView`, because ButterKnife looks up the views in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Reads the user and class ids from preferences and the exercise id from the intent, creates
     * the presenter, and starts loading questions.
     */
    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "重点练习");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();

        id = getIntent().getStringExtra("id");

        mPresenterClass = new PresenterClass();

        getCGList();
    }


    /**
     * Click handler for play/pause, the explanation video row, next, and submit.
     */
    @OnClick({ R.id.bofang, R.id.shipin_rl, R.id.sure, R.id.sure1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bofang:
                // Play/pause works only after `onPrepared` has set `isBofang` to "1"; pressing it
                // earlier only shows a wait message.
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
            case R.id.shipin_rl:
                if (mTixingBeanList.get(count).getJiangjieurl() != null && !mTixingBeanList.get(count).getJiangjieurl().isEmpty()) {
                    String url = mTixingBeanList.get(count).getJiangjieurl();
                    Uri uri = Uri.parse(url);
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    // The new-task flag is added to the intent before it is started.
                    mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mediaIntent.setDataAndType(uri, "video/*");
                    startActivity(mediaIntent);
                } else {
                    AppToast.showCenterText("视频链接错误！");
                }
                break;
            case R.id.sure:

                PlayerUtil.INSTANCE.playMusic(this);

                // Cancels the timer and releases the player before moving on, so nothing from this
                // question keeps playing or updating the seek bar; `iniYinpin` creates a new
                // player when the next question needs one.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Stores the current list and map objects under this question's number before the
                // counters move on.
                mList1ByNum.put(num, mList1);
                mListByNum.put(num, mList);
                mMapByNum.put(num, mMap);
                mIntsByNum.put(num, mInts);
                count++;
                num++;
                // With 5 questions, pressing next on the fifth makes `num` 6, which is greater
                // than `znum`, so the activity finishes instead of loading another question.
                if (num <= znum) {
                    mYiwancheng.setText(num + "");
                    // Resets the picked flag so the next question's adapters start with nothing
                    // highlighted.
                    type = "0";
                    iniView();
                } else {

                    finish();
                }
                break;
            case R.id.sure1:
                // Clears the drag flag so that the progress timer resumes after a submit pressed
                // mid-drag.
                isSeekBarChanging = false;
                switch (txtype) {
                    case "15":
                        // A matching question needs at least one pair, and is submitted only once
                        // every original answer item has been paired.
                        if (!mLianxianBeans.isEmpty() && mLianxianBeans.size() != 0) {
                            if (mLianxianBeans.size() == lianxianNum) {
                                saveUserCGTiku(tkId, txtype, answer, mLianxianBeans);
                            } else {
                                AppToast.showCenterText("请填写完整");
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                        }
                        break;
                    default:
                        // An empty reply means nothing was chosen. Image-choice replies (type "7")
                        // skip the underscore check that every other type applies.
                        if (!answer.isEmpty()) {
                            if (txtype.equals("7")) {
                                Log.i("an", answer);
                                saveUserCGTiku(tkId, txtype, answer, mLianxianBeans);
                            } else {
                                // For a blank-fill reply built from tokens "I", "_", "apples" with
                                // the middle blank still open, the reply is "I_apples"; it
                                // contains "_", so submission is refused.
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
        }
    }

    /**
     * Resets the shared views and per-question state, then builds the layout that matches the
     * current question's type. Types with no case here keep only the reset views.
     */
    private void iniView() {
        isBofang = "0";
        mYiwancheng.setText(num + "");
        // Every value read below comes from the bean at `count`, so `count` must point at a valid
        // index before this runs.
        txtype = mTixingBeanList.get(count).getType();
        tkId = mTixingBeanList.get(count).getId();
        if (mTixingBeanList.get(count).getUrl() != null) {
            url = mTixingBeanList.get(count).getUrl();
        }
        // Hides every type-specific panel and shows the submit button, so nothing from the
        // previous question stays visible.
        rv_tuwen.setVisibility(View.GONE);
        mYipingjiaLl.setVisibility(View.GONE);
        mSure.setVisibility(View.GONE);
        mSure1.setVisibility(View.VISIBLE);
        rv_tuwen.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.GONE);
        ll_figure.setVisibility(View.GONE);
        a.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        // Clears the selection and the reply; the blank-fill branches also rely on this clear
        // before `buquan` adds blank positions.
        mInts.clear();
        answer = "";
        lianxianType = "";
        switch (txtype) {
            // Type "1": picture question with a single-choice list. Options are listed in
            // `rv_tuwen`, and the flow layout ends up hidden.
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
            // Type "2": the same single-choice list, with an audio prompt in place of the picture.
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
            // Type "3": picture plus a fill-in-the-blank sentence; `mMap` is seeded with each
            // token's position so `buquan` can fill the "_" slots.
            case "3":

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

                // Keys 0 to n-1 follow token order; the rebuild loops in `buquan` depend on these
                // keys being contiguous.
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
            // Type "4": the same picture-plus-blank layout as type "3".
            case "4":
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
            // Type "5": blank-fill sentence with an audio prompt.
            case "5":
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
            // Type "6": the same audio-plus-blank layout as type "5".
            case "6":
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
            // Type "7": audio prompt with a grid of answer images; the reply becomes the URL of
            // the picked image.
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
            // Type "8": picture-plus-blank layout, which clears `mInts` again before the blanks
            // are collected.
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
            // Type "9": picture-plus-blank layout.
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
            // Type "10": audio-plus-blank layout.
            case "10":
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
            // Type "11": audio-plus-blank layout.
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
            // Type "12": picture-plus-blank layout; it also logs the options as JSON.
            case "12":
                mList.clear();
                mList1.clear();
                mMap.clear();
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
            // Type "13": reading question, showing the question text and a passage above a
            // single-choice list.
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
            // Type "14": picture with question text and a single-choice list.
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
            // Type "15": matching. The answer texts become the tags, and prompts are shown one at
            // a time while the learner picks an answer for each.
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
                    // Pairing is complete only when the number of pairs made equals this original
                    // answer count.
                    lianxianNum = mLianxianABeans.size();
                }
                for (int i = 0; i < mLianxianABeans.size(); i++) {
                    mList.add(mLianxianABeans.get(i).getDaan());
                }

                // Lianxian types "1" and "3" show image prompts and "2" and "4" play audio
                // prompts; any other value leaves `lianxianType` empty and no tags are built.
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
                        // Shows the first prompt; `lianxian` advances to later prompts as each
                        // pair is made.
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
            // Type "16": word ordering, where tapped words move between the pool and the answer
            // line.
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
            // Type "19": picks one image from a grid. The regular content areas are hidden, and
            // the result area stays hidden until a submission succeeds.
            case "19":
                Select = true;
                rl_figure.setVisibility(View.GONE);
                mYipingjiaLl.setVisibility(View.GONE);
                a.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                ll_figure.setVisibility(View.VISIBLE);
                FigureAnswer = mTixingBeanList.get(count).getAnswer();
                FigureSelection(mTixingBeanList.get(count).getQuestion(), mTixingBeanList.get(count).getChoose());
                break;
        }

    }


    /**
     * Single-column choice list. Tapping a row highlights it through the adapter, records its
     * index in `mInts`, and makes that option text the reply.
     */
    private void xuanciRecyc(List<String> list) {
        rv_tuwen.setLayoutManager(new GridLayoutManager(this, 1));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, list);
        rv_tuwen.setAdapter(adapter);
        rv_tuwen.addOnItemTouchListener(new RecyclerItemTouchListener(rv_tuwen) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position matches the index in `list`, because the list is not
                // changed while this question is shown.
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
     * Single-choice variant built on the flow layout. A tap records the position and reply, and
     * `getView` highlights the tag at `mInts.get(0)` once `type` is "1".
     */
    private void xuanci(List<String> list) {
        type = "0";
        mIdFlowlayout.removeAllViews();
        mIdFlowlayout.setMaxSelectCount(1);
        mIdFlowlayout.setAdapter(new TagAdapter<String>(list) {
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
                answer = list.get(position);
                return true;
            }
        });
    }

    /**
     * Builds the blank-fill UI. The top grid shows the sentence tokens with "_" for empty slots,
     * and the bottom grid shows the remaining word options. Tapping an option fills the first
     * empty blank, and tapping a filled blank returns its word to the options.
     */
    private void buquan(List<String> list1, List<String> list, HashMap<Integer, String> mMap) {
        type="0";
        mIdFlowlayout.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.VISIBLE);
        // Uses one column per token so the whole sentence sits on one row; a 5-token sentence gets
        // 5 columns.
        rv_xuanci.setLayoutManager(new GridLayoutManager(this, list1.size()));

        // `type` was just set to "0", so every "_" token is recorded as a blank. `t` ends as the
        // index of the last blank, or -1 when there is none, and is passed to the adapter.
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
        // Removing a word is allowed only after the first fill has set `type` to "1", and only for
        // positions that are blanks; the word goes back to the end of the option list.
        rv_xuanci.addOnItemTouchListener(new RecyclerItemTouchListener(rv_xuanci) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                if (type.equals("1")) {
                    for (int i = 0; i < mInts.size(); i++) {
                        int s1 = mInts.get(i);
                        if (s1 == position) {
                            String s2 = mMap.get(position);
                            if (!s2.equals("_")) {
                                list.add(s2);
                                mMap.put(position, "_");
                                // Rebuilds the tokens and the reply from `mMap` in key order. The
                                // reply joins tokens with no separator, so "I", "like", "apples"
                                // becomes "Ilikeapples".
                                int a = mMap.size();
                                list1.clear();
                                answer = "";
                                for (int j = 0; j < a; j++) {
                                    list1.add(mMap.get(j));
                                    answer = answer + mMap.get(j);
                                }
                                // Both grids get new adapters instead of a change notification, so
                                // that the row and the spans match the rebuilt lists.
                                RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(ZhongdianLianxiTixingActivity.this, list1);
                                rv_xuanci.setAdapter(adapter0);
                                RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(ZhongdianLianxiTixingActivity.this, list);
                                rv_xuanci1.setAdapter(adapter);
                                break;
                            }
                        }
                    }
                }
            }
        });
        if (mXuanci1TouchListener != null) {
            rv_xuanci1.removeOnItemTouchListener(mXuanci1TouchListener);
        }
        // Fills the first blank, in `mInts` order, that still holds "_". With tokens "I", "_", "_"
        // and `mInts` [1, 2], tapping "like" sets slot 1 and makes the reply "Ilike_", which still
        // counts as incomplete. When no blank is empty, the tap does nothing.
        mXuanci1TouchListener = new RecyclerItemTouchListener(rv_xuanci1) {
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
                        // The used word is removed from the options so that it cannot be placed
                        // twice.
                        list.remove(position);
                        RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(ZhongdianLianxiTixingActivity.this, list1);
                        rv_xuanci.setAdapter(adapter0);
                        RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(ZhongdianLianxiTixingActivity.this, list);
                        rv_xuanci1.setAdapter(adapter);
                        break;
                    }
                }
            }
        };
        rv_xuanci1.addOnItemTouchListener(mXuanci1TouchListener);
    }

    /**
     * Clicks on the points label are consumed and do nothing.
     */
    @OnClick(R.id.jifen)
    public void onViewClicked() {
    }

    private void paixu(List<String> list) {
        type = "0";
        // This local list shadows the `mList1` field, so ordering never touches blank-fill state.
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
                // Both flow layouts are refreshed, because every move changes both lists.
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

    /**
     * Requests the question list for `id`. On result "0" with a non-empty list, it stores the
     * questions, sets the total, and shows the first one; otherwise it shows an error toast.
     */
    private void getCGList() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getZhongDianTiList");
        mBaseReq.setId(id);
        mPresenterClass.getCGList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ZuoyeTixingBean>>>() {
            @Override
            public void success(ApiResult<List<ZuoyeTixingBean>> data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {

                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        // Appends to the list, so `count` 0 is the first question returned.
                        mTixingBeanList.addAll(data.getDataList());
                        guoguanNum = data.getNumber();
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

    /**
     * Prepares the shared player for a prompt URL and sets up the seek bar. `time` is a length in
     * milliseconds that sets the label and the bar's maximum, and a 50 ms timer follows playback.
     */
    private void iniYinpin(String url, String time) {
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Resetting the reused player returns it to the idle state, which `setDataSource`
        // requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            // Preparation runs in the background; `onPrepared` then allows playback by setting
            // `isBofang`.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isBofang = "1";
                }
            });
        } catch (IOException e) {
            // An invalid source is only logged; the seek bar and timer are still set up, and
            // `isBofang` stays "0", so play only shows the wait message.
            e.printStackTrace();
        }
        isSeekBarChanging = false;
        if (time != null && !time.isEmpty()) {
            // The value is parsed as a long and cast to int; 75000 shows as "01:15" and sets the
            // bar maximum to 75000.
            mShijian.setText(formatTime((int) Long.parseLong(time)));
            mProgress.setMax((int) Long.parseLong(time));
        }
        // Cancels any earlier timer so that only one task drives the seek bar.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips updates while the learner is dragging, so the thumb follows the finger
                // instead of the player.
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
                // Only drags by the learner seek the player; changes made by the timer have `b`
                // false and are ignored.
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

        // When playback ends, the bar returns to 0 and the icon shows play again.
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
     * Formats a millisecond length as minutes and seconds. Hours are not shown, so 3,675,000 ms
     * shows as "01:15".
     */
    private String formatTime(int length) {
        Date date = new Date(length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String totaltime = simpleDateFormat.format(date);
        return totaltime;
    }

    /**
     * Stops the progress timer and frees the player when the screen is destroyed.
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
     * Pauses any playing audio when the screen leaves the foreground and shows the play icon
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
    }


    /**
     * Matching. Each tag tap pairs the tapped answer with the prompt at `lianxi`, removes that
     * answer, and presents the next prompt as an image or as audio. Submission checks that the
     * number of pairs equals `lianxianNum`.
     */
    private void lianxian(List<String> list) {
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
                // Setting `type` to "0" keeps the adapter from trying to highlight a tag that has
                // just been removed.
                type = "0";
                mInts.clear();
                mInts.add(position);
                LianxianBean lianxianBean = new LianxianBean();
                lianxianBean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                lianxianBean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(lianxianBean);
                // Removing the same index from the tag list and from `mLianxianABeans` keeps the
                // two aligned, so later tag positions still map to the right answer beans.
                list.remove(position);
                mLianxianABeans.remove(position);
                mIdFlowlayout.onChanged();
                // With three prompts, the third tap moves `lianxi` to 3; no prompt is left to
                // show, and three pairs now exist.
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

    /**
     * Compares a reply with the stored answer for the current question and counts it as correct or
     * wrong.
     */
    private void panduan(String answer) {
        String s = mTixingBeanList.get(count).getAnswer();
        if (s.equals(answer)) {
            zhengque++;
        } else {
            cuowu++;
        }
    }

    /**
     * Shows the evaluation panel with a local verdict and the stored correct answer for the
     * current question.
     */
    private void panduanPx(String answer) {
        String s = mTixingBeanList.get(count).getAnswer();
        mYipingjiaLl.setVisibility(View.VISIBLE);
        if (s.equals(answer)) {
            mZhengque.setVisibility(View.VISIBLE);
            mCuowu.setVisibility(View.GONE);
        } else {
            mZhengque.setVisibility(View.GONE);
            mCuowu.setVisibility(View.VISIBLE);
        }
        mZhengquedaan.setText(mTixingBeanList.get(count).getAnswer());
    }

    /**
     * Sends the reply for question `id`. Matching questions also send their pairs; other types
     * send an empty pair list. On result "0" the callback shows the correct answer in the form the
     * type needs, the explanation, the verdict and the next button; any other result shows the
     * server's note.
     */
    private void saveUserCGTiku(String id, String type, String answer, List<LianxianBean> lianxianBeans) {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("saveZhongDianTi");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(type);
        mBaseReq.setDaan(answer);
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
                    mYipingjiaLl.setVisibility(View.VISIBLE);
                    String s = "";
                    mZhengqueGridview.setVisibility(View.GONE);
                    mZhengquedaan.setVisibility(View.VISIBLE);
                    // For matching, the correct answer is each pair's answer text with a space
                    // before it, so "cat" and "dog" show as " cat dog".
                    if (txtype.equals("15")) {
                        if (mTixingBeanList.get(count).getLianxianList() != null && !mTixingBeanList.get(count).getLianxianList().isEmpty()) {
                            for (int i = 0; i < mTixingBeanList.get(count).getLianxianList().size(); i++) {
                                String s1 = mTixingBeanList.get(count).getLianxianList().get(i).getDaan();
                                s = s + " " + s1;
                            }
                            mZhengquedaan.setText(s);
                        }
                    } else if (type.equals("19")) {
                        Select = false;
                        rl_figure.setVisibility(View.VISIBLE);
                        mYipingjiaLl.setVisibility(View.GONE);
                        if (data.getType().equals("1")) {
                            tv_zhengque.setText("恭喜您！答对了~");
                        } else {
                            tv_zhengque.setText("很遗憾，继续加油~");
                        }
                        Glide.with(getApplication())
                                .load(FigureAnswer)
                                .apply(new RequestOptions().error(R.drawable.no_banner))
                                .into(iv_answer);
                    } else if (type.equals("7")) {
                        mZhengqueGridview.setVisibility(View.VISIBLE);
                        mZhengquedaan.setVisibility(View.GONE);
                        List<String> mlist = new ArrayList<>();
                        mlist.add(data.getAnswer());
                        mZhengqueGridview.setAdapter(new CommonAdapter<String>(getApplication(), mlist, R.layout.item_image) {
                            @Override
                            public void setViewData(ViewHolder holder, String item, int position) {
                                ImageView imageView = holder.getView(R.id.iamge);
                                Glide.with(getApplication()).load(item).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
                            }
                        });
                    } else {
                        mZhengqueGridview.setVisibility(View.GONE);
                        mZhengquedaan.setVisibility(View.VISIBLE);
                        mZhengquedaan.setText(data.getAnswer());
                    }
                    mJiangjie.setText(data.getJiangjie());
                    mSure.setVisibility(View.VISIBLE);
                    mSure1.setVisibility(View.GONE);
                    // The server's type "1" means correct and "2" means wrong; any other value
                    // leaves both labels as they were.
                    switch (data.getType()) {
                        case "1":
                            mZhengque.setVisibility(View.VISIBLE);
                            mCuowu.setVisibility(View.GONE);
                            break;
                        case "2":
                            mZhengque.setVisibility(View.GONE);
                            mCuowu.setVisibility(View.VISIBLE);
                            break;
                    }

                    if (mTixingBeanList.get(count).getJiangjieurl() != null && !mTixingBeanList.get(count).getJiangjieurl().isEmpty()) {
                        mShipinRl.setVisibility(View.VISIBLE);
                    } else {
                        mShipinRl.setVisibility(View.GONE);
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }


    /**
     * Single-select image grid. Each cell loads its URL and shows a mark when selected, and
     * tapping makes the image URL the reply and refreshes the grid.
     */
    private void iniTypian(List<String> mlist) {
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


    /**
     * The title-bar back button asks for confirmation instead of closing straight away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                showDialog();
                break;
        }
    }

    /**
     * Confirmation dialog for leaving the practice. The dialog object is reused, its content view
     * is inflated again on each call, and it is shown centered at 80% of the screen width.
     */
    private void showDialog() {
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView view1 = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("你要退出重点练习吗");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                mDialog2.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog2.dismiss();
            }
        });
        mDialog2.setContentView(view);
        Window window = mDialog2.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        mDialog2.show();
    }

    /**
     * Shows the type "19" question text and a two-column image grid. A tap records the picked
     * image as the reply and highlights it, but only while `Select` is true.
     */
    private void FigureSelection(String title,List<String> list) {
        tv_figure.setText(title);

        rv_figure.setLayoutManager(new GridLayoutManager(this, 2));
        SquareImageAdapter squareImageAdapter = new SquareImageAdapter(this, list);
        rv_figure.setAdapter(squareImageAdapter);
        if (mFigureTouchListener != null) {
            rv_figure.removeOnItemTouchListener(mFigureTouchListener);
        }
        mFigureTouchListener = new RecyclerItemTouchListener(rv_figure) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (Select) {
                    int i = vh.getAdapterPosition();
                    answer = list.get(i);
                    myAnswer = list.get(i);
                    squareImageAdapter.setFlag(i);
                }
            }
        };
        rv_figure.addOnItemTouchListener(mFigureTouchListener);
    }

    /**
     * The hardware back key opens the same confirmation and is consumed. Every other key returns
     * false without calling the superclass.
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
}
