/*
 * Shows a leaderboard for the class id stored in preferences, in a pull-to-refresh list of ranked
 * rows. The type field is shared state: the two header tabs set it and refetch, the adapter reads
 * it while binding rows to pick which value to show, the request sends it, and the search screen
 * receives it. setData relies on the list view, presenter and class id that initView sets, and it
 * issues the first fetch itself. Every fetch, whether from setup, a tab tap or a pull-down, goes
 * through getCGPaiMing, and only a successful result replaces the rows.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PaihangbangActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.chuanguan)
    TextView mChuanguan;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.search)
    ImageView mSearch;
    private List<String> mList = new ArrayList<>();
    private List<String> mList1 = new ArrayList<>();
    private PresenterClass mPresenterClass;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private SelectableAdapter<CGjifenBean> mAdapter;
    /**
     * "1" makes rows show each entry's count and "2" its score; changing it before calling
     * getCGPaiMing decides which ranking is requested.
     */
    private String type="1";
    /**
     * Empty until initView reads the stored class id, so a fetch made before that would send an
     * empty class id.
     */
    private String banjiId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paihangbang);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);
        mPresenterClass = new PresenterClass();
        banjiId=PreferenceManager.getInstance().getBanjiId();
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter starts with no data; rows appear only once a successful response is passed
        // to update.
        mAdapter = new SelectableAdapter<CGjifenBean>(getApplication(), null, R.layout
                .item_chuanguanpaihang, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {

            }

            @Override
            public void setViewData(ViewHolder holder, CGjifenBean item, int position) {
                ImageView view = (ImageView) holder.getView(R.id.jiangzhang);
                ImageView imageView1 = (ImageView) holder.getView(R.id.icon);
            holder.setText(item.getName(), R.id.name);
                // The type is read at bind time, so after a tab switch, rebound rows show the new
                // field; any other value leaves R.id.count unchanged.
                switch (type){
                    case "1":
                        holder.setText(item.getCount(), R.id.count);
                        break;
                    case "2":
                        holder.setText(item.getScore(), R.id.count);
                        break;
                }

                // Pads the first nine ranks to two digits: position 0 gives "01", position 8 gives
                // "09", and position 9 gives "10".
                if (position >= 0 && position < 9) {
                    holder.setText("0"+(position + 1), R.id.num);
                }else {
                    holder.setText(""+(position+1), R.id.num);
                }
                // If the avatar fails to load, the default drawable is shown instead.
                Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(imageView1);

                // The first three positions show the rl container with exactly one of the three
                // medal images. Every other row hides rl, so recycled rows do not keep a medal
                // from an earlier position.
                switch (position){
                    case 0:
                        holder.setVisible(true, R.id.rl);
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
                        holder.setVisible(false, R.id.rl);
                        break;
                }
            }
            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {

            }
        };

        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // Scroll loading is off and the pull-up callback is empty, so only a pull-down refetches
        // the list.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);

        getCGPaiMing();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // Refetches with the current type and class id, so a pull-down reloads whichever
                // tab is active.
                getCGPaiMing();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @OnClick({R.id.back, R.id.chuanguan, R.id.jifen, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chuanguan:
                // The larger text size marks the active tab. Each tab sets the type before
                // fetching so the request and the row binding agree.
                mChuanguan.setTextSize(18);
                mJifen.setTextSize(13);
                type="1";
                getCGPaiMing();
                break;
            case R.id.jifen:
                mChuanguan.setTextSize(13);
                mJifen.setTextSize(18);
                type="2";
                getCGPaiMing();
                break;
            case R.id.search:
                Intent intent=new Intent(getApplication(),SearchActivity.class);
                // The search screen receives the active type, so it can work on the same ranking.
                intent.putExtra("type",type);
                startActivity(intent);
                break;
        }
    }


    /**
     * Shows the wait dialog, then sends a request carrying the command name, an empty name, the
     * class id and the current type.
     */
    private void getCGPaiMing() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCGPaiMing");
        mBaseReq.setName("");
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setType(type);
        mPresenterClass.getCGPaiMing(toJson(mBaseReq), new IViewSuccess<ApiResult<List<CGjifenBean>>>() {
            @Override
            public void success(ApiResult<List<CGjifenBean>> data) {
                // The dialog and both refresh indicators are cleared before the result is checked,
                // so the spinner stops even when the result is not "0". In that case the previous
                // rows stay on screen.
                hideWaitDialog();
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                if(data.getResult().equals("0")){
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }
}
