/*
 * Keeps the music library's browse, queue, playlist, sound-machine and search data in memory and
 * answers the player's lookups from it. Fetch methods pick a loader or helper from the media id
 * prefix and start an asynchronous query; results come back through the listener callbacks. Those
 * callbacks replace the cached lists, sort them and notify the listener saved by the last matching
 * fetch call. Browse, detail, track-info and search results all share currentMetadataList and
 * currentMediaItems, so each new load overwrites the previous one. Later getters read whichever
 * cache the media id's first segment selects.
 */
package com.galrera.listening.musiclibrary.model;

import app.model.callbacks.CategoryFetchedCallbackImpl;
import app.model.callbacks.RecentDataCallbackImpl;
import app.model.callbacks.SearchResultCallbackImpl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.helper.sort.AlbumSortHelper;
import com.galrera.listening.helper.sort.ArtistAlbumsSortHelper;
import com.galrera.listening.helper.sort.ArtistSortHelper;
import com.galrera.listening.helper.sort.ComposerAlbumsSortHelper;
import com.galrera.listening.helper.sort.PlaylistSortHelper;
import com.galrera.listening.helper.sort.TrackSortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.data.ArtistDataHelper;
import com.galrera.listening.musiclibrary.model.data.CategoryDataFetcher;
import com.galrera.listening.musiclibrary.model.data.FolderDataHelper;
import com.galrera.listening.musiclibrary.model.data.GenreDataHelper;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;
import com.galrera.listening.musiclibrary.model.data.PlaylistDataHelper;
import com.galrera.listening.musiclibrary.model.data.SearchResultRetriever;
import com.galrera.listening.musiclibrary.model.data.album.AlbumDataHelper;
import com.galrera.listening.musiclibrary.model.data.album.AlbumFetchHelper;
import com.galrera.listening.musiclibrary.model.data.composer.ComposerDataHelper;
import com.galrera.listening.musiclibrary.model.data.composer.ComposerFetchHelper;
import com.galrera.listening.musiclibrary.model.data.recents.RecentDataFetcher;
import com.galrera.listening.musiclibrary.model.data.tracks.TracksData;
import com.galrera.listening.musiclibrary.model.data.tracks.TracksMetadataHelper;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcher;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcherImpl;
import com.galrera.listening.musiclibrary.soundmachine.model.SMManager;
import com.galrera.listening.musiclibrary.soundmachine.model.SMManagerImpl;
import com.galrera.listening.musiclibrary.types.AudioInfo;
import com.galrera.listening.musiclibrary.types.RecentInfo;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.player.service.PlaybackService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the single listener for the query loader, playlist fetcher and sound-machine manager, so
 * all their results flow back through this one object.
 */
public class MediaManagerImpl implements MediaManager, MusicLoader.AsyncQueryListener, PlaylistFetcher.Listener, SMManager.Listener {

    public static final String LIMIT_RECENT_RECORDS = "limit_recent_records";
    public static final Uri artworkUri = Uri.parse("content://media/external/audio/albumart");

    /**
     * Tokens tag each loader query so onQueryComplete can tell which result a cursor carries;
     * every value must stay distinct, including the gap values 22, 24 and 25.
     */
    public static final int TOKEN_ALBUM = 0;
    public static final int TOKEN_RECENT_PLAYED_ALBUM = 22;
    public static final int TOKEN_RECENT_ADDED_ALBUM = 24;
    public static final int TOKEN_TRACK_INFO = 25;
    public static final int TOKEN_ALBUM_DETAIL = 1;
    public static final int TOKEN_ARTIST = 2;
    public static final int TOKEN_ARTIST_DETAIL = 3;
    public static final int TOKEN_GENRE = 4;
    public static final int TOKEN_GENRE_ALBUM = 5;
    public static final int TOKEN_TRACKS = 6;
    public static final int TOKEN_RECENT_ADDED = 7;
    public static final int TOKEN_RECENT_PLAYED = 8;
    public static final int TOKEN_PLAYLIST_DETAIL = 10;
    public static final int TOKEN_FOLDER = 11;
    public static final int TOKEN_FOLDER_DETAIL = 12;
    public static final int TOKEN_ARTIST_ALBUM = 13;
    public static final int TOKEN_COMPOSER = 14;
    public static final int TOKEN_COMPOSER_ALBUM = 15;
    public static final int TOKEN_COMPOSER_DETAIL = 16;

