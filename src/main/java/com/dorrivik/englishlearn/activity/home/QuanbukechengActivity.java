/*
 * Lists all courses for one city page by page in a pull-to-refresh list. Pulling down resets page
 * to 1 and replaces the list; pulling up raises page and appends. Each load sends a
 * "getKeChengList" request with the city, page and page size. The shared page counter is stepped
 * back whenever a load adds nothing or fails, so the next pull-up asks for the same page again.
 * Tapping an item opens its detail by id.
 */
package com.dorrivik.englishlearn.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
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
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 全部课程
 */
public class QuanbukechengActivity extends BaseActivity {

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private SelectableAdapter<KechengBean> mAdapter;
    private PresenterHome mPresenterHome;
    private String city;
    /**
     * 1-based number of the page last requested; both refresh directions and the error paths
     * change it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanbukecheng);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "全部课程");
        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);
        mPresenterHome = new PresenterHome(new IView() {
            @Override
            public void start(String msg) {

            }

            @Override
            public void error(String msg) {
                // A failed request rolls back a page raised by pull-up. Both refresh indicators
                // are closed, since either direction may have started the request.
                if (page > 1) page--;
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
        //选择的城市优先
        String selectCity = PreferenceManager.getInstance().getSeletCity();
        // An empty chosen city falls back to the located one; only the located city is trimmed.
        city = selectCity.isEmpty() ? PreferenceManager.getInstance().getCity().trim() : selectCity;
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter starts with a null list; getKecheng below fills it.
        mAdapter = new SelectableAdapter<KechengBean>(this, null, R.layout.item_xuanke, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setViewData(ViewHolder holder, KechengBean item, int position) {
                holder.setText(item.getBanjiname(), R.id.title_tv);
                holder.setText(item.getTypename(), R.id.biaoqian_tv);
                // A null or empty date writes an empty string, so a reused row does not keep the
                // date of the row it showed before.
                if (item.getRiqi() != null && !item.getRiqi().isEmpty()) {
                    holder.setText(item.getRiqi(), R.id.weekTv);
                } else {
                    holder.setText("", R.id.weekTv);
                }
                holder.setText(item.getTime(), R.id.timeTv0);
                holder.setText(item.getAddress(), R.id.addressTv);
                holder.setText(item.getStarttime() + "-" + item.getEndtime(), R.id.timeTv);
                holder.setText("¥" + item.getPrice(), R.id.priceTv);
                List<LaoshiBean> mlist = item.getLaoshiList();
                // At most two teachers are shown. The first always goes in slot 1; the second goes
                // in slot d only when there are two or more.
                if (mlist != null && !mlist.isEmpty()) {
                    LinearLayout m = holder.getView(R.id.d);
                    ImageView icon1 = holder.getView(R.id.icon1);
                    ImageView icon2 = holder.getView(R.id.icon2);
                    holder.setText(mlist.get(0).getName(), R.id.name1);
                    Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                    if (mlist.size() == 1) {
                        m.setVisibility(View.GONE);
                    } else {
                        m.setVisibility(View.VISIBLE);
                        holder.setText(mlist.get(1).getName(), R.id.name2);
                        Glide.with(mContext).load(mlist.get(1).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon2);
                    }
                } else {
                    // With no teachers, the first slot's name is cleared and its Glide request
                    // cancelled, so a reused row shows no stale name or avatar.
                    ImageView icon1 = holder.getView(R.id.icon1);
                    holder.setText("", R.id.name1);
                    Glide.with(mContext).clear(icon1);
                    icon1.setImageDrawable(null);
                    LinearLayout m = holder.getView(R.id.d);
                    m.setVisibility(View.GONE);
                }
            }

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(QuanbukechengActivity.this, KechengDetailActivity.class);
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        mPullToRefreshListView.setScrollLoadEnabled(true);
        getKecheng();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // Resets to the first page so the result replaces the list instead of appending to
                // it.
                page = 1;
                getKecheng();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request; the response or error handler lowers it
                // again if nothing is added.
                page++;
                getKecheng();
            }
        });
    }

    /**
     * 获取课程
     */
    private void getKecheng() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getKeChengList");
        mBaseReq.setCity(city);
        // The page number is sent as a string, and the page size comes from UrlConstant.pageCount.
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount(UrlConstant.pageCount);
        mPresenterHome.getKeChengList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KechengBean>>>() {
            @Override
            public void success(ApiResult<List<KechengBean>> data) {
                // Both indicators are closed on every response, whatever its result.
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();
                if (data.getResult().equals("0")) {
                    // Page 1 replaces the list. A later page appends only if it is within
                    // totalPage and its list is non-empty. For example, with totalPage "3",
                    // pulling up to page 4 gives 3 >= 4 false, so page drops back to 3. totalPage
                    // must parse as an integer or parseInt throws.
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else if (Integer.parseInt(data.getTotalPage()) >= page && data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mAdapter.append(data.getDataList());
                    } else {
                        page--;
                    }
                } else {
                    // Page 1 is never lowered, so page stays at least 1.
                    if (page > 1) page--;
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
