/*
 * Declares a playback interface that plays a URI or file path through an AudioDevice, with
 * prepare/start/pause/stop control, seeking, volume, plugins and a completion callback.
 */
package com.galrera.motiv.usbaudiolib;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.io.IOException;

public interface AudioPlayer {
    void applyVolume(float volume);

    int getCurrentPosition();

    int getDuration();

    State getState();

    float getVolume();

    boolean isPlaying();

    void pause();

    void prepare();

    /**
     * Release the AudioPlayer.
     */
    void release();

    void reset();

    void reset(AudioDevice audioDevice);

    void seekTo(int position);

    void setDataSource(Uri uri);

    /**
     *
     * @param path - File path where media file is located on device.
     */
    void setDataSource(String path);

    void setOnCompletionListener(OnCompletionListener onCompletionListener);

    /**
     * Set the volume.
     *
     * @param volume the volume
     */
    void setVolume(final float volume);

    void setWakeMode(int mode);

    void start() throws IOException;

    void stop();

    void addAudioPlugin(AudioPlugin plugin);

    enum State {
        IDLE, PREPARED, PAUSED, PLAYING
    }

    interface OnCompletionListener {
        void onCompletion(AudioPlayer audioPlayer);
    }
}
