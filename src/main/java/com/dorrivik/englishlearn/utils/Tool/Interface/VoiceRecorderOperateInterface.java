/*
 * VoiceFunction calls recordVoiceBegin once, then recordVoiceStateChanged with volume and
 * milliseconds, then either recordVoiceFinish or recordVoiceFail.
 */
package com.dorrivik.englishlearn.utils.Tool.Interface;

/**
 * 录音的回调（在主线程）
 */
public interface VoiceRecorderOperateInterface {
    void recordVoiceBegin();

    void recordVoiceStateChanged(int currentState, long currentDuration);

    void prepareGiveUpRecordVoice();

    void recoverRecordVoice();

    void giveUpRecordVoice();

    void recordVoiceFail();

    void recordVoiceFinish();
}
