/*
 * Shows one library detail screen by inflating a layout whose embedded view does the work, and
 * forwards lifecycle, permission, connection, playlist, menu and activity-result events to that
 * view. onViewCreated builds a model, a rename executor and a presenter, then links the view and
 * presenter to each other. libraryView is assigned only in onViewCreated. onDestroy,
 * onPermissionsGranted and onMediaBrowserConnected check it for null, while the other forwarding
 * methods call it directly. saveScrollState stores a position and offset, which onViewCreated
 * passes to the view.
 */
package com.galrera.listening.musiclibrary.detail;

import commands.PlaylistAddCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R;
import com.galrera.listening.mainscreen.ActivityResultCallback;
import com.galrera.listening.mainscreen.permission.PermissionResultCallback;
import com.galrera.listening.mainscreen.view.MainBaseFragment;
import com.galrera.listening.mediabrowser.MediaBrowserManager;
import com.galrera.listening.musiclibrary.MediaBrowserConnectionResult;
import com.galrera.listening.musiclibrary.MediaSubscribe;
import com.galrera.listening.musiclibrary.PlayerMenuListener;
import com.galrera.listening.musiclibrary.detail.model.MusicDetailModelImpl;
import com.galrera.listening.musiclibrary.detail.presenter.MusicDetailBasePresenter;
import com.galrera.listening.musiclibrary.detail.presenter.MusicDetailBasePresenterImpl;
import com.galrera.listening.musiclibrary.model.MediaLoader;
import com.galrera.listening.musiclibrary.operation.RenameOpExecutorImpl;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;

import java.util.List;

public class DetailBaseFragment extends MainBaseFragment implements MediaSubscribe,
        PermissionResultCallback, MediaBrowserConnectionResult, PlaylistAddCallback,
        ActivityResultCallback, MusicLibraryBase.Listener, PlayerMenuListener {
    //constants
    public static final String ARG_MEDIA_ID = "media_id";
    public static final String ARG_TITLE = "title";
    public static final String ARG_SUBTITLE = "subtitle";
    public static final String ARG_ICON_URI = "icon_uri";
    public static final String ARG_EDIT_MODE = "edit_mode";
    /**
     * createFragment sets this to true for the ARTISTALBUM, GENREALBUM and COMPOSERALBUM screens.
     */
    public static final String ARG_IS_ALBUM_ARTIST = "is_album_artist";
    public static final String ARG_ALBUM_DETAIL = "is_album_detail";
    public static final String ARG_ARTIST_ID = "original_artist_id";
    public static final String ARG_YEAR = "year";
    /**
     * Bundle keys for the scroll position and offset that saveScrollState copies.
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_OFFSET = "offset";
    //view objects
    public MusicLibraryDetailBase libraryView;
    //data objects
    public Bundle scrollState;

    @Override
    public void onDestroy() {
        // The view is released before super.onDestroy, and only if onViewCreated ran and assigned
        // it.
        if (libraryView != null) {
            libraryView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void subscribeOnMenuEvent() {
        libraryView.subscribeOnMenuEvent();
    }

    @Override
    public void unsubscribeOnMenuEvent() {
        libraryView.unsubscribeOnMenuEvent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.library_detail_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //we are adding a menu item to the current Toolbar
        setHasOptionsMenu(true);
        // The view with id libraryBase must implement MusicLibraryDetailBase, because that is the
        // field's type.
        libraryView = view.findViewById(R.id.libraryBase);
        libraryView.setFragment(this);
        libraryView.setListener(this);
        // Passes null unless saveScrollState ran before this view was created.
        libraryView.passSavedState(scrollState);
        // A single MediaLoader instance is shared by the model and the rename executor.
        MediaLoader mediaLoader = new MediaLoader();
        //creating the model
        MusicDetailModelImpl detailModel =
                new MusicDetailModelImpl((AppCompatActivity) getActivity(), this,
                        MediaBrowserManager.getInstance(), getArguments(), mediaLoader);
        //creating the rename executor
        RenameOpExecutorImpl renameOpExecutor = new RenameOpExecutorImpl(mediaLoader);
        //creating the presenter
        MusicDetailBasePresenter presenter =
                new MusicDetailBasePresenterImpl(detailModel, renameOpExecutor);

        libraryView.setDetailPresenter(presenter);
        presenter.setView(libraryView);
    }

    @Override
    public void onStart() {
        super.onStart();
        libraryView.onStart();
    }

    /**
     * Passes the back press on to the library view.
     */
    public void onBackPressed() {
        libraryView.handleBackPress();
    }

    @Override
    public void onPermissionsGranted() {
        // If the view has not been created yet, nothing is subscribed here. subscribe() below
        // makes no such check.
        if (libraryView == null) {
            return;
        }
        libraryView.subscribe();
    }

    @Override
    public void subscribe() {
        libraryView.subscribe();
    }

    @Override
    public void onMediaBrowserConnected() {
        if (libraryView == null) {
            return;
        }
        libraryView.onConnected();
    }

    @Override
    public void setPlaylistDialogShowing(boolean showing) {
        libraryView.setPlaylistDialogShowing(showing);
    }

    @Override
    public void addTracksToPlaylist(List<String> tracks) {
        // The raw List cast drops the String type argument before the list reaches the view.
        libraryView.addTracksToPlaylist((List) tracks);
    }

    @Override
    public void onAddSongsModeCancelled() {
        libraryView.onAddSongsModeCancelled();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode) {
        // request code of the delete dialog
        if (requestCode == 5000) {
            // Any other request code is ignored; only the result code is forwarded.
            libraryView.handleDeleteResult(resultCode);
        }
    }

    @Override
    public void openScreen(@NonNull String mediaId, @Nullable Bundle bundle) {
        // Screen changes requested by the view go through the base fragment's navigation with the
        // same media ID and bundle.
        this.navigateToScreen(mediaId, bundle);
    }

    /**
     * Copies only the position and offset into a fresh bundle, and getInt yields 0 for a missing
     * key. For example, args with position 12 and offset -40 give scrollState {position=12,
     * offset=-40}. Args with neither key give {position=0, offset=0}.
     */
    public void saveScrollState(Bundle args) {
        scrollState = new Bundle();
        scrollState.putInt(KEY_POSITION, args.getInt(KEY_POSITION));
        scrollState.putInt(KEY_OFFSET, args.getInt(KEY_OFFSET));
    }
}
