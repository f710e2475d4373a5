/*
 * Declares what a music library screen asks of its presenter: playlist creation, renaming and
 * deletion, removal of albums, artists and tracks, sorting per MediaCategory, media browser
 * subscriptions, and queries about the current screen or mode. Results of these requests come back
 * to the view given to setView, so setView has to be called before any request that reports a
 * result.
 */
package com.galrera.listening.musiclibrary.presenter;

import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;

import java.util.ArrayList;
import java.util.List;

public interface MusicBasePresenter {

    void addTracksToPlaylist(long playlistId, List<Long> tracks);

    boolean canShowPlaylistMenu(String mediaId);

    void clearNewPlaylistId();

    void createPlaylist(String query);

    /**
     * Takes the existing playlist names so that a clash with them can be detected before the
     * playlist is created.
     */
    void createPlaylist(String query, List<String> playlistNames);

    void deleteAlbum(String albumId);

    void deleteArtist(String artistId);

    void deletePlaylist(long playlistId);

    void deleteTrack(String trackId, long playlistId);

    List<Object> getMediaItems();

    /**
     * Returns -1 when no playlist has been recorded as created since the last clearNewPlaylistId.
     */
    long getNewPlaylistId();

    String getNewScreenAction(String mediaId);

    int getSortMode();

    String getToolbarTitle();

    ArrayList<String> getTracksInPlaylist();

    ArrayList<String> getTracksToAdd();

    boolean isAddSongsMode();

    boolean isAlbumDetail();

    boolean isCategoryAlbumScreen();

    boolean isEditMode();

    boolean isMediaBrowserConnected();

    boolean isPlaylistDialog();

    boolean isPlaylistScreen();

    boolean isRecentScreen();

    boolean isTracksScreen();

    boolean isValidLongPress();

    void onConnected();

    void onStart();

    /**
     * The type code selects the source: 1 is recently played and 2 is recently added.
     */
    void playItem(String itemId, int type);

    void renamePlaylist(long id, String query, List<String> playlistNames, int position);

    void sendShuffleTracksEvent();

    void sendSortEvent(MediaCategory mediaCategory);

    void setAddToPlaylist(boolean value);

    void setEditMode(boolean editMode);

    void setMediaId(String mediaId);

    void setPlaylistDialogShowing(boolean showing);

    void setView(MusicLibraryBase view);

    void sortByDateAdded(MediaCategory mediaCategory);

    void sortByDateUpdated(MediaCategory mediaCategory);

    void sortByName(MediaCategory mediaCategory);

    void sortTracksByArtist(MediaCategory mediaCategory);

    void sortTracksByYear(MediaCategory mediaCategory);

    void subscribe();

    void subscribe(String mediaId);

    void subscribe(String id, String... items);

    void subscribeParentId();

    void subscribeParentIdOnCreation();

    void unsubscribe();
}
