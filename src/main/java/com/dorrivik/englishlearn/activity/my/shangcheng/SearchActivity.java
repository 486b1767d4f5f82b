/*
 * Paged search results for goods whose name matches the "content" extra, shown in a two-column
 * grid. getGoodsListByName() requests pages of 10 using the shared page counter. Pull-to-refresh
 * resets page to 1 and replaces the list, while load-more advances page and appends. A later page
 * is appended only while it is within the server's reported total page count. Tapping an item
 * opens ShangchengDetailActivity with that item's id.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.GoodsBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.weight.lazy.GridSpacingItemDecoration;
import com.dorrivik.englishlearn.weight.refresh.NormalRefreshViewHolder;
import com.dorrivik.englishlearn.weight.refresh.RefreshLayout;

import java.util.List;

public class SearchActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate {

    private RefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private PresenterMy mPresenterMy;
    /**
     * 1-based page index sent as nowPage. Refresh resets it and load-more increments it before
     * each request.
     */
    private int page = 1;
    private CommonRecyclerAdapter<GoodsBean> mDingdanBeanRecyAdapter;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "搜索结果");
        mRefresh = (RefreshLayout) mFindViewUtils.findViewById(R.id.mRefresh);
        mRecyclerView = (RecyclerView) mFindViewUtils.findViewById(R.id.mRecyclerView);
        mPresenterMy = new PresenterMy();
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter starts with no data; the first page fills it through update().
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<GoodsBean>(getApplication(), null, R.layout.item_shangcehng) {
            @Override
            public void setViewData(VVholder holder, GoodsBean item) {
                holder.setText(item.getName(), R.id.name);

                // Type "1" shows the score and type "2" shows the cash price. Other types leave
                // the money view as it is.
                switch (item.getType()) {
                    case "1":
                        holder.setText(item.getScore() + "积分 ", R.id.money);
                        break;
                    case "2":
                        holder.setText("¥ " + item.getPrice(), R.id.money);
                        break;
                }
                ImageView imageView = (ImageView) holder.getView(R.id.image);
                Glide.with(getApplication()).load(item.getImage()).into(imageView);

            }

            @Override
            public void setListener(VVholder holder, View convertView) {
                // The whole row view R.id.ll is made clickable, and its taps are delivered to
                // onClickBack with the adapter position.
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {
                Intent intent = new Intent(getApplication(), ShangchengDetailActivity.class);
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);
            }
        };
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 2));
        // The span count of 2 matches the GridLayoutManager above; true also spaces the outer
        // edges.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                2, 20, true));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);
        mRefresh.setDelegate(this);
        mRefresh.setRefreshViewHolder(new NormalRefreshViewHolder(getApplication(), true));

        getGoodsListByName();
    }


    private void getGoodsListByName() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getGoodsListByName");
        mBaseReq.setNowPage(page + "");
        mBaseReq.setName(content);
        mBaseReq.setPageCount("10");
        mPresenterMy.getGoodsListByName(toJson(mBaseReq), new IViewSuccess<ApiResult<List<GoodsBean>>>() {
            @Override
            public void success(ApiResult<List<GoodsBean>> data) {
                hideWaitDialog();
                // Both spinners are stopped so that either a refresh or a load-more in progress
                // ends, whatever triggered this call.
                mRefresh.endRefreshing();
                mRefresh.endLoadingMore();
                if (data.getResult().equals("0")) {
                    // An empty page on any page number only shows a toast; the list is left as it
                    // was.
                    if (data.getDataList() == null || data.getDataList().isEmpty()) {
                        AppToast.showCenterText("没有搜到商品");
                    } else {
                        // Page 1 replaces the list. A later page is appended only if page is not
                        // past totalPage; otherwise page is stepped back. For example, totalPage
                        // "3" with page 4 sets page back to 3.
                        if (page == 1) {
                            mDingdanBeanRecyAdapter.update(data.getDataList());
                        } else if (Integer.parseInt(data.getTotalPage()) >= page
                                && data.getDataList() != null && !data.getDataList().isEmpty()) {
                            mDingdanBeanRecyAdapter.append(data.getDataList());
                        } else {
                            page--;
                        }
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }

            }
        });
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        page = 1;
        getGoodsListByName();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // The counter advances before the request; the success handler may roll it back.
        page++;
        getGoodsListByName();
        return false;
    }
}
