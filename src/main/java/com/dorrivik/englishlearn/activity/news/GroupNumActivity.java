/*
 * Shows the members of one group chat in a five-column pull-to-refresh grid and starts a private
 * RongIM chat when a member is tapped. The title and group id come from the intent extras set by
 * ConversationActivity. initView reads them and creates the presenter, and setData builds the
 * adapter and runs the first load. getnum sends the id as banjiid and fills the grid from the
 * response.
 */
package com.dorrivik.englishlearn.activity.news;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.GroupNumBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshGridView;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 群聊成员
 */
public class GroupNumActivity extends BaseActivity {

    /**
     * Both are overwritten in initView with the intent extras "title" and "id"; an absent extra
     * leaves them null, not empty.
     */
    private String title = "";
    private String id = "";

    private PresenterClass mPresenterClass;
    private PullToRefreshGridView mPullToRefreshListView;
    private GridView mListView;
    private SelectableAdapter<GroupNumBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_num);
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");

        initTopTitleBar(View.VISIBLE,title);
        mPullToRefreshListView = (PullToRefreshGridView) mFindViewUtils.findViewById(R.id.listView);
        mPresenterClass = new PresenterClass();
    }

    @Override
    protected void setData() {
        super.setData();

        // The adapter starts empty. Only the ll container of each cell gets a click listener,
        // which routes to onClickBack.
        mAdapter = new SelectableAdapter<GroupNumBean>(getApplication(), null, R.layout.item_groupnum, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder, final GroupNumBean item, final int position) {
                holder.setText(item.getName(),R.id.name);
                // Glide loads the avatar from the item's icon URL and shows the default avatar
                // drawable when loading fails.
                Glide.with(getApplication()).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into((ImageView) holder.getView(R.id.icon));
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Opens a one-to-one chat with the tapped member, using their id as the target and
                // their name as the title.
                RongIM.getInstance().startPrivateChat(getApplication(), getItem(position).getId(), getItem(position).getName());
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setNumColumns(5);
        mListView.setVerticalScrollBarEnabled(false);
        // Scroll loading is off and the pull-up handler is empty, so the member list only ever
        // comes from getnum.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        getnum();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPullToRefreshListView.setLastUpdatedLabel(formatDateTime(System.currentTimeMillis()));
                getnum();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
    }

    /**
     * Every call shows the wait dialog, which is hidden in the success callback. On result "0" the
     * grid is replaced; otherwise the server's note is shown as a toast and the old list stays.
     */
    private void getnum(){
        //获取群聊内成员列表
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getGroupNum");
        mBaseReq.setBanjiid(id);
        mPresenterClass.getGroupNum(toJson(mBaseReq), new IViewSuccess<ApiResult<List<GroupNumBean>>>() {
            @Override
            public void success(ApiResult<List<GroupNumBean>> data) {
                hideWaitDialog();
                mPullToRefreshListView.onPullDownRefreshComplete();
                if (data.getResult().equals("0")){
                    mAdapter.update(data.getDataList());
                }else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
