/*
 * Same screen as CuotiBianjiActivity but with the activity_cuoti_bianji1 layout, and it asks the
 * "getCuoTiList" command for type "2" items. initView fetches uid and banjiId and builds the
 * presenter, and setData, which relies on the list view set there, makes a MULTI-select adapter
 * and loads the first page. Pull-down reloads from page 1 and pull-up fetches the next one, and
 * both change the shared page counter that the response callback may roll back. Tapping finish
 * sends the selected ids as "editCuoTi"; success posts a "cuoti" event and ends the activity.
 */
package com.dorrivik.englishlearn.activity.banji.cuotiji;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.NianjiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题集编辑页面
 */

public class CuotiBianjiActivity1 extends BaseActivity {


    /**
     * Set by ButterKnife.bind in onCreate; shows whether select-all is on.
     */
    @BindView(R.id.all_image)
    ImageView mAllImage;
    @BindView(R.id.all_ll)
    LinearLayout mAllLl;
    private ListView mListView;
    private PullToRefreshListView mPullToRefreshListView;
    private PresenterClass mPresenterClass;
    private SelectableAdapter<NianjiBean> mAdapter;
    private String uid;
    private String banjiId;
    /**
     * Holds a copy of the current selection only long enough to pull out the ids on each finish
     * tap.
     */
    private List<NianjiBean> mList = new ArrayList<>();
    /**
     * Toggles between "0" (select-all off) and "1" (on) in onViewClicked alone; single-row picks
     * do not change it.
     */
    private String type = "0";
    /**
     * Pull-up increments this before fetching; the callback decrements it when the page asked for
     * is past totalPage.
     */
    private int page = 1;//当前显示加载的页码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuoti_bianji1);
        // Must follow setContentView, since the bound ids live in that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "错题集");
        TextView right_finish = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        right_finish.setText("完成");
        right_finish.setVisibility(View.VISIBLE);
        right_finish.setTextColor(getResources().getColor(R.color.green));
        right_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null and empty selections both show the same prompt, so no request goes out
                // without ids.
                if (mAdapter.getSelectedList() != null) {

                    int size = mAdapter.getSelectedList().size();


                    if (size == 0) {
                        AppToast.showCenterText("请选择至少一个错题");
                    } else {

                        // Ids keep the adapter's selection order; two chosen items yield a two-id
                        // list.
                        mList.clear();
                        mList.addAll(mAdapter.getSelectedList());

                        List<String> sList = new ArrayList<>();

                        for (int i = 0; i < size; i++) {
                            sList.add(mList.get(i).getId());
                        }

                        editCuoTi(sList);
                    }
                } else {
                    AppToast.showCenterText("请选择至少一个错题");
                }
            }
        });
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        // Taken once; all requests from this screen reuse them.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();

        mPresenterClass = new PresenterClass();
    }

    @Override
    protected void setData() {
        super.setData();
        // No initial data is given; the adapter is filled later by update or append.
        mAdapter = new SelectableAdapter<NianjiBean>(getApplication(), null, R.layout.item_cuotiji_bianji, SelectableAdapter.ESelectMode.MULTI) {

            @Override
            public void setListener(ViewHolder holder, View view) {
                // Sends taps on the select icon to onClickBack along with the row position.
                holder.setOnclickListener(R.id.select);

            }

            @Override
            public void setViewData(ViewHolder holder, NianjiBean vO, int position) {

                ImageView iv = (ImageView) holder.getView(R.id.select);
                // Selected rows get xuanze02 and the rest xuanze01, matching the select-all icon.
                if (isSelected(position)) {

                    iv.setImageDrawable(getResources().getDrawable(R.drawable.xuanze02));

                } else {
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.xuanze01));
                }

                holder.setText(vO.getName(), R.id.content);



            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {

                doSelect(getItem(position));
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mPullToRefreshListView.setScrollLoadEnabled(true);
        mListView.setVerticalScrollBarEnabled(false);//隐藏滚动条

        // Page is still 1 here, so the result replaces the adapter contents.
        getCuoTiList();
    }

    @Override
    protected void setListener() {
        super.setListener();

        //分页刷新
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                //刷新
                page = 1;
                getCuoTiList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载更多
                page++;
                getCuoTiList();
            }
        });
    }


    @OnClick(R.id.all_ll)
    public void onViewClicked() {

        switch (type) {
            case "0":
                mAllImage.setImageDrawable(getResources().getDrawable(R.drawable.xuanze02));
                type = "1";

                // The returned list is discarded; the redraw that follows repaints each row from
                // the adapter's selection state.
                mAdapter.getAllSelectedList();
                mAdapter.notifyDataSetChanged();

                break;

            case "1":
                mAllImage.setImageDrawable(getResources().getDrawable(R.drawable.xuanze01));
                type = "0";
                mAdapter.removeAllSelectedList();
                mAdapter.notifyDataSetChanged();

                break;
        }
    }


    /**
     * 获取错题列表
     */
    private void getCuoTiList() {

        showWaitDialog();
        // Overwrites the inherited mBaseReq for this request.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCuoTiList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        // Type "2" is what sets this list apart from CuotiBianjiActivity, which asks for "1".
        mBaseReq.setType("2");
        //当前页
        mBaseReq.setNowPage(page + "");
        //每页加载num条数据
        mBaseReq.setPageCount("10");
        mPresenterClass.getCuoTiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<NianjiBean>>>() {
            @Override
            public void success(ApiResult<List<NianjiBean>> data) {
                // Both refresh states are ended regardless of which gesture started the load.
                hideWaitDialog();
                //关闭刷新
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                // On any result other than "0" the list stays as it was and page is not rolled
                // back.
                if (data.getResult().equals("0")) {
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else {
                        //如果当前也小于总页数就继续刷新适配器
                        if (Integer.parseInt(data.getTotalPage()) >= page) {
                            // A null or empty page within range changes neither the list nor page.
                            if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                                mAdapter.append(data.getDataList());
                            }

                        } else {
                            page--;
                        }
                    }
                }
            }
        });
    }


    /**
     * 编辑错题
     */
    private void editCuoTi(List<String> list) {

        showWaitDialog();
        // Only cmd, uid and the id list are set on this new request.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("editCuoTi");
        mBaseReq.setUid(uid);
        mBaseReq.setIds(list);
        mPresenterClass.editCuoTi(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // The server note appears whether or not the edit succeeded.
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    // Posts the "cuoti" event with payload "aaa" and then closes; nothing happens
                    // here on failure beyond the toast.
                    mRxManager.post("cuoti","aaa");
                    finish();
                }
            }
        });
    }
}
