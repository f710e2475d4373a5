/*
 * Starts MediaStore queries for music tracks whose title contains the given text, sorted by title.
 * The two methods differ only in the cookie handed to the loader.
 */
package com.galrera.listening.musiclibrary.model.data.search

import android.provider.MediaStore
import com.galrera.listening.musiclibrary.helper.QueryHelper
import com.galrera.listening.musiclibrary.model.SearchData
import com.galrera.listening.musiclibrary.model.data.MusicLoader

object SearchTrack {

    fun searchTracks(musicLoader: MusicLoader,name: String) {
        // For name "love" the bound argument is "%love%", which matches any title containing it.
        // Any % or _ inside name also acts as a LIKE wildcard.
        val selection = "${QueryHelper.musicFileMediaStoreQuery} AND title LIKE ?"
        val selectionArgs = arrayOf("%" + name + "%")
        // Passes token 6 and a SearchData that carries the search text together with the _TRACKS_
        // tag.
        musicLoader.startQuery(
            6,
            SearchData(name, "_TRACKS_"),
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs,
            MediaStore.Audio.Media.TITLE
        )
    }

    fun searchTracksByName(musicLoader: MusicLoader,name: String) {
        val selection = "${QueryHelper.musicFileMediaStoreQuery} AND title LIKE ?"
        val selectionArgs = arrayOf("%" + name + "%")
        // Same query and token, but the cookie is only the _TRACKS_ string, without the search
        // text.
        musicLoader.startQuery(
            6,
            "_TRACKS_",
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs,
            MediaStore.Audio.Media.TITLE
        )
    }
}
