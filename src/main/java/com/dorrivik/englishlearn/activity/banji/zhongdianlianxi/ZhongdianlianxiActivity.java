/*
 * Shows a pull-to-refresh list of ZhongdianBean entries for the stored class and opens the chosen
 * one. initView reads the user id and class id from PreferenceManager and creates the presenter.
 * setData builds a single-select adapter over the list and loads it once, and setListener makes
 * both pull directions load it again. Each load sends a getZhongDianList request; on a result of
 * "0" it hands the returned list to the adapter, otherwise it toasts the server note. Tapping an
 * item's ll view starts ZhongdianLianxiTixingActivity with that item's xueshengzhongdianid.
 */
package com.dorrivik.englishlearn.activity.banji.zhongdianlianxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.ZhongdianBean;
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

/*
* 重点练习
* */
public class ZhongdianlianxiActivity  extends BaseActivity {

    private PresenterClass mPresenterClass;
    private String uid,banjiId;
    private PullToRefreshListView mPullToRefreshListView;
    private SelectableAdapter<ZhongdianBean> mAdapter;
    private ListView mListView;
    private List<String> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhongdianlianxi);
    }
    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "重点练习");
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);

        // Read only once, so a uid or class id changed in preferences later is not seen by this
        // screen until it is recreated.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();
    }
    @Override
    protected void setData() {
        super.setData();
        // Starts with null data, so rows appear only after a successful load calls update.
        mAdapter = new SelectableAdapter<ZhongdianBean>(getApplication(),null,R.layout.item_zhongdianlianxi, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder,  ZhongdianBean item, int position) {
                holder.setText(item.getName(),R.id.content);
                // Renders the count inside 共…题; for example, a count of 12 gives 共12题.
                holder.setText("共"+item.getCount()+"题",R.id.count);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getApplication(), ZhongdianLianxiTixingActivity.class);
                intent.putExtra("id",getItem(position).getXueshengzhongdianid());//重点id
                startActivity(intent);
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mPullToRefreshListView.setScrollLoadEnabled(true);
        mListView.setVerticalScrollBarEnabled(false);

        getZhongDianList();
    }
    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getZhongDianList();
            }

            // Pull-up sends exactly the same request as pull-down, with no page or offset in it.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getZhongDianList();
            }
        });
    }
    /*
    * 重点列表
    * */
    private void getZhongDianList() {
        // mBaseReq is an inherited field; a new BaseReq is built on each call so no value from an
        // earlier request is sent again.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getZhongDianList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mPresenterClass.getZhongDianList(toJson(mBaseReq),new IViewSuccess<ApiResult<List<ZhongdianBean>>>() {
            @Override
            public void success(ApiResult<List<ZhongdianBean>> data) {
                // Both refresh states are completed whichever gesture started the load, so the
                // header or footer indicator stops on any response that reaches this callback.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
