/*
 * A step field drives a small state machine. searchMedia starts at STEP_TRACKS, and
 * onSearchResults parses each loader result by the current step, passes it to the callback, adds
 * it to foundItems and starts the next query. The chain ends when the playlist fetcher answers
 * through onPlaylistSearchResultsFetched. The focused searches run a single MediaStore query in
 * STEP_FOCUSED and answer their own listener. Results carry no query of their own, so step and
 * query are the shared state that ties each answer to its request, and starting another search
 * resets them.
 */
package com.galrera.listening.musiclibrary.model.data;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.helper.QueryHelper;
import com.galrera.listening.musiclibrary.model.MediaManager;
import com.galrera.listening.musiclibrary.model.data.album.AlbumDataHelper;
import com.galrera.listening.musiclibrary.model.data.search.SearchTrack;
import com.galrera.listening.musiclibrary.model.data.tracks.TracksMetadataHelper;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcher;
import com.galrera.listening.musiclibrary.types.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs searches on the shared loader. While one runs, the media manager hands it every query
 * result (isSearch). The in-app search looks through tracks, albums, artists and then playlists,
 * one query after another, and reports all items grouped by category; the searches of other apps
 * (voice search) look for tracks only.
 */
public class SearchResultRetriever implements PlaylistFetcher.PlaylistSearchListener {

    public interface SearchResultCallback {
        /** Adds found entries to the manager's current lists, so they can be played from there. */
        void addSearchMetaData(List<MediaMetadataCompat> metadataList, List<MediaItem> mediaItems);

        void onSearchResultRetrieved(List<MediaMetadataCompat> metadataList);
    }

    /**
     * The search order is tracks, albums, artists, playlists; STEP_FOCUSED is the separate
     * single-query path, and STEP_NONE means idle.
     */
    private static final int STEP_NONE = 0;
    private static final int STEP_TRACKS = 1;
    private static final int STEP_ALBUMS = 2;
    private static final int STEP_ARTISTS = 3;
    private static final int STEP_PLAYLISTS = 4;
    private static final int STEP_FOCUSED = 5;

    /**
     * Loader token of the focused track queries; onSearchResults goes by step, not by token.
     */
    private static final int TOKEN_SEARCH_TRACKS = 6;

    private final MusicLoader musicLoader;
    private final PlaylistFetcher playlistFetcher;
    private SearchResultCallback callback;

    private int step = STEP_NONE;
    private String query;
    private MediaManager.SearchResultListener searchResultListener;
    private MediaManager.SearchQueryListener searchQueryListener;
    /**
     * Items gathered across the steps of searchMedia, cleared at each start and handed out as a
     * copy at the end.
     */
    private final List<MediaItem> foundItems = new ArrayList<>();

    public SearchResultRetriever(MusicLoader musicLoader, PlaylistFetcher playlistFetcher) {
        this.musicLoader = musicLoader;
        this.playlistFetcher = playlistFetcher;
    }

    public void setSearchResultCallback(SearchResultCallback callback) {
        this.callback = callback;
    }

    /** True while a loader query of a search is running. */
    public boolean isSearch() {
        // The playlist step is answered by the playlist fetcher, not the loader, so it does not
        // count.
        return step != STEP_NONE && step != STEP_PLAYLISTS;
    }

    public void searchMedia(String query, MediaManager.SearchResultListener listener) {
        this.query = query;
        this.searchResultListener = listener;
        foundItems.clear();
        step = STEP_TRACKS;
        SearchTrack.INSTANCE.searchTracks(musicLoader, query);
    }

    /** Tracks whose title, artist or album contains the query. */
    public void onExternalSearchRequest(String query, MediaManager.SearchQueryListener listener) {
        // Each term is wrapped as %query% so a match anywhere counts: the query love matches the
        // title Lovely Day, because SQLite LIKE ignores ASCII case.
        String like = "%" + query + "%";
        searchTracksWhere(query, listener,
                MediaStore.Audio.Media.TITLE + " LIKE ? OR " + MediaStore.Audio.Media.ARTIST + " LIKE ? OR "
                        + MediaStore.Audio.Media.ALBUM + " LIKE ?",
                new String[]{like, like, like}, MediaStore.Audio.Media.TITLE);
    }

    public void searchByTrack(String title, MediaManager.SearchQueryListener listener) {
        searchTracksWhere(title, listener, MediaStore.Audio.Media.TITLE + " LIKE ?",
                new String[]{"%" + title + "%"}, MediaStore.Audio.Media.TITLE);
    }

