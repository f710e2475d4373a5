/*
 * Runs media-store and app-database work through an async MusicLoader and a PlaylistCRUDImpl, then
 * turns their completion callbacks into calls on four listeners. Public methods start a query,
 * delete or insert tagged with an integer token and sometimes a cookie, and the callbacks branch
 * on that token to read the cursor or start the next step. Deleting an album or an artist is a
 * chain. First the matching file rows are queried and the files are removed from disk. Then either
 * the content URIs are handed to the delete listener, or a media-store delete is started whose
 * completion reports the count. Playlist requests go to the CRUD object, and its Listener
 * callbacks are relayed to the playlist listener.
 */
package com.galrera.listening.musiclibrary.model;

import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.SearchRecentSuggestions;

import androidx.annotation.NonNull;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.helper.SdkHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.data.MusicLoader;
import com.galrera.listening.musiclibrary.model.database.DatabaseContract;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistCRUD;
import com.galrera.listening.musiclibrary.model.playlist.PlaylistCRUDImpl;
import com.galrera.listening.musiclibrary.types.AudioInfo;
import com.galrera.listening.musiclibrary.types.RecentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaLoader implements MusicLoader.AsyncQueryListener, ProviderOperations.RecentOperations, ProviderOperations.PlaylistOperations, PlaylistCRUD.Listener {

    /**
     * Every token handled in the callbacks below is started through this loader, which reports
     * back to this object.
     */
    public final MusicLoader musicLoader;

    /**
     * The delete completions call this listener without a null check, so it must be set before any
     * delete or clear is started.
     */
    public DeleteListener deleteListener;

    /**
     * The token 11 result calls this directly, so it must be set before getRecentSearches is
     * called.
     */
    public RecentSearchListener recentSearchListener;

    /**
     * Receives the token 26 and 27 results and the relayed CRUD callbacks, none of which check it
     * for null.
     */
    public PlaylistOperationListener playlistOpsListener;

    /**
     * The token 19 and 20 results are dropped while this is null, but onPlaylistCountFetched calls
     * it without a check.
     */
    public LibraryInfoListener libraryInfoListener;

    public final PlaylistCRUDImpl playlistCrud;

    /**
     * Registers itself with both collaborators so that their completions arrive here. It needs the
     * application context to be available at construction time.
     */
    public MediaLoader() {
        musicLoader = new MusicLoader(ListeningApplication.getAppContext().getContentResolver());
        musicLoader.setQueryListener(this);
        playlistCrud = new PlaylistCRUDImpl(ListeningApplication.getAppContext());
        playlistCrud.setListener(this);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setRecentSearchListener(RecentSearchListener recentSearchListener) {
        this.recentSearchListener = recentSearchListener;
    }

    public void setPlaylistOpsListener(PlaylistOperationListener playlistOpsListener) {
        this.playlistOpsListener = playlistOpsListener;
    }

    public void setLibraryInfoListener(LibraryInfoListener libraryInfoListener) {
        this.libraryInfoListener = libraryInfoListener;
    }

    @Override
    public void onBulkInsertComplete(int token, Object cookie, int insertedCount) {
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // Token 17 is the file-row query started by deleteAlbum and deleteArtist. Its cookie is
        // the media id they were given.
        if (token == 17) {
            // The two lists grow in step, one path and one content URI per row, so a row's file
            // and its URI share an index.
            ArrayList<String> deletedFilePaths = new ArrayList<>();
            ArrayList<Object> filesToDelete = new ArrayList<>();
            if (cursor.moveToFirst()) {
                int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                do {
                    String filePath = cursor.getString(pathColumn);
                    long fileId = cursor.getLong(idColumn);
                    deletedFilePaths.add(filePath);
                    filesToDelete.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, fileId));
                } while (cursor.moveToNext());
            }

            // The numeric album or artist id is the second element that splitMediaId returns for
            // the cookie. Long.parseLong throws if that element is not a number.
            long id = Long.parseLong(MediaIdHelper.splitMediaId((String) cookie)[1]);

            // Files are removed from disk before any media store rows. Before Android 11, a failed
            // file delete is reported and the media store rows are left in place.
            boolean deleteFailed = false;
            for (String filePath : deletedFilePaths) {
                if (!new File(filePath).delete())
                    deleteFailed = true;
            }

            if (deleteFailed && !SdkHelper.isAtleastAndroid11()) {
                deleteListener.onDeleteFailed();
            } else if (((String) cookie).startsWith("_ALBUM_")) {
                // On Android 11 and later, the content URIs go to the listener to request
                // deletion. Earlier versions delete the rows directly with token 18, passing the
                // album id as the cookie so that onDeleteComplete can clear that album's recent
                // activity.
                if (SdkHelper.isAtleastAndroid11())
                    deleteListener.createDeleteRequest(filesToDelete);
                else
                    musicLoader.startDelete(18,
                            id,
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Audio.AudioColumns.ALBUM_ID + " =?",
                            new String[]{String.valueOf(id)});
            } else if (((String) cookie).startsWith("_ARTIST_")) {
                // For artists, the row delete uses token 16 with no cookie, and its completion
                // only reports the count.
                if (SdkHelper.isAtleastAndroid11())
                    deleteListener.createDeleteRequest(filesToDelete);
                else
                    musicLoader.startDelete(16,
                            null,
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Audio.AudioColumns.ARTIST_ID + " =?",
                            new String[]{String.valueOf(id)});
            }

        } else if (token == 22) {
            // Token 22 tries every file in the cursor and counts the ones removed. For example,
            // with 3 rows of which 2 delete, the count is 2. All rows with IS_MUSIC = 1 are then
            // removed under token 23. If no file is removed, no rows are touched.
            int deleteCount = 0;
            if (cursor.moveToFirst()) {
                int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                do {
                    String filePath = cursor.getString(pathColumn);
                    if (new File(filePath).delete())
                        deleteCount++;
                } while (cursor.moveToNext());
            }

            if (deleteCount > 0) {
                musicLoader.startDelete(23,
                        null,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.AudioColumns.IS_MUSIC + " =1",
                        null);
            }
        } else if (token == 11) {
            // A null cursor returns early, so the listener gets no call at all rather than an
            // empty list.
            if (cursor == null)
                return;
            List<String> values = new ArrayList<>();
            if (cursor.moveToFirst()) {
                int suggestionColumn = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
                do {
                    String query = cursor.getString(suggestionColumn);
                    values.add(query);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The listener gets the first suggestion text of each row, in cursor order.
            recentSearchListener.onRecentSearchListFetched(values);
        } else if (token == 27) {
            ArrayList<String> playlistNames = new ArrayList<>();
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex(MediaStore.Audio.PlaylistsColumns.NAME);
                do {
                    String playlistName = cursor.getString(nameColumn);
                    playlistNames.add(playlistName);
                } while (cursor.moveToNext());
            }
            // Names are delivered in cursor order and may be empty when the query returns no rows.
            playlistOpsListener.onPlaylistNamesFetched(playlistNames);
        } else if (token == 26) {
            // The cookie is the playlist id that fetchPlaylistTrackIds boxed, and it is passed
            // back with the member audio ids.
            long id = (long) cookie;
            ArrayList<Long> trackIds = new ArrayList<>();
            if (cursor.moveToFirst()) {
                int trackColumn = cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID);
                do {
                    long playlistId = cursor.getLong(trackColumn);
                    trackIds.add(playlistId);
                } while (cursor.moveToNext());
            }
            playlistOpsListener.onPlaylistTracksFetched(id, trackIds);
        } else if (token == 20) {
            AudioInfo audioInfo;
            // Token 20 counts album rows. For example, 12 rows give an AudioInfo of type 2 with
            // count 12. A null cursor reports count 0 of the same type.
            if (libraryInfoListener != null) {
                if (cursor == null) {
                    audioInfo = new AudioInfo.AudioInfoBuilder().setType(2).setCount(0).createMediaInfo();
                    libraryInfoListener.onLibraryInfoFetched(2, audioInfo);
                    return;
                }
                int count = cursor.getCount();
                cursor.close();
                audioInfo = new AudioInfo.AudioInfoBuilder().setType(2).setCount(count).createMediaInfo();
                libraryInfoListener.onLibraryInfoFetched(2, audioInfo);
            }
        } else if (token == 19) {
            if (libraryInfoListener != null) {
                AudioInfo audioInfo;
                if (cursor == null) {
                    // A null cursor yields zero tracks, zero artists and zero bytes.
                    audioInfo = new AudioInfo.AudioInfoBuilder().setType(0).setCount(0).setArtistCount(0).setSize(0L).createMediaInfo();
                    libraryInfoListener.onLibraryInfoFetched(0, audioInfo);
                    return;
                }
                int sizeColumn = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
                long totalSize = 0;
                long trackSize;
                long artistId;
                List<Long> artistList = new ArrayList<>();
                int count = cursor.getCount();

                // The cursor starts before its first row, so moveToNext lands on row one. For
                // example, rows with sizes 100, 200 and 50 and artist ids 4, 4 and 7 give count 3,
                // totalSize 350 and artistCount 2, since each artist id is added to the list only
                // once.
                if (cursor.moveToNext()) {
                    do {
                        trackSize = cursor.getLong(sizeColumn);
                        artistId = cursor.getLong(artistColumn);
                        totalSize += trackSize;
                        if (!artistList.contains(artistId)) {
                            artistList.add(artistId);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                int artistCount = artistList.size();
                audioInfo = new AudioInfo.AudioInfoBuilder().setType(0).setCount(count).setArtistCount(artistCount).setSize(totalSize).createMediaInfo();
                libraryInfoListener.onLibraryInfoFetched(0, audioInfo);
            }
        }

        // Closes the cursor for the branches above that do not close it themselves.
        if (cursor != null) cursor.close();
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
        // Token 16 comes from deleteTrack and the artist row delete, and only the removed-row
        // count is reported.
        if (token == 16) {
            deleteListener.onDeleted(result);
        } else if (token == 18) {
            // Recent-activity cleanup runs only when album rows were removed. It deletes rows with
            // type = 2 under the album id's path, and its token 5 completion is not handled here.
            if (result > 0) {
                long albumId = (Long) cookie;
                Uri deleteUri = DatabaseContract.RecentActivityColumns.CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(albumId)).build();
                musicLoader.startDelete(5, null,
                        deleteUri,
                        "type = 2",
                        null);
            }
            // The count is reported whether or not the cleanup was started.
            deleteListener.onDeleted(result);
        } else if (token == 25) {
            // Token 25 is the completion of clearRecentlyPlayed.
            deleteListener.onDeleted(result);
        }
    }

    @Override
    public void onUpdateComplete(int token, Object cookie, int result) {

    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {

    }

    public void getRecentSearches(String authority) {
        // The query runs against the suggestion path of the given authority with a single empty
        // selection argument, and it completes as token 11.
        Uri uri = Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        musicLoader.startQuery(11, null, uri, null, null, new String[]{""}, null);
    }

    public void deleteAlbum(String mediaId) {
        // The media id is passed as the cookie so that token 17 can choose the album branch by its
        // prefix.
        musicLoader.startQuery(17, mediaId,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.MediaColumns._ID}
                , MediaStore.Audio.AudioColumns.ALBUM_ID + " =?",
                new String[]{String.valueOf(Long.parseLong(MediaIdHelper.splitMediaId(mediaId)[1]))}
                , null);
    }

    public void deleteArtist(String mediaId) {
        // This is the same query as deleteAlbum but filtered by artist id, and the cookie prefix
        // selects the artist branch.
        musicLoader.startQuery(17, mediaId,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.MediaColumns._ID}
                , MediaStore.Audio.AudioColumns.ARTIST_ID + " =?",
                new String[]{String.valueOf(Long.parseLong(MediaIdHelper.splitMediaId(mediaId)[1]))}
                , null);
    }

    public void deleteTrack(String filePath, long id) {
        // delete from the directory as well as from the database
        File file = new File(filePath);
        // A file that is already missing counts as a failure, so its media-store row is left in
        // place and onDeleted is not called.
        if (!file.exists() || !file.delete()) {
            deleteListener.onDeleteFailed();
            return;
        }
        musicLoader.startDelete(16, null,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media._ID + " =?",
                new String[]{String.valueOf(id)});
    }

    public void fetchAudioLibraryAlbums() {
        // Only _ID is projected, because the token 20 handler uses only the row count.
        musicLoader.startQuery(20, null,
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID},
                null, null, null
        );
    }

    public void fetchAudioLibraryInfo() {
        // Only rows with IS_MUSIC = 1 are counted, ordered by artist id, and the results arrive as
        // token 19.
        musicLoader.startQuery(19, null,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID},
                MediaStore.Audio.Media.IS_MUSIC + "=1", null,
                MediaStore.Audio.Media.ARTIST_ID
        );
    }

    public void fetchAudioLibraryPlaylists() {
        // The count arrives later in onPlaylistCountFetched.
        playlistCrud.fetchPlaylistCount();
    }

    @Override
    public void onPlaylistCountFetched(int count) {
        // A playlist count is reported with type 1, alongside 0 for tracks and 2 for albums.
        AudioInfo audioInfo = new AudioInfo.AudioInfoBuilder().setType(1).setCount(count).createMediaInfo();
        libraryInfoListener.onLibraryInfoFetched(1, audioInfo);
    }

    public void clearRecentSearches() {
        // Clears the history kept by the suggestion provider at this authority. It runs at once,
        // and no listener is called.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(ListeningApplication.getAppContext(),
                "com.galrera.listening.SearchSuggestionProvider",
                1);
        suggestions.clearHistory();
    }

    public void clearRecentlyPlayed() {
        // A null selection removes every recent-activity row, and the completion reports the count
        // through deleteListener.onDeleted.
        musicLoader.startDelete(25, null,
                DatabaseContract.RecentActivityColumns.CONTENT_URI,
                null,
                null);
    }

    @Override
    public void insertPlayData(RecentInfo info) {
        ContentValues values = new ContentValues();
        // A missing media source is stored as LOCAL, so the column is never null.
        values.put("media_source", info.getMediaSource() == null ? MediaSource.LOCAL.toString() : info.getMediaSource().toString());
        values.put("type", info.getType());
        values.put("type_id", info.getTypeId());
        // The play time is stamped in milliseconds when the insert is queued, not taken from the
        // info object.
        values.put("date_played", System.currentTimeMillis());
        musicLoader.startInsert(4, null,
                DatabaseContract.RecentActivityColumns.CONTENT_URI,
                values);
    }

    @Override
    public void fetchPlaylistNames() {

    }

    @Override
    public void createPlaylist(String playlistName) {
        playlistCrud.createPlaylist(playlistName);
    }

    @Override
    public void fetchPlaylistTrackIds(long playListId) {
        // Members are read from the playlist on the external volume, with the playlist id as the
        // cookie so that token 26 can return it.
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playListId);
        musicLoader.startQuery(26, playListId,
                uri,
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID},
                null,
                null,
                null);
    }

    @Override
    public void deletePlaylist(long playListId) {
        playlistCrud.deletePlaylist(playListId);
    }

    @Override
    public void onPlaylistDeleted(@NonNull String playlistName) {
        // A fixed count of 1 is reported, and the deleted playlist's name is not passed on.
        playlistOpsListener.onPlaylistDeleted(1);
    }

    @Override
    public void onPlaylistCreated(long playlistId) {
        playlistOpsListener.onPlaylistCreated(playlistId);
    }

    @Override
    public void removeTracksFromPlaylist(long playlistId, String[] trackIds, Long[] playOrder) {
        // The CRUD layer identifies the rows to remove by their play-order values.
        playlistCrud.removeTracksFromPlaylist(playlistId, playOrder);
    }

    @Override
    public void renamePlaylist(long playlistId, String newName) {
        playlistCrud.renamePlaylist(playlistId, newName);
    }

    @Override
    public void addTracksToPlaylist(long playlistId, List<Long> trackIds) {
        playlistCrud.addTracksToPlaylist(playlistId, trackIds);
    }

    @Override
    public void changePlayOrder(long playlistId, int fromPosition, int toPosition) {
        // The positions are forwarded unchanged, and the CRUD layer's onPlayOrderChanged signals
        // completion.
        playlistCrud.changePlayOrderInThePlaylist(playlistId, fromPosition, toPosition);
    }

    // region CRUD operation listeners

    @Override
    public void onPlaylistRenamed(long playlistId, @NonNull String newName) {
        playlistOpsListener.onPlaylistRenamed(playlistId, newName);
    }

    @Override
    public void onTracksAdded(@NonNull String playlistName, @NonNull List<String> trackNames) {
        // Only the number of added track names is passed on, not the playlist name.
        playlistOpsListener.onTracksAddedToPlaylist(trackNames.size());
    }

    @Override
    public void onTracksRemoved() {
        // A fixed count of 1 is reported for each removal callback.
        playlistOpsListener.onPlaylistTracksDeleted(1);
    }

    @Override
    public void onPlayOrderChanged(long playlistId, int fromPosition, int toPosition) {
        playlistOpsListener.onPlaylistPlayOrderChanged();
    }

    //endregion

    public interface DeleteListener {
        /**
         * Receives content URIs built from media-store ids, which on Android 11 and later replace
         * the direct row delete.
         */
        void createDeleteRequest(List<Object> filesToDelete);

        /**
         * Receives the number of media-store or recent-activity rows a delete removed.
         */
        void onDeleted(int deletedCount);

        /**
         * Called when a file could not be removed from disk.
         */
        void onDeleteFailed();
    }

    public interface RecentSearchListener {
        void onRecentSearchListFetched(List<String> recentSearches);
    }

    public interface PlaylistOperationListener {
        void onPlaylistUpdated(int trackCount);

        void onPlaylistDeleted(int playlistCount);

        void onPlaylistNamesFetched(ArrayList<String> playlistNames);

        void onPlaylistRenamed(long playlistId, String newName);

        void onPlaylistTracksFetched(long playlistId, ArrayList<Long> trackIdList);

        void onTracksAddedToPlaylist(int count);

        void onPlaylistPlayOrderChanged();

        void onPlaylistCreated(Long playlistId);

        void onPlaylistTracksDeleted(int i);
    }

    public interface LibraryInfoListener {
        /**
         * The type matches the value set on the AudioInfo: 0 for the track query, 1 for the
         * playlist count and 2 for the album query.
         */
        void onLibraryInfoFetched(int type, AudioInfo audioInfo);
    }
}
