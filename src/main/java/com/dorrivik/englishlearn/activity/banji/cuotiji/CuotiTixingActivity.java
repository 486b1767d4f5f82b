/*
 * Lets the user redo questions they got wrong, one question at a time. initView reads the uid and
 * the "id" extra, and getCuoTibyId loads a CuotiDetailBean whose dataList is walked with count as
 * the 0-based index and num as the number shown. iniView resets the widgets and picks a layout
 * from the question's type string, txtype. The builder it calls writes the user's choice into the
 * shared field answer. sure1 checks that answer is filled and calls panduanPx to grade it and show
 * the correct answer and explanation. sure then stops the audio and moves to the next question,
 * and it finishes after the last one.
 */
package com.dorrivik.englishlearn.activity.banji.cuotiji;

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
import com.dorrivik.englishlearn.adapter.CommonAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter;
import com.dorrivik.englishlearn.adapter.RecyclerViewXuanCiAdapter1;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.SquareImageAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.CuotiDetailBean;
import com.dorrivik.englishlearn.bean.banji.LianxianBean;
import com.dorrivik.englishlearn.bean.banji.LianxianDaanBean;
import com.dorrivik.englishlearn.bean.banji.ZuoyeTixingBean;
import com.dorrivik.englishlearn.bean.home.LianxianABean;
import com.dorrivik.englishlearn.bean.home.LianxianQBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.BreakTextView;
import com.dorrivik.englishlearn.utils.PlayerUtil;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.RecyclerItemTouchListener;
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
 * 错题集：重做错题
 */
