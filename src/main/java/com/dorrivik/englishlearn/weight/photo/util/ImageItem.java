/*
 * Pairs an image file path with a bitmap that is decoded lazily and downscaled on first access.
 */
package com.dorrivik.englishlearn.weight.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * 一张图片：文件路径和（缩小的）图片
 */
public class ImageItem implements Serializable {
    private String imagePath;
    /**
     * transient, so a serialized item carries only the path and the bitmap is decoded again on the
     * next getBitmap.
     */
    private transient Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of width and height, e.g. 4000x3000 becomes 1000x750, about one
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            // decodeFile returns null for an unreadable file, so a later call tries again.
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
