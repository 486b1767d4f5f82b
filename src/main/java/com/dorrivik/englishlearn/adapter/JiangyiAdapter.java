/*
 * Binds each PinglunBean to a row. The avatar is loaded with Glide into R.id.icon, with
 * zhuanzhang_touxiang shown on error, and the nickname, time and content go into their TextViews.
 * Header offset and the data list come from BaseQuickAdapter.
 */
package com.dorrivik.englishlearn.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.baseadapter.BaseQuickAdapter;
import com.dorrivik.englishlearn.bean.banji.PinglunBean;

import java.util.List;

/**
 * 讲义评论
 */
public class JiangyiAdapter extends BaseQuickAdapter<PinglunBean> {

    public JiangyiAdapter(int layoutResId, List<PinglunBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VVholder holder, PinglunBean item) {
        ImageView icon = holder.getView(R.id.icon);
        // Uses the ImageView's own context, so the load follows whichever screen hosts the list.
        Glide.with(icon.getContext()).load(item.getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(icon);
        holder.setText(item.getNickname(), R.id.name);
        holder.setText(item.getTime(), R.id.time);
        holder.setText(item.getContent(), R.id.content);
    }
}
