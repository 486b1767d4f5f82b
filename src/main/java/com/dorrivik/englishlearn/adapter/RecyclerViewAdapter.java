/*
 * Lists strings as selectable rows whose item view must itself be a TextView. The single index
 * mSelected decides which row is marked selected with the green background; every other row gets
 * the white one. select stores the index and redraws every row. Subclasses can pass another layout
 * and override getText.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;

import java.util.List;

/**
 * 文字选项列表（图文回答题 单选）：一行一个选项，select 的那一项高亮
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<VVholder> {
    protected Context mContext;
    protected List<String> mList;
    private int mLayoutId;
    /**
     * -1 matches no row, so nothing is highlighted until select is called; any out-of-range index
     * also highlights nothing.
     */
    private int mSelected = -1;

    public RecyclerViewAdapter(Context context, List<String> list) {
        this(context, list, R.layout.item_recycler_xuanxiang);
    }

    protected RecyclerViewAdapter(Context context, List<String> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    public void select(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    /** 条目显示的文字 */
    protected String getText(int position) {
        return mList.get(position);
    }

    @Override
    public VVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VVholder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(VVholder holder, int position) {
        // The cast fails if the layout's root view is not a TextView.
        TextView textView = (TextView) holder.itemView;
        textView.setText(getText(position));
        // The selected state and background are both set on every bind, so a recycled row never
        // keeps an old highlight.
        textView.setSelected(position == mSelected);
        textView.setBackgroundResource(position == mSelected ? R.drawable.text_angle_green : R.drawable.text_angle_white);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
