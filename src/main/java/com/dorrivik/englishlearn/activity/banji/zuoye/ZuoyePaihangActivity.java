/*
 * Leaderboard screen for one assignment, identified by the "id" intent extra. initView finds the
 * pull-to-refresh list, reads the id and creates the presenter. setData builds the row adapter,
 * attaches it and starts the first request, so initView must run before setData. Each request,
 * whether the first one or a later pull-down, sends getZuoYePingFenList with that id. On result
 * "0" the returned list replaces the current rows; any other result shows the server's note as a
 * toast.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.ZuoyeJifenBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ZuoyePaihangActivity extends BaseActivity {

    private PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;
    private List<String> mList = new ArrayList<>();
    private SelectableAdapter<ZuoyeJifenBean> mAdapter;
    private PresenterClass mPresenterClass;
    private String id;
    /**
     * Holds the rows from the most recent successful response.
     */
    private List<ZuoyeJifenBean> mZuoyeJifenBeans =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye_paihang);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "排行榜");
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        // Is null if the starting intent lacks the "id" extra; the value is sent in the request
        // as-is.
        id = getIntent().getStringExtra("id");
        mPresenterClass = new PresenterClass();

    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter is given no initial list; rows arrive later through update() in the request
        // callback.
        mAdapter = new SelectableAdapter<ZuoyeJifenBean>(getApplication(), null, R.layout.item_chuanguanpaihang, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {

            }

            @Override
            public void setViewData(ViewHolder holder, ZuoyeJifenBean item, int position) {
                ImageView  jiangzhang = (ImageView) holder.getView(R.id.jiangzhang);
                ImageView  icon = (ImageView) holder.getView(R.id.icon);
                holder.setText(item.getUsername(), R.id.name);
                holder.setText(item.getScore(), R.id.count);
                // Rank numbers are padded to two digits up to 9. Position 0 shows "01", position 8
                // shows "09", and position 9 shows "10" with no padding.
                if (position>=0&&position<9){
                    holder.setText("0"+(position+1), R.id.num);
                }else {
                    holder.setText(""+(position+1), R.id.num);
                }

                // Glide loads the avatar URL and falls back to the default avatar drawable if
                // loading fails.
                Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon);

                // The top three positions each show the rl container with exactly one of the three
                // medal views. Every case sets each view explicitly because ListView recycles
                // rows, so a reused row would otherwise keep another rank's medal. For all other
                // ranks the whole rl container is hidden instead.
                switch (position){
                    case 0:
                        holder.setVisible(true,R.id.rl);
                        holder.setVisible(true,R.id.jiangzhang);
                        holder.setVisible(false,R.id.jiangzhang1);
                        holder.setVisible(false,R.id.jiangzhang2);
                        break;
                    case 1:
                        holder.setVisible(true,R.id.rl);
                        holder.setVisible(false,R.id.jiangzhang);
                        holder.setVisible(true,R.id.jiangzhang1);
                        holder.setVisible(false,R.id.jiangzhang2);
                        break;
                    case 2:
                        holder.setVisible(true,R.id.rl);
                        holder.setVisible(false,R.id.jiangzhang);
                        holder.setVisible(false,R.id.jiangzhang1);
                        holder.setVisible(true,R.id.jiangzhang2);
                        break;

                    default:
                        holder.setVisible(false,R.id.rl);
                        break;
                }

            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {

            }
        };
        // The adapter and list settings go on the inner ListView wrapped by the pull-to-refresh
        // view.
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // Turns off loading more at the bottom, so refreshing is done only by pulling down.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        // Initial load, done once the adapter is attached so the result has somewhere to go.
        getZuoYePingFenList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // A pull-down reloads the full list; the success callback then replaces the rows
                // rather than appending to them.
                getZuoYePingFenList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void getZuoYePingFenList() {
        // The wait dialog is hidden in the success callback below.
        showWaitDialog();
        // A fresh request object is built on every call, so no fields carry over from an earlier
        // request.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getZuoYePingFenList");
        mBaseReq.setZuoyeid(id);
        mPresenterClass.getZuoYePingFenList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ZuoyeJifenBean>>>() {
            @Override
            public void success(ApiResult<List<ZuoyeJifenBean>> data) {
                hideWaitDialog();
                // Both completion calls run, so whichever refresh state is active gets ended.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                // Result "0" means success; with any other result, the rows on screen are left
                // unchanged.
                if (data.getResult().equals("0")) {
                   // Clearing before adding keeps repeated refreshes from duplicating entries.
                   mZuoyeJifenBeans.clear();
                   mZuoyeJifenBeans.addAll(data.getDataList());
                   mAdapter.update(data.getDataList());
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

}
