/*
 * Mixes several raw PCM files into one stream: each round reads up to 4096 bytes from each file
 * and averages the 16-bit samples at each position. Each mixed chunk goes to the listener's
 * onMixing. After all files run out, the listener gets onMixComplete; a read or listener I/O
 * failure gives onMixError(1) instead. A file that cannot be opened is thrown to the caller. Every
 * opened stream is closed in every case.
 */
package com.dorrivik.englishlearn.utils.yinpinhecheng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 多路 PCM（16 位小端）混音：逐个采样取平均，按块交给监听者
 */
public class MultiAudioMixer {

    public interface OnAudioMixListener {
        void onMixing(byte[] data) throws IOException;

        void onMixError(int errCode);

        void onMixComplete();
    }

    private static final int CHUNK = 4096;
    private OnAudioMixListener mOnAudioMixListener;

    public static MultiAudioMixer createAudioMixer() {
        return new MultiAudioMixer();
    }

    public void setOnAudioMixListener(OnAudioMixListener l) {
        mOnAudioMixListener = l;
    }

    public void mixAudios(File[] rawAudioFiles) throws FileNotFoundException {
        int n = rawAudioFiles.length;
        FileInputStream[] ins = new FileInputStream[n];
        try {
            for (int i = 0; i < n; i++) {
                ins[i] = new FileInputStream(rawAudioFiles[i]);
            }
            byte[][] chunks = new byte[n][CHUNK];
            int[] lengths = new int[n];
            while (true) {
                int max = 0;
                for (int i = 0; i < n; i++) {
                    // End of file reads -1, which is stored as 0, so that file simply adds
                    // nothing.
                    lengths[i] = Math.max(ins[i].read(chunks[i]), 0);
                    max = Math.max(max, lengths[i]);
                }
                // With an empty file array, or once every file is exhausted, this ends the loop,
                // and the listener then gets onMixComplete.
                if (max == 0) {
                    break;
                }
                // An odd trailing byte is dropped: a longest read of 4095 bytes yields 4094 mixed
                // bytes.
                byte[] mixed = new byte[max - max % 2];
                for (int s = 0; s + 1 < max; s += 2) {
                    int sum = 0;
                    for (int i = 0; i < n; i++) {
                        if (s + 1 < lengths[i]) {
                            sum += (short) ((chunks[i][s] & 0xff) | (chunks[i][s + 1] << 8));
                        }
                    }
                    // Dividing by the file count keeps the result in 16-bit range: 1000 and 3000
                    // give 2000, but once one file has ended, 3000 alone gives 1500.
                    int sample = sum / n;
                    mixed[s] = (byte) sample;
                    mixed[s + 1] = (byte) (sample >> 8);
                }
                if (mOnAudioMixListener != null) {
                    mOnAudioMixListener.onMixing(mixed);
                }
            }
            if (mOnAudioMixListener != null) {
                mOnAudioMixListener.onMixComplete();
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            if (mOnAudioMixListener != null) {
                mOnAudioMixListener.onMixError(1);
            }
        } finally {
            for (FileInputStream in : ins) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
