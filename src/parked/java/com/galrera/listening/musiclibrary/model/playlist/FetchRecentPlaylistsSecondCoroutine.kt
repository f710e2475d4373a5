/*
 * Resolves playlist ids through RecentlyPlayedPlaylistsLambda away from the calling thread. It
 * then has impl.fetchRecentPlaylistsInfo look up their info with a RecentDataListenerCallback
 * built with 1, mirroring FetchRecentPlaylistsFirstCoroutine, which uses 0.
 */
package com.galrera.listening.musiclibrary.model.playlist

import app.playlist.RecentDataListenerCallback
import app.playlist.RecentlyPlayedPlaylistsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads playlist ids on the IO dispatcher and passes their info to the listener
 */
class FetchRecentPlaylistsSecondCoroutine(
    private val impl: PlaylistFetcherImpl,
    private val listener: PlaylistFetcher.RecentDataFetcherListener
) {

    suspend operator fun invoke() {
        val playlistIds = withContext(Dispatchers.IO) {
            val playlists = RecentlyPlayedPlaylistsLambda(impl)
            playlists
        }
        impl.fetchRecentPlaylistsInfo(
            playlistIds = playlistIds,
            callback = RecentDataListenerCallback(listener, 1)
        )
    }
}
