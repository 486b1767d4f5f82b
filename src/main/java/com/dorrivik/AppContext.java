/*
 * Application object that stores itself in the static instance field on startup, then initializes
 * the JPush and RongIM client libraries.
 */
package com.dorrivik;

import org.litepal.LitePalApplication;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

public class AppContext extends LitePalApplication {

    public static AppContext instance;
    public static int MsgNum;//  未读通知数

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
        RongIM.init(this);
    }
}
