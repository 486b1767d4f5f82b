/*
 * Shows a web page inside a WebView under a title bar. The title and the relative url come from
 * the launching intent's "title" and "url" extras, and the url is passed through ApiFactory.url
 * before it is loaded.
 */
package com.dorrivik.englishlearn.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.ApiFactory;

/**
 * 网页：用户协议、活动、常见问题（extras "title"、"url"）
 */
public class XieyiActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, getIntent().getStringExtra("title"));
        // setData reads mWebView, so it relies on initView having run first to assign it.
        mWebView = mFindViewUtils.findViewById(R.id.webView);
    }

    @Override
    protected void setData() {
        super.setData();
        // 页面内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without this client, a tapped link could leave the WebView and open in another
                // app.
                view.loadUrl(url);
                // Returning true tells the WebView that this method handled the navigation, which
                // the loadUrl call above has already started in the same view.
                return true;
            }
        });
        mWebView.loadUrl(ApiFactory.url(getIntent().getStringExtra("url")));
    }
}
