/*
 * Keeps all of RecyclerViewAdapter's text and highlight behaviour and only swaps in the
 * item_recycler_xuanci1 layout, whose root must be a TextView.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;

import com.dorrivik.englishlearn.R;

import java.util.List;

/**
 * 补全题的备选词/字母，两列
 */
public class RecyclerViewXuanCiAdapter1 extends RecyclerViewAdapter {

    public RecyclerViewXuanCiAdapter1(Context context, List<String> list) {
        super(context, list, R.layout.item_recycler_xuanci1);
    }
}
