/*
 * Shows image URLs as square cells, with a check mark on at most one of them. onCreateViewHolder
 * sets each new cell's height to half the parent's measured width. onBindViewHolder loads the
 * image with Glide and shows R.id.select only for the index stored by setFlag. The caller's list
 * is kept by reference, not copied.
 */
package com.dorrivik.englishlearn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;

import java.util.List;

/**
 * 看图选图：两列方形图片，setFlag 的那一张显示对勾
 */
public class SquareImageAdapter extends RecyclerView.Adapter<VVholder> {
    private Context mContext;
    private List<String> mList;
    /**
     * -1 marks no image; setFlag redraws every row, so the previous mark disappears.
     */
    private int mFlag = -1;

    public SquareImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setFlag(int position) {
        mFlag = position;
        notifyDataSetChanged();
    }

    @Override
    public VVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        VVholder holder = new VVholder(LayoutInflater.from(mContext).inflate(R.layout.item_square_image, parent, false));
        //两列等宽，高 = 宽
        int width = parent.getMeasuredWidth() / 2;
        // Before the parent is measured its width is 0 and the layout's own height is kept; a
        // 720px-wide parent gives 360px-high cells.
        if (width > 0) {
            holder.itemView.getLayoutParams().height = width;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VVholder holder, int position) {
        ImageView imageView = holder.getView(R.id.iamge);
        Glide.with(mContext).load(mList.get(position)).apply(new RequestOptions().error(R.drawable.no_banner)).into(imageView);
        // Visibility is set on every bind, so a recycled cell never keeps a stale check mark.
        holder.getView(R.id.select).setVisibility(position == mFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
