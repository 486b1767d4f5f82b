/*
 * Receives the progress, success and failure of an audio composition step.
 */
package com.dorrivik.englishlearn.utils.Tool.Interface;

/**
 * 合成音频的回调
 */
public interface ComposeAudioInterface {
    void updateComposeProgress(int currentProgress);

    void composeSuccess();

    void composeFail();
}
