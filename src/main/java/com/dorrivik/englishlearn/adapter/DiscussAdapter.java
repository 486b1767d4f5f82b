package com.dorrivik.englishlearn.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.baseadapter.BaseQuickAdapter;
import com.dorrivik.englishlearn.bean.discuss.PinglunBean;

import java.util.List;

/**
 * 帖子评论列表
 */
public class DiscussAdapter extends BaseQuickAdapter<PinglunBean> {

    public DiscussAdapter(int layoutResId, List<PinglunBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VVholder holder, PinglunBean item) {
        holder.setText(item.getNickname(), R.id.name);
        holder.setText(item.getTime(), R.id.time);
        holder.setText(item.getContent(), R.id.content);
        ImageView icon = holder.getView(R.id.icon);
        Glide.with(icon.getContext()).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon);
    }
}
