/*
 * Shows one discussion post above a paged list of its replies. The header (title, author, time,
 * text, avatar, image grid) and the reply list are both filled from the getForum response.
 * initView reads the post id from the intent and loads page 1. Pull-down resets to page 1, pull-up
 * moves to the next page, and a "discussDetail" event with a non-empty payload also reloads page
 * 1. Every successful response replaces mTieZiDetailBean and rebuilds the header through init, so
 * the header follows the latest page fetched. Tapping the reply box opens the login screen when no
 * uid is stored, and otherwise opens the reply screen for this post.
 */
package com.dorrivik.englishlearn.activity.discuss;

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
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.adapter.DiscussAdapter;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.baseadapter.BaseQuickAdapter;
import com.dorrivik.englishlearn.bean.discuss.TieZiDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterDiscuss;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.NoScrollGridView;
import com.dorrivik.englishlearn.weight.RoundImageView;
import com.dorrivik.englishlearn.weight.refresh.NormalRefreshViewHolder;
import com.dorrivik.englishlearn.weight.refresh.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 讨论帖子详情
 */
public class DiscussDetailActivity extends BaseActivity implements RefreshLayout.RefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView rvContent;
    private DiscussAdapter mAdapter1;
    private PresenterDiscuss mPresenterDiscuss;
    private TextView mPinglunEd;
    private NoScrollGridView mHeadSv;
    private SelectableAdapter<String> mHeadSVadapter;
    private TextView mTitleTv;
    private TextView mNameTv;
    private TextView mTimeTv;
    private TextView mContentTv;
    private RoundImageView mIcon;
    private RefreshLayout refresh;
    private String uid;
    /**
     * 1-based page number shared by refresh, load-more and the event reload; getDiscussList reads
     * it when it builds the request.
     */
    private int page = 1;
    /**
     * Latest successful response, which init reads to fill the header; it is null until the first
     * one arrives.
     */
    private TieZiDetailBean mTieZiDetailBean;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
    }

    @Override
    protected void initView() {
        super.initView();

        initTopTitleBar(View.VISIBLE, "讨论详情");
        uid = PreferenceManager.getInstance().getUid();
        // This id is sent as the getForum request id and is also passed to the reply screen.
        id = getIntent().getStringExtra("id");
        mPresenterDiscuss = new PresenterDiscuss();
        initRecyclerView();
        getDiscussList();

        // On a "discussDetail" event carrying a non-empty string, resets to page 1 and refetches,
        // so the reply list is replaced rather than appended to.
        mRxManager.on("discussDetail", new Action1<String>() {
            @Override
            public void call(String s) {
                if (!s.isEmpty()) {
                    page = 1;
                    getDiscussList();
                }
            }
        });
    }

    private void initRecyclerView() {
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        refresh = (RefreshLayout) findViewById(R.id.refresh);
        mPinglunEd = (TextView) mFindViewUtils.findViewById(R.id.pinlun_ed);
        // Starts with no data; the first successful page-1 response that has replies fills it.
        mAdapter1 = new DiscussAdapter(R.layout.item_discuss_detail, null);
        rvContent.setLayoutManager(new LinearLayoutManager(getApplication()));
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter adds it as a header that scrolls with the replies.
        View inflate = LayoutInflater.from(this).inflate(R.layout.head_discuss_detail, rvContent, false);
        initHeadView(inflate);
        mAdapter1.addHeaderView(inflate);
        rvContent.setAdapter(mAdapter1);
        refresh.setDelegate(this);
        // Both pull-down and pull-up callbacks of the refresh layout come back to this activity
        // through the delegate.
        refresh.setRefreshViewHolder(new NormalRefreshViewHolder(this, true));
    }

    private void initHeadView(View inflate) {
        mHeadSv = (NoScrollGridView) inflate.findViewById(R.id.gridview);
        mTitleTv = (TextView) inflate.findViewById(R.id.title);
        mNameTv = (TextView) inflate.findViewById(R.id.name);
        mTimeTv = (TextView) inflate.findViewById(R.id.time);
        mContentTv = (TextView) inflate.findViewById(R.id.content);
        mIcon = (RoundImageView) inflate.findViewById(R.id.icon);
    }

    private void init() {
        // The same list backs the grid and is sent as the "images" extra on click; with no bean
        // yet the grid gets an empty list.
        final List<String> mList = new ArrayList<>();
        if (mTieZiDetailBean != null) {
            mTitleTv.setText(mTieZiDetailBean.getTitle());
            mNameTv.setText(mTieZiDetailBean.getNickname());
            mTimeTv.setText(mTieZiDetailBean.getAddtime());
            mContentTv.setText(mTieZiDetailBean.getContent());
            // Shows the default avatar drawable if the icon fails to load.
            Glide.with(getApplication()).load(mTieZiDetailBean.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon);
            mList.clear();
            mList.addAll(mTieZiDetailBean.getImageList());
        }
        // A new grid adapter is built on every call, so each response fully replaces the header
        // images.
        mHeadSVadapter = new SelectableAdapter<String>
                (getApplication(), mList, R.layout.item_image, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.iamge);
            }

            @Override
            public void setViewData(ViewHolder holder, String item, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iamge);
                Glide.with(getApplication()).load(item).into(imageView);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                Intent intent = new Intent(getApplication(), LookActivity.class);
                // The whole image list and the tapped index are passed on, so the viewer opens at
                // the clicked picture.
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
                // An empty stored uid means the user is not logged in, so they are sent to login
                // instead of the reply screen.
                if (uid.isEmpty()) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getApplication(),HuifuActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout) {
        page = 1;
        getDiscussList();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; if that page turns out to be past the last page
        // or empty, success steps it back.
        page++;
        getDiscussList();
        return false;
    }

    private void getDiscussList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getForum");
        mBaseReq.setId(id);
        mBaseReq.setNowPage("" + page);
        mBaseReq.setPageCount("10");
        mPresenterDiscuss.getForum(toJson(mBaseReq), new IViewSuccess<TieZiDetailBean>() {
            @Override
            public void success(TieZiDetailBean data) {
                // Both indicators are ended whatever the result, since either pull-down or pull-up
                // may have started this request.
                refresh.endRefreshing();
                refresh.endLoadingMore();
                // Result "0" means success; any other value shows the server's resultNote and
                // leaves the list unchanged.
                if (data.getResult().equals("0")) {
                    mTieZiDetailBean = data;
                    if (page == 1) {

                        // A page-1 response with no replies leaves the replies already shown in
                        // place instead of clearing them.
                        if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                            mAdapter1.setNewData(data.getDataList());
                        }
                    } else {
                        // Example: totalPage "3" and page 4 go to the else branch, page drops back
                        // to 3, and the next pull-up asks for page 4 again.
                        if (Integer.parseInt(data.getTotalPage()) >= page && data.getDataList() != null && !data.getDataList().isEmpty()) {
                            mAdapter1.addData(data.getDataList());
                        } else {
                            page--;
                        }
                    }
                    // The header is rebuilt after every successful response, load-more pages
                    // included.
                    init();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

}
