/*
 * Wraps a RecyclerView row and caches child views by id in a SparseArray, so findViewById runs
 * once per id per row. A click callback is set only by the two-argument constructor.
 * setOnclickListener forwards child clicks to that callback with the current adapter position.
 */
package com.dorrivik.englishlearn.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.englishlearn.adapter.callback.RAdapterClickBack;

/**
 * RecyclerView 的行holder
 */
public class VVholder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private RAdapterClickBack mClickBack;

    public VVholder(View itemView) {
        super(itemView);
    }

    public VVholder(View itemView, RAdapterClickBack clickBack) {
        super(itemView);
        mClickBack = clickBack;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, and because get then returns null the lookup runs again on
            // the next call.
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(String text, int viewId) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    //子view点击，回调当前行
    public void setOnclickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it follows moved rows; it is
                // NO_POSITION (-1) while the row is being removed.
                mClickBack.onClickBack(v, getAdapterPosition(), VVholder.this);
            }
        });
    }
}
