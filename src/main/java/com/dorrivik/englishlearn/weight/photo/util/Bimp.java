package com.dorrivik.englishlearn.weight.photo.util;

import java.util.ArrayList;

/**
 * 已选图片（相册、拍照）的共享列表
 */
public class Bimp {
    //已显示到的图片数
    public static int max = 0;
    //已选图片
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();
}
