/*
 * Contract for recording from an audio device, implemented here by a real recorder, a do-nothing
 * recorder and a delegate that switches between them. The order is prepare, open a destination,
 * then record, pause, close and release.
 */
package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

import java.io.IOException;

public interface AudioRecorder {

    enum State {
        IDLE,
        MONITORING,
        RECORDING,
        PAUSED,
        ENDING,
    }

    @Deprecated
    void open(String filename) throws IOException;
    void open(Uri uri) throws IOException;
    void close();
    State getState();
    void pause();
    float peakLevel(int channel);
    int position();
    void prepare(AudioDevice audioDevice);
    long recTimeMs();
    void record();
    void release();
    void setKbps(int kbps);
    void setWakeMode(int flag);

}
