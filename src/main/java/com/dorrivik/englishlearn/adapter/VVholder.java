package com.dorrivik.englishlearn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的行holder
 */
public class VVholder extends RecyclerView.ViewHolder {

    public VVholder(View itemView) {
        super(itemView);
    }
}
