/*
 * Shows a ViewPagerFragment of type TYPE_5 inside mContainer under a title bar, with a right-hand
 * title button relabelled and recoloured. Clicking the button opens CuotiBianjiActivity or
 * CuotiBianjiActivity1, chosen by the latest string received on the "ct" channel of mRxManager.
 */
package com.dorrivik.englishlearn.activity.banji.cuotiji;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.weight.lazy.ViewPagerFragment;

import rx.functions.Action1;

public class CuotijiActivity extends BaseActivity {
    /**
     * Starts as "1", so a click before any "ct" event arrives opens CuotiBianjiActivity.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuotiji);
        // Each string posted on "ct" overwrites type, and the click handler reads type only when
        // clicked, so the most recent event decides the target.
        mRxManager.on("ct", new Action1<String>() {
            @Override
            public void call(String s) {
                type = s;
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in mContainer before adding the new one.
        transaction.replace(R.id.mContainer, ViewPagerFragment.getInstance(ViewPagerFragment.TYPE_5));
        transaction.commit();
        initTopTitleBar(View.VISIBLE, "错题集");
        TextView tvFinish = (TextView) mFindViewUtils.findViewById(R.id.tv_right_finish);
        tvFinish.setText("编辑");
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setTextColor(getResources().getColor(R.color.yellow));
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than "1" or "2" matches no case, so the click then does nothing.
                switch (type) {
                    case "1":
                        startActivity(CuotiBianjiActivity.class);
                        break;
                    case "2":
                        startActivity(CuotiBianjiActivity1.class);
                        break;
                }
            }
        });
    }
}
