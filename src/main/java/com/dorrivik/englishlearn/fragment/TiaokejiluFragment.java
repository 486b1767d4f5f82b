/*
 * Shows a paged, pull-to-refresh list of class schedule-change records (getTiaoKeList) for the
 * class id saved in preferences. initView reads the user and class ids and subscribes to the
 * "tkjl" bus event to reload from page 1. setData builds the row adapter and loads the first page.
 * setListener maps pull-down to a page-1 reload and pull-up to the next page. getTiaoke sends the
 * request with the current page, then either replaces or appends the rows, or rolls the page back
 * when it is past the last page.
 */
package com.dorrivik.englishlearn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.banji.TiaokeBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.UrlConstant;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TiaokejiluFragment extends BaseFragment  {

    private List<String> mList = new ArrayList<>();
    private SelectableAdapter<TiaokeBean> mAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private String banjiId;

    private String banjiName;
    /**
     * One-based page number sent as nowPage. Pull-up increments it before the request, and the
     * response handler decrements it when the server reports fewer pages.
     */
    private int page = 1;
    private PresenterClass mPresenterClass;

    private String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tiaokejilu, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);
        uid = PreferenceManager.getInstance().getUid();
        // Read once here, so every request, including "tkjl" reloads, uses the class id stored
        // when the view was created.
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();
        // Resetting page to 1 makes the response replace the whole list rather than append to it.
        mRxManager.on("tkjl", new Action1<String>() {
            @Override
            public void call(String s) {
                page = 1;
                getTiaoke();
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        // Starts with no data; rows arrive through update or append in getTiaoke.
        mAdapter = new SelectableAdapter<TiaokeBean>(getActivity(), null,
                R.layout.item_banjitiaokejilu, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setViewData(ViewHolder holder, final TiaokeBean item, int position) {
                holder.setText(item.getKechengname(),R.id.name);
                holder.setText(item.getShangketime(),R.id.riqi);
                holder.setText(item.getBanjiname(), R.id.title_tv);
                holder.setText(item.getTypename(), R.id.biaoqian_tv);
                holder.setText(item.getTypename(), R.id.weekTv);
                holder.setText(item.getTime(), R.id.timeTv0);
                holder.setText(item.getAddress(), R.id.addressTv);
                // Shows the time range, e.g. start "08:00" and end "09:30" give "08:00-09:30".
                holder.setText(item.getStarttime() + "-" + item.getEndtime(), R.id.timeTv);

                // Teacher count; a null teacher list counts as zero.
                int num = 0;
                List<LaoshiBean> mlist= new ArrayList<>();
                if(item.getLaoshiList() != null){
                    mlist.addAll(item.getLaoshiList()) ;
                    num = mlist.size();
                }

                LinearLayout m = (LinearLayout) holder.getView(R.id.d);
                ImageView icon1 = (ImageView) holder.getView(R.id.icon1);
                ImageView icon2 = (ImageView) holder.getView(R.id.icon2);
                // Zero teachers clears the first name and image, so a recycled row shows no stale
                // teacher. One teacher fills only the first slot and hides the second-teacher
                // layout. Two or more fill both slots, and teachers after the second are not
                // shown; e.g. three teachers show the first two.
                switch (num){
                    case 0:
                        m.setVisibility(View.GONE);
                        holder.setText("", R.id.name1);
                        // Clearing cancels any pending Glide load into the recycled view and
                        // removes its image.
                        Glide.with(mContext).clear(icon1);
                        break;
                    case 1:
                        m.setVisibility(View.GONE);
                        holder.setText(mlist.get(0).getName(), R.id.name1);
                        // A missing or failed avatar falls back to the default head image.
                        Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                        break;
                    default:
                        m.setVisibility(View.VISIBLE);
                        holder.setText(mlist.get(0).getName(), R.id.name1);
                        Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                        holder.setText(mlist.get(1).getName(), R.id.name2);
                        Glide.with(mContext).load(mlist.get(1).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon2);
                        break;
                }

            }

            @Override
            public void setListener(ViewHolder viewHolder, View itemView) {
                // Only taps on R.id.ll reach onClickBack.
                viewHolder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View view, int position, ViewHolder viewHolder) {
                Intent intent = new Intent(getActivity(), KechengDetailActivity.class);
                // Opens the course detail for the tapped record, passing its id under the "id"
                // extra.
                intent.putExtra("id", getItem(position).getId());
                startActivity(intent);

            }
        };

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        // Lets reaching the bottom of the list trigger onPullUpToRefresh, which loads the next
        // page.
        mPullToRefreshListView.setScrollLoadEnabled(true);
        getTiaoke();
    }

    @Override
    protected void setListener() {
        super.setListener();

        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        setLastUpdateTime(R.id.listView);
                        // Pull-down always restarts from page 1 so the response replaces the list.
                        page = 1;
                        getTiaoke();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Page moves forward before the request; getTiaoke undoes this if the page
                        // turns out to be past the last one.
                        page++;
                        getTiaoke();
                    }
                });
    }

    private void getTiaoke() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getTiaoKeList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount(UrlConstant.pageCount);
        mPresenterClass.getTiaoKeList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<TiaokeBean>>>() {
            @Override
            public void success(ApiResult<List<TiaokeBean>> data) {
                // Both directions are completed on every response, because the handler does not
                // track which gesture started the request.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    // Page 1 replaces the adapter's contents.
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else {
                        // totalPage is parsed as an int. When page is within range, a non-empty
                        // list is appended. When it is past the end, page steps back. For example,
                        // with totalPage "3" and page 4, page returns to 3, so the next pull-up
                        // asks for page 4 again.
                        if (Integer.parseInt(data.getTotalPage()) >= page) {
                            if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                                mAdapter.append(data.getDataList());
                            }
                        } else {
                            page--;
                        }
                    }
                } else {
                    // Failures only show the server's note; the list keeps its current rows.
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

}
