/*
 * Shows a list of school campuses filtered by province, city and district, and lets the user
 * navigate to or phone each one. The region tree is fetched once into mShenshiquBeans and fed to a
 * three-column wheel picker. The picked names are stored in sheng, shi and qu and sent as filters
 * by getXiaoQuLists, which refills the adapter. The region request starts in initView and the
 * first campus request starts in setData, so both first run with empty filter strings. Pull-down,
 * pull-up and the query button all repeat the same campus request with whatever region is
 * currently chosen.
 */
package com.dorrivik.englishlearn.activity.my.xuexiaoditu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.ShengBean;
import com.dorrivik.englishlearn.bean.mine.XiaoquDituBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.utils.daohang.Location;
import com.dorrivik.englishlearn.utils.daohang.NativeDialog;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;
import com.dorrivik.englishlearn.weight.wheelView.iOSWheelView3;

import java.util.ArrayList;
import java.util.List;

public class XuexiaodituActivity extends BaseActivity {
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
    LinearLayout anchorLayout;
    private List<String> mList = new ArrayList<>();
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private SelectableAdapter<XiaoquDituBean> mAdapter;
    private PresenterMy mPresenterMy;
    private Dialog mDialog2;

    /**
     * Region filters sent with every campus request; they stay empty strings until a value is
     * picked in the wheel, and the picker callback always sets all three together.
     */
    private String sheng = "";
    private String shi = "";
    private String qu = "";
    private iOSWheelView3 mIOSWheelView2;
    List<String> regionNames = new ArrayList<>();
    private Location loc_now = new Location(30.671249,104.098863,"s");
    private Location loc_end;

    /**
     * Province/city/district tree cached from getShengList; while it is empty, the region clicks
     * fetch it instead of opening the picker.
     */
    private List<ShengBean> mShenshiquBeans = new ArrayList<>();

    /**
     * Starts at "0" so the background load from initView stays silent. Any region click switches
     * it to "1", which also makes a late-arriving list open the picker by itself.
     */
    private String type = "0";  //为"1"时，地区列表为空会弹出提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuexiaoditu);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sheng, R.id.shi, R.id.qu, R.id.chaxun})
    public void onViewClicked(View view) {
        // All three region fields open the same picker, since one wheel selects province, city and
        // district at once. If the tree has not arrived yet, a new request is made, and its
        // callback opens the picker because type is now "1".
        switch (view.getId()) {
            case R.id.sheng:
                type = "1";
                if (mShenshiquBeans.isEmpty()){
                    getShengList();
                }else {
                    showRegionPicker(mShenshiquBeans);
                }
                break;
            case R.id.shi:
                type = "1";
                if (mShenshiquBeans.isEmpty()){
                    getShengList();
                }else {
                    showRegionPicker(mShenshiquBeans);
                }
                break;
            case R.id.qu:
                type = "1";
                if (mShenshiquBeans.isEmpty()){
                    getShengList();
                }else {
                    showRegionPicker(mShenshiquBeans);
                }
                break;
            // Queries with the current sheng, shi and qu values; nothing checks that a region was
            // picked first.
            case R.id.chaxun:
                getXiaoQuLists();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "学校地图");
        mPullToRefreshListView = (PullToRefreshListView) mFindViewUtils.findViewById(R.id.listView);

        mPresenterMy = new PresenterMy();
        getShengList();
    }

    @Override
    protected void setData() {
        super.setData();

        // The adapter starts with no data and is filled by getXiaoQuLists. Only the address and
        // phone views get click listeners, and those route to onClickBack below.
        mAdapter = new SelectableAdapter<XiaoquDituBean>(getApplication(), null, R.layout.item_ditu, SelectableAdapter.ESelectMode.SINGLE) {

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.address);
                holder.setOnclickListener(R.id.tell);
            }

            @Override
            public void setViewData(ViewHolder holder, XiaoquDituBean item, int position) {
                holder.setText(item.getName(),R.id.xiaoqu);
                holder.setText(item.getAddress(),R.id.address);
                holder.setText(item.getPhone(),R.id.tell);
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                switch (v.getId()) {
                    case R.id.address:
                        // lat and lon arrive as strings. Double.parseDouble throws on null or
                        // non-numeric text, so each item must carry parsable coordinates such as
                        // "30.67" and "104.09".
                        double lat = Double.parseDouble(getItem(position).getLat());
                        double lon = Double.parseDouble(getItem(position).getLon());
                        // loc_end keeps the latest tapped destination, with its address as the
                        // label, and is passed to NativeDialog as the route end point.
                        loc_end = new Location(lat,lon,getItem(position).getAddress());
                        NativeDialog msgDialog = new NativeDialog(XuexiaodituActivity.this,null,loc_end);
                        msgDialog.show();
                        break;
                    case R.id.tell:
                        showDialog(getItem(position).getPhone());
                        break;
                }
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // Scroll-to-load is off. The pull-up listener below still sends the same request with no
        // page parameter, so both pull directions replace the whole list.
        mPullToRefreshListView.setScrollLoadEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);

