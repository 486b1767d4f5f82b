/*
 * Supplies a new ListView as the content PullToRefreshBase wraps; callers reach it through
 * getRefreshableView to set its adapter.
 */
package com.dorrivik.englishlearn.weight.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、滑到底部加载更多的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // 不传attrs，内部ListView不能拿到外层的id(listView)
        return new ListView(context);
    }
}
