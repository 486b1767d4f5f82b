package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivik.englishlearn.adapter.callback.AdapterClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的通用适配器（ListView/GridView）
 */
public abstract class SelectableAdapter<T> extends BaseAdapter implements AdapterClickBack {

    public enum ESelectMode {
        SINGLE, MULTI
    }

    protected Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private int mLayoutId;
    //选择模式：单选 / 多选
    private ESelectMode mSelectMode;
    private List<T> mSelectedList = new ArrayList<>();

    public SelectableAdapter(Context context, List<T> datas, int layoutId, ESelectMode mode) {
        mContext = context;
        mLayoutId = layoutId;
        mSelectMode = mode;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public abstract void setListener(ViewHolder holder, View convertView);

    public abstract void setViewData(ViewHolder holder, T item, int position);

    //替换数据（复制一份），不在新数据里的选中项不再选中
    public void update(List<T> list) {
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
        mSelectedList.retainAll(mDatas);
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

    public boolean isSelected(int position) {
        return mSelectedList.contains(getItem(position));
    }

    //单选：选中这一项；多选：选中或取消这一项
    public void doSelect(T item) {
        if (mSelectMode == ESelectMode.MULTI) {
            if (!mSelectedList.remove(item)) {
                mSelectedList.add(item);
            }
        } else {
            mSelectedList.clear();
            mSelectedList.add(item);
        }
        notifyDataSetChanged();
    }

    public List<T> getSelectedList() {
        return mSelectedList;
    }

    //全选
    public List<T> getAllSelectedList() {
        mSelectedList.clear();
        mSelectedList.addAll(mDatas);
        return mSelectedList;
    }

    //取消全选
    public void removeAllSelectedList() {
        mSelectedList.clear();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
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
