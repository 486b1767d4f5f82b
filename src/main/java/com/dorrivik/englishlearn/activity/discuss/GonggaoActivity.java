/*
 * Shows a notice in full. The title bar text comes from the intent extra "title" and the body
 * TextView from the extra "data", both read once when the views are set up. An absent extra gives
 * null, which is passed on unchanged.
 */
package com.dorrivik.englishlearn.activity.discuss;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;

/**
 * 公告、通知详情（extras "title" 标题、"data" 内容）
 */
public class GonggaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gonggao);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, getIntent().getStringExtra("title"));
        TextView content = mFindViewUtils.findViewById(R.id.content);
        content.setText(getIntent().getStringExtra("data"));
    }
}
