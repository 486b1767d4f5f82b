/*
 * Looks up views under one root view, cast to the caller's type; a wrong type throws
 * ClassCastException where the result is assigned.
 */
package com.dorrivik.englishlearn.utils;

import android.view.View;

/**
 * 在根布局中查找控件
 */
public class FindViewUtils {

    private View mRootView;

    public FindViewUtils(View rootView) {
        mRootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mRootView.findViewById(id);
    }
}
