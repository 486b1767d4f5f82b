/*
 * Shows the goods list for one type id in a two-column grid, fetched page by page with the
 * "getGoodsList" command. Each cell shows the name, a score or a price depending on the item type,
 * and an image; tapping a cell opens ShangchengDetailActivity with the goods id. Becoming visible
 * resets page to 1 and loads after a 500 ms delay, while pull-to-refresh and load-more call
 * getGoodsList directly. The shared page field decides whether a response replaces the adapter's
 * rows or is appended to them.
 */
package com.dorrivik.englishlearn.weight.lazy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengDetailActivity;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.mine.GoodsBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.refresh.NormalRefreshViewHolder;
import com.dorrivik.englishlearn.weight.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShangchengFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * Used by pullData to run the request on the main thread once the background delay ends.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefresh;
    private List<String> mPhotos = new ArrayList<>();
    private CommonRecyclerAdapter<GoodsBean> mDingdanBeanRecyAdapter;
    private PresenterMy mPresenterMy;
    private List<String> mList = new ArrayList<>();
    /**
     * The 1-based page sent as nowPage. It is reset on visibility and refresh, incremented on
     * load-more, and decremented when the server reports fewer pages.
     */
    private int page = 1;
    private String uid;
    private String mTagName;

    public ShangchengFragment() {

    }

    /**
     * The tag is stored both in the field and in the arguments bundle; onCreate restores the field
     * from the bundle after the framework recreates the fragment.
     */
    public static ShangchengFragment getInstance(String sNumber) {
        ShangchengFragment sf = new ShangchengFragment();
        sf.mTagName = sNumber;
        Bundle args = new Bundle();
        args.putString("tagName", sNumber);
        sf.setArguments(args);
        return sf;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mTagName keeps its current value.
        if (getArguments() != null) {
            mTagName = getArguments().getString("tagName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shangcheng, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh = (RefreshLayout) view.findViewById(R.id.mRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化适配器
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<GoodsBean>(getActivity(), null, R.layout.item_shangcehng) {
            @Override
            public void setViewData(VVholder holder, GoodsBean item) {

                holder.setText(item.getName(), R.id.name);
                // "1" shows the score with " 积分" and "2" shows the price after "¥ "; any other
                // type leaves R.id.money as this call found it.
                switch (item.getType()) {
                    case "1":
                        holder.setText(item.getScore() + " 积分", R.id.money);
                        break;
                    case "2":
                        holder.setText("¥ " + item.getPrice(), R.id.money);
                        break;
                }
                ImageView mImageview = (ImageView) holder.getView(R.id.image);

                // The image load is tied to the activity through Glide.with, and no_banner is
                // shown when it fails.
                Glide.with(getActivity()).load(item.getImage())
                        .apply(new RequestOptions().error(R.drawable.no_banner))
                        .into(mImageview);
            }

            @Override
            public void setListener(VVholder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {
                Intent intent = new Intent(getActivity(), ShangchengDetailActivity.class);
                // The detail screen is opened with the goods id of the tapped cell as the "id"
                // extra.
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);
            }
        };
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns: a full page of 10 goods fills five grid rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);
        // 设置下拉刷新上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        mRefresh.setDelegate(this);
        mRefresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sleeps 500 ms off the main thread, then posts getGoodsList back to it. An interrupt prints
     * the trace and skips the load.
     */
    private void pullData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getGoodsList();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            // The page is reset before the delay starts, so the delayed load fetches the first
            // page.
            page=1;
            pullData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        page = 1;
        getGoodsList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // The increment happens before the request; the response undoes it when the server reports
        // fewer pages.
        page++;
        getGoodsList();
        return false;
    }

    private void getGoodsList() {
        // The wait dialog opens only for later pages, while the response hides it for every page.
        if (page != 1) {
            showWaitDialog();
        }
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getGoodsList");
        // The tag is sent as typeid, and this request carries no uid.
        mBaseReq.setTypeid(mTagName);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterMy.getGoodsList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<GoodsBean>>>() {
            @Override
            public void success(ApiResult<List<GoodsBean>> dingdanBeanApiResult) {
                // The dialog and both refresh indicators are stopped before the result check, so a
                // result other than "0" still ends them.
                hideWaitDialog();
                mRefresh.endRefreshing();
                mRefresh.endLoadingMore();
                if (dingdanBeanApiResult.getResult().equals("0")) {
                    if (page == 1) {
                        // Page 1 replaces all cells with the returned list as received.
                        mDingdanBeanRecyAdapter.update( dingdanBeanApiResult.getDataList());
                    } else if (Integer.parseInt(dingdanBeanApiResult.getTotalPage()) >= page) {
                        if ( dingdanBeanApiResult.getDataList() != null&&!dingdanBeanApiResult.getDataList().isEmpty()) {
                            mDingdanBeanRecyAdapter.append( dingdanBeanApiResult.getDataList());
                        }
                    } else {
                        // Example: page 5 against totalPage "4" fails the 4 >= 5 check, so page
                        // returns to 4 and a later load-more asks for page 5 again.
                        page--;
                    }
                }
            }
        });
    }
}
