/*
 * Declares the contract for a music-library screen. Some methods drive the screen: inflating,
 * subscribing to a media id, menu handling, and the rename, delete and create-playlist dialogs.
 * Others are callbacks that report results back to it, such as onMediaLoaded, onDeleted,
 * onPlaylistCreated and onTracksAddedToPlaylist. MenuControlsPlaylistListener uses it by calling
 * setPlaylistDialogShowing(false) and then subscribe() once a playlist dialog ends. Requests to
 * open another screen leave through the nested Listener.
 */
package com.galrera.listening.musiclibrary.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galrera.listening.musiclibrary.presenter.MusicBasePresenter;
import com.galrera.listening.musiclibrary.ui.MediaCategory;

import java.util.List;

public interface MusicLibraryBase {

    void inflateView();

    void setPresenter(MusicBasePresenter presenter);

    void onStart();

    void subscribe();

    void setTitle(String title);

    void createDetailFragment(MediaBrowserCompat.MediaItem item);

    void inflateMenu(Menu menu, MenuInflater inflater, MediaCategory mediaCategory);

    void onOptionsItemSelected(MenuItem item);

    void setListener(Listener listener);

    void onDestroy();

    void addMargins();

    /**
     * Overload of subscribe() that takes the parent media id to subscribe to explicitly.
     */
    void subscribe(String parentMediaId);

    void unsubscribe();

    void createDeleteRequest(List<Object> tracks);

    void refreshData();

    void setMediaId(String mediaId);

    void onMediaLoaded(boolean mediaFound, boolean loadMediaIfFound, boolean reset, List<Object> trackList);

    void onNoMediaFound(String mediaId);

    void onDeleted(int tracksDeleted);

    void showRenameDialog();

    void showDeleteDialog(int trackCount, String[] selectedMediaIds);

    void showRecentlyPlayed();

    void showRecentlyAdded();

    void setParentId(String parentId);

    void onConnected();

    void onRecentPlayedDataLoaded(List<Object> trackList);

    void onRecentAddedDataLoaded(List<Object> trackList);

    void subscribeOnMenuEvent();

    void unsubscribeOnMenuEvent();

    boolean isCategoryAlbumScreen();

    void setAddToPlaylist(boolean addToPlaylist);

    void showCreatePlaylistButton();

    void showCreatePlaylistDialog();

    void onPlaylistCreated(long playlistId);

    void setPlaylistDialog(Dialog dialog);

    void setFragment(Fragment fragment);

    boolean isAddSongsMode();

    boolean isPlaylistDialogInstance();

    void deletePlaylist();

    void editPlaylist();

    void onPlaylistDeleted(boolean isDeleted);

    void onPlaylistUpdated(String playlistId, boolean isUpdated);

    View getParentView();

    void handleDeleteResult(int tracksDeletedCount);

    void deleteSongFromPlaylist(String selectedMediaId);

    void addTracksToPlaylist(List<Object> trackList);

    void passAudioData(List<Long> audioIds);

    /**
     * Overload of addTracksToPlaylist() that takes the target playlist id, the audio ids and the
     * playlist's size instead of media items.
     */
    void addTracksToPlaylist(long playlistId, List<Long> tracksToAdd, long playlistSize);

    void onPlaylistMediaLoaded(List<Object> trackList);

    void onDeleteOperationFailed();

    void onTracksAddedToPlaylist(String tracksAddedCount, int status);

    /**
     * playlistId is a boxed Long, so callers can pass null here, unlike the primitive long ids
     * taken by onPlaylistCreated and addTracksToPlaylist.
     */
    void onPlaylistRenamed(Long playlistId, String newPlaylistName);

    /**
     * MenuControlsPlaylistListener calls this with false right before subscribe(), both when
     * tracks were added to a playlist and when the dialog was dismissed.
     */
    void setPlaylistDialogShowing(boolean isPlaylistDialogShowing);

    void handleBackPress();

    void saveScrollState();

    void passSavedState(Bundle savedState);

    void exitAlbumScreen();

    void onQueueEmpty();

    interface Listener {
        /**
         * Asks the host to open the screen for mediaId; mediaId must not be null, while extras may
         * be.
         */
        void openScreen(@NonNull final String mediaId, @Nullable final Bundle extras);
    }
}
