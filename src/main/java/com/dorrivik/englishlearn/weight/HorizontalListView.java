/*
 * Lays out every row of a ListAdapter side by side in one horizontal LinearLayout inside a scroll
 * view, with no view recycling. setAdapter moves the data-set observer onto the new adapter and
 * rebuilds, and every later change or invalidation rebuilds the whole row again.
 */
package com.dorrivik.englishlearn.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滑动的列表：按adapter的行横向排开，数据变化时重建
 */
public class HorizontalListView extends HorizontalScrollView {

    private LinearLayout mContainer;
    private ListAdapter mAdapter;
    /**
     * Both notifications rebuild all child views from the adapter, since no view is reused.
     */
    private DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregister from the old adapter so its later changes no longer rebuild this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fill();
    }

    private void fill() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each position; the old
            // views were all removed above.
            mContainer.addView(mAdapter.getView(i, null, mContainer));
        }
    }
}
