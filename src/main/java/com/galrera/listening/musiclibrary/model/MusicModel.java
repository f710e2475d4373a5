/*
 * Declares the contract between a music library screen and its data source. The caller asks the
 * model to subscribe to a media parent id, to report screen state, and to sort or play items. The
 * model pushes loaded lists, empty results and recent sections back through the nested Listener
 * rather than returning them. The implementation calls the Listener directly from subscribe and
 * onMediaLoaded, so one must be set through setListener before subscribing.
 */
package com.galrera.listening.musiclibrary.model;

import com.galrera.listening.musiclibrary.ui.MediaCategory;

import java.util.ArrayList;
import java.util.List;

public interface MusicModel {
    /**
     * Callbacks the model uses to hand results and screen changes to the UI.
     */
    interface Listener {
        void refreshData();

        void addMargins();

        /**
         * Receives a screen's loaded list together with flags that tell the UI which kind of
         * screen the list belongs to.
         */
        void onMediaLoaded(boolean isPlaylist, boolean isTracksScreen,
                           boolean isPlaylistScreen, List<Object> mediaItems);

        void onPlaylistMediaLoaded(List<Object> mediaItems);

        void onQueueEmpty();

        /**
         * Updates mediaId to param and sets the current mediaId
         *
         * @param mediaId
         */
        void setMediaId(String mediaId);

        /**
         * Sets parentId used for Media queries
         *
         * @param parentId
         */
        void setParentId(String parentId);

        /**
         * Tells UI to subscribe to main media data
         */
        void subscribe();

        void onRecentPlayedDataLoaded(List<Object> mediaItems);

        void onRecentAddedDataLoaded(List<Object> mediaItems);

        void showRecentlyPlayed();

        void showRecentlyAdded();

        /**
         * Called instead of onNoMediaFound when a single composer's or genre's list comes back
         * empty.
         */
        void exitAlbumScreen();

        void onNoMediaFound(String mediaId);

        /**
         * Receives the children loaded while add-to-playlist mode is on; by then the model has
         * already unsubscribed.
         */
        void addTracksToPlaylist(List<Object> tracksToAdd);
    }

    /**
     * The argument is the pressed item's id; the implementation compares it with the model's own
     * current id.
     */
    boolean canShowPlaylistMenu(String mediaId);

    List<Object> getMediaItems();

    String getNewScreenAction(String mediaId);

    int getSortMode();

    String getToolbarTitle();

    ArrayList<String> getTracksInPlaylist();

    ArrayList<String> getTracksToAdd();

    boolean isAddSongsMode();

    boolean isAlbumDetail();

    boolean isCategoryAlbumScreen();

    boolean isConnected();

    boolean isPlaylistDialog();

    boolean isPlaylistScreen();

    boolean isRecentScreen();

    boolean isTracksScreen();

    boolean isValidLongPress();

    void onConnected();

    void onSubscribe();

    void playRecentAddedItem(String mediaId);

    void playRecentPlayedItem(String mediaId);

    void registerMediaController();

    void registerPlaylistContentObserver();

    void sendShuffleTracksEvent();

    void sendSortEvent(MediaCategory mediaCategory, int sortMode);

    void setAddToPlaylist(boolean add);

    void setInitialQueue();

    void setListener(MusicModel.Listener listener);

    void setMediaId(String mediaId);

    void setPlaylistDialogShowing(boolean showing);

    void setSortMode(MediaCategory mediaCategory);

    void sortAlbumsByArtist();

    void sortAlbumsByDateAdded();

    void sortAlbumsByName();

    void sortAlbumsByYear();

    void sortArtistAlbumsByName();

    void sortArtistAlbumsByYear();

    void sortPlaylistsByDateAdded();

    void sortPlaylistsByDateUpdated();

    void sortPlaylistsByName();

    void sortTracksByArtist();

    void sortTracksByDateAdded();

    void sortTracksByName();

    /**
     * The no-argument form derives the parent id from the screen. The other two subscribe to the
     * given id, and the varargs form passes extra string arguments to the browser.
     */
    void subscribe();

    void subscribe(String parentId);

    void subscribe(String parentId, String... data);

    void subscribeParentId();

    /**
     * Subscribes to an id already supplied, without deriving one from the screen.
     */
    void subscribeParentIdOnCreation();

    void unregisterMediaController();

    void unregisterPlaylistContentObserver();

    void unsubscribe();
}
