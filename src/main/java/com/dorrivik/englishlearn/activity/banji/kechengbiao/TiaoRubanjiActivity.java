/*
 * Lets the user move from their current class to another class in the same time slot. On start it
 * fetches the district and campus tree for the side filter and loads page 1 of same-slot classes.
 * The list can be narrowed by a campus chosen in a right-hand popup and is paged by pull-down and
 * pull-up. In each row, tapping the body opens the course detail and tapping the price view
 * submits the transfer. setData reads mPullToRefreshListView, so initView must have run before it.
 */
package com.dorrivik.englishlearn.activity.banji.kechengbiao;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.KechengDetailActivity;
import com.dorrivik.englishlearn.adapter.SelectableAdapter;
import com.dorrivik.englishlearn.adapter.ViewHolder;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.banji.SameBanjiBean;
import com.dorrivik.englishlearn.bean.home.DiquBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.bean.home.XiaoquBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.http.UrlConstant;
import com.dorrivik.englishlearn.presenter.PresenterClass;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshBase;
import com.dorrivik.englishlearn.weight.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

/**
 * 单选  调入班级
 */

public class TiaoRubanjiActivity extends BaseActivity {
    /**
     * Single-select adapter for the same-slot classes; it starts with no data and is filled only
     * by getSameBanList.
     */
    private SelectableAdapter<SameBanjiBean> mAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    /**
     * uid, banjiId, city and selectCity come from PreferenceManager; id is the "id" intent extra
     * and goes out as kechengbiaoid in both the list and transfer requests.
     */
    private String uid, banjiId, id, city, selectCity;
    private PresenterClass mPresenterClass;
    private List<String> mList = new ArrayList<>();
    /**
     * Campus filter sent with the list request; it is empty until a campus is tapped in the popup,
     * and opening the popup sets it back to empty.
     */
    private String mXiaoquId = "";
    private PopupWindow mWindow1;
    private ListView mPopListViewLeft;
    private ListView mPopListViewRight;
    private SelectableAdapter<DiquBean> mPopAdapterLeft;
    private SelectableAdapter<XiaoquBean> mPopAdapterRight;
    private LinearLayout mLinearLayout;
    private PresenterHome mPresenterHome;
    /**
     * Index of the highlighted district in the popup; -1 means none, and any other value paints
     * that row green.
     */
    private int mPositionLeft = -1;
    private int mPositionRight = -1;
    /**
     * The same list object is handed to the right popup adapter and then refilled in place when a
     * district is picked.
     */
    private List<XiaoquBean> mRightList = new ArrayList<>();
    /**
     * Filled in place by getXiaoquList; it stays empty if the popup is opened before that response
     * arrives.
     */
    private List<DiquBean> mDiquBeanList = new ArrayList<>();
    private String banjiName;
    /**
     * 1-based page number for getSameBanList; pull-up raises it before the request, and the
     * response lowers it again when it passes the total page count.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiao_rubanji);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "调入班级");
        uid = PreferenceManager.getInstance().getUid();
        banjiId = PreferenceManager.getInstance().getBanjiId();
        city = PreferenceManager.getInstance().getCity();
        selectCity = PreferenceManager.getInstance().getSeletCity();
        id = getIntent().getStringExtra("id");
        mPresenterClass = new PresenterClass();
        mPresenterHome = new PresenterHome();
        // The header's add button is reused here with the side-menu icon; its click goes to
        // onClick, which opens the campus popup.
        ImageView textView = mFindViewUtils.findViewById(R.id.ib_add);
        mLinearLayout = mFindViewUtils.findViewById(R.id.ll);
        textView.setVisibility(View.VISIBLE);
        textView.setImageDrawable(getResources().getDrawable(R.drawable.celan));
        textView.setOnClickListener(this);
        mPullToRefreshListView = mFindViewUtils.findViewById(R.id.listView);
        // The campus tree is requested only once, here, and not again when the popup opens.
        getXiaoquList();
    }

    @Override
    protected void setData() {
        super.setData();
        // Rows use item_xuanke1; ll and priceTv are the two click targets routed to onClickBack.
        mAdapter = new SelectableAdapter<SameBanjiBean>(getApplication(), null, R.layout.item_xuanke1, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.ll);
                holder.setOnclickListener(R.id.priceTv);
            }

            @Override
            public void setViewData(ViewHolder holder, SameBanjiBean item, int position) {
                holder.setText(item.getBanjiname(), R.id.title_tv);
                holder.setText(item.getTypename(), R.id.biaoqian_tv);
                holder.setText(item.getTime(), R.id.weekTv);
                // The same time string fills both weekTv and timeTv0.
                holder.setText(item.getTime(), R.id.timeTv0);
                holder.setText(item.getAddress(), R.id.addressTv);
                holder.setText(item.getStarttime() + "-" + item.getEndtime(), R.id.timeTv);

                // num is the teacher count, and Math.min caps the switch at 2; with 3 teachers it
                // takes case 2 and shows only the first two. Case 0 clears the name and cancels or
                // clears icon1 so a reused row does not keep an earlier avatar. Container d, which
                // holds the second teacher, is shown only in case 2.
                int num = 0;
                List<LaoshiBean> mlist = new ArrayList<>();
                if (item.getLaoshiList() != null) {
                    mlist.addAll(item.getLaoshiList());
                    num = mlist.size();
                }
                LinearLayout m = holder.getView(R.id.d);
                ImageView icon1 = holder.getView(R.id.icon1);
                ImageView icon2 = holder.getView(R.id.icon2);
                switch (Math.min(num, 2)) {
                    case 0:
                        m.setVisibility(View.GONE);
                        holder.setText("", R.id.name1);
                        Glide.with(mContext).clear(icon1);
                        break;
                    case 1:
                        m.setVisibility(View.GONE);
                        holder.setText(mlist.get(0).getName(), R.id.name1);
                        Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                        break;
                    case 2:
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
                    case R.id.ll:
                        // The row body opens KechengDetailActivity with the class id; priceTv
                        // sends that same id to addTiaoKe as the new class.
                        Intent intent = new Intent(LitePalApplication.getContext(), KechengDetailActivity.class);
                        intent.putExtra("id", getItem(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.priceTv:
                        addTiaoKe(getItem(position).getId());
                        break;
                }
            }
        };
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // Scroll loading lets reaching the list end fire onPullUpToRefresh, which loads the next
        // page.
        mPullToRefreshListView.setScrollLoadEnabled(true);
        mListView.setVerticalScrollBarEnabled(false);

        getSameBanList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime(R.id.listView);
                // Pull-down starts again from page 1, so the response replaces the list instead of
                // appending.
                page = 1;
                getSameBanList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getSameBanList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_add:
                // Passes the shared district and campus lists, so the popup shows whatever
                // getXiaoquList has stored so far.
                showRightPopupWindow(mLinearLayout, mDiquBeanList, mRightList);
                break;
        }
    }

    private void showRightPopupWindow(View v, final List<DiquBean> list, final List<XiaoquBean> rightList) {
        // Each opening clears the campus filter, so confirming without tapping a campus reloads
        // the classes unfiltered by campus.
        mXiaoquId = "";
        View view = LayoutInflater.from(LitePalApplication.getContext()).inflate(R.layout.pop_window_listview1, null);

        TextView msure = view.findViewById(R.id.sure);
        msure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reloads page 1 with the current mXiaoquId, closes the popup and clears
                // both highlight indexes for the next opening.
                page = 1;
                getSameBanList();
                mWindow1.dismiss();
                mPositionLeft = -1;
                mPositionRight = -1;
            }
        });

        // The popup is 70% of the screen width and full height, shown at the right edge; the
        // background drawable with outside touch enabled lets a tap outside close it.
        int w = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.7);
        mWindow1 = new PopupWindow(view, w, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mWindow1.setTouchable(true);
        mWindow1.setBackgroundDrawable(new BitmapDrawable());
        mWindow1.setOutsideTouchable(true);
        mWindow1.showAtLocation(v, Gravity.RIGHT, 0, 0);

        mPopListViewLeft = (ListView) view.findViewById(R.id.quyu_listview);
        mPopListViewRight = (ListView) view.findViewById(R.id.xuexiao_listview);
        mPopAdapterLeft = new SelectableAdapter<DiquBean>(LitePalApplication.getContext(), list, R.layout.item_friend_pop_listview, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Acts only when a different district is tapped. It fills the right list with that
                // district's campuses, repaints the left highlight and drops the right highlight.
                // Tapping the current district again does nothing.
                if (mPositionLeft != position) {
                    mPositionLeft = position;
                    mRightList.clear();
                    mRightList.addAll(list.get(position).getList());
                    mPopAdapterRight.update(mRightList);
                    mPopAdapterLeft.notifyDataSetChanged();
                    mPositionRight = -1;
                }
            }

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.list_item_friend_pop_layout);
            }

            @Override
            public void setViewData(ViewHolder holder, DiquBean item, int position) {
                // Only the row at mPositionLeft is drawn green; the others are gray.
                if (mPositionLeft == position) {
                    holder.setTextColor(R.color.green, R.id.list_item_friend_pop_tv);
                } else {
                    holder.setTextColor(R.color.gray, R.id.list_item_friend_pop_tv);
                }
                holder.setText(item.getQu(), R.id.list_item_friend_pop_tv);
            }
        };
        mPopListViewLeft.setAdapter(mPopAdapterLeft);
        mPopListViewLeft.setDividerHeight(0);


        mPopAdapterRight = new SelectableAdapter<XiaoquBean>(LitePalApplication.getContext(), rightList, R.layout.item_friend_pop_listview, SelectableAdapter.ESelectMode.SINGLE) {
            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // Records the tapped campus for highlighting and takes its id from mRightList, the
                // same list the right adapter was given.
                mPositionRight = position;
                mPopAdapterRight.notifyDataSetChanged();
                mXiaoquId = mRightList.get(position).getId();
            }

            @Override
            public void setListener(ViewHolder holder, View convertView) {
                holder.setOnclickListener(R.id.list_item_friend_pop_layout);
            }

            @Override
            public void setViewData(ViewHolder holder, XiaoquBean item, int position) {
                holder.setText(item.getName(), R.id.list_item_friend_pop_tv);
                if (mPositionRight == position) {
                    holder.setTextColor(R.color.green, R.id.list_item_friend_pop_tv);
                } else {
                    holder.setTextColor(R.color.gray, R.id.list_item_friend_pop_tv);
                }
            }
        };
        mPopListViewRight.setAdapter(mPopAdapterRight);
        mPopListViewRight.setDividerHeight(0);
    }

    //获取同时段班级
    private void getSameBanList() {
        // Sends the current page, the campus filter and the page size from UrlConstant.pageCount;
        // mBaseReq is a shared field and is replaced on each request.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getSameBanList");
        mBaseReq.setUid(uid);
        mBaseReq.setBanjiid(banjiId);
        mBaseReq.setXiaoquid(mXiaoquId);
        mBaseReq.setKechengbiaoid(id);
        mBaseReq.setNowPage(page + "");
        mBaseReq.setPageCount(UrlConstant.pageCount);

        mPresenterClass.getSameBanList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<SameBanjiBean>>>() {
            @Override
            public void success(ApiResult<List<SameBanjiBean>> data) {
                // Both refresh indicators are ended whatever the result, so whichever gesture
                // started the load stops spinning.
                mPullToRefreshListView.onPullUpRefreshComplete();
                mPullToRefreshListView.onPullDownRefreshComplete();
                hideWaitDialog();
                // Result "0" means success. Page 1 replaces the adapter data. A later page is
                // appended only if it is within totalPage and not empty. Otherwise page steps
                // back: with totalPage "3" and a pull-up to page 4, page returns to 3, so the next
                // pull-up asks for page 4 again. Any other result shows resultNote.
                if (data.getResult().equals("0")) {
                    if (page == 1) {
                        mAdapter.update(data.getDataList());
                    } else {
                        // totalPage arrives as a string and is parsed here, so it must be an
                        // integer string.
                        if (Integer.parseInt(data.getTotalPage()) >= page) {
                            if (data.getDataList() != null && !data.getDataList().isEmpty()) {
                                mAdapter.append(data.getDataList());
                            }
                        } else {
                            page--;
                        }
                    }
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }
            }
        });
    }

    //提交调课
    private void addTiaoKe(String newId) {
        // The transfer request names the current class as the old class and the tapped class as
        // the new one, under the same kechengbiaoid.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("addTiaoKe");
        mBaseReq.setKechengbiaoid(id);
        mBaseReq.setOldbanjiid(banjiId);
        mBaseReq.setUid(uid);
        mBaseReq.setNewbanjiid(newId);

        mPresenterClass.addTiaoKe(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // resultNote is shown for success and failure alike.
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    // On success an event tagged "tkjl" is posted through mRxManager before the
                    // screen closes.
                    mRxManager.post("tkjl", "aa");
                    finish();
                }
            }
        });
    }

    /**
     * 获取校区list
     */
    private void getXiaoquList() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getXiaoQuList");
        // A non-empty selected city takes priority over the stored city; selectCity must not be
        // null here, or isEmpty would throw.
        if (!selectCity.isEmpty()) {
            mBaseReq.setCity(selectCity);
        } else {
            mBaseReq.setCity(city);
        }
        mPresenterHome.getXiaoQuList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<DiquBean>>>() {
            @Override
            public void success(final ApiResult<List<DiquBean>> data) {
                // On result "0" the list is refilled in place, so references passed to the popup
                // see the new data; any other result leaves the old list and shows nothing.
                if (data.getResult().equals("0")) {
                    mDiquBeanList.clear();
                    mDiquBeanList.addAll(data.getDataList());
                }
            }
        });
    }
}
