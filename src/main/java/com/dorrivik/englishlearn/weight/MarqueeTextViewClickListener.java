/*
 * Callback that receives the index, in the source list, of the announcement that was tapped.
 */
package com.dorrivik.englishlearn.weight;

/**
 * 滚动公告的点击回调
 */
public interface MarqueeTextViewClickListener {
    void onClick(int position);
}
