/*
 * Turns each start into one "xiaoxi" event posted on a fresh RxManager, then stops; binding is
 * refused.
 */
package com.dorrivik.englishlearn.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorrivik.englishlearn.weight.baserx.RxManager;

/**
 * 收到自定义消息后：通知首页和消息界面刷新（消息红点）
 */
public class JpushNumService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RxManager mRxManager = new RxManager();
        mRxManager.post("xiaoxi", "aaa");
        // Stopping by startId keeps the service alive if a newer start is pending, and
        // START_NOT_STICKY stops the system from restarting it after a kill.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
