/*
 * Forwards each queue state callback to the service's media session. The queue, its title,
 * metadata and the shuffle and repeat modes go through session setters. Index changes, the sound
 * machine track position, refreshes and an imminent queue replacement go out as custom session
 * events under PlaybackService's keys. A metadata retrieval failure goes to the playback
 * callback's error path.
 */
package servicelisteners;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.galrera.listening.player.model.queue.MediaQueue;
import com.galrera.listening.player.service.PlaybackService;
import com.galrera.listening.player.types.SMTrackPosition;

import java.util.List;

/**
 * Publishes the queue's changes on the service's media session: the queue, its current index,
 * the current track's metadata, the modes and the session events the player screens follow.
 */
public final class QueueListenerImpl implements MediaQueue.QueueStateListener {
    public final PlaybackService service;

    public QueueListenerImpl(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
        service.mediaSession.setQueue(newQueue);
        service.mediaSession.setQueueTitle(title);
    }

    @Override
    public void onCurrentQueueIndexUpdated(int queueIndex) {
        // The new index travels as an int under KEY_INDEX, since the session has no setter for it.
        Bundle extras = new Bundle();
        extras.putInt(PlaybackService.KEY_INDEX, queueIndex);
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_QUEUE_INDEX, extras);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        service.mediaSession.setMetadata(metadata);
    }

    @Override
    public void onMetadataRetrieveError() {
        // A metadata failure goes to the playback error path instead of the session.
        service.playbackCallback.onPlaybackError();
    }

    @Override
    public void onFirstSMTrackPlaying() {
        sendSmTrackPosition(SMTrackPosition.FIRST_SM_TRACK);
    }

    @Override
    public void onMiddleSMTrackPlaying() {
        sendSmTrackPosition(SMTrackPosition.MIDDLE_SM_TRAC);
    }

    @Override
    public void onLastSMTrackPLaying() {
        sendSmTrackPosition(SMTrackPosition.LAST_SM_TRACK);
    }

    /**
     * The enum constant's name is sent as a string, e.g. FIRST_SM_TRACK, so receivers must match
     * on those names and renaming a constant changes the value sent.
     */
    private void sendSmTrackPosition(SMTrackPosition position) {
        Bundle extras = new Bundle();
        extras.putString(PlaybackService.KEY_SM_BUTTON_STATE, position.name());
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_SM_TRACK_INDEX, extras);
    }

    @Override
    public void refreshQueue() {
        // Refresh and replacement events carry no extras, so receivers get a null bundle.
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_REFRESH, null);
    }

    @Override
    public void setShuffleMode(int shuffleMode) {
        service.mediaSession.setShuffleMode(shuffleMode);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        service.mediaSession.setRepeatMode(repeatMode);
    }

    @Override
    public void onQueueAboutToBeDestroyed() {
        service.mediaSession.sendSessionEvent(PlaybackService.EVENT_PLAYING_QUEUE_TO_BE_REPLACED, null);
    }
}
