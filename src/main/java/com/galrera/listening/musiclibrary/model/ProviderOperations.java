/*
 * Groups the provider's data operations into playlist reads and edits, each keyed by a long
 * playlist id or a name, and the recording of a play in recent history. None of the methods
 * returns a value.
 */
package com.galrera.listening.musiclibrary.model;

import com.galrera.listening.musiclibrary.types.RecentInfo;

import java.util.List;

interface ProviderOperations {

  interface PlaylistOperations {

    void fetchPlaylistNames();

    void fetchPlaylistTrackIds(long playlistId);

    void renamePlaylist(long playlistId, String newName);

    void changePlayOrder(
            long playlistId, int originalPosition, int newPosition);

    /**
     * The names of the selected tracks are passed alongside the ids of the tracks being removed.
     */
    void removeTracksFromPlaylist(
        long playlistId, String[] selectedTrackNames, Long[] removedTrackIds);

    void addTracksToPlaylist(
        long playlistId, List<Long> selectedTrackIds);

    void createPlaylist(String playlistName);

    void deletePlaylist(long playlistId);
  }

  interface RecentOperations {
    void insertPlayData(RecentInfo info);
  }
}
