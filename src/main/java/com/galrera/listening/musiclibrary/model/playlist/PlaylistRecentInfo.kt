/*
 * Declares storage for two lists, recently added and recently played playlists, each returned as
 * pairs of playlist id and time.
 */
package com.galrera.listening.musiclibrary.model.playlist

/**
 * @Description:
 * the recent info of playlist
 */
interface PlaylistRecentInfo {

    fun getRecentlyAddedPlaylistsWithTime(): List<Pair<String, Long>>
    fun getRecentlyPlayedPlaylistsWithTime(): List<Pair<String, Long>>

    fun removeRecentlyAddedPlaylist(playlistId: String)
    fun removeRecentlyPlayedPlaylist(playlistId: String)

    fun saveRecentlyAddedPlaylist(playlistId: String)
    fun saveRecentlyPlayedPlaylist(playlistId: String)

}
