/*
 * Shows the about page in a WebView. initView sets the title and finds the view, and setData then
 * loads the ABOUT address built by ApiFactory.url. setData uses mWebView, so initView must run
 * before it.
 */
package com.dorrivik.englishlearn.activity.my.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.ApiFactory;
import com.dorrivik.englishlearn.http.UrlConstant;

/**
 * 功能：系统设置-》关于我们
 */
public class GuanyuwomenActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyuwomen);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "关于我们");
        mWebView = mFindViewUtils.findViewById(R.id.webView);
    }

    @Override
    protected void setData() {
        super.setData();
        // Loading the link in this same view and returning true keeps every followed link inside
        // this WebView instead of passing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(ApiFactory.url(UrlConstant.ABOUT));
    }
}
