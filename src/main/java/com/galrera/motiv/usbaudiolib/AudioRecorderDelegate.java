/*
 * Routes every AudioRecorder call to a current target, either the AudioRecorderNull singleton or
 * an AudioRecorderReal, chosen in prepare by whether the device is open. prepare and close keep
 * boundDevice in step and report binding changes to the AudioManager singleton, so recording does
 * nothing until prepare has run with an open device.
 */
package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

import java.io.IOException;

class AudioRecorderDelegate implements AudioRecorder {

    /**
     * Starts on the null recorder and AudioDeviceNull, so calls made before prepare do nothing.
     */
    private AudioRecorder audioRecorder = AudioRecorderNull.getInstance();
    private AudioDevice boundDevice = AudioDeviceNull.getInstance();

    public AudioRecorderDelegate() {}

    @Override
    public void open(String filename) throws IOException {
        audioRecorder.open(filename);
    }

    @Override
    public void open(Uri uri) throws IOException {
        audioRecorder.open(uri);
    }

    @Override
    public void close() {
        // Unbinding is reported only for a device that is still open. boundDevice returns to
        // AudioDeviceNull before the target closes.
        if (boundDevice != null && boundDevice.isOpen()) {
            AudioManager.getInstance().onAudioRecorderUnbound(boundDevice, this);
        }
        boundDevice = AudioDeviceNull.getInstance();
        audioRecorder.close();
    }

    @Override
    public State getState() {
        return audioRecorder.getState();
    }

    @Override
    public void pause() {
        audioRecorder.pause();
    }

    @Override
    public float peakLevel(int channel) {
        return audioRecorder.peakLevel(channel);
    }

    @Override
    public int position() {
        return audioRecorder.position();
    }

    /**
     * A null or closed device switches the target to the null recorder. An open device reuses a
     * real recorder already in place, so its native handle carries over when it is re-prepared on
     * another device.
     */
    @Override
    public void prepare(AudioDevice audioDevice) {
        if (audioDevice == null || !audioDevice.isOpen()) {
            audioRecorder = AudioRecorderNull.getInstance();
        } else {
            if (audioRecorder == AudioRecorderNull.getInstance()) {
                audioRecorder = new AudioRecorderReal();
            }
        }
        if (boundDevice != null && boundDevice.isOpen()) {
            AudioManager.getInstance().onAudioRecorderUnbound(boundDevice, this);
        }
        // The new device is announced even when it is null or closed, and it is stored only after
        // the target has prepared on it.
        AudioManager.getInstance().onAudioRecorderBound(audioDevice, this);
        audioRecorder.prepare(audioDevice);
        boundDevice = audioDevice;
    }

    @Override
    public long recTimeMs() {
        return audioRecorder.recTimeMs();
    }

    @Override
    public void record() {
        audioRecorder.record();
    }

    @Override
    public void release() {
        audioRecorder.release();
    }

    @Override
    public void setKbps(int kbps) {
        audioRecorder.setKbps(kbps);
    }

    @Override
    public void setWakeMode(int flag) {
        audioRecorder.setWakeMode(flag);
    }
}
