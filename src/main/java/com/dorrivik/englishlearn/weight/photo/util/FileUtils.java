/*
 * Writes a bitmap as a JPEG at quality 90 into a Photo_LJ folder at the root of external storage,
 * creating the folder when it is missing.
 */
package com.dorrivik.englishlearn.weight.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照图片保存到 SD卡/Photo_LJ/
 */
public class FileUtils {

    public static final String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_LJ/";

    public static void saveBitmap(Bitmap bm, String picName) {
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The .JPEG extension is appended here, so picName is passed without one; an existing file
        // with that name is overwritten.
        File f = new File(SDPATH, picName + ".JPEG");
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
