/*
 * Suspending callable that fetches the tracks of one fixed playlist id from the fetcher.
 */
package app.playlist

import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcherImpl

class FetchTracksLambda(private val fetcher: PlaylistFetcherImpl, private val playlistId: String) {
    suspend operator fun invoke() = fetcher.fetchTracks(playlistId)
}
