/*
 * Resolves playlist ids through RecentlyAddedPlaylistsLambda away from the calling thread. It then
 * has impl.fetchRecentPlaylistsInfo look up their info with a RecentDataListenerCallback built
 * with 0, while FetchRecentPlaylistsSecondCoroutine follows the same path with 1.
 */
package com.galrera.listening.musiclibrary.model.playlist

import app.playlist.RecentDataListenerCallback
import app.playlist.RecentlyAddedPlaylistsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads playlist ids on the IO dispatcher and passes their info to the listener
 */
class FetchRecentPlaylistsFirstCoroutine(
    private val impl: PlaylistFetcherImpl,
    private val listener: PlaylistFetcher.RecentDataFetcherListener
) {

    suspend operator fun invoke() {
        val playlistIds = withContext(Dispatchers.IO) {
            val playlistIds = RecentlyAddedPlaylistsLambda(impl)
            playlistIds
        }
        impl.fetchRecentPlaylistsInfo(
            playlistIds = playlistIds,
            callback = RecentDataListenerCallback(listener, 0)
        )
    }
}
