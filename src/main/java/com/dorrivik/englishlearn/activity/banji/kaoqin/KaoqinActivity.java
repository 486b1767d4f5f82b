/*
 * Shows a class attendance summary header above a list of dated attendance records, with
 * pull-to-refresh. initView finds the pull-to-refresh list, reads the user and class ids and
 * creates the presenter. setData builds the adapter, attaches the summary header and makes the
 * first getKaoQin call, so initView must run before setData. setListener routes both pull
 * directions to getKaoQin. Each response ends both refresh states. On result "0" it stores the
 * bean, fills the header and passes the records to the adapter; otherwise it shows the result note
 * in a toast.
 */
package com.dorrivik.englishlearn.activity.banji.kaoqin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.KaoqinDetailBean;
import com.dorrivik.englishlearn.bean.banji.KaoqingBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

/**
 * 描述：考勤
 */
public class KaoqinActivity extends BaseActivity {
    private PresenterClass mPresenterClass;
    private TextView mNameTv, mChuqinlvTv, mChidaoTv, mQingjiaTv, mQuekeTv;
    private ListView mListView;
    private SelectableAdapter<KaoqinDetailBean> mAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private String uid, banjiId;
    /**
     * Holds the last successful response and is the header's data source. It stays null until the
     * first success.
     */
    KaoqingBean mKaoqingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoqin);
    }

    @Override
    protected void initView() {
        super.initView();
        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);
        initTopTitleBar(View.VISIBLE, "考勤详情");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();
    }


    @Override
    protected void setData() {
        super.setData();
        // Created with null data because the rows arrive later through update. Single selection
        // mode.
        mAdapter = new SelectableAdapter<KaoqinDetailBean>(getApplication(), null, R.layout.item_kaoqin, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setViewData(ViewHolder holder, KaoqinDetailBean item, int position) {
                holder.setText(item.getTime(), R.id.time);
                // Maps the record's status code to a label: 0 none, 1 normal, 2 late, 3 leave, 4
                // absent. Any other code matches no case and leaves the type text as it was.
                switch (item.getType()) {
                    case "0":
                        holder.setText("暂无", R.id.type);
                        break;
                    case "1":
                        holder.setText("正常", R.id.type);
                        break;
                    case "2":
                        holder.setText("迟到", R.id.type);
                        break;
                    case "3":
                        holder.setText("请假", R.id.type);
                        break;
                    case "4":
                        holder.setText("缺课", R.id.type);
                        break;
                }
            }

            @Override
            public void setListener(ViewHolder holder, final View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
            }

        };
        mListView = mPullToRefreshListView.getRefreshableView();
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.head_kaoqin, null);
        // The header is added before setAdapter because older Android releases reject
        // addHeaderView after an adapter is set.
        mListView.addHeaderView(view);
        // Binds the header text views now, so setHeadData can fill them when a response arrives.
        initHeadView(view);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);

        // Turns off automatic loading at the bottom. A pull-up still triggers getKaoQin.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        getKaoQin();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getKaoQin();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sends the same request as a pull-down. The request carries no paging field, so a
                // pull-up fetches the whole record list again.
                getKaoQin();

            }
        });
    }

    private void initHeadView(View view) {
        mNameTv = view.findViewById(R.id.name);
        mChuqinlvTv = view.findViewById(R.id.chuqinlv);
        mChidaoTv = view.findViewById(R.id.chidao);
        mQingjiaTv = view.findViewById(R.id.qingjia);
        mQuekeTv = view.findViewById(R.id.queke);
    }

    private void setHeadData() {
        // Skips filling the header until a successful response has set mKaoqingBean.
        if(mKaoqingBean!=null){
            mNameTv.setText(mKaoqingBean.getName());
            mChuqinlvTv.setText(mKaoqingBean.getRate());
            mChidaoTv.setText(mKaoqingBean.getLate());
            mQingjiaTv.setText(mKaoqingBean.getQingjia());
            mQuekeTv.setText(mKaoqingBean.getQueke());
        }
    }

    /**
     * 获取考勤
     */
    private void getKaoQin() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getKaoQin");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mPresenterClass.getKaoQin(toJson(mBaseReq), new IViewSuccess<KaoqingBean>() {
            @Override
            public void success(KaoqingBean data) {
                // Both completion calls are made because the callback cannot tell which pull, if
                // any, started the request. The first load comes from setData with no pull at all.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                // A result of "0" means success. Any other value leaves the current header and
                // rows as they were.
                if (data.getResult().equals("0")) {
                    mKaoqingBean=data;
                    setHeadData();
                    mAdapter.update(data.getDataList());
                } else {
                    // The server's result note is shown centred on screen as the failure message.
                    AppToast.showCenterText(data.getResultNote());
                }

            }
        });

    }

}
