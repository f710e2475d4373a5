/*
 * Do-nothing AudioRecorder used while no open device is bound. It has one shared instance that
 * ignores commands and reports IDLE, zero time, zero position and a fixed peak level.
 * AudioRecorderDelegate compares its target with getInstance() by identity.
 */
package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

@SuppressWarnings("EmptyMethod")
class AudioRecorderNull implements AudioRecorder {

    private static final AudioRecorder theInstance = new AudioRecorderNull();

    private AudioRecorderNull() {}

    public static AudioRecorder getInstance() {
        return theInstance;
    }

    @Override
    public void open(String filename) {}

    @Override
    public void open(Uri uri) {}

    @Override
    public void close() {}

    @Override
    public State getState() {
        return State.IDLE;
    }

    @Override
    public void pause() {}

    @Override
    public float peakLevel(int channel) {
        // The same value is returned for every channel index, with no range check.
        return -127.0f;
    }

    @Override
    public int position() {
        return 0;
    }

    @Override
    public void prepare(AudioDevice audioDevice) {}

    @Override
    public long recTimeMs() {
        return 0;
    }

    @Override
    public void record() {}

    @Override
    public void release() {}

    @Override
    public void setKbps(int kbps) {}

    @Override
    public void setWakeMode(int flag) {}
}
