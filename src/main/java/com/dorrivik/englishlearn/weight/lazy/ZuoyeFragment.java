/*
 * Shows a paged, one-column list of ZuoyeBean names and times for the stored uid, banjiId and this
 * fragment's tag, ten items per request. The page field drives paging. Becoming visible,
 * pull-to-refresh and a non-empty "zouye" event reset it to 1 and replace the list, while
 * load-more increments it and appends. When a later page is beyond the server's total page count,
 * page is stepped back so the next load-more requests that page again. The fragment registers
 * itself as its RefreshLayout's delegate in onActivityCreated. A tap opens one of three
 * activities, chosen by the tag.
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
import com.dorrivik.englishlearn.activity.banji.zuoye.ZuoyeTixingWeiTijiaoActivity;
import com.dorrivik.englishlearn.activity.banji.zuoye.ZuoyeTixingitijaoActivity;
import com.dorrivik.englishlearn.activity.banji.zuoye.ZuoyeTixingitijaoYipingjiaActivity;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.banji.ZuoyeBean;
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

public class ZuoyeFragment extends BaseFragment implements RefreshLayout.RefreshLayoutDelegate {

    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private String mTagName;

    private List<String> mPhotos = new ArrayList<>();

    private int page = 1;

    private List<String> mList = new ArrayList<>();

    private Intent mIntent;

    private RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<ZuoyeBean> mDingdanBeanRecyAdapter;

    private RefreshLayout mRefresh;

    private PresenterClass mPresenterClass;

    private String uid;

    private String banjiId;


    /**
     * Puts the tag in both the field and the arguments bundle, so onCreate can restore it when the
     * system recreates the fragment.
     */
    public static ZuoyeFragment getInstance(String mTagName) {
        ZuoyeFragment subFragment = new ZuoyeFragment();
        subFragment.mTagName = mTagName;
        Bundle args = new Bundle();
        args.putString("tagName", mTagName);
        subFragment.setArguments(args);
        return subFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTagName = getArguments().getString("tagName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shangcheng, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh = (RefreshLayout) view.findViewById(R.id.mRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);

        // Read once per view creation and reused by every page request.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();

        mPresenterClass = new PresenterClass();
        // Any non-empty payload reloads from page 1, whatever this fragment's tag is.
        mRxManager.on("zouye", new Action1<String>() {
            @Override
            public void call(String s) {
                if(!s.isEmpty()){
                    page = 1;
                    getZuoYeList();
                }

            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets no list here; rows appear only after the first page-1 response calls
        // update.
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<ZuoyeBean>(getActivity(), null,
                R.layout.item_zuoye) {
            @Override
            public void setViewData(VVholder holder, ZuoyeBean item) {
                holder.setText(item.getName(), R.id.content);
                holder.setText(item.getTime(), R.id.time);
            }

            @Override
            public void setListener(VVholder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {
                // The target depends on the fragment's tag, not the item: "1", "2" and "3" each
                // open a different activity with the item id as "id", and any other tag ignores
                // taps. mIntent is reused across taps.
                switch (mTagName) {
                    case "1":
                        mIntent = new Intent(getActivity(), ZuoyeTixingWeiTijiaoActivity.class);
                        mIntent.putExtra("id", getItem(position).getId());
                        startActivity(mIntent);
                        break;
                    case "2":
                        mIntent = new Intent(getActivity(), ZuoyeTixingitijaoActivity.class);
                        mIntent.putExtra("id", getItem(position).getId());
                        startActivity(mIntent);
                        break;
                    case "3":
                        mIntent = new Intent(getActivity(), ZuoyeTixingitijaoYipingjiaActivity.class);
                        mIntent.putExtra("id", getItem(position).getId());
                        startActivity(mIntent);
                        break;
                }
            }
        };
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);

        // Makes pull-to-refresh and load-more call the two delegate methods at the end of this
        // class.
        mRefresh.setDelegate(this);
        mRefresh.setRefreshViewHolder(new NormalRefreshViewHolder(getActivity(), true));

    }

    /**
     * Waits 500 ms off the main thread, then resets to page 1 and shows the wait dialog on the
     * main looper; the dialog is hidden in the success callback of getZuoYeList. If the sleep is
     * interrupted, nothing loads.
     */
    private void pullData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    mUIHandler.post(new Runnable() {
                        public void run() {
                            page = 1;
                            showWaitDialog();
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
        if (isVisibleToUser) {
            pullData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends the tag as "type", the page number as a string, and a fixed page size of "10";
     * mBaseReq is an inherited field overwritten on each call.
     */
    private void getZuoYeList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getZuoYeList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(mTagName);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterClass.getZuoYeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ZuoyeBean>>>() {
            @Override
            public void success(ApiResult<List<ZuoyeBean>> data) {
                // Both refresh indicators and the wait dialog are ended before the result is
                // checked, so a failed result also stops them.
                mRefresh.endLoadingMore();
                mRefresh.endRefreshing();
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // A response that arrives before the adapter exists is dropped, and page keeps
                    // its value.
                    if (mDingdanBeanRecyAdapter != null) {
                        // Page 1 replaces the rows. For later pages, with totalPage "3", requests
                        // for pages 2 and 3 append, while a request for page 4 sets page back to
                        // 3. A null or empty page within range appends nothing and keeps page as
                        // it is.
                        if (page == 1) {
                            mDingdanBeanRecyAdapter.update(data.getDataList());
                        } else if (Integer.parseInt(data.getTotalPage()) >= page) {
                            if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                                mDingdanBeanRecyAdapter.append(data.getDataList());
                            }
                        } else {
                            page--;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page.
        page = 1;
        getZuoYeList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Increments before the request so getZuoYeList asks for the next page; a page past the
        // total is undone in the callback. Returns false in every case.
        page++;
        getZuoYeList();
        return false;
    }
}
