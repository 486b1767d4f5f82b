/*
 * Shows the class order screen by putting a ViewPagerFragment of type TYPE_0 into mContainer and
 * then setting the top bar title.
 */
package com.dorrivik.englishlearn.activity.my.dingke;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

/**
 * 订课单：按状态分页
 */
public class DingkeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingke);
        // replace removes whatever fragment mContainer already holds, so the new page never sits
        // on top of an old one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_0));
        transaction.commit();
        initTopTitleBar(View.VISIBLE, "订课单");
    }
}
