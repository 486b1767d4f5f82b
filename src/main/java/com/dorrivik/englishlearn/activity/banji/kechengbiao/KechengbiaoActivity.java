/*
 * Shows a two-tab screen that switches between a course-timetable fragment and a
 * rescheduling-record fragment inside a UITabHost. initView binds the views, registers both tabs
 * through intTabs and picks the opening tab from the "type" intent extra. setListener attaches
 * this activity as the click handler for the back view, both tab labels and the reschedule view.
 * onClick then restyles the labels and selects a tab, opens XuanZekeciActivity, or finishes.
 */
package com.dorrivik.englishlearn.activity.banji.kechengbiao;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.fragment.KechengbiaoFragment;
import com.dorrivik.englishlearn.fragment.TiaokejiluFragment;
import com.dorrivik.englishlearn.weight.tabhost.TabBean;
import com.dorrivik.englishlearn.weight.tabhost.UITabHost;

import java.util.HashMap;
import java.util.Map;

public class KechengbiaoActivity extends BaseActivity {
    private TextView mKechengbiaoTv, mTiaokejiluTv, mTiaokeTv;
    private ImageView mBackImage;
    private KechengbiaoFragment mKechengbiaoFragment = new KechengbiaoFragment();
    private TiaokejiluFragment mTiaokejiluFragment = new TiaokejiluFragment();
    private FragmentManager mFragmentManager;
    /**
     * The default is replaced in initView by the "type" extra.
     */
    private String type = "1";


    private UITabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kechengbiao);
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        mKechengbiaoTv = mFindViewUtils.findViewById(R.id.kechengbiao);
        mTiaokejiluTv = mFindViewUtils.findViewById(R.id.tiaokejilu);
        mTiaokeTv = mFindViewUtils.findViewById(R.id.tiaoke);
        mBackImage = mFindViewUtils.findViewById(R.id.back);
        mTabHost = mFindViewUtils.findViewById(R.id.tab_host_index);
        mFragmentManager = getSupportFragmentManager();
        // The tabs must be registered before selectTabByTag can find them by tag.
        intTabs();
        // Only "1" and "2" pick a tab here; any other value leaves the choice to the tab host.
        switch (type) {
            case "1":
                mTabHost.selectTabByTag(mKechengbiaoTv.getTag().toString());
                break;
            case "2":
                mTabHost.selectTabByTag(mTiaokejiluTv.getTag().toString());
                break;
        }

    }


    @Override
    protected void setData() {
        super.setData();

    }


    /**
     * Each tab is keyed by its label's view tag, so both labels need a tag in the layout, or
     * getTag().toString() throws NullPointerException. Equal tags would make the second put
     * replace the first tab.
     */
    private void intTabs() {
        Map<String, TabBean> mFragments = new HashMap<>();
        TabBean mXuankeTab = new TabBean();
        mXuankeTab.tabButton = mKechengbiaoTv;
        mXuankeTab.fragment = mKechengbiaoFragment;
        mXuankeTab.tag = mKechengbiaoTv.getTag().toString();
        mFragments.put(mXuankeTab.tag, mXuankeTab);

        TabBean mDuwuTab = new TabBean();
        mDuwuTab.tabButton = mTiaokejiluTv;
        mDuwuTab.fragment = mTiaokejiluFragment;
        mDuwuTab.tag = mTiaokejiluTv.getTag().toString();
        mFragments.put(mDuwuTab.tag, mDuwuTab);

        mTabHost.setTabs(mFragments, mFragmentManager);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // These views are assigned in initView, so the listeners depend on it having run first.
        mBackImage.setOnClickListener(this);
        mKechengbiaoTv.setOnClickListener(this);
        mTiaokejiluTv.setOnClickListener(this);
        mTiaokeTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.kechengbiao:

                // The selected label is enlarged to 16 and the other shrunk to 13, so size marks
                // the active tab.
                mKechengbiaoTv.setTextSize(16);
                mKechengbiaoTv.setTextColor(getResources().getColor(R.color.black_ziti1a));
                mTiaokejiluTv.setTextSize(13);
                mTiaokejiluTv.setTextColor(getResources().getColor(R.color.black));
                mTabHost.selectTabByTag(mKechengbiaoTv.getTag().toString());
                break;
            case R.id.tiaoke:
              // Only opens XuanZekeciActivity; the tab selection and label styles stay unchanged.
              startActivity(XuanZekeciActivity.class);

                break;
            case R.id.tiaokejilu:
                mKechengbiaoTv.setTextSize(13);
                mKechengbiaoTv.setTextColor(getResources().getColor(R.color.black_ziti1a));
                mTiaokejiluTv.setTextSize(16);
                mTiaokejiluTv.setTextColor(getResources().getColor(R.color.black));
                mTabHost.selectTabByTag(mTiaokejiluTv.getTag().toString());

                break;
        }
    }
}
