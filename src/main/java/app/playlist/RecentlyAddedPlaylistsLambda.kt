/*
 * Suspending callable that returns the recently added playlists, with their times, from the
 * fetcher's recent info.
 */
package app.playlist

import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcherImpl

class RecentlyAddedPlaylistsLambda(private val fetcher: PlaylistFetcherImpl) {
    suspend operator fun invoke() = fetcher.playlistRecentInfo.getRecentlyAddedPlaylistsWithTime()
}
