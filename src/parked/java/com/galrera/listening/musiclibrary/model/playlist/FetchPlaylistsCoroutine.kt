/*
 * Runs FetchStoragePlaylistsLambda on the IO dispatcher. Back in the calling context, it passes
 * both halves of the returned pair to impl's listener, and does nothing if no listener is set.
 */
package com.galrera.listening.musiclibrary.model.playlist

import app.playlist.FetchStoragePlaylistsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPlaylistsCoroutine(private val impl: PlaylistFetcherImpl) {

    suspend operator fun invoke() {
        val pair = withContext(Dispatchers.IO) {
            val data = FetchStoragePlaylistsLambda(impl)
            data
        }
        val data1 = pair.first
        val data2 = pair.second
        impl.listener?.onPlaylistsFetched(data1, data2)
    }

}
