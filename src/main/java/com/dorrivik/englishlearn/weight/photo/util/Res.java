/*
 * Keeps the application context of whatever context init receives, so the static field never holds
 * an activity.
 */
package com.dorrivik.englishlearn.weight.photo.util;

import android.content.Context;

/**
 * 选图页面用的Context
 */
public class Res {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
