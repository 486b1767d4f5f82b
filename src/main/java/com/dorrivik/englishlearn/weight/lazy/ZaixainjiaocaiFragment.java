/*
 * Shows a one-column list of JiaocaiBean items, fetched through PresenterClass for the stored uid,
 * banjiId and this fragment's tag, and opens PlayVideoActivity when an item of type "1" is tapped.
 * A load is started in three ways: 500 ms after the fragment becomes visible to the user, by
 * swipe-to-refresh, and by a "video" event whose payload equals the tag. A successful response
 * refills mJiaocaiBeans and the adapter from the same list. The click handler reads mJiaocaiBeans
 * to find the id of the item after the tapped one. Views and preference values are bound in
 * onViewCreated; the adapter and refresh listener are set in onActivityCreated.
 */
package com.dorrivik.englishlearn.weight.lazy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.banji.JiaocaiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.engine.PlayVideoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ZaixainjiaocaiFragment extends BaseFragment {

    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private String mTagName;

    private List<String> mPhotos = new ArrayList<>();

    private List<String> mList = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<JiaocaiBean> mDingdanBeanRecyAdapter;

    private SwipeRefreshLayout mRefresh;

    private PresenterClass mPresenterClass;

    private String uid;

    private String banjiId;

    private List<JiaocaiBean> mJiaocaiBeans = new ArrayList<>();

    /**
     * Puts the tag in both the field and the arguments bundle, so onCreate can restore it when the
     * system recreates the fragment through its empty constructor.
     */
    public static ZaixainjiaocaiFragment getInstance(String mTagName) {
        ZaixainjiaocaiFragment subFragment = new ZaixainjiaocaiFragment();
        subFragment.mTagName = mTagName;
        Bundle args = new Bundle();
        args.putString("tagName", mTagName);
        subFragment.setArguments(args);
        return subFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was built without getInstance; the field then
        // keeps its current value.
        if (getArguments() != null) {
            mTagName = getArguments().getString("tagName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.mRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);

        // Read once per view creation, so later changes to the stored uid or banjiId are not seen
        // until the view is created again.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();

        mPresenterClass = new PresenterClass();

        // Reloads only when the payload equals this instance's tag, so instances created with
        // other tags ignore the event.
        mRxManager.on("video", new Action1<String>() {
            @Override
            public void call(String s) {
                if(s.equals(mTagName)) {
                    getJiaoCaiList();
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter gets no list here; rows appear only after the first successful response
        // calls update.
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<JiaocaiBean>(getActivity(), null,
                R.layout.item_jiaocai) {
            @Override
            public void setViewData(VVholder holder, JiaocaiBean item) {
                ImageView imageView = (ImageView) holder.getView(R.id.image);
                // Type "1" shows the xuanze03 drawable and "2" shows suo; any other type leaves
                // the ImageView untouched.
                switch(item.getType()){
                    case "1":
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.xuanze03));
                        break;
                    case "2":
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.suo));
                        break;
                }
                holder.setText(item.getName(), R.id.content);
             }

            @Override
            public void setListener(VVholder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {
                // Only type "1" opens the player; type "2" shows a centred toast, and other types
                // do nothing.
                switch(getItem(position).getType()){
                    case "1":
                        Intent intent=new Intent(getActivity(),PlayVideoActivity.class);
                        intent.putExtra("id",getItem(position).getId());
                        // Uses mJiaocaiBeans rather than the adapter, which works because both are
                        // filled from the same list in the same order. With 3 items, tapping
                        // position 1 sends the id of item 2 as "xid", while tapping position 2
                        // sends "".
                        if(position+1<mJiaocaiBeans.size()){
                            intent.putExtra("xid",mJiaocaiBeans.get(position+1).getId());
                        }else{
                            intent.putExtra("xid","");
                        }
                        // The tag is passed as "typeid", the same value sent with the list
                        // request.
                        intent.putExtra("typeid",mTagName);
                        startActivity(intent);
                        break;
                    case "2":
                        AppToast.showCenterText("尚未解锁，请观看上一个视频！");
                        break;
                }
            }
        };
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);

        // The spinner is shown at once and is cleared only in the success callback of
        // getJiaoCaiList.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getJiaoCaiList();
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Sleeps 500 ms on a new thread, then posts the load to the main looper, so the request starts
     * and the adapter is updated on the main thread. If the sleep is interrupted, no load happens.
     */
    private void pullData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    mUIHandler.post(new Runnable() {
                        public void run() {
                            getJiaoCaiList();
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

    @Override
    protected void setData() {
        super.setData();
    }


    /**
     * mBaseReq is an inherited field that each call overwrites. The tag goes out as typeid.
     */
    private void getJiaoCaiList() {

        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getJiaoCaiList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setTypeid(mTagName);
        Log.e("在线教材",new Gson().toJson(mBaseReq));
        mPresenterClass.getJiaoCaiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<JiaocaiBean>>>() {
            @Override
            public void success(ApiResult<List<JiaocaiBean>> data) {
                Log.e("在线教材",new Gson().toJson(data));
                // The spinner is stopped before the result is checked, so error results also end
                // it.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                // Result "0" means success. The list is cleared first, so a null dataList leaves
                // mJiaocaiBeans empty while the adapter keeps its old rows. Any other result shows
                // resultNote as a toast and leaves both lists as they were.
                if (data.getResult().equals("0")) {
                    mJiaocaiBeans.clear();
                    if (data.getDataList() != null) {
                        mJiaocaiBeans.addAll(data.getDataList());
                        mDingdanBeanRecyAdapter.update(data.getDataList());
                    }

                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

}
