/*
 * Shows strings as highlighted-by-index text cells in the item_recycler_xuanci layout, with setT
 * simply delegating to select.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;

import com.dorrivik.englishlearn.R;

import java.util.List;

/**
 * 补全题的题目格子：一行，"_" 显示为空格，setT 的格子高亮
 */
public class RecyclerViewXuanCiAdapter extends RecyclerViewAdapter {

    public RecyclerViewXuanCiAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_recycler_xuanci);
    }

    public void setT(int t) {
        select(t);
    }

    @Override
    protected String getText(int position) {
        String s = mList.get(position);
        // For the list ["c","_","t"] the middle cell shows empty text, while the list itself still
        // holds "_".
        return "_".equals(s) ? "" : s;
    }
}
