/*
 * Logs the text at info level under the given tag, then shows it as a centered toast.
 */
package com.dorrivik.englishlearn.utils.Tool.Function;

import android.util.Log;

import com.dorrivik.englishlearn.utils.AppToast;

/**
 * 通用小工具
 */
public class CommonFunction {

    public static void showToast(String content, String className) {
        Log.i(className, content);
        AppToast.showCenterText(content);
    }
}
