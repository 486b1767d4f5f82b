/*
 * Hosts the class-move history by placing a `ViewPagerFragment` of type `TYPE_1` into the
 * `mContainer` view, with the title set to "调班记录".
 */
package com.dorrivik.englishlearn.activity.my.tiaoban;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

/**
 * Description:调班记录界面
 */

public class TiaobanJiluActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiaoban_jilu);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // `replace` removes any fragment already in `mContainer` before adding the new `TYPE_1`
        // instance.
        transaction.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_1));
        transaction.commit();
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "调班记录");
    }
}
