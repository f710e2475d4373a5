/*
 * Builds the recently added and recently played browse lists from chained asynchronous queries.
 * fetchMedia picks a chain by media ID prefix and starts a MusicLoader query tagged with a token.
 * onQueryComplete dispatches on that token, turning the rows into album or activity records and
 * then either starting an album-detail query or going straight to PlaylistFetcher. The
 * album-result cases, 22 and 24, also end by asking PlaylistFetcher. The listener callbacks merge
 * in playlist entries, sort, and report through RecentDataCallback. Results live in shared fields
 * that each fetch clears and refills, and the getters return those same live lists.
 */
package com.galrera.listening.musiclibrary.model.data.recents;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.model.MediaSource;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;
import com.galrera.listening.musiclibrary.model.data.PlaylistDataHelper;
import com.galrera.listening.musiclibrary.model.data.album.AlbumDataHelper;
import com.galrera.listening.musiclibrary.model.database.DatabaseContract;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcher;
import com.galrera.listening.musiclibrary.types.AudioInfo;
import com.galrera.listening.musiclibrary.types.RecentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the PlaylistFetcher listener so the playlist step can hand its results back to this
 * instance for merging.
 */
public class RecentDataFetcher implements PlaylistFetcher.RecentDataFetcherListener {

    /**
     * Receives the final sorted item list and the category constant "_RECENTS_ADDED_" or
     * "_RECENTS_PLAYED_" naming which list it is.
     */
    public interface RecentDataCallback {
        void onDataLoaded(List<MediaItem> recents, String category);
    }

    /**
     * Activity records from the latest token-8 result, kept so the token-22 album metadata can be
     * built against them; replaced, not cleared, on each result.
     */
    public ArrayList<RecentInfo> recentPlayedInfos;
    /**
     * One entry per distinct album with an existing file, newest first; replaced on each token-7
     * result and read again when the token-24 album metadata arrives.
     */
    public ArrayList<RecentInfo> recentAddedAlbums;
    /**
     * Played results gather in hash sets so album and playlist entries merge; recentPlayedList and
     * recentPlayedItems are rebuilt from these sets and sorted in the playlist callback.
     */
    public final HashSet<MediaMetadataCompat> recentPlayedSet;
    public final ArrayList<MediaMetadataCompat> recentAddedList;
    public final HashSet<MediaItemWrapper> recentPlayedWrappers;
    public final ArrayList<MediaItem> recentAddedItems;
    public final ArrayList<MediaMetadataCompat> recentPlayedList;
    public final ArrayList<MediaItem> recentPlayedItems;
    public final MusicLoader musicLoader;
    public final PlaylistFetcher playlistFetcher;

    /**
     * Must be set before any fetch completes, because both playlist callbacks call it without a
     * null check.
     */
    public RecentDataCallback callback;

    public RecentDataFetcher(MusicLoader musicLoader, PlaylistFetcher playlistFetcher) {
        this.musicLoader = musicLoader;
        this.playlistFetcher = playlistFetcher;
        recentPlayedSet = new HashSet<>();
        recentAddedList = new ArrayList<>();
        recentPlayedWrappers = new HashSet<>();
        recentAddedItems = new ArrayList<>();
        recentPlayedList = new ArrayList<>();
        recentPlayedItems = new ArrayList<>();
    }

