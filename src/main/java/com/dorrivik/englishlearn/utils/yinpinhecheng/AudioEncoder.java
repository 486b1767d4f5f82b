/*
 * Encodes a raw 16-bit PCM file into an AAC file of ADTS frames. encodeToFile sets up a MediaCodec
 * AAC encoder, feeds it the file in chunks, and writes each encoded frame behind a 7-byte header
 * built by adts. Instances come only from createAccEncoder and hold only the input path. Each call
 * opens, uses and releases its own codec and streams.
 */
package com.dorrivik.englishlearn.utils.yinpinhecheng;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * 音频编码：PCM（44.1kHz 双声道 16 位）用 MediaCodec 编成 AAC，带 ADTS 头写入文件
 */
public class AudioEncoder {

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 2;
    private final String rawAudioFile;

    private AudioEncoder(String rawAudioFile) {
        this.rawAudioFile = rawAudioFile;
    }

    public static AudioEncoder createAccEncoder(String rawAudioFile) {
        return new AudioEncoder(rawAudioFile);
    }

    public void encodeToFile(String outEncodeFile) {
        // A null input path makes the call do nothing; no output file is created.
        if (rawAudioFile == null) {
            return;
        }
        MediaCodec codec = null;
        try (FileInputStream in = new FileInputStream(rawAudioFile);
             FileOutputStream out = new FileOutputStream(outEncodeFile)) {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNELS);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 96000);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // PCM is read in pieces of up to 4096 bytes. Each read is also capped by the input
            // buffer's free space, so put always has room.
            byte[] pcm = new byte[4096];
            boolean inputDone = false;
            // Each pass offers input if any is left and then drains at most one output buffer.
            // Both dequeues wait up to 10000 microseconds and may return a negative index, in
            // which case the loop simply goes round again.
            while (true) {
                if (!inputDone) {
                    int index = codec.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(index);
                        buffer.clear();
                        int n = in.read(pcm, 0, Math.min(pcm.length, buffer.remaining()));
                        // End of file, or a read of zero bytes, queues an empty buffer flagged as
                        // end of stream. The encoder later returns an output buffer with that
                        // flag, which ends the loop.
                        if (n <= 0) {
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(pcm, 0, n);
                            codec.queueInputBuffer(index, 0, n, 0, 0);
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    // Codec config buffers and empty buffers are skipped, so each write is one
                    // encoded frame with its own header.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                        // The length counts header plus payload: a 371-byte frame gives a 378-byte
                        // packet, and that total goes into the header.
                        byte[] packet = new byte[info.size + 7];
                        adts(packet, packet.length);
                        // Reading starts at info.offset because the frame need not begin at the
                        // start of the codec's buffer.
                        buffer.position(info.offset);
                        buffer.get(packet, 7, info.size);
                        out.write(packet);
                    }
                    // Every output buffer goes back to the codec whether or not it was written;
                    // holding one back would stall the encoder.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing input file, is only logged, and the output file may
            // be left partly written.
            Log.e("AudioEncoder", "编码失败", e);
        } finally {
            // stop can throw IllegalStateException if the codec never started, for example when
            // configure failed. It is ignored so that release still runs.
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
        }
    }

    /** ADTS 头：AAC LC, 44.1kHz(索引 4), 双声道 */
    private static void adts(byte[] packet, int length) {
        // Only bytes 3 to 5 change from frame to frame. They hold the 13-bit frame length split
        // into 2, 8 and 3 bits: for 378, 378 >> 11 gives 0, (378 & 0x7FF) >> 3 gives 47, and (378
        // & 7) << 5 gives 64 before the constant low bits are added.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        // The 3-bit channel value is split across two bytes. Its top bit goes into the lowest bit
        // here and its low two bits into the top of byte 3: with CHANNELS = 2 that gives 0 here
        // and 2 << 6 = 128 there.
        packet[2] = (byte) (((2 - 1) << 6) + (4 << 2) + (CHANNELS >> 2));
        packet[3] = (byte) (((CHANNELS & 3) << 6) + (length >> 11));
        packet[4] = (byte) ((length & 0x7FF) >> 3);
        packet[5] = (byte) (((length & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
