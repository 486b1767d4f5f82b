/*
 * The same click callback, but it passes a VVholder instead of a ViewHolder.
 */
package com.dorrivik.englishlearn.adapter.callback;

import android.view.View;

import com.dorrivik.englishlearn.adapter.VVholder;

public interface RAdapterClickBack {
    void onClickBack(View view, int position, VVholder holder);
}
