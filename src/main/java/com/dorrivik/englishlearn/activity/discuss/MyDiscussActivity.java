/*
 * Lists the current user's own posts ten at a time and switches between browsing and managing
 * them. The title-bar button flips type between "0" and "1" and its label between 管理 and 完成. The
 * adapter reads type each time a row is bound, to show or hide that row's delete area and to
 * decide whether a row tap opens DiscussDetailActivity. Pull-down reloads page 1 and pull-up
 * fetches the next page. A delete sends the one post id to deleteForum and then reloads from page
 * 1. page is shared by these paths and is read by getDiscussList when it builds the request.
 */
package com.dorrivik.englishlearn.activity.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.discuss.TieziBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterDiscuss;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
public class MyDiscussActivity extends BaseActivity {

    private PullToRefreshListView mPullToRefreshListView;
    private SelectableAdapter<TieziBean> mAdapter;
    private TextView textView;
    private ListView mListView;
    /**
     * Read by setViewData and onClickBack; this class only ever sets it to "0" or "1".
     */
    private String type = "0";// 默认"0"正常情况, "1"管理模式
    private List<String> mList = new ArrayList<>();
    private int page = 1;
    private PresenterDiscuss mPresenterDiscuss;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discuss);
    }

    @Override
    protected void initView() {
        initTopTitleBar(View.VISIBLE, "我的帖子");
        textView = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        textView.setText("管理");
        textView.setTextColor(getResources().getColor(R.color.green));
        // Clicks on this button go to this activity's onClick, which switches the mode.
        textView.setOnClickListener(this);
        textView.setVisibility(View.VISIBLE);
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);

        mPresenterDiscuss = new PresenterDiscuss();
        uid = PreferenceManager.getInstance().getUid();


    }

    @Override
    protected void setData() {
        super.setData();
        // Starts with null data; the getDiscussList call at the end of setData fills it.
        mAdapter = new SelectableAdapter<TieziBean>(getApplication(), null, R.layout.item_discuss, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
                // The row body and the delete button both report to onClickBack, which tells them
                // apart by view id.
                holder.setOnclickListener(R.id.clear);
            }

            @Override
            public void setViewData(ViewHolder holder, TieziBean item, int position) {
                holder.setText(item.getNickname(), R.id.name);
                holder.setText(item.getTitle(), R.id.content);
                holder.setText(item.getTime(), R.id.time);
                ImageView imageView = (ImageView) holder.getView(R.id.icon);
                Glide.with(getApplication()).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(imageView);
                RelativeLayout mClearRl = (RelativeLayout) holder.getView(R.id.clear_rl);
                // Decided on every bind, so changing type only takes effect once the rows are
                // bound again.
                switch (type) {
                    case "0":
                        mClearRl.setVisibility(View.GONE);
                        break;
                    case "1":
                        mClearRl.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                switch (v.getId()) {
                    case R.id.ll:
                        // In manage mode a tap on the row body does nothing, so the delete control
                        // is the only thing that acts.
                        if (type.equals("0")) {
                            Intent intent = new Intent(getApplication(), DiscussDetailActivity.class);
                            intent.putExtra("id", getItem(position).getId());
                            startActivity(intent);
                        }
                        break;
                    case R.id.clear:
                        // A one-element list, because deleteForum takes a list of ids.
                        List<String> clearList = new ArrayList<>();
                        clearList.add(getItem(position).getId());
                        del(clearList);
                        break;
                }
            }
        };

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // Turns on loading when the list is scrolled to the bottom, which leads to
        // onPullUpToRefresh.
        mPullToRefreshListView.setScrollLoadEnabled(true);
        getDiscussList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                page = 1;
                getDiscussList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request; success steps it back if there is
                // nothing more to show.
                page++;
                getDiscussList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right_finish:
                String s = textView.getText().toString();
                // The mode follows the button's current label; label and type stay in step because
                // they are always set together.
                if (s.equals("管理")) {
                    type = "1";
                    textView.setText("完成");
                    // Rebinds the visible rows so their delete areas appear or hide at once.
                    mAdapter.notifyDataSetChanged();
                } else if (s.equals("完成")) {
                    type = "0";
                    textView.setText("管理");
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void getDiscussList() {
        // The wait dialog is hidden in the success callback, whatever result code comes back.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserForumList");
        mBaseReq.setNowPage("" + page);
        mBaseReq.setUid(uid);
        mBaseReq.setPageCount("10");
        mPresenterDiscuss.getUserForumList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<TieziBean>>>() {
            @Override
            public void success(ApiResult<List<TieziBean>> data) {
                hideWaitDialog();
                // Both completions are called, since either direction of pull may have started
                // this request.
                mPullToRefreshListView.onPullDownRefreshComplete();
                mPullToRefreshListView.onPullUpRefreshComplete();
                if (data.getResult().equals("0")) {
                    if (page == 1) {
                        // Page 1 replaces the whole list through update, even when the new list is
                        // empty.
                        mAdapter.update(data.getDataList());
                    } else {
                        // Example: totalPage "2" and page 3 append nothing and put page back to 2,
                        // so the next pull-up asks for page 3 again.
                        if (Integer.parseInt(data.getTotalPage()) >= page && data.getDataList() != null && !data.getDataList().isEmpty()) {
                            mAdapter.append(data.getDataList());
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

    private void del(List<String> list) {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("deleteForum");
        mBaseReq.setUid(uid);
        mBaseReq.setIds(list);
        mPresenterDiscuss.deleteForum(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // On result "0" the post is gone on the server, so the list is reloaded instead of
                // removing the row locally.
                if (data.getResult().equals("0")) {
                    AppToast.showCenterText("删除成功!");
                    // reload from the first page so the list is replaced, not appended to
                    page = 1;
                    getDiscussList();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
