/*
 * Keeps the recently added and recently played lists in two private SharedPreferences files. Each
 * file maps a playlist id to the epoch-millisecond time it was last saved. Saving the same id
 * again overwrites its time, so an id appears at most once per list. Reads return the Long entries
 * in the map's own iteration order, unsorted. Edits use apply, so they take effect in memory at
 * once and reach disk asynchronously.
 */
package com.galrera.listening.musiclibrary.model.playlist

import android.content.Context
import android.content.SharedPreferences

class PlaylistRecentInfoImpl(context: Context) : PlaylistRecentInfo {


    /**
     * time each playlist was recently added, keyed by playlist id
     */
    private val addedPrefs =
        context.getSharedPreferences("recentAddedPrefs", Context.MODE_PRIVATE)

    /**
     * Played times are keyed by playlist id in a separate file, so removing an id from one list
     * leaves the other list untouched.
     */
    private val playedPrefs =
        context.getSharedPreferences("recentPlayedPrefs", Context.MODE_PRIVATE)


    private fun getSharePrefs(prefs: SharedPreferences): List<Pair<String, Long>> {
        val entries = prefs.all.entries
        val result = mutableListOf<Pair<String, Long>>()
        entries.forEach {
            // Entries of any other type are skipped rather than failing the read.
            if (it.value is Long) {
                result.add(Pair(it.key, it.value as Long))
            }
        }
        return result
    }

    /**
     * @Description: get all recently added playlists with the time they were added
     */
    override fun getRecentlyAddedPlaylistsWithTime(): List<Pair<String, Long>> {
        return getSharePrefs(addedPrefs)
    }

    override fun getRecentlyPlayedPlaylistsWithTime(): List<Pair<String, Long>> {
        return getSharePrefs(playedPrefs)
    }

    override fun removeRecentlyAddedPlaylist(playlistId: String) {
        with(addedPrefs.edit()) {
            remove(playlistId)
            apply()
        }
    }

    override fun removeRecentlyPlayedPlaylist(playlistId: String) {
        with(playedPrefs.edit()) {
            remove(playlistId)
            apply()
        }
    }

    /**
     * Stamps the id with the current time, replacing any earlier time for that id.
     */
    override fun saveRecentlyAddedPlaylist(playlistId: String) {
        val time = System.currentTimeMillis()
        with(addedPrefs.edit()) {
            putLong(playlistId, time)
            apply()
        }
    }

    override fun saveRecentlyPlayedPlaylist(playlistId: String) {
        val time = System.currentTimeMillis()
        with(playedPrefs.edit()) {
            putLong(playlistId, time)
            apply()
        }
    }

}
