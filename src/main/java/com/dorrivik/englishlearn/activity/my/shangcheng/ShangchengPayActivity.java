/*
 * Pays for an order either with points or with money through BeeCloud's WeChat or Alipay channels.
 * initView reads the order type, amount, order number and order id from the intent, and for money
 * orders it turns the amount into a whole number of cents in total. The confirm button branches on
 * jifenType: points orders go to the server as a "payScoreOrder" request, and money orders go to
 * BCPay on the channel held in type. Both success paths open ZhifuChenggongActivity, post the "my"
 * and "paySuscess" events on mRxManager, and finish. BeeCloud outcomes are reported as a toast
 * through mHandler.
 */
package com.dorrivik.englishlearn.activity.my.shangcheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;

public class ShangchengPayActivity extends BaseActivity {
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    @BindView(R.id.weixin_image)
    ImageView mWeixinImage;
    @BindView(R.id.weixin_rl)
    RelativeLayout mWeixinRl;
    @BindView(R.id.zhifubao_rl)
    RelativeLayout mZhifubaoRl;
    @BindView(R.id.money_ll)
    LinearLayout mMoneyLl;
    @BindView(R.id.zhifubao_image)
    ImageView mZhifubaoImage;
    @BindView(R.id.moneyTv)
    TextView mMoneyTv;
    @BindView(R.id.jifenTv)
    TextView mJifenTv;
    @BindView(R.id.jinqian_ll)
    LinearLayout mJinqianLl;
    /**
     * The chosen payment channel: "0" for WeChat (the default) or "1" for Alipay, switched by
     * tapping the two rows.
     */
    private String type = "0";
    private PresenterMy mPresenterMy;
    /**
     * The order kind from the intent: "1" is paid in points and "2" in money; any other value
     * makes the confirm button do nothing.
     */
    private String jifenType = "";
    private String orderNum = "";
    private String orderId = "";
    private String uid;
    private String totalMoney = "";
    /**
     * The money amount in cents, set only for money orders in initView.
     */
    private int total;
    /**
     * Written by bcCallback and read by mHandler when it shows the toast.
     */
    private String toastMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangcheng_pay);
        ButterKnife.bind(this);
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");//微信支付需在使用之前调用注册微信
    }

    /**
     * Returns a uniform integer from min to max inclusive. With 1 and 9999, Math.random() times
     * 9999 truncates to 0..9998, and adding 1 gives 1..9999.
     */
    public static int getRandNum(int min, int max) {
        int randNum = min + (int) (Math.random() * ((max - min) + 1));
        return randNum;
    }

    @Override
    protected void initView() {
        super.initView();
        {
            initTopTitleBar(View.VISIBLE, "支付");
        }
        jifenType = getIntent().getStringExtra("type");
        totalMoney = getIntent().getStringExtra("money");
        orderNum = getIntent().getStringExtra("orderNum");
        orderId = getIntent().getStringExtra("orderId");
        Log.i("www", orderNum);
        uid = PreferenceManager.getInstance().getUid();
        mPresenterMy = new PresenterMy();
        switch (jifenType) {
            case "1":
                mMoneyTv.setText(totalMoney + " 积分");
                mJifenTv.setVisibility(View.VISIBLE);
                mJinqianLl.setVisibility(View.GONE);
                break;
            case "2":
                mMoneyTv.setText("¥ " + totalMoney);
                mJifenTv.setVisibility(View.GONE);
                mJinqianLl.setVisibility(View.VISIBLE);
                // The cast truncates toward zero, so "12.5" becomes 1250.0 and then 1250 cents.
                total = (int) (Double.parseDouble(totalMoney) * 100);
                break;
        }
    }

    @OnClick({R.id.sure_tv, R.id.weixin_rl, R.id.zhifubao_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                switch (jifenType) {
                    case "1":
                        payScoreOrder();
                        break;
                    case "2":
                        // Appends a random suffix from 1 to 9999 to the order number so that
                        // repeated attempts usually carry different bill numbers; for example,
                        // "A100" with 42 becomes "A10042".
                        String out_trade_no = orderNum + getRandNum(1, 9999);
                        switch (type) {
                            case "0"://微信支付
                                // Both the installed app and its WeChat Pay support must pass
                                // before a request is made; otherwise only a toast is shown.
                                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                                    BCPay.PayParams payParams = new BCPay.PayParams();
                                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;//微信
                                    payParams.billTitle = "订单支付";
                                    payParams.billTotalFee = total;
                                    payParams.billNum = out_trade_no;
                                    BCPay.getInstance(ShangchengPayActivity.this).reqPaymentAsync(payParams, bcCallback);
                                } else {
                                    AppToast.showCenterText("您尚未安装微信或者安装的微信版本不支持");
                                }
                                break;
                            case "1":// 支付宝
                                // Unlike the WeChat branch, Alipay is requested without checking
                                // for an installed app.
                                BCPay.PayParams aliParam = new BCPay.PayParams();
                                aliParam.channelType = BCReqParams.BCChannelTypes.ALI_APP;//支付宝
                                aliParam.billTitle = "订单支付";
                                aliParam.billTotalFee = total;
                                aliParam.billNum = out_trade_no;
                                BCPay.getInstance(ShangchengPayActivity.this).reqPaymentAsync(aliParam, bcCallback);
                                break;
                        }
                        break;
                }
                break;
            case R.id.weixin_rl:
                type = "0";
                // The tapped row gets the xuanze02 icon and the other row gets xuanze01, which
                // marks the current choice.
                mWeixinImage.setImageDrawable(getResources().getDrawable(R.drawable.xuanze02));
                mZhifubaoImage.setImageDrawable(getResources().getDrawable(R.drawable.xuanze01));
                break;
            case R.id.zhifubao_rl:
                type = "1";
                mWeixinImage.setImageDrawable(getResources().getDrawable(R.drawable.xuanze01));
                mZhifubaoImage.setImageDrawable(getResources().getDrawable(R.drawable.xuanze02));
                break;
        }
    }

    //积分支付
    private void payScoreOrder() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("payScoreOrder");
        mBaseReq.setOrderid(orderId);
        mBaseReq.setUid(uid);
        // The points cost is sent as the score, taken straight from the "money" extra.
        mBaseReq.setScore(totalMoney);
        mPresenterMy.payScoreOrder(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                // The server's note is shown whatever the result; only "0" moves on to the success
                // screen.
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")) {
                    Intent intent = new Intent(getApplication(), ZhifuChenggongActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    mRxManager.post("my", "aaa");
                    mRxManager.post("paySuscess", "aaa");
                    finish();

                }
            }
        });
    }
    /**
     * Receives BeeCloud's outcome for either channel and turns its result string into toast text.
     * On "SUCCESS" it navigates the same way as the points path. Every outcome, success included,
     * ends by sending message 2 to mHandler.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            String result = bcPayResult.getResult();

            Message msg = mHandler.obtainMessage();

            msg.what = 2;

            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                //相应的处理，如关闭该页面跳转等
                {
                    Intent intent = new Intent(getApplication(), ZhifuChenggongActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    mRxManager.post("my", "aaa");
                    mRxManager.post("paySuscess", "aaa");
                    finish();
                }
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                //表示支付失败,可通过bcPayResult.getErrCode()和bcPayResult.getErrMsg()来确定错误类别及错误原因  getDetailInfo()来查询详细错误
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();
                Log.i("AAA", toastMsg);

                // A "PAY_FACTOR_NOT_SET" error whose detail starts with the Alipay-parameter text
                // gets a fixed explanation in place of the raw error text.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }

                Log.e("AAA", toastMsg);
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // On success this is still sent after finish(), so the toast appears as the screen
            // closes.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Built during activity construction, so it uses that thread's looper and shows the toast
     * there; only what == 2 is acted on.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(ShangchengPayActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                    break;

            }
            return true;
        }
    });
}