    /**
     * Starts one of two query chains chosen by the media ID prefix; any other prefix does nothing.
     * extras must be non-null, and a missing limit_recent_records flag reads as false.
     */
    @SuppressWarnings("DanglingJavadoc")
    public void fetchMedia(String mediaId, Bundle extras) {

        final boolean limitRecords = extras.getBoolean("limit_recent_records");
        if (mediaId.startsWith("_RECENTS_ADDED_")) {
            // Later steps only append to the added lists, in token 24 and the playlist callback,
            // so they are emptied here before the chain starts.
            recentAddedItems.clear();
            recentAddedList.clear();
            String[] projection = {
                    MediaStore.Audio.AudioColumns.ALBUM_ID,
                    MediaStore.Audio.AudioColumns.DATA,
                    MediaStore.Audio.AudioColumns.DATE_ADDED

            };
            // The RecentInfo travels as the query cookie, carrying the limit flag through to the
            // token-7 handler.
            final RecentInfo info = new RecentInfo.RecentInfoBuilder().mediaId(mediaId).limitRecords(limitRecords).createRecentlyAddedInfo();
            /**
             * This query lists the music files, newest first, based on the DATE_ADDED column, which is the date when the file was
             * scanned by the MediaStore. The results are grouped into recently added albums when the query completes.
             */
            musicLoader.startQuery(7, info, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "is_music=1", null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC");
        } else if (mediaId.startsWith("_RECENTS_PLAYED_")) {
            // The played sets are cleared when this fetch's first results arrive, not here: a
            // fetch already at its playlist step would otherwise deliver an emptied list.
            String queryWithSortOrder = "date_played DESC,type";
            if (limitRecords) {
                // Example: with the flag set, the order string becomes "date_played DESC,type
                // LIMIT 20", so the limit rides inside the sort-order argument.
                queryWithSortOrder = queryWithSortOrder + " LIMIT " + RecentsHelper.MAX_RECENT_HOME;
            }
            // The cookie here is the media ID string; the token-8 handler does not read it.
            musicLoader.startQuery(8, mediaId, DatabaseContract.RecentActivityColumns.CONTENT_URI, null, null, null, queryWithSortOrder);
        }
    }

    public List<RecentInfo> getRecentAddedAlbumList() {
        return recentAddedAlbums;
    }

    public List<MediaItem> getRecentAddedMediaItems() {
        return recentAddedItems;
    }

    /**
     * Returns the newest played entry after the last sort, or null if no played fetch has
     * delivered yet or the last one found nothing.
     */
    public MediaMetadataCompat getRecentPlayedItem() {
        if (recentPlayedList.isEmpty()) {
            return null;
        }
        return recentPlayedList.get(0);
    }

    /**
     * Like the other getters, this hands out the live field, which a later fetch clears and
     * refills.
     */
    public List<MediaItem> getRecentPlayedMediaItems() {
        return recentPlayedItems;
    }

    public List<MediaMetadataCompat> getRecentlyAddedList() {
        return recentAddedList;
    }

    public List<MediaMetadataCompat> getRecentlyPlayedList() {
        return recentPlayedList;
    }

    /**
     * Dispatches on the token given to startQuery, and ignores unknown tokens. Each cursor is read
     * forward from its current position and is not closed here.
     */
    @SuppressWarnings("DanglingJavadoc")
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        switch (token) {
            case 8:
                final int recordTypeIdIndex = cursor.getColumnIndexOrThrow("type_id");
                final int recordTypeIndex = cursor.getColumnIndexOrThrow("type");
                final int recordDateIndex = cursor.getColumnIndexOrThrow("date_played");

                final ArrayList<RecentInfo> tempRecentPlayedInfos = new ArrayList<>();
                if (cursor.moveToNext()) {
                    do {
                        int type = cursor.getInt(recordTypeIndex);
                        long typeId = cursor.getLong(recordTypeIdIndex);
                        long date = cursor.getLong(recordDateIndex);
                        tempRecentPlayedInfos.add(new RecentInfo.RecentInfoBuilder().mediaSource(MediaSource.LOCAL).type(type).typeId(typeId).date(date).createRecentPlayedInfo());

                    } while (cursor.moveToNext());
                }
                recentPlayedInfos = tempRecentPlayedInfos;
                // With no activity rows the album step is skipped, so the played sets are cleared
                // here instead of in token 22, and the playlist step starts from empty.
                if (recentPlayedInfos.isEmpty()) {
                    recentPlayedWrappers.clear();
                    recentPlayedSet.clear();
                    playlistFetcher.fetchRecentPlayedPlaylistsInfo(this);
                } else {
                    AlbumDataHelper.fetchAlbumRecentPlayed(musicLoader, recentPlayedInfos, "_ALBUM_");
                }
                break;
            case 22:
                // Builds album metadata against the recentPlayedInfos saved by token 8, so this
                // case relies on token 8 having run first in the same chain.
                final List<MediaMetadataCompat> recentPlayed = AlbumDataHelper.getAlbumMetaDataRecent(cursor, recentPlayedInfos);
                recentPlayedWrappers.clear();
                recentPlayedSet.clear();
                // The set and the wrapper set are refilled together; the playlist callback adds to
                // both and then rebuilds the ordered lists.
                recentPlayedSet.addAll(recentPlayed);
                final List<MediaItem> items = AlbumDataHelper.getMediaItemsRecent(recentPlayed);
                for (MediaItem item : items) {
                    MediaItemWrapper wrapper = new MediaItemWrapper(item);
                    recentPlayedWrappers.add(wrapper);
                }
                playlistFetcher.fetchRecentPlayedPlaylistsInfo(this);
                break;
            case 7:
                // Any cookie other than a RecentInfo skips the result entirely, so neither the
                // playlist step nor the callback follows.
                if (cookie instanceof RecentInfo) {
                    final boolean limitRecords = ((RecentInfo) cookie).shouldLimitRecords();
                    final int albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID);
                    final int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA);
                    final int dateAddedIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_ADDED);

