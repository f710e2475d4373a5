/*
 * Relays media-controller callbacks into the shared MusicModelImpl and its listener. Playback
 * changes reload only the track and recents lists outside the recent screen and add-songs mode. A
 * "refresh" event subscribes now or flags a later resubscribe, and "empty_queue" goes straight to
 * the listener.
 */
package com.galrera.listening.musiclibrary.model;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MusicModelSessionCallback extends MediaControllerCompat.Callback {
    public final MusicModelImpl model;

    public MusicModelSessionCallback(MusicModelImpl model) {
        this.model = model;
    }
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
        if (!model.isRecentScreen() && !model.isAddSongsMode()) {
            // Any other media id, such as an album or artist list, is left as it is when playback
            // changes.
            if ("_TRACKS_".equals(model.mediaId) || "_RECENTS_ADDED_".equals(model.mediaId) || "_RECENTS_PLAYED_".equals(model.mediaId)) {
                model.listener.refreshData();
            }
        }
    }
    @Override
    public void onSessionEvent(String event, Bundle extras) {
        switch (event) {
            case "refresh":
                if (!model.isRecentScreen()) {
                    model.listener.addMargins();
                }
                if (model.isConnected()) {
                    model.listener.subscribe();
                } else {
                    // While disconnected, the subscription is recorded on the model instead of
                    // being made.
                    model.resubscribePending = true;
                }
                break;
            case "empty_queue":
                model.listener.onQueueEmpty();
                break;
        }
    }
}
