/*
 * Decodes part of a music file to PCM on a new thread for each call, then reports back through the
 * callback on the main thread. Any exception from decoding becomes a single decodeFail call.
 */
package com.dorrivik.englishlearn.utils.Tool.Function;

import android.os.Handler;
import android.os.Looper;

import com.dorrivik.englishlearn.utils.Tool.Interface.DecodeOperateInterface;
import com.dorrivik.englishlearn.utils.yinpinhecheng.AudioDecoder;

/**
 * 音频处理：在后台线程把音乐文件的一段解码为 PCM，回调在主线程
 */
public class AudioFunction {

    public static void DecodeMusicFile(final String musicFileUrl, final String decodeFileUrl, final int startSecond,
                                       final int endSecond, final DecodeOperateInterface callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    AudioDecoder.createDefualtDecoder(musicFileUrl)
                            .decodeToFile(decodeFileUrl, startSecond * 1000000L, endSecond * 1000000L);
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (success) {
                            // No progress is reported while decoding; a successful run reports 100
                            // once, just before decodeSuccess.
                            callback.updateDecodeProgress(100);
                            callback.decodeSuccess();
                        } else {
                            callback.decodeFail();
                        }
                    }
                });
            }
        }).start();
    }
}
