/*
 * Sits between a detail screen view and a MusicDetailModel, forwarding user actions to the model
 * and model callbacks back to the view. The constructor registers this object as listener on both
 * the model and the RenameOpExecutor, so their results arrive here. While the executor holds
 * queued rename operations, the playlist callbacks (created, names fetched, deleted, tracks added,
 * updated) go to the executor instead of the view, so a rename runs as a chain of model calls the
 * user never sees. The nameConflict flag carries a duplicate-name result from createPlaylist into
 * that chain. setView must run before any model callback, since every callback dereferences view.
 */
package com.galrera.listening.musiclibrary.detail.presenter;

import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galrera.listening.helper.RandomNameGenerator;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.detail.MusicLibraryDetailBase;
import com.galrera.listening.musiclibrary.detail.model.MusicDetailModel;
import com.galrera.listening.musiclibrary.operation.RenameOpExecutor;
import com.galrera.listening.musiclibrary.operation.RenameOpHelper;
import com.galrera.listening.musiclibrary.operation.RenameOperations;
import com.galrera.listening.musiclibrary.ui.MediaCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class MusicDetailBasePresenterImpl implements MusicDetailBasePresenter, MusicDetailModel.Listener, RenameOpExecutor.Listener {

    /**
     * Fixed at construction; almost every query and command below is a direct delegation to it.
     */
    public final MusicDetailModel model;
    public final RenameOpExecutor renameExecutor;
    /**
     * Null until setView is called; all view-bound callbacks depend on it.
     */
    public MusicLibraryDetailBase view;
    /**
     * Becomes true when createPlaylist swaps a duplicate name for a generated one. It is passed to
     * the executor in onPlaylistCreated and cleared only in onPlaylistUpdated while rename
     * operations are pending.
     */
    public boolean nameConflict;

    public MusicDetailBasePresenterImpl(MusicDetailModel model, RenameOpExecutor renameExecutor) {
        this.model = model;
        this.renameExecutor = renameExecutor;

        // Registering here, rather than in setView, means model and executor results reach this
        // presenter from the moment it exists.
        this.model.setListener(this);
        this.renameExecutor.setListener(this);
    }

    @Override
    public void setView(MusicLibraryDetailBase view) {
        this.view = view;
        // Assigning the view also triggers its inflation, so this call doubles as view setup.
        this.view.inflateView();
    }

    @Override
    public void onStart() {
        // When the model already reports a connection, the connected-state work is run directly
        // here; when it does not, nothing happens.
        if (isMediaBrowserConnected())
            onConnected();
    }

    @Override
    public void subscribe() {
        model.subscribe();
    }

    @Override
    public void subscribe(String songString) {
        model.subscribe(songString);
    }

    @Override
    public void subscribe(String parentId, String... childIds) {
        model.subscribe(parentId, childIds);
    }

    @Override
    public void unsubscribe() {
        model.unsubscribe();
    }

    @Override
    public void subscribeParentId() {
        model.subscribeParentId();
    }

    @Override
    public void destroy() {
        model.onDestroy();
    }

    @Override
    public void onConnected() {
        model.onConnected();
    }

    @Override
    public boolean isMediaBrowserConnected() {
        return model.isConnected();
    }

    @Override
    public void onMediaLoaded(String parentId, boolean shouldSort, boolean isRefresh, List<Object> mediaItems) {
        view.onMediaLoaded(parentId, shouldSort, isRefresh, mediaItems);
    }

    @Override
    public void onNoMediaFound(String parentId) {
        view.onNoMediaFound(parentId);
    }

    @Override
    public void refreshData() {
        view.refreshData();
    }

    @Override
    public void addMargins() {
        view.addMargins();
    }

    @Override
    public void onOverflowMenuClicked(String mediaId, String title, List<MediaBrowserCompat.MediaItem> items, int currentPlayPosition, boolean isAddOperation) {
        view.onOverflowMenuClicked(mediaId, title, items, currentPlayPosition, isAddOperation);
    }

    @Override
    public void overflowMenuClicked() {
        model.overflowMenuClicked();
    }

    @Override
    public void removeTracksFromPlaylist(String[] tracksToDelete, Long[] tracksPlayOrder) {
        model.removeTracksFromPlaylist(tracksToDelete, tracksPlayOrder);
    }

    @Override
    public void setEditMode(boolean b) {
        model.setEditMode(b);
    }

    @Override
    public ArrayList<String> getTracksToAdd() {
        return model.getTracksToAdd();
    }

    @Override
    public boolean isAddSongsMode() {
        return model.isAddSongsMode();
    }

    @Override
    public void setAddToPlaylist(boolean addTracksToPlaylist) {
        model.setAddToPlaylist(addTracksToPlaylist);
    }

    @Override
    public int getAlbumYear() {
        return model.getYear();
    }

    @Override
    public boolean isAlbumDetail() {
        return model.isAlbumDetail();
    }

    @Override
    public void passTracksToAddToPlaylist(List<Object> tracks) {
        view.passTracksToAddToPlaylist(tracks);
    }

    @Override
    public void sendSortEvent(MediaCategory category) {
        // The model's current sort mode is saved under the given category before the sort event is
        // sent.
        SortHelper.persistSortMode(category, getSortMode());
        model.sendSortEvent(category);
    }

    @Override
    public boolean isCategoryAlbumScreen() {
        return model.isCategoryAlbumScreen();
    }

    @Override
    public ArrayList<String> getTracksInPlaylist() {
        return model.getTracksInPlaylist();
    }

    @Override
    public void addTracksToPlaylist(List<Object> mediaItems) {
        // The raw cast drops the element type so the list reaches the model's overload unchanged;
        // no element is checked here.
        model.addTracksToPlaylist((List) mediaItems);
    }

    @Override
    public void createPlaylist(String playlistName) {
        model.createPlaylist(playlistName);
    }

    @Override
    public int getSortMode() {
        return model.getSortMode();
    }

    @Override
    public void sortByName(MediaCategory mediaCategory) {
        // The category argument is not used; the model always sorts albums by name.
        model.sortAlbumsByName();
    }

    @Override
    public void sendShuffleTracksEvent() {
        model.sendShuffleTracksEvent();
    }

    @Override
    public void sortTracksByYear(MediaCategory mediaCategory) {
        // As with sortByName, the category is ignored and albums are sorted by year.
        model.sortAlbumsByYear();
    }

    @Override
    public void deletePlaylist() {
        model.deletePlaylist();
    }

    @Override
    public boolean isPlaylistDetail() {
        return model.isPlaylistDetail();
    }

    @Override
    public void deleteAlbum(String detailTitle) {
        model.deleteAlbum(detailTitle);
    }

    @Override
    public void deleteArtist(String detailTitle) {
        model.deleteArtist(detailTitle);
    }

    @Override
    public void deleteTrack(String trackTitle, long trackId) {
        model.deleteTrack(trackTitle, trackId);
    }

    @Override
    public List<Object> getMediaItems() {
        return model.getMediaItems();
    }

    @Override
    public void removeTrackFromPlaylist(String trackTitle, long trackId) {
        // A single removal is wrapped in one-element arrays so it reuses the batch path; index 0
        // of the titles pairs with index 0 of the play orders, and trackId is passed in the
        // play-order slot.
        String[] toRemove = new String[]{trackTitle};
        Long[] playOrder = new Long[]{trackId};
        model.removeTracksFromPlaylist(toRemove, playOrder);
    }

    /**
     * Checks the requested name against existing names, ignoring case under the default locale,
     * before creating the playlist. For example, "Road Trip" against an existing "road trip"
     * matches, so a random name is generated and nameConflict is set. With an empty currentNames
     * list the name is used as given.
     */
    @Override
    public void createPlaylist(@NonNull String playlistName, @NonNull List<String> currentNames) {
        Log.d("MusicDetailPresenter", "createPlaylist() called with: name = [" + playlistName + "]");
        boolean generate = false;
        for (String aString : currentNames) {
            if (aString.toLowerCase(Locale.getDefault()).equals(playlistName.toLowerCase(Locale.getDefault()))) {
                generate = true;
                break;
            }
        }
        if (generate) {
            playlistName = RandomNameGenerator.INSTANCE.generateRandomName();
            nameConflict = true;
        }
        model.createPlaylist(playlistName);
    }

    /**
     * While a rename is in progress, the creation status goes to the executor along with the
     * conflict flag; otherwise the view reports it.
     */
    @Override
    public void onPlaylistCreated(long status) {
        if (renameExecutor.hasOperations()) {
            renameExecutor.onPlaylistCreated(nameConflict, status);
        } else {
            view.onPlaylistCreated(status);
        }
    }

    @Override
    public void onPlaylistNamesFetched(List<String> names) {
        if (renameExecutor.hasOperations()) {
            renameExecutor.onPlaylistNamesFetched(names);
        }
    }

    @Override
    public void onPlaylistDeleted(boolean status) {
        Log.d("MusicDetailPresenter", "onPlaylistDeleted() called with: result = [" + status + "]");
        // In the rename branch the delete status is not used. The new playlist id is read before
        // the executor is notified, so the id used is the one held before that call. When the id
        // is -1 no screen is opened; otherwise the new playlist's detail opens under a
        // "_PLAYLIST_" media id.
        if (renameExecutor.hasOperations()) {
            long playlistId = renameExecutor.getNewPlaylistId();
            renameExecutor.onPlaylistDeleted();
            if (playlistId != -1) {
                view.openPlaylistDetail(renameExecutor.getPlaylistName(), MediaIdHelper.createMediaId("_PLAYLIST_", String.valueOf(playlistId)));
            }
        } else {
            view.onPlaylistDeleted(status);
        }
    }

    @Override
    public void onPlaylistTracksDeleted(int tracksDeleted) {
        view.onPlaylistTracksDeleted(tracksDeleted);
    }

    @Override
    public void onDeleted(int tracksDeleted) {
        view.onDeleted(tracksDeleted);
    }

    @Override
    public void addTracksToPlaylist(long playlistId, List<Long> selectedTrackIds) {
        model.addTracksToPlaylist(playlistId, selectedTrackIds);
    }

    @Override
    public void changePlayOrder(int currentPlayOrder, int newPlayOrder) {
        model.changePlayOrder(currentPlayOrder, newPlayOrder);
    }

    @Override
    public void createDeleteRequest(List<Object> items) {
        view.createDeleteRequest(items);
    }

    @Override
    public void onTracksAddedToPlaylist(String name, int tracksAdded) {
        Log.d("MusicDetailPresenter", "onTracksAddedToPlaylist() called with: title = [" + name + "], count = [" + tracksAdded + "]");
        // Track additions that belong to a rename advance the executor silently instead of showing
        // a result to the user.
        if (renameExecutor.hasOperations()) {
            renameExecutor.onTracksAddedToPlaylist();
        } else {
            view.onTracksAddedToPlaylist(name, tracksAdded);
        }
    }

    @Override
    public void onDeleteOperationFailed() {
        view.onDeleteOperationFailed();
    }

    @Override
    public void onQueueEmpty() {
        view.onQueueEmpty();
    }

    @Override
    public void onPlaylistRenamed(long status, String name) {
        // During a rename the status is not used and the view is told the playlist was updated,
        // with playlistEmpty passed as true.
        if (renameExecutor.hasOperations()) {
            view.onPlaylistUpdated(name, true);
        } else {
            view.onPlaylistRenamed(status, name);
        }
    }

    @Override
    public void renamePlaylist(String newName, List<Long> playOrders) {
        // The playlist id is taken from the second segment of the current media id. If it is null,
        // nothing happens. If it is not numeric, Long.parseLong throws NumberFormatException. The
        // operation queue from RenameOpHelper is installed on the executor before rename starts,
        // and the executor then drives the model through the callbacks above.
        String playlistId = MediaIdHelper.splitMediaId(getMediaId())[1];
        Log.d("MusicDetailPresenter", "renamePlaylist() called with: newName = [" + newName + "] playlistId:" + playlistId);
        if (playlistId != null) {
            Queue<RenameOperations> operations = RenameOpHelper.INSTANCE.getOperationList();
            renameExecutor.setOperations(operations);
            renameExecutor.rename(Long.parseLong(playlistId), newName, playOrders);
        }
    }

    @Override
    public void registerContentObserver() {
    }

    @Override
    public void unregisterContentObserver() {

    }

    @Override
    public void onPlaylistUpdated(String name, boolean playlistEmpty) {
        // The first update callback in a rename clears nameConflict before the executor moves on
        // to its next operation.
        if (renameExecutor.hasOperations()) {
            nameConflict = false;
            renameExecutor.onPlaylistUpdated();
        } else {
            view.onPlaylistUpdated(name, playlistEmpty);
        }
    }

    @Override
    public boolean isEditMode() {
        return model.isEditMode();

    }

    @Override
    public String getTitle() {
        return model.getTitle();
    }

    @Override
    public String getSubtitle() {
        return model.getSubtitle();
    }

    @Override
    public String getIconUri() {
        return model.getIconUri();
    }

    @Override
    public String getMediaId() {
        return model.getMediaId();
    }

    @Override
    public void setMediaId(String mediaId) {
        // Unlike getMediaId, which reads from the model, the setter goes to the view.
        view.setMediaId(mediaId);
    }

    @Override
    public void setParentId(String mediaId) {
        view.setParentId(mediaId);
    }

    @Override
    public void setPlaylistDialogShowing(boolean isShowing) {
        model.setPlaylistDialogShowing(isShowing);
    }

}
