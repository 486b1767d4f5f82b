/*
 * Shows a paged list of the stored user's points records, ten per request. setData builds an
 * adapter that turns each record's type code into a label, attaches it to the list inside the
 * pull-to-refresh view and asks for page 1. Pull-down resets the page to 1 and pull-up moves it
 * forward, and both call the same request method. Its callback stops both refresh indicators, then
 * replaces the rows for page 1 or appends them for later pages, and steps the page back when it
 * passes the server's total. setData and setListener use the view and presenter that initView
 * creates, so they must run after it.
 */
package com.dorrivik.englishlearn.activity.my.jifen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.JifenBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：积分明细
 */

public class JifenMingxiActivity extends BaseActivity {
    private PresenterMy mPresenterMy;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private List<String> mList = new ArrayList<>();
    private SelectableAdapter<JifenBean> mAdapter;
    /**
     * One-based page number sent as nowPage; it is reset by pull-down, raised by pull-up, and
     * lowered again in the callback when it passes totalPage.
     */
    private int page = 1;
    private String uid;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jifen_mingxi);
    }

    @Override
    protected void initView() {
        super.initView();

        initTopTitleBar(View.VISIBLE, "明细");

        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        // Read once here and sent with every request of this screen.
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter starts with no data; rows only arrive through update or append in the
        // request callback.
        mAdapter = new SelectableAdapter<JifenBean>(getApplication(), null, R.layout.item_jifenmingxi, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder viewHolder, View view) {

            }

            @Override
            public void setViewData(final ViewHolder holder, final JifenBean jifenBean, int i) {
                holder.setText(jifenBean.getTime(), R.id.time);
                holder.setText(jifenBean.getScore(), R.id.money);
                // Type "1" shows the order number, and types "2" to "6" show fixed reward labels;
                // any other code skips setText, so a reused row view keeps the num text of the
                // record it showed before.
                switch (jifenBean.getType()) {
                    case "1":
                        holder.setText("订单号：" + jifenBean.getOrdernum(), R.id.num);
                        break;
                    case "2":
                        holder.setText("作业奖励", R.id.num);
                        break;
                    case "3":
                        holder.setText("闯关奖励", R.id.num);
                        break;
                    case "4":
                        holder.setText("重点奖励", R.id.num);
                        break;
                    case "5":
                        holder.setText("老师奖励", R.id.num);
                        break;
                    case "6":
                        holder.setText("邀请奖励", R.id.num);
                        break;
                }
            }

            @Override
            public void onClickBack(View view, int i, ViewHolder viewHolder) {

            }
        };

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mPullToRefreshListView.setScrollLoadEnabled(true); // 设置滚到到底是否自动加载
        mListView.setVerticalScrollBarEnabled(false); // 设置滚动条是否可见

        getRecharegeList();
    }

    @Override
    protected void setListener() {
        super.setListener();

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                setLastUpdateTime(R.id.listView);
                // Page 1 makes the callback replace every row instead of appending, which discards
                // what was scrolled in before.
                page = 1;
                getRecharegeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The page is raised before the request and is lowered in the callback if the
                // server reports fewer pages.
                page++;
                getRecharegeList();
            }
        });
    }

    /**
     * 获取积分明细
     */
    private void getRecharegeList() {
        // A new request is assigned to the inherited field on every call, with the page sent as a
        // string and a fixed page size of "10".
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getRecharegeList");
        mBaseReq.setUid(uid);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterMy.getRecharegeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<JifenBean>>>() {
            @Override
            public void success(ApiResult<List<JifenBean>> jifenBeanApiResult) {
                Log.e("积分明细......", new Gson().toJson(jifenBeanApiResult));

                // Both indicators are stopped whichever gesture started the load, and before the
                // result check, so they stop on error results too.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();

                // "0" marks success; any other result shows resultNote in a toast and leaves the
                // rows untouched.
                if (jifenBeanApiResult.getResult().equals("0")) {

                    if (page == 1) {
                        mAdapter.update(jifenBeanApiResult.getDataList());
                    } else {

                        // Example: totalPage "3" and page 4 gives 3 >= 4, which is false, so page
                        // goes back to 3 and the next pull-up asks for 4 again; page 2 with a
                        // non-empty list is appended.
                        if (Integer.parseInt(jifenBeanApiResult.getTotalPage()) >= page) {

                            if (jifenBeanApiResult.getDataList() != null && !jifenBeanApiResult.getDataList().isEmpty()) {
                                mAdapter.append(jifenBeanApiResult.getDataList());
                            }
                        } else {
                            page--;
                        }
                    }

                } else {
                    AppToast.showCenterText(jifenBeanApiResult.getResultNote());
                }
            }
        });
    }

}
