package com.dorrivik.englishlearn.weight.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新、RecyclerView滑到底部加载更多的容器
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface RefreshLayoutDelegate {
        void onRefreshLayoutBeginRefreshing(RefreshLayout refreshLayout);

        /**
         * @return true 正在加载更多，直到 endLoadingMore
         */
        boolean onRefreshLayoutBeginLoadingMore(RefreshLayout refreshLayout);
    }

    private RefreshLayoutDelegate mDelegate;
    private NormalRefreshViewHolder mRefreshViewHolder;
    private boolean mLoadingMore;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mDelegate != null) {
                    mDelegate.onRefreshLayoutBeginRefreshing(RefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            beginLoadingMore();
                        }
                    }
                });
            }
        }
    }

    public void setDelegate(RefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(NormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    private void beginLoadingMore() {
        if (mDelegate != null && !mLoadingMore && !isRefreshing()
                && mRefreshViewHolder != null && mRefreshViewHolder.isLoadingMoreEnabled()) {
            mLoadingMore = mDelegate.onRefreshLayoutBeginLoadingMore(this);
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    public void endLoadingMore() {
        mLoadingMore = false;
    }
}
