/*
 * Forwards each message unchanged to abLog.INSTANCE.e2 and adds nothing itself.
 */
package com.dorrivik.englishlearn.utils;

import com.galtevia.amuseadjacent.app.util.abLog;

/**
 * 日志：交给abLog（长文本分段输出）
 */
public class LogUtils {

    public static void Loge(String msg) {
        abLog.INSTANCE.e2(msg);
    }
}
