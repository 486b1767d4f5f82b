/*
 * Builds the discussion tab: a pull-to-refresh list of forum posts under a header that holds an ad
 * banner, a scrolling notice marquee and a horizontal strip of post categories. initView sends
 * three requests for the banner, notices and categories. The category reply picks the first
 * category id and starts the first post load. Every post load goes through getDiscussList, which
 * reads the shared page and tyid fields when it builds its request, so each caller sets those
 * fields first. RxManager events named "discuss" and "city" let other screens reload the posts or
 * the banner.
 */
package com.dorrivik.englishlearn.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.activity.XieyiActivity;
import com.dorrivik.englishlearn.activity.discuss.DiscussDetailActivity;
import com.dorrivik.englishlearn.activity.discuss.FabuDiscussActivity;
import com.dorrivik.englishlearn.activity.discuss.GonggaoActivity;
import com.dorrivik.englishlearn.activity.discuss.MyDiscussActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.discuss.GonggaoBean;
import com.dorrivik.englishlearn.bean.discuss.TieziBean;
import com.dorrivik.englishlearn.bean.home.BannerBean;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterDiscuss;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.HorizontalListView;
import com.dorrivik.englishlearn.weight.MarqueeTextView;
import com.dorrivik.englishlearn.weight.MarqueeTextViewClickListener;
import com.dorrivik.englishlearn.weight.MyBannerLoader;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DiscussFragment extends BaseFragment {


    private PullToRefreshListView mPullToRefreshListView;
    private RelativeLayout mContainer;
    private ListView mListView;
    /**
     * Starts with a null list. The first page replaces its contents through update, and later
     * pages are added through append.
     */
    private SelectableAdapter<TieziBean> mAdapter;
    private ImageView yifabuImage;
    private ImageView fabuImage;
    private Banner mBanner;
    private MarqueeTextView marqueeTv;
    private PresenterHome mPresenterHome;
    private PresenterDiscuss mPresenterDiscuss;
    /**
     * Read once in initView. onClick treats an empty value as logged out and sends the user to the
     * login screen.
     */
    private String uid;
    private String city;
    private List<GonggaoBean> notices = new ArrayList<>();
    /**
     * Kept parallel to mBanList, so the image at index i belongs to the bean at index i. The
     * banner click handler relies on this to map a clicked position back to its BannerBean.
     */
    private List<String> mBannerList = new ArrayList<>();
    private List<BannerBean> mBanList = new ArrayList<>();
    private HorizontalListView mHorizontalListView;
    private SelectableAdapter<NianjiBean> mHAdapter;
    /**
     * The id of the selected category, sent as typeid with each post request. It stays empty until
     * the category list arrives.
     */
    private String tyid = "";
    /**
     * The 1-based page of the last post request. A pull-up raises it before loading, and
     * getDiscussList lowers it again when that page turns out to be empty.
     */
    private int page = 1;
    /**
     * Index of the highlighted category. It starts at 0, which matches getType choosing the first
     * category's id.
     */
    private int mPosition = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discuss, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        yifabuImage = (ImageView) mFindViewUtils.findViewById(R.id.yifabu_image);
        fabuImage = (ImageView) mFindViewUtils.findViewById(R.id.fabu_image);
        mPresenterHome = new PresenterHome();
        mPresenterDiscuss = new PresenterDiscuss();
        uid = PreferenceManager.getInstance().getUid();
        city = PreferenceManager.getInstance().getCity();
        getBanner();
        getGongGao();
        getType();
        mRxManager.on("discuss", new Action1<String>() {
            @Override
            public void call(String s) {
                // An event with a non-empty payload reloads the first page of the current
                // category. An empty payload is ignored.
                if(!s.isEmpty()){
                    page = 1;
                    getDiscussList();
                }
            }
        });
        mRxManager.on("city", new Action1<String>() {
            @Override
            public void call(String s) {
                // A non-empty city replaces the stored one and refetches the banner, because
                // getBanner sends the city with its request.
                if(!s.isEmpty()){
                    city = s;
                    getBanner();
                }
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // A click on the row's R.id.ll view reaches onClickBack, which opens the post detail
        // screen with that post's id.
        mAdapter = new SelectableAdapter<TieziBean>(getContext(), null, R.layout.item_discuss, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
             holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder, TieziBean item, int position) {
                holder.setText(item.getNickname(),R.id.name);
                holder.setText(item.getTitle(),R.id.content);
                holder.setText(item.getTime(),R.id.time);
                ImageView view = (ImageView) holder.getView(R.id.icon);
                // If the avatar fails to load, Glide falls back to the default drawable.
                Glide.with(getActivity()).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(view);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getContext(), DiscussDetailActivity.class);
                intent.putExtra("id",getItem(position).getId());
                startActivity(intent);
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require for header views.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_discuss, null);
        mListView.addHeaderView(view);
        initHeadView(view);
        // Requests the banner again now that mBanner exists, because initBanner in the reply uses
        // that view.
        getBanner();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);

        // Lets the list trigger onPullUpToRefresh when it is scrolled to the bottom, which is how
        // further pages load.
        mPullToRefreshListView.setScrollLoadEnabled(true);
    }

    private void initHeadView(View view) {
        mBanner = (Banner) view.findViewById(R.id.banner);
        mHorizontalListView = (HorizontalListView) view.findViewById(R.id.hlistview);
        mHAdapter = new SelectableAdapter<NianjiBean>(getContext(),
                null, R.layout.item_discuss_hlistview, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.rl);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void setViewData(ViewHolder holder, NianjiBean item, int position) {
                holder.setText(item.getName(), R.id.content);
                TextView textView = (TextView) holder.getView(R.id.content);
                // Draws the selected category larger on a green background. For example, with
                // mPosition 0 the first item is 15sp green and every other item is 13sp white.
                if (mPosition == position) {
                    textView.setTextSize(15);
                    textView.setBackgroundResource(R.drawable.text_angle_green);
                } else {
                    textView.setTextSize(13);
                    textView.setBackgroundResource(R.drawable.text_angle_white);
                }
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Tapping the category that is already selected does nothing. Any other tap stores
                // the new index and id, redraws the strip and reloads from page 1.
                if (mPosition != position) {
                    mPosition = position;
                    tyid = getItem(position).getId();
                    mHAdapter.notifyDataSetChanged();
                    page = 1;
                    getDiscussList();
                }
            }
        };
        mHorizontalListView.setAdapter(mHAdapter);
        marqueeTv = (MarqueeTextView) view.findViewById(R.id.marqueeTv);
    }

    @Override
    protected void setListener() {
        super.setListener();
       fabuImage.setOnClickListener(this);
       yifabuImage.setOnClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                setLastUpdateTime(R.id.listView);
                page = 1;
                getDiscussList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The increment happens before the reply arrives. getDiscussList rolls it back if
                // the new page has no posts.
                page++;
                getDiscussList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.fabu_image:
                // Both buttons require a non-empty uid and open the login screen otherwise.
                if(!uid.isEmpty()){
                    startActivity(FabuDiscussActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.yifabu_image:
                if(!uid.isEmpty()){
                    startActivity(MyDiscussActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    private void initMarquee(final List<GonggaoBean> gonggaoBeanList){
        // The click position indexes the same list the marquee was built from. The clicked
        // notice's content opens in GonggaoActivity.
        marqueeTv.setTextArraysAndClickListener(getActivity(), gonggaoBeanList, new MarqueeTextViewClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), GonggaoActivity.class);
                intent.putExtra("data", gonggaoBeanList.get(position).getContent());
                intent.putExtra("title","公告");
                startActivity(intent);
            }
        });

    }
    /**
     * Runs after each successful banner reply. It hands the freshly filled mBannerList to the
     * banner and restarts it.
     */
    private void initBanner() {
        mBanner.setImageLoader(new MyBannerLoader());
        //设置图片集合
        mBanner.setImages(mBannerList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i("AAA", "SADASDASD");
                // Type "1" opens the item's url in XieyiActivity, and type "2" opens the course
                // detail for its banjiid. Any other type does nothing.
                BannerBean bannerBean = mBanList.get(position);
                switch (bannerBean.getType()) {
                    case "1":
                        Intent intent = new Intent(getActivity(), XieyiActivity.class);
                        intent.putExtra("title", "活动");
                        intent.putExtra("url", bannerBean.getUrl());
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent2 = new Intent(getActivity(), KechengDetailActivity.class);
                        intent2.putExtra("id", bannerBean.getBanjiid());
                        startActivity(intent2);
                        break;
                }
            }
        });
        mBanner.start();
    }

    private void getBanner() {
        // Each request builds a new BaseReq in the shared mBaseReq field and serializes it right
        // away with toJson. Replacing the field later does not change a request that has already
        // been sent.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getAdList");
        mBaseReq.setType("3");
        mBaseReq.setCity(city);
        mBaseReq.setUid(uid);
        mPresenterHome.getAdList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BannerBean>>>() {
            @Override
            public void success(ApiResult<List<BannerBean>> data) {
                // Only a result of "0" with a non-empty list replaces the banner data. On any
                // other reply the previous images stay.
                if (data.getResult().equals("0") && data.getDataList() != null && data.getDataList().size() > 0) {
                    int num = data.getDataList().size();
                    mBanList.clear();
                    mBannerList.clear();
                    mBanList.addAll(data.getDataList());
                    // Copies the image addresses in the same order as mBanList so the two lists
                    // stay aligned by index.
                    for (int i = 0; i < num; i++) {
                        mBannerList.add(mBanList.get(i).getAdimage());
                    }
                    initBanner();
                }
            }
        });
    }

    private void getGongGao() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getGongGao");
        mPresenterDiscuss.getGongGao(toJson(mBaseReq), new IViewSuccess<ApiResult<List<GonggaoBean>>>() {
            @Override
            public void success(ApiResult<List<GonggaoBean>> data) {
                // The marquee is built only when at least one notice arrives.
                if (data.getResult().equals("0") && data.getDataList() != null
                        && !data.getDataList().isEmpty()) {
                    initMarquee(data.getDataList());
                }
            }
        });

    }

    private void getType() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getForumTypeList");
        mPresenterDiscuss.getForumTypeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                // The category strip is updated even when the list is empty. The post list then
                // loads with whatever tyid holds, which is the first category's id or an empty
                // string.
                if (data.getResult().equals("0") && data.getDataList() != null) {
                    mHAdapter.update(data.getDataList());
                    if (!data.getDataList().isEmpty()) {
                        tyid = data.getDataList().get(0).getId();
                    }
                    getDiscussList();
                }
            }
        });
    }

    private void getDiscussList(){
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getForumList");
        mBaseReq.setTypeid(tyid);
        // Pages are 1-based and hold 10 posts each.
        mBaseReq.setNowPage(page+"");
        mBaseReq.setPageCount("10");
        mPresenterDiscuss.getForumList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<TieziBean>>>() {
            @Override
            public void success(ApiResult<List<TieziBean>> data) {
                // Both refresh indicators are closed whichever gesture started the request, and on
                // failed replies too.
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();
                if(data.getResult().equals("0")){
                    // Page 1 always replaces the list. For a later page the posts are appended
                    // only if page does not exceed totalPage and the list is non-empty. Otherwise
                    // page is lowered again. For example, with totalPage "2", a pull-up to page 3
                    // drops back to 2, so the next pull-up asks for 3 again.
                    if(page  == 1){
                        mAdapter.update(data.getDataList());
                    }else {
                        if(Integer.parseInt(data.getTotalPage())>= page && data.getDataList() != null && !data.getDataList().isEmpty() ){
                            mAdapter.append(data.getDataList());
                        } else {
                            page--;
                        }
                    }
                }else {
                    // A non-zero result shows the server's note as a toast and leaves the list
                    // unchanged.
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

}
