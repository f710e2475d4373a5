/*
 * Applies playback controller events to the owning service's media session: activation, playback
 * state, and session events that connected controllers see. Errors and pauses deactivate the
 * session and leave the foreground while keeping the notification, and a start reactivates it.
 * Play-from-URI and search requests become asynchronous lookups whose listeners start playback
 * when they finish.
 */
package com.galrera.listening.player.service;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galrera.listening.player.model.playback.PlaybackContract;
import com.galrera.listening.player.types.AudioAttributes;

public final class PlaybackServiceCallbackImpl implements PlaybackContract.PlaybackServiceCallback {

    public final PlaybackService service;

    public PlaybackServiceCallbackImpl(PlaybackService service) {
        this.service = service;
    }

    @Override
    public final void disableMediaSession() {
        service.mediaSession.setActive(false);
    }

    @Override
    public final void enableMediaSession() {
        service.mediaSession.setActive(true);
    }

    /**
     * File details go out as EVENT_FILE_INFO under the service's bundle keys. getUri must not
     * return null, because toString is called on it.
     */
    @Override
    public final void onAudioAttributesRetrieved(AudioAttributes audioAttributes) {
        Bundle attrBundle = new Bundle();
        attrBundle.putString(PlaybackService.PARAM_EXTENSION, audioAttributes.getExtension());
        attrBundle.putInt(PlaybackService.PARAM_SAMPLE_RATE, audioAttributes.getSampleRate());
        attrBundle.putInt(PlaybackService.PARAM_BITS_SAMPLE, audioAttributes.getBitsPerSample());
        attrBundle.putLong(PlaybackService.PARAM_DURATION, audioAttributes.getDurationMs());
        attrBundle.putString(PlaybackService.PARAM_URI, audioAttributes.getUri().toString());
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_FILE_INFO, attrBundle);
    }

    @Override
    public final void onPlaybackError() {
        // The error event is sent before the session is deactivated.
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_PLAYBACK_ERROR, null);
        disableMediaSession();
        service.stopForegroundService(false);
    }

    @Override
    public final void onPlaybackPaused() {
        disableMediaSession();
        service.stopForegroundService(false);
    }

    @Override
    public void onPlaybackStart() {
        enableMediaSession();
    }

    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
        // Setting the state on the session notifies registered controller callbacks, including the
        // service's own mediaController.
        service.mediaSession.setPlaybackState(newState);
    }

    @Override
    public void onQueueEmpty() {
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_QUEUE_EMPTY, null);
    }

    @Override
    public void playFromUri(Uri uri, Bundle extras) {
        // UriMediaResultHandler replaces the queue and plays once the lookup completes.
        service.mediaManager.getMediaInfoForUri(uri, new UriMediaResultHandler(this));
    }

    @Override
    public void searchMusic(String searchQuery, Bundle extras) {
        service.mediaQueue.searchMedia(searchQuery, extras,
                new SearchResultFetchedListener(this));
    }
}
