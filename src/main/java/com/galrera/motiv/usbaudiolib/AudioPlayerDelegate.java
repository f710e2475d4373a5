/*
 * Forwards every AudioPlayer call to one current target: the shared AudioPlayerNull when no open
 * device is bound, or an AudioPlayerReal built for the open device. The constructor and
 * reset(AudioDevice) choose or swap that target and report device bindings to the AudioManager
 * singleton, so callers can keep one delegate while devices come and go. Looping calls reach the
 * target through the Looper interface only when the target implements it.
 */
package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.io.IOException;

class AudioPlayerDelegate implements AudioPlayer, Looper {

    /**
     * Never null: it is either the AudioPlayerNull singleton or an AudioPlayerReal, and the two
     * are told apart by identity.
     */
    private AudioPlayer audioPlayer;
    private AudioDevice boundDevice;

    /**
     * boundDevice must not be null here, because isOpen() is called on it first. An open device
     * keeps an existing real player, whose own reset(AudioDevice) then re-prepares it on that
     * device. A closed device releases any real player and falls back to the null player.
     */
    @Override
    public void reset(AudioDevice boundDevice) {
        if (boundDevice.isOpen()) {
            if (audioPlayer == AudioPlayerNull.getInstance()) {
                audioPlayer = new AudioPlayerReal(boundDevice);
            }
        } else {
            if (audioPlayer != AudioPlayerNull.getInstance()) {
                audioPlayer.release();
            }
            audioPlayer = AudioPlayerNull.getInstance();
        }
        // Only a previously bound device that is still open gets an unbind notice, while the new
        // device is reported as bound whether it is open or not.
        if (this.boundDevice != null && this.boundDevice.isOpen()) {
            AudioManager.getInstance().onAudioPlayerUnbound(this.boundDevice, this);
        }
        AudioManager.getInstance().onAudioPlayerBound(boundDevice, this);
        this.boundDevice = boundDevice;
        audioPlayer.reset(boundDevice);
    }

    @Override
    public void setDataSource(String path) {
        audioPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(Uri path) {
        audioPlayer.setDataSource(path);
    }

    @Override
    public void reset() {
        audioPlayer.reset();
    }

    /**
     * A null or closed device yields the null player, so every later call does nothing until reset
     * is given an open device.
     */
    public AudioPlayerDelegate(AudioDevice boundDevice) {
        if (boundDevice == null || !boundDevice.isOpen()) {
            audioPlayer = AudioPlayerNull.getInstance();
        } else {
            audioPlayer = new AudioPlayerReal(boundDevice);
        }
        AudioManager.getInstance().onAudioPlayerBound(boundDevice, this);
        this.boundDevice = boundDevice;
    }

    @Override
    public void addAudioPlugin(AudioPlugin audioPlugin) {
        audioPlayer.addAudioPlugin(audioPlugin);
    }

    @Override
    public void applyVolume(float gain) {
        audioPlayer.applyVolume(gain);
    }

    @Override
    public int getCurrentPosition() {
        return audioPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return audioPlayer.getDuration();
    }

    @Override 
    public State getState() {
        return audioPlayer.getState();
    }

    @Override
    public float getVolume() {
        return audioPlayer.getVolume();
    }

    @Override
    public boolean isLooping() {
        // Returns false, instead of failing a cast, when the target does not implement Looper.
        return audioPlayer instanceof Looper && ((Looper) audioPlayer).isLooping();
    }

    @Override
    public boolean isPlaying() {
        return audioPlayer.isPlaying();
    }

    @Override 
    public void pause() {
        audioPlayer.pause();
    }

    @Override
    public void prepare() {
        audioPlayer.prepare();
    }

    @Override
    public void release() {
        audioPlayer.release();
    }

    @Override
    public void seekTo(int msec) {
        audioPlayer.seekTo(msec);
    }

    @Override
    public void setLooping(boolean looping) {
        if (audioPlayer instanceof Looper) {
            ((Looper) audioPlayer).setLooping(looping);
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        audioPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setVolume(float gain) {
        audioPlayer.setVolume(gain);
    }

    @Override
    public void setWakeMode(int flag) {
        audioPlayer.setWakeMode(flag);
    }

    @Override
    public void start() throws IOException {
        audioPlayer.start();
    }

    @Override
    public void stop() {
        audioPlayer.stop();
    }
}
