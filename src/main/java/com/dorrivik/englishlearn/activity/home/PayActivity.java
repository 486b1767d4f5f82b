/*
 * Shows a class order for confirmation and pays for it through the BeeCloud SDK by WeChat or
 * Alipay. initView reads the order id and number from the intent and asks PresenterHome for the
 * order details. When the result is "0", init fills the views and works out total in hundredths of
 * the price. The payment rows set type, and the confirm button sends a request on that channel.
 * The payment callback stores text in toastMsg and messages mHandler, which shows it as a toast.
 */
package com.dorrivik.englishlearn.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.my.shangcheng.ShangchengPayActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.DingdanDetailBean;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.presenter.PresenterHome;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {


    @BindView(R.id.w)
    ImageView mW;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.biaoqian_tv)
    TextView mBiaoqianTv;
    @BindView(R.id.biaoqian_rl)
    RelativeLayout mBiaoqianRl;
    @BindView(R.id.zhifubao_image)
    ImageView mZhifubaoImage;
    @BindView(R.id.weixin_image)
    ImageView mWeixinImage;
    @BindView(R.id.zhifubao_rl)
    RelativeLayout mZhifubaoRl;
    @BindView(R.id.weixin_rl)
    RelativeLayout mWeixinRl;
    @BindView(R.id.weekTv)
    TextView mWeekTv;
    @BindView(R.id.timeTv0)
    TextView mTimeTv0;
    @BindView(R.id.a)
    LinearLayout mA;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.b)
    LinearLayout mB;
    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.icon1)
    RoundImageView mIcon1;
    @BindView(R.id.name1)
    TextView mName1;
    @BindView(R.id.c)
    LinearLayout mC;
    @BindView(R.id.icon2)
    RoundImageView mIcon2;
    @BindView(R.id.name2)
    TextView mName2;
    @BindView(R.id.d)
    LinearLayout mD;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    @BindView(R.id.z)
    ImageView mZ;
    @BindView(R.id.t)
    TextView mT;
    @BindView(R.id.sure_tv)
    TextView mSureTv;
    @BindView(R.id.ke)
    RelativeLayout mKe;
    /**
     * Order id from the intent, sent as orderid in the payOrder request.
     */
    private String id;
    private PresenterHome mPresenterHome;
    private DingdanDetailBean mDingdanDetailBean;
    /**
     * Base bill number; each payment attempt appends a random suffix to it.
     */
    private String orderNum;
    private Dialog mDialog2;
    /**
     * Selected channel: "0" is WeChat and "1" is Alipay; it starts at WeChat.
     */
    private String type = "0";
    /**
     * Fee sent to the SDK in hundredths of the shown price; it stays 0 until init has run.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Registers WeChat pay with the SDK, which has to happen before any WX_APP payment
        // request.
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "确认订单");
        id = getIntent().getStringExtra("id");
        orderNum = getIntent().getStringExtra("orderNum");
        mPresenterHome = new PresenterHome();
        getOrderDetail();
    }

    @OnClick({R.id.sure_tv, R.id.weixin_rl, R.id.zhifubao_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                // Appends the result of getRandNum(1, 9999) to orderNum, so repeated taps send
                // different bill numbers; a suffix of 37 turns "A100" into "A10037".
                String orderNum1 = orderNum + ShangchengPayActivity.getRandNum(1, 9999);
                // Any type value other than "0" or "1" sends nothing.
                switch (type) {
                    case "0":
                        // The WeChat request goes out only if the app is installed and supports
                        // pay; otherwise the user just gets a toast.
                        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                            BCPay.PayParams payParams = new BCPay.PayParams();
                            payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                            payParams.billTitle = "订单支付";
                            payParams.billTotalFee = total;
                            payParams.billNum = orderNum1;//每发起一次支付请求，订单号必须不一致
                            BCPay.getInstance(this).reqPaymentAsync(payParams, bcCallback);
                        } else {
                            AppToast.showCenterText("您尚未安装微信或者安装的微信版本不支持");
                        }
                        break;
                    case "1":
                        // The Alipay branch makes no install check and sends the request directly.
                        BCPay.PayParams aliParam = new BCPay.PayParams();
                        aliParam.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                        aliParam.billTitle = "订单支付";
                        aliParam.billTotalFee = total;
                        aliParam.billNum = orderNum1;//每发起一次支付请求，订单号必须不一致
                        BCPay.getInstance(this).reqPaymentAsync(aliParam, bcCallback);
                        break;
                }
                break;
            case R.id.weixin_rl:
                type = "0";
                // The chosen row's image becomes xuanze02 and the other row's becomes xuanze01, so
                // the two images always show the current type.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back view asks for confirmation instead of closing at once.
            case R.id.back:
                showDialog();
                break;
        }
    }

    /**
     * The Dialog is created once and reused, but a new content view and new listeners are inflated
     * on every call, replacing the previous ones.
     */
    private void showDialog() {
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("你要放弃支付吗");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming closes the activity and dismisses the dialog; cancelling only
                // dismisses it.
                finish();
                mDialog2.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog2.dismiss();
            }
        });
        mDialog2.setContentView(view);
        Window window = mDialog2.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dialog width is 80% of the screen width, so a 1080-pixel screen gives 864.
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        mDialog2.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true, so the activity closes only through the dialog;
        // other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;

        }
        return false;
    }

    /**
     * Builds a BaseReq with cmd "payOrder" and the order id and sends it as JSON. Only a result of
     * "0" stores the bean and fills the views; any other result leaves the screen unfilled.
     */
    private void getOrderDetail() {
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("payOrder");
        mBaseReq.setOrderid(id);
        mPresenterHome.payOrder(toJson(mBaseReq), new IViewSuccess<DingdanDetailBean>() {
            @Override
            public void success(DingdanDetailBean dingdanDetailBean) {
                if (dingdanDetailBean.getResult().equals("0")) {
                    mDingdanDetailBean = dingdanDetailBean;
                    init();
                }
            }
        });
    }

    //付款回调
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            // Assumes the SDK always hands a BCPayResult; every branch below only sets toastMsg,
            // and the toast itself is shown through mHandler.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            if (result.equals("SUCCESS")) {// 支付成功
                toastMsg = "用户支付成功";
                // On success the activity finishes and posts "dingdan" and "dingdandetail" events
                // through mRxManager, so listeners on those tags can refresh.
                finish();
                mRxManager.post("dingdan", "aa");
                mRxManager.post("dingdandetail", "aa1");
            } else if (result.equals("CANCEL")) {// 用户取消
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {// 支付失败
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();

                // A FAIL with PAY_FACTOR_NOT_SET whose detail starts with the Alipay-parameter
                // text replaces the generic failure message with a fixed explanation.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                        && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {// 支付宝没有设置参数
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("AAA", toastMsg);
            } else if (result.equals("UNKNOWN")) {// 状态未知
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // The message is sent for every outcome, including unrecognised results, so some toast
            // always appears.
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Shared between the callback and the handler; it is written before sendMessage, so the
     * handler reads the latest outcome.
     */
    private String toastMsg;

    private void init() {
        mTitleTv.setText(mDingdanDetailBean.getBanjiname());
        mBiaoqianTv.setText(mDingdanDetailBean.getTypename());
        mWeekTv.setText(mDingdanDetailBean.getRiqi());
        mTimeTv0.setText(mDingdanDetailBean.getTime());
        mAddressTv.setText(mDingdanDetailBean.getAddress());
        mTimeTv.setText(mDingdanDetailBean.getStarttime() + "-" + mDingdanDetailBean.getEndtime());
        mPriceTv.setText("¥" + mDingdanDetailBean.getPrice());
        // Converts the price string into integer hundredths by rounding: "12.5" gives 1250, and
        // "0.295" gives 29.5, which rounds to 30. A price that is not numeric makes parseDouble
        // throw.
        total = (int) Math.round(Double.parseDouble(mDingdanDetailBean.getPrice())*100);
        // Only one or two teachers are handled: one hides the second row, and two show both rows.
        // Any other count leaves the teacher views as the layout defines them.
        if (mDingdanDetailBean.getLaoshiList() != null) {
            mlist.addAll(mDingdanDetailBean.getLaoshiList());
            num = mlist.size();
            switch (num) {
                case 1:
                    mD.setVisibility(View.GONE);
                    mName1.setText(mlist.get(0).getName());
                    // Loads with the application context and falls back to zhuanzhang_touxiang if
                    // the icon fails to load.
                    Glide.with(getApplication()).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon1);
                    break;
                case 2:
                    mD.setVisibility(View.VISIBLE);
                    mName1.setText(mlist.get(0).getName());
                    mName2.setText(mlist.get(1).getName());
                    Glide.with(getApplication()).load(mlist.get(0).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon1);
                    Glide.with(getApplication()).load(mlist.get(1).getIcon()).apply(new RequestOptions().error(R.drawable.zhuanzhang_touxiang)).into(mIcon2);
                    break;
            }
        }
    }

    /**
     * Teachers copied from the order bean; num holds their count for the switch in init.
     */
    List<LaoshiBean> mlist = new ArrayList<>();
    int num = 0;

    //在收到异步通知后会执行该方法
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Case 2 falls through into default, which only breaks, so no other code runs.
                    Toast.makeText(PayActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
            return true;
        }
    });
}