    public final MusicLoader musicLoader;
    public final RecentDataFetcher recentDataFetcher;
    public final CategoryDataFetcher categoryDataFetcher;
    public final PlaylistFetcherImpl playlistFetcher;

    public final SMManagerImpl soundMachineManager;
    public final SearchResultRetriever searchResultRetriever;

    /**
     * Metadata and media items are kept as parallel lists in the same order; any code that
     * reorders one must reorder the other the same way, as sortData does.
     */
    public List<MediaMetadataCompat> currentMetadataList;
    public List<MediaMetadataCompat> playlistMetadata = new ArrayList<>();
    public List<MediaMetadataCompat> soundMachineMetadata = new ArrayList<>();
    /**
     * The playlist and sound-machine item lists below start null and are filled only by their
     * fetch callbacks.
     */
    public List<MediaBrowserCompat.MediaItem> currentMediaItems;
    public List<MediaBrowserCompat.MediaItem> playlistMediaItems;
    public List<MediaBrowserCompat.MediaItem> soundMachineMediaItems;

    /**
     * Only the most recent fetchMedia caller gets browse results; an earlier caller's pending
     * result goes to the newer listener.
     */
    public MediaManager.Listener listener;
    public MediaManager.PlaylistListener playlistListener;
    /**
     * Set by getMediaInfoForUri and read only when a TOKEN_TRACK_INFO cursor arrives.
     */
    public PlaybackService.UriMediaResultListener uriResultListener;
    /**
     * Set by a non-playlist queue request; while true, the detail tokens in onQueryComplete go to
     * the category fetcher instead of the browse caches.
     */
    public boolean queueFetchPending;

    /**
     * The loader and playlist fetcher are built first because the recent-data fetcher and search
     * retriever are constructed from them. The three callback objects receive this instance, so
     * their results reach this manager.
     */
    public MediaManagerImpl(Context context) {
        RecentDataCallbackImpl recentDataCallback = new RecentDataCallbackImpl(this);
        CategoryFetchedCallbackImpl categoryFetchCallback = new CategoryFetchedCallbackImpl(this);
        SearchResultCallbackImpl searchResultCallback = new SearchResultCallbackImpl(this);
        musicLoader = new MusicLoader(context.getContentResolver());
        musicLoader.setQueryListener(this);

        playlistFetcher = new PlaylistFetcherImpl(context);
        playlistFetcher.setListener(this);

        soundMachineManager = new SMManagerImpl(context);
        soundMachineManager.setListener(this);

        recentDataFetcher = new RecentDataFetcher(musicLoader, playlistFetcher);
        recentDataFetcher.setRecentDataCallback(recentDataCallback);

        categoryDataFetcher = new CategoryDataFetcher(musicLoader);
        categoryDataFetcher.setCategoryFetchedCallback(categoryFetchCallback);

        searchResultRetriever = new SearchResultRetriever(musicLoader, playlistFetcher);
        searchResultRetriever.setSearchResultCallback(searchResultCallback);

        // Starting with empty lists lets the getters and linear searches run before any query has
        // completed.
        currentMetadataList = new ArrayList<>();
        currentMediaItems = new ArrayList<>();
    }

