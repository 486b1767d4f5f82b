/*
 * Builds the bottom tab bar: each tab button's view tag is the key that maps it to a fragment, the
 * tab host receives that map and switches fragments by tag, and the home tab is selected first.
 * When a user id is stored, the activity also connects RongIM with the saved token. Activity
 * results are passed on to the Umeng share API.
 */
package com.dorrivik.englishlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.fragment.ClassFragment;
import com.dorrivik.englishlearn.fragment.DiscussFragment;
import com.dorrivik.englishlearn.fragment.HomeFragment;
import com.dorrivik.englishlearn.fragment.MyFragment;
import com.dorrivik.englishlearn.fragment.NewsFragment;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.weight.tabhost.TabBean;
import com.dorrivik.englishlearn.weight.tabhost.UITabHost;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;

/**
 * 主页：底部tab切换各个Fragment
 */
public class MainActivity extends BaseActivity {

    /**
     * Keyed by each tab button's tag string, so two buttons with the same tag would leave only the
     * later tab in the map.
     */
    private final Map<String, TabBean> mTabs = new HashMap<>();
    private UITabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //已登录：连接融云
        if (!PreferenceManager.getInstance().getUid().isEmpty()) {
            RongIM.connect(PreferenceManager.getInstance().getRYToken());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mTabHost = (UITabHost) mFindViewUtils.findViewById(R.id.tab_host_index);
        addTab(R.id.shouye_tv, new HomeFragment());
        addTab(R.id.banji_tv, new ClassFragment());
        addTab(R.id.taolun_tv, new DiscussFragment());
        addTab(R.id.xiaoxi_tv, new NewsFragment());
        addTab(R.id.wode_tv, new MyFragment());
        mTabHost.setTabs(mTabs, getSupportFragmentManager());
        // Selects the home tab by its button's tag, which must match the key addTab stored for
        // that button.
        mTabHost.selectTabByTag(findViewById(R.id.shouye_tv).getTag().toString());
    }

    //底部按钮（tag为tab标记）与它的Fragment
    private void addTab(int buttonId, Fragment fragment) {
        TabBean tab = new TabBean();
        tab.tabButton = mFindViewUtils.findViewById(buttonId);
        tab.fragment = fragment;
        tab.tag = tab.tabButton.getTag().toString();
        // Every tab button reports to this activity's onClick, which switches tabs by the button's
        // tag.
        tab.tabButton.setOnClickListener(this);
        mTabs.put(tab.tag, tab);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views with no tag, or a tag that no tab registered, get only the base handling above.
        if (v.getTag() != null && mTabs.containsKey(v.getTag().toString())) {
            mTabHost.selectTabByTag(v.getTag().toString());
        }
    }

    //分享/第三方登录的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the base class first and is then handed on unchanged.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
