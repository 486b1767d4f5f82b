/*
 * Receives the start, failure and end notices of voice playback.
 */
package com.dorrivik.englishlearn.utils.Tool.Interface;

/**
 * 播放语音的回调
 */
public interface VoicePlayerInterface {
    void playVoiceBegin();

    void playVoiceFail();

    void playVoiceFinish();
}
