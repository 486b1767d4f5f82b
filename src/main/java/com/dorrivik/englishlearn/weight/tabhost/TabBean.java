/*
 * Links a tab button and its Fragment under the tag UITabHost uses as their key.
 */
package com.dorrivik.englishlearn.weight.tabhost;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 一个tab：按钮、对应的Fragment、标记
 */
public class TabBean {
    public View tabButton;
    public Fragment fragment;
    public String tag;
}
