/*
 * Receives the outcome of a playlist dialog from MenuControls and reports it to its musicLibrary.
 * When tracks were added it shows a snackbar with the count. Adding tracks and dismissing the
 * dialog both end the same way: the playlist-dialog-showing flag is cleared and subscribe() is
 * called again.
 */
package com.galrera.listening.musiclibrary.view;

import com.galrera.listening.R;

/**
 * Implementation class to listen to received playlist callbacks.
 */
public final class MenuControlsPlaylistListener implements MenuControls.PlaylistTracksListener {

    private final MenuControls menuControls;

    public MenuControlsPlaylistListener(MenuControls menuControls) {
        this.menuControls = menuControls;
    }

    @Override
    public void onPlaylistTracksAdded(String noOfTracksAddedToPlaylist) {
        // Without a context the snackbar text cannot be resolved, so this returns early and the
        // flag reset and resubscribe are skipped as well.
        if (menuControls.context == null) {
            return;
        }
        menuControls.showSnackbar(menuControls.context.getString(R.string.tracks_added_playlist, noOfTracksAddedToPlaylist));
        menuControls.musicLibrary.setPlaylistDialogShowing(false);
        menuControls.musicLibrary.subscribe();
    }

    @Override
    public void onDialogDismissed() {
        menuControls.musicLibrary.setPlaylistDialogShowing(false);
        menuControls.musicLibrary.subscribe();
    }
}
