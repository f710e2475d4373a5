/*
 * Declares playlist operations that return nothing and report their outcome through callbacks on
 * one Listener, so setListener should be called before any operation whose result is needed.
 * Playlists are addressed by Long ids, and onPlaylistCreated is how a caller learns the id of a
 * new playlist.
 */
package com.galrera.listening.musiclibrary.model.playlist

interface PlaylistCRUD {
    fun createPlaylist(playlistName: String)
    fun deletePlaylist(playlistId: Long)
    fun renamePlaylist(playlistId: Long, newName: String)
    fun removeTracksFromPlaylist(playlistId: Long, playOrderIds: Array<Long>)
    fun addTracksToPlaylist(playlistId: Long, trackIds: List<Long>)
    fun changePlayOrderInThePlaylist(playlistId: Long, fromIndex: Int, toIndex: Int)
    fun fetchPlaylistCount()
    fun setListener(playlistLoaderListener: Listener)

    interface Listener {
        fun onPlaylistDeleted(playlistName: String)
        fun onPlaylistRenamed(playlistId: Long, newPlaylistName: String)
        fun onTracksRemoved()
        fun onTracksAdded(playlistName: String, trackPaths: List<String>)
        fun onPlayOrderChanged(playlistId: Long, fromIndex: Int, toIndex: Int)
        fun onPlaylistCountFetched(playlistCount: Int)
        fun onPlaylistCreated(playlistId: Long)
    }
}
