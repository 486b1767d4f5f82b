/*
 * Reuses JiangyiAdapter's PinglunBean row binding unchanged; the caller supplies the layout id.
 */
package com.dorrivik.englishlearn.adapter;

import com.dorrivik.englishlearn.bean.banji.PinglunBean;

import java.util.List;

/**
 * 帖子评论列表：与讲义评论同一行样式
 */
public class DiscussAdapter extends JiangyiAdapter {

    public DiscussAdapter(int layoutResId, List<PinglunBean> data) {
        super(layoutResId, data);
    }
}