    @Override
    public void fetchMedia(String mediaId, Bundle extra, MediaManager.Listener callback) {
        listener = callback;
        boolean isAlbumArtist = extra.getBoolean("is_album_artist");
        long artistIdForAlbum = extra.getLong("original_artist_id", -1);

        // Each bare category id is tested with equals before its prefix test, because "_ALBUM_"
        // also starts with "_ALBUM_" and would otherwise be treated as a detail request. Ids that
        // match no branch start no query, but the listener has still been replaced.
        if ("_ALBUM_".equals(mediaId)) {
            AlbumDataHelper.fetchAlbums(musicLoader, mediaId);

        } else if (mediaId.startsWith("_ALBUM_")) {
            AlbumFetchHelper.fetchAlbumDetail(musicLoader, mediaId, extra, artistIdForAlbum);

        } else if ("_ARTIST_".equals(mediaId)) {
            ArtistDataHelper.fetchArtists(musicLoader, mediaId);

        } else if (mediaId.startsWith("_ARTIST_")) {

            // Segment 1 of the split id is passed as the artist id; the id must therefore have at
            // least two segments, or the index throws.
            String artistId = MediaIdHelper.splitMediaId(mediaId)[1];
            // The same artist id loads either the artist's albums or the artist entry itself,
            // depending on the flag from extra.
            if (isAlbumArtist) {
                ArtistDataHelper.fetchArtistAlbums(musicLoader, artistId, mediaId);
            } else {
                ArtistDataHelper.fetchArtist(musicLoader, artistId, mediaId);
            }

        } else if ("_COMPOSER_".equals(mediaId)) {
            ComposerDataHelper.fetchComposers(musicLoader, mediaId);

        } else if (mediaId.startsWith("_COMPOSER_")) {
            ComposerFetchHelper.fetchComposerDetail(musicLoader, mediaId, extra, isAlbumArtist);

        } else if ("_GENRE_".equals(mediaId)) {
            GenreDataHelper.fetchGenres(musicLoader, mediaId);

        } else if (mediaId.startsWith("_GENRE_")) {

            String genreId = MediaIdHelper.splitMediaId(mediaId)[1];
            GenreDataHelper.fetchGenreAlbums(musicLoader, genreId, mediaId);

        } else if (mediaId.startsWith("_TRACKS_")) {
            TracksData.INSTANCE.fetchTracks(musicLoader, mediaId);

        } else if (mediaId.startsWith("_RECENTS_ADDED_") || mediaId.startsWith("_RECENTS_PLAYED_")) {

            recentDataFetcher.fetchMedia(mediaId, extra);

        } else if ("_FOLDER_".equals(mediaId)) {
            FolderDataHelper.fetchFolders(musicLoader, mediaId);

        } else if (mediaId.startsWith("_FOLDER_")) {

            // Folder detail takes its category from MediaIdHelper.getCategoryForFolder rather than
            // from segment 1 as the other detail branches do.
            String categoryId = MediaIdHelper.getCategoryForFolder(mediaId);
            FolderDataHelper.fetchFolderDetail(musicLoader, categoryId, mediaId);
        }
    }

    @Override
    public void fetchMediaForCategoryId(Bundle extra, QueueListener queueListener) {
        String categoryMediaId = extra.getString("media_id");
        if (categoryMediaId != null && categoryMediaId.startsWith("_PLAYLIST_")) {

            // The value from getComposerName is passed unchanged as the playlist category id for
            // the queue fetch.
            String categoryIdWithPlaylistTrack = MediaIdHelper.getComposerName(categoryMediaId);
            playlistFetcher.fetchPlaylistTracksForQueue(categoryIdWithPlaylistTrack, queueListener);

        } else {
            queueFetchPending = true;
            categoryDataFetcher.fetchMediaForCategoryId(extra, queueListener);
        }
    }

    @Override
    public void fetchMediaForPlaylistCategory(String categoryId, PlaylistQueueListener playlistQueueListener) {
        playlistQueueListener.onQueueDataLoaded(currentMetadataList, currentMediaItems);
    }

    @Override
    public void fetchPlaylistMedia(String mediaId, Bundle extras, MediaManager.PlaylistListener listener) {
        playlistListener = listener;
        if ("_PLAYLIST_".equals(mediaId)) {
            playlistFetcher.fetchPlaylists();
        } else if (mediaId.startsWith("_PLAYLIST_")) {
            playlistFetcher.fetchPlaylistTracks(MediaIdHelper.splitMediaId(mediaId)[1], mediaId);
        }
    }

    @Override
    public void fetchSoundMachineMediaItems(MediaManager.SoundMachineListener listener) {
        // The listener is passed through, and onSMTracksFetched later receives it back together
        // with the tracks.
        soundMachineManager.fetchSMSounds(listener);
    }

    @Override
    public List<MediaBrowserCompat.MediaItem> getCurrentMediaItems() {
        // Returns the live list itself, so it reflects, and is replaced by, the next load or
        // search.
        return currentMediaItems;
    }

    @Override
    public List<MediaMetadataCompat> getCurrentMediaList() {
        return currentMetadataList;
    }

    @Override
    public MediaMetadataCompat getLatestPlayedItem() {
        // Delegates to the recent-data fetcher, which holds the recently played data.
        return recentDataFetcher.getRecentPlayedItem();
    }

    @Override
    public void getMediaInfoForUri(Uri trackUri, PlaybackService.UriMediaResultListener resultListener) {
        // Only one URI lookup can be pending at a time; a second call replaces the listener before
        // the first result arrives.
        this.uriResultListener = resultListener;
        TracksData.INSTANCE.fetchTrackInfo(musicLoader, trackUri);
    }

