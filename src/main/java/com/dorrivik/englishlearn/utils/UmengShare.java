/*
 * Wraps two Umeng social calls: third-party login authorization for a chosen platform, and sharing
 * an invitation web link. Results reach the caller only through the listener passed in.
 */
package com.dorrivik.englishlearn.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟：三方登录授权、分享
 */
public class UmengShare {

    /**
     * 三方登录授权
     */
    public static void UmengLogin(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
    }

    /**
     * 分享邀请链接
     */
    public static void UmengShare1(Activity activity, String yaoqingma, SHARE_MEDIA platform, String url, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle("一起来学英语吧");
        // The link card has a fixed title and carries the user's invite code in its description.
        web.setDescription("注册时填写我的邀请码：" + yaoqingma);
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
