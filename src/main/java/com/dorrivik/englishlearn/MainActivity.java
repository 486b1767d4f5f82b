package com.dorrivik.englishlearn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

    private HomeFragment mHomeFragment = new HomeFragment();
    private ClassFragment mClassFragment = new ClassFragment();
    private DiscussFragment mDiscussFragment = new DiscussFragment();
    private NewsFragment mNewsFragment = new NewsFragment();
    private MyFragment mMyFragment = new MyFragment();
    private UITabHost mTabHost;
    private TextView mShouyeTv;
    private TextView mBanjiTv;
    private TextView mTaolunTv;
    private TextView mXiaoxiTv;
    private TextView mWodeTv;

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
        mShouyeTv = (TextView) mFindViewUtils.findViewById(R.id.shouye_tv);
        mBanjiTv = (TextView) mFindViewUtils.findViewById(R.id.banji_tv);
        mTaolunTv = (TextView) mFindViewUtils.findViewById(R.id.taolun_tv);
        mXiaoxiTv = (TextView) mFindViewUtils.findViewById(R.id.xiaoxi_tv);
        mWodeTv = (TextView) mFindViewUtils.findViewById(R.id.wode_tv);
        mTabHost = (UITabHost) mFindViewUtils.findViewById(R.id.tab_host_index);
        intTabs();
        mTabHost.selectTabByTag(mShouyeTv.getTag().toString());
    }

    private void intTabs() {
        Map<String, TabBean> mFragments = new HashMap<>();
        TabBean mShouyeTab = new TabBean();
        mShouyeTab.tabButton = mShouyeTv;
        mShouyeTab.fragment = mHomeFragment;
        mShouyeTab.tag = mShouyeTv.getTag().toString();
        mFragments.put(mShouyeTab.tag, mShouyeTab);
        TabBean mBanjiTab = new TabBean();
        mBanjiTab.tabButton = mBanjiTv;
        mBanjiTab.fragment = mClassFragment;
        mBanjiTab.tag = mBanjiTv.getTag().toString();
        mFragments.put(mBanjiTab.tag, mBanjiTab);
        TabBean mTaolunTab = new TabBean();
        mTaolunTab.tabButton = mTaolunTv;
        mTaolunTab.fragment = mDiscussFragment;
        mTaolunTab.tag = mTaolunTv.getTag().toString();
        mFragments.put(mTaolunTab.tag, mTaolunTab);
        TabBean mXiaoxiTab = new TabBean();
        mXiaoxiTab.tabButton = mXiaoxiTv;
        mXiaoxiTab.fragment = mNewsFragment;
        mXiaoxiTab.tag = mXiaoxiTv.getTag().toString();
        mFragments.put(mXiaoxiTab.tag, mXiaoxiTab);
        TabBean mWodeTab = new TabBean();
        mWodeTab.tabButton = mWodeTv;
        mWodeTab.fragment = mMyFragment;
        mWodeTab.tag = mWodeTv.getTag().toString();
        mFragments.put(mWodeTab.tag, mWodeTab);
        mTabHost.setTabs(mFragments, getSupportFragmentManager());
    }

    @Override
    protected void setListener() {
        super.setListener();
        mShouyeTv.setOnClickListener(this);
        mBanjiTv.setOnClickListener(this);
        mTaolunTv.setOnClickListener(this);
        mXiaoxiTv.setOnClickListener(this);
        mWodeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shouye_tv:
                mTabHost.selectTabByTag(mShouyeTv.getTag().toString());
                break;
            case R.id.banji_tv:
                mTabHost.selectTabByTag(mBanjiTv.getTag().toString());
                break;
            case R.id.taolun_tv:
                mTabHost.selectTabByTag(mTaolunTv.getTag().toString());
                break;
            case R.id.xiaoxi_tv:
                mTabHost.selectTabByTag(mXiaoxiTv.getTag().toString());
                break;
            case R.id.wode_tv:
                mTabHost.selectTabByTag(mWodeTv.getTag().toString());
                break;
        }
    }

    //分享/第三方登录的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
