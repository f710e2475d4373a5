/*
 * Starts playback once a queue search succeeds, first clearing any pending seek position in the
 * playback controller. An unsuccessful search leaves playback unchanged.
 */
package com.galrera.listening.player.service;

public final class SearchResultFetchedListener implements PlaybackService.SearchResultListener {

    public final PlaybackServiceCallbackImpl callback;

    public SearchResultFetchedListener(PlaybackServiceCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void onSearchResultFetched(boolean success) {
        PlaybackService playbackService = callback.service;
        if (success) {
            playbackService.playbackController.clearPendingSeekPos();
            playbackService.playbackController.handlePlay();
        }
    }
}
