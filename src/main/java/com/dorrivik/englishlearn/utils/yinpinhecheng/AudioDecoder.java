/*
 * Decodes the first audio track of a file and writes the decoder's raw output to another file,
 * optionally limited to a time range. A MediaExtractor feeds compressed samples into a MediaCodec
 * decoder. One loop alternates between queueing input and draining output until the decoder
 * signals end of stream. Codec state errors are rethrown as IOException, and the codec and the
 * extractor are released in every case.
 */
package com.dorrivik.englishlearn.utils.yinpinhecheng;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 音频解码：MediaExtractor + MediaCodec 把编码文件（mp3/aac…）解成 PCM 写入文件
 */
public class AudioDecoder {

    private final String encodeFile;

    private AudioDecoder(String encodeFile) {
        this.encodeFile = encodeFile;
    }

    public static AudioDecoder createDefualtDecoder(String encodeFile) {
        return new AudioDecoder(encodeFile);
    }

    public void decodeToFile(String outDecodeFile) throws IOException {
        // A start of 0 skips seeking and an end of Long.MAX_VALUE is never reached, so the whole
        // track is decoded until the extractor runs out.
        decodeToFile(outDecodeFile, 0, Long.MAX_VALUE);
    }

    /** 只解 [startUs, endUs) 这一段 */
    public void decodeToFile(String outDecodeFile, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try (FileOutputStream out = new FileOutputStream(outDecodeFile)) {
            extractor.setDataSource(encodeFile);
            int track = -1;
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                throw new IOException("没有音轨: " + encodeFile);
            }
            extractor.selectTrack(track);
            if (startUs > 0) {
                // Seeking lands on the sync sample at or before startUs, so the output can begin
                // slightly earlier than asked.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        long time = extractor.getSampleTime();
                        // The first sample at or past endUs, or the end of the file, queues an
                        // empty end-of-stream buffer and stops further input.
                        if (size < 0 || time >= endUs) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, time, 0);
                            extractor.advance();
                        }
                    }
                }
                // Negative indices, such as no output yet or a format change, are skipped and the
                // loop tries again; both waits time out after 10 ms.
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(outIndex);
                    byte[] chunk = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(chunk);
                    out.write(chunk);
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends only when the end-of-stream flag comes back out of the
                    // decoder, so every buffered frame is written first.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new IOException(e);
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }
}
