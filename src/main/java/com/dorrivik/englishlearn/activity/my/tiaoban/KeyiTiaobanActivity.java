/*
 * Lists the classes a user can move into from one current class and submits the move to the chosen
 * one. `initView` reads the current class id from the intent extra "id" and creates the presenter.
 * `setData` then builds a single-choice adapter and loads the list with `getSameUserBanList`.
 * Tapping a row's selector icon stores its position and id. The confirm button sends a "tiaoban"
 * request with the old and new ids, and on result "0" the screen finishes and posts a "tiaoban"
 * event through `mRxManager`.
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
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.KechengBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:可调班课程列表
 */

public class KeyiTiaobanActivity extends BaseActivity {

    /**
     * Pull-to-refresh wrapper; the `ListView` it contains is taken in `setData` and held in
     * `mListView`.
     */
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    /**
     * Created with no data and filled through `update` after each successful list request.
     */
    private SelectableAdapter<KechengBean> mAdapter;
    private TextView mSureTv;

    private List<String> mList = new ArrayList<>();
    private PresenterMy mPresenterMy;
    private String uid;
    /**
     * Read from the intent extra "id" and used twice: as the filter for the list request and as
     * the old class in the move request. It is null if the starter gave no extra.
     */
    private String banjiId;//当前班级id
    /**
     * -1 means no row is chosen yet. `setViewData` compares each row's position with this value to
     * pick the checked or unchecked drawable.
     */
    private int mPosition=-1;
    /**
     * Starts as "" rather than null, so the confirm button's `isEmpty` check can run before any
     * choice is made.
     */
    private String newBanjiId="";//新班级id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyi_tiaoban);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "调班");
        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);

        mSureTv=mFindViewUtils.findViewById(R.id.sure);

        // The same uid is sent with both requests this screen makes.
        uid= PreferenceManager.getInstance().getUid();
        banjiId=getIntent().getStringExtra("id");

        // `setData` calls `getSameUserBanList`, which uses this presenter, so `initView` must have
        // run before `setData`.
        mPresenterMy=new PresenterMy();
    }

    @Override
    protected void setData() {
        super.setData();
        mAdapter = new SelectableAdapter<KechengBean>(getApplication(),null, R.layout.item_keyitiaoban, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                // Both the row container and the selector icon send clicks to `onClickBack`, which
                // tells them apart by view id.
                holder.setOnclickListener(R.id.rl);
                holder.setOnclickListener(R.id.xuanze);
            }

            @Override
            public void setViewData(ViewHolder holder, KechengBean item, int position) {
                ImageView imageView=holder.getView(R.id.xuanze);
                // The highlight comes from `mPosition`, so after a choice only the row at that
                // position shows `xuanze02`. This only takes effect once `notifyDataSetChanged`
                // redraws the rows.
                if (mPosition==position){
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.xuanze02));
                }else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.xuanze01));
                }
                holder.setText(item.getBanjiname(), R.id.title_tv);
                holder.setText(item.getTypename(), R.id.biaoqian_tv);
                holder.setText(item.getRiqi(), R.id.weekTv);
                holder.setText(item.getTime(), R.id.timeTv0);
                holder.setText(item.getAddress(), R.id.addressTv);
                holder.setText(item.getStarttime()+"-"+item.getEndtime(), R.id.timeTv);
                holder.setText("¥" + item.getPrice(), R.id.priceTv);

                // A null teacher list counts as zero teachers. The copy lets the switch index
                // teachers without touching the item's own list.
                int num = 0;
                List<LaoshiBean> mlist = new ArrayList<>();
                if (item.getLaoshiList() != null) {
                    mlist.addAll(item.getLaoshiList());
                    num = mlist.size();
                }

                // Container `d` holds the second teacher and is shown only when there are two or
                // more. Teachers past the second are not displayed; with three, only the first two
                // appear.
                LinearLayout m = (LinearLayout) holder.getView(R.id.d);
                ImageView icon1 = (ImageView) holder.getView(R.id.icon1);
                ImageView icon2 = (ImageView) holder.getView(R.id.icon2);
                switch (num) {
                    case 0:
                        m.setVisibility(View.GONE);

                        // Blanks the name and clears `icon1`, so a recycled row does not keep the
                        // previous item's teacher.
                        holder.setText("", R.id.name1);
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
                switch (v.getId()) {
                    case R.id.rl:
                        // Tapping the row body opens the class detail screen and leaves the
                        // current choice unchanged.
                        Intent intent = new Intent(getApplication(), KechengDetailActivity.class);
                        intent.putExtra("id",getItem(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.xuanze:
                        // Records the chosen row and redraws every row so the old choice loses its
                        // highlight.
                        mPosition=position;
                        mAdapter.notifyDataSetChanged();

                        // This id is what the confirm button will submit.
                        newBanjiId=getItem(position).getId();
                        break;
                }
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mPullToRefreshListView.setScrollLoadEnabled(false);//加载更多禁止
        mListView.setVerticalScrollBarEnabled(false);//滚动条隐藏

        // First load of the list, once the adapter is attached.
        getSameUserBanList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getSameUserBanList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reloads the whole list the same way as pull-down, because scroll loading
                // is turned off above.
                getSameUserBanList();
            }
        });

        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until a class has been chosen through the selector icon.
                if (!newBanjiId.isEmpty()){
                    tiaoban();
                }
            }
        });
    }

    /*
     * @Description:可调班课程列表
     */
    private void getSameUserBanList() {
        // Each call builds a fresh request in the shared `mBaseReq` field and sends it as JSON.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getSameUserBanList");
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setUid(uid);
        mPresenterMy.getSameUserBanList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KechengBean>>>() {
            @Override
            public void success(ApiResult<List<KechengBean>> data) {
                // Both refresh indicators are stopped before the result is checked, so the spinner
                // ends even when the request reports failure.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();

                // "0" is treated as success. Any other result keeps the list that is already
                // shown.
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }

    /*
     * @Description:调班
     */
    private void tiaoban() {
        // The wait dialog is closed in the success callback below.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("tiaoban");
        mBaseReq.setOldbanjiid(banjiId);
        mBaseReq.setNewbanjiid(newBanjiId);
        mBaseReq.setUid(uid);
        mPresenterMy.tiaoban(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();

                // The server's note is shown whether the move succeeded or not.
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    // On success the screen closes and posts the "tiaoban" event.
                    // `TiaoBanActivity` listens for it and reloads its class list, and the "aaa"
                    // payload is not read there.
                    finish();
                    mRxManager.post("tiaoban","aaa");
                }
            }
        });
    }
}
