package com.galrera.listening.musiclibrary.model.data;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.sort.AlbumSortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaItemHelper;
import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.musiclibrary.model.data.album.AlbumDataHelper;
import com.galrera.listening.musiclibrary.model.data.album.AlbumFetchHelper;
import com.galrera.listening.musiclibrary.model.data.composer.ComposerDataHelper;
import com.galrera.listening.musiclibrary.model.data.tracks.TracksMetadataHelper;

import java.util.ArrayList;
import java.util.List;

/*
 CategoryDataFetcher is a utility class to assist with fetching and organizing queue data.
 This class contains the necessary logic to fetch additional data for categories such as
 Artist, Album, Composer and Genre.

 1. Call the fetch method to retrieve cursor data:
    fetchMediaForCategoryId(Bundle data, QueueListener queueListener)
 2. Call onQueueFetched to convert the cursor data to metadata objects:
    onQueueFetched(queryId, mediaId, cursor)
 3. Convert metadata items to media items:
    toMediaItems(List<MediaMetadataCompat>)
 */
public class CategoryDataFetcher {

    public final MusicLoader fetcher;
    public ArrayList<MediaMetadataCompat> metadataList = new ArrayList<>();
    public ArrayList<MediaBrowserCompat.MediaItem> queueItems = new ArrayList<>();
    public ArrayList<String> mediaIds;
    public CategoryFetchedCallback callback;
    public MediaManager.QueueListener queueListener;
    /**
     * Number of albums requested so far in the current album chain; it is set when a chain
     * starts and reset when the last album arrives.
     */
    public int fetchedCount;
    /**
     * Total albums in the current chain; once fetchedCount reaches it, the accumulated results are
     * delivered.
     */
    public int albumCount;
    public long artistId;

    public interface CategoryFetchedCallback {
        void onQueueFetched();
    }

    public CategoryDataFetcher(MusicLoader fetcher) {
        this.fetcher = fetcher;
    }

    public static ArrayList<MediaBrowserCompat.MediaItem> toMediaItems(List<MediaMetadataCompat> metadataList) {
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (MediaMetadataCompat metadata : metadataList) {
            mediaItems.add(MediaItemHelper.createMediaItem(metadata));
        }

        return mediaItems;
    }

    public void setCategoryFetchedCallback(CategoryFetchedCallback callback) {
        this.callback = callback;
    }

    public void fetchMediaForCategoryId(Bundle data, MediaManager.QueueListener queueListener) {
        this.queueListener = queueListener;
        // Fresh lists so results of an earlier fetch are not appended to this one.
        metadataList = new ArrayList<>();
        queueItems = new ArrayList<>();
        long originalArtistId = data.getLong("original_artist_id", -1);     //-1 not an artistId

        String categoryId = data.getString("media_id");

        if (categoryId != null) {
            if (categoryId.startsWith("_ALBUM_")) {
                AlbumFetchHelper.fetchAlbumDetail(fetcher, categoryId, data, originalArtistId);
            } else if (categoryId.startsWith("_ARTIST_")) {
                boolean isAlbumArtist = data.getBoolean("is_album_artist");
                ArrayList<String> list = data.getStringArrayList("list");

                if (list != null && isAlbumArtist) {
                    // App may use hierarchy from the Albums view, so we need to fetch each track
                    // from each album
                    fetchAlbumDetails(categoryId, list);
                } else {
                    // App may use hierarchy from the Artists view
                    String[] paths = MediaIdHelper.splitMediaId(categoryId);
                    ArtistDataHelper.fetchArtist(fetcher, paths[1], categoryId);
                }
            } else if (categoryId.startsWith("_COMPOSER_")) {
                boolean isAlbumArtist = data.getBoolean("is_album_artist");
                ArrayList<String> list = data.getStringArrayList("list");
                boolean hasComposer = data.getBoolean("has_composer", false);
                if (list != null && isAlbumArtist) {
                    // App may use hierarchy from the Albums view, so we need to fetch each track
                    // from each album
                    fetchAlbumDetails(categoryId, list);
                } else {
                    String sortedName = MediaIdHelper.getComposerName(categoryId);
                    if (hasComposer) {
                        sortedName = MediaIdHelper.getComposerName(categoryId);
                    } else {
                        String[] paths = MediaIdHelper.splitMediaId(categoryId);
                        // Without the composer flag, the id segment of the media id is taken as
                        // the artist id and must parse as a long.
                        originalArtistId = Long.parseLong(paths[1]);
                    }
                    // App may use hierarchy from the Composer View
                    ComposerDataHelper.fetchComposerAlbum(fetcher, sortedName, categoryId, hasComposer, originalArtistId, 16);
                }
            } else if (categoryId.startsWith("_GENRE_")) {
                boolean isAlbumArtist = data.getBoolean("is_album_artist");
                ArrayList<String> list = data.getStringArrayList("list");

                if (list != null && isAlbumArtist) {
                    // App may use hierarchy from the Albums view, so we need to fetch each track
                    // from each album
                    fetchAlbumDetails(categoryId, list);
                } else {
                    // App may use hierarchy from the Genres view
                    String[] paths = MediaIdHelper.splitMediaId(categoryId);
                    GenreDataHelper.fetchGenreAlbums(fetcher, paths[1], categoryId);
                }
            } else if (categoryId.startsWith("_FOLDER_")) {
                // App may use hierarchy from the Folders view
                FolderDataHelper.fetchFolderDetail(fetcher, MediaIdHelper.getCategoryForFolder(categoryId), categoryId);
            }
        }
    }

