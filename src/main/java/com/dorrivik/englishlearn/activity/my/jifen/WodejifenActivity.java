/*
 * Shows the user's points screen: a WebView loads the points page from the server, and a
 * getUserInfo request made through PresenterMy fills in the numeric score. setData reads uid and
 * mPresenterMy, which initView sets, so initView must run before setData. The title bar's
 * right-hand text opens JifenMingxiActivity through onClick.
 */
package com.dorrivik.englishlearn.activity.my.jifen;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.mine.UserMessageBean;
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.UrlConstant;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.PreferenceManager;

/**
 * 类描述：我的积分
 */

public class WodejifenActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.jifen)
    TextView mJifen;
    @BindView(R.id.jifen_rl)
    RelativeLayout mJifenRl;

    private String uid;
    private PresenterMy mPresenterMy;
    private String jifen;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wodejifen);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        initTopTitleBar(View.VISIBLE, "我的积分");
        TextView rightTv = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        rightTv.setText("明细");
        rightTv.setVisibility(View.VISIBLE);
        // Clicks on this text go to onClick below, which picks the action by view id.
        rightTv.setOnClickListener(this);
        rightTv.setTextColor(getResources().getColor(R.color.yellow));

        // This uid is sent with the getUserInfo request built in getUserInfo.
        uid = PreferenceManager.getInstance().getUid();
        jifen = getIntent().getStringExtra("jifen");

        mPresenterMy = new PresenterMy();
    }

    @Override
    protected void setData() {
        super.setData();

        // ApiFactory.url turns the JIFEN constant into the full page address.
        mWebView.loadUrl(ApiFactory.url(UrlConstant.JIFEN));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link followed inside the page is passed to view.loadUrl, so it opens in this
                // same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Starts the score request once the page load has begun.
        getUserInfo();
    }

    @OnClick(R.id.jifen_rl)
    public void onViewClicked() {
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first, before this class matches its own ids.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_right_finish:
                startActivity(JifenMingxiActivity.class);
                break;
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // The wait dialog stays up until the success callback hides it.
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserInfo");
        mBaseReq.setUid(uid);
        mPresenterMy.getUserInfo(toJson(mBaseReq), new IViewSuccess<UserMessageBean>() {
            @Override
            public void success(UserMessageBean userMessageBean) {
                hideWaitDialog();
                // The score is written only when result is "0"; for any other result the text view
                // keeps its current text.
                if (userMessageBean.getResult().equals("0")) {
                    mJifen.setText(userMessageBean.getScore());
                }
            }
        });
    }

}
