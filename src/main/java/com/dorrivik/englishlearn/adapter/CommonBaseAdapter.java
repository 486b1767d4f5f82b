/*
 * Holds the row data for ListView/GridView adapters in a private list that the constructor, update
 * and append copy items into. getCount and getItem read from that list. Subclasses supply getView
 * using mContext and mLayoutId.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器的数据部分（ListView/GridView）
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected int mLayoutId;
    private List<T> mDatas = new ArrayList<>();

    public CommonBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    //替换数据（复制一份）
    public void update(List<T> list) {
        // Builds a fresh list, so later edits to the caller's list do not show; passing null
        // leaves the adapter empty.
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    //追加数据
    public void append(List<T> list) {
        // A null list is ignored and no refresh is sent.
        if (list == null) {
            return;
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across update or append.
        return position;
    }
}
