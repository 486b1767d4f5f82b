/*
 * Shows the levels for the stored user and class as a numbered grid and opens a level screen when
 * a cell is tapped. getUserChuangguanList sends a request built from the uid and class id read
 * from preferences. It keeps only the items whose status is "2" and hands that filtered list to a
 * single-select adapter, which draws the cells and handles taps. nextGuan passes the tapped item's
 * id, its guanqia value and the following item's id to XuanciActivity1. setData uses mGridView,
 * uid and banjiId, which initView sets, so it depends on initView running first.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.ChuangguanBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChuangguanActivity extends BaseActivity {
    private GridView mGridView;
    private SelectableAdapter<ChuangguanBean> mAdapter;
    private List<String> mList = new ArrayList<>();
    private String uid, banjiId;
    private PresenterClass mPresenterClass;
    /**
     * mChuangguanBeans holds the full server list. mChuangguanBeans1 holds only the status "2"
     * entries and is what the grid is given, so nextGuan reads the next id from it by grid
     * position.
     */
    private List<ChuangguanBean> mChuangguanBeans = new ArrayList<>();
    private List<ChuangguanBean> mChuangguanBeans1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuangguan);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "闯关训练");
        // The title bar's right-hand text view is reused as an orange button that opens
        // PaihangbangActivity.
        TextView textView = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(PaihangbangActivity.class);
            }
        });
        textView.setText("排行榜");
        textView.setTextColor(getResources().getColor(R.color.orange));
        mGridView = (GridView) mFindViewUtils.findViewById(R.id.gridview);
        // Read once here; every later request, including event-driven refreshes, reuses these two
        // values.
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        mPresenterClass = new PresenterClass();

        // Any post of the "chuanguan" event reloads the list from the server; the string payload
        // is ignored.
        mRxManager.on("chuanguan", new Action1<String>() {
            @Override
            public void call(String s) {
                getUserChuangguanList();
            }
        });

    }

    @Override
    protected void setData() {
        super.setData();

        // The adapter starts with no data, and the grid fills only when a request succeeds and
        // update is called.
        mAdapter = new SelectableAdapter<ChuangguanBean>(getApplication(), null, R.layout.item_chuanguan, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.content);
            }

            @Override
            public void setViewData(ViewHolder holder, ChuangguanBean item, int position) {
                // Cells are labelled by position, not by any item field: the third cell shows "3".
                holder.setText("" + (position + 1), R.id.content);
                TextView textView = (TextView) holder.getView(R.id.content);
                // Type "1" always gets the chuangguan background. Type "2" gets it only when
                // guanqia is "1", and chuangguan02 otherwise. Any other type sets no background
                // here.
                switch (item.getType()) {
                    case "1":
                        textView.setBackgroundResource(R.drawable.chuangguan);
                        break;
                    case "2":
                        if (item.getGuanqia().equals("1")) {
                            textView.setBackgroundResource(R.drawable.chuangguan);
                        } else {
                            textView.setBackgroundResource(R.drawable.chuangguan02);
                        }
                        break;
                }

            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // The tap rules mirror the background choice: a type "2" cell whose guanqia is not
                // "1" shows a centred toast and opens nothing, and other types do nothing.
                switch (getItem(position).getType()) {
                    case "1":
                        nextGuan(position, getItem(position).getXueshengchuangguanid(), getItem(position).getGuanqia());
                        break;
                    case "2":
                        if (getItem(position).getGuanqia().equals("1")) {
                            nextGuan(position, getItem(position).getXueshengchuangguanid(), getItem(position).getGuanqia());
                        } else {
                                AppToast.showCenterText("请完成上一关！");
                        }
                        break;
                }

            }
        };
        mGridView.setAdapter(mAdapter);
        mGridView.setHorizontalSpacing(13);
        mGridView.setVerticalSpacing(25);
        getUserChuangguanList();

    }

    private void nextGuan(int position, String id, String guanshu) {
        Intent intent1 = new Intent(getApplication(), XuanciActivity1.class);
        intent1.putExtra("id", id);
        intent1.putExtra("guanshu", guanshu);
        // Example: with three shown items, tapping position 1 sends item 2's id as nextid. Tapping
        // position 2 gives 3, which is not below 3, so nextid is the empty string.
        int a = mChuangguanBeans1.size();
        if (position + 1 < a) {
            intent1.putExtra("nextid", mChuangguanBeans1.get(position + 1).getXueshengchuangguanid());
        } else {
            intent1.putExtra("nextid", "");
        }
        startActivity(intent1);
    }

    private void getUserChuangguanList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserChuangguanList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);

        mPresenterClass.getUserChuangguanList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ChuangguanBean>>>() {
            @Override
            public void success(ApiResult<List<ChuangguanBean>> data) {
                // Only result "0" touches the lists. Any other result leaves the current lists and
                // grid as they were.
                if (data.getResult().equals("0")) {
                    // Both lists are cleared before refilling so that repeated refreshes do not
                    // duplicate entries.
                    mChuangguanBeans.clear();
                    mChuangguanBeans1.clear();
                    mChuangguanBeans.addAll(data.getDataList());
                    int a = mChuangguanBeans.size();
                    for (int i = 0; i < a; i++) {
                        if (mChuangguanBeans.get(i).getStatus().equals("2")) {
                            mChuangguanBeans1.add(mChuangguanBeans.get(i));
                        }
                    }
                    // Logs the filtered list as JSON at error level before the grid is updated.
                    Log.e("闯关练习", new Gson().toJson(mChuangguanBeans1));
                    mAdapter.update(mChuangguanBeans1);
                }

            }
        });
    }
}
