/*
 * Declares the contract for renaming a playlist as a queue of steps. The caller supplies the queue
 * and a Listener, and starts with either rename overload. It then reports each finished media
 * action through the on-prefixed callbacks, so the executor can record the result and move on.
 */
package com.galrera.listening.musiclibrary.operation

import java.util.Queue

interface RenameOpExecutor {
    val playlistName: String
    val playlistNameList: List<String>
    val oldPlaylistId: Long
    val newPlaylistId: Long
    val trackIdList: List<Long>
    /**
     * Resets the stored state and renames the playlist.
     */
    fun rename(
        playlistId: Long, newName: String, trackCount: Int,
        playlistNameList: List<String>
    )
    fun rename(playlistId: Long, newName: String, trackIds: List<Long>)
    fun setListener(listener: Listener)
    fun setOperations(operations: Queue<RenameOperations>)
    fun areTracksPreFetched(): Boolean
    /**
     * @return false if the queue of operations is empty, true otherwise
     */
    fun hasOperations(): Boolean
    fun onPlaylistCreated(randomPlaylistNameGenerated: Boolean, playlistId: Long)
    fun onPlaylistDeleted()
    fun onPlaylistNamesFetched(playlistNames: List<String>)
    fun onPlaylistUpdated()
    fun onTracksAddedToPlaylist()
    fun onTracksFetched(trackIds: ArrayList<Long>)
    /**
     * Hooks the executor calls out to for playlist creation and for content-observer registration.
     */
    interface Listener {
        fun createPlaylist(name: String, playlistNameList: List<String>)
        fun registerContentObserver()
        fun unregisterContentObserver()
    }
}
