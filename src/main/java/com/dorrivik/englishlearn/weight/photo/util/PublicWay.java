package com.dorrivik.englishlearn.weight.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图流程的公共设置
 */
public class PublicWay {
    //选图流程中打开的页面，退出时一起关闭
    public static List<Activity> activityList = new ArrayList<>();
    //最多可选图片数
    public static int num = 9;
}
