/*
 * Callback for adding the chosen track ids to a playlist, or for leaving the add-songs mode
 * without adding.
 */
package com.galrera.listening.musiclibrary.detail;

import java.util.List;

interface TracksToAddCallback {

  void addTracksToPlaylist(List<String> trackIds);

  void onAddSongsModeCancelled();
}
