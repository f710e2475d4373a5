/*
 * Implements MediaDecoder.Decoder by feeding compressed samples from a MediaExtractor into a
 * MediaCodec and returning decoded 16-bit PCM, one output buffer per readShortData call. The
 * constructor opens the URI, selects the track and starts the codec. seek then flushes the codec
 * so reads resume from the new extractor position. Once end of stream is reached the codec is
 * released and reads return null; release frees whatever is still held.
 */
package com.galrera.listening.player.helper;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.galrera.motiv.usbaudiolib.AudioFile;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Decodes the first audio track of a file with MediaExtractor and MediaCodec.
 */
class GenericMediaDecoder implements MediaDecoder.Decoder {

  private MediaFormat inputFormat;
  private MediaFormat outputFormat;
  private MediaCodec decoder;
  private MediaExtractor extractor;
  /**
   * Set once the end-of-stream marker has been queued, so that no more input is fed; a seek clears
   * it while the codec is live.
   */
  private boolean end_of_input_file;

  /**
   * The URI descriptor is opened here. If setup fails with an IOException or a runtime exception,
   * the extractor and any codec are released before the exception is rethrown.
   */
  GenericMediaDecoder(Uri uri) throws IOException {
    ParcelFileDescriptor fileDescriptor = AudioFile.getParcelFileDescriptor(uri, "r");
    if (fileDescriptor == null) {
      throw new IOException("Cannot open URI" + uri);
    }
    extractor = new MediaExtractor();
    try {
      extractor.setDataSource(fileDescriptor.getFileDescriptor());
      selectFirstAudioTrack();
    } catch (IOException | RuntimeException e) {
      release();
      throw e;
    } finally {
      // The descriptor is closed on success and on failure alike.
      fileDescriptor.close();
    }
  }

  private void selectFirstAudioTrack() throws IOException {
    // The loop stops at the first track whose MIME type starts with "audio/", configuring the
    // decoder from that track's format.
    for (int i = 0; i < extractor.getTrackCount(); i++) {
      MediaFormat format = extractor.getTrackFormat(i);
      String mime = format.getString(MediaFormat.KEY_MIME);
      if (mime != null && mime.startsWith("audio/")) {
        extractor.selectTrack(i);
        decoder = MediaCodec.createDecoderByType(mime);
        decoder.configure(format, null, null, 0);
        inputFormat = format;
        break;
      }
    }

    if (decoder == null) {
      throw new IllegalArgumentException("No decoder for file format");
    }
    decoder.start();
    // This is only the first output format; readData reads it again, because the codec can change
    // it while decoding.
    outputFormat = decoder.getOutputFormat();
    end_of_input_file = false;
  }

  private short[] readData() {
    if (decoder == null) {
      return null;
    }
    outputFormat = decoder.getOutputFormat();
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    // Each pass feeds at most one input buffer, then tries for one output buffer. Negative output
    // ids, such as a timeout or a format change, just go round again until samples or end of
    // stream appear.
    while (true) {
      if (!end_of_input_file) {
        // The timeout is in microseconds, so 10000 waits up to 10 ms for a free buffer.
        int inputBufferId = decoder.dequeueInputBuffer(10000);
        if (inputBufferId >= 0) {
          int sampleSize = -1;
          ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferId);
          if (inputBuffer != null) {
            sampleSize = extractor.readSampleData(inputBuffer, 0);
          }
          // A negative size means the extractor has no more samples, so an empty buffer carrying
          // the end-of-stream flag is queued instead.
          if (sampleSize < 0) {
            decoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            end_of_input_file = true;
          } else {
            // The sample's presentation time in microseconds comes from the extractor, which is
            // advanced only after its data is queued.
            decoder.queueInputBuffer(inputBufferId, 0, sampleSize, extractor.getSampleTime(), 0);
            extractor.advance();
          }
        }
      }
      int outputBufferId = decoder.dequeueOutputBuffer(info, 10000);
      if (outputBufferId >= 0) {
        // End of stream ends decoding after its last samples: the decoder is released and every
        // later call returns null.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          short[] lastData = null;
          if (info.size > 0) {
            lastData = extractData(decoder.getOutputBuffer(outputBufferId), info);
          }
          decoder.stop();
          decoder.release();
          decoder = null;
          return lastData;
        } else {
          // Codec config data holds no samples and is skipped.
          if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
            ByteBuffer buffer = decoder.getOutputBuffer(outputBufferId);
            short[] data = extractData(buffer, info);
            outputFormat = decoder.getOutputFormat();
            decoder.releaseOutputBuffer(outputBufferId, false);
            return data;
          } else {
            decoder.releaseOutputBuffer(outputBufferId, false);
          }
        }
      }
    }
  }

  @Override
  public int getSampleRate() {
    // The sample rate comes from the input track format, while the channel count comes from the
    // codec's current output format.
    return inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
  }

  @Override
  public int getNumChannels() {
    return outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
  }

  @Override
  public short[] readShortData() {
    return readData();
  }

  @Override
  public void seek(int playerPositionMs) {
    // Milliseconds become microseconds, so 2500 ms is 2,500,000 µs. Seeking to the closest sync
    // sample can land before the requested time.
    extractor.seekTo(playerPositionMs * 1000L, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    // The flush discards buffers still inside the codec so that old audio is not returned after
    // the seek; it happens only while the codec is live.
    if (decoder != null) {
      decoder.flush();
      end_of_input_file = false;
    }
  }

  @Override
  public void release() {
    if(decoder != null) {
      decoder.release();
    }
    if(extractor != null) {
      extractor.release();
    }
  }

  /**
   * Converts the valid bytes into shorts in native byte order, two bytes per sample; for example,
   * info.size 4096 gives 2048 shorts. A null buffer gives null.
   */
  private short[] extractData(ByteBuffer dataBuffer, MediaCodec.BufferInfo info) {
    short[] data = null;
    if (dataBuffer != null) {
      data = new short[(info.size / 2)];
      dataBuffer.order(ByteOrder.nativeOrder()).asShortBuffer().get(data);
    }
    return data;
  }
}
