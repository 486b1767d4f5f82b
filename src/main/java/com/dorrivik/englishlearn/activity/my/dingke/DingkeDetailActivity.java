/*
 * Shows one course order, fetched from the server by the order id passed in the intent. It fills
 * in the class details, up to two teacher cards, and a status-driven action button. When a load
 * succeeds, getUserOrder calls TimeCompare before initData. TimeCompare works out how much of the
 * 24-hour window after the order's add time is left and may start a java.util.Timer. That timer's
 * background task posts UPDATE_TEXTVIEW to a main-thread Handler, which redraws the remaining time
 * and stops the timer once one second or less is left. The action button either opens payment or
 * asks to confirm a refund, and a successful refund finishes the screen and broadcasts "dingdan".
 */
package com.dorrivik.englishlearn.activity.my.dingke;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.PayActivity;
import com.dorrivik.englishlearn.activity.home.TeacherDetailActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.bean.home.LaoshiBean;
import com.dorrivik.englishlearn.bean.mine.KechengDingdanDetailBean;
import com.dorrivik.englishlearn.http.BaseReq;
import com.dorrivik.englishlearn.http.BaseResult;
import com.dorrivik.englishlearn.presenter.PresenterMy;
import com.dorrivik.englishlearn.presenter.view.IViewSuccess;
import com.dorrivik.englishlearn.utils.AppToast;
import com.dorrivik.englishlearn.utils.PreferenceManager;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;
import com.dorrivik.englishlearn.weight.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class DingkeDetailActivity extends BaseActivity {

    @BindView(R.id.timeTv)
    TextView mTimeTv;
    @BindView(R.id.dingdanhao)
    TextView mDingdanhao;
    @BindView(R.id.zhifu)
    TextView mZhifu;
    @BindView(R.id.zhifuFangshitV)
    TextView mZhifuFangshitV;
    @BindView(R.id.zhifufangshi_ll)
    LinearLayout mZhifufangshiLl;
    @BindView(R.id.zhifushijianTv)
    TextView mZhifushijianTv;

    @BindView(R.id.shengyuTv)
    TextView mShengyuTv;
    @BindView(R.id.zhifushijian_ll)
    LinearLayout mZhifushijianLl;
    @BindView(R.id.shengyu_ll)
    LinearLayout mShengyuLl;
    @BindView(R.id.zhifu_ll)
    LinearLayout mZhifuLl;

    @BindView(R.id.biaoqian_tv)
    TextView mBiaoqianTv;
    @BindView(R.id.addressTv)
    TextView mAddressTv;
    @BindView(R.id.priceTv)
    TextView mPriceTv;
    /**
     * Set only when a getUserOrder response has result "0"; it stays null before that, so
     * onViewClicked relies on status still being "" to avoid reading it early.
     */
    private KechengDingdanDetailBean mKechengDingdanDetailBean;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.name1)
    TextView mName1;
    @BindView(R.id.icon1)
    RoundImageView mIcon1;
    @BindView(R.id.a)
    LinearLayout mA;
    @BindView(R.id.name2)
    TextView mName2;
    @BindView(R.id.icon2)
    RoundImageView mIcon2;
    @BindView(R.id.b)
    LinearLayout mB;
    @BindView(R.id.c)
    LinearLayout mC;
    @BindView(R.id.d)
    LinearLayout mD;
    @BindView(R.id.biaoqian_rl)
    RelativeLayout mBiaoqianRl;
    @BindView(R.id.weekTv)
    TextView mWeekTv;
    Intent intent;
    private String uid;
    private String id;
    /**
     * Teachers of the order, in server order; index 0 feeds the first card (name1/icon1, container
     * c) and index 1 the second (name2/icon2, container d).
     */
    List<LaoshiBean> mlist = new ArrayList<>();
    private PresenterMy mPresenterMy;
    private Dialog mDialog2;
    /**
     * Starts empty so a tap on the action button before the order loads matches no case and does
     * nothing.
     */
    private String status = "";
    @BindView(R.id.timeTv0)
    TextView mTimeTv0;
    private String type;
    /**
     * Remaining-time text; set to "0时0分" when the window has already passed, otherwise refreshed
     * by the Handler each tick.
     */
    private String time = "";
    /**
     * Milliseconds left until add time plus 24 hours; decremented on the timer thread and read on
     * the main thread by the Handler.
     */
    private long shengyushijian = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingke_detail);
        // Must follow setContentView, because the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initTopTitleBar(View.VISIBLE, "订单详情");
        uid = PreferenceManager.getInstance().getUid();
        // Order id sent as orderid to both the detail and refund requests, and forwarded to
        // PayActivity.
        id = getIntent().getStringExtra("id");
        // Decides only whether the pay bar is shown (see initData); it is independent of the order
        // status returned by the server.
        type = getIntent().getStringExtra("type");
        mPresenterMy = new PresenterMy();
        // Closes this screen whenever another part of the app posts the "dingdandetail" event.
        mRxManager.on("dingdandetail", new Action1<String>() {
            @Override
            public void call(String s) {
                finish();
            }
        });

        getUserOrder();

        // Runs on the main thread, so the timer task never touches views directly and only posts
        // message codes here.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //更新界面上的时间显示
                    case UPDATE_TEXTVIEW:
                        // Stopping at 1000 ms or below means the last value shown is the final
                        // full second, for example remaining 2500 shows "0时0分2秒", then 1500 shows
                        // "0时0分1秒", then 500 stops the timer.
                        if (shengyushijian > 1000){
                            time = mSec2hms(shengyushijian);
                            mShengyuTv.setText(time);
                        }else {
                            stopTimer();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Containers c and d open the detail page of the first and second teacher; the size checks
     * skip taps on cards with no teacher behind them.
     */
    @OnClick({R.id.zhifu, R.id.c,R.id.d})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.c:
                if (mlist.isEmpty()) {
                    break;
                }
                intent = new Intent(getApplication(), TeacherDetailActivity.class);
                intent.putExtra("id", mlist.get(0).getLaoshiid());
                startActivity(intent);
                break;
            case R.id.d:
                if (mlist.size() < 2) {
                    break;
                }
                intent = new Intent(getApplication(), TeacherDetailActivity.class);
                intent.putExtra("id", mlist.get(1).getLaoshiid());
                startActivity(intent);
                break;
            case R.id.zhifu:
                // Status "1" (unpaid) goes to payment with the order id and number, "2" (paid)
                // asks to confirm a refund, and the refund-state and cancelled statuses take no
                // action.
                switch (status){
                    case "1":
                        intent = new Intent(getApplication(), PayActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("orderNum",mKechengDingdanDetailBean.getOrdernum());
                        startActivity(intent);
                        break;
                    case "2":
                        showDialog();
                        break;
                }
                break;
        }
    }

    /**
     * A result of "0" is treated as success; on any other result the wait dialog is only hidden
     * and the screen keeps its layout defaults.
     */
    private void getUserOrder() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("getUserOrder");
        mBaseReq.setUid(uid);
        mBaseReq.setOrderid(id);
        mPresenterMy.getUserOrder(toJson(mBaseReq), new IViewSuccess<KechengDingdanDetailBean>() {
            @Override
            public void success(KechengDingdanDetailBean data) {
                hideWaitDialog();
                if (data.getResult().equals("0")) {
                    mKechengDingdanDetailBean = data;
                    // Runs before initData so that, for an expired window, time already reads
                    // "0时0分" when initData copies it into the remaining-time view.
                    TimeCompare(data.getAddtime());
                    initData();
                }
            }
        });
    }

    /**
     * Fills every view from mKechengDingdanDetailBean, so it may only run after a successful load.
     * A type outside "1"–"4" leaves the pay bar as the layout defines it.
     */
    private void initData() {
        switch (type){
            case "1":
            case "2":
                mZhifuLl.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "4":
                mZhifuLl.setVisibility(View.GONE);
                break;
        }
        mTitleTv.setText(mKechengDingdanDetailBean.getBanjiname());
        mBiaoqianTv.setText(mKechengDingdanDetailBean.getTypename());
        mWeekTv.setText(mKechengDingdanDetailBean.getRiqi());
        mTimeTv0.setText(mKechengDingdanDetailBean.getTime());
        mAddressTv.setText(mKechengDingdanDetailBean.getAddress());
        mTimeTv.setText(mKechengDingdanDetailBean.getStarttime() + "-" + mKechengDingdanDetailBean.getEndtime());
        mPriceTv.setText("¥" + mKechengDingdanDetailBean.getPrice());

        // num stays 0 when the list is null; counts of 0 or above 2 match no case and leave both
        // teacher cards as laid out.
        int num = 0;
        if (mKechengDingdanDetailBean.getLaoshiList() != null) {
            // Appends rather than replaces, so each call adds the teachers again; getUserOrder is
            // called once, keeping one copy.
            mlist.addAll(mKechengDingdanDetailBean.getLaoshiList());
            num = mlist.size();
        }
        switch (num){
            case 1:
                mD.setVisibility(View.GONE);
                mName1.setText(mlist.get(0).getName());
                // If the icon fails to load, the default avatar drawable is shown instead.
                Glide.with(getApplication()).load(mlist.get(0).getIcon()).apply(new RequestOptions()
                        .error(R.drawable.zhuanzhang_touxiang))
                        .into(mIcon1);
                break;
            case 2:
                mD.setVisibility(View.VISIBLE);
                mName1.setText(mlist.get(0).getName());
                Glide.with(getApplication()).load(mlist.get(0).getIcon()).apply(new RequestOptions()
                        .error(R.drawable.zhuanzhang_touxiang))
                        .into(mIcon1);
                mName2.setText(mlist.get(1).getName());
                Glide.with(getApplication()).load(mlist.get(1).getIcon()).apply(new RequestOptions()
                        .error(R.drawable.zhuanzhang_touxiang))
                        .into(mIcon2);
                break;
        }
        mDingdanhao.setText(mKechengDingdanDetailBean.getOrdernum());
        status = mKechengDingdanDetailBean.getStatus();
        // Status "1" shows the countdown and a pay button; "2" to "5" show payment method and time
        // with the refund-related label; "6" shows a cancelled label and a zero countdown.
        switch (status){
            case "1":
                mShengyuLl.setVisibility(View.VISIBLE);
                mZhifufangshiLl.setVisibility(View.GONE);
                mZhifushijianLl.setVisibility(View.GONE);
                mZhifu.setBackground(getResources().getDrawable(R.drawable.border_circle_radius5_yellow));
                mZhifu.setText("去支付");
                mZhifu.setTextColor(getResources().getColor(R.color.white));
                // While the countdown runs, time is still empty here and the Handler fills the
                // view on the first tick.
                mShengyuTv.setText(time);
                break;
            case "2":
                mShengyuLl.setVisibility(View.GONE);
                mZhifufangshiLl.setVisibility(View.VISIBLE);
                mZhifushijianLl.setVisibility(View.VISIBLE);
                mZhifu.setBackground(getResources().getDrawable(R.drawable.border_circle_radius6_white));
                mZhifu.setText("申请退款");
                mZhifu.setTextColor(getResources().getColor(R.color.black_ziti0));
                // Pay type "1" matches but sets no text, so the method view keeps whatever the
                // layout holds; "2" and "3" name the payment app.
                switch (mKechengDingdanDetailBean.getPaytype()) {
                    case "1":
                        break;
                    case "2":
                        mZhifuFangshitV.setText("微信");
                        break;
                    case "3":
                        mZhifuFangshitV.setText("支付宝");
                        break;
                }
                mZhifushijianTv.setText(mKechengDingdanDetailBean.getPaytime());
                break;
            case "3":
                mShengyuLl.setVisibility(View.GONE);
                mZhifufangshiLl.setVisibility(View.VISIBLE);
                mZhifushijianLl.setVisibility(View.VISIBLE);
                mZhifu.setBackground(getResources().getDrawable(R.drawable.border_circle_radius6_white));
                mZhifu.setText("退款审核中");
                mZhifu.setTextColor(getResources().getColor(R.color.black_ziti0));
                switch (mKechengDingdanDetailBean.getPaytype()) {
                    case "1":
                        break;
                    case "2":
                        mZhifuFangshitV.setText("微信");
                        break;
                    case "3":
                        mZhifuFangshitV.setText("支付宝");
                        break;
                }
                mZhifushijianTv.setText(mKechengDingdanDetailBean.getPaytime());
                break;
            case "4":
                mShengyuLl.setVisibility(View.GONE);
                mZhifufangshiLl.setVisibility(View.VISIBLE);
                mZhifushijianLl.setVisibility(View.VISIBLE);
                mZhifu.setBackground(getResources().getDrawable(R.drawable.border_circle_radius6_white));
                mZhifu.setText("已退款");
                mZhifu.setTextColor(getResources().getColor(R.color.black_ziti0));
                switch (mKechengDingdanDetailBean.getPaytype()) {
                    case "1":
                        break;
                    case "2":
                        mZhifuFangshitV.setText("微信");
                        break;
                    case "3":
                        mZhifuFangshitV.setText("支付宝");
                        break;
                }
                mZhifushijianTv.setText(mKechengDingdanDetailBean.getPaytime());
                break;
            case "5":
                mShengyuLl.setVisibility(View.GONE);
                mZhifufangshiLl.setVisibility(View.VISIBLE);
                mZhifushijianLl.setVisibility(View.VISIBLE);
                mZhifu.setBackground(getResources().getDrawable(R.drawable.border_circle_radius6_white));
                mZhifu.setText("拒绝退款");
                mZhifu.setTextColor(getResources().getColor(R.color.black_ziti0));
                switch (mKechengDingdanDetailBean.getPaytype()) {
                    case "1":
                        break;
                    case "2":
                        mZhifuFangshitV.setText("微信");
                        break;
                    case "3":
                        mZhifuFangshitV.setText("支付宝");
                        break;
                }
                mZhifushijianTv.setText(mKechengDingdanDetailBean.getPaytime());
                break;
            case "6":
                mShengyuLl.setVisibility(View.VISIBLE);
                mZhifufangshiLl.setVisibility(View.GONE);
                mZhifushijianLl.setVisibility(View.GONE);
                mZhifu.setBackground(getResources().getDrawable(R.drawable.border_circle_radius6_white));
                mZhifu.setText("已取消");
                mZhifu.setTextColor(getResources().getColor(R.color.black_ziti0));
                mShengyuTv.setText("0时0分");
                break;
        }
    }

    /**
     * Whatever the result, the server's note is shown as a toast; only on "0" does the screen
     * close and post "dingdan" so that listeners can react to the changed order.
     */
    private void refundOrder() {
        showWaitDialog();
        mBaseReq = new BaseReq();
        mBaseReq.setCmd("refundOrder");
        mBaseReq.setUid(uid);
        mBaseReq.setOrderid(id);
        mPresenterMy.refundOrder(toJson(mBaseReq), new IViewSuccess<BaseResult>() {
            @Override
            public void success(BaseResult data) {
                hideWaitDialog();
                AppToast.showCenterText(data.getResultNote());
                if (data.getResult().equals("0")){
                    finish();
                    mRxManager.post("dingdan", "aaa");
                }
            }
        });
    }

    /**
     * The Dialog object is kept and reused, but a fresh content view with new listeners is
     * inflated on every call. Confirm does not dismiss the dialog; a successful refund finishes
     * the activity instead.
     */
    private void showDialog() {
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View view = View.inflate(this, R.layout.dialog_base_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content_tv);
        TextView tv_sure = (TextView) view.findViewById(R.id.dialog_btn_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_content.setText("退款后，孩子将无法参与该课程的学习?");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOrder();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog2.dismiss();
            }
        });
        mDialog2.setContentView(view);
        Window window = mDialog2.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 80% of the screen width, for example 864 px on a 1080 px wide screen.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        mDialog2.show();
    }

    /**
     * Parses the add time with the pattern "yyyy年MM月dd日 HH:mm", adds 86,400,000 ms (24 h) and
     * subtracts the current time. For example, an add time 23 hours ago leaves 3,600,000 ms. A
     * positive value starts the countdown whatever the order status; otherwise time becomes
     * "0时0分". On a parse failure nothing changes and shengyushijian keeps its previous value.
     */
    private void TimeCompare(String date1) {
        Date c = new Date();
        long danqian = c.getTime();
        SimpleDateFormat CurrentTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        java.util.Date beginTime = null;
        try {
            beginTime = CurrentTime.parse(date1);
            long jiesu = beginTime.getTime() + 24 * 60 * 60 * 1000;
            long shijian = (jiesu - danqian);
            shengyushijian = shijian;
            if (shengyushijian > 0) {
                mShengyuTv.setText(time);
                startTimer();
            }else {
                time ="0时0分";
            }
        } catch (ParseException e) {
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by repeated %60 and /60, building the
     * text right to left. For example, 3,725,000 ms gives 3725 s, seconds 5, then 62 min, minutes
     * 2, then hours 1, so the result is "1时2分5秒". Hours are not capped, so 90,000,000 ms gives
     * "25时0分0秒".
     */
    public static String mSec2hms(Long mSec) {//参数为毫秒数
        Long diffTime=mSec/1000;
        Long modTime;
        StringBuilder sb = new StringBuilder();
        // i=2 produces the seconds part and i=1 the minutes part, because the unit is chosen from
        // i%2.
        for (int i = 2; i > 0; i = i - 1) {
            modTime = diffTime % 60;
            sb.insert(0, modTime + (i % 2 == 1 ? "分" : "秒"));
            diffTime = diffTime / 60;
        }
        sb.insert(0, diffTime + "时");
        return sb.toString();
    }

    /**
     * Returns the text from the start through the first character of the first match, for example
     * "ab:cd" with ":" gives "ab:". When there is no match, the returned text embeds a message in
     * place of a substring, so callers cannot tell the two apart by type.
     */
    public static String subString(String str, String strStart) {
        /* 找出指定字符在该字符串里面的位置 */
        int strStartIndex = str.indexOf(strStart);

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";
        }
        /* 开始截取 */
        String result = str.substring(0, strStartIndex + 1);
        return result;
    }

    private static final int UPDATE_TEXTVIEW = 0;
    /**
     * Only ever written into log output; it stays 0.
     */
    private static int count = 0;
    /**
     * Delay before the first tick and the fixed-delay period of the timer, both in milliseconds.
     */
    private static int delay = 1000;//1s
    private static int period = 1000;//1s
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;

    /**
     * Never set to true in this class, so the sleep loop in the timer task always exits after one
     * sleep.
     */
    private boolean isPause = false;
    private boolean isStop = true;


    /**
     * Reuses an existing Timer and TimerTask if they are still set. A TimerTask can be scheduled
     * only once, so stopTimer, which clears both, must run before this is called again.
     */
    private void startTimer() {
        // 开启定时器
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // Each run posts a tick, then sleeps one second on the timer thread before subtracting
            // 1000 ms. The Handler therefore usually reads the value from before that run's
            // decrement, and runs cannot overlap because the single timer thread is busy during
            // the sleep.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // 需要做的事:发送消息
                    Log.i("aaa", "count: " +String.valueOf(count));
                    sendMessage(UPDATE_TEXTVIEW);
                    while (true) {
                        try {
                            Log.i("aaa", "sleep(1000)...");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        if (!isPause) {
                            break;
                        }
                    }
                    shengyushijian = shengyushijian - 1000;
                }
            };
        }

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    /**
     * Does nothing until mHandler has been created in initView; Message.obtain reuses pooled
     * messages, and the id becomes msg.what.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Both references are cleared because a cancelled Timer or TimerTask cannot be scheduled
     * again. This lets a later startTimer build fresh ones; calling it twice in a row is harmless.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background timer thread so it does not keep posting ticks to the Handler after
        // the screen is gone.
        stopTimer();
    }
}
