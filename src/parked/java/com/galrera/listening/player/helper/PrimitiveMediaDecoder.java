/*
 * Implements MediaDecoder.Decoder over an AudioFile opened at construction. Each readShortData
 * fills a float buffer holding about 10 ms of interleaved samples and scales it to 16-bit shorts,
 * returning null once a read yields nothing. seek and release forward to the AudioFile.
 */
package com.galrera.listening.player.helper;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.AudioFile;

import java.io.IOException;

/**
 * Decodes audio files through AudioFile, converting float samples to 16-bit values.
 */
class PrimitiveMediaDecoder implements MediaDecoder.Decoder {

  // the peaks buffer holds 10ms of audio to calculate the peak value for.
  private static final int PEAKS_BUFFER_MS = 10;

  private float[] peaksBuffer;
  private AudioFile audioFile;

  PrimitiveMediaDecoder(Uri uri) throws IOException {
    audioFile = AudioFile.fromUri(uri);
    audioFile.open();
    // The size is in interleaved floats; for example, 10 ms of 44100 Hz stereo gives 10 * 44100 *
    // 2 / 1000 = 882.
    peaksBuffer = new float[PEAKS_BUFFER_MS * audioFile.getSampleRate() * audioFile.getChannels() / 1000];
  }

  @Override
  public int getSampleRate() {
    return audioFile.getSampleRate();
  }

  @Override
  public int getNumChannels() {
    return audioFile.getChannels();
  }

  @Override
  public short[] readShortData() {
    // The read count is used as the number of floats filled, so each call returns exactly that
    // many shorts.
    int bytesChunkRead = audioFile.read(peaksBuffer, 0, peaksBuffer.length);
    if (bytesChunkRead > 0) {
      short[] intData = new short[bytesChunkRead];
      for (int i = 0; i < bytesChunkRead; i++) {
        // Scaling by 0x7FFF maps 1.0 to 32767 and -1.0 to -32767.
        intData[i] = (short)(peaksBuffer[i] * 0x7FFF);
      }
      return intData;
    } else {
      return null;
    }
  }

  @Override
  public void seek(int playerPositionMs) {
    audioFile.seekMs(playerPositionMs);
  }

  @Override
  public void release() {
    audioFile.close();
  }
}
