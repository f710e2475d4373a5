/*
 * Declares the library operations a media source must offer, along with the callback types it
 * reports through. The methods named fetch, search and sortData return nothing, and their list
 * results come back through one of the listener types declared at the end. The methods named get
 * return their results directly. The listener types differ in what they deliver: browse items,
 * metadata for a queue, or both.
 */
package com.galrera.listening.musiclibrary.model;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.service.PlaybackService;

import java.util.List;

/**
 * <p>
 * Interface which handles basic MediaLibrary operations
 * </p>
 */
public interface MediaManager {

    /**
     * Results come back through Listener.onDataLoaded as browse items together with a media id.
     */
    void fetchMedia(String mediaId, Bundle extras, final Listener listener);

    /**
     * A queue listener receives both metadata and browse items, so one call can fill a play queue
     * and a list at once.
     */
    void fetchMediaForCategoryId(Bundle extras, QueueListener listener);

    void fetchPlaylistMedia(String playlistName, Bundle extras, PlaylistListener queueListener);

    List<MediaBrowserCompat.MediaItem> getMediaItems(String parentMediaId);

    List<MediaBrowserCompat.MediaItem> getSmMediaItems();

    List<MediaMetadataCompat> getSmMediaList();

    MediaBrowserCompat.MediaItem getMediaItemForSearchedMediaId(String foundMediaId);

    List<MediaMetadataCompat> getCurrentMediaList();

    List<MediaBrowserCompat.MediaItem> getCurrentMediaItems();

    List<MediaMetadataCompat> getMediaListForMediaId(String mediaId);

    MediaMetadataCompat getLatestPlayedItem();

    MediaMetadataCompat getMetadataForMediaId(String mediaId);

    MediaMetadataCompat getMusicMetaData(String mediaId);

    void fetchMediaForPlaylistCategory(String parentMediaId, PlaylistQueueListener queueListener);

    void fetchSoundMachineMediaItems(SoundMachineListener smListener);

    void getMediaInfoForUri(Uri uri, PlaybackService.UriMediaResultListener listener);

    /**
     * Each of these query methods hands its results to a SearchQueryListener as metadata, with the
     * query string passed back.
     */
    void onExternalSearchRequest(String query, SearchQueryListener listener);

    void searchByTrack(String query, SearchQueryListener listener);

    void searchByAlbum(String query, SearchQueryListener listener);

    void searchByArtist(String query, SearchQueryListener listener);

    /**
     * Unlike the other searches, this one delivers browse items through a SearchResultListener.
     */
    void searchMedia(String query, SearchResultListener listener);

    void sortData(int category, MediaCategory currentCategory);

    interface SearchResultListener {
        void onDataLoaded(List<MediaBrowserCompat.MediaItem> mediaItems, String Id);
    }

    interface Listener {
        void onDataLoaded(List<MediaBrowserCompat.MediaItem> mediaItems, String mediaId);
    }

    interface QueueListener {
        void onQueueDataLoaded(List<MediaMetadataCompat> mediaList, List<MediaBrowserCompat.MediaItem> mediaItems);
    }

    interface PlaylistQueueListener {
        void onQueueDataLoaded(List<MediaMetadataCompat> mediaList, List<MediaBrowserCompat.MediaItem> mediaItem);
    }

    interface SearchQueryListener {
        /**
         * The query is passed back together with the result list.
         */
        void onSearchResultRetrieved(String query, List<MediaMetadataCompat> mediaList);
    }

    interface SoundMachineListener {
        void onSoundMachineDataLoaded(List<MediaBrowserCompat.MediaItem> smMediaItems, String mediaId);
    }

    interface PlaylistListener {
        /**
         * The second argument is a playlist id string carried back with the browse items.
         */
        void onPlaylistDataLoaded(List<MediaBrowserCompat.MediaItem> data, String playlistIdWithLabel);
    }
}
