/*
 * Shows one shop item fetched by its id and lets a logged-in user go on to buy it. initView reads
 * the item id from the launching intent and the stored uid, then getGoodsById sends a
 * "getGoodsById" request. On a "0" result the response is kept in mGoodsDetailBean, and init fills
 * in the name, price or score, stock, description, web page and banner. The pay button relies on
 * that stored response, so for a logged-in user a tap before it arrives does nothing.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.LoginActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.GoodsDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.GlideImageLoader;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShangchengDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.pay)
    TextView mPay;
    @BindView(R.id.des_tv)
    TextView mDesTv;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Stays null until a request returns result "0"; onViewClicked and init both read it.
     */
    private GoodsDetailBean mGoodsDetailBean;
    private PresenterMy mPresenterMy;
    private List<String> mBannerList = new ArrayList<>();
    private String id;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangcheng_detail);
        ButterKnife.bind(this);
        {
            initTopTitleBar(View.VISIBLE, "商品详情");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenterMy = new PresenterMy();
        id = getIntent().getStringExtra("id");
        uid = PreferenceManager.getInstance().getUid();
        getGoodsById();
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // An empty uid means no one is logged in, so the tap opens LoginActivity instead of the
        // purchase screen.
        if (!uid.isEmpty()) {
            // Only a stock value of exactly "0" blocks the purchase with an out-of-stock toast;
            // any other value passes through.
            if (mGoodsDetailBean != null && mGoodsDetailBean.getStore().equals("0")) {
                ToastUtil.getInstance()._short(this, "库存不足");
                return;
            }

            if (mGoodsDetailBean != null) {
                Intent intent = new Intent(getApplication(), GoumaiActivity.class);
                // The whole response goes to GoumaiActivity as the "data" extra, together with the
                // item id.
                intent.putExtra("data", mGoodsDetailBean);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        } else startActivity(LoginActivity.class);
    }

    /**
     * Images are loaded through GlideImageLoader, and a click on a slide is ignored.
     */
    private void initBanner(List<String> images) {
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void getGoodsById() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getGoodsById");
        mBaseReq.setId(id);
        mPresenterMy.getGoodsById(toJson(mBaseReq), new IViewSuccess<GoodsDetailBean>() {

            @Override
            public void success(GoodsDetailBean data) {
                hideWaitDialog();
                // Any result other than "0" leaves the screen unfilled, with the wait dialog
                // already hidden.
                if (data.getResult().equals("0")) {
                    mGoodsDetailBean = data;
                    init();
                }

            }
        });
    }

    private void init() {
        if (mGoodsDetailBean.getType() != null) {
            // Type "1" is priced in points and shows, for example, "50 积分"; type "2" shows "¥
            // 9.9"; any other type leaves the price text as laid out.
            switch (mGoodsDetailBean.getType()) {
                case "1":
                    mMoney.setText(mGoodsDetailBean.getScore() + " 积分");
                    break;
                case "2":
                    mMoney.setText("¥ " + mGoodsDetailBean.getPrice());
                    break;

            }
        }
        tv_store.setText("库存：" + mGoodsDetailBean.getStore());
        mTvName.setText(mGoodsDetailBean.getName());
        mDesTv.setText(mGoodsDetailBean.getDesc());
        mWebView.loadUrl(mGoodsDetailBean.getUrl());
        // Without an image list the banner is never started.
        if (mGoodsDetailBean.getImageList() != null) {
            initBanner(mGoodsDetailBean.getImageList());
        }

    }
}