    @Override
    public MediaBrowserCompat.MediaItem getMediaItemForSearchedMediaId(String searchedMediaId) {
        for (MediaBrowserCompat.MediaItem mediaItem : currentMediaItems) {
            if (searchedMediaId.equals(mediaItem.getMediaId())) {
                return mediaItem;
            }
        }
        return null;
    }

    @Override
    public List<MediaBrowserCompat.MediaItem> getMediaItems(String mediaId) {
        String categoryForCurrentItem = MediaIdHelper.splitMediaId(mediaId)[0];
        switch (categoryForCurrentItem) {
            case "_PLAYLIST_":
                // A playlist id carrying a track id means a playlist's tracks were loaded into the
                // current lists by onPlaylistTracksFetched. Otherwise the caller wants the list of
                // playlists.
                return MediaIdHelper.containsTrackId(mediaId) ? currentMediaItems : playlistMediaItems;
            case "_SOUND_MACHINE_":
                // This returns null until sound-machine tracks have been fetched.
                return soundMachineMediaItems;
            case "_RECENTS_ADDED_":
                return recentDataFetcher.getRecentAddedMediaItems();
            case "_RECENTS_PLAYED_":
                return recentDataFetcher.getRecentPlayedMediaItems();
            default:
                return currentMediaItems;
        }
    }

    @Override
    public List<MediaMetadataCompat> getMediaListForMediaId(String mediaId) {
        String categoryForCurrentItem = MediaIdHelper.splitMediaId(mediaId)[0];
        switch (categoryForCurrentItem) {
            case "_PLAYLIST_":
                return MediaIdHelper.containsTrackId(mediaId) ? currentMetadataList : playlistMetadata;
            case "_SOUND_MACHINE_":
                return soundMachineMetadata;
            case "_RECENTS_PLAYED_":
                return recentDataFetcher.getRecentlyPlayedList();
            case "_RECENTS_ADDED_":
                return recentDataFetcher.getRecentlyAddedList();
            default:
                return currentMetadataList;
        }
    }

