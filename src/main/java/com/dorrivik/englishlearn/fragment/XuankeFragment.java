/*
 * Shows a course-selection screen: a pull-to-refresh list of class entries, with a header holding
 * an ad banner and an all-classes link. initView builds the presenter, reads the saved uid and
 * city, and requests banner ads. setData requests the first page of classes, builds the row
 * adapter and attaches the header, and setListener wires refresh gestures and the header link.
 * Both request methods read the shared city and page fields and reuse the mBaseReq field, and a
 * "city" event on mRxManager resets page to 1 and reloads both. Banner results fill two parallel
 * lists, image addresses and beans, whose indexes match banner click positions.
 */
package com.dorrivik.englishlearn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.XieyiActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.home.BannerBean;
import com.dorrivik.englishlearn.bean.home.KechengBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.UrlConstant;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IView;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.MyBannerLoader;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class XuankeFragment extends BaseFragment {

    private ListView mListView;
    private PullToRefreshListView mPullToRefreshListView;
    private TextView mAllClassTv;

    private SelectableAdapter<KechengBean> mAdapter;
    private Banner mBanner;

    private List<String> mList = new ArrayList<>();
    /**
     * Image addresses handed to the banner. Entry i is taken from mBanList entry i, so both lists
     * are cleared and refilled together.
     */
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Keeps the full banner beans so a click position can look up the type, class id or url.
     */
    private List<BannerBean> mBanList = new ArrayList<>();
    private PresenterHome mPresenterHome;
    private String uid;
    private String city;
    /**
     * The page is 1-based and sent as nowPage. getTuiJian replaces the list when it is 1 and
     * appends otherwise.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xuanke, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        // Only the error callback acts, and it closes both refresh indicators so the list does not
        // stay in a loading state after a failed request.
        mPresenterHome = new PresenterHome(new IView() {
            @Override
            public void start(String msg) {

            }

            @Override
            public void error(String msg) {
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
        uid = PreferenceManager.getInstance().getUid();
        // Surrounding whitespace is trimmed before the city goes into requests.
        city = PreferenceManager.getInstance().getCity().trim();

        getBanner();
        // An empty event string is ignored. Any other value becomes the new city, resets paging
        // and reloads both the banner and the class list.
        mRxManager.on("city", new Action1<String>() {
            @Override
            public void call(String s) {
                if (!s.isEmpty()) {
                    city = s;
                    page = 1;
                    getBanner();
                    getTuiJian();
                }
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // The response callback uses mAdapter, which is assigned just below.
        getTuiJian();
        // The adapter starts with no data, uses single-selection mode and binds item_xuanke rows.
        mAdapter = new SelectableAdapter<KechengBean>(getActivity(), null, R.layout.item_xuanke, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setViewData(ViewHolder holder, KechengBean item, int position) {
                holder.setText(item.getBanjiname(), R.id.title_tv);
                holder.setText(item.getTypename(), R.id.biaoqian_tv);
                // A null or empty date writes an empty string, so a recycled row does not keep a
                // previous item's date.
                if (item.getRiqi() != null && !item.getRiqi().isEmpty()) {
                    holder.setText(item.getRiqi(), R.id.weekTv);
                } else {
                    holder.setText("", R.id.weekTv);
                }
                holder.setText(item.getTime(), R.id.timeTv0);
                holder.setText(item.getAddress(), R.id.addressTv);
                // Start and end are joined with a dash, so "09:00" and "10:30" show as
                // "09:00-10:30".
                holder.setText(item.getStarttime() + "-" + item.getEndtime(), R.id.timeTv);
                holder.setText("¥" + item.getPrice(), R.id.priceTv);
                List<LaoshiBean> mlist = new ArrayList<>();
                if (item.getLaoshiList() != null && !item.getLaoshiList().isEmpty()) {
                    mlist.addAll(item.getLaoshiList());
                    int num = mlist.size();
                    LinearLayout m = holder.getView(R.id.d);
                    ImageView icon1 = holder.getView(R.id.icon1);
                    ImageView icon2 = holder.getView(R.id.icon2);
                    // With one teacher the second-teacher layout d is hidden. With two or more it
                    // is shown, and only the first two teachers are displayed.
                    switch (num) {
                        case 1:
                            m.setVisibility(View.GONE);
                            holder.setText(mlist.get(0).getName(), R.id.name1);
                            // When the image fails to load, Glide shows the default avatar
                            // drawable instead.
                            Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                            break;
                        default:
                            m.setVisibility(View.VISIBLE);
                            holder.setText(mlist.get(0).getName(), R.id.name1);
                            Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                            holder.setText(mlist.get(1).getName(), R.id.name2);
                            Glide.with(mContext).load(mlist.get(1).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon2);
                            break;
                    }
                } else {
                    // With no teachers, the first name is blanked, any Glide request on icon1 is
                    // cleared and d is hidden, so a reused row does not show an earlier teacher.
                    ImageView icon1 = holder.getView(R.id.icon1);
                    holder.setText("", R.id.name1);
                    Glide.with(mContext).clear(icon1);
                    holder.getView(R.id.d).setVisibility(View.GONE);
                }
            }

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                // Only the ll view is registered, and its clicks arrive in onClickBack with the
                // row position.
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getActivity(), KechengDetailActivity.class);
                // Opens the class detail screen and passes the clicked item's id under the "id"
                // key.
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_xuanke_headview, null);
        // The header is added before setAdapter, the order ListView has long required for header
        // views.
        mListView.addHeaderView(view);
        // setListener dereferences mAllClassTv, so it needs this lookup to have run first.
        initHeadView(view);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        mPullToRefreshListView.setScrollLoadEnabled(true);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Records the refresh time, goes back to page 1 and reloads the first page.
                setLastUpdateTime(R.id.listView);
                page = 1;
                getTuiJian();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up closes both indicators without changing the page or sending a request.
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();
            }
        });
        mAllClassTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(QuanbukechengActivity.class);
            }
        });
    }

    private void initHeadView(View view) {
        // Looks up the views inside the inflated header, not in the fragment's root layout.
        mBanner = (Banner) view.findViewById(R.id.banner);
        mAllClassTv = (TextView) view.findViewById(R.id.allClassTv);
    }

    //初始化轮播图
    private void initBanner() {
        // The loader, images and click listener are set again on each call. initBanner runs after
        // every non-empty banner response.
        mBanner.setImageLoader(new MyBannerLoader());
        //设置图片集合
        mBanner.setImages(mBannerList);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The position indexes mBanList, which is in the same order as the image list.
                BannerBean bannerBean = mBanList.get(position);

                // Type "2" opens the class detail with banjiid. Type "1" opens XieyiActivity with
                // a fixed title and the ad url. Any other type does nothing.
                switch (bannerBean.getType()) {
                    case "2":
                        Intent intent = new Intent(getActivity(), KechengDetailActivity.class);
                        intent.putExtra("id", bannerBean.getBanjiid());
                        startActivity(intent);
                        break;
                    case "1":
                        Intent intent1 = new Intent(getActivity(), XieyiActivity.class);
                        intent1.putExtra("title", "活动");
                        intent1.putExtra("url", bannerBean.getUrl());
                        startActivity(intent1);
                        break;

                }

            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

    }

    /**
     * 获取banner列表
     */
    private void getBanner() {
        // A fresh request object replaces the shared mBaseReq field, which getTuiJian also
        // overwrites.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getAdList");
        mBaseReq.setType("1");
        mBaseReq.setCity(city);
        mBaseReq.setUid(uid);
        mPresenterHome.getAdList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<BannerBean>>>() {
            @Override
            public void success(ApiResult<List<BannerBean>> data) {

                // Only result "0" is acted on. Other results, or a null or empty list, leave the
                // current banner unchanged without any message.
                if (data.getResult().equals("0")) {

                    if (data.getDataList() != null && data.getDataList().size() > 0) {
                        int num = data.getDataList().size();

                        mBannerList.clear();
                        mBanList.clear();
                        mBanList.addAll(data.getDataList());
                        // Three ads yield three image addresses in the same order as the beans.
                        for (int i = 0; i < num; i++) {
                            mBannerList.add(mBanList.get(i).getAdimage());
                        }
                        initBanner();
                    }

                }
            }
        });
    }

    private void getTuiJian() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getBanJiList");
        mBaseReq.setCity(city);
        mBaseReq.setNowPage(page + "");
        Log.i("AAA", page + "------");
        // The page size comes from UrlConstant.pageCount.
        mBaseReq.setPageCount(UrlConstant.pageCount);
        mPresenterHome.getBanJiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KechengBean>>>() {
            @Override
            public void success(ApiResult<List<KechengBean>> data) {
                // Both indicators are closed before the result is checked, so they stop on every
                // response, whether it succeeds or not.
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();

                if (data.getResult().equals("0")) {
                    // Page 1 replaces the adapter data. Later pages are appended only when
                    // totalPage is at least page and the list is non-empty, so totalPage "3" with
                    // page 4 appends nothing. Integer.parseInt throws on a non-numeric totalPage.
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else {
                        if (Integer.parseInt(data.getTotalPage()) >= page) {
                            if (data.getDataList() == null || data.getDataList().isEmpty()) {
                            } else {
                                mAdapter.append(data.getDataList());
                            }
                        } else {
                            mPullToRefreshListView.onPullUpRefreshComplete();
                        }
                    }
                } else {
                    // For any result other than "0", the server's resultNote is shown as a
                    // centered toast.
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