        getXiaoQuLists();

    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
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

    /**
     * Asks for confirmation before opening the dialer with the given number. The Dialog is created
     * once and reused, but its content view is inflated anew on every call, so the Yes listener
     * captures the current phone value.
     */
    private void showDialog(final String phone) {
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_cancle.setText("否");
        tv_sure.setText("是");
        tv_content.setText("你要拨打电话吗");

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog2.dismiss();
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog2.dismiss();
            }
        });

        mDialog2.setContentView(view);
        Window window = mDialog2.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenWidth = ScreenSizeUtil.getScreenWidth(this);
        // Width is 80% of the screen: on a 1080 px wide screen, (int)(1080 * 0.8) gives 864 px,
        // and the dialog is centred.
        attributes.width = (int) (screenWidth * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        mDialog2.show();
    }

    private void getShengList(){
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getShengList");
        mPresenterMy.getShengList(toJson(mBaseReq),new IViewSuccess<ApiResult<List<ShengBean>>>(){

            @Override
            public void success(ApiResult<List<ShengBean>> data) {
                // Only result "0" counts as success, and other results are ignored without
                // feedback. New entries are appended to the cached tree rather than replacing it.
                if (data.getResult().equals("0")){
                    if (data.getDataList()!=null&&!data.getDataList().isEmpty()){
                        mShenshiquBeans.addAll(data.getDataList());
                        if (type.equals("1")) showRegionPicker(mShenshiquBeans);//点选地区时数据才到：到了就打开选择器
                    }else {
                        if (type.equals("1")){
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
                Log.e("学校地址",new Gson().toJson(data));
                // Both refresh indicators are closed whatever the result, since the same request
                // serves pull-down, pull-up and the query button.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                // On a non-"0" result the previous list stays on screen.
                if (data.getResult().equals("0")) {
                    mAdapter.update(data.getDataList());
                }
            }
        });
    }

    /**
     * The wheel is built only on the first call, with the list passed then, and later calls reuse
     * it. Because every caller passes mShenshiquBeans, it always reads that same list object. It
     * is shown only if not already visible, anchored at the bottom centre of anchorLayout.
     */
    private void showRegionPicker(List<ShengBean> list) {
        if (mIOSWheelView2 == null) {
            mIOSWheelView2 = new iOSWheelView3(getApplication(), list, new iOSWheelView3.WheelViewCallBack2() {
                @Override
                public void position(int shengIndex, int shiIndex,int quIndex) {
                    // The indices map into the nested tree. For example, shengIndex 1, shiIndex 0
                    // and quIndex 2 pick the province name of list[1], its first city, and that
                    // city's third district name.
                    sheng = list.get(shengIndex).getSheng().getSheng();
                    shi = list.get(shengIndex).getSheng().getShi().get(shiIndex).getShi();
                    qu = list.get(shengIndex).getSheng().getShi().get(shiIndex).getQu().get(quIndex);

                    mSheng.setText(sheng);
                    mShi.setText(shi);
                    mQu.setText(qu);
                    // After a pick, the labels switch to the normal text colour and get the xialas
                    // drawable on the right at its minimum size. setCompoundDrawables needs bounds
                    // set first, or the drawable does not show.
                    mSheng.setTextColor(getResources().getColor(R.color.black_ziti));
                    mShi.setTextColor(getResources().getColor(R.color.black_ziti));
                    mQu.setTextColor(getResources().getColor(R.color.black_ziti));
                    mIOSWheelView2.dismiss();
                    Drawable drawable;
                    drawable = getResources().getDrawable(R.drawable.xialas);
                    if (drawable != null)
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mSheng.setCompoundDrawables(null, null, drawable, null);
                    mShi.setCompoundDrawables(null, null, drawable, null);
                    mQu.setCompoundDrawables(null, null, drawable, null);
                }
            });
        }
        if (!mIOSWheelView2.isShowing())
            mIOSWheelView2.showAtLocation(anchorLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



}
