/*
 * Shows the current class's timetable in a grid and lets the user pick one lesson to reschedule.
 * The class id comes from preferences. Tapping a lesson checks its type: "1" shows a refusal
 * toast, "2" opens TiaoRubanjiActivity with that lesson's id, and any other value does nothing.
 */
package com.dorrivik.englishlearn.activity.banji.kechengbiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.KechengBiaoBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课次 单选
 */

public class XuanZekeciActivity extends BaseActivity {
    private SelectableAdapter<KechengBiaoBean> mAdapter;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    private String uid, banjiId,banjiName;
    private PresenterClass mPresenterClass;
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuan_zekeci);
        // ButterKnife binding must follow setContentView, since it looks up mGridview in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "选择课次");

        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        // Read from preferences but not used by the code here.
        banjiName = PreferenceManager.getInstance().getBanjiName();
        mPresenterClass = new PresenterClass();
    }

    @Override
    protected void setData() {
        super.setData();
        // Created with no data; the grid fills only once getBanjiKechengbiao succeeds.
        mAdapter = new SelectableAdapter<KechengBiaoBean>(getApplication(), null, R.layout.item_kechengbiao, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // The type string decides whether a lesson can still be changed. The lesson id
                // passed as "id" becomes the kechengbiaoid in TiaoRubanjiActivity's requests.
                switch (getItem(position).getType()) {
                    case "1"://已上
                        AppToast.showCenterText("你已经上过该课程了，不能调课了");
                        break;
                    case "2"://未上
                        Intent intent = new Intent(XuanZekeciActivity.this.getApplication(), TiaoRubanjiActivity.class);
                        intent.putExtra("id", getItem(position).getId());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void setViewData(ViewHolder holder, KechengBiaoBean item, int position) {
                holder.setText(item.getName(), R.id.title_tv);
                holder.setText(item.getTime(), R.id.time_tv);
            }

        };
        mGridview.setAdapter(mAdapter);
        getBanjiKechengbiao();
    }

    /**
     * 获取班级课程表
     */
    private void getBanjiKechengbiao() {
        // Fetches the timetable of the class id stored in preferences. A non-"0" result is
        // silently ignored, so the grid stays empty.
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getBanJiKeChengBiao");
        mBaseReq.setBanjiid(banjiId);

        mPresenterClass.getBanJiKeChengBiao(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KechengBiaoBean>>>() {
            @Override
            public void success(ApiResult<List<KechengBiaoBean>> data) {
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }
}
