/*
 * Declares what a playback controller offers its service: transport commands, position and
 * playing-state queries, state refresh, cleanup, switching to a USB device and a
 * MediaSessionCompat callback. The nested PlaybackServiceCallback carries reports back to the
 * service, such as session enable and disable, state changes, playback start, pause and error, an
 * empty queue, and requests to search or play a URI. RecentQueueLoadedCallback hands over a single
 * queue index.
 */
package com.galrera.listening.player.model.playback;

import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.types.AudioAttributes;

public interface PlaybackContract {

    void onPlayFromSearch(final String query, final Bundle extras);

    void initializePlayer();

    void handlePlay();

    void handlePause();

    void handleStop();

    void handleNext();

    void handlePrevious();

    int getCurrentPosition();

    boolean isPlaying();

    void updatePlaybackState();

    void onRefresh();

    void clearPendingSeekPos();

    void cleanup();

    void updatePlaybackDevice(UsbDevice usbDevice);

    MediaSessionCompat.Callback getMediaSessionCallback();

    interface PlaybackServiceCallback {

        void disableMediaSession();

        void enableMediaSession();

        void onPlaybackStart();

        void onPlaybackStateUpdated(PlaybackStateCompat state);

        void playFromUri(final Uri uri, final Bundle extras);

        void onAudioAttributesRetrieved(final AudioAttributes audioAttributes);

        void searchMusic(String query, Bundle extras);

        void onPlaybackPaused();

        void onPlaybackError();

        void onQueueEmpty();
    }

    interface RecentQueueLoadedCallback {
        void onQueueLoaded(final int index);
    }

}
