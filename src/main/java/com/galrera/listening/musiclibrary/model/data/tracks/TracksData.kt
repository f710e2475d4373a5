/*
 * Starts MusicLoader queries on the external audio collection. One loads the rows a given URI
 * selects; the other loads all music sorted by title.
 */
package com.galrera.listening.musiclibrary.model.data.tracks

import android.net.Uri
import android.provider.MediaStore
import com.galrera.listening.musiclibrary.model.data.MusicLoader
import com.galrera.listening.musiclibrary.model.data.UriInfo

object TracksData {

    fun fetchTrackInfo(musicLoader: MusicLoader, uri: Uri?) {
        // When UriInfo yields no selection for the uri, no query starts.
        val where: String? = UriInfo.getQuerySelectionFromUri(uri)
        where?.let {
            // Uses token 25 and no sort order, so rows arrive in the provider's default order.
            musicLoader.startQuery(
                25,
                "_TRACKS_",
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                where,
                null,
                null
            )
        }
    }

    fun fetchTracks(musicLoader: MusicLoader, mediaId: String?) {

        // Passes the media id as the cookie, with the same token 6 the title searches use.
        musicLoader.startQuery(
            6,
            mediaId,
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            MediaStore.Audio.Media.IS_MUSIC + "=1",
            null,
            MediaStore.Audio.Media.TITLE
        )
    }
}
