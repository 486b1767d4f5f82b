/*
 * Shows a list of image URLs, one Glide load per row into R.id.iamge, with no_banner used when a
 * load fails. The adapter keeps the caller's list object rather than a copy. Changes to that list
 * show only after the caller notifies the adapter.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;

import java.util.List;

/**
 * 图片格（学生提交的作业图片），点击由 RecyclerItemTouchListener 处理
 */
public class ImageAdapter extends RecyclerView.Adapter<VVholder> {
    private Context mContext;
    private List<String> mList;

    public ImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public VVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are created with the one-argument VVholder, so no click callback is attached to
        // them here.
        return new VVholder(LayoutInflater.from(mContext).inflate(R.layout.item_image1, parent, false));
    }

    @Override
    public void onBindViewHolder(VVholder holder, int position) {
        ImageView imageView = holder.getView(R.id.iamge);
        // Each bind starts a new Glide load, so a recycled ImageView is redirected to the new URL.
        Glide.with(mContext).load(mList.get(position)).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }
}
