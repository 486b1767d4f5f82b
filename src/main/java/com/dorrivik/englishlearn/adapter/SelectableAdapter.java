/*
 * Adds single or multiple selection to CommonBaseAdapter rows. The selection is a list of items
 * rather than positions, so it is matched with equals and survives reordering. Rows are built as
 * in CommonAdapter, but each new ViewHolder gets this adapter as its click callback. setListener
 * runs once per inflated row. Subclasses implement onClickBack and can read isSelected in
 * setViewData.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.englishlearn.adapter.callback.AdapterClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的通用适配器（ListView/GridView）
 */
public abstract class SelectableAdapter<T> extends CommonBaseAdapter<T> implements AdapterClickBack {

    public enum ESelectMode {
        SINGLE, MULTI
    }

    //选择模式：单选 / 多选
    private ESelectMode mSelectMode;
    /**
     * Items are matched with equals, so if the data holds two equal items, selecting one shows
     * both rows as selected.
     */
    private List<T> mSelectedList = new ArrayList<>();

    public SelectableAdapter(Context context, List<T> datas, int layoutId, ESelectMode mode) {
        super(context, datas, layoutId);
        mSelectMode = mode;
    }

    public abstract void setListener(ViewHolder holder, View convertView);

    public abstract void setViewData(ViewHolder holder, T item, int position);

    //替换数据（复制一份），不在新数据里的选中项不再选中
    @Override
    public void update(List<T> list) {
        // Drops selected items missing from the new data before swapping it in; a null list clears
        // the whole selection.
        mSelectedList.retainAll(list == null ? new ArrayList<T>() : list);
        super.update(list);
    }

    public boolean isSelected(int position) {
        return mSelectedList.contains(getItem(position));
    }

    //单选：选中这一项；多选：选中或取消这一项
    public void doSelect(T item) {
        if (mSelectMode == ESelectMode.MULTI) {
            // remove returns false when the item was not selected, so each call toggles: an
            // unselected item is added and a selected one is removed.
            if (!mSelectedList.remove(item)) {
                mSelectedList.add(item);
            }
        } else {
            // Single mode keeps at most one item, and calling it again with the same item leaves
            // that item selected.
            mSelectedList.clear();
            mSelectedList.add(item);
        }
        notifyDataSetChanged();
    }

    public List<T> getSelectedList() {
        // Returns the live list, so changes a caller makes alter the selection directly.
        return mSelectedList;
    }

    //全选
    public List<T> getAllSelectedList() {
        // Fills the selection with every current item even in single mode, and sends no redraw.
        mSelectedList.clear();
        for (int i = 0; i < getCount(); i++) {
            mSelectedList.add(getItem(i));
        }
        return mSelectedList;
    }

    //取消全选
    public void removeAllSelectedList() {
        // No notifyDataSetChanged here, so rows keep their checked look until the next redraw.
        mSelectedList.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Unlike CommonAdapter, the holder gets this adapter as its callback, so
            // setOnclickListener clicks reach onClickBack.
            holder = new ViewHolder(mContext, parent, mLayoutId, position, this);
            setListener(holder, holder.getConvertView());
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.setPosition(position);
        }
        setViewData(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
