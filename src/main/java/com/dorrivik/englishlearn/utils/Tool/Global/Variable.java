/*
 * Builds the path once, at class load, under the app's external files directory, so callers can
 * append a bare file name.
 */
package com.dorrivik.englishlearn.utils.Tool.Global;

import org.litepal.LitePalApplication;

import java.io.File;

/**
 * 全局变量：录音、解码、合成文件所在的目录（以 / 结尾，已创建）
 */
public class Variable {

    public static String StorageDirectoryPath = storageDirectory();

    private static String storageDirectory() {
        File dir = new File(LitePalApplication.getContext().getExternalFilesDir(null), "voice");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