    public void searchByAlbum(String album, MediaManager.SearchQueryListener listener) {
        // Ordered by track number, so an album's tracks come back in play order.
        searchTracksWhere(album, listener, MediaStore.Audio.Media.ALBUM + " LIKE ?",
                new String[]{"%" + album + "%"}, MediaStore.Audio.Media.TRACK);
    }

    public void searchByArtist(String artist, MediaManager.SearchQueryListener listener) {
        // Ordered by album, then track, which groups an artist's songs album by album.
        searchTracksWhere(artist, listener, MediaStore.Audio.Media.ARTIST + " LIKE ?",
                new String[]{"%" + artist + "%"}, MediaStore.Audio.Media.ALBUM + ", " + MediaStore.Audio.Media.TRACK);
    }

    private void searchTracksWhere(String query, MediaManager.SearchQueryListener listener,
                                   String where, String[] args, String orderBy) {
        this.query = query;
        this.searchQueryListener = listener;
        step = STEP_FOCUSED;
        // The where clause is wrapped in parentheses because AND binds tighter than OR: without
        // them, A AND title LIKE ? OR artist LIKE ? would let artist matches bypass the music-file
        // filter A.
        musicLoader.startQuery(TOKEN_SEARCH_TRACKS, MediaIdHelper.MEDIA_ID_TRACKS,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                QueryHelper.INSTANCE.getMusicFileMediaStoreQuery() + " AND (" + where + ")", args, orderBy);
    }

    /** Takes the result of the running step's query and starts the next step. */
    public void onSearchResults(int token, Object cookie, Cursor cursor) {
        List<MediaMetadataCompat> metadata = new ArrayList<>();
        List<MediaItem> items = new ArrayList<>();
        // A null cursor leaves both lists empty, and the chain still advances, so one failed query
        // doesn't stall the search.
        if (cursor != null) {
            switch (step) {
                case STEP_TRACKS:
                case STEP_FOCUSED:
                    metadata = TracksMetadataHelper.getTracksMetadata(cursor, false, MediaIdHelper.MEDIA_ID_TRACKS);
                    items = TracksMetadataHelper.getQueueTracksData(metadata);
                    break;
                case STEP_ALBUMS:
                    metadata = AlbumDataHelper.getAlbumMetaData(cursor);
                    items = AlbumDataHelper.getMediaItems(metadata);
                    break;
                case STEP_ARTISTS:
                    metadata = ArtistDataHelper.getArtistsMetaData(cursor);
                    items = ArtistDataHelper.getMediaItems(metadata);
                    break;
                default:
                    break;
            }
            // This method owns the cursor it receives, so it closes it here, after parsing.
            cursor.close();
        }
        if (callback != null) {
            // Runs for every result, even an empty one, before the step advances.
            callback.addSearchMetaData(metadata, items);
        }

        switch (step) {
            case STEP_TRACKS:
                foundItems.addAll(items);
                step = STEP_ALBUMS;
                AlbumDataHelper.searchAlbumByName(musicLoader, query);
                break;
            case STEP_ALBUMS:
                foundItems.addAll(items);
                step = STEP_ARTISTS;
                ArtistDataHelper.searchArtistsByName(musicLoader, query);
                break;
            case STEP_ARTISTS:
                foundItems.addAll(items);
                step = STEP_PLAYLISTS;
                // Passes this as the listener; the answer comes back through
                // onPlaylistSearchResultsFetched, not this method.
                playlistFetcher.searchPlaylist(query, this);
                break;
            case STEP_FOCUSED:
                // Focused results reach only the query listener, as metadata; foundItems is
                // untouched.
                step = STEP_NONE;
                if (searchQueryListener != null) {
                    searchQueryListener.onSearchResultRetrieved(query, metadata);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlaylistSearchResultsFetched(List<MediaMetadataCompat> mediaList, List<AudioInfo> audioList) {
        // Ignores a playlist answer when no searchMedia chain is waiting for one, such as after a
        // focused search has replaced it.
        if (step != STEP_PLAYLISTS) {
            return;
        }
        step = STEP_NONE;
        foundItems.addAll(PlaylistDataHelper.getMediaItems(mediaList, audioList));
        // Sorted once, after all four categories are in.
        SortHelper.sortSearchedFiles(foundItems);
        if (searchResultListener != null) {
            // A copy, so the next searchMedia clearing foundItems doesn't empty the list the
            // listener holds.
            searchResultListener.onDataLoaded(new ArrayList<>(foundItems), query);
        }
    }
}
