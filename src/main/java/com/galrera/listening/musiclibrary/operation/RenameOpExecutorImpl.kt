/*
 * Runs a rename as a queue of RenameOperations steps driven by media callbacks. executeOperation
 * peeks at the head and either starts an asynchronous MediaLoader call, leaving the head in place,
 * or drops the head and recurses. Each on-prefixed callback stores what it received, polls the
 * finished head and calls executeOperation again. The ids, track ids and names persist across
 * steps until reset clears them, and both rename overloads run reset before calling
 * renamePlaylist.
 */
package com.galrera.listening.musiclibrary.operation

import com.galrera.listening.musiclibrary.model.MediaLoader
import java.util.LinkedList
import java.util.Queue

class RenameOpExecutorImpl(
    private val mediaLoader: MediaLoader
) : RenameOpExecutor {
    private var listener: RenameOpExecutor.Listener? = null
    /**
     * Replaced by setOperations; with the empty default, executeOperation peeks null and stops.
     */
    private var operations: Queue<RenameOperations> = @Suppress("RemoveExplicitTypeArguments")
    LinkedList<RenameOperations>()
    private var trackIds: ArrayList<Long> = ArrayList()
    override val playlistName: String
        get() = ""
    override var playlistNameList: List<String> = ArrayList()
        private set
    /**
     * -1 marks an id not yet known; ADD_TRACKS is skipped while newPlaylistId is still -1.
     */
    override var oldPlaylistId: Long = -1
        private set
    override var newPlaylistId: Long = -1
        private set
    override val trackIdList: List<Long>
        get() = trackIds

    override fun rename(
        playlistId: Long, newName: String, trackCount: Int,
        playlistNameList: List<String>
    ) {
        reset()
        mediaLoader.renamePlaylist(playlistId, newName)
    }

    override fun rename(playlistId: Long, newName: String, trackIds: List<Long>) {
        reset()
        mediaLoader.renamePlaylist(playlistId, newName)
    }

    /**
     * Assigns fresh list instances, so lists handed out earlier by trackIdList or playlistNameList
     * keep their old contents.
     */
    private fun reset() {
        trackIds = ArrayList()
        playlistNameList = ArrayList()
        oldPlaylistId = -1
        newPlaylistId = -1
    }

    override fun areTracksPreFetched(): Boolean {
        return false
    }

    /**
     * Steps that are already satisfied are dropped within the same call. With names already
     * loaded, a queue headed by FETCH_TRACKS then FETCH_PLAYLIST_NAMES loses both heads before the
     * next step starts.
     */
    private fun executeOperation() {
        val nextOp = operations.peek()
        println("RenameOpExecutorImpl - executeOperation: operation size:${operations.size} nextOp:$nextOp")
        when(nextOp) {
            RenameOperations.FETCH_TRACKS -> {
                println("RenameOpExecutorImpl - Fetch tracks count:0")
                removeOperation()
                executeOperation()
            }
            RenameOperations.FETCH_PLAYLIST_NAMES -> {
                if(playlistNameList.isEmpty()) mediaLoader.fetchPlaylistNames()
                else {
                    removeOperation()
                    executeOperation()
                }
            }
            RenameOperations.CREATE_PLAYLIST -> {
            }
            RenameOperations.ADD_TRACKS -> {
                if(trackIds.isEmpty() || newPlaylistId == -1L) {
                    removeOperation()
                    executeOperation()
                } else {
                    listener?.unregisterContentObserver()
                    mediaLoader.addTracksToPlaylist(newPlaylistId, trackIds)
                }
            }
            RenameOperations.DELETE_PLAYLIST -> {
                mediaLoader.deletePlaylist(oldPlaylistId)
            }
            null -> {}
        }
    }

    private fun removeOperation() {
        val operation = operations.poll()
        println("RenameOpExecutorImpl - removeOperation: $operation")
    }

    /**
     * @return boolean queue is not empty
     */
    override fun hasOperations() = !operations.isEmpty()

    override fun onPlaylistCreated(randomPlaylistNameGenerated: Boolean, playlistId: Long) {
        newPlaylistId = playlistId
        // With a generated name, the playlist is renamed again with a null name, and the head
        // stays until onPlaylistUpdated advances the queue.
        if (randomPlaylistNameGenerated) mediaLoader.renamePlaylist(playlistId, null)
        else {
            removeOperation()
            executeOperation()
        }
    }

    override fun onPlaylistDeleted() {
        // Polls the head but starts no further step, then clears the ids and lists.
        removeOperation()
        reset()
    }

    override fun onPlaylistNamesFetched(playlistNames: List<String>) {
        playlistNameList = playlistNames
        removeOperation()
        executeOperation()
    }

    override fun onPlaylistUpdated() {
        removeOperation()
        executeOperation()
    }

    override fun onTracksAddedToPlaylist() {
        removeOperation()
        executeOperation()
    }

    override fun onTracksFetched(trackIds: ArrayList<Long>) {
        this.trackIds = trackIds
        removeOperation()
        executeOperation()
    }

    override fun setListener(listener: RenameOpExecutor.Listener) {
        this.listener = listener
    }

    /**
     * Keeps the caller's queue object itself, so polls made here also empty that queue.
     */
    override fun setOperations(operations: Queue<RenameOperations>) {
        this.operations = operations
    }
}
