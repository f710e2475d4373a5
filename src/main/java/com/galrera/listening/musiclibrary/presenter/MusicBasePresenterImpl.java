/*
 * Connects a library screen with MusicModel, MediaLoader and RenameOpExecutor. The constructor
 * registers this object as listener on all three, so their results return through the callback
 * methods and are passed on to the view given to setView. Most requests go straight to MusicModel
 * or MediaLoader. The playlist callbacks hold the only branching logic: while RenameOpExecutor has
 * pending operations, results for created, deleted, updated and track-added playlists go to it
 * instead of the view. Otherwise, a create whose name clashed with an existing one is followed by
 * a rename, tracked through renameAfterCreate, pendingPlaylistName and newPlaylistId.
 */
package com.galrera.listening.musiclibrary.presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.galrera.listening.helper.RandomNameGenerator;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.musiclibrary.model.MusicModel;
import com.galrera.listening.musiclibrary.operation.RenameOpExecutor;
import com.galrera.listening.musiclibrary.ui.MediaCategory;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicBasePresenterImpl implements MusicBasePresenter, MediaLoader.PlaylistOperationListener, MediaLoader.DeleteListener, MusicModel.Listener, RenameOpExecutor.Listener {

    public final MusicModel musicModel;
    public final MediaLoader mediaLoader;
    public final RenameOpExecutor renameOpExecutor;
    /**
     * Null until setView; every callback that reaches the view dereferences it.
     */
    public MusicLibraryBase view;
    public boolean editMode;
    /**
     * True from a clashing createPlaylist until the onPlaylistUpdated that completes the follow-up
     * rename.
     */
    public boolean renameAfterCreate;
    /**
     * -1 means no created playlist is recorded; onPlaylistCreated sets it and clearNewPlaylistId
     * resets it.
     */
    public long newPlaylistId = -1;
    /**
     * Holds the name the user asked for while the playlist exists under a placeholder name.
     */
    public String pendingPlaylistName;


    public MusicBasePresenterImpl(MusicModel musicModel, MediaLoader mediaLoader, RenameOpExecutor renameOpExecutor) {
        this.musicModel = musicModel;
        this.mediaLoader = mediaLoader;
        this.renameOpExecutor = renameOpExecutor;

        mediaLoader.setPlaylistOpsListener(this);
        mediaLoader.setDeleteListener(this);
        musicModel.setListener(this);
        renameOpExecutor.setListener(this);
    }

    @Override
    public void addMargins() {
        view.addMargins();
    }

    @Override
    public void addTracksToPlaylist(List<Object> tracks) {
        view.addTracksToPlaylist(tracks);
    }

    @Override
    public void addTracksToPlaylist(long playlistId, List<Long> tracks) {
        mediaLoader.addTracksToPlaylist(playlistId, tracks);
    }

    @Override
    public boolean canShowPlaylistMenu(String mediaId) {
        return musicModel.canShowPlaylistMenu(mediaId);
    }

    @Override
    public void clearNewPlaylistId() {
        newPlaylistId = -1;
    }

    @Override
    public void createDeleteRequest(List<Object> tracks) {
        view.createDeleteRequest(tracks);
    }

    @Override
    public void createPlaylist(@NonNull String playlistName) {
        mediaLoader.createPlaylist(playlistName);
    }

    @Override
    public void createPlaylist(@NonNull String playlistName, @NonNull List<String> playlistNames) {
        // Names are compared case-insensitively in the default locale. On a clash, the playlist is
        // created under a random placeholder and the requested name is kept for a rename in
        // onPlaylistCreated. For example, with "Road Trip" already present, a request for "road
        // trip" first creates the placeholder and then renames it to "road trip".
        for (String name : playlistNames) {
            String name1 = name.toLowerCase(Locale.getDefault());
            String name2 = playlistName.toLowerCase(Locale.getDefault());
            if (name1.equals(name2)) {
                pendingPlaylistName = playlistName;
                playlistName = RandomNameGenerator.INSTANCE.generateRandomName();
                renameAfterCreate = true;
                break;
            }
        }
        mediaLoader.createPlaylist(playlistName);
    }

    @Override
    public void deleteAlbum(String albumId) {
        mediaLoader.deleteAlbum(albumId);
    }

    @Override
    public void deleteArtist(String artistId) {
        mediaLoader.deleteArtist(artistId);
    }

    @Override
    public void deletePlaylist(long playlistId) {
        mediaLoader.deletePlaylist(playlistId);
    }

    @Override
    public void deleteTrack(String trackId, long playlistId) {
        mediaLoader.deleteTrack(trackId, playlistId);
    }

    @Override
    public void exitAlbumScreen() {
        view.exitAlbumScreen();
    }

    @Override
    public List<Object> getMediaItems() {
        return musicModel.getMediaItems();
    }

    @Override
    public long getNewPlaylistId() {
        return newPlaylistId;
    }

    @Override
    public String getNewScreenAction(String mediaId) {
        return musicModel.getNewScreenAction(mediaId);
    }

    @Override
    public int getSortMode() {
        return musicModel.getSortMode();
    }

    @Override
    public String getToolbarTitle() {
        return musicModel.getToolbarTitle();
    }

    @Override
    public ArrayList<String> getTracksInPlaylist() {
        return musicModel.getTracksInPlaylist();
    }

    @Override
    public ArrayList<String> getTracksToAdd() {
        return musicModel.getTracksToAdd();
    }

    @Override
    public boolean isAddSongsMode() {
        return musicModel.isAddSongsMode();
    }

    @Override
    public boolean isAlbumDetail() {
        return musicModel.isAlbumDetail();
    }

    @Override
    public boolean isCategoryAlbumScreen() {
        return musicModel.isCategoryAlbumScreen();
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean isMediaBrowserConnected() {
        return musicModel.isConnected();
    }

    @Override
    public boolean isPlaylistDialog() {
        return musicModel.isPlaylistDialog();
    }

    @Override
    public boolean isPlaylistScreen() {
        return musicModel.isPlaylistScreen();
    }

    @Override
    public boolean isRecentScreen() {
        return musicModel.isRecentScreen();
    }

    @Override
    public boolean isTracksScreen() {
        return musicModel.isTracksScreen();
    }

    @Override
    public boolean isValidLongPress() {
        return musicModel.isValidLongPress();
    }

    @Override
    public void onConnected() {
        musicModel.onConnected();
    }

    @Override
    public void onDeleteFailed() {
        view.onDeleteOperationFailed();
    }

    @Override
    public void onDeleted(int result) {
        view.onDeleted(result);
    }

    @Override
    public void onMediaLoaded(boolean showProgress, boolean inSearchMode, boolean isTrackScreen, List<Object> mediaTracks) {
        view.onMediaLoaded(showProgress, inSearchMode, isTrackScreen, mediaTracks);
    }

    @Override
    public void onNoMediaFound(final String message) {
        view.onNoMediaFound(message);
    }

    @Override
    public void onPlaylistCreated(Long id) {
        // A null id reaches neither the view nor the rename executor.
        if (id == null) {
            return;
        }

        // Both strings hold the same id and are used only in the log line.
        String uriString = String.valueOf(id);
        String playlistId = String.valueOf(id);
        Log.d("MusicBasePresenterImpl", "onPlaylistCreated() called with: uriString = [" + uriString + "]" + " playlistId:" + playlistId + " renameOp:" + renameOpExecutor.hasOperations());

        // Pending rename operations take the result, together with the current renameAfterCreate
        // flag, ahead of both paths below.
        if (renameOpExecutor.hasOperations()) {
            renameOpExecutor.onPlaylistCreated(renameAfterCreate, id);
        } else {
            // On the clash path the view is not told yet; it hears about the new playlist only
            // when onPlaylistUpdated reports that the rename finished.
            if (renameAfterCreate) {
                newPlaylistId = id;
                mediaLoader.renamePlaylist(id, pendingPlaylistName);
            } else {
                newPlaylistId = id;
                view.onPlaylistCreated(id);
            }
        }
    }

    @Override
    public void onPlaylistDeleted(int result) {
        Log.d("MusicBasePresenterImpl", "onPlaylistDeleted() called with: result = [" + result + "]");
        // While the executor is running, a deletion is reported to the view as an update with an
        // empty name.
        if (renameOpExecutor.hasOperations()) {
            renameOpExecutor.onPlaylistDeleted();
            view.onPlaylistUpdated("", result > 0);
        } else {
            view.onPlaylistDeleted(result > 0);
        }
    }

    @Override
    public void onPlaylistMediaLoaded(List<Object> mediaTracks) {
        view.onPlaylistMediaLoaded(mediaTracks);
        // The view gets the list first, and the create-playlist button is shown only when the list
        // is empty.
        if (mediaTracks.size() == 0) {
            view.showCreatePlaylistButton();
        }
    }

    @Override
    public void onPlaylistNamesFetched(ArrayList<String> playlistNames) {
        //nothing
    }

    @Override
    public void onPlaylistPlayOrderChanged() {
        //empty callback
    }

    @Override
    public void onPlaylistRenamed(long id, String playlistNewName) {
        view.onPlaylistRenamed(id, playlistNewName);
    }

    @Override
    public void onPlaylistTracksDeleted(int result) {
        //empty callback
    }

    @Override
    public void onPlaylistTracksFetched(long playlistId, ArrayList<Long> tracks) {
        // Fetched tracks go only to the rename executor and never to the view.
        renameOpExecutor.onTracksFetched(tracks);
    }

    @Override
    public void onPlaylistUpdated(int result) {
        // While the executor has operations it takes the result, and any pending
        // rename-after-create flag is dropped.
        if (renameOpExecutor.hasOperations()) {
            renameAfterCreate = false;
            renameOpExecutor.onPlaylistUpdated();
        } else {
            // This update completes the rename that followed a clashing create, so the view
            // receives the creation with the recorded id. newPlaylistId stays set until
            // clearNewPlaylistId.
            if (renameAfterCreate) {
                view.onPlaylistCreated(newPlaylistId);
                pendingPlaylistName = null;
                renameAfterCreate = false;
            } else {
                view.onPlaylistUpdated("", result > 0);
            }
        }
    }

    @Override
    public void onQueueEmpty() {
        view.onQueueEmpty();
    }

    @Override
    public void onRecentAddedDataLoaded(List<Object> tracks) {
        view.onRecentAddedDataLoaded(tracks);
    }

    @Override
    public void onRecentPlayedDataLoaded(List<Object> tracks) {
        view.onRecentPlayedDataLoaded(tracks);
    }

    @Override
    public void onStart() {
        // Does nothing while the media browser is disconnected.
        if (isMediaBrowserConnected()) {
            onConnected();
        }
    }

    @Override
    public void onTracksAddedToPlaylist(int result) {
        if (renameOpExecutor.hasOperations()) {
            renameOpExecutor.onTracksAddedToPlaylist();
        } else {
            view.onTracksAddedToPlaylist("", result);
        }
    }

    @Override
    public void playItem(String mediaId, int contentType) {
        // 1: recently played, 2: recently added
        switch (contentType) {
            // Any other contentType value is ignored.
            case 1:
                musicModel.playRecentPlayedItem(mediaId);
                break;
            case 2:
                musicModel.playRecentAddedItem(mediaId);
                break;
        }
    }

    @Override
    public void refreshData() {
        view.refreshData();
    }

    @Override
    public void registerContentObserver() {
        musicModel.registerPlaylistContentObserver();
    }

    @Override
    public void renamePlaylist(long playlistId, String playlistNewName, List<String> playlistNames, int position) {
        // Only the id and new name are used; playlistNames and position play no part here.
        mediaLoader.renamePlaylist(playlistId, playlistNewName);
    }

    @Override
    public void sendShuffleTracksEvent() {
        musicModel.sendShuffleTracksEvent();
    }

    @Override
    public void sendSortEvent(MediaCategory contentType) {
        // Persists the model's current sort mode for this category before sending the sort event
        // with that same mode.
        int sortMode = getSortMode();
        SortHelper.persistSortMode(contentType, sortMode);
        musicModel.sendSortEvent(contentType, sortMode);
    }

    @Override
    public void setAddToPlaylist(boolean addToPlaylist) {
        musicModel.setAddToPlaylist(addToPlaylist);
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void setMediaId(String mediaId) {
        musicModel.setMediaId(mediaId);
    }

    @Override
    public void setParentId(String mediaId) {
        view.setParentId(mediaId);
    }

    @Override
    public void setPlaylistDialogShowing(boolean showing) {
        musicModel.setPlaylistDialogShowing(showing);
    }

    @Override
    public void setView(MusicLibraryBase view) {
        // The view is stored before inflateView runs, so any presenter call made during inflation
        // already has it.
        this.view = view;
        view.inflateView();
    }

    @Override
    public void showRecentlyAdded() {
        view.showRecentlyAdded();
    }

    @Override
    public void showRecentlyPlayed() {
        view.showRecentlyPlayed();
    }

    @Override
    public void sortByDateAdded(MediaCategory contentType) {
        // Categories other than TRACK and ALBUM are left unsorted.
        if (contentType == MediaCategory.TRACK) {
            musicModel.sortTracksByDateAdded();
        } else if (contentType == MediaCategory.ALBUM) {
            musicModel.sortAlbumsByDateAdded();
        }
    }

    @Override
    public void sortByDateUpdated(MediaCategory contentType) {
        if (contentType == MediaCategory.PLAYLIST) {
            musicModel.sortPlaylistsByDateUpdated();
        }
    }

    @Override
    public void sortByName(MediaCategory contentType) {
        // Cases follow the declaration order of MediaCategory
        switch (contentType.ordinal()) {
            // The cases are ordinals, so reordering MediaCategory's constants changes which sort
            // each category gets; ordinals not listed do nothing.
            case 3:
                musicModel.sortTracksByName();
                break;
            case 0:
                musicModel.sortAlbumsByName();
                break;
            case 2:
                musicModel.sortPlaylistsByName();
                break;
            case 4:
            case 6:
            case 7:
                // Ordinals 4, 6 and 7 share the artist-album name sort.
                musicModel.sortArtistAlbumsByName();
                break;
            default:
                break;
        }
    }

    @Override
    public void sortTracksByArtist(MediaCategory contentType) {
        if (contentType == MediaCategory.TRACK) {
            musicModel.sortTracksByArtist();
        } else if (contentType == MediaCategory.ALBUM) {
            musicModel.sortAlbumsByArtist();
        }
    }

    @Override
    public void sortTracksByYear(MediaCategory contentType) {
        // Cases follow the declaration order of MediaCategory
        switch (contentType.ordinal()) {
            // Ordinal 2 sorts playlists by date added and ordinal 4 sorts artist albums by year.
            case 2:
                musicModel.sortPlaylistsByDateAdded();
                break;
            case 4:
                musicModel.sortArtistAlbumsByYear();
                break;
            default:
                // Every other ordinal falls through to the album year sort.
                musicModel.sortAlbumsByYear();
                break;
        }
    }

    @Override
    public void subscribe() {
        musicModel.subscribe();
    }

    @Override
    public void subscribe(String mediaId) {
        musicModel.subscribe(mediaId);
    }

    @Override
    public void subscribe(String mediaId, String... itemIds) {
        musicModel.subscribe(mediaId, itemIds);
    }

    @Override
    public void subscribeParentId() {
        musicModel.subscribeParentId();
    }

    @Override
    public void subscribeParentIdOnCreation() {
        musicModel.subscribeParentIdOnCreation();
    }

    @Override
    public void unregisterContentObserver() {
        musicModel.unregisterPlaylistContentObserver();
    }

    @Override
    public void unsubscribe() {
        musicModel.unsubscribe();
    }
}
