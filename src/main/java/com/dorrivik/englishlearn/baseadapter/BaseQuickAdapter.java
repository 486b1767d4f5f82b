/*
 * RecyclerView adapter with an optional single header view before the data rows. Positions shift
 * by headerCount(), which is 1 once addHeaderView has set a view and 0 otherwise. The header row
 * is built directly from that view. Data rows are inflated from mLayoutResId and filled by the
 * subclass's convert. Data lives in a private copy that setNewData replaces and addData extends.
 */
package com.dorrivik.englishlearn.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.englishlearn.adapter.VVholder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器：一个头部加数据行
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<VVholder> {

    /**
     * Data rows use view type 0, so 1 only ever marks the header.
     */
    private static final int TYPE_HEADER = 1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private View mHeaderView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        if (data != null) {
            mData.addAll(data);
        }
    }

    protected abstract void convert(VVholder holder, T item);

    public void addHeaderView(View header) {
        // Passing null removes the header, because headerCount then returns 0.
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        mData = new ArrayList<>();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Unlike setNewData, a null list here throws NullPointerException.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, only position 0 is the header; without one, every position is a data row.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public VVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new VVholder(mHeaderView);
        }
        return new VVholder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(VVholder holder, int position) {
        if (position >= headerCount()) {
            // With a header and three items, positions 1 to 3 map to data indexes 0 to 2.
            convert(holder, mData.get(position - headerCount()));
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size();
    }
}
