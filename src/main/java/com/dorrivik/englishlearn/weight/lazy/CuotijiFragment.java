/*
 * Shows one tag's paged list of NianjiBean items in a single-column RecyclerView, fetched with the
 * "getCuoTiList" command for the stored user id and banji id. Tapping a row opens
 * CuotiTixingActivity with that item's id. A load can start in four ways, and each one ends in
 * getZuoYeList: the page becoming visible (after a 500 ms delay), a "cuoti" event on mRxManager,
 * pull-to-refresh and load-more. The shared page field decides whether a response replaces the
 * rows or is appended to them. Views and the presenter are bound in onViewCreated and the adapter
 * in onActivityCreated, and getZuoYeList uses both.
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

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.banji.cuotiji.CuotiTixingActivity;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.refresh.NormalRefreshViewHolder;
import com.dorrivik.englishlearn.weight.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CuotijiFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    /**
     * Bound to the main looper, so pullData can hand work back to the UI thread after sleeping on
     * a background thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefresh;
    private List<String> mPhotos = new ArrayList<>();
    private CommonRecyclerAdapter<NianjiBean> mDingdanBeanRecyAdapter;
    private PresenterClass mPresenterClass;
    /**
     * The 1-based page number sent as nowPage. Refresh resets it to 1, load-more increments it,
     * and the response decrements it again when the server reports fewer pages.
     */
    private int page = 1;
    /**
     * Mirrors the rows given to the adapter: it is cleared and refilled for page 1 and extended
     * for later pages.
     */
    private List<NianjiBean> mList = new ArrayList<>();
    private String uid;
    private String banjiId;
    /**
     * The type tag sent with every request; pullData also posts it on the "ct" event.
     */
    private String mTagName;

    public CuotijiFragment() {

    }

    /**
     * The tag is stored in the arguments bundle as well as the field, because the framework
     * recreates fragments through the no-argument constructor and onCreate then reads the tag back
     * from the bundle.
     */
    public static CuotijiFragment getInstance(String sNumber) {
        CuotijiFragment sf = new CuotijiFragment();
        sf.mTagName = sNumber;
        Bundle args = new Bundle();
        args.putString("tagName", sNumber);
        sf.setArguments(args);
        return sf;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance built directly with the constructor has no arguments, so mTagName keeps its
        // current value.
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
        // uid and banjiId are read once per view creation, so a later change in preferences is not
        // seen until the view is created again.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();

        // Any "cuoti" event reloads from page 1, and the string it carries is ignored.
        mRxManager.on("cuoti", new Action1<String>() {
            @Override
            public void call(String s) {
                page = 1;
                getZuoYeList();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化适配器
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<NianjiBean>(getActivity(), null, R.layout.item_cuotiji) {
            @Override
            public void setViewData(VVholder holder, NianjiBean item) {
                holder.setText(item.getName(), R.id.content);
            }

            @Override
            public void setListener(VVholder holder, View convertView) {
                // Registers R.id.ll as the clickable area, so taps on it reach onClickBack.
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {
                Intent intent = new Intent(getActivity(), CuotiTixingActivity.class);
                // getItem(position) takes the id from the tapped row's bean and passes it as the
                // "id" extra.
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);
            }
        };
        // 初始化RecyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a plain one-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);

        // 设置下拉刷新上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        mRefresh.setDelegate(this);
        mRefresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));
    }

    /**
     * Sleeps 500 ms on a new thread, then posts the Rx event, the wait dialog and the request to
     * the main thread, because they touch views. If the thread is interrupted, the stack trace is
     * printed and nothing is loaded.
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
                            mRxManager.post("ct", mTagName);
                            showWaitDialog();
                            page = 1;
                            getZuoYeList();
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

        // Only a change to visible triggers a load, and every such change reloads page 1. Becoming
        // hidden only forwards the hint to super.
        if (isVisibleToUser) {
            pullData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        page = 1;
        getZuoYeList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // The page is incremented before the response arrives; getZuoYeList undoes it if the
        // server says that page does not exist.
        page++;
        getZuoYeList();
        return false;
    }

    private void getZuoYeList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCuoTiList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(mTagName);
        // The page is sent as a string: after two load-mores, nowPage is "3" with pageCount "10".
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterClass.getCuoTiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> dingdanBeanApiResult) {
                // Both indicators and the wait dialog are stopped before the result is checked, so
                // they also clear when the result is not "0".
                mRefresh.endLoadingMore();
                mRefresh.endRefreshing();
                hideWaitDialog();
                // Only result "0" changes the list; any other result leaves the rows as they were.
                if (dingdanBeanApiResult.getResult().equals("0")) {
                    // The update is skipped if a response arrives before onActivityCreated has
                    // built the adapter.
                    if (mDingdanBeanRecyAdapter != null) {
                        if (page == 1) {
                            mList.clear();

                            // A null or empty page 1 leaves mList empty, so the list is shown
                            // empty.
                            if (dingdanBeanApiResult.getDataList() != null && !dingdanBeanApiResult.getDataList().isEmpty()) {
                                mList.addAll(dingdanBeanApiResult.getDataList());
                            }
                            mDingdanBeanRecyAdapter.update(mList);
                        } else if (Integer.parseInt(dingdanBeanApiResult.getTotalPage()) >= page) {
                            if (dingdanBeanApiResult.getDataList() != null && !dingdanBeanApiResult.getDataList().isEmpty()) {
                                // New items go to both the adapter and mList so the two stay the
                                // same length.
                                mDingdanBeanRecyAdapter.append(dingdanBeanApiResult.getDataList());
                                mList.addAll(dingdanBeanApiResult.getDataList());
                            }

                        } else {
                            page--;
                        }
                    }
                }
            }
        });
    }
}
