/*
 * Shows a pull-to-refresh list of reading items under a header that holds an ad banner and two
 * filter labels. initView loads the banner for the stored city and reloads it whenever a non-empty
 * "city" event arrives. setData builds the adapter, attaches the header and asks for page 1.
 * Tapping a filter label fetches its options, puts an entry with an empty id in front, and opens a
 * wheel dialog. Picking an option stores its id, resets page to 1 and reloads. The page counter
 * and the two filter ids are shared state that every list request reads.
 */
package com.dorrivik.englishlearn.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.XieyiActivity;
import com.dorrivik.englishlearn.activity.banji.jiaocai.BofangshipingActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.activity.home.huiben.HuibenActivity;
import com.dorrivik.englishlearn.activity.home.huiben.YinyueBofangActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.home.BannerBean;
import com.dorrivik.englishlearn.bean.home.DuwuBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.MyBannerLoader;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.englishlearn.weight.wheel.DateChooseWheelViewDialog2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @ 功能描述: 阅读
 */

public class DuwuFragment extends BaseFragment {
    private PresenterHome mPresenterHome;
    private PullToRefreshListView mPullToRefreshListView;
    private SelectableAdapter<DuwuBean> mAdapter;
    private ListView mListView;
    private List<String> mList = new ArrayList<>();
    private Banner mBanner;
    private List<String> mBannerList = new ArrayList<>();
    private List<BannerBean> mBanList = new ArrayList<>();
    private int page = 1;
    private TextView mKemuTv, mFenleiTv;
    private String uid, city;
    private String kemuId = "";
    private String mFeileiId = "";
    private PopupWindow mWindow;
    private ListView mPopListView;
    private SelectableAdapter<NianjiBean> mPopAdapter;
    private int mPositionL = 0;
    private int mPositionR = 0;
    private String type = "0";
    private RelativeLayout mRelativeLayout;
    private List<NianjiBean> mKemuList = new ArrayList<>();
    private List<NianjiBean> mFenleiList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_duwu, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        // Only error does work: it hides the wait dialog and both refresh indicators so a failed
        // request leaves no spinner running. The other callbacks are left empty.
        mPresenterHome = new PresenterHome(new IView() {
            @Override
            public void start(String msg) {

            }

            @Override
            public void error(String msg) {
                hideWaitDialog();
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void onActComplete() {

            }
        });
        // uid is read once here. city can change later through the "city" event below, and
        // getBanner sends whatever value city holds at that moment.
        uid = PreferenceManager.getInstance().getUid();
        city = PreferenceManager.getInstance().getCity();
        getBanner();
        mRxManager.on("city", new Action1<String>() {
            @Override
            public void call(String s) {
                // An empty city string is ignored, so the banner keeps its current city and is not
                // requested again.
                if (!s.isEmpty()) {
                    city = s;
                    getBanner();
                }
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // Rows are bound from DuwuBean and opened through a click on R.id.ll. The adapter starts
        // with no data; getZaixianDuwu fills it with update or append.
        mAdapter = new SelectableAdapter<DuwuBean>(getActivity(), null, R.layout.item_duwu, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setViewData(ViewHolder holder, DuwuBean item, int position) {
                holder.setText(item.getName(), R.id.title);
                ImageView imageView = (ImageView) holder.getView(R.id.icon);
                ImageView imageView1 = (ImageView) holder.getView(R.id.image);
                Glide.with(getActivity()).load(item.getImage()).into(imageView1);
                // The status string only chooses the small type icon. A status other than "1", "2"
                // or "3" leaves the icon as it is.
                switch (item.getStatus()) {
                    case "1":
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.shipin));
                        break;
                    case "2":
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.yinpin));
                        break;
                    case "3":
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.huiben01));
                        break;

                }

            }

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);

            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // The target screen depends on the same status as the icon. Each target gets its
                // own set of extras: "1" gets name, url and image; "2" gets url, name, tupian and
                // time; "3" gets id and name.
                switch (getItem(position).getStatus()) {
                    case "1":
                        Log.e("视频读物", new Gson().toJson(getItem(position)));
                        Intent intent1 = new Intent(getActivity(), BofangshipingActivity.class);
                        intent1.putExtra("name", getItem(position).getName());
                        intent1.putExtra("url", getItem(position).getUrl());
                        intent1.putExtra("image", getItem(position).getImage());
                        startActivity(intent1);
                        break;
                    case "2":
                        String url = getItem(position).getUrl();
                        Intent mediaIntent = new Intent(getActivity(), YinyueBofangActivity.class);
                        mediaIntent.putExtra("url", url);
                        mediaIntent.putExtra("name", getItem(position).getName());
                        mediaIntent.putExtra("tupian", getItem(position).getImage());
                        // The player always receives a "time" extra. A null time is sent as "0".
                        if (getItem(position).getTime() != null) {
                            mediaIntent.putExtra("time", getItem(position).getTime());
                        } else {
                            mediaIntent.putExtra("time", "0");
                        }
                        startActivity(mediaIntent);
                        break;
                    case "3":
                        Intent intent = new Intent(getActivity(), HuibenActivity.class);
                        intent.putExtra("id", getItem(position).getId());
                        intent.putExtra("name", getItem(position).getName());
                        startActivity(intent);
                        break;
                }
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        // The header holds the banner, the two filter labels and a layout. initHeadView must run
        // here because setListener and initBanner use the views it looks up.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_duwu_headview, null);
        // The header is added before setAdapter because older ListView versions do not allow
        // header views to be added after an adapter is set.
        mListView.addHeaderView(view);
        initHeadView(view);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        mPullToRefreshListView.setScrollLoadEnabled(true);
        // The first request uses page 1 and empty filter ids, so it loads the list without
        // filters.
        getZaixianDuwu();
    }

    @Override
    protected void setListener() {
        // mKemuTv and mFenleiTv are only assigned in initHeadView, which setData calls. This
        // method therefore needs setData to have run first.
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // A pull-down always starts again at page 1. The success handler then replaces the
                // adapter data instead of appending to it.
                page = 1;
                getZaixianDuwu();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is raised before the request is sent. getZaixianDuwu lowers it again if
                // that page brings no rows.
                page++;
                getZaixianDuwu();
            }
        });
        mKemuTv.setOnClickListener(this);
        mFenleiTv.setOnClickListener(this);
    }

    //头布局
    private void initHeadView(View view) {
        mBanner = (Banner) view.findViewById(R.id.banner);
        mKemuTv = (TextView) view.findViewById(R.id.kemu_tv);
        mFenleiTv = (TextView) view.findViewById(R.id.fenlei_tv);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.a);
    }

    /**
     * mBannerList and mBanList are kept in the same order, so a click position from the banner
     * indexes straight into mBanList. Each successful banner load calls this again, which resets
     * the loader, the images and the listener before start.
     */
    private void initBanner() {
        mBanner.setImageLoader(new MyBannerLoader());
        mBanner.setImages(mBannerList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = mBanList.get(position);
                // Type "1" opens XieyiActivity with the ad's url. Type "2" opens
                // KechengDetailActivity with banjiid as "id". Any other type does nothing when
                // clicked.
                switch (bannerBean.getType()) {
                    case "1"://链接
                        Intent intent1 = new Intent(getActivity(), XieyiActivity.class);
                        intent1.putExtra("title", "活动");
                        intent1.putExtra("url", bannerBean.getUrl());
                        startActivity(intent1);
                        break;
                    case "2":
                        Intent intent = new Intent(getActivity(), KechengDetailActivity.class);
                        intent.putExtra("id", bannerBean.getBanjiid());
                        startActivity(intent);
                        break;
                }
            }
        });
        mBanner.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fenlei_tv:
                getFenleiType();
                break;
            case R.id.kemu_tv:
                getKemuType();
                break;
        }
    }

    private void getBanner() {
        // mBaseReq is replaced with a new request object on every call. It is turned into JSON
        // before the call is made, so a later request that replaces it does not change one already
        // sent.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getAdList");
        mBaseReq.setType("2");
        mBaseReq.setCity(city);
        mBaseReq.setUid(uid);
        mPresenterHome.getAdList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BannerBean>>>() {
            @Override
            public void success(ApiResult<List<BannerBean>> data) {
                // Only result "0" counts as success. A null or empty list leaves the previous
                // banner and both lists as they were.
                if (data.getResult().equals("0")) {
                    if (data.getDataList() != null && data.getDataList().size() > 0) {
                        mBannerList.clear();
                        mBanList.clear();
                        // The loop copies each ad's image address into mBannerList at the same
                        // index as its bean in mBanList. For example, three ads give images 0..2
                        // that match beans 0..2.
                        int num = data.getDataList().size();
                        mBanList.addAll(data.getDataList());
                        for (int i = 0; i < num; i++) {
                            mBannerList.add(mBanList.get(i).getAdimage());
                        }
                        initBanner();
                    }
                }
            }
        });
    }

    /**
     * 科目
     */
    private void getKemuType() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getKeMuList");
        mPresenterHome.getKeMuList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                hideWaitDialog();
                // With or without server data, the list shown starts with an entry whose id is "".
                // Choosing that entry sends an empty kemuid, the same as the unfiltered first
                // load.
                if (data.getResult().equals("0")) {
                    if (data.getDataList() != null) {
                        mKemuList.clear();
                        NianjiBean nianjiBean = new NianjiBean();
                        nianjiBean.setName("全部科目");
                        nianjiBean.setId("");
                        mKemuList.add(nianjiBean);
                        mKemuList.addAll(data.getDataList());
                        show("科目", mKemuList);
                    } else {
                        mKemuList.clear();
                        NianjiBean nianjiBean = new NianjiBean();
                        nianjiBean.setName("全部科目");
                        nianjiBean.setId("");
                        mKemuList.add(nianjiBean);
                        show("科目", mKemuList);
                    }
                } else {
                    // When the result is not "0", the wait dialog is still hidden and only a toast
                    // is shown; no dialog opens.
                    AppToast.showCenterText("获取科目失败");
                }
            }
        });
    }

    /**
     * 分类
     */
    private void getFenleiType() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getDuWuTypeList");
        // This reuses getKeMuList. Only the cmd differs, so the reply is parsed into the same
        // NianjiBean list type as the subject list.
        mPresenterHome.getKeMuList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // Unlike the subject list, an empty list is sent to the else branch here. Both
                    // paths end with the "all" entry with id "" at index 0.
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mFenleiList.clear();
                        NianjiBean nianjiBean = new NianjiBean();
                        nianjiBean.setName("全部分类");
                        nianjiBean.setId("");
                        mFenleiList.add(nianjiBean);
                        mFenleiList.addAll(data.getDataList());
                        show("分类", mFenleiList);
                    } else {
                        mFenleiList.clear();
                        NianjiBean nianjiBean = new NianjiBean();
                        nianjiBean.setName("全部分类");
                        nianjiBean.setId("");
                        mFenleiList.add(nianjiBean);
                        show("分类", mFenleiList);
                    }
                } else {
                    AppToast.showCenterText("获取分类失败");
                }
            }
        });
    }


    /**
     * 线上读物
     */
    private void getZaixianDuwu() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getDuWuList");
        // Both filter ids are sent on every page request. Rows appended by a pull-up therefore
        // always match the filters shown in the labels.
        mBaseReq.setTypeid(mFeileiId);
        mBaseReq.setKemuid(kemuId);
        // Pages are numbered from 1 and hold up to 10 rows each.
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterHome.getDuWuList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<DuwuBean>>>() {
            @Override
            public void success(ApiResult<List<DuwuBean>> data) {
                // Both refresh indicators are closed whatever the result, so the pull that started
                // this request always finishes.
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();
                if (data.getResult().equals("0")) {
                    // On page 1 the adapter data is replaced with whatever list came back, even
                    // null or empty, so an old filtered list does not stay on screen.
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else if (Integer.parseInt(data.getTotalPage()) >= page && data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mAdapter.append(data.getDataList());
                    } else {
                        // Lowering page here undoes the increment made in onPullUpToRefresh. In
                        // the example above page goes from 3 back to 2, so the next pull-up asks
                        // for page 3 again.
                        page--;
                    }
                }
            }
        });
    }

    List<NianjiBean> wightList = new ArrayList<>();


    /**
     * 筛选
     */
    private void show(String type, List<NianjiBean> list) {
        // The type parameter hides the field of the same name, so the switch below compares
        // against "科目" or "分类" as passed in by the caller. The callback gives back the picked
        // entry's text, which becomes the label, and its id, which becomes the filter.
        DateChooseWheelViewDialog2 endDateChooseDialog = new DateChooseWheelViewDialog2(getActivity(), new DateChooseWheelViewDialog2.DateChooseInterface() {
            @Override
            public void getDateTime(String time, String id) {
                switch (type) {
                    case "科目":
                        mKemuTv.setText(time);
                        kemuId = id;
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // the bounds are set to its minimum size first. This differs from
                        // setCompoundDrawablesWithIntrinsicBounds.
                        Drawable drawable = getResources().getDrawable(R.drawable.xialas);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }
                        mKemuTv.setCompoundDrawables(null, null, drawable, null);
                        // A new filter always restarts paging at 1, so the list is replaced and
                        // not appended to.
                        page = 1;
                        getZaixianDuwu();
                        break;
                    case "分类":
                        mFenleiTv.setText(time);
                        mFeileiId = id;
                        Drawable drawable1 = getResources().getDrawable(R.drawable.xialas);
                        if (drawable1 != null) {
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        }
                        mFenleiTv.setCompoundDrawables(null, null, drawable1, null);
                        page = 1;
                        getZaixianDuwu();
                        break;

                }
            }
        }, list);
        // The same dialog is used for both filters. Its title is built from the type passed in.
        endDateChooseDialog.setDateDialogTitle("选择" + type);
        endDateChooseDialog.showDateChooseDialog();
    }

}
