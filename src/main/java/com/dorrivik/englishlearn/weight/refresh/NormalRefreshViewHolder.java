/*
 * Holds only the flag RefreshLayout reads to decide whether reaching the list end may start
 * loading more; the context is not kept.
 */
package com.dorrivik.englishlearn.weight.refresh;

import android.content.Context;

/**
 * 刷新样式：是否可以上拉加载更多
 */
public class NormalRefreshViewHolder {

    private boolean mIsLoadingMoreEnabled;

    public NormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }
}
