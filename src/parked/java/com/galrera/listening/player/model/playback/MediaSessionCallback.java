/*
 * Receives media session transport controls and custom actions and turns each into calls on a
 * PlaybackController and a MediaQueue. Playing a media id whose category differs from the last one
 * played does not rebuild the queue at once. The id and extras are stored, the queue is told it is
 * about to be destroyed, and a later "action_replace_queue" action with a positive answer applies
 * the stored request. Most paths that build a fresh queue clear the pending seek position and then
 * call handlePlay. Queue changes that finish asynchronously start playback from a
 * QueueModifiedListener callback.
 */
package com.galrera.listening.player.model.playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.model.queue.MediaQueue;

class MediaSessionCallback extends MediaSessionCompat.Callback {

    private PlaybackController playbackController;
    private MediaQueue mediaQueue;
    /**
     * Category of the last queue built from a media id. It stays null until the first such queue,
     * so the first play never takes the deferred path.
     */
    private String mPrevMediaCategory;
    private static final int MIN_PREVIOUS_POSITION_MS = 5000;

    /**
     * Request held back while the queue is being replaced. Only "action_replace_queue" reads it,
     * and each deferred play overwrites it.
     */
    private String newPlaybackMediaId;
    private Bundle newExtras;


    MediaSessionCallback(PlaybackController playbackController, MediaQueue mediaQueue) {
        mPrevMediaCategory = null;
        this.playbackController = playbackController;
        this.mediaQueue = mediaQueue;
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        // First branch: a tap in the now-playing list only moves within the existing queue by its
        // "play_order". Second branch: for example, with prior category A and new id in category
        // B, the request is deferred. Otherwise, including the very first play, the queue is
        // rebuilt immediately.
        if(isNowPlayingQueue(extras)) {
            mediaQueue.setQueueForNowPlayingTrack(mediaId,  extras.getLong("play_order"));
            playbackController.clearPendingSeekPos();
            playbackController.handlePlay();
        } else if (isMediaIdSameToPrevious(MediaIdHelper.splitMediaIdWithSeparator(mediaId)[0])) {
            newPlaybackMediaId = mediaId;
            newExtras = extras;
            onQueueAboutToBeDestroyed();
        } else {
            setQueueFromMediaID(mediaId, extras);
        }
    }

    private void onQueueAboutToBeDestroyed() {
        mediaQueue.onQueueAboutToBeDestroyed();
    }

    private void setQueueFromMediaID(String mediaId, Bundle extras) {
        mPrevMediaCategory = MediaIdHelper.splitMediaIdWithSeparator(mediaId)[0];
        setQueueFromMediaId(mediaId, extras);
        playbackController.clearPendingSeekPos();
        playbackController.handlePlay();
    }

    /**
     * Returns true only when a previous category exists and differs from the new one. With null it
     * returns false, and the same category also returns false.
     */
    private boolean isMediaIdSameToPrevious(String newMediaCategory) {
        if(mPrevMediaCategory == null) {
            return false;
        }
        return !mPrevMediaCategory.equals(newMediaCategory);
    }

    private boolean isNowPlayingQueue(Bundle extras){
        return (extras != null && extras.getBoolean("now_playing"));
    }


