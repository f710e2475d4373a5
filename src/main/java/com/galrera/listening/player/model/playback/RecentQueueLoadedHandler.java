/*
 * Runs when a recent queue has loaded: it prepares the controller's current track and, for a
 * positive saved position, seeks there at once or keeps the position as a pending seek, depending
 * on player state.
 */
package com.galrera.listening.player.model.playback;

public final class RecentQueueLoadedHandler implements PlaybackContract.RecentQueueLoadedCallback {

    public final PlaybackCallback playbackCallback;

    public RecentQueueLoadedHandler(PlaybackCallback origin) {
        this.playbackCallback = origin;
    }

    @Override
    public final void onQueueLoaded(int playbackPositionMillis) {
        PlaybackCallback callback = playbackCallback;
        callback.controller.prepareCurrentTrack();
        if (playbackPositionMillis > 0) {
            callback.controller.seekOrDefer(playbackPositionMillis);
        }
    }
}
