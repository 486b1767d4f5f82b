/*
 * Payment-success screen. It keeps the order id passed as "orderId", and its "sure" button opens
 * the order detail for that id with type "2" (pickup row hidden), then closes itself.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;

public class ZhifuChenggongActivity extends BaseActivity {

    @BindView(R.id.sure)
    TextView mSure;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifu_chenggong);
        ButterKnife.bind(this);
        initTopTitleBar(View.VISIBLE, "支付成功");
        id=getIntent().getStringExtra("orderId");
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        //跳转订单详情  id:订单id   type:2时不显示领取信息
        Intent intent=new Intent(getApplication(),SjhangchengDingdanDetailActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("id",id);
        startActivity(intent);
        // Closing this screen keeps it off the back stack, so Back from the order detail does not
        // return here.
        finish();
    }
}