public class CuotiTixingActivity extends BaseActivity {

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
    @BindView(R.id.rv_tuwen)
    RecyclerView rv_tuwen;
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
    @BindView(R.id.wenti)
    BreakTextView mWenti;
    @BindView(R.id.progress)
    SeekBar mProgress;
    @BindView(R.id.zhengque)
    TextView mZhengque;
    @BindView(R.id.cuowu)
    TextView mCuowu;
    @BindView(R.id.zhengquedaan)
    TextView mZhengquedaan;
    @BindView(R.id.zhengque_ll)
    LinearLayout mZhengqueLl;
    @BindView(R.id.jiangjie)
    TextView mJiangjie;
    @BindView(R.id.jiangjie_ll)
    LinearLayout mJiangjieLl;
    @BindView(R.id.fengmian_image)
    ImageView mFengmianImage;
    @BindView(R.id.shipin_rl)
    RelativeLayout mShipinRl;
    @BindView(R.id.yipingjia_ll)
    LinearLayout mYipingjiaLl;
    @BindView(R.id.sure1)
    TextView mSure1;
    @BindView(R.id.wodedaan)
    TextView mWodedaan;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.zhengqueGridview)
    NoScrollGridView mZhengqueGridview;
    @BindView(R.id.a)
    LinearLayout a;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.ll_figure)
    LinearLayout ll_figure;
    @BindView(R.id.rl_figure)
    RelativeLayout rl_figure;
    @BindView(R.id.tv_figure)
    TextView tv_figure;
    @BindView(R.id.rv_figure)
    RecyclerView rv_figure;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.iv_answer)
    ImageView iv_answer;
    @BindView(R.id.tv_answer)
    TextView tv_answer;

    /**
     * Image grid adapter used for type "7". Its click callback calls notifyDataSetChanged through
     * this field.
     */
    private SelectableAdapter<String> mAdapter;
    private PresenterClass mPresenterClass;
    private String uid;
    /**
     * Total number of questions, taken from the fetched list size. sure finishes the screen once
     * num goes past it.
     */
    private int znum;

    private String id;
    /**
     * The whole fetch result. panduanPx reads the correct answer, the stored user answer, the
     * explanation text and the video url from it, not from the per-question bean.
     */
    private CuotiDetailBean mDetail;
    /**
     * Choices for the current question, refilled on each iniView. The builders change this list in
     * place as words are used and returned.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Polls the player's position into the SeekBar every 50 ms. It is cancelled on sure, in
     * onDestroy and whenever iniYinpin starts a new one.
     */
    Timer timer;
    MediaPlayer mediaPlayer;
    /**
     * Answer-side items of a matching question. lianxian removes each matched item here and from
     * mList at the same position, so the two stay aligned by index.
     */
    private List<LianxianABean> mLianxianABeans = new ArrayList<>();
    private List<LianxianQBean> mLianxianQBeans = new ArrayList<>();
    /**
     * Number of answer-side items when the question loaded. sure1 requires that many pairs before
     * grading.
     */
    private int lianxianNum = 0;
    /**
     * count indexes mTixingBeanList from 0, and num is count plus one for display. sure advances
     * them together.
     */
    int count = 0;
    int num = 1;

    /**
     * Type code of the current question. It selects both the layout in iniView and the checks in
     * sure1 and panduanPx.
     */
    private String txtype = "";
    private String url = "";
    /**
     * "1" when matching prompts are images and "2" when they are audio. It is reset to "" in
     * iniView.
     */
    private String lianxianType = "";
    /**
     * The user's current answer as built by whichever builder is active. An empty value makes
     * sure1 ask for an answer.
     */
    private String answer = "";
    /**
     * Flag shared by the builders: "1" after the user has picked something. In buquan, a filled
     * blank can only be cleared once a bank word has set it to "1".
     */
    private String type = "0";
    /**
     * Slot index to current slot text for fill-in questions, where "_" marks an empty blank. Its
     * keys run from 0 to size-1.
     */
    private HashMap<Integer, String> mMap = new HashMap<>();
    /**
     * Blank slot indexes in buquan, or the single picked position in xuanciRecyc and lianxian.
     */
    private List<Integer> mInts = new ArrayList<>();
    /**
     * Sentence slots for fill-in questions, copied from question1.
     */
    private List<String> mList1 = new ArrayList<>();
    private List<ZuoyeTixingBean> mTixingBeanList = new ArrayList<>();
    /**
     * Pairs the user has made in a matching question, each holding an answer id and a question id.
     */
    private List<LianxianBean> mLianxianBeans = new ArrayList<>();

    /**
     * Becomes "1" only when the MediaPlayer reports it is prepared. Until then, bofang shows a
     * toast instead of playing.
     */
    private String isBofang = "0";
    /**
     * True while the user drags the SeekBar, so the timer does not overwrite the thumb position.
     */
    private boolean isSeekBarChanging = false;
    /**
     * Index of the prompt in mLianxianQBeans that the next match will pair with.
     */
    private int lianxi = 0;

    /**
     * Image url picked in a type "19" question, shown next to the correct image after grading.
     */
    private String myAnswer = "";

    /**
     * Allows picks in FigureSelection. panduanPx sets it to false so the choice cannot change
     * after grading.
     */
    private boolean Select = true;

    /**
     * The listeners are kept so they can be removed before new ones are added, which stops
     * handlers from stacking up across questions.
     */
    private RecyclerView.OnItemTouchListener mXuanci1Listener;
    private RecyclerView.OnItemTouchListener mFigureListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuotiji_xuanci);
        // Must follow setContentView so that every @BindView id can be found.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "错题集");
        uid = PreferenceManager.getInstance().getUid();

        id = getIntent().getStringExtra("id");

        mPresenterClass = new PresenterClass();

        // Nothing is shown until this request's callback fills the question list and calls
        // iniView.
        getCuoTibyId();
    }


    @OnClick({R.id.bofang, R.id.shipin_rl, R.id.sure, R.id.sure1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bofang:
                // Plays or pauses the single shared player. Before onPrepared has fired, it only
                // shows a toast.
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
                if (mDetail.getJiangjieurl() != null && !mDetail.getJiangjieurl().isEmpty()) {
                    Uri uri = Uri.parse(mDetail.getJiangjieurl());
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    mediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mediaIntent.setDataAndType(uri, "video/*");
                    startActivity(mediaIntent);
                } else {
                    AppToast.showCenterText("视频链接错误！");
                }
                break;
            case R.id.sure:

                PlayerUtil.INSTANCE.playMusic(this);

                // The old question's timer and player are dropped. With both now null, iniYinpin
                // builds a fresh player for the next audio question.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // For example, with znum 3, the third sure makes num 4, which is greater than 3,
                // so the screen finishes.
                count++;
                num++;
                if (num <= znum) {
                    mYiwancheng.setText(num + "");
                    // Resets the pick flag so that the next question starts with nothing chosen.
                    type = "0";
                    iniView();
                } else {

                    finish();
                }
                break;
            case R.id.sure1:
                isSeekBarChanging = false;
                switch (txtype) {
                    case "15":
                        if (!mLianxianBeans.isEmpty() && mLianxianBeans.size() != 0) {
                            // Every answer item must be paired. For example, with lianxianNum 3
                            // and only two pairs made, a toast asks the user to finish first.
                            if (mLianxianBeans.size() == lianxianNum) {
                                panduanPx(answer);
                            } else {
                                AppToast.showCenterText("请填写完整");
                            }
                        } else {
                            AppToast.showCenterText("请选择答案");
                        }
                        break;
                    default:
                        if (!answer.isEmpty()) {
                            // Type "7" answers are image urls, so they are not checked for blanks.
                            if (txtype.equals("7")) {
                                panduanPx(answer);
                            } else {
                                // A "_" left in a fill-in answer means at least one blank is still
                                // empty, so grading waits.
                                if (answer.contains("_")) {
                                    AppToast.showCenterText("请填写完整");
                                } else {
                                    panduanPx(answer);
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
     * Shows question count. It first hides the shared widgets and clears answer, mInts and mList
     * so nothing from the previous question is graded or displayed. Each case below then shows
     * only the views it uses. A txtype not listed keeps only this reset, so sure1 is shown with no
     * input. mTixingBeanList must already hold an entry at count.
     */
    private void iniView() {
        isBofang = "0";
        mYiwancheng.setText(num + "");
        ZuoyeTixingBean bean = mTixingBeanList.get(count);
        txtype = bean.getType();
        if (bean.getUrl() != null) {
            url = bean.getUrl();
        }
        mYipingjiaLl.setVisibility(View.GONE);
        rl_figure.setVisibility(View.GONE);
        mSure.setVisibility(View.GONE);
        mSure1.setVisibility(View.VISIBLE);
        rv_tuwen.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.GONE);
        rv_xuanci1.setVisibility(View.GONE);
        ll_figure.setVisibility(View.GONE);
        a.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        mNeirong.setVisibility(View.GONE);
        mWenti.setVisibility(View.GONE);
        mGridview.setVisibility(View.GONE);
        mIdFlowlayout1.setVisibility(View.GONE);
        mInts.clear();
        answer = "";
        lianxianType = "";
        mList.clear();
        // The builders work on this copy, so the bean's own choice list is not changed.
        if (bean.getChoose() != null && !bean.getChoose().isEmpty()) {
            mList.addAll(bean.getChoose());
        }
        switch (txtype) {
            case "1"://单选
            case "2"://听单选
            case "13"://文章选词
            case "14"://图片选词
                // Single-choice questions: type "2" plays audio, type "13" shows passage text, and
                // the other types show an image. Types "13" and "14" also show a question line.
                if (txtype.equals("2")) {
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mTupian.setVisibility(View.GONE);
                    iniYinpin(url, bean.getTime());
                } else if (txtype.equals("13")) {
                    mYingpinLl.setVisibility(View.GONE);
                    mTupian.setVisibility(View.GONE);
                    mNeirong.setVisibility(View.VISIBLE);
                    mNeirong.setText(bean.getTigan());
                } else {
                    mYingpinLl.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                }
                if (txtype.equals("13") || txtype.equals("14")) {
                    mWenti.setVisibility(View.VISIBLE);
                    mWenti.setText(bean.getQuestion());
                }
                rv_tuwen.setVisibility(View.VISIBLE);
                xuanciRecyc(mList);
                mIdFlowlayout.setVisibility(View.GONE);
                break;
            case "3"://图片补全单词
            case "4":
            case "8":
            case "9":
            case "12":
            case "5"://听音补全单词
            case "6":
            case "10":
            case "11":
                // Fill-in questions: question1 holds the slots, and mMap mirrors them by index.
                // For example, [c, _, t] gives {0:c, 1:_, 2:t}.
                mList1.clear();
                mMap.clear();
                if (bean.getQuestion1() != null && !bean.getQuestion1().isEmpty()) {
                    mList1.addAll(bean.getQuestion1());
                }
                for (int i = 0; i < mList1.size(); i++) {
                    mMap.put(i, mList1.get(i));
                }
                // Types "5", "6", "10" and "11" play audio, and the other fill-in types show an
                // image.
                if (txtype.equals("5") || txtype.equals("6") || txtype.equals("10") || txtype.equals("11")) {
                    mYingpinLl.setVisibility(View.VISIBLE);
                    mTupian.setVisibility(View.GONE);
                    iniYinpin(url, bean.getTime());
                } else {
                    mYingpinLl.setVisibility(View.GONE);
                    mTupian.setVisibility(View.VISIBLE);
                    Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                }
                buquan(mList1, mList, mMap);
                break;
            case "7"://听单词点图片
                mYingpinLl.setVisibility(View.VISIBLE);
                mTupian.setVisibility(View.GONE);
                mIdFlowlayout.setVisibility(View.GONE);
                mGridview.setVisibility(View.VISIBLE);
                // The user listens to the audio and then picks one image from the grid.
                iniYinpin(url, bean.getTime());
                iniTypian(mList);
                break;
            case "15"://连线
                mList.clear();
                mLianxianABeans.clear();
                mLianxianQBeans.clear();
                lianxianNum = 0;
                if (bean.getLianxianQList() != null && !bean.getLianxianQList().isEmpty()) {
                    mLianxianQBeans.addAll(bean.getLianxianQList());
                }
                if (bean.getLianxianAList() != null && !bean.getLianxianAList().isEmpty()) {
                    mLianxianABeans.addAll(bean.getLianxianAList());
                    lianxianNum = mLianxianABeans.size();
                }
                // mList is rebuilt from the answer-side daan values, so tag position i is the same
                // item as mLianxianABeans index i.
                for (int i = 0; i < mLianxianABeans.size(); i++) {
                    mList.add(mLianxianABeans.get(i).getDaan());
                }
                mIdFlowlayout.setVisibility(View.VISIBLE);
                // Types "1" and "3" use image prompts and types "2" and "4" use audio prompts, and
                // the first prompt is shown right away. Any other value builds no tag layout.
                switch (bean.getLianxiantype()) {
                    case "1":
                    case "3":
                        lianxianType = "1";
                        mYingpinLl.setVisibility(View.GONE);
                        mTupian.setVisibility(View.VISIBLE);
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
                        if (!mLianxianQBeans.isEmpty()) {
                            iniYinpin(mLianxianQBeans.get(0).getWenti(), mLianxianQBeans.get(0).getTime());
                        }
                        lianxian(mList);
                        break;
                }
                break;
            case "16"://排序
                mYingpinLl.setVisibility(View.GONE);
                mTupian.setVisibility(View.VISIBLE);
                mIdFlowlayout.setVisibility(View.VISIBLE);
                mIdFlowlayout1.setVisibility(View.VISIBLE);
                Glide.with(getApplication()).load(url).apply(new RequestOptions().error(R.drawable.no_banner)).into(mTupian);
                // Ordering question: the user taps words in order from the upper layout into the
                // lower one.
                paixu(mList);
                break;
            case "19"://看图选图
                // Picking is enabled again, because grading a previous type "19" question turned
                // it off.
                Select = true;
                a.setVisibility(View.GONE);
                content.setVisibility(View.GONE);
                ll_figure.setVisibility(View.VISIBLE);
                FigureSelection(bean.getQuestion(), bean.getChoose());
                break;
        }

    }

    private void getCuoTibyId() {
        // mBaseReq is sent with cmd "getCuoTibyId", the uid and the question id, and the callback
        // hides the dialog before checking the result.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCuoTibyId");
        mBaseReq.setUid(uid);
        mBaseReq.setId(id);
        mPresenterClass.getCuoTibyId(toJson(mBaseReq), new IViewSuccess<CuotiDetailBean>() {
            @Override
            public void success(CuotiDetailBean data) {
                hideWaitDialog();
                // A result of "0" means success. Any other result, or an empty list, only shows a
                // toast and leaves the screen without a question.
                if (data.getResult().equals("0")) {
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mDetail = data;
                        mTixingBeanList.addAll(data.getDataList());
                        // For example, five questions set znum to 5 and the total label to "/5".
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
     * 判断重做的答案，显示正确答案、我的答案和讲解
     */
    private void panduanPx(String answer) {
        // Grades the current question by comparing the expected answer s with the answer passed
        // in, then shows the explanation and swaps sure1 for sure. For types other than "15", s
        // comes from mDetail.getAnswer(), and a null value becomes "". The parameter hides the
        // field, so the type "15" rebuild below does not change the field.
        ZuoyeTixingBean bean = mTixingBeanList.get(count);
        String s = mDetail.getAnswer() == null ? "" : mDetail.getAnswer();
        if (txtype.equals("15")) {
            s = "";
            answer = "";
            // Type "15" builds both sides from daan texts. Expected is every daan in LianxianList,
            // and actual is the daan of each matched item in the order the pairs were made.
            if (bean.getLianxianList() != null) {
                for (LianxianDaanBean daanBean : bean.getLianxianList()) {
                    s = s + " " + daanBean.getDaan();
                }
            }
            for (LianxianBean lianxianBean : mLianxianBeans) {
                // Searches the bean's full answer list, not mLianxianABeans, because lianxian
                // removed matched items from mLianxianABeans.
                for (LianxianABean aBean : bean.getLianxianAList()) {
                    if (aBean.getLianxianid().equals(lianxianBean.getAnswerid())) {
                        answer = answer + " " + aBean.getDaan();
                    }
                }
            }
        }
        mYipingjiaLl.setVisibility(View.VISIBLE);
        // Spaces are ignored in the comparison. For example, paixu's "often read " matches an
        // expected "often read".
        if (s.replace(" ", "").equals(answer.replace(" ", ""))) {
            mZhengque.setVisibility(View.VISIBLE);
            mCuowu.setVisibility(View.GONE);
        } else {
            mZhengque.setVisibility(View.GONE);
            mCuowu.setVisibility(View.VISIBLE);
        }
        // For type "7", the correct answer is an image url, so it is shown as a single image
        // instead of text.
        if (txtype.equals("7")) {
            mZhengqueGridview.setVisibility(View.VISIBLE);
            mZhengquedaan.setVisibility(View.GONE);
            List<String> mlist = new ArrayList<>();
            mlist.add(s);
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
            mZhengquedaan.setText(s);
        }
        if (txtype.equals("19")) {
            // Locks the picture choice and shows the user's image next to the correct one.
            Select = false;
            rl_figure.setVisibility(View.VISIBLE);
            Glide.with(getApplication()).load(myAnswer).apply(new RequestOptions().error(R.drawable.no_banner)).into(iv_my);
            Glide.with(getApplication()).load(s).apply(new RequestOptions().error(R.drawable.no_banner)).into(iv_answer);
        }
        // Shows the stored user answer from mDetail, not the answer given in this attempt.
        mWodedaan.setText(mDetail.getUseranswer());
        mJiangjie.setText(mDetail.getJiangjie());
        if (mDetail.getJiangjieurl() != null && !mDetail.getJiangjieurl().isEmpty()) {
            mShipinRl.setVisibility(View.VISIBLE);
        } else {
            mShipinRl.setVisibility(View.GONE);
        }
        // Swapping the buttons means the next tap moves on instead of grading again.
        mSure.setVisibility(View.VISIBLE);
        mSure1.setVisibility(View.GONE);
    }

    private void xuanciRecyc(List<String> list) {
        // Single-column list. A tap selects a row, sets type to "1", stores its index in mInts and
        // sets answer to that row's text.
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
        // Builds a fill-in question. rv_xuanci shows the slots in one row, with the span equal to
        // the slot count, and rv_xuanci1 shows the word bank in two columns. answer joins all slot
        // texts, so a "_" left in it means a blank is still empty.
        type="0";
        mIdFlowlayout.setVisibility(View.GONE);
        rv_xuanci.setVisibility(View.VISIBLE);
        rv_xuanci.setLayoutManager(new GridLayoutManager(this, list1.size()));

        // t ends as the index of the last "_" slot, or -1 if there is none, and is passed to the
        // slot adapter.
        int t=-1;
        for (int i = 0; i < list1.size(); i++) {
            String s = list1.get(i);
            // type was just set to "0", so every "_" index is collected. mInts was already cleared
            // by iniView.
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
                // Only blank positions in mInts can be emptied, and only after a word has been
                // placed. For example, tapping slot 1 of {0:c, 1:a, 2:t} sends "a" to the end of
                // the bank and leaves answer "c_t".
                if (type.equals("1")) {
                    for (int i = 0; i < mInts.size(); i++) {
                        int s1 = mInts.get(i);
                        if (s1 == position) {
                            String s2 = mMap.get(position);
                            if (!s2.equals("_")) {
                                list.add(s2);
                                mMap.put(position, "_");
                                // Slots and answer are rebuilt from mMap in index order, which
                                // works because the keys run from 0 to size-1.
                                int a = mMap.size();
                                list1.clear();
                                answer = "";
                                for (int j = 0; j < a; j++) {
                                    list1.add(mMap.get(j));
                                    answer = answer + mMap.get(j);
                                }
                                // New adapters are set instead of notifying the old ones, and the
                                // old ones still hold the same lists.
                                RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(CuotiTixingActivity.this, list1);
                                rv_xuanci.setAdapter(adapter0);
                                RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(CuotiTixingActivity.this, list);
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
        mXuanci1Listener = new RecyclerItemTouchListener(rv_xuanci1) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                type = "1";
                // Fills the first empty blank in mInts order. For example, slots [b, _, _, k] with
                // mInts [1, 2] become [b, o, _, k] after tapping "o", giving answer "bo_k". If no
                // blank is empty, nothing happens.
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
                        // The word is read from the bank before it is removed.
                        list.remove(position);
                        RecyclerViewXuanCiAdapter adapter0 = new RecyclerViewXuanCiAdapter(CuotiTixingActivity.this, list1);
                        rv_xuanci.setAdapter(adapter0);
                        RecyclerViewXuanCiAdapter1 adapter = new RecyclerViewXuanCiAdapter1(CuotiTixingActivity.this, list);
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
        // This local list hides the field, so each ordering question starts with an empty chosen
        // list.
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
                // A word sent back goes to the end of the bank, and answer is rebuilt from the
                // words that are still chosen.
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
     * Prepares the shared player for url without blocking. isBofang becomes "1" only when
     * onPrepared fires. time is a length in milliseconds that sets the time label and the SeekBar
     * maximum. A timer then copies the player position into the SeekBar every 50 ms.
     */
    private void iniYinpin(String url, String time) {
        mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset lets the reused player accept a new data source.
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
            // On failure, isBofang stays as it was, so after an iniView reset the play button only
            // shows a toast.
            e.printStackTrace();
        }
        isSeekBarChanging = false;
        if (time != null && !time.isEmpty()) {
            // For example, "65000" sets the label to "01:05" and the SeekBar maximum to 65000.
            mShijian.setText(formatTime((int) Long.parseLong(time)));
            mProgress.setMax((int) Long.parseLong(time));
        }
        // Cancels the previous timer so that only one timer polls the player.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread. Skipping the update while the user drags keeps
                // the thumb under the finger, and the catch absorbs errors from a released player.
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
                // Only drags made by the user seek and start playback. Progress set by the timer
                // is ignored here.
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
                // When playback ends, the bar goes back to zero and the play icon is restored.
                mProgress.setProgress(0);
                mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
                isSeekBarChanging = false;
            }
        });

    }

    private String formatTime(int length) {
        // Formats a length in milliseconds as minutes and seconds. A length of one hour or more
        // wraps around, so 3725000 ms shows as "02:05".
        Date date = new Date(length);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String totaltime = simpleDateFormat.format(date);
        return totaltime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling and frees the player when the screen is destroyed.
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
        // Playback does not resume on its own when the screen comes back. The icon is reset so the
        // user can start it again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mBofang.setImageDrawable(getResources().getDrawable(R.drawable.bofang02));
            isSeekBarChanging = false;
        }
    }


    private void lianxian(List<String> list) {
        // Builds a matching question. The tags show the answer items that are still unmatched.
        // Each tap pairs the tapped item with the prompt at lianxi, then moves on to the next
        // prompt's image or audio.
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
                // When type is "1", the tag at mInts.get(0) uses the item_buquandanci1 layout, and
                // every other tag uses item_buquandanci.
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
                // The ids are read before the removals. position indexes both list and
                // mLianxianABeans, and removing from both keeps them aligned.
                lianxianBean.setAnswerid(mLianxianABeans.get(position).getLianxianid());
                lianxianBean.setQuestionid(mLianxianQBeans.get(lianxi).getLianxianid());
                mLianxianBeans.add(lianxianBean);
                list.remove(position);
                mLianxianABeans.remove(position);
                mIdFlowlayout.onChanged();
                // For example, with prompts Q0, Q1 and Q2, the first tap pairs with Q0 and sets
                // lianxi to 1, which shows Q1.
                lianxi++;
                switch (lianxianType) {
                    case "1":
                        // After the last prompt, lianxi equals the prompt count and no new prompt
                        // is loaded.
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
        // Single-select image grid: a tap sets answer to the image url, and the select marker is
        // drawn only on the picked position.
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
                // Redraws every cell so the marker moves from the old pick to the new one.
                mAdapter.notifyDataSetChanged();
            }
        };
        mGridview.setAdapter(mAdapter);
    }


    private void FigureSelection(String title,List<String> list) {
        tv_figure.setText(title);

        // Two-column image grid. While Select is true, a tap stores the image url in both answer
        // and myAnswer and highlights that cell with setFlag.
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
                    myAnswer = list.get(i);
                    squareImageAdapter.setFlag(i);
                }
            }
        };
        rv_figure.addOnItemTouchListener(mFigureListener);
    }

}
