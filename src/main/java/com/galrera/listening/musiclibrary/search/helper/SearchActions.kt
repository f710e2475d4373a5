/*
 * Maps media-id category markers to the navigation action strings used by the main activity. One
 * lookup gives the screen for opening a single search hit, and the other gives the screen for a
 * category's full "show all" list.
 */
package com.galrera.listening.musiclibrary.search.helper

object SearchActions {

    /**
     * Any id not listed, including "_TRACKS_", gives null, so callers must handle the case of no
     * target screen.
     */
    fun getSearchItemAction(mediaId: String): String? {
        var action: String? = null
        when (mediaId) {
            "_ARTIST_" -> action = "MainActivity.ARTISTALBUM"
            "_ALBUM_" -> action = "MainActivity.ALBUMTRACKS"
            "_PLAYLIST_" -> action = "MainActivity.PLAYLISTTRACKS"
        }
        return action
    }

    fun getShowAllAction(type: String): String? {
        var action: String? = null
        when (type) {
            "_ARTIST_" -> action = "MainActivity.ARTIST"
            "_ALBUM_" -> action = "MainActivity.ALBUM"
            "_TRACKS_" -> action = "MainActivity.TRACKS"
            "_PLAYLIST_" -> action = "MainActivity.PLAYLIST"
        }
        return action
    }
}
