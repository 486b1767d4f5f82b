/*
 * AudioFunction reports progress 100 then success through it, or only failure.
 */
package com.dorrivik.englishlearn.utils.Tool.Interface;

/**
 * 解码音频的回调（在主线程）
 */
public interface DecodeOperateInterface {
    void updateDecodeProgress(int currentProgress);

    void decodeSuccess();

    void decodeFail();
}
