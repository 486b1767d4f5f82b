/*
 * Shows one tab of class-transfer records as a pull-to-refresh list, filtered by the tag passed to
 * getInstance and restored from the arguments in onCreate. Loading starts when the tab becomes
 * visible (setUserVisibleHint, then pullData after a 500 ms wait) or on a swipe, and both paths
 * call getUserTiaoBanList. Its callback stops the spinner and, on result "0", replaces the
 * adapter's rows. Each row shows the old and new class, the user name and the time.
 */
package com.dorrivik.englishlearn.weight.lazy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.mine.TiaoBanBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class TiaokejiluFragment extends BaseFragment {
    private SwipeRefreshLayout mRefresh;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mRecyclerView;
    /**
     * Created in onActivityCreated with no data and refilled by update() after each successful
     * request.
     */
    private CommonRecyclerAdapter<TiaoBanBean> mDingdanBeanRecyAdapter;
    private String mTagName;
    private List<String> mPhotos = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    private PresenterMy mPresenterMy;
    private String uid;

    /**
     * The tag is also kept in the arguments, so an instance the system recreates gets it back in
     * onCreate.
     */
    public static TiaokejiluFragment getInstance(String tagName) {
        TiaokejiluFragment subFragment = new TiaokejiluFragment();
        subFragment.mTagName = tagName;
        Bundle args = new Bundle();
        args.putString("tagName", tagName);
        subFragment.setArguments(args);
        return subFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTagName = getArguments().getString("tagName");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.mRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        // uid is read once here and sent with every list request.
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<TiaoBanBean>(getActivity(), null, R.layout
                .item_tiaokejilu) {
            @Override
            public void setViewData(VVholder holder, TiaoBanBean item) {


                holder.setText(item.getOldbanjiname(), R.id.diaochubanji);
                holder.setText(item.getNewbanjiname(), R.id.diaorubanji);
                holder.setText(item.getUsername(), R.id.name);
                holder.setText(item.getTime(), R.id.time);
            }

            @Override
            public void setListener(VVholder holder, View convertView) {
                // The row's ll view is registered for clicks, but onClickBack handles no id, so a
                // tap has no effect.
                holder.setOnclickListener(R.id.ll);

            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {

            }


        };
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);

        // The spinner shows at once, and getUserTiaoBanList stops it when a response arrives.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserTiaoBanList();// 数据入口
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * A worker thread sleeps 500 ms, then posts the request to the main looper; if the thread is
     * interrupted, no load happens.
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

                            getUserTiaoBanList();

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
        // A new load starts every time the page becomes visible.
        if (isVisibleToUser) {
            pullData();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }


    private void getUserTiaoBanList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserTiaoBanList");
        mBaseReq.setUid(uid);
        // The tag, for example "1" to "3", is sent as type so the server returns only the matching
        // records.
        mBaseReq.setType(mTagName);
        mPresenterMy.getUserTiaoBanList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<TiaoBanBean>>>() {
            @Override
            public void success(ApiResult<List<TiaoBanBean>> data) {
                // Unlike the order list, the spinner stops on any response, successful or not; the
                // rows change only when the result is "0".
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                if (data.getResult().equals("0")) {
                    mDingdanBeanRecyAdapter.update(data.getDataList());
                }
            }
        });
    }
}
