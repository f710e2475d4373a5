/*
 * Suspending callable that returns the fetcher's playlists read from storage.
 */
package app.playlist

import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcherImpl

class FetchStoragePlaylistsLambda(private val fetcher: PlaylistFetcherImpl) {
    suspend operator fun invoke() = fetcher.fetchPlaylistsFromStorage()
}
