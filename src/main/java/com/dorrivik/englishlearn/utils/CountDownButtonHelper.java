/*
 * Disables a TextView and counts down on it, rewriting its text each tick with the seconds left,
 * then re-enables it and calls the optional listener. start() must be called to run the timer. The
 * listener can be set any time before the end, since onFinish reads it only then.
 */
package com.dorrivik.englishlearn.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时
 */
public class CountDownButtonHelper {

    private TextView mView;
    private CountDownTimer mTimer;
    private OnFinishListener mListener;

    /**
     * @param view          倒计时的按钮
     * @param defaultString 倒计时时显示的文字
     * @param max           总秒数
     * @param interval      间隔秒数
     */
    public CountDownButtonHelper(final TextView view, final String defaultString, int max, int interval) {
        mView = view;
        // 间隔减10毫秒，避免最后一次onTick被跳过
        mTimer = new CountDownTimer(max * 1000L, interval * 1000L - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds 15 ms before dividing so a tick that arrives a little early still shows the
                // whole second: 59985 ms left gives (59985 + 15) / 1000 = 60.
                mView.setText(defaultString + "(" + ((millisUntilFinished + 15) / 1000) + "秒)");
            }

            @Override
            public void onFinish() {
                mView.setEnabled(true);
                if (mListener != null) {
                    mListener.finish();
                }
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void start() {
        mView.setEnabled(false);
        mTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