                    final ArrayList<Long> albumIds = new ArrayList<>();
                    final ArrayList<RecentInfo> tempRecentAddedAlbums = new ArrayList<>();
                    if (cursor.moveToNext()) {
                        do {
                            final long albumId = cursor.getLong(albumIdIndex);
                            long dateAdded = cursor.getLong(dateAddedIndex);
                            String path = cursor.getString(pathIndex);

                            /**
                             * Check to see if this file exists
                             */
                            if (new File(path).exists()) {
                                // Rows arrive newest first, so the first row seen for an album
                                // sets its date. For example, files dated 300 and 200 in one album
                                // give that album date 300.
                                if (!albumIds.contains(albumId)) {
                                    albumIds.add(albumId);
                                    tempRecentAddedAlbums.add(new RecentInfo.RecentInfoBuilder().typeId(albumId).date(dateAdded).limitRecords(false).createRecentAddedAlbum());
                                }

                                // With the limit on, scanning stops as soon as the 20th distinct
                                // album is added; rows whose files are missing never count.
                                if (limitRecords) {
                                    if (tempRecentAddedAlbums.size() == RecentsHelper.MAX_RECENT_HOME) {
                                        break;
                                    }
                                }
                            }

                        } while (cursor.moveToNext());
                    }
                    /**
                     * Query the album information for the collected album IDs, or go straight to the playlists when there are none.
                     */
                    recentAddedAlbums = tempRecentAddedAlbums;
                    if (recentAddedAlbums.isEmpty()) {
                        playlistFetcher.fetchRecentAddedPlaylistsInfo(this);
                    } else {
                        AlbumDataHelper.fetchAlbumRecentAdded(musicLoader, recentAddedAlbums, "_RECENTS_ADDED_");
                    }

                }
                break;
            case 24:
                List<MediaMetadataCompat> recentAdded = AlbumDataHelper.getAlbumMetaDataRecent(cursor, recentAddedAlbums);
                // Appended because fetchMedia already cleared these lists; the playlist callback
                // adds its own entries before sorting.
                recentAddedList.addAll(recentAdded);
                recentAddedItems.addAll(AlbumDataHelper.getMediaItemsRecent(recentAdded));
                playlistFetcher.fetchRecentAddedPlaylistsInfo(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecentAddedPlaylistInfoFetched(@NotNull List<MediaMetadataCompat> data, @NotNull List<AudioInfo> audioList) {
        // Merges playlist entries after the album results, then sorts both the metadata list and
        // the item list, because the two kinds arrive in separate batches.
        recentAddedList.addAll(data);
        recentAddedItems.addAll(PlaylistDataHelper.getMediaItems(data, audioList));

        SortHelper.sortRecent(recentAddedList);
        SortHelper.sortRecentMediaItem(recentAddedItems);
        callback.onDataLoaded(recentAddedItems, "_RECENTS_ADDED_");
    }

    @Override
    public void onRecentPlayedPlaylistInfoFetched(@NotNull List<MediaMetadataCompat> data, @NotNull List<AudioInfo> audioList) {
        // Playlist entries join the hash sets alongside the album entries. The ordered lists are
        // then rebuilt from scratch, because the sets keep no order.
        recentPlayedSet.addAll(data);
        List<MediaItem> tempPlaylistItems = PlaylistDataHelper.getMediaItems(data, audioList);
        for (MediaItem item : tempPlaylistItems) {
            MediaItemWrapper wrapper = new MediaItemWrapper(item);
            recentPlayedWrappers.add(wrapper);
        }


        recentPlayedList.clear();
        recentPlayedItems.clear();

        recentPlayedList.addAll(recentPlayedSet);

        for (MediaItemWrapper wrapper : recentPlayedWrappers) {
            recentPlayedItems.add(wrapper.getMediaItem());
        }

        // Sorting after the rebuild is what gives getRecentPlayedItem its newest-first element.
        SortHelper.sortRecent(recentPlayedList);
        SortHelper.sortRecentMediaItem(recentPlayedItems);

        callback.onDataLoaded(recentPlayedItems, "_RECENTS_PLAYED_");
    }

    public void setRecentDataCallback(RecentDataCallback callback) {
        this.callback = callback;
    }
}
