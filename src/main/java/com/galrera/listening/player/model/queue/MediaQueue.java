/*
 * Declares what the player needs from a play queue. It loads the queue from media IDs, playlists,
 * searches or bundled media lists, and edits it by insertion, removal, reordering and sorting. It
 * also moves and reads the current index and keeps shuffle and repeat modes. Work that finishes
 * later reports through a QueueModifiedListener or RecentQueueLoadedCallback argument.
 * QueueStateListener is the outgoing side, announcing queue, index, metadata, mode and
 * sound-machine position changes.
 */
package com.galrera.listening.player.model.queue;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.model.playback.PlaybackContract;
import com.galrera.listening.player.service.PlaybackService;

import java.util.ArrayList;
import java.util.List;

public interface MediaQueue {

    void setQueue(List<MediaSessionCompat.QueueItem> queueList);

    void setCurrentQueue(ArrayList<MediaMetadataCompat> mediaLoadedList,
                         List<MediaSessionCompat.QueueItem> metaModelQueue,
                         int startIndex);

    void turnOffShuffle();

    List<MediaSessionCompat.QueueItem> getCurrentQueue();

    void updateMetadata();

    void onRefresh();

    void setPreviousItemForSoundMachine();

    void setNextItemForSoundMachine();

    List<MediaMetadataCompat> getCurrentMetaList();

    MediaSessionCompat.QueueItem getQueueItem();

    boolean isGroupShuffle();

    boolean hasNextFile();

    /**
     * A result of zero is how PlaybackCallback finds an empty queue before adding an item.
     */
    int getQueueSize();

    int getCurrentQueueIndex();

    boolean isLastTrack();

    int getIndexNextFile();

    void onQueueIndexChanged(int from, int to);

    void setQueueFromPlaylistMediaId(String playlistId, Bundle extras);

    void setQueueFromSMMediaId(String selectedMediaId, Bundle extras);

    void searchMedia(String query, Bundle extras, PlaybackService.SearchResultListener searchResultListener);

    void setQueueFromSearch();

    void onPlaylistTracksRearranged(Bundle extras);

    void addTrackToQueueNext(MediaDescriptionCompat description);

    void addTrackToQueueEnd(MediaDescriptionCompat description);

    /**
     * Also used for a single added item when the queue is empty, followed by a play with no
     * pending seek.
     */
    void setQueueFromMediaId(String mediaId);

    void setQueueForSearchedMediaId(String mediaId);

    int getIndexNextFile(int previousQueueIndex);

    int getShuffleMode();

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    void setShuffleMode(int shuffleMode);

    int getIndexPreviousFile();

    void removeItem(MediaDescriptionCompat des);

    void setCurrentIndex(int nowPlayingIndex);

    /**
     * PlaybackCallback passes the custom-action extras and a listener built with the queue size
     * taken before the call.
     */
    void addCategoryToPlayNext(Bundle extras, QueueModifiedListener queueModifiedListener);

    void addCategoryToPlayLater(Bundle extras, QueueModifiedListener queueModifiedListener);

    void setRecentPlayedQueue(PlaybackContract.RecentQueueLoadedCallback callback);

    void setQueueFromMediaList(Bundle extras, QueueModifiedListener queueModifiedListener);

    void onSortList(int sortMode, MediaCategory mediaCategory);

    boolean canSkipToNextOnDeletion();

    /**
     * Called when a play request from a different root is put off; QueueStateListener has a method
     * of the same name for announcing it.
     */
    void onQueueAboutToBeDestroyed();

    /**
     * Receives the "play_order" extra of a "now_playing" request; the caller then clears any
     * pending seek and starts playback.
     */
    void setQueueForNowPlayingTrack(String mediaId, long playOrder);

    /**
     * Listener objects built around PlaybackCallback are passed here for the play-next, play-later
     * and media-list actions.
     */
    public interface QueueModifiedListener {
        void onCategoryAddedToQueue();
    }

    public interface QueueStateListener {
        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue);

        void onCurrentQueueIndexUpdated(int queueIndex);

        void onMetadataChanged(MediaMetadataCompat metadata);

        void onMetadataRetrieveError();

        /**
         * These three calls report the position within a sound-machine sequence: first, middle or
         * last track.
         */
        void onFirstSMTrackPlaying();

        void onMiddleSMTrackPlaying();

        void onLastSMTrackPLaying();

        void refreshQueue();

        void setShuffleMode(int shuffleMode);

        void setRepeatMode(int repeatMode);

        void onQueueAboutToBeDestroyed();
    }
}
