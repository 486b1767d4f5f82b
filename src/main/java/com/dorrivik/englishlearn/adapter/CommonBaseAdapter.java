package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrivik.englishlearn.adapter.callback.AdapterClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器（ListView/GridView）
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter implements AdapterClickBack {

    protected Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private int mLayoutId;

    public CommonBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public abstract void setViewData(ViewHolder holder, T item, int position);

    //替换数据（复制一份）
    public void update(List<T> list) {
        mDatas = new ArrayList<>();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClickBack(View v, int position, ViewHolder holder) {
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
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.setPosition(position);
        }
        setViewData(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
