package com.galrera.listening.musiclibrary.detail.presenter;

import com.galrera.listening.musiclibrary.detail.MusicLibraryDetailBase;
import com.galrera.listening.musiclibrary.ui.MediaCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between a music library detail screen and its presenter. The implementation hands most
 * calls to the model, and the model's results come back to the view through the implementation's
 * listener methods.
 */
public interface MusicDetailBasePresenter {

    void setView(MusicLibraryDetailBase view);

    void onStart();

    void subscribe();

    void subscribe(String songString);

    /**
     * Subscribes to a parent id, passing the given child ids along with it.
     */
    void subscribe(String parentId, String... childIds);

    void unsubscribe();

    void subscribeParentId();

    void destroy();

    void onConnected(); //notify presenter we are connected to the service

    boolean isMediaBrowserConnected(); // used to check if connected already

    int getAlbumYear();

    void overflowMenuClicked();

    boolean isEditMode(); //Returns true if Edit mode is on

    void setEditMode(boolean editMode);

    ArrayList<String> getTracksToAdd(); //Returns tracks to add to a playlist

    boolean isAddSongsMode(); //Returns True if in Add Songs screen

    void setAddToPlaylist(boolean b);

    boolean isAlbumDetail();

    boolean isCategoryAlbumScreen(); //Returns True if in Album detail screen

    ArrayList<String> getTracksInPlaylist(); // Returns tracks in a playlist

    void setPlaylistDialogShowing(boolean isShowing);

    void sendSortEvent(MediaCategory category);

    int getSortMode(); // Get current sort mode of list being shown

    void sortByName(MediaCategory category);

    void sortTracksByYear(MediaCategory category);

    void deletePlaylist();

    void deleteTrack(String mediaId, long trackId);

    void sendShuffleTracksEvent();

    boolean isPlaylistDetail(); // Returns True if Playlist detail screen is showing

    String getTitle(); // Returns Detail View title

    String getSubtitle(); // Returns second line text for Detail pages

    String getIconUri(); // Returns uri for Title artwork

    String getMediaId(); // Returns Id of media being showing in Detail screen

    void setMediaId(String mediaId);

    void deleteAlbum(String detailTitle);

    void deleteArtist(String detailTitle);

    void createPlaylist(String playlistName);

    /**
     * Takes media items. The overload below takes a playlist id and track ids instead.
     */
    void addTracksToPlaylist(List<Object> itemList);

    void changePlayOrder(int currentPlayOrder, int newPlayOrder);

    void renamePlaylist(String newName, List<Long> tracks);

    List<Object> getMediaItems();

    /**
     * The implementation wraps the arguments into one-element arrays for removeTracksFromPlaylist.
     */
    void removeTrackFromPlaylist(String trackTitle, long trackId);

    /**
     * The two arrays are read as parallel, so the same index in each describes one track.
     */
    void removeTracksFromPlaylist(String[] tracksToDelete, Long[] tracksPlayOrder);

    void addTracksToPlaylist(long playlistId, List<Long> selectedTrackIds);

}
