/*
 * Tracks the music stream volume as a float between zero and the stream maximum, moves it by
 * fractions of that range, and writes the result to AudioManager. After a successful write it
 * informs listeners and, when the current output is USB, the USB device. The constructor reads the
 * starting levels and registers a content observer on system settings, which cleanup unregisters.
 * The observer's listenToChanges flag is cleared before this class writes the stream itself, and
 * set again by allowListenToAudioChangeEvent or the hardware-key methods.
 */
package com.galrera.listening.player.volume;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import com.galrera.listening.AudioSwitcher;
import com.galrera.motiv.usbaudiolib.AudioDevice;

import java.util.HashSet;


public class VolumeManager {
    public final VolumeObserver volumeObserver;
    public final Context context;
    public final AudioManager audioManager;
    /**
     * Gates the listener callbacks in changeVolumeBy; register and unregister toggle it.
     */
    public boolean registered;
    public float maxVolume;
    /**
     * Kept as a float so small drag steps add up between integer stream steps; only its rounded
     * value reaches the stream.
     */
    public float currentVolume;

    public final HashSet<VolumeChangeListener> listeners = new HashSet<>();

    public VolumeManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is missing, both levels stay zero.
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        volumeObserver = new VolumeObserver(this, new Handler());
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI,
                true,
                volumeObserver);
    }

    public void allowListenToAudioChangeEvent() {
        volumeObserver.listenToChanges = true;
    }

    public void changeVolumeBy(float delta) {
        // delta is a fraction of the full range: with maxVolume 15 and delta 0.1, the level moves
        // by 1.5 steps.
        float amountToMove = (maxVolume * delta);
        currentVolume += amountToMove;

        // Clamped to 0..maxVolume, so 14.5 plus 1.5 gives 16, which becomes 15.
        currentVolume = Math.min(Math.max(currentVolume, 0), maxVolume);

        if (amountToMove != 0) {
            AudioManager audioManager = this.audioManager;
            // Cleared before this class writes the stream, so the settings change it causes is
            // marked as its own.
            volumeObserver.listenToChanges = false;
            int volume = Math.round(currentVolume);
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                // Listeners and the USB device are updated only if the stream really took the
                // requested value.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == volume) {
                    // For example, a currentVolume of 7.5 with a maximum of 15 gives 50 percent.
                    int percent = Math.round(currentVolume * 100 / maxVolume);
                    // this updates the volume view that is showing
                    if (registered) {
                        for (VolumeChangeListener changeListener : listeners) {
                            changeListener.onVolumeChanged(percent);
                        }
                    }
                    // also apply the volume to a connected USB device
                    if (AudioSwitcher.currentDevice().isUsb()) {
                        setUsbVolumePercent(percent);
                    }
                }
            } catch (SecurityException ignored) {
                // the volume change may be refused; keep the current state
            }
        }
    }

    public void cleanup(VolumeManager.VolumeChangeListener listener) {
        removeListener(listener);
        context.getContentResolver().unregisterContentObserver(volumeObserver);
    }

    public void decreaseVolume() {
        allowListenToAudioChangeEvent();
        // The observer flag is turned back on first, so the resulting change is listened to; the
        // flag makes the adjustment silent.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    public int getCurrentStreamVolumePercent() {
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Adopts the stream level only when it differs by at least a whole step from the rounded
        // tracked value, so a fractional drag position survives; a tracked 7.4 against a stream
        // value of 7 is kept.
        if (Math.abs(streamVolume - Math.round(currentVolume)) >= 1) {
            currentVolume = streamVolume;
        }
        return Math.round(currentVolume * 100 / maxVolume);
    }

    public void increaseVolume() {
        allowListenToAudioChangeEvent();
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    public void register() {
        registered = true;
    }

    public void removeListener(VolumeChangeListener l) {
        listeners.remove(l);
    }

    public void setVolumeChangeListener(VolumeChangeListener l) {
        listeners.add(l);
    }

    public void unregister() {
        registered = false;
    }

    public static void setUsbVolumePercent(int value) {
        // Clamps to 0..100, then maps the value linearly onto the device's own min..max range; 50
        // on a range of -60..0 gives -30.
        value = Math.max(0, Math.min(value, 100));
        AudioDevice d = AudioSwitcher.currentDevice();
        if (d.isUsb()) {
            float maxVol = d.getMaxVol();
            float minVol = d.getMinVol();
            // A device whose maximum is not above its minimum is left untouched.
            if (maxVol > minVol) {
                d.setVol(((maxVol - minVol) * (value / 100.0f)) + d.getMinVol());
            }
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(int percent);
    }
}
