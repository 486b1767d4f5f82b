/*
 * Test result screen: tapping sure shows a centred success dialog and starts a countdown that ends
 * by opening PayActivity. A Timer thread runs a task about once a second that posts
 * UPDATE_TEXTVIEW to mHandler; the handler runs on the main thread and writes the remaining
 * seconds into the dialog's sure text. The shared static count links them: the task raises it, the
 * handler reads it, and at 3 the handler calls stopTimer, which cancels both timer objects, resets
 * count, starts PayActivity and finishes. onDestroy cancels the timer and drops pending messages.
 * showDialogFail builds a second dialog offering a retry or the course list.
 */
package com.dorrivik.englishlearn.activity.home.tixing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.englishlearn.R;
import com.dorrivik.englishlearn.activity.home.PayActivity;
import com.dorrivik.englishlearn.activity.home.QuanbukechengActivity;
import com.dorrivik.englishlearn.base.BaseActivity;
import com.dorrivik.englishlearn.utils.ScreenSizeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseActivity {

    @BindView(R.id.sure)
    TextView mSure;
    private Dialog mDialog;
    private Dialog mDialog2;
    private static final int UPDATE_TEXTVIEW = 0; // 更新textview
    /**
     * Both in milliseconds, passed to Timer.schedule as the first-run delay and the repeat period.
     */
    private static int delay = 1000;  //1s
    private static int period = 1000; //1s
    /**
     * Static, so it is shared by every instance of this screen; stopTimer and onDestroy reset it
     * to 0 so a new countdown starts from 3.
     */
    private static int count = 0; //计数
    /**
     * Set by each showDialog to the sure view of the newly inflated dialog layout; the handler
     * writes the countdown there.
     */
    TextView tv_sure;
    private Timer mTimer = null; //定时器
    private TimerTask mTimerTask = null; //定时任务
    private Handler mHandler = null;  //事件处理器
    private boolean isPause = false; //暂停标志
    private boolean isStop = true; //停止标志

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // A Handler built with no Looper argument attaches to the thread that creates it, here the
        // main thread, so handleMessage may touch views.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        // Remaining seconds are 3 minus count: the task posts before raising
                        // count, so the handler sees 0, 1, 2 and shows 3, 2, 1; at count 3 it
                        // calls stopTimer.
                        if (count < 3) {
                            int time = 3 - count;
                            tv_sure.setText(time + "秒后自动跳转至付款页");
                        } else {
                            stopTimer();
                            break;
                        }
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        // Shows the top title bar with the title "评测".
        initTopTitleBar(View.VISIBLE,"评测");

    }
    @OnClick(R.id.sure)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {
       // Starting the timer before tv_sure is assigned is fine, because the first message comes
       // after the 1s delay and this method has finished on the main thread by then.
       startTimer();
        // The dialog object is reused, but a fresh layout is inflated and set as its content on
        // each call.
        if (mDialog2 == null) {
            mDialog2 = new Dialog(this, R.style.dialog_bottom_style);
        }
        View inflate = View.inflate(this, R.layout.baomimg_base_layout1, null);
        TextView dialog_title = inflate.findViewById(R.id.dialog_title);
        TextView dialog_content_tv = inflate.findViewById(R.id.dialog_content_tv);

        dialog_title.setText("恭喜！");
         tv_sure = inflate.findViewById(R.id.sure);

        dialog_content_tv.setText("共16题\n正确：10 题\n错误： 6 题");
        //给布局设置View
        mDialog2.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = mDialog2.getWindow();
        //设置Dialog宽度并居中显示
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 80% of the screen, truncated to int; on a 1080-pixel-wide screen that gives
        // 864.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        //显示
        mDialog2.show();
    }

    /**
     * 启动定时器startTimer
     */
    private void startTimer(){
        // A task already exists while a countdown runs, so repeated taps don't schedule a second
        // one.
        if (mTimerTask != null) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    //需要做的事:发送消息
                    Log.i("aaa","count: "+String.valueOf(count));
                    // The message is posted before the sleep and before count rises, so the
                    // handler reads the value from the start of this run.
                    sendMessage(UPDATE_TEXTVIEW);
                    // After each one-second sleep it keeps looping while isPause is true, so count
                    // rises only once the pause flag is false.
                    while(true){
                        try {
                            Log.i("aaa","sleep(1000)...");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        if(isPause){
                            continue;
                        } else {
                            break;
                        }
                    }//侦听暂停

                    count++;
                }
            };
        }
        // Both references are non-null at this point on every path; a fixed-delay schedule waits
        // delay ms, then runs repeatedly every period ms.
        if(mTimer != null && mTimerTask != null )
            mTimer.schedule(mTimerTask, delay, period);
    }

    /**
     * 发送消息方法
     */
    public void sendMessage(int id){
        if (mHandler != null) {
            // Message.obtain takes a pooled message with mHandler as target and what set to id.
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }
    /**
     * 停止定时器
     */
    private void stopTimer(){

        // Both references are nulled after cancelling, because a cancelled Timer or TimerTask
        // can't be scheduled again; startTimer then builds new ones.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 0; //清空count

        // Opens the payment screen and closes this one, so the countdown's end always leaves the
        // test screen.
        startActivity(PayActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Only the timer is cancelled; mTimerTask keeps its reference.
            mTimer.cancel(); // drops its scheduled task too
        }
        // Removes any UPDATE_TEXTVIEW still queued, so no countdown text or stopTimer call runs
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null; // a run already under way sends nothing more
        count = 0;
        super.onDestroy();
    }


    /**
     * Builds the failure dialog; both buttons dismiss it and finish this screen, and elseKe first
     * opens QuanbukechengActivity.
     */
    private void showDialogFail() {
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.dialog_bottom_style);
        }
        View inflate = View.inflate(this, R.layout.baomimg_base_layout2, null);
        TextView dialog_title = inflate.findViewById(R.id.dialog_title);
        TextView dialog_content_tv = inflate.findViewById(R.id.dialog_content_tv);
        dialog_title.setText("遗憾…");
        TextView try_again = inflate.findViewById(R.id.try_again);
        TextView elseKe = inflate.findViewById(R.id.elseKe);
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                finish();
            }
        });
        elseKe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(QuanbukechengActivity.class);
                mDialog.dismiss();
                finish();
            }
        });
        dialog_content_tv.setText("共16题\n正确：6  题\n错误:10 题");
        //给布局设置View
        mDialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = mDialog.getWindow();
        //设置Dialog宽度并居中显示
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Same sizing as the success dialog: 80% of screen width, centred.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.8);
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        //显示
        mDialog.show();
    }
}
