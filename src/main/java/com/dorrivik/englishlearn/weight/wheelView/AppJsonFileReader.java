/*
 * Reads the whole city.json asset into one string, copying 4096-byte chunks into memory first.
 */
package com.dorrivik.englishlearn.weight.wheelView;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets里的json数据
 */
public class AppJsonFileReader {

    /**
     * @param type 1：省市数据(city.json)
     * @return 整个文件的内容，读不到时为""
     */
    public static String getJsons(Context context, int type) {
        // Any type other than 1 returns an empty string without opening an asset.
        if (type != 1) {
            return "";
        }
        try {
            InputStream in = context.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoding as UTF-8 only after all bytes are collected keeps a multi-byte character
            // from being split at a chunk boundary.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get an empty string on a read failure, the same as for an unknown type.
            return "";
        }
    }
}
