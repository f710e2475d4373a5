/*
 * When media info for a URI has loaded, stops current playback, replaces the queue from the search
 * result and plays it, in that order. Lookup errors leave playback unchanged.
 */
package com.galrera.listening.player.service;

public final class UriMediaResultHandler implements PlaybackService.UriMediaResultListener {

    public final PlaybackServiceCallbackImpl callback;

    public UriMediaResultHandler(PlaybackServiceCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void onDataError() {
    }

    @Override
    public final void onDataLoaded() {
        PlaybackService playbackService = callback.service;
        playbackService.playbackController.handleStop();
        playbackService.mediaQueue.setQueueFromSearch();
        playbackService.playbackController.handlePlay();
    }
}
