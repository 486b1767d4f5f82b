package com.dorrivik.englishlearn.weight.refresh;

import android.content.Context;

/**
 * RefreshLayout 的刷新样式：是否可以上拉加载更多
 */
public class NormalRefreshViewHolder {

    private Context mContext;
    private boolean mIsLoadingMoreEnabled;

    public NormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }
}
