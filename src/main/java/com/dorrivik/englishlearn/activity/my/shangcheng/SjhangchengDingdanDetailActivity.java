/*
 * Shows the details of one store order. initView reads "type" and "id" from the launching intent
 * and the user id from preferences, then asks PresenterMy for that order. If the result is "0",
 * the callback stores the bean and calls init() to fill the views; any other result shows the
 * server's note as a toast. In init, "type" decides whether the pickup row is shown, and the
 * bean's flag decides whether the price is shown in points or cash.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.GoodsOrderDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

public class SjhangchengDingdanDetailActivity extends BaseActivity {
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.dingdanhao)
    TextView mDingdanhao;
    @BindView(R.id.xiaohema)
    TextView mXiaohema;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.money)
    TextView mMoney;
    //领取
    @BindView(R.id.lingqutime)
    TextView mLingqutime;
    @BindView(R.id.lingqu_ll)
    LinearLayout mLingquLl;
    /**
     * Built in initView before getOrderDetail runs, because that request needs it.
     */
    private PresenterMy mPresenterMy;
    private String uid;
    /**
     * Set only when the server result is "0"; init reads every field from it, so init must never
     * run before this is assigned.
     */
    private GoodsOrderDetailBean mGoodsOrderDetailBean;
    /**
     * Order state from the intent: "1" shows the pickup row with the redeem time, and "2" hides
     * it. Any other value leaves the row as the layout defines it. ZhifuChenggongActivity always
     * passes "2".
     */
    private String type;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjhangcheng_dingdan_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "我的订单");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
        // Issued last, after uid, id and the presenter are ready, because the request reads all
        // three.
        getOrderDetail();
    }

    private void getOrderDetail() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getOrderDetail");
        mBaseReq.setUid(uid);
        mBaseReq.setOrderid(id);
        mPresenterMy.getOrderDetail(toJson(mBaseReq), new IViewSuccess<GoodsOrderDetailBean>() {
            @Override
            public void success(GoodsOrderDetailBean data) {
                // "0" is the success code; every other code is reported by its note and leaves the
                // views empty.
                if (data.getResult().equals("0")) {
                    mGoodsOrderDetailBean = data;
                    init();
                } else {
                    AppToast.showCenterText(data.getResultNote());
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        mTime.setText(mGoodsOrderDetailBean.getTime());
        mDingdanhao.setText(mGoodsOrderDetailBean.getOrdernum());
        mXiaohema.setText(mGoodsOrderDetailBean.getHexiaoma());
        // The application context is passed to Glide, so the load is not tied to this activity. If
        // the image fails to load, the fallback drawable is shown instead.
        Glide.with(getApplication()).load(mGoodsOrderDetailBean.getImage()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mImage);
        mTitle.setText(mGoodsOrderDetailBean.getName());
        // The campus name and the address are separated by one blank line.
        mAddress.setText(mGoodsOrderDetailBean.getXiaoquname() + "\n\n" + mGoodsOrderDetailBean.getAddress());
        // For example, getNumber() returning 3 shows "×3".
        mNum.setText("×" + mGoodsOrderDetailBean.getNumber());
        switch (type) {
            //未领取
            case "2":
                mLingquLl.setVisibility(View.GONE);
                break;
            //已领取
            case "1":
                mLingquLl.setVisibility(View.VISIBLE);
                mLingqutime.setText(mGoodsOrderDetailBean.getDuihuantime());
                break;
        }
        // For example, flag "1" with score 200 shows "积分 200", and flag "2" with price 9.9 shows
        // "¥ 9.9". Any other flag leaves the money text unchanged.
        switch (mGoodsOrderDetailBean.getFlag()) {
            //积分
            case "1":
                mMoney.setText("积分 " + mGoodsOrderDetailBean.getScore());
                break;
            //现金
            case "2":
                mMoney.setText("¥ " + mGoodsOrderDetailBean.getPrice());
                break;
        }
    }
}
