/*
 * Generic RecyclerView adapter over a private copy of the items. Each holder is inflated from
 * mLayoutId with this adapter as its click callback. setListener runs once per new holder, and
 * setViewData runs on every bind. Subclasses implement onClickBack from RAdapterClickBack to
 * receive the child clicks that VVholder.setOnclickListener forwards with the adapter position.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.englishlearn.adapter.callback.RAdapterClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的通用适配器
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<VVholder> implements RAdapterClickBack {

    protected Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private int mLayoutId;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public abstract void setViewData(VVholder holder, T item);

    /**
     * Called only from onCreateViewHolder, so listeners are attached once per holder and not again
     * on every rebind.
     */
    public abstract void setListener(VVholder holder, View convertView);

    //替换数据（复制一份）
    public void update(List<T> list) {
        // Replaces the list instead of aliasing the caller's; null yields zero rows.
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    //追加数据
    public void append(List<T> list) {
        if (list == null) {
            return;
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount()-1.
     */
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public VVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing this lets VVholder click callbacks reach the subclass's onClickBack.
        VVholder holder = new VVholder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false), this);
        setListener(holder, holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(VVholder holder, int position) {
        setViewData(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
