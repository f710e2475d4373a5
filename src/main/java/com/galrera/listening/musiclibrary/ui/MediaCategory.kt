/*
 * Gives each media library category a unique integer code that can be turned back into its
 * category.
 */
package com.galrera.listening.musiclibrary.ui

enum class MediaCategory(private val category: Int) {
    ALBUM(0),
    ARTIST(1),
    PLAYLIST(2),
    TRACK(3),
    ARTIST_ALBUM(4),
    PLAYLIST_DETAIL(5),
    COMPOSER_ALBUM(6),
    GENRE_ALBUM(7),
    GENRE(8),
    COMPOSER(9),
    RECENT(10),
    RECENT_PLAYED(11),
    RECENT_ADDED(12),
    FOLDER(13);

    companion object {
        /**
         * Searches the values in order, so 13 gives FOLDER; a code outside 0 to 13 makes first
         * throw NoSuchElementException.
         */
        fun fromIndex(categoryValue: Int): MediaCategory = values().first { category -> category.category == categoryValue }
    }
}
