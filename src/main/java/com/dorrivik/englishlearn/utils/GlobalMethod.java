/*
 * Asks the package manager for this app's own package info and returns its versionCode.
 */
package com.dorrivik.englishlearn.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class GlobalMethod {

    /**
     * 当前版本号（versionCode），取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 requests no extra package details; only the version field is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
