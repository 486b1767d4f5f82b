/*
 * Opens the user's order history by placing a ViewPagerFragment of TYPE_3 into mContainer and
 * titling the bar "我的订单".
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

public class ShangchengjiluActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangchengjilu);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment the container already holds, so only this one remains.
        ft.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_3));
        ft.commit();
        {
            initTopTitleBar(View.VISIBLE, "我的订单");
        }
    }
}
