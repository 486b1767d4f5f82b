package com.dorrivik.englishlearn.adapter;

import android.content.Context;

import java.util.List;

/**
 * 通用适配器：只需实现setViewData
 */
public abstract class CommonAdapter<T> extends CommonBaseAdapter<T> {

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }
}
