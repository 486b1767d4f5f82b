/*
 * Shows one handout in a RecyclerView header: name, content, teacher icon and an image grid. Its
 * paged replies are listed below the header, fetched with the "getJiangYi" command for the
 * intent's id at 10 per page. RefreshLayout callbacks and a "jiangyiDetail" event on mRxManager
 * drive the shared page counter. Each successful response is stored and the header is rebuilt from
 * it through init. Tapping the comment box opens HuifuActivity1 with the handout id, and tapping a
 * grid image opens LookActivity at that image.
 */
package com.dorrivik.englishlearn.activity.banji.jiangyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.discuss.LookActivity;
import com.dorrivik.englishlearn.adapter.JiangyiAdapter;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.baseadapter.BaseQuickAdapter;
import com.dorrivik.englishlearn.bean.banji.JiangyiDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.RoundImageView;
import com.dorrivik.englishlearn.weight.refresh.NormalRefreshViewHolder;
import com.dorrivik.englishlearn.weight.refresh.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 讲义详情
 */
public class JiangyiDetailActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {
    private PresenterClass mPresenterClass;
    private RecyclerView rvContent;
    private JiangyiAdapter mAdapter1;
    private RefreshLayout refresh;
    /**
     * Shared by the refresh delegate, the event handler and the response callback, which rolls it
     * back past the last page.
     */
    private int page = 1;
    /**
     * Handout id from the "id" extra; it is sent with every request and passed on to
     * HuifuActivity1.
     */
    private String id;
    private NoScrollGridView mHeadSv;
    private SelectableAdapter<String> mHeadSVadapter;
    /**
     * Latest successful response, null until the first one; init reads the header fields from it.
     */
    private JiangyiDetailBean mJiangyiDetailBean;
    private TextView mNameTv;
    private TextView mTimeTv;
    private TextView mContentTv;
    private RoundImageView mIcon;
    private String uid;
    private TextView mPinglunEd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiangyi_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "讲义详情");
        // Must be read before getJiangYi, because the request sends it.
        id = getIntent().getStringExtra("id");
        mPresenterClass = new PresenterClass();
        // Runs before getJiangYi so that refresh and mAdapter1, which the response callback uses,
        // are assigned.
        initRecyclerView();
        getJiangYi();
        // Any non-empty payload posted under "jiangyiDetail" reloads from page 1; an empty string
        // is ignored.
        mRxManager.on("jiangyiDetail", new Action1<String>() {
            @Override
            public void call(String s) {
                if (!s.isEmpty()) {
                    page = 1;
                    getJiangYi();
                }
            }
        });
    }

    private void initRecyclerView() {
        rvContent = findViewById(R.id.rv_content);
        refresh = findViewById(R.id.refresh);
        // Starts with no data; the header is added and rows arrive through setNewData or addData.
        mAdapter1 = new JiangyiAdapter(R.layout.item_discuss_detail, null);
        rvContent.setLayoutManager(new LinearLayoutManager(getApplication()));
        mPinglunEd = mFindViewUtils.findViewById(R.id.pinlun_ed);
        mPinglunEd.setOnClickListener(this);
        //初始化头布局
        View view = LayoutInflater.from(this).inflate(R.layout.head_jiangyi_detail, rvContent,
                false);
        initHeadView(view);
        // The header view is registered before the adapter is attached to the RecyclerView.
        mAdapter1.addHeaderView(view);

        rvContent.setAdapter(mAdapter1);
        // This activity receives both the begin-refreshing and begin-loading-more callbacks.
        refresh.setDelegate(this);// 刷新时回调需要加载更多的接口
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(this, true));

    }

    private void initHeadView(View view) {
        mHeadSv = view.findViewById(R.id.gridview);
        mNameTv = view.findViewById(R.id.name);
        mTimeTv = view.findViewById(R.id.time);
        mContentTv = view.findViewById(R.id.content);
        mIcon = view.findViewById(R.id.icon);
    }

    /**
     * Builds a new image list from the stored bean on each call and swaps in a new grid adapter.
     * With no bean the grid is empty.
     */
    private void init() {
        List<String> mList = new ArrayList<>();
        if (mJiangyiDetailBean != null) {
            mNameTv.setText(mJiangyiDetailBean.getName());
            mContentTv.setText(mJiangyiDetailBean.getContent());
            Glide.with(getApplication()).load(mJiangyiDetailBean.getLaoshiicon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon);
            mList.clear();
            // A null or empty image list leaves the grid empty.
            if (mJiangyiDetailBean.getImageList() != null && !mJiangyiDetailBean.getImageList().isEmpty()) {
                mList.addAll(mJiangyiDetailBean.getImageList());
            }
        }

        mHeadSVadapter = new SelectableAdapter<String>(getApplication(), mList, R.layout.item_image, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                ImageView view = (ImageView) holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).into(view);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getApplication(), LookActivity.class);
                // The whole list goes with the tapped index so the viewer can open at the image
                // that was tapped.
                intent.putExtra("images", (Serializable) mList);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        };
        mHeadSv.setAdapter(mHeadSVadapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPinglunEd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplication(), HuifuActivity1.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        // A manual refresh restarts at page 1, so the callback treats the response as a
        // replacement.
        page = 1;
        getJiangYi();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // Advanced before the request; with totalPage "2", page becomes 3, the callback sees 2 < 3
        // and restores 2.
        page++;
        getJiangYi();
        return false;
    }

    private void getJiangYi() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getJiangYi");
        mBaseReq.setId(id);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount("10");
        mPresenterClass.getJiangYi(toJson(mBaseReq), new IViewSuccess<JiangyiDetailBean>() {
            @Override
            public void success(JiangyiDetailBean data) {
                // Both indicators are ended on every response, whichever gesture started it.
                refresh.endRefreshing();
                refresh.endLoadingMore();
                if (data.getResult().equals("0")) {
                    // Stored for every page, so later pages also refresh the header from their own
                    // copy of the handout fields.
                    mJiangyiDetailBean=data;
                    if (page == 1) {
                        // When page 1 returns no replies, setNewData is skipped and the adapter
                        // keeps its current items.
                        if (data.getDataList() == null || data.getDataList().isEmpty()) {

                        } else {
                            mAdapter1.setNewData(data.getDataList());

                        }
                    } else {
                        if (Integer.parseInt(data.getTotalPage()) < page) {
                            page--;
                        } else {
                            if (data.getDataList() == null || data.getDataList().isEmpty()) {

                            } else {
                                mAdapter1.addData(data.getDataList());
                            }
                        }
                    }
                    // Runs after every successful response, so the header grid is rebuilt even on
                    // a load-more.
                    init();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }

            }
        });
    }
}
