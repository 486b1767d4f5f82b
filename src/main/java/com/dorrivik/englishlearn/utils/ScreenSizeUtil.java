/*
 * Returns the display width in pixels from the context's current display metrics.
 */
package com.dorrivik.englishlearn.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenSizeUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
