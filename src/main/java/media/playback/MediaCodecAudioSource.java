package media.playback;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * getNumChannels needs outputFormat, which only readShortData assigns. getSampleRate needs
 * inputFormat set before use.
 */
public final class MediaCodecAudioSource implements AudioDataSource {
    public MediaExtractor extractor;
    public MediaCodec codec;
    public MediaFormat inputFormat;
    public MediaFormat outputFormat;
    public boolean inputEnded;

    @Override
    public int getNumChannels() {
        return this.outputFormat.getInteger("channel-count");
    }

    @Override
    public int getSampleRate() {
        return this.inputFormat.getInteger("sample-rate");
    }

    @Override
    public void seek(int timeMs) {
        // Milliseconds become microseconds as a long, so 1500 becomes 1,500,000, and values past
        // about 35 minutes do not overflow int.
        this.extractor.seekTo(((long) timeMs) * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        // The codec still holds input and output from before the seek; flushing drops them, and
        // input is fed again even if it had reached the end.
        if (this.codec != null) {
            this.codec.flush();
            this.inputEnded = false;
        }
    }

    /** Feeds the decoder until one chunk of PCM samples comes out; returns null once the codec is done. */
    @Override
    public short[] readShortData() {
        MediaExtractor mediaExtractor = this.extractor;
        MediaCodec mediaCodec = this.codec;
        // The codec is nulled at the end of decoding, so every later call returns null.
        if (mediaCodec == null) {
            return null;
        }
        this.outputFormat = mediaCodec.getOutputFormat();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            if (!this.inputEnded) {
                // Waits up to 10 ms for a free input buffer. If none is free, it moves straight on
                // to draining output.
                int index = this.codec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    ByteBuffer inputBuffer = this.codec.getInputBuffer(index);
                    int length = inputBuffer != null ? mediaExtractor.readSampleData(inputBuffer, 0) : -1;
                    // A missing buffer or no more samples queues one empty buffer with
                    // the end-of-stream flag. After that, input is never fed again.
                    if (length < 0) {
                        this.codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        this.inputEnded = true;
                    } else {
                        this.codec.queueInputBuffer(index, 0, length, mediaExtractor.getSampleTime(), 0);
                        mediaExtractor.advance();
                    }
                }
            }
            // A negative index just loops again. The method returns only with data or at the end.
            int outputIndex = this.codec.dequeueOutputBuffer(info, 10000);
            if (outputIndex >= 0) {
                // The end-of-stream flag stops and frees the codec; its buffer may still hold the
                // last samples, which are returned.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    short[] data = info.size > 0 ? samples(outputIndex, info) : null;
                    this.codec.stop();
                    this.codec.release();
                    this.codec = null;
                    return data;
                } else if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    // Codec config data holds no samples and is skipped below.
                    short[] data = samples(outputIndex, info);
                    // The format can change between buffers, so it is read again before returning.
                    this.outputFormat = this.codec.getOutputFormat();
                    this.codec.releaseOutputBuffer(outputIndex, false);
                    return data;
                } else {
                    this.codec.releaseOutputBuffer(outputIndex, false);
                }
            }
        }
    }

    /** Bytes become 16-bit samples: 4096 bytes give 2048 shorts. Null without a buffer. */
    private short[] samples(int outputIndex, MediaCodec.BufferInfo info) {
        ByteBuffer outputBuffer = this.codec.getOutputBuffer(outputIndex);
        short[] data = null;
        if (outputBuffer != null) {
            data = new short[(info.size / 2)];
            outputBuffer.asShortBuffer().get(data);
        }
        return data;
    }

    @Override
    public void release() {
        MediaCodec mediaCodec = this.codec;
        if (mediaCodec != null) {
            // The codec may already be null, because readShortData releases it itself at the end.
            mediaCodec.release();
        }
        MediaExtractor mediaExtractor = this.extractor;
        if (mediaExtractor != null) {
            mediaExtractor.release();
        }
    }
}
