/*
 * Shows the user's own classes as the starting point for moving to another class. Tapping a row
 * opens `KeyiTiaobanActivity` with that class's id, and the title's right-hand text opens the move
 * history in `TiaobanJiluActivity`. The list is fetched by `getUserBanJiList` on first load, on
 * either pull gesture, and whenever a "tiaoban" event arrives through `mRxManager`. That event is
 * posted by `KeyiTiaobanActivity` after a successful move, so returning here shows the updated
 * classes.
 */
package com.dorrivik.englishlearn.activity.my.tiaoban;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.KechengBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description:调班,用户班级列表
 */

public class TiaoBanActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper; its inner `ListView` is taken in `setData`.
     */
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    /**
     * Built with no data and filled through `update` after each successful request.
     */
    private SelectableAdapter<KechengBean> mAdapter;

    private List<String> mList = new ArrayList<>();
    private PresenterMy mPresenterMy;
    /**
     * Read from preferences in `initView` and sent with every list request.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_ban);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "调班");
        // The title bar's right-hand text is reused as the history button. Its clicks reach this
        // activity's `onClick` because the activity is passed as the listener.
        TextView textView = mFindViewUtils.findViewById(R.id.tv_right_finish);
        textView.setVisibility(View.VISIBLE);
        textView.setText("记录");
        textView.setOnClickListener(this);
        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);
        uid= PreferenceManager.getInstance().getUid();

        // Created here and used by `getUserBanJiList`, which `setData` calls, so `initView` must
        // run before `setData`.
        mPresenterMy=new PresenterMy();

        // Reloads the list when `KeyiTiaobanActivity` reports a successful move. The posted string
        // is ignored.
        mRxManager.on("tiaoban", new Action1<String>(){

            @Override
            public void call(String o) {
                getUserBanJiList();
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
        mAdapter = new SelectableAdapter<KechengBean>(getApplication(),null, R.layout.item_xuanke, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                // Only the whole-row container is clickable, so every tap on a row goes to
                // `onClickBack`.
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder, KechengBean item, int position) {
                holder.setText(item.getBanjiname(), R.id.title_tv);
                holder.setText(item.getTypename(), R.id.biaoqian_tv);
                holder.setText(item.getRiqi(), R.id.weekTv);
                holder.setText(item.getTime(), R.id.timeTv0);
                holder.setText(item.getAddress(), R.id.addressTv);
                holder.setText(item.getStarttime()+"-"+item.getEndtime(), R.id.timeTv);
                holder.setText("¥" + item.getPrice(), R.id.priceTv);

                // A null teacher list counts as zero teachers, so the switch below never reads a
                // missing list.
                int num = 0;
                List<LaoshiBean> mlist = new ArrayList<>();
                if (item.getLaoshiList() != null) {
                    mlist.addAll(item.getLaoshiList());
                    num = mlist.size();
                }

                // The second-teacher container `d` is shown only for two or more teachers. Any
                // teacher past the second is not displayed.
                LinearLayout m = (LinearLayout) holder.getView(R.id.d);
                ImageView icon1 = (ImageView) holder.getView(R.id.icon1);
                ImageView icon2 = (ImageView) holder.getView(R.id.icon2);
                switch (num) {
                    case 0:
                        m.setVisibility(View.GONE);

                        holder.setText("", R.id.name1);
                        // Clears the first avatar so a recycled row does not show the previous
                        // item's teacher.
                        Glide.with(mContext).clear(icon1);
                        break;
                    case 1:
                        m.setVisibility(View.GONE);

                        holder.setText(mlist.get(0).getName(), R.id.name1);
                        // If the avatar fails to load, the `zhuanzhang_touxiang` drawable is shown
                        // instead.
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
            public void onClickBack(View v, int position, ViewHolder holder) {
                // The row's class id is passed as "id", which `KeyiTiaobanActivity` reads as the
                // current class to move out of.
                Intent intent = new Intent(getApplication(), KeyiTiaobanActivity.class);
                intent.putExtra("id",getItem(position).getId());
                startActivity(intent);
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mPullToRefreshListView.setScrollLoadEnabled(false);//加载更多禁止
        mListView.setVerticalScrollBarEnabled(false);//滚动条隐藏

        // First load of the list, once the adapter is attached.
        getUserBanJiList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getUserBanJiList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reloads the full list, just like pull-down, because scroll loading is
                // turned off.
                getUserBanJiList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then only the history button is handled here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_right_finish:
                startActivity(TiaobanJiluActivity.class);
                break;
        }
    }

    /*
     * @Description:用户班级列表
     */
    private void getUserBanJiList() {
        // Builds a fresh request in the shared `mBaseReq` field with only the command and uid, and
        // sends it as JSON.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserBanJiList");
        mBaseReq.setUid(uid);
        mPresenterMy.getUserBanJiList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KechengBean>>>() {
            @Override
            public void success(ApiResult<List<KechengBean>> data) {
                // Both refresh indicators are stopped before the result is checked, so a failed
                // request still ends the spinner.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();

                // "0" is treated as success. Any other result leaves the current rows in place.
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }
}
