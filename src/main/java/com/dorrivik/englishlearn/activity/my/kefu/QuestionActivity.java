/*
 * Common-questions list: it requests the question list with "getQuestionList" on start and on each
 * pull, and fills a single-select adapter with the returned WenTiBean items. Tapping an item's row
 * opens XieyiActivity with the item's url and question text, so answers are shown as pages loaded
 * from that url rather than inside this screen. Loading more by scrolling is turned off, and each
 * reply is handed to the adapter's update as the whole list.
 */
package com.dorrivik.englishlearn.activity.my.kefu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.XieyiActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.WenTiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private SelectableAdapter<WenTiBean> mAdapter;

    private List<String> mList = new ArrayList<>();

    private PresenterMy mPresenterMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "常见问题");
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        mPresenterMy = new PresenterMy();
    }

    @Override
    protected void setData() {
        super.setData();

        // The adapter starts with no data; rows appear only once getQuestionList's reply is passed
        // to update.
        mAdapter = new SelectableAdapter<WenTiBean>(getApplication(), null, R.layout.item_question, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setViewData(ViewHolder holder, WenTiBean item, int position) {
                holder.setText(item.getQuestion(), R.id.content);
            }

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                // Only clicks on the row's R.id.ll view are routed to onClickBack below.
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getApplication(), XieyiActivity.class);
                // The position passed in indexes the adapter's current data, so the url and title
                // come from the list last given to update.
                intent.putExtra("url", getItem(position).getUrl());
                intent.putExtra("title", getItem(position).getQuestion());
                startActivity(intent);
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // Scroll loading off means the list fetches everything in one request; no page number is
        // sent.
        mPullToRefreshListView.setScrollLoadEnabled(false);

        getQuestionList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getQuestionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the same full request as pull-down and skips the update-time
                // label.
                getQuestionList();
            }
        });
    }

    private void getQuestionList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getQuestionList");
        mPresenterMy.getQuestionList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<WenTiBean>>>() {
            @Override
            public void success(ApiResult<List<WenTiBean>> data) {
                // Both refresh indicators are stopped before the result check, so a failed reply
                // still ends the spinner that started it.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                if (data.getResult().equals("0")) {
                    // On a result other than "0" the old rows stay shown.
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }
}
