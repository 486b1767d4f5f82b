/*
 * Keeps one current waiting dialog per activity, so that repeated calls reuse it.
 */
package com.dorrivik.englishlearn.utils.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 对话框工具
 */
public class DialogHelper {

    // 每个Activity的等待框，弱引用避免泄漏Activity
    private static final WeakHashMap<Activity, WeakReference<WaitDialog>> sWaitDialogs = new WeakHashMap<>();

    private DialogHelper() {
    }

    /**
     * 获取等待框：正在显示时返回同一个，否则新建
     */
    public static WaitDialog getWaitDialog(Activity activity) {
        WeakReference<WaitDialog> ref = sWaitDialogs.get(activity);
        WaitDialog dialog = ref == null ? null : ref.get();
        // While a dialog is showing, every call returns it. Once it is dismissed or collected, the
        // next call creates and stores a fresh one.
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }
        dialog = new WaitDialog(activity);
        sWaitDialogs.put(activity, new WeakReference<>(dialog));
        return dialog;
    }
}
