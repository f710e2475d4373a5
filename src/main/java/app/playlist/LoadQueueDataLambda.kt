/*
 * Fetches a playlist's tracks on the IO dispatcher, builds queue data from them, and reports both
 * to the queue listener.
 */
package app.playlist

import com.galrera.listening.musiclibrary.model.MediaManager
import com.galrera.listening.musiclibrary.model.data.tracks.TracksMetadataHelper
import com.galrera.listening.musiclibrary.model.playlist.PlaylistFetcherImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadQueueDataLambda(private val listener: MediaManager.QueueListener, private val fetcher: PlaylistFetcherImpl, private val playlistId: String) {
    suspend operator fun invoke() {
        val tracks = withContext(Dispatchers.IO) { fetcher.fetchTracks(playlistId) }
        // This step runs back on the caller's context once the IO fetch has returned.
        val data = TracksMetadataHelper.getQueueTracksData(tracks)
        listener.onQueueDataLoaded(tracks, data)
    }
}
