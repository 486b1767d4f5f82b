/*
 * Shows a paged list of handouts for the class whose id is stored in PreferenceManager, requesting
 * 10 rows per page with the "getJiangYiList" command. Pull-down resets the page to 1 and replaces
 * the adapter's rows, while pull-up advances the page and appends the rows. The page field is
 * shared by the refresh listeners and the response callback, which steps it back when the server
 * has no such page. Tapping a row opens JiangyiDetailActivity with that row's id.
 */
package com.dorrivik.englishlearn.activity.banji.jiangyi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲义
 */
public class JiangyiActivity extends BaseActivity {

    private PullToRefreshListView mPullToRefreshListView;
    private SelectableAdapter<NianjiBean> mAdapter;
    private ListView mListView;
    private PresenterClass mPresenterClass;
    private List<String> mList = new ArrayList<>();
    /**
     * One-based page number sent as nowPage; the listeners change it before each request and the
     * response callback may roll it back.
     */
    private int page = 1;
    /**
     * Read once in initView and sent with every list request.
     */
    private String banjiId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiangyi);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "讲义");
        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter starts with no data; rows appear only after the first response calls update
        // or append.
        mAdapter = new SelectableAdapter<NianjiBean>(getApplication(), null, R.layout.item_jiangyi, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder, NianjiBean item, int position) {
                holder.setText(item.getName(), R.id.content);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getApplication(), JiangyiDetailActivity.class);
                // The clicked row's id travels under the "id" key, which JiangyiDetailActivity
                // reads back in its initView.
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);
            }
        };

        // Relies on initView having already assigned mPullToRefreshListView.
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // 设置滚动加载事件
        mPullToRefreshListView.setScrollLoadEnabled(true);
        mListView.setVerticalScrollBarEnabled(false);
        // Initial load with page still 1, so the response replaces the adapter contents.
        getJiangYiList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // Resetting to 1 makes the callback replace the list instead of appending to it.
                page = 1;
                getJiangYiList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; for example with totalPage "3", page becomes 4,
                // the callback sees 3 < 4 and sets it back to 3, so the next pull-up asks for page
                // 4 again.
                page++;
                getJiangYiList();
            }
        });
    }

    private void getJiangYiList() {
        // A fresh request object is built on every call and stored in the inherited mBaseReq
        // field.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getJiangYiList");
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterClass.getJiangYiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                // Both indicators are closed because the callback cannot tell which gesture
                // started the request, and they close even when the result is an error.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                // A result of "0" means success; any other value only shows the server's note and
                // leaves the list untouched.
                if (data.getResult().equals("0")) {
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else {
                        if (Integer.parseInt(data.getTotalPage()) < page) {
                            page--;
                        } else {
                            // A valid page that comes back empty leaves the current rows as they
                            // are.
                            if (data.getDataList() == null || data.getDataList().isEmpty()) {
                                return;
                            } else {
                                mAdapter.append(data.getDataList());
                            }
                        }
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }


            }
        });
    }
}
