/*
 * Records from the microphone on one background thread at a time, writing raw PCM to the given
 * path until StopRecordVoice clears the thread's running flag. The static recorder field marks a
 * recording in progress, and the thread resets it itself whether it finished or failed. Each state
 * goes through post, which maps it to a callback method run on the main thread.
 */
package com.dorrivik.englishlearn.utils.Tool.Function;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.englishlearn.utils.Tool.Interface.VoiceRecorderOperateInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音：麦克风 PCM（16kHz 单声道 16 位）写入给定文件，回调在主线程。
 * 时长按已写入的数据计算，每约 100 毫秒回调一次 recordVoiceStateChanged(音量, 时长毫秒)。
 */
public class VoiceFunction {

    public static final int SAMPLE_RATE = 16000;

    /**
     * Non-null while a recording thread runs; volatile so that a stop call from another thread
     * sees the current recorder.
     */
    private static volatile Recorder recorder;

    public static boolean StartRecordVoice(String savePath, VoiceRecorderOperateInterface callback) {
        if (recorder != null) {
            // A second start while one is running is refused and leaves the first recording
            // untouched.
            return false;
        }
        recorder = new Recorder(savePath, callback);
        recorder.start();
        return true;
    }

    public static void StopRecordVoice() {
        Recorder r = recorder;
        if (r != null) {
            // This only asks the loop to stop: the thread exits after its current read, up to
            // about 100 ms later, and then reports finish.
            r.running = false;
        }
    }

    private static class Recorder extends Thread {
        private final String savePath;
        private final VoiceRecorderOperateInterface callback;
        private final Handler handler = new Handler(Looper.getMainLooper());
        volatile boolean running = true;

        Recorder(String savePath, VoiceRecorderOperateInterface callback) {
            this.savePath = savePath;
            this.callback = callback;
        }

        @Override
        public void run() {
            boolean ok = false;
            AudioRecord audioRecord = null;
            try (FileOutputStream out = new FileOutputStream(savePath)) {
                int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT), 3200);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                audioRecord.startRecording();
                post(-1, 0);
                byte[] buffer = new byte[3200]; // 100 ms
                long total = 0;
                long reported = 0;
                while (running) {
                    int n = audioRecord.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        throw new IOException("AudioRecord.read " + n);
                    }
                    out.write(buffer, 0, n);
                    total += n;
                    // 16-bit mono at 16000 Hz is 32000 bytes per second, so five full reads, 16000
                    // bytes, give 500 ms.
                    long millis = total * 1000 / (SAMPLE_RATE * 2);
                    // Reports only once at least 100 ms of audio has been added since the last
                    // report.
                    if (millis - reported >= 100) {
                        reported = millis;
                        post(volume(buffer, n), millis);
                    }
                }
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (audioRecord != null) {
                    try {
                        audioRecord.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    audioRecord.release();
                }
                // Cleared before the final callback, so a new recording can be started from inside
                // recordVoiceFinish or recordVoiceFail.
                recorder = null;
                post(ok ? -2 : -3, 0);
            }
        }

        /** state -1 开始, -2 完成, -3 失败, 其余为音量 */
        private void post(final int state, final long millis) {
            if (callback == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == -1) {
                        callback.recordVoiceBegin();
                    } else if (state == -2) {
                        callback.recordVoiceFinish();
                    } else if (state == -3) {
                        callback.recordVoiceFail();
                    } else {
                        callback.recordVoiceStateChanged(state, millis);
                    }
                }
            });
        }

        private static int volume(byte[] pcm, int length) {
            long sum = 0;
            // Rebuilds each little-endian 16-bit sample: the bytes 0x00, 0x80 give 0x8000, which
            // the short cast turns into -32768.
            for (int i = 0; i + 1 < length; i += 2) {
                int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (long) sample * sample;
            }
            // Root mean square of the chunk, from 0 to 32768 and never negative, so it cannot
            // clash with the -1 to -3 state codes.
            return length < 2 ? 0 : (int) Math.sqrt(sum / (length / 2));
        }
    }
}
