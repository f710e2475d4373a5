/*
 * Defines the contract between a music detail screen and its model. The model side covers browser
 * subscription, playlist editing, deletion, album sorting and queries about the screen's state.
 * The nested Listener is how the model reports results back to the view. A caller registers a
 * Listener with setListener before starting work, because loaded media, playlist changes and
 * delete counts come back through Listener callbacks rather than as return values.
 */
package com.galrera.listening.musiclibrary.detail.model;

import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import java.util.ArrayList;
import java.util.List;

public interface MusicDetailModel {

  /**
   * Callbacks from the model to the view. Some of them, such as subscribe and refreshData, ask the
   * view to drive the model again instead of reporting a result.
   */
  interface Listener {

    void createDeleteRequest(List<Object> mediaItems);

    void subscribe();

    void setMediaId(String parentId);

    void refreshData();

    void setParentId(String parentId);

    void passTracksToAddToPlaylist(List<Object> tracks);

    void onNoMediaFound(String parentId);

    void onQueueEmpty();

    void addMargins();

    void onPlaylistNamesFetched(List<String> playlistNames);

    /**
     * In the implementation shown, selectable is false while add-songs or edit mode is on, and
     * categoryAlbums is true on an album-list screen rather than a track list.
     */
    void onMediaLoaded(String parentId, boolean selectable, boolean categoryAlbums,
        List<Object> tracks);

    /**
     * isDeleted is true when the loader reported at least one deleted row.
     */
    void onPlaylistDeleted(boolean isDeleted);

    void onPlaylistCreated(long id);

    void addTracksToPlaylist(List<Object> newPlaylistTracks);

    /**
     * message carries the current playlist title, and isUpdated tells whether any row changed.
     */
    void onPlaylistUpdated(String message, boolean isUpdated);

    void onPlaylistTracksDeleted(int deleteCount);

    void onDeleted(int deleteCount);

    void onPlaylistRenamed(long playlistId, String name);

    void onDeleteOperationFailed();

    void onTracksAddedToPlaylist(String message, int insertCount);

    void onOverflowMenuClicked(String title, String subTitle, List<MediaBrowserCompat.MediaItem> tracks, int margin, boolean isAlbumScreen);
  }

  void setListener(Listener listener);

  void subscribe(String parentId);

  /**
   * The options are passed to the browser subscription as extra string parameters.
   */
  void subscribe(String parentId, String... options);

  void subscribe();

  void onConnected();

  void subscribeParentId();

  void unsubscribe();

  void renamePlaylist(String newName);

  void deleteArtist(String artistId);

  void deleteAlbum(String artistId);

  void changePlayOrder(int fromIndex, int toIndex);

  void removeTracksFromPlaylist(String[] ids, Long[] playOrder);

  void deleteTrack(String musicId, long playOrder);

  void addTracksToPlaylist(List<String> trackIds);

  String getTitle();

  int getYear();

  void createPlaylist(String name);

  void setSortMode(MediaCategory category);

  String getIconUri();

  void deletePlaylist();

  void sortAlbumsByName();

  void addTracksToPlaylist(long createdId, List<Long> tracks);

  void sortAlbumsByYear();

  boolean isEditMode();

  boolean isAddSongsMode();

  boolean isPlaylistDetail();

  void setMediaId(String mediaId);

  int getSortMode();

  boolean isCategoryAlbumScreen();

  void sendSortEvent(MediaCategory category);

  void sendShuffleTracksEvent();

  void overflowMenuClicked();

  String getSubtitle();

  List<Object> getMediaItems();

  ArrayList<String> getTracksInPlaylist();

  ArrayList<String> getTracksToAdd();

  void setEditMode(boolean isEditMode);

  boolean isAlbumDetail();

  void setAddToPlaylist(boolean isAddToPlaylist);

  boolean isConnected();

  void onDestroy();

  void setPlaylistDialogShowing(boolean show);

  String getMediaId();
}