    /**
     * list must hold at least one album media id, otherwise get(0) throws. Only the first album is
     * requested here; the rest are requested one at a time from onQueueFetched as each result
     * arrives.
     */
    public final void fetchAlbumDetails(String parentMediaId, ArrayList<String> list) {
        albumCount = list.size();
        mediaIds = new ArrayList<>();
        mediaIds.addAll(list);

        // Use the album ID to get the list of tracks
        String mediaId = list.get(0);
        String albumId = MediaIdHelper.splitMediaId(mediaId)[1];
        fetchedCount = 1;

        if (parentMediaId.startsWith("_ARTIST_")) {
            // Kept in a field so the later albums of the chain are fetched with the same artist
            // id.
            this.artistId = Long.parseLong(MediaIdHelper.splitMediaId(parentMediaId)[1]);

            AlbumDataHelper.fetchAlbumDetail(fetcher, albumId, mediaId, this.artistId);
        } else {
            this.artistId = -1;     //-1 not an artistId
            AlbumDataHelper.fetchAlbumDetail(fetcher, albumId, mediaId);
        }
    }

    /* Queue management methods */

    public void onQueueFetched(int queryId, Object mediaId, Cursor cursor) {
        // Every query's cookie is expected to be a String media id.
        String mediaIdString = (String) mediaId;
        switch (queryId) {
            case 3:
            case 5:
            case 10:
            case 16:
                // Track queries are delivered at once, with no accumulation.
                List<MediaMetadataCompat> metadataList =
                        TracksMetadataHelper.getTracksMetadata(cursor, queryId == 10, mediaIdString);
                ArrayList<MediaBrowserCompat.MediaItem> mediaItems = toMediaItems(metadataList);
                queueListener.onQueueDataLoaded(metadataList, mediaItems);

                if (callback != null) {
                    callback.onQueueFetched();
                }
                break;
            case 1:
                metadataList = TracksMetadataHelper.getTracksMetadata(cursor, false, mediaIdString);
                // Tracks are ordered by track number within each album; albums keep the order of
                // mediaIds.
                AlbumSortHelper.sortAlbumTracksMetaByTrackNum(metadataList);
                mediaItems = toMediaItems(metadataList);

                // Populate the parent media id list
                if (albumCount == fetchedCount) {
                    fetchedCount = 0;
                    albumCount = 0;
                    this.metadataList.addAll(metadataList);
                    this.queueItems.addAll(mediaItems);
                    queueListener.onQueueDataLoaded(this.metadataList, this.queueItems);

                    if (callback != null) {
                        callback.onQueueFetched();
                    }
                } else {
                    this.metadataList.addAll(metadataList);
                    this.queueItems.addAll(mediaItems);

                    // Fetch the next album in the parent media id list
                    String nextMediaId = mediaIds.get(fetchedCount);
                    fetchedCount++;

                    AlbumDataHelper.fetchAlbumDetail(fetcher, MediaIdHelper.splitMediaId(nextMediaId)[1], nextMediaId, artistId);
                }
                break;
            case 13:
                // Album order follows getArtistsAlbumMetaData, which does not keep cursor order.
                List<MediaBrowserCompat.MediaItem> list = ArtistDataHelper.getMediaItemsArtistAlbum(
                        ArtistDataHelper.getArtistsAlbumMetaData(cursor, mediaIdString));
                mediaIds = new ArrayList<>();

                for (MediaBrowserCompat.MediaItem mediaItem : list) {
                    mediaIds.add(mediaItem.getMediaId());
                }

                albumCount = mediaIds.size();

                // With no albums nothing further is requested, and neither the listener nor the
                // callback is called.
                if (albumCount > 0) {
                    // Use the album ID to get the list of tracks
                    String albumId = MediaIdHelper.splitMediaId(mediaIds.get(0))[1];
                    fetchedCount = 1;
                    artistId = Long.parseLong(MediaIdHelper.splitMediaId(mediaIdString)[1]);

                    AlbumDataHelper.fetchAlbumDetail(fetcher, albumId, mediaIds.get(0), artistId);
                }
                break;
            case 12:
                metadataList = FolderDataHelper.getFolderTracksMetaData(cursor, mediaIdString);
                mediaItems = toMediaItems(metadataList);
                queueListener.onQueueDataLoaded(metadataList, mediaItems);

                if (callback != null) {
                    callback.onQueueFetched();
                }
                break;
        }

        // Closed here for every query id, including unknown ones, so helpers must not keep the
        // cursor after returning.
        if (cursor != null) {
            cursor.close();
        }
    }
}
