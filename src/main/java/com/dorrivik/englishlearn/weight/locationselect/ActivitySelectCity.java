/*
 * Shows the cities that have classes, as fetched from the server, and lets the user pick one. The
 * picked city name is posted on the "city" channel through mRxManager and the screen then closes,
 * so the choice reaches listeners rather than coming back as an activity result.
 */
package com.dorrivik.englishlearn.weight.locationselect;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.Chengshi;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;

import java.util.List;

/**
 * 选择城市：开班的城市列表，选中后通知"city"
 */
public class ActivitySelectCity extends BaseActivity {

    private ListView mListView;
    private SelectableAdapter<Chengshi> mAdapter;
    private PresenterHome mPresenterHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "选择城市");
        mPresenterHome = new PresenterHome();
        mListView = mFindViewUtils.findViewById(R.id.listView);
        // The adapter starts with no data; getCity fills it once the server answers.
        mAdapter = new SelectableAdapter<Chengshi>(getApplication(), null, R.layout.item_city, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                // Only the city text is clickable, and its click arrives in onClickBack along with
                // the row position.
                holder.setOnclickListener(R.id.city_tv);
            }

            @Override
            public void setViewData(ViewHolder holder, Chengshi item, int position) {
                holder.setText(item.getShi(), R.id.city_tv);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Posts the name of the tapped row's city and then closes; nothing is returned
                // through setResult.
                mRxManager.post("city", getItem(position).getShi());
                finish();
            }
        };
        mListView.setAdapter(mAdapter);
        // Called after the adapter is attached, because the success callback updates mAdapter
        // directly.
        getCity();
    }

    /**
     * 获取城市
     */
    private void getCity() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getCityByBanJi");
        mPresenterHome.getCityByBanJi(toJson(mBaseReq), new IViewSuccess<ApiResult<List<Chengshi>>>() {
            @Override
            public void success(ApiResult<List<Chengshi>> data) {
                // On any result other than "0", the list stays empty and the server's note is
                // shown as a toast.
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }
}
