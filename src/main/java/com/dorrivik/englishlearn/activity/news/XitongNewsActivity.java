/*
 * Lists system notifications for the signed-in user and opens a detail screen for each one. The
 * user id is read from PreferenceManager in initView, which also builds the adapter and sends the
 * first request. getTongZhiList posts that id and replaces the list on success. Tapping an item's
 * detail view sends type "4" notices to the course detail screen with the notice's class id, and
 * every other type to the announcement screen with its title and content.
 */
package com.dorrivik.englishlearn.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.discuss.GonggaoActivity;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mess.XitongXiaoxiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMessage;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class XitongNewsActivity extends BaseActivity {
    private List<String> mList = new ArrayList<>();
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private SelectableAdapter<XitongXiaoxiBean> mAdapter;
    private PresenterMessage mPresenterMessage;
    /**
     * Read once in initView; every refresh reuses this value.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xitong_news);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "系统通知");
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);

        mPresenterMessage = new PresenterMessage();
        uid = PreferenceManager.getInstance().getUid();

        // Built in initView rather than setData, so the list is ready before the first
        // getTongZhiList call at the end of this method.
        mAdapter = new SelectableAdapter<XitongXiaoxiBean>(getApplication(), null, R.layout.item_xitong_news, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.xiangqing);
            }

            @Override
            public void setViewData(ViewHolder holder, XitongXiaoxiBean item, int position) {
                holder.setText(item.getTitle(), R.id.title);
                holder.setText(item.getContent(), R.id.content);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // A switch on a String throws NullPointerException when getType() is null, so each
                // notice must carry a type.
                switch (getItem(position).getType()) {
                    case "4":
                        // The class id is passed under the key "id" for the course detail screen.
                        Intent intent = new Intent(getApplication(), KechengDetailActivity.class);
                        intent.putExtra("id",getItem(position).getBanjiid());
                        startActivity(intent);
                        break;
                    default:
                        // Any other type, including an empty string, shows the notice's own
                        // content and title on the announcement screen.
                        Intent gonggaoIntent = new Intent(getApplication(), GonggaoActivity.class);
                        gonggaoIntent.putExtra("data",getItem(position).getContent());
                        gonggaoIntent.putExtra("title",getItem(position).getTitle());
                        startActivity(gonggaoIntent);
                        break;
                }
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // Scroll loading is off, but a pull-up still reloads the full list, because getTongZhiList
        // has no page parameter.
        mPullToRefreshListView.setScrollLoadEnabled(false);

        getTongZhiList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getTongZhiList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getTongZhiList();

            }
        });
    }


    private void getTongZhiList() {
        mBaseReq = new BaseReq();
        mBaseReq.setUid(uid);
        mBaseReq.setCmd("getTongZhiList");
        mPresenterMessage.getTongZhiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<XitongXiaoxiBean>>>() {
            @Override
            public void success(ApiResult<List<XitongXiaoxiBean>> data) {
                // Both refresh indicators are cleared on every response, since the same request
                // answers pull-down and pull-up. A non-"0" result leaves the current list
                // untouched.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                if (data.getResult().equals("0")) {

                    mAdapter.update(data.getDataList());
                }
            }
        });

    }
}
