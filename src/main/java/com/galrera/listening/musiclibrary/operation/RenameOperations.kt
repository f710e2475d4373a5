/*
 * Enumerates track and playlist steps, from fetching through creating, adding to and deleting
 * playlists.
 */
package com.galrera.listening.musiclibrary.operation

enum class RenameOperations {
  FETCH_TRACKS,
  FETCH_PLAYLIST_NAMES,
  CREATE_PLAYLIST,
  ADD_TRACKS,
  DELETE_PLAYLIST
}
