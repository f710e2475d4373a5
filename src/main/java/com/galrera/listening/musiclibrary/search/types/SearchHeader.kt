/*
 * Builds a new map from the section keys used in search results to their localized header titles.
 * The strings are read from the given Context on every call, so each caller gets its own map.
 */
package com.galrera.listening.musiclibrary.search.types

import android.content.Context

import com.galrera.listening.ResourceIds

object SearchHeader {
    fun getHeaderList(context: Context): HashMap<String, String> {
        val headerList = hashMapOf(
            "_TRACKS_" to context.getString(ResourceIds.string.songs),
            "_ALBUM_" to context.getString(ResourceIds.string.albums),
            "_ARTIST_" to context.getString(ResourceIds.string.artists),
            "_RECENTS_PLAYED_" to context.getString(ResourceIds.string.recent_played),
            "_PLAYLIST_" to context.getString(ResourceIds.string.playlists)
        )
        return headerList
    }
}
