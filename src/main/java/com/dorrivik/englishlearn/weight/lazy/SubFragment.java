/*
 * Shows one tab of course orders as a pull-to-refresh list, filtered by the tag string passed to
 * getInstance. The tag is kept in the fragment arguments, sent as the request type by
 * getkeChengOrderList, decides whether a row's pay area is shown, and is passed on to the detail
 * screen. Loading starts when the page becomes visible (setUserVisibleHint, then pullData), on a
 * swipe, or on a "dingdan" event from mRxManager. Each of these paths ends in getkeChengOrderList,
 * whose success callback fills the adapter created in onActivityCreated. Cancelling goes through a
 * confirmation dialog, then cancelOrder, then a reload when the server returns result "0".
 */
package com.dorrivik.englishlearn.weight.lazy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.PayActivity;
import com.dorrivik.englishlearn.activity.my.dingke.DingkeDetailActivity;
import com.dorrivik.englishlearn.adapter.CommonRecyclerAdapter;
import com.dorrivik.englishlearn.adapter.VVholder;
import com.dorrivik.englishlearn.base.BaseFragment;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.bean.mine.KeChengdingdanBean;
import com.dorrivik.englishlearn.http.ApiResult;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SubFragment extends BaseFragment {
    private SwipeRefreshLayout mRefresh;
    /**
     * Handler on the main looper; pullData uses it to run the request on the UI thread after its
     * worker thread has waited.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mRecyclerView;
    /**
     * Created in onActivityCreated with no data, and replaced wholesale by update() on each
     * successful list response.
     */
    private CommonRecyclerAdapter<KeChengdingdanBean> mDingdanBeanRecyAdapter;
    /**
     * Order tag such as "1" to "4"; onCreate restores it from the arguments.
     */
    private String mTagName;
    /**
     * Read from PreferenceManager in onViewCreated and sent with every request.
     */
    private String uid;
    private List<String> mPhotos = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    /**
     * A single confirmation dialog, created on the first showDialog call and reused for later
     * cancellations.
     */
    private Dialog mDialog2;
    private PresenterMy mPresenterMy;

    /**
     * The tag is set on the field and also saved in the arguments Bundle, because a fragment the
     * system recreates gets only its arguments back, and onCreate reads it from there.
     */
    public static SubFragment getInstance(String tagName) {
        SubFragment subFragment = new SubFragment();
        subFragment.mTagName = tagName;
        Bundle args = new Bundle();
        args.putString("tagName", tagName);
        subFragment.setArguments(args);
        return subFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTagName = getArguments().getString("tagName");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sub, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.mRefresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();

        // Any component posting to the "dingdan" channel makes this tab reload its list, for
        // example after an order changes elsewhere.
        mRxManager.on("dingdan", new Action1<String>() {//接收刷新订单列表的消息
            @Override
            public void call(String s) {
                getkeChengOrderList();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with a null list; rows use item_dingke and are filled in setViewData.
        mDingdanBeanRecyAdapter = new CommonRecyclerAdapter<KeChengdingdanBean>(getActivity(), null, R.layout
                .item_dingke) {
            @Override
            public void setViewData(VVholder holder, KeChengdingdanBean item) {

                RelativeLayout relativeLayout = holder.getView(R.id.zhifu_rl);

                // Tag "1" shows the pay area and tags "2" to "4" hide it; any other tag leaves
                // whatever visibility the recycled row had before.
                switch (mTagName) {
                    case "1":
                        relativeLayout.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                    case "3":
                    case "4":
                        relativeLayout.setVisibility(View.GONE);
                        break;

                }


                holder.setText(item.getBanjiname(), R.id.title_tv);//课程名称
                holder.setText(item.getTypename(), R.id.biaoqian_tv);//年级
                holder.setText(item.getRiqi(), R.id.weekTv);//日期
                holder.setText(item.getTime(), R.id.timeTv0);//时间
                holder.setText(item.getAddress(), R.id.addressTv);//地址
                holder.setText(item.getStarttime() + "-" + item.getEndtime(), R.id.timeTv);//起止时间
                holder.setText("¥" + item.getPrice(), R.id.priceTv);//价格

                // Teachers are copied into a local list, so a null list on the bean is handled as
                // zero teachers.
                List<LaoshiBean> mlist = new ArrayList<>();
                if (item.getLaoshiList() != null) {
                    mlist.addAll(item.getLaoshiList());
                }
                int num = mlist.size();
                LinearLayout laoshiLayout = holder.getView(R.id.d);
                ImageView icon1 = holder.getView(R.id.icon1);
                ImageView icon2 = holder.getView(R.id.icon2);
                // With 0 teachers the first name and icon are cleared, so a recycled row shows
                // nothing left from its previous item. With 1 teacher only the first slot is
                // filled and the second-teacher layout is hidden. With 2 or more, the first two
                // are shown and any beyond them are ignored; for example, 3 teachers fill
                // name1/icon1 and name2/icon2 from entries 0 and 1.
                switch (num) {
                    case 0:
                        laoshiLayout.setVisibility(View.GONE);
                        holder.setText("", R.id.name1);
                        Glide.with(mContext).clear(icon1);
                        break;
                    case 1:
                        laoshiLayout.setVisibility(View.GONE);
                        holder.setText(mlist.get(0).getName(), R.id.name1);
                        // Glide loads the avatar into icon1 and falls back to the default drawable
                        // if the load fails.
                        Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);


                        break;
                    default:
                        laoshiLayout.setVisibility(View.VISIBLE);
                        holder.setText(mlist.get(0).getName(), R.id.name1);
                        Glide.with(mContext).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon1);
                        holder.setText(mlist.get(1).getName(), R.id.name2);
                        Glide.with(mContext).load(mlist.get(1).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon2);
                        break;

                }


            }

            @Override
            public void setListener(VVholder holder, View convertView) {

                // Clicks on these three views are routed to onClickBack together with the row
                // position.
                holder.setOnclickListener(R.id.quxiao);
                holder.setOnclickListener(R.id.zhifu);
                holder.setOnclickListener(R.id.ll);
            }

            @Override
            public void onClickBack(View v, int position, VVholder holder) {
                switch (v.getId()) {
                    // A row tap opens the detail screen with the order id and this tab's tag as
                    // "type".
                    case R.id.ll:
                        Intent intent = new Intent(getActivity(), DingkeDetailActivity.class);
                        intent.putExtra("id", getItem(position).getOrderid());
                        intent.putExtra("type", mTagName);
                        startActivity(intent);
                        break;
                    case R.id.quxiao:
                        // Cancel asks for confirmation first; the request is sent only from the
                        // dialog's OK button.
                        showDialog(getItem(position).getOrderid());
                        break;
                    case R.id.zhifu:

                        // Pay opens PayActivity with both the order id and the order number.
                        Intent intent1 = new Intent(getActivity(), PayActivity.class);
                        intent1.putExtra("id", getItem(position).getOrderid());
                        intent1.putExtra("orderNum", getItem(position).getOrdernum());
                        startActivity(intent1);
                        break;
                }


            }


        };
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A one-column grid lays the rows out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mDingdanBeanRecyAdapter);

        // The spinner shows at once; getkeChengOrderList turns it off after a successful response.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getkeChengOrderList();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Waits 500 ms on a new thread, then posts getkeChengOrderList to the main thread through
     * mUIHandler; an interrupt during the wait skips the load.
     */
    private void pullData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);

                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            getkeChengOrderList();

                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A fresh load starts each time the page becomes visible in the pager; becoming hidden
        // triggers nothing.
        if (isVisibleToUser) {
            pullData();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The content view is inflated again on each call and its OK button is bound to the given
     * orderId, so the reused dialog always acts on the latest order tapped.
     */
    private void showDialog(final String orderId) {
        if (mDialog2 == null)
            mDialog2 = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View view = View.inflate(getActivity(), R.layout.dialog_base_layout, null);
        TextView view1 = view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);


        tv_content.setText("确定删除该订单吗");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cancelOrder(orderId);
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
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 80% of the screen width (1080 px gives 864 px) and is centered.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.8);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        mDialog2.show();
    }


    /**
     * Builds a request from the uid, the command name and the tag as type; each call overwrites
     * the inherited mBaseReq.
     */
    private void getkeChengOrderList() {


        mBaseReq = new BaseReq();
        mBaseReq.setUid(uid);
        mBaseReq.setCmd("getkeChengOrderList");
        mBaseReq.setType(mTagName);
        mPresenterMy.getkeChengOrderList(toJson(mBaseReq), new IViewSuccess<ApiResult<List<KeChengdingdanBean>>>() {
            @Override
            public void success(ApiResult<List<KeChengdingdanBean>> data) {
                // Result "0" counts as success, and only then are the spinner stopped and the list
                // replaced. Both steps also wait until mRefresh is non-null, which it is once the
                // view exists.
                if (data.getResult().equals("0")) {
                    if (mRefresh != null) {
                        mRefresh.setRefreshing(false);
                        mDingdanBeanRecyAdapter.update(data.getDataList());
                    }
                }
            }
        });
    }

    /**
     * Shows the wait dialog while the server handles the cancellation.
     */
    private void cancelOrder(String orderId) {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setUid(uid);
        mBaseReq.setCmd("cancelOrder");
        mBaseReq.setOrderid(orderId);
        mPresenterMy.cancelOrder(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                // On any response the wait and confirmation dialogs close and the server's note is
                // shown; the list reloads only when the result is "0".
                hideWaitDialog();
                mDialog2.dismiss();
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    getkeChengOrderList();
                }
            }
        });
    }
}
