/*
 * Switches fragments by tag using the map and FragmentManager given to setTabs, which must be
 * called before selectTabByTag. Each selection hides every other fragment this host has added,
 * marks only the chosen button selected, then shows the chosen fragment or adds it on first use,
 * all in one transaction.
 */
package com.dorrivik.englishlearn.weight.tabhost;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * tab切换的Fragment容器：自身就是容器（用自己的id），第一次选中时添加Fragment，之后只显示/隐藏
 */
public class UITabHost extends FrameLayout {

    private Map<String, TabBean> mTabs;
    private FragmentManager mFragmentManager;
    //已添加过的tag
    private List<String> mAddedTags = new ArrayList<>();
    private String mCurrentTag;

    public UITabHost(Context context) {
        super(context);
    }

    public UITabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabs(Map<String, TabBean> tabs, FragmentManager fm) {
        mTabs = tabs;
        mFragmentManager = fm;
    }

    public void selectTabByTag(String tag) {
        TabBean tab = mTabs.get(tag);
        // An unknown tag or the current tab returns without starting a transaction.
        if (tab == null || tag.equals(mCurrentTag)) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Map.Entry<String, TabBean> e : mTabs.entrySet()) {
            TabBean t = e.getValue();
            // Only fragments this host has already added are hidden.
            if (t != tab && mAddedTags.contains(e.getKey())) {
                ft.hide(t.fragment);
            }
            if (t.tabButton != null) {
                t.tabButton.setSelected(t == tab);
            }
        }
        if (mAddedTags.contains(tag)) {
            ft.show(tab.fragment);
        } else {
            // Added into this view by its own id, so the view needs an id; the tag is also stored
            // as the fragment's tag.
            ft.add(getId(), tab.fragment, tag);
            mAddedTags.add(tag);
        }
        // commit runs the change later on the main thread, while mCurrentTag updates at once.
        ft.commit();
        mCurrentTag = tag;
    }
}
