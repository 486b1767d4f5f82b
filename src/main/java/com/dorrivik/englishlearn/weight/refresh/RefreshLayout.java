/*
 * Extends SwipeRefreshLayout with one delegate for both actions: a swipe calls
 * onRefreshLayoutBeginRefreshing, and scrolling a child RecyclerView down to its bottom calls
 * onRefreshLayoutBeginLoadingMore. Load-more also needs a holder with loading more enabled and no
 * refresh running; the caller ends each action with endRefreshing or endLoadingMore.
 */
package com.dorrivik.englishlearn.weight.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新、滑到底部加载更多（包一个RecyclerView）
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface RefreshLayoutDelegate {
        void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout);

        //返回true时显示加载中，直到endLoadingMore
        boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout);
    }

    private RefreshLayoutDelegate mDelegate;
    private NormalRefreshViewHolder mRefreshViewHolder;
    private boolean mIsLoadingMore;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        mDelegate = delegate;
        // The refresh listener is installed here, so swipes reach no delegate until setDelegate is
        // called.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDelegate.onRefreshLayoutBeginRefreshing(RefreshLayout.this);
            }
        });
    }

    public void setRefreshViewHolder(NormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RecyclerView children get the bottom check; hooking onViewAdded covers a
        // RecyclerView added from XML as well as in code.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means scrolling down, and canScrollVertically(1) false means the
                    // bottom is reached.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    private void beginLoadingMore() {
        if (mDelegate == null || mIsLoadingMore || isRefreshing()
                || mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled()) {
            return;
        }
        // The delegate's answer sets the flag: false lets the next scroll to the bottom ask again,
        // true blocks further calls until endLoadingMore.
        mIsLoadingMore = mDelegate.onRefreshLayoutBeginLoadingMore(this);
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        // Only clears the flag, so the next scroll to the bottom may call the delegate again.
        mIsLoadingMore = false;
    }
}
