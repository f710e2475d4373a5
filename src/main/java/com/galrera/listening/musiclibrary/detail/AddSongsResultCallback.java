/*
 * Declares how the add-songs dialog exposes its collected tracks and existing playlist tracks, and
 * how the add operation is cancelled.
 */
package com.galrera.listening.musiclibrary.detail;

import java.util.ArrayList;

public interface AddSongsResultCallback {
    ArrayList<String> getTracksToAdd();

    ArrayList<String> getTracksInPlaylist();

    void onCancelOperation();
}
