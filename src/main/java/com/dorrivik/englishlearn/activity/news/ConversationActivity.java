/*
 * Chat screen that takes its title and group target id from query parameters of the launching
 * intent's data URI and shows the title in a custom top bar. Its add button opens GroupNumActivity
 * for the member list.
 */
package com.dorrivik.englishlearn.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;

/**
 * 融云群组会话界面
 */
public class ConversationActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        // getData() must be non-null here. A URI without a title falls back to the group-chat
        // label below, while a missing targetId is passed on as null.
        final String title = getIntent().getData().getQueryParameter("title");
        final String targetId = getIntent().getData().getQueryParameter("targetId");
        if (title!=null){
            initTopTitleBar(View.VISIBLE,title);
        }else {
            initTopTitleBar(View.VISIBLE,"群聊");
        }

        ImageView img = (ImageView) findViewById(R.id.ib_add);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), GroupNumActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("id",targetId);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the local top bar; the back button finishes the activity, but only gets that
     * listener when shown as visible.
     */
    public void initTopTitleBar(int vis,String title){
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(vis);
        if (vis==View.VISIBLE){
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(title);
    }
}
