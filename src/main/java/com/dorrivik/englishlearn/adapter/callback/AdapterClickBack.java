/*
 * Callback an adapter invokes with the clicked view, item position and ViewHolder.
 */
package com.dorrivik.englishlearn.adapter.callback;

import android.view.View;

import com.dorrivik.englishlearn.adapter.ViewHolder;

/**
 * 点击监听
 */
public interface AdapterClickBack {
    void onClickBack(View view, int position, ViewHolder holder);
}
