/*
 * Declares read-side playlist queries that return nothing and deliver their results through
 * callbacks. fetchPlaylists and fetchPlaylistTracks report to the Listener registered with
 * setListener, while search, queue and recent-playlist fetches take their own listener on each
 * call. Results pair MediaMetadataCompat items with AudioInfo lists.
 */
package com.galrera.listening.musiclibrary.model.playlist

import android.support.v4.media.MediaMetadataCompat

import com.galrera.listening.musiclibrary.model.MediaManager
import com.galrera.listening.musiclibrary.types.AudioInfo

interface PlaylistFetcher {

    fun fetchPlaylists()
    fun fetchPlaylistTracks(playlistId: String, mediaId: String)
    fun searchPlaylist(searchKeyWord: String, playlistSearchListener: PlaylistSearchListener)
    fun fetchPlaylistTracksForQueue(playlistId: String, listener: MediaManager.QueueListener)
    fun fetchRecentAddedPlaylistsInfo(listener: RecentDataFetcherListener)
    fun fetchRecentPlayedPlaylistsInfo(listener: RecentDataFetcherListener)
    fun setListener(playlistManagerListener: Listener)

    @JvmSuppressWildcards
    interface Listener {
        fun onPlaylistsFetched(playlists: List<MediaMetadataCompat>, audioList: List<AudioInfo>)
        fun onPlaylistTracksFetched(playlistName: String, tracks: List<MediaMetadataCompat>, mediaId: String)
    }

    @JvmSuppressWildcards
    interface PlaylistSearchListener {
        fun onPlaylistSearchResultsFetched(mediaList: List<MediaMetadataCompat>, audioList: List<AudioInfo>)
    }
    @JvmSuppressWildcards
    interface RecentDataFetcherListener{
        fun onRecentAddedPlaylistInfoFetched(mediaList: List<MediaMetadataCompat>, audioList: List<AudioInfo>)
        fun onRecentPlayedPlaylistInfoFetched(mediaList: List<MediaMetadataCompat>, audioList: List<AudioInfo>)
    }
}
