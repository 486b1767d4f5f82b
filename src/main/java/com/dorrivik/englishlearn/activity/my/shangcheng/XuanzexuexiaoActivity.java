/*
 * Lets the user choose a campus and sends the choice back to the order screen. The
 * province/city/district tree is fetched into mShenshiquBeans. Tapping any of the three region
 * labels opens a wheel picker over that tree, and the picker fills sheng, shi and qu. The campus
 * list is queried with those three strings as filters on start, on "chaxun", and on either pull
 * gesture. Tapping a row records it as the selection, and "sure" posts it under "sureorder"
 * through mRxManager before closing. Every successful reload of the list clears the selection.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.AddressBean;
import com.dorrivik.englishlearn.bean.mine.ShengBean;
import com.dorrivik.englishlearn.bean.mine.XiaoquDituBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.englishlearn.weight.wheelView.iOSWheelView3;

import java.util.ArrayList;
import java.util.List;

public class XuanzexuexiaoActivity extends BaseActivity {
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.listView)
    PullToRefreshListView mListView;
    @BindView(R.id.sheng)
    TextView mSheng;
    @BindView(R.id.shi)
    TextView mShi;
    @BindView(R.id.qu)
    TextView mQu;
    @BindView(R.id.chaxun)
    TextView mChaxun;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.a)
    RelativeLayout mA;
    private List<String> mList = new ArrayList<>();
    private SelectableAdapter<XiaoquDituBean> mAdapter;
    private ListView mListView1;
    private PresenterMy mPresenterMy;
    /**
     * The campus the user picked, or null when none is picked; "sure" does nothing while this is
     * null.
     */
    private XiaoquDituBean mXiaoquDituBean;
    /**
     * Index of the highlighted row, with -1 meaning none. setViewData compares each row's position
     * against it to choose the icon.
     */
    private int mPosition = -1;
    private iOSWheelView3 mIOSWheelView2;
    /**
     * sheng, shi and qu stay empty until the picker sets them, so the first campus query is sent
     * with empty region filters.
     */
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    /**
     * "0" during the fetch that initView starts and "1" once any region label is tapped. It only
     * makes the "no region data" toast appear after a user tap.
     */
    private String type = "0";
    /**
     * Filled by getShengList; when it is non-empty, a label tap opens the picker with no new
     * request.
     */
    private List<ShengBean> mShenshiquBeans = new ArrayList<>();
    /**
     * The intent's "type", passed unchanged into the AddressBean that is posted.
     */
    private String type1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzexuexiao);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.qu, R.id.sheng, R.id.shi, R.id.chaxun, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three region labels behave the same. If the tree has not arrived yet, the tap
            // only starts a fetch and does not open the picker, so the user has to tap again after
            // the data lands.
            case R.id.qu:
                type = "1";
                if (mShenshiquBeans.isEmpty()) {
                    getShengList();
                } else {
                    showRegionPicker(mShenshiquBeans);
                }
                break;
            case R.id.sheng:
                type = "1";
                if (mShenshiquBeans.isEmpty()) {
                    getShengList();
                } else {
                    showRegionPicker(mShenshiquBeans);
                }
                break;
            case R.id.shi:
                type = "1";
                if (mShenshiquBeans.isEmpty()) {
                    getShengList();
                } else {
                    showRegionPicker(mShenshiquBeans);
                }
                break;
            case R.id.chaxun:
                getXiaoQuLists();
                break;
            case R.id.sure:
                //未选择校区时不处理
                if (mXiaoquDituBean == null) {
                    break;
                }
                // Copies name, address and id of the chosen campus plus type1. The receiver
                // subscribed to "sureorder" gets this bean.
                AddressBean addressBean = new AddressBean();
                addressBean.setAddress(mXiaoquDituBean.getAddress());
                addressBean.setName(mXiaoquDituBean.getName());
                addressBean.setId(mXiaoquDituBean.getId());
                addressBean.setType(type1);
                mRxManager.post("sureorder", addressBean);
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "选择校区");
        type1 = getIntent().getStringExtra("type");
        mPresenterMy = new PresenterMy();
        getShengList();
    }

    @Override
    protected void setData() {
        super.setData();
        // The adapter starts with no data and in single-select mode. getXiaoQuLists fills it later
        // through update.
        mAdapter = new SelectableAdapter<XiaoquDituBean>(getApplication(), null, R.layout.item_xuanzexiaoqu, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.xuanze);
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void setViewData(ViewHolder holder, XiaoquDituBean item, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.xuanze);
                // The chosen row shows xuanze02 and every other row shows xuanze01.
                if (mPosition == position) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.xuanze02));
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.xuanze01));
                }
                holder.setText(item.getName(), R.id.xiaoqu);
                holder.setText(item.getAddress(), R.id.address);
                holder.setText(item.getPhone(), R.id.tell);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                switch (v.getId()) {
                    case R.id.xuanze:
                    case R.id.ll:
                        // Tapping the icon or anywhere on the row selects it. The full redraw is
                        // what clears the icon on the row chosen before.
                        mPosition = position;
                        mAdapter.notifyDataSetChanged();
                        mXiaoquDituBean = getItem(position);
                        break;
                }
            }
        };
        mListView1 = mListView.getRefreshableView();
        mListView1.setAdapter(mAdapter);
        mListView1.setDividerHeight(0);
        mListView.setScrollLoadEnabled(false);
        mListView1.setVerticalScrollBarEnabled(false);
        // The initial load uses the empty region filters.
        getXiaoQuLists();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                getXiaoQuLists();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getXiaoQuLists();
            }
        });
    }

    private void getShengList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getShengList");
        mPresenterMy.getShengList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<ShengBean>>>() {
            @Override
            public void success(ApiResult<List<ShengBean>> data) {
                if (data.getResult().equals("0")) {
                    // addAll appends to the tree. An empty or null list keeps the tree empty, so
                    // the next label tap fetches again.
                    if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                        mShenshiquBeans.addAll(data.getDataList());
                    } else {
                        if (type.equals("1")) {
                            AppToast.showCenterText("暂无地区信息");
                        }
                    }
                }
            }
        });
    }

    private void getXiaoQuLists() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getXiaoQuLists");
        mBaseReq.setSheng(sheng);
        mBaseReq.setShi(shi);
        mBaseReq.setQu(qu);
        mPresenterMy.getXiaoQuLists(toJson(mBaseReq), new IViewSuccess<ApiResult<List<XiaoquDituBean>>>() {
            @Override
            public void success(ApiResult<List<XiaoquDituBean>> data) {
                // Both refresh indicators are stopped before the result is checked, so the spinner
                // ends even when the server returns an error code.
                mListView.onPullUpRefreshComplete();
                mListView.onPullDownRefreshComplete();
                if (data.getResult().equals("0")) {
                    // Row positions refer to the old list, so the selection is reset before new
                    // data arrives. Otherwise a stale index or campus could be confirmed.
                    mPosition = -1;
                    mXiaoquDituBean = null;
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }

    private void showRegionPicker(List<ShengBean> list) {
        // The picker is created only once, bound to the list given on that first call; later calls
        // reuse it. For example, positions (0, 1, 2) pick the first province, its second city, and
        // that city's third district.
        if (mIOSWheelView2 == null) mIOSWheelView2 = new iOSWheelView3(getApplication(), list, new iOSWheelView3.WheelViewCallBack2() {
            @Override
            public void position(int position1, int position2, int position3) {//获取滚轮选择器里的数据
                sheng = list.get(position1).getSheng().getSheng();
                shi = list.get(position1).getSheng().getShi().get(position2).getShi();
                qu = list.get(position1).getSheng().getShi().get(position2).getQu().get(position3);
                mSheng.setText(sheng);
                mShi.setText(shi);
                mQu.setText(qu);
                mSheng.setTextColor(getResources().getColor(R.color.black_ziti));
                mShi.setTextColor(getResources().getColor(R.color.black_ziti));
                mQu.setTextColor(getResources().getColor(R.color.black_ziti));
                mIOSWheelView2.dismiss();
                // setCompoundDrawables draws a drawable using its own bounds, so the bounds are
                // set to the drawable's minimum size first. Without them, the arrow would not
                // appear.
                Drawable drawable = getResources().getDrawable(R.drawable.xialas);
                if (drawable != null)
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSheng.setCompoundDrawables(null, null, drawable, null);
                mShi.setCompoundDrawables(null, null, drawable, null);
                mQu.setCompoundDrawables(null, null, drawable, null);
            }
        });
        // Checking isShowing first avoids showing the picker twice when a label is tapped while it
        // is already open. It is anchored to the bottom of mA.
        if (!mIOSWheelView2.isShowing())
            mIOSWheelView2.showAtLocation(mA, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
