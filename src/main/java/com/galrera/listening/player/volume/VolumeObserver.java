package com.galrera.listening.player.volume;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Follows system volume changes (settings) while listening is allowed, and tells the volume
 * manager's listeners the new level; the USB device follows when it is the output.
 */
public final class VolumeObserver extends ContentObserver {
    public final VolumeManager volumeManager;
    public boolean listenToChanges = true;

    public VolumeObserver(VolumeManager volumeManager, Handler handler) {
        super(handler);
        this.volumeManager = volumeManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!listenToChanges || volumeManager.audioManager == null) {
            return;
        }
        int stream = volumeManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (stream == Math.round(volumeManager.currentVolume)) {
            return;
        }
        int percent = volumeManager.getCurrentStreamVolumePercent();
        if (volumeManager.registered) {
            for (VolumeManager.VolumeChangeListener listener : volumeManager.listeners) {
                listener.onVolumeChanged(percent);
            }
        }
        VolumeManager.setUsbVolumePercent(percent);
    }
}
