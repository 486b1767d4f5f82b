/*
 * Builds ListView/GridView rows from CommonBaseAdapter's data. getView makes a new ViewHolder for
 * a fresh row or takes the holder tagged on a recycled row, then hands it to the subclass's
 * setViewData.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用适配器：每行一个 ViewHolder，子类只填数据
 */
public abstract class CommonAdapter<T> extends CommonBaseAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public abstract void setViewData(ViewHolder holder, T item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mContext, parent, mLayoutId, position, null);
        } else {
            // Recycled rows carry their holder as the tag set in the ViewHolder constructor;
            // setPosition updates the row index that the holder's click handlers report.
            holder = (ViewHolder) convertView.getTag();
            holder.setPosition(position);
        }
        setViewData(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
