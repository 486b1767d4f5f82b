/*
 * Shows one class by the id extra. It fetches the detail with a "getBanJiById" request and fills
 * the header, schedule, price, remaining quota and description from the result. It lists the
 * class's teachers both in two fixed slots and in a grid. The fetched bean is kept in
 * mKechengDetailBean and the teachers in mlist; the click handlers read both, so before the first
 * successful fetch they see null and an empty list. Sign-up opens the assessment screen first and
 * booking sends a "yuYueBanJi" request; either one sends a user with an empty uid to login
 * instead.
 */
package com.dorrivik.englishlearn.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.home.tixing.CepingTixingActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.KechengDetailBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 课程详情：预约、报名（先测评）
 */
public class KechengDetailActivity extends BaseActivity {

    @BindView(R.id.baoming_tv)
    TextView mBaomingTv;
    @BindView(R.id.yuyue_tv)
    TextView mYuyueTv;
    @BindView(R.id.tv_quota)
    TextView tv_quota;
    @BindView(R.id.bottom)
    LinearLayout mBottom;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.biaoqian_tv)
    TextView mBiaoqianTv;
    @BindView(R.id.biaoqian_rl)
    RelativeLayout mBiaoqianRl;
    @BindView(R.id.weekTv)
    TextView mWeekTv;
    @BindView(R.id.timeTv0)
    TextView mTimeTv0;
    @BindView(R.id.a)
    LinearLayout mA;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.b)
    LinearLayout mB;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.icon1)
    RoundImageView mIcon1;
    @BindView(R.id.name1)
    TextView mName1;
    @BindView(R.id.c)
    LinearLayout mC;
    @BindView(R.id.icon2)
    RoundImageView mIcon2;
    @BindView(R.id.name2)
    TextView mName2;
    @BindView(R.id.d)
    LinearLayout mD;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.dot)
    View mDot;
    @BindView(R.id.kemu_tv)
    TextView mKemuTv;
    @BindView(R.id.fenlei_tv)
    TextView mFenleiTv;
    @BindView(R.id.kechengjiehshaoContent_tv)
    TextView mKechengjiehshaoContentTv;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.sc)
    ScrollView mSc;
    /**
     * Shared by the click handlers and the grid callback; each use builds a fresh Intent before
     * starting it.
     */
    Intent intent;
    private String uid;
    private String id;
    private PresenterHome mPresenterHome;
    /**
     * Null until a fetch returns result "0"; the sign-up click checks it before reading the price.
     */
    private KechengDetailBean mKechengDetailBean;
    /**
     * Teachers of the current class: index 0 backs slot c and index 1 backs slot d, and the grid
     * adapter is built over this same list.
     */
    List<LaoshiBean> mlist = new ArrayList<>();
    private SelectableAdapter<LaoshiBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kecheng_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "课程详情");
        // Read once here; the empty-uid checks in the click handler use this copy, not a fresh
        // read.
        uid = PreferenceManager.getInstance().getUid();
        id = getIntent().getStringExtra("id");
        mPresenterHome = new PresenterHome();
        //报名成功后刷新名额
        mRxManager.on("xq", new Action1<String>() {
            @Override
            public void call(String s) {
                // Reloads the whole detail, not only the quota, so every field and the teacher
                // list are redrawn.
                getBanJiById();
            }
        });
        getBanJiById();
    }

    @OnClick({R.id.baoming_tv, R.id.yuyue_tv, R.id.c, R.id.d, R.id.kemu_tv, R.id.fenlei_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c:
                // Slot c stands for the first teacher; with no teachers loaded the click does
                // nothing.
                if (mlist.isEmpty()) {
                    break;
                }
                intent = new Intent(getApplication(), TeacherDetailActivity.class);
                intent.putExtra("id", mlist.get(0).getLaoshiid());
                startActivity(intent);
                break;
            case R.id.d:
                // Slot d needs a second teacher; with zero or one loaded the click is ignored,
                // matching init hiding d for a single teacher.
                if (mlist.size() < 2) {
                    break;
                }
                intent = new Intent(getApplication(), TeacherDetailActivity.class);
                intent.putExtra("id", mlist.get(1).getLaoshiid());
                startActivity(intent);
                break;
            // An empty uid means no logged-in user, so login comes first. A logged-in user also
            // needs the detail loaded, since the price sent as "money" comes from it.
            case R.id.baoming_tv:
                //报名前先测评
                if (uid.isEmpty()) {
                    startActivity(LoginActivity.class);
                } else if (mKechengDetailBean != null) {
                    intent = new Intent(getApplication(), CepingTixingActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("money", mKechengDetailBean.getPrice());
                    startActivity(intent);
                }
                break;
            case R.id.yuyue_tv:
                if (uid.isEmpty()) {
                    startActivity(LoginActivity.class);
                } else {
                    // Unlike sign-up, booking needs only the class id, so it does not wait for the
                    // detail to load.
                    yuYueBanJi();
                }
                break;
            // The two tabs switch between the description text and the teacher grid; the active
            // tab turns green and the other black_ziti.
            case R.id.kemu_tv:
                //课程介绍
                mKemuTv.setTextColor(getResources().getColor(R.color.green));
                mFenleiTv.setTextColor(getResources().getColor(R.color.black_ziti));
                mKechengjiehshaoContentTv.setVisibility(View.VISIBLE);
                mGridview.setVisibility(View.GONE);
                break;
            case R.id.fenlei_tv:
                //授课老师
                mKemuTv.setTextColor(getResources().getColor(R.color.black_ziti));
                mFenleiTv.setTextColor(getResources().getColor(R.color.green));
                mKechengjiehshaoContentTv.setVisibility(View.GONE);
                mGridview.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends both the class id and the user id; uid may be empty when no one is logged in. On "0"
     * the bean replaces the old one and the whole page is redrawn; otherwise only the note is
     * shown and the old data stays.
     */
    private void getBanJiById() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getBanJiById");
        mBaseReq.setId(id);
        mBaseReq.setUid(uid);
        mPresenterHome.getBanJiById(toJson(mBaseReq), new IViewSuccess<KechengDetailBean>() {
            @Override
            public void success(KechengDetailBean data) {
                if (data.getResult().equals("0")) {
                    mKechengDetailBean = data;
                    init();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    /**
     * Books the class with the class id set as banjiid rather than id. The server note is shown
     * whatever the result, and no page state changes.
     */
    private void yuYueBanJi() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("yuYueBanJi");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(id);
        mPresenterHome.yuYueBanJi(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                AppToast.showCenterText(data.getResultNote());
            }
        });
    }

    private void init() {
        mTitleTv.setText(mKechengDetailBean.getBanjiname());
        mBiaoqianTv.setText(mKechengDetailBean.getTypename());
        mWeekTv.setText(mKechengDetailBean.getRiqi());
        mTimeTv0.setText(mKechengDetailBean.getTime());
        mAddressTv.setText(mKechengDetailBean.getAddress());
        // Start and end are joined with a dash, for example "09:00" and "10:30" give
        // "09:00-10:30".
        mTimeTv.setText(mKechengDetailBean.getStarttime() + "-" + mKechengDetailBean.getEndtime());
        mPriceTv.setText("¥" + mKechengDetailBean.getPrice());
        tv_quota.setText("剩余名额：" + mKechengDetailBean.getQuota());
        mKechengjiehshaoContentTv.setText(mKechengDetailBean.getJieshao());
        // Clearing first keeps a reload from adding a second copy of the teachers to mlist.
        mlist.clear();
        if (mKechengDetailBean.getLaoshiList() != null) {
            mlist.addAll(mKechengDetailBean.getLaoshiList());
            // Only one or two teachers fill the fixed slots. With zero or three or more, neither
            // case runs, so slot d keeps its last visibility and the names keep their old text,
            // while the grid still shows every teacher.
            switch (mlist.size()) {
                case 1:
                    mD.setVisibility(View.GONE);
                    mName1.setText(mlist.get(0).getName());
                    // Glide shows the default avatar when the icon fails to load.
                    Glide.with(getApplication()).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon1);
                    break;
                case 2:
                    mD.setVisibility(View.VISIBLE);
                    mName1.setText(mlist.get(0).getName());
                    mName2.setText(mlist.get(1).getName());
                    Glide.with(getApplication()).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon1);
                    Glide.with(getApplication()).load(mlist.get(1).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon2);
                    break;
            }
        }
        // The grid adapter is rebuilt on each load rather than updated, so it wraps the current
        // mlist.
        iniLaoshi();
    }

    //授课老师
    private void iniLaoshi() {
        // Each item registers its ll view in setListener. onClickBack opens the teacher at the
        // given position through the same TeacherDetailActivity route as slots c and d.
        mAdapter = new SelectableAdapter<LaoshiBean>(getApplication(), mlist,
                R.layout.item_kecheng_laoshi, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder, LaoshiBean item, int position) {
                holder.setText(item.getName(), R.id.name);
                ImageView imageView = (ImageView) holder.getView(R.id.icon);
                Glide.with(getApplication()).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(imageView);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                intent = new Intent(getApplication(), TeacherDetailActivity.class);
                intent.putExtra("id", getItem(position).getLaoshiid());
                startActivity(intent);
            }
        };
        mGridview.setAdapter(mAdapter);
    }
}
