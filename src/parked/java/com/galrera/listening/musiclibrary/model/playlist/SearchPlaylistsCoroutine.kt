/*
 * Narrows the playlist list and its count list, which are paired by index, to the entries whose
 * title starts with the query. Both filtered lists are reported together, so they stay aligned.
 */
package com.galrera.listening.musiclibrary.model.playlist

import android.support.v4.media.MediaMetadataCompat
import app.playlist.FetchStoragePlaylistsOnIoLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored playlists on the IO dispatcher and passes those whose title
 * matches the query to the listener
 */
class SearchPlaylistsCoroutine(
    private val query: String,
    private val listener: PlaylistFetcher.PlaylistSearchListener,
    private val impl: PlaylistFetcherImpl
) {

    suspend operator fun invoke() {
        val pair = withContext(Dispatchers.IO) {
            val data = FetchStoragePlaylistsOnIoLambda(impl)
            data
        }
        val playlists = pair.first
        val playlistCounts = pair.second
        val filteredPlaylists = ArrayList<MediaMetadataCompat>()
        val filteredPlaylistCounts = ArrayList<Long>()
        val size = playlists.size
        // The match is case-sensitive, and a missing title never matches. For the query "Ro",
        // "Rock" is kept while "rock" and "Pop" are dropped, and an empty query keeps every
        // playlist that has a title.
        for (i in 0 until size) {
            val title = playlists[i].getString(MediaMetadataCompat.METADATA_KEY_TITLE)
            if(title?.startsWith(query) == true) {
                filteredPlaylists.add(playlists[i])
                filteredPlaylistCounts.add(playlistCounts[i])
            }
        }
        listener.onPlaylistSearchResultsFetched(
            playlists = filteredPlaylists,
            playlistCounts = filteredPlaylistCounts
        )
    }
}
