/*
 * Do-nothing AudioPlayer used while no open audio device is bound. It has one shared instance,
 * ignores every command and answers every query with an idle, empty value. The delegates recognise
 * it by identity against getInstance().
 */
package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

@SuppressWarnings("EmptyMethod")
class AudioPlayerNull implements AudioPlayer, Looper {

    /**
     * The private constructor keeps this the only instance, which is what makes the identity
     * checks in AudioPlayerDelegate work.
     */
    private static final AudioPlayer theInstance = new AudioPlayerNull();

    private AudioPlayerNull() {}

    public static AudioPlayer getInstance() {
        return theInstance;
    }

    @Override
    public void reset(AudioDevice audioDevice) {}

    @Override
    public void setDataSource(String path) {}

    @Override
    public void setDataSource(Uri uri) {}

    @Override
    public void reset() {}

    @Override
    public void addAudioPlugin(AudioPlugin audioPlugin) {}

    @Override
    public void applyVolume(float gain) {}

    /**
     * Position, duration and volume all read as zero and the state reads as IDLE, so a caller
     * polling an unbound player sees a stopped, empty track.
     */
    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public State getState() {
        return State.IDLE;
    }

    @Override
    public float getVolume() {
        return 0.f;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {}

    @Override
    public void prepare() {}

    @Override
    public void release() {}

    @Override
    public void seekTo(int msec) {}

    @Override
    public void setLooping(boolean looping) {}

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {}

    @Override
    public void setVolume(float gain) {}

    @Override
    public void setWakeMode(int flag) {}

    @Override
    public void start() {}

    @Override
    public void stop() {}
}
