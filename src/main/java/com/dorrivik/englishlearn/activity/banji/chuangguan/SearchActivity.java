/*
 * Looks up one student's rank in the current class, either by challenge progress or by points
 * depending on the intent's type extra ("1" or "2"). The typed name and the class id from
 * preferences go to the presenter's getCGPaiMing call. A successful reply replaces the rows of a
 * pull-to-refresh ListView. The tvCancel button submits the search, a pull-down repeats the last
 * submitted search, and each row shows a two-digit rank, name, avatar and either the count or the
 * score chosen by type.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.CGjifenBean;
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
 * 搜索
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    private ListView mListView;
    private List<String> mList = new ArrayList<>();
    private List<String> mList1 = new ArrayList<>();
    private PullToRefreshListView mPullToRefreshListView;
    private SelectableAdapter<CGjifenBean> mAdapter;
    /**
     * Only a default; initView overwrites it from the intent, and both the title and each row's
     * value switch on it.
     */
    private String type = "1";
    private PresenterClass mPresenterClass;
    private String banjiId = "";
    /**
     * Last submitted query; a pull-down reuses it, so nothing is fetched until one search has been
     * made.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.clear, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Clearing the field leaves name and the list as they were, so a pull-down still
                // repeats the previous query.
                mEtSearch.setText("");
                break;
            case R.id.tvCancel:
                // The tvCancel button submits the search; an empty field shows a prompt instead of
                // sending a request.
                name = mEtSearch.getText().toString();
                if (!name.isEmpty()) {
                    getCGPaiMing();
                } else {
                    AppToast.showCenterText("请输入姓名");
                }
                break;
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "1":
                initTopTitleBar(View.VISIBLE, "闯关排行查询");
                break;
            case "2":
                initTopTitleBar(View.VISIBLE, "积分排行查询");
                break;
        }
        // setData and setListener both use this list view, so they depend on initView having run
        // first.
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        mPresenterClass = new PresenterClass();
        // The class id is read once here, and every search from this screen uses that value.
        banjiId = PreferenceManager.getInstance().getBanjiId();
    }

    /**
     * 适配器
     */
    @Override
    protected void setData() {
        super.setData();
        // The adapter starts without data; rows appear only after a search reply calls update.
        mAdapter = new SelectableAdapter<CGjifenBean>(getApplication(), null, R.layout.item_chuanguanpaihang, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
            }

            @Override
            public void setViewData(ViewHolder holder, CGjifenBean item, int position) {
                ImageView mJiangZhang = (ImageView) holder.getView(R.id.jiangzhang);
                // The medal image is hidden on every row of this screen.
                mJiangZhang.setVisibility(View.GONE);
                ImageView mIcon = (ImageView) holder.getView(R.id.icon);
                holder.setText(item.getName(), R.id.name);
                switch (type) {
                    case "1":
                        // Type "1" shows the count in the shared count field and type "2" shows
                        // the score there.
                        holder.setText(item.getCount(), R.id.count);
                        break;
                    case "2":
                        holder.setText(item.getScore(), R.id.count);
                        break;
                }
                // Ranks below ten get a leading zero: position 0 shows "01", position 8 shows
                // "09", and position 9 shows "10".
                if (position >= 0 && position < 9) {
                    holder.setText("0" + (position + 1), R.id.num);
                } else {
                    holder.setText(position + 1 + "", R.id.num);
                }

                // If the avatar fails to load, Glide shows the default avatar drawable instead.
                Glide.with(mContext)
                        .load(item.getIcon())
                        .apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang))
                        .into(mIcon);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // Scroll-loading is off and the pull-up handler is empty, so results arrive in a single
        // page.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // A pull-down before any search makes no request.
                if (!name.isEmpty()) {
                    getCGPaiMing();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * 闯关排名
     */
    private void getCGPaiMing() {
        showWaitDialog();
        // A new request object is built on each call, so fields from an earlier search do not
        // carry over.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCGPaiMing");
        mBaseReq.setName(name);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(type);
        mPresenterClass.getCGPaiMing(toJson(mBaseReq), new IViewSuccess<ApiResult<List<CGjifenBean>>>() {
            @Override
            public void success(ApiResult<List<CGjifenBean>> data) {
                hideWaitDialog();
                // Both refresh states are ended because the call can come from the button or from
                // a pull-down.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                // Only result "0" changes the list; any other result leaves the previous rows in
                // place with no message.
                if (data.getResult().equals("0")) {
                    // A null or empty list clears the rows and shows a toast, so results for an
                    // earlier name are not left showing.
                    if (data.getDataList() == null || data.getDataList().isEmpty()) {
                        AppToast.showCenterText("没有查询到数据！");
                        mAdapter.update(new ArrayList<>());
                    } else {
                        mAdapter.update(data.getDataList());
                    }
                }
            }
        });
    }
}
