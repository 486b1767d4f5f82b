/*
 * Shows short, centred toasts from anywhere by taking the context from LitePalApplication, so the
 * caller needs none; null text becomes an empty toast.
 */
package com.dorrivik.englishlearn.utils;

import android.view.Gravity;
import android.widget.Toast;

import org.litepal.LitePalApplication;

/**
 * 居中显示的Toast
 */
public class AppToast {

    public static void showCenterText(String text) {
        Toast toast = Toast.makeText(LitePalApplication.getContext(), text == null ? "" : text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
