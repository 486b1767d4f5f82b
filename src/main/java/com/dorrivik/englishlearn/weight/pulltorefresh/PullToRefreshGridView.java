/*
 * Supplies a new GridView as the content PullToRefreshBase wraps; callers reach it through
 * getRefreshableView to set its adapter.
 */
package com.dorrivik.englishlearn.weight.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉刷新、滑到底部加载更多的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // 不传attrs，内部GridView不能拿到外层的id(listView)
        return new GridView(context);
    }
}