    @Override
    public MediaMetadataCompat getMetadataForMediaId(String currentMediaId) {
        for (MediaMetadataCompat mediaMetadataCompat : currentMetadataList) {
            if (currentMediaId.equals(mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                return mediaMetadataCompat;
            }
        }
        return null;
    }

    @Override
    public MediaMetadataCompat getMusicMetaData(String currentMediaId) {
        // Calling getDescription() builds a description from the metadata on each iteration, so
        // this scan costs more per entry than getMetadataForMediaId.
        for (MediaMetadataCompat mediaMetadataCompat : currentMetadataList) {
            if (currentMediaId.equals(mediaMetadataCompat.getDescription().getMediaId())) {
                return mediaMetadataCompat;
            }
        }
        return null;
    }

    @Override
    public List<MediaBrowserCompat.MediaItem> getSmMediaItems() {
        return soundMachineMediaItems;
    }

    @Override
    public List<MediaMetadataCompat> getSmMediaList() {
        return soundMachineMetadata;
    }

    @Override
    public void onBulkInsertComplete(int token, Object cookie, int result) {
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
    }

    @Override
    public void onExternalSearchRequest(String query, SearchQueryListener listener) {
        currentMetadataList = new ArrayList<>();
        currentMediaItems = new ArrayList<>();
        searchResultRetriever.onExternalSearchRequest(query, listener);
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
    }

    @Override
    public void onPlaylistTracksFetched(@NotNull String playlistMediaId, @NotNull List<MediaMetadataCompat> tracksMetaData, @NotNull String categoryId) {
        this.currentMetadataList = tracksMetaData;
        currentMediaItems = TracksMetadataHelper.getQueueTracksData(tracksMetaData);

        if (playlistListener != null) {
            playlistListener.onPlaylistDataLoaded(currentMediaItems, categoryId);
        }
    }

    @Override
    public void onPlaylistsFetched(@NotNull List<MediaMetadataCompat> playlistMetaData, @NotNull List<AudioInfo> tracksInfo) {
        playlistMetadata = playlistMetaData;
        playlistMediaItems = PlaylistDataHelper.getMediaItems(playlistMetaData, tracksInfo);

        if (playlistListener != null) {
            playlistListener.onPlaylistDataLoaded(playlistMediaItems, "_PLAYLIST_");
        }
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (searchResultRetriever.isSearch()) {
            searchResultRetriever.onSearchResults(token, cookie, cursor);
            return;
        }

        // Once a queue fetch was requested, these queries are handed to the category fetcher
        if (queueFetchPending && (token == TOKEN_ARTIST_DETAIL ||
                token == TOKEN_PLAYLIST_DETAIL ||
                token == TOKEN_COMPOSER_DETAIL ||
                token == TOKEN_GENRE_ALBUM ||
                token == TOKEN_ALBUM_DETAIL ||
                token == TOKEN_FOLDER_DETAIL ||
                token == TOKEN_ARTIST_ALBUM)) {

            categoryDataFetcher.onQueueFetched(token, cookie, cursor);
            return;
        }

        // Without a cookie, the category id that tags the result is unknown, so the cursor is
        // dropped.
        if (cursor == null || cookie == null) {
            return;
        }
        // Recent queries tag their cursor with a RecentInfo object, and the others tag it with a
        // value whose string form is the media id. Example: cookie "_ALBUM_" gives categoryId
        // "_ALBUM_".
        String categoryId = cookie instanceof RecentInfo ? ((RecentInfo) cookie).getMediaId() : cookie.toString();
        RecentDataFetcher recentDataFetcher = this.recentDataFetcher;

        switch (token) {
            case TOKEN_ALBUM:
                // Album metadata is built with the recently added album list, so that list must be
                // loaded before album results arrive for it to count.
                currentMetadataList = AlbumDataHelper.getAlbumMetaDataRecent(cursor,
                        recentDataFetcher.getRecentAddedAlbumList());

                currentMediaItems = AlbumDataHelper.getMediaItemsRecent(currentMetadataList);

                sortData(SortHelper.getSortMode(MediaCategory.ALBUM), MediaCategory.ALBUM);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_RECENT_PLAYED_ALBUM:
            case TOKEN_RECENT_ADDED_ALBUM:
                // Recent album cursors are passed to the recent fetcher, which keeps its own
                // lists; the current lists stay untouched, and the cursor is still closed below.
                this.recentDataFetcher.onQueryComplete(token, cookie, cursor);
                break;

            case TOKEN_ALBUM_DETAIL:
                currentMetadataList = TracksMetadataHelper.getTracksMetadata(cursor, false, categoryId);
                // Album tracks are ordered by track number before the items are built, so both
                // lists share that order. No user sort mode is applied here.
                AlbumSortHelper.sortAlbumTracksMetaByTrackNum(currentMetadataList);
                currentMediaItems = TracksMetadataHelper.getQueueTracksData(currentMetadataList);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;
            case TOKEN_ARTIST:
                currentMetadataList = ArtistDataHelper.getArtistsMetaData(cursor);

                // Artists are sorted by name before the items are built, so the items inherit the
                // order and no sortData call is needed.
                ArtistSortHelper.sortArtistsByName(currentMetadataList);
                currentMediaItems = ArtistDataHelper.getMediaItems(currentMetadataList);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_ARTIST_DETAIL:
                currentMetadataList = TracksMetadataHelper.getTracksMetadata(cursor, false, categoryId);
                currentMediaItems = TracksMetadataHelper.getQueueTracksData(currentMetadataList);

                // The items were built before sorting, so sortData must reorder both lists; it
                // keeps them aligned by applying the same mode to each.
                sortData(SortHelper.getSortMode(MediaCategory.TRACK), MediaCategory.TRACK);
                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_ARTIST_ALBUM:
                currentMetadataList = ArtistDataHelper.getArtistsAlbumMetaData(cursor, categoryId);
                currentMediaItems = ArtistDataHelper.getMediaItemsArtistAlbum(currentMetadataList);

                sortData(SortHelper.getSortMode(MediaCategory.ARTIST_ALBUM), MediaCategory.ARTIST_ALBUM);
                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_GENRE:
                currentMetadataList = GenreDataHelper.getGenreMetaData(cursor);
                currentMediaItems = GenreDataHelper.getMediaItems(currentMetadataList);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_GENRE_ALBUM:
                currentMetadataList = GenreDataHelper.getGenreAlbumMetaData(cursor);
                currentMediaItems = GenreDataHelper.getMediaItemsGenreAlbum(currentMetadataList);

                // Items get a baseline name order first. If the saved mode matches no
                // ARTIST_ALBUM, COMPOSER_ALBUM or GENRE_ALBUM branch in sortData, only this name
                // order on the items remains, and the metadata keeps cursor order.
                ComposerAlbumsSortHelper.sortAlbumsByName(currentMediaItems);
                sortData(SortHelper.getSortMode(MediaCategory.GENRE_ALBUM), MediaCategory.GENRE_ALBUM);
                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_COMPOSER:
                currentMetadataList = ComposerDataHelper.getComposerMetaData(cursor);
                currentMediaItems = ComposerDataHelper.getMediaItems(currentMetadataList);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_COMPOSER_ALBUM:
                currentMetadataList = ComposerDataHelper.getComposerAlbumMetaData(cursor);
                currentMediaItems = ComposerDataHelper.getMediaItemsComposerAlbum(currentMetadataList);

                ComposerAlbumsSortHelper.sortAlbumsByName(currentMediaItems);
                sortData(SortHelper.getSortMode(MediaCategory.COMPOSER_ALBUM), MediaCategory.COMPOSER_ALBUM);
                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_TRACKS:
                currentMetadataList = TracksMetadataHelper.getTracksMetadata(cursor, false, categoryId);
                currentMediaItems = TracksMetadataHelper.getQueueTracksData(currentMetadataList);

                sortData(SortHelper.getSortMode(MediaCategory.TRACK), MediaCategory.TRACK);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_RECENT_PLAYED:
            case TOKEN_RECENT_ADDED:
                this.recentDataFetcher.onQueryComplete(token, cookie, cursor);
                break;

            case TOKEN_PLAYLIST_DETAIL:
                // Passing true here, unlike the other track loads, marks these tracks as coming
                // from a playlist cursor.
                currentMetadataList = TracksMetadataHelper.getTracksMetadata(cursor, true, categoryId);
                currentMediaItems = TracksMetadataHelper.getQueueTracksData(currentMetadataList);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_FOLDER:
                currentMetadataList = FolderDataHelper.getFolderMetaData(cursor);
                currentMediaItems = FolderDataHelper.getMediaItems(currentMetadataList);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_FOLDER_DETAIL:
                // Folder tracks take the folder category id, and their queue items come from the
                // shared track helper, the same as other track lists.
                currentMetadataList = FolderDataHelper.getFolderTracksMetaData(cursor, categoryId);
                currentMediaItems = TracksMetadataHelper.getQueueTracksData(currentMetadataList);
                sortData(SortHelper.getSortMode(MediaCategory.TRACK), MediaCategory.TRACK);

                notifyDataLoaded(currentMediaItems, categoryId);
                break;

            case TOKEN_TRACK_INFO:
                // The URI lookup also replaces the current lists, so the resolved track is what
                // getMetadataForMediaId and getMediaItems see next.
                currentMetadataList = TracksMetadataHelper.getTracksMetadata(cursor, false, categoryId);
                currentMediaItems = TracksMetadataHelper.getQueueTracksData(currentMetadataList);
                List<MediaBrowserCompat.MediaItem> trackItems = currentMediaItems;

                // Report whether the requested uri resolved to any track
                if (uriResultListener != null) {
                    if (trackItems.size() > 0) {
                        uriResultListener.onDataLoaded();
                    } else {
                        uriResultListener.onDataError();
                    }
                }

                break;
        }
        // Reached by every switch case, including recent delegations and unknown tokens, so the
        // cursor is closed after its data has been copied into lists.
        cursor.close();
    }

    @Override
    public void onSMTracksFetched(@NotNull MediaManager.SoundMachineListener listener, @NotNull List<MediaMetadataCompat> soundMachineTracks) {
        this.soundMachineMetadata = soundMachineTracks;
        soundMachineMediaItems = TracksMetadataHelper.getQueueTracksData(soundMachineTracks);

        listener.onSoundMachineDataLoaded(soundMachineMediaItems, "_SOUND_MACHINE_");
    }

    @Override
    public void onUpdateComplete(int token, Object cookie, int result) {
    }

    @Override
    public void searchByAlbum(String searchAlbumId, SearchQueryListener listener) {
        currentMetadataList = new ArrayList<>();
        currentMediaItems = new ArrayList<>();
        searchResultRetriever.searchByAlbum(searchAlbumId, listener);
    }

    @Override
    public void searchByArtist(String artistName, SearchQueryListener listener) {
        currentMetadataList = new ArrayList<>();
        currentMediaItems = new ArrayList<>();
        searchResultRetriever.searchByArtist(artistName, listener);
    }

    @Override
    public void searchByTrack(String searchTrackId, SearchQueryListener listener) {
        currentMetadataList = new ArrayList<>();
        currentMediaItems = new ArrayList<>();
        searchResultRetriever.searchByTrack(searchTrackId, listener);
    }

    @Override
    public void searchMedia(String query, SearchResultListener listener) {
        currentMetadataList = new ArrayList<>();
        currentMediaItems = new ArrayList<>();
        searchResultRetriever.searchMedia(query, listener);
    }

    @Override
    public void sortData(int sortType, MediaCategory mediaCategory) {
        switch (mediaCategory) {
            case TRACK:
                switch (sortType) {
                    // -1 is grouped with 0, so a missing saved mode falls back to name order.
                    case -1:
                    case 0:
                        TrackSortHelper.sortTracksByName(currentMediaItems);
                        TrackSortHelper.sortTracksMetaByName(currentMetadataList);
                        break;

                    case 2:
                        TrackSortHelper.sortTracksByArtist(currentMediaItems);
                        TrackSortHelper.sortTracksMetaByArtist(currentMetadataList);
                        break;

                    case 1:
                        TrackSortHelper.sortTracksByDateAdded(currentMediaItems);
                        TrackSortHelper.sortTracksMetaByDateAdded(currentMetadataList);
                        break;
                }
                break;

            case ALBUM:
                switch (sortType) {
                    case -1:
                    case 0:
                        AlbumSortHelper.sortAlbumsByName(currentMediaItems);
                        AlbumSortHelper.sortAlbumsMetaByName(currentMetadataList);
                        break;

                    case 1:
                        AlbumSortHelper.sortAlbumsByYear(currentMediaItems);
                        AlbumSortHelper.sortAlbumsMetaByYear(currentMetadataList);
                        break;

                    case 2:
                        AlbumSortHelper.sortAlbumsByArtist(currentMediaItems);
                        AlbumSortHelper.sortAlbumsMetaByArtist(currentMetadataList);
                        break;

                    case 4:
                        AlbumSortHelper.sortAlbumsByDateAdded(currentMediaItems);
                        AlbumSortHelper.sortAlbumsMetaByDateAdded(currentMetadataList);
                        break;
                }
                break;

            case PLAYLIST:

                // Playlist sorting works on the playlist lists, not the current lists. Here -1 and
                // 0 sort by name, 1 by date added and 3 by date updated.
                switch (sortType) {
                    case -1:
                    case 0:
                        PlaylistSortHelper.sortPlaylistsByName(playlistMediaItems);
                        PlaylistSortHelper.sortPlaylistMetaByName(playlistMetadata);
                        break;

                    case 1:
                        PlaylistSortHelper.sortPlaylistsByDateAdded(playlistMediaItems);
                        PlaylistSortHelper.sortPlaylistMetaByDate(playlistMetadata);
                        break;

                    case 3:
                        PlaylistSortHelper.setSortPlaylistsByDateUpdated(playlistMediaItems);
                        PlaylistSortHelper.setSortPlaylistMetaByDateUpdated(playlistMetadata);
                        break;
                }
                break;

            case ARTIST_ALBUM:
            case COMPOSER_ALBUM:
            case GENRE_ALBUM:

                // The three album groupings share one rule set: -1 and 0 sort by name, 1 by year,
                // and any other code keeps the current order.
                switch (sortType) {
                    case -1:
                    case 0:
                        ArtistAlbumsSortHelper.sortAlbumsByName(currentMediaItems);
                        ArtistAlbumsSortHelper.sortAlbumsMetaByName(currentMetadataList);
                        break;

                    case 1:
                        ArtistAlbumsSortHelper.sortArtistAlbumsByYear(currentMediaItems);
                        ArtistAlbumsSortHelper.sortAlbumsMetaByYear(currentMetadataList);
                        break;

                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Sends results to the last fetchMedia listener. When no listener has been set yet, the cached
     * lists are still updated but nobody is told.
     */
    public final void notifyDataLoaded(List<MediaBrowserCompat.MediaItem> mediaItems, String mediaId) {
        if (listener != null) listener.onDataLoaded(mediaItems, mediaId);
    }
}
