// Stand-in for BeeCloud SDK (BCPay): no payment service. WeChat counts as not installed and every
// payment request answers FAIL (posted to the main looper), unless a test has set a result with
// setTestResult(); then WeChat counts as installed and every request answers that result.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

public class BCPay {

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
    }

    private static final BCPay INSTANCE = new BCPay();
    private static String testResult;

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    /** Test hook (not called by the app): e.g. "SUCCESS", "CANCEL", "FAIL", "UNKNOWN"; null clears it. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        return testResult != null;
    }

    public static boolean isWXPaySupported() {
        return testResult != null;
    }

    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        final BCPayResult result;
        if (testResult != null) {
            boolean ok = !"FAIL".equals(testResult);
            result = new BCPayResult(testResult, ok ? 0 : -1, ok ? "" : "TEST_FAIL",
                    ok ? "" : "failure set by test");
        } else if (params != null && params.channelType == BCReqParams.BCChannelTypes.WX_APP) {
            result = new BCPayResult("FAIL", -1, "WX_NOT_INSTALLED", "WeChat not installed");
        } else {
            result = new BCPayResult("FAIL", -1, "CHANNEL_UNAVAILABLE",
                    "payment service not available in this build");
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.done(result));
        }
    }
}