    /**
     * Choice order matters: a music id plus "queue_change" wins over the "_PLAYLIST_" prefix,
     * which in turn wins over the generic media-id queue.
     */
    private void setQueueFromMediaId(String mediaId, Bundle extras){
        String musicID = MediaIdHelper.getMusicIdFromMediaId(mediaId);
        if(musicID != null && extras != null && extras.getBoolean("queue_change")) {
            mediaQueue.setQueueForSearchedMediaId(mediaId);
        } else if (mediaId.startsWith("_PLAYLIST_")) {
            mediaQueue.setQueueFromPlaylistMediaId(mediaId, extras);
        } else {
            mediaQueue.setQueueFromMediaId(mediaId);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
        playbackController.handlePause();
    }

    @Override
    public void onPlay() {
        playbackController.onPlay();
    }

    @Override
    public void onSkipToPrevious() {
        // With the position at 7000 ms, the track restarts. At 3000 ms, or exactly 5000 ms, the
        // player moves to the previous track.
        if(shouldRewind(playbackController.getCurrentPosition())) {
            onRewind();
        } else {
            playbackController.handlePrevious();
        }
    }

    @Override
    public void onRewind() {
        // Seeks to the start and keeps playing, even if playback was paused.
        playbackController.seekTo(0);
        playbackController.handlePlay();
    }

    @Override
    public void onSkipToNext() {
        playbackController.handleNext();
    }

    @Override
    public void onSeekTo(long pos) {
        // Narrows the session's long position to the controller's int milliseconds.
        playbackController.seekTo((int) pos);
    }

    @Override
    public void onSetRepeatMode(int repeatMode) {
        mediaQueue.setRepeatMode(repeatMode);
    }

    @Override
    public void onSetShuffleMode(int shuffleMode) {
        mediaQueue.setShuffleMode(shuffleMode);
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
        switch (action) {
            // Any action not listed falls to the default and is dropped silently. Most cases read
            // their keys from extras, so senders must supply a Bundle.
            case "action_audio_attrib":
                playbackController.sendAudioAttributes();
                break;
            case "action_queue_changed":
                changeQueue(extras);
                break;
            case "action_set_queue":
                setQueue();
                break;
            case "recent_played_queue":
                setRecentPlayedQueue(extras);
                break;
            case "recent_add_queue":
                setRecentAddedQueue(extras);
                break;
            case "update_queue_now_playing_index":
                int mediaItemIndex = extras.getInt("now_playing_index");
                mediaQueue.setCurrentIndex(mediaItemIndex);
                break;
            case "action_play_next":
                handlePlayNext(extras);
                break;
            case "action_play_later":
                handlePlayLater(extras);
                break;
            case "action_replace_queue":
                boolean onPositive = extras.getBoolean("on_positive_clicked");
                // A negative answer leaves the current queue alone and keeps the stored request
                // unused.
                if(onPositive) {
                    setQueueFromMediaID(newPlaybackMediaId, newExtras);
                }
                break;
            case "update_index":
                int fromIndex = extras.getInt("from_index");
                int toIndex = extras.getInt("to_index");
                mediaQueue.onQueueIndexChanged(fromIndex, toIndex);
                break;
            case "action_sort":
                int sortMode = extras.getInt("sort_mode");
                MediaCategory category = (MediaCategory) extras.getSerializable("category_sort");
                mediaQueue.onSortList(sortMode, category);
                break;
            case "action_refresh_playlist":
                mediaQueue.onPlaylistTracksRearranged(extras);
                break;
            case "action_set_eq_params":
                playbackController.handleSetEq(extras);
                break;
            default:
                /* do nothing */
        }
    }

    private void handlePlayNext(Bundle extras){
        // Size is captured before the add. This way, only a queue that was empty before starts
        // playback once the category has been added, and adding to a playing queue does not
        // interrupt it.
        int previousQueueSize  = mediaQueue.getQueueSize();
        mediaQueue.addCategoryToPlayNext(extras, new MediaQueue.QueueModifiedListener() {
            @Override
            public void onCategoryAddedToQueue() {
                if (previousQueueSize == 0) {
                    playbackController.clearPendingSeekPos();
                    playbackController.handlePlay();
                }
            }
        });
    }

    /**
     * Same rule as handlePlayNext, but the category goes to the end of the queue.
     */
    private void handlePlayLater(Bundle extras) {
        int previousQueueSize  = mediaQueue.getQueueSize();
        mediaQueue.addCategoryToPlayLater(extras, new MediaQueue.QueueModifiedListener() {
            @Override
            public void onCategoryAddedToQueue() {
                if (previousQueueSize == 0) {
                    playbackController.clearPendingSeekPos();
                    playbackController.handlePlay();
                }
            }
        });
    }

    private void changeQueue(Bundle extras) {
        // The replacement list is applied first, and playback starts only when the queue reports
        // the change done.
        mediaQueue.setQueueFromMediaList(extras, new MediaQueue.QueueModifiedListener() {
            @Override
            public void onCategoryAddedToQueue() {
                playbackController.clearPendingSeekPos();
                playbackController.handlePlay();
            }
        });
    }

    private void setQueue() {
        // Restores the recently played queue and prepares the player without starting playback.
        // The value handed back is passed to seekTo only when it is above zero.
        mediaQueue.setRecentPlayedQueue(new PlaybackContract.RecentQueueLoadedCallback() {
            @Override
            public void onQueueLoaded(int recentIndex) {
                playbackController.setPlayer();
                if (recentIndex > 0) {
                    playbackController.seekTo(recentIndex);
                }
            }
        });
    }

    private void setRecentPlayedQueue(Bundle extras) {
        changeQueue(extras);
    }

    private void setRecentAddedQueue(Bundle extras) {
        changeQueue(extras);
    }

    @Override
    public void onAddQueueItem(MediaDescriptionCompat description, int index) {
        // On an empty queue, the added item becomes a new queue and playback starts. Otherwise the
        // item goes after the current track.
        if(mediaQueue.getQueueSize() == 0) {
            mediaQueue.setQueueFromMediaId(description.getMediaId());
            playbackController.clearPendingSeekPos();
            playbackController.handlePlay();
        } else {
            mediaQueue.addTrackToQueueNext(description);
        }
    }

    @Override
    public void onAddQueueItem(MediaDescriptionCompat description) {
        if(mediaQueue.getQueueSize() == 0) {
            mediaQueue.setQueueFromMediaId(description.getMediaId());
            playbackController.clearPendingSeekPos();
            playbackController.handlePlay();
        } else {
            // Appends at the end, unlike the indexed overload, which inserts as the next track.
            mediaQueue.addTrackToQueueEnd(description);
        }
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        return super.onMediaButtonEvent(mediaButtonIntent);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        playbackController.onPlayFromSearch(query, extras);
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        playbackController.onPlayFromUri(uri, extras);
    }

    @Override
    public void onRemoveQueueItem(MediaDescriptionCompat description) {
        mediaQueue.removeItem(description);
    }

    private static boolean shouldRewind(long currentPosition) {
        return currentPosition > MIN_PREVIOUS_POSITION_MS;
    }
}
