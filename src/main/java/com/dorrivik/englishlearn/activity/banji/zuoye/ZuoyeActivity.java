/*
 * Hosts the homework list by placing a ViewPagerFragment built with TYPE_6 into mContainer in one
 * committed transaction, then sets the title bar; the activity adds no other logic.
 */
package com.dorrivik.englishlearn.activity.banji.zuoye;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

/**
 * 课后作业：未提交/已提交/已评价
 */
public class ZuoyeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_6));
        transaction.commit();
        initTopTitleBar(View.VISIBLE, "课后作业");
    }
}
