/*
 * Shows a reward screen whose num value comes from the launching intent's "num" extra. Tapping the
 * rl area shows a centred toast containing num and closes the screen.
 */
package com.dorrivik.englishlearn.activity.banji.chuangguan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.AppToast;

public class JingxiActivity extends BaseActivity {
    @BindView(R.id.rl)
    RelativeLayout mRl;
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingxi);
        ButterKnife.bind(this);
        initTopTitleBar(View.VISIBLE, "闯关训练");
        // A missing extra leaves num null, and string concatenation then puts the text "null" in
        // the toast.
        num = getIntent().getStringExtra("num");
    }

    @OnClick(R.id.rl)
    public void onViewClicked() {
        AppToast.showCenterText("恭喜你，得到了" + num + "积分奖励");
        finish();
    }
}
